package com.lanbeza.active.repo;

import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.db.setting.entity.DeviceManagerEntity;
import com.lanbeza.active.fwupdate.FwPackageInfo;
import com.lanbeza.active.ui.DeviceVo;
import com.lanbeza.active.vm.base.Device;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The device link as the view models see it: requests go to BleService, results come back as
 * LiveData. BleRepoImpl implements it.
 */
public interface BleRepository {

    MutableLiveData<Map<String, DeviceVo>> getPeripheralsMapLiveData();

    MutableLiveData<Device> getReadDeviceInfoResultLiveData();

    MutableLiveData<Boolean> getPeripheralDisconnectedLiveData();

    MutableLiveData<Boolean> getConnectionFailedLiveData();

    void registerScanReceiver();

    void unregisterScanReceiver();

    void registerBluetoothStateReceiver();

    void unregisterBluetoothStateReceiver();

    void registerBondStateReceiver();

    void unregisterBondStateReceiver();

    void registerGattReceiver();

    void unregisterGattReceiver();

    void startScan();

    void stopScan();

    void checkHasDeviceConnect(DeviceManagerEntity entity);

    void checkHasDeviceConnect(DeviceManagerEntity entity, boolean scanConnectMode);

    void runConnectTask();

    void disConnectDevice(String macAddress);

    void unBondDevice(String macAddress);

    void processDeviceInfo(String devMac, JSONObject value);

    void readDeviceInfo();

    void getFileList();

    void getFile(int id, byte type);

    void getFileRange(int id, byte type, int offset, int chunkSize);

    void passSettingCommand(JSONArray array);

    void postFwUpdateData(int contentType, FwPackageInfo fwPackageInfo);

    void postData(int contentType, byte[] contentByteArray);

    void notifyApplication(String name, String title, String content);

    void notifyAppCombine(String name, String title, String content);

    void notifyIncomingCall(String name, String number);

    void notifyIncomingCallCancel();

    void notifyIncomingText();

    void notifyIncomingEmail();

    void getRxProgress();

    void cancelSendFileToDevice();

    void cancelRxProgress();

    void openAutoAltitude();

    void requestData(int type);

    boolean isDeviceSptGroupRide();

    void getFitFileFromDeviceBySptFtp(int fileId, byte fileType);
}
