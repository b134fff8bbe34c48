/*
 * Reports a single device status from app-wide flags, checked in a fixed priority: recording, then
 * fit sync upload, then group ride, then server EE send. The first condition that holds wins, so a
 * device that is recording while syncing reports Recording. Idle is returned only when none of
 * them holds.
 */
package com.lanbeza.active.utils;

import com.lanbeza.active.base.App;
import com.lanbeza.active.service.BleService;

public class DeviceBusyStatusUtil {

    public enum DeviceStatus {
        Idle,
        Recording,
        SyncActivity,
        RunningGroupRide,
        SendServerEeToDev
    }

    //目前裝置狀態
    public static DeviceStatus getNowDeviceStatus(){
        DeviceStatus deviceStatus = DeviceStatus.Idle;
        // Any log state other than STATE_STOP counts as recording.
        if (App.getInstance().nowDevLogState != LogStateUtil.STATE_STOP){
            deviceStatus = DeviceStatus.Recording;
        }else {
            if (App.getInstance().nowSyncingFitUploadState) {
                deviceStatus = DeviceStatus.SyncActivity;
            }else {
                if (BleService.isDevStartGroupRiding()) {
                    deviceStatus = DeviceStatus.RunningGroupRide;
                }else {
                    if (App.getInstance().nowSendServerEeDataState) {
                        deviceStatus = DeviceStatus.SendServerEeToDev;
                    }
                }
            }
        }
        return deviceStatus;
    }

}
