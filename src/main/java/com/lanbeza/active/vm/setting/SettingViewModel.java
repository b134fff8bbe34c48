/*
 * Backs the device settings screen on top of SyncBLEViewModel. BLE operations go through an
 * injected BleRepository and stored device records through an injected DeviceRepository. Choosing
 * a device runs on a new thread that disconnects and unmarks the previously chosen device before
 * marking the new one active. checkHasDeviceConnect likewise reads the chosen device off the
 * calling thread before asking BleRepository to check it. Connection results reach the screen as
 * LiveData returned straight from the repositories.
 */
package com.lanbeza.active.vm.setting;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.base.App;
import com.lanbeza.active.base.SyncBLEViewModel;
import com.lanbeza.active.db.setting.entity.DeviceManagerEntity;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.repo.setting.DeviceRepository;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.vm.base.Device;
import com.lanbeza.active.vm.base.Profile;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

public class SettingViewModel extends SyncBLEViewModel {
    static final String TAG = "SettingViewModel";

    @Inject
    BleRepository bleRepository;

    public ArrayList<Device> devices = new ArrayList<>();
    public Profile profile = App.profile;
    public Device nowConnectedDevice;
    public boolean isAddNewDevice = false;

    @Inject
    DeviceRepository deviceRepository;

    @Inject
    public SettingViewModel() {
    }

    public boolean checkAutoSyncOpen() {
        // The cast unboxes the stored preference, so this key must hold a Boolean.
        return (Boolean) ProfileUtil.getInstance().get("setting_auto_sync_activity");
    }

    /**
     * Requests the file list only when setting_auto_sync_activity is on; with it off the call does
     * nothing.
     */
    public void getFileList() {
        boolean autoUploadActivity = (boolean) ProfileUtil.getInstance().get("setting_auto_sync_activity");
        if (autoUploadActivity) {
            bleRepository.getFileList();
        }
    }

    /**
     * Gated on the setting_auto_altitude preference; nothing is sent to the device when it is
     * false.
     */
    public void openAutoAltitude() {
        boolean autoUploadActivity = (boolean) ProfileUtil.getInstance().get("setting_auto_altitude");
        if (autoUploadActivity) {
            bleRepository.openAutoAltitude();
        }
    }

    public void disconnectedPeripheral(String macAddress) {
        deviceRepository.updateDeviceConnectState(macAddress);
    }

    public LiveData<List<DeviceManagerEntity>> getDeviceListLiveData() {
        return deviceRepository.loadDeviceManagerListFromDb();
    }

    public void updateDeviceState(Device device) {
        deviceRepository.updateDeviceConnectState(device);
    }

    //在setting階段 選擇device之後，斷開其他已選項目並連接該device
    public void chooseDeviceAndDisConnectOther(Device device) {
        // 在後台线程中执行耗时任务
        new Thread(() -> {
            // Runs on the new thread, so the caller returns before the records are stored and must
            // not expect the change to be visible at once.
            DeviceManagerEntity entity = deviceRepository.loadDeviceIsChoice();
            if (entity != null) {
                // UUIDs are compared case-insensitively; choosing the already chosen device
                // returns early, skipping even updateDeviceActiveState.
                if (entity.getDevUuid().equalsIgnoreCase(device.uuid)) {
                    return;
                }
                entity.isConnected();
                // The old device is disconnected by MAC address first, then its record is saved
                // with both the connected and choice flags false.
                bleRepository.disConnectDevice(entity.getMacAddress());
                entity.setConnected(false);
                entity.setChoices(false);
                deviceRepository.update(entity);
            }
            // Reached when no device was chosen yet or a different one was; with a null entity
            // nothing is disconnected.
            deviceRepository.updateDeviceActiveState(device);
        }).start();
    }

    /**
     * Same state update as the end of chooseDeviceAndDisConnectOther, but on the calling thread
     * and without disconnecting any other device.
     */
    public void chooseDeviceAndUpdateState(Device device) {
        deviceRepository.updateDeviceActiveState(device);
    }

    public MutableLiveData<Device> getReadDeviceInfoResultLiveData() {
        return bleRepository.getReadDeviceInfoResultLiveData();
    }

    public MutableLiveData<Boolean> getPeripheralDisconnectedLiveData() {
        return bleRepository.getPeripheralDisconnectedLiveData();
    }

    public void processDeviceInfo(String deviceMacAddress, JSONObject serviceAndCharacteristicMap) {
        bleRepository.processDeviceInfo(deviceMacAddress, serviceAndCharacteristicMap);
    }

    /*
   broadcast gatt receiver
    */
    public void registerGattReceiver() {
        Log.d(TAG, "registerGattReceiver: ");
        bleRepository.registerGattReceiver();
    }

    public void unregisterGattReceiver() {
        Log.d(TAG, "unregisterGattReceiver: ");
        bleRepository.unregisterGattReceiver();
    }

    @Override
    public void checkHasDeviceConnect() {
        // 在後台线程中执行耗时任务
        new Thread(() -> {
            // Runs off the calling thread; when no record is marked chosen, no check is made and
            // no result is posted from here.
            DeviceManagerEntity willCMPDevice = deviceRepository.loadDeviceIsChoice();
            if (willCMPDevice != null) {
                bleRepository.checkHasDeviceConnect(willCMPDevice);
            }
        }).start();
    }

    public MutableLiveData<Boolean> getConnectionFailedLiveData() {
        return bleRepository.getConnectionFailedLiveData();
    }

    /**
     * Plain public state held for the screen; no method in this class reads or writes these
     * fields, and batteryGridNum starts at 1.
     */
    public int uploadCount = 0;
    public int uploadIndex = 0;

    public int isSptFwUpdateByUsb = 0;

    public int batteryGridNum = 1;

    public int progress;

    public void cancelRxProgress(){
        bleRepository.cancelRxProgress();
    }

    public void getRxProgress() {
        bleRepository.getRxProgress();
    }
}
