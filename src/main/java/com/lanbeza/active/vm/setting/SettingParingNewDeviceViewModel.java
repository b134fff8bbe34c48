/*
 * Drives the pairing of a new BLE device. On a background thread, startScan loads the known
 * devices from the database, records their MAC addresses in pairedDevices, hands them to BleUtil
 * and starts the scan. Scan results delivered through getPeripheralsMapLiveData are then filtered
 * by processScanResultMap, which drops already-paired addresses. Once a device is chosen,
 * checkUuidFromServer stores its uuid, and overwriteUuidToServer reuses it; insertNewDeviceToDb
 * saves the device. Most other methods simply forward to the Ble, Device or Login repositories.
 */
package com.lanbeza.active.vm.setting;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.api.account.vo.AccountErrorVo;
import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.bleplugin.DeviceSupportFeature;
import com.lanbeza.active.db.setting.entity.DeviceManagerEntity;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.repo.setting.DeviceRepository;
import com.lanbeza.active.ui.DeviceVo;
import com.lanbeza.active.utils.BleUtil;
import com.lanbeza.active.utils.FeatureUtil;
import com.lanbeza.active.vm.base.Device;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingParingNewDeviceViewModel extends BaseViewModel {
    static final String TAG = "SettingParingNewDeviceViewModel";
    @Inject
    BleRepository bleRepository;
    @Inject
    DeviceRepository deviceRepository;
    @Inject
    LoginRepository loginRepository;

    /**
     * This list is replaced, not cleared, by each processScanResultMap call, so earlier references
     * keep the old list.
     */
    public ArrayList<Device> devices = new ArrayList<>();
    /**
     * checkUuidFromServer sets this value, and overwriteUuidToServer sends it. The overwrite
     * therefore has to follow a check.
     */
    public String selectDevUuid = "";
    /**
     * cancelChoiceAndUnBondDevice reads this device's macAddress.
     */
    public Device choiceDevice = new Device();
    public Device deviceInfo = new Device();

    /**
     * Set only from disconnectCurrentDevice, and only when isDelete is true.
     */
    private MutableLiveData<Boolean> disconnectCurrentDeviceLiveData = new MutableLiveData<>();
    /**
     * This stays null until the thread in startScan assigns it. processScanResultMap therefore has
     * to run after that assignment.
     */
    private Map<String, String> pairedDevices;

    @Inject
    public SettingParingNewDeviceViewModel() {

    }

    public MutableLiveData<JSONObject> getCheckUuidHasOwnerLiveData() {
        return loginRepository.getCheckUuidHasOwnerLiveData();
    }

    public MutableLiveData<AccountErrorVo> getLiveAccountErrorResponse() {
        return loginRepository.getLiveAccountErrorResponse();
    }

    public MutableLiveData<Map<String, DeviceVo>> getPeripheralsMapLiveData() {
        return bleRepository.getPeripheralsMapLiveData();
    }

    public void startScan() {
        new Thread(() -> {
            // A fresh map on each scan means that devices removed from the database no longer
            // count as paired.
            pairedDevices = new HashMap<>();
            List<DeviceManagerEntity> devices = deviceRepository.loadDeviceManagerList();
            for (DeviceManagerEntity device : devices) {
                Log.d(TAG, device.getDevName() + " " + device.getMacAddress() + " connect:" + device.isConnected());
                pairedDevices.put(device.getMacAddress(), device.getDevName());
            }
            // The database devices are given to BleUtil before the scan starts, inside the same
            // thread.
            BleUtil.getInstance().setDevicesInDb(devices);
            bleRepository.startScan();
        }).start();
    }

    /**
     * The map keys are ignored; filtering uses each value's address. For example, if the results
     * hold A (paired) and B, devices ends up as a one-element list with B.
     */
    public void processScanResultMap(Map<String, DeviceVo> mScanResults) {
        devices = new ArrayList<>();
        for (Map.Entry result : mScanResults.entrySet()) {
            Device bleDevice = new Device();
            DeviceVo result1 = (DeviceVo) result.getValue();
            if (!pairedDevices.containsKey(result1.getAddress())) {

                bleDevice.deviceName = result1.getName();
                bleDevice.macAddress = result1.getAddress();
                devices.add(bleDevice);
            }
        }
    }

    public void unregisterGattReceiver() {
        Log.d(TAG, "unregisterGattReceiver: ");
        bleRepository.unregisterGattReceiver();
    }

    public void registerGattReceiver() {
        Log.d(TAG, "registerGattReceiver: ");
        bleRepository.registerGattReceiver();
    }

    public MutableLiveData<Boolean> getDisconnectCurrentDeviceLiveData() {
        return disconnectCurrentDeviceLiveData;
    }
    /**
     * On a background thread, every device marked as connected in the database is disconnected.
     * postValue is used because this runs off the main thread.
     */
    public void disconnectCurrentDevice(boolean isDelete) {
        Log.d(TAG, "[Sam]呼叫 disconnectCurrentDevice: ");
        new Thread(() -> {
            List<DeviceManagerEntity> devices = deviceRepository.loadDeviceManagerList();
            for (DeviceManagerEntity device : devices) {
                if (device.isConnected()) {
                    bleRepository.disConnectDevice(device.getMacAddress());
                }
            }
            if(isDelete) disconnectCurrentDeviceLiveData.postValue(true);
        }).start();
    }

    public void checkUuidFromServer(Device device) {
        Log.d(TAG, "[Sam] checkUuidFromServer: ");
        selectDevUuid = device.uuid;
        // The server's answer arrives through getCheckUuidHasOwnerLiveData or
        // getLiveAccountErrorResponse.
        loginRepository.checkUuid(selectDevUuid);
    }

    public void choiceDeviceToConnect(Device device) {
        // Only the MAC address and name are carried into the entity that is passed to
        // checkHasDeviceConnect.
        DeviceManagerEntity dev = new DeviceManagerEntity(device.macAddress, device.deviceName);
        bleRepository.checkHasDeviceConnect(dev, true);
    }

    public void processDeviceInfo(String address, JSONObject deviceInfo) {
        bleRepository.processDeviceInfo(address, deviceInfo);
    }

    public void getFileList() {
        bleRepository.getFileList();
    }

    public MutableLiveData<Device> getReadDeviceInfoResultLiveData() {
        return bleRepository.getReadDeviceInfoResultLiveData();
    }

    public void postData() {
        // ByteBuffer uses big-endian order by default, so the payload is the four bytes 0, 0, 0,
        // 56.
        byte[] testByteArray = ByteBuffer.allocate(4).putInt(56).array();
        bleRepository.postData(1, testByteArray);
    }

    public void newApp() {
        JSONArray nList = new JSONArray();
        // A JSONException is only printed, and the command is still passed on.
        try {
            nList.put(0, "set.new.app");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        bleRepository.passSettingCommand(nList);
    }

    public void runConnectTask() {
        bleRepository.runConnectTask();
    }

    public void overwriteUuidToServer() {
        Log.d(TAG, "[Sam] overwriteUuidToServer: ");
        loginRepository.overwriteUuid(selectDevUuid);
    }

    public MutableLiveData<Boolean> getOverwriteUuidSuccessLiveData() {
        return loginRepository.getOverwriteUuidSuccessLiveData();
    }

    public void registerScanReceiver() {
        bleRepository.registerScanReceiver();
    }

    public void unregisterScanReceiver() {
        bleRepository.unregisterScanReceiver();
    }

    public void stopScan() {
        bleRepository.stopScan();
    }

    public void insertNewDeviceToDb(Device device) {
        // Both boolean arguments are true, and the device is stored with the LIVE_TRACKING and
        // GROUP_RIDE features.
        DeviceManagerEntity dev = new DeviceManagerEntity(device.macAddress,
                device.deviceName, device.uuid, device.firmware, device.capability,
                true, true, DeviceSupportFeature.LIVE_TRACKING, DeviceSupportFeature.GROUP_RIDE);

        deviceRepository.insert(dev);
    }

    /**
     * Nothing happens when choiceDevice has an empty MAC address. Devices that support BLE binding
     * are unbonded; all others are only disconnected.
     */
    public void cancelChoiceAndUnBondDevice() {
        if(!choiceDevice.macAddress.isEmpty()) {
            if (FeatureUtil.isSptBleBinding(choiceDevice))
                bleRepository.unBondDevice(choiceDevice.macAddress);
            else
                bleRepository.disConnectDevice(choiceDevice.macAddress);
        }
    }
}
