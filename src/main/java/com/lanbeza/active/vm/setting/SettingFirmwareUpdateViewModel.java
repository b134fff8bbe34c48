/*
 * Drives a firmware update over BLE for one device. prepareFwUpdateFileInfo scans the device's
 * firmware folder into a list of package descriptions. setUpdatePackageInfo announces their names
 * and sizes to the device, sendFileToDevice posts single files, and setDeviceUpdate sends the
 * set.device.update command. The public fields carry progress counters shared with the caller.
 * device must be set before preparing, and preparing must come before announcing, since announcing
 * reads the list.
 */
package com.lanbeza.active.vm.setting;

import android.util.Log;

import com.lanbeza.active.base.App;
import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.fwupdate.FirmwareUtil;
import com.lanbeza.active.fwupdate.FwPackageInfo;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.vm.base.Device;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingFirmwareUpdateViewModel extends BaseViewModel {
    /**
     * Must be non-null with a uuid before prepareFwUpdateFileInfo, which reads it to locate the
     * firmware folder.
     */
    public Device device;
    public List<FwPackageInfo> fwPackageInfoList;
    public int progress = 0;
    /**
     * Counts the files handed to sendFileToDevice since the last prepare or reset; uploadCount
     * holds the total found by the last prepare.
     */
    public int uploadIndex = 0;
    public int uploadCount = 0;
    public int nowSendToDeviceIndex;
    /**
     * Set by this class's own injector, separately from the base view model's repository. Every
     * BLE call in this class goes through this field.
     */
    @Inject
    BleRepository bleRepository;

    public int isSptFwUpdateByUsb = 0;

    @Inject
    public SettingFirmwareUpdateViewModel() {

    }

    public void cancelFwUpdateAction(){
        bleRepository.cancelSendFileToDevice();
    }

    /**
     * Rebuilds the list from scratch and skips release.ini and AllProjectsImage.rel. For example,
     * a folder holding those two plus a.bin and b.bin yields two entries and uploadCount 2.
     * File.listFiles gives no defined order, so the list order follows the file system.
     */
    public void prepareFwUpdateFileInfo() {
        fwPackageInfoList = new ArrayList<>();
        nowSendToDeviceIndex = 0;
        File directory = new File(FirmwareUtil.getFirmwareFolderByUuid(App.getInstance(), device.uuid));
        File[] files = directory.listFiles();
        for (int i = 0; i < files.length; i++) {
            Log.d("Files", "FileName:" + files[i].getName());
            if (!files[i].getName().equals("release.ini") && !files[i].getName().equals("AllProjectsImage.rel")) {
                FwPackageInfo fwPackageInfo = new FwPackageInfo();
                fwPackageInfo.setFileName(files[i].getName());
                fwPackageInfo.setIniName(FirmwareUtil.getIniNameFromFileName(files[i].getName()));
                // The size is the file length in bytes and is sent to the device unchanged.
                fwPackageInfo.setSize(files[i].length());
                fwPackageInfo.setContentType(FirmwareUtil.getContentTypeFromFileName(files[i].getName()));
                fwPackageInfoList.add(fwPackageInfo);
            }
        }
        uploadCount = fwPackageInfoList.size();
        uploadIndex = 0;
    }

    /**
     * uploadIndex grows before the post, so after the first call it is 1.
     */
    public void sendFileToDevice(int index, FwPackageInfo fwPackageInfo) {
        uploadIndex += 1;
        bleRepository.postFwUpdateData(index, fwPackageInfo);
    }
    /**
     * Zeroes the counters only; fwPackageInfoList and nowSendToDeviceIndex keep their values.
     */
    public void resetUpdateProgress(){
        uploadCount = 0;
        uploadIndex = 0;
        progress = 0;

    }

    /**
     * A null or empty list sends nothing. Up to three entries go in one message marked (1,1). More
     * entries are split: the first three are sent as (2,1) and the rest as (2,2), so five entries
     * send 3 and then 2. A JSONException raised while building the second batch leaves only the
     * first message sent.
     */
    public void setUpdatePackageInfo() {
        try {
            if (fwPackageInfoList != null && fwPackageInfoList.size() > 0) {
                if (fwPackageInfoList.size() > 3) {
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < 3; i++) {
                        JSONObject json = new JSONObject();
                        json.put("iniName", fwPackageInfoList.get(i).getIniName());
                        json.put("size", fwPackageInfoList.get(i).getSize());
                        jsonArray.put(json);
                    }
                    setUpdatePackageInfoToDevice(jsonArray, 2, 1);
                    JSONArray jsonArray2 = new JSONArray();
                    for (int i = 3; i < fwPackageInfoList.size(); i++) {
                        JSONObject json = new JSONObject();
                        json.put("iniName", fwPackageInfoList.get(i).getIniName());
                        json.put("size", fwPackageInfoList.get(i).getSize());
                        jsonArray2.put(json);
                    }
                    setUpdatePackageInfoToDevice(jsonArray2, 2, 2);
                } else {
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < fwPackageInfoList.size(); i++) {
                        JSONObject json = new JSONObject();
                        json.put("iniName", fwPackageInfoList.get(i).getIniName());
                        json.put("size", fwPackageInfoList.get(i).getSize());
                        jsonArray.put(json);
                    }
                    setUpdatePackageInfoToDevice(jsonArray, 1, 1);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the entries as ["set.updatepackage_info", entries, number, index]. number is the count
     * of messages and index is this message's 1-based position.
     */
    private void setUpdatePackageInfoToDevice(JSONArray jsonArray, int number, int index) {
        JSONArray jsonArray1 = new JSONArray();
        jsonArray1.put("set.updatepackage_info");
        jsonArray1.put(jsonArray);
        jsonArray1.put(number);
        jsonArray1.put(index);
        bleRepository.passSettingCommand(jsonArray1);
    }

    /**
     * Sends ["set.device.update", 0] with no other arguments.
     */
    public void setDeviceUpdate() {
        JSONArray jsonArray1 = new JSONArray();
        jsonArray1.put("set.device.update");
        jsonArray1.put(0);
        bleRepository.passSettingCommand(jsonArray1);
    }

}
