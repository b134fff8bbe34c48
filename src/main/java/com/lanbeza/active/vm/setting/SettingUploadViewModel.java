/*
 * Forwards the settings upload screen's Bluetooth actions to the injected BleRepository.
 * getFileList chooses whether to request the file list, read transfer progress, or both. The
 * choice depends on DeviceInfo.ftp, the stored setting_auto_sync_activity preference and App's
 * nowSyncingFitUploadState.
 */
package com.lanbeza.active.vm.setting;

import android.util.Log;

import com.lanbeza.active.base.App;
import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.bleplugin.DeviceInfo;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.vm.base.Device;

import javax.inject.Inject;

public class SettingUploadViewModel extends BaseViewModel {
    @Inject
    BleRepository bleRepository;
    /**
     * Public state held for callers; no method in this class reads or changes uploadCount,
     * uploadIndex or progress.
     */
    public int uploadCount = 0;
    public int uploadIndex = 0;
    public int progress;
    public Device device;

    @Inject
    public SettingUploadViewModel() {
        this.progress = 0;
    }

    public void cancelRxProgress(){
        bleRepository.cancelRxProgress();
    }

    public void getFileList() {
        if (DeviceInfo.ftp) {
            Log.d("TAG", "手動活動紀錄上傳 getFileList: 支援續傳機種 - getFileRange");
            boolean autoUploadActivity = (boolean) ProfileUtil.getInstance().get("setting_auto_sync_activity");
            // With ftp and auto sync on, only getRxProgress runs while nowSyncingFitUploadState is
            // true; otherwise getFileList is sent before getRxProgress. Every other branch sends
            // getFileList alone.
            if (autoUploadActivity) {
                //如果自動上傳，有開始上傳才能取得進度
                if(!App.getInstance().nowSyncingFitUploadState){
                    bleRepository.getFileList();
                }
                getRxProgress();
            } else {
                bleRepository.getFileList();
            }
        } else {
            Log.d("TAG", "手動活動紀錄上傳 getFileList: 不支援續傳機種 - getFile");
            bleRepository.getFileList();
        }
    }

    public void getRxProgress() {
        bleRepository.getRxProgress();
    }
}
