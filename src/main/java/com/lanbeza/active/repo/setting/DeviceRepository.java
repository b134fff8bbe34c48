/*
 * Keeps the stored list of devices reachable through DeviceManagerDao, with at most one row
 * usually marked as chosen, plus per-row connection flags, firmware, UUID and
 * live-track/group-ride support. The chosen row with a non-empty MAC address is what the name,
 * UUID, firmware, connection and feature queries use, combined with BleUtil's live connection
 * check. Most writes and the LiveData-producing queries each start their own Thread that loads the
 * whole list, edits rows matching a MAC address and writes them back, so two calls made one after
 * another may run in either order. Results for observers are posted to the MutableLiveData fields,
 * while the Sync methods block the caller on the DAO read.
 */
package com.lanbeza.active.repo.setting;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.base.App;
import com.lanbeza.active.db.AppDatabase;
import com.lanbeza.active.db.setting.dao.DeviceManagerDao;
import com.lanbeza.active.db.setting.entity.DeviceManagerEntity;
import com.lanbeza.active.utils.BleUtil;
import com.lanbeza.active.utils.FeatureUtil;
import com.lanbeza.active.utils.FirmwareVersionUtil;
import com.lanbeza.active.vm.base.Device;

import java.util.List;

import javax.inject.Inject;

public class DeviceRepository {
    static final String TAG = "DeviceRepository";
    private final DeviceManagerDao deviceManagerDao;

    /**
     * Written only by isDeviceAlreadyConnected() via postValue from a worker thread, so observers
     * see the value after the main thread handles the post, not when the method returns.
     */
    private final MutableLiveData<Boolean> isDeviceAlreadyConnectedLive = new MutableLiveData<>();
    /**
     * Receives the int from FeatureUtil.isSupport posted by deviceFeatureSupport(); each call
     * overwrites the previous feature's answer, so an observer cannot tell which FeatureType a
     * value belongs to.
     */
    private final MutableLiveData<Integer> isDeviceFeatureSupportLive = new MutableLiveData<>();;
    /**
     * Holds the converted firmware version posted by getDeviceInfoFromDb(); it is an empty string
     * when there is no usable chosen device or its version is empty.
     */
    private final MutableLiveData<String> deviceFirmVerLiveData;



    private static DeviceRepository singleton;

    /**
     * Lazily creates one shared instance; the second null check inside the lock stops two threads
     * that both passed the first check from each building a repository.
     */
    public static DeviceRepository getInstance() {
        if (singleton == null) {
            synchronized (DeviceRepository.class) {
                if (singleton == null) {
                    singleton = new DeviceRepository();
                }
            }
        }
        return singleton;
    }

    /**
     * Public and injectable, so instances built by Dagger or DeviceRepository_Factory are separate
     * from the getInstance() one; each takes its DAO from AppDatabase through App.getInstance()'s
     * application context.
     */
    @Inject
    public DeviceRepository() {
        deviceFirmVerLiveData = new MutableLiveData();
        AppDatabase appDatabase = AppDatabase.getInstance(App.getInstance().getApplicationContext());
        deviceManagerDao = appDatabase.deviceManagerDao();
    }

    public MutableLiveData<Boolean> getIsDeviceAlreadyConnectedLive() {
        return isDeviceAlreadyConnectedLive;
    }

    public MutableLiveData<Integer> getIsDeviceFeatureSupportLive() {
        return isDeviceFeatureSupportLive;
    }

    /**
     * Reads the DAO on the calling thread and returns an empty string instead of null when no row
     * is chosen or its MAC address is empty, so callers can test isEmpty().
     */
    public String getConnectedDeviceName() {
        String deviceName;
        DeviceManagerEntity deviceManagerEntity = deviceManagerDao.loadDeviceEntityIsChoice();
        if (deviceManagerEntity != null && !deviceManagerEntity.getMacAddress().isEmpty()) {
            deviceName = deviceManagerEntity.getDevName();
        }else {
            deviceName = "";
        }
        return deviceName;
    }

    /**
     * Same rule as getConnectedDeviceName(): UUID of the chosen row, or an empty string when there
     * is none or its MAC address is empty.
     */
    public String getConnectedDeviceUuid() {
        String deviceUuid;
        DeviceManagerEntity deviceManagerEntity = deviceManagerDao.loadDeviceEntityIsChoice();
        if (deviceManagerEntity != null && !deviceManagerEntity.getMacAddress().isEmpty()) {
            deviceUuid = deviceManagerEntity.getDevUuid();
        }else {
            deviceUuid = "";
        }
        return deviceUuid;
    }

    /**
     * Returns the DAO's LiveData directly; this class adds nothing to when or how it refreshes.
     */
    public LiveData<List<DeviceManagerEntity>> loadDeviceManagerListFromDb() {
        Log.d(TAG, "loadDeviceManagerListFromDb: ");
        return deviceManagerDao.loadDeviceManagerListLive();
    }

    /**
     * Blocking read on the caller's thread, unlike the thread-based writers below.
     */
    public List<DeviceManagerEntity> loadDeviceManagerList() {
        Log.d(TAG, "loadDeviceManagerList: ");
        return deviceManagerDao.loadDeviceManagerList();
    }

    public DeviceManagerEntity loadDeviceIsChoice() {
        Log.d(TAG, "loadDeviceIsChoice: ");
        return deviceManagerDao.loadDeviceEntityIsChoice();
    }

    public LiveData<DeviceManagerEntity> loadDeviceIsChoiceAndConnected() {
        Log.d(TAG, "loadDeviceIsChoiceAndConnected: ");
        return deviceManagerDao.loadDeviceEntityIsChoiceAndConnected();
    }


    /**
     * On a new thread, first clears the choice flag on every stored row and writes each back, then
     * inserts the entity only when its MAC address is non-null and non-empty. The new entity keeps
     * whatever choice flag the caller set; with an empty MAC the old choice is still cleared and
     * nothing is inserted.
     */
    public void insert(DeviceManagerEntity DeviceManagerEntity) {
        Thread thread = new Thread(() -> {
            List<DeviceManagerEntity> DeviceManagerEntityList = deviceManagerDao.loadDeviceManagerList();
            for (DeviceManagerEntity DeviceManagerEntity1 : DeviceManagerEntityList) {//初始化時選擇取消狀態
                DeviceManagerEntity1.setChoices(false);
                deviceManagerDao.update(DeviceManagerEntity1);
            }
            if (DeviceManagerEntity.getMacAddress()!=null && !DeviceManagerEntity.getMacAddress().isEmpty()){
                deviceManagerDao.insert(DeviceManagerEntity);
            }

        });
        thread.start();
    }

    /**
     * Copies firmware, UUID and capability onto the row whose MAC address equals
     * device.macAddress; the stored name is replaced only by a non-empty deviceName. Every row is
     * written back, changed or not.
     */
    public void updateDeviceInfo(Device device){
        Thread thread = new Thread(() -> {
            List<DeviceManagerEntity> DeviceManagerEntityList = deviceManagerDao.loadDeviceManagerList();
            for (DeviceManagerEntity DeviceManagerEntity1 : DeviceManagerEntityList) {//更新device info
                if (DeviceManagerEntity1.getMacAddress().equals(device.macAddress)){
                    DeviceManagerEntity1.setDevVersion(device.firmware);
                    DeviceManagerEntity1.setDevUuid(device.uuid);
                    DeviceManagerEntity1.setCapability(device.capability);
                    if (!device.deviceName.isEmpty()) DeviceManagerEntity1.setDevName(device.deviceName);
                }
                deviceManagerDao.update(DeviceManagerEntity1);
            }

        });
        thread.start();
    }


    /**
     * Makes the matching row the only chosen one and refreshes its UUID and firmware. Example:
     * rows A and B with device B gives A unchosen and B chosen, both updated; if no MAC matches,
     * every row ends unchosen.
     */
    public void updateDeviceActiveState(Device device) {
        Thread thread = new Thread(() -> {
            List<DeviceManagerEntity> deviceManagerEntityList = deviceManagerDao.loadDeviceManagerList();
            for (DeviceManagerEntity deviceManagerEntity : deviceManagerEntityList) {
                if (deviceManagerEntity.getMacAddress().equals(device.macAddress)){
                    deviceManagerEntity.setChoices(true);
                    deviceManagerEntity.setDevUuid(device.uuid);
                    deviceManagerEntity.setDevVersion(device.firmware);
                }else {
                    deviceManagerEntity.setChoices(false);
                }
                deviceManagerDao.update(deviceManagerEntity);
            }

        });
        thread.start();
    }

    /**
     * 切斷裝置的connected狀態
     * */
    public void updateDeviceConnectState(Device device) {
        // Clears the connected flag on rows whose MAC matches, but still writes every row back.
        Thread thread = new Thread(() -> {
            List<DeviceManagerEntity> deviceManagerEntityList = deviceManagerDao.loadDeviceManagerList();
            for (DeviceManagerEntity deviceManagerEntity : deviceManagerEntityList) {
                if (deviceManagerEntity.getMacAddress().equals(device.macAddress)){
                    deviceManagerEntity.setConnected(false);
                }
                deviceManagerDao.update(deviceManagerEntity);
            }

        });
        thread.start();
    }

    public void updateDeviceConnectState(String macAddress) {
        // Defaults to marking the device disconnected.
        updateDeviceConnectState(macAddress, false);
    }

    /**
     * Unlike the Device overload, only rows whose MAC matches are written; if several rows share
     * that address, all of them get the flag.
     */
    public void updateDeviceConnectState(String macAddress, boolean isConnected) {
        Thread thread = new Thread(() -> {
            List<DeviceManagerEntity> deviceManagerEntityList = deviceManagerDao.loadDeviceManagerList();
            for (DeviceManagerEntity deviceManagerEntity : deviceManagerEntityList) {
                if (deviceManagerEntity.getMacAddress().equals(macAddress)){
                    deviceManagerEntity.setConnected(isConnected);
                    deviceManagerDao.update(deviceManagerEntity);
                }
            }
        });
        thread.start();
    }

    public void update(DeviceManagerEntity deviceManagerEntity) {
        // The write runs on its own thread, so it is not ordered against other calls on this
        // repository.
        Thread thread = new Thread(() -> deviceManagerDao.update(deviceManagerEntity));
        thread.start();
    }

    /**
     * Looks the row up by address first; an unknown address does nothing.
     */
    public void delete(String macAddress) {
        Thread thread = new Thread(() -> {
            DeviceManagerEntity deviceManagerEntity = deviceManagerDao.loadDeviceEntityByAddress(macAddress);
            if (deviceManagerEntity != null) {
                deviceManagerDao.delete(deviceManagerEntity);
            }
        });
        thread.start();
    }

    public void deleteAllData() {
        // Runs on the caller's thread, unlike the other writes.
        deviceManagerDao.deleteAll();
    }

    public MutableLiveData<String> getDeviceFirmVerLiveData() {
        return deviceFirmVerLiveData;
    }

    /**
     * Posts FirmwareVersionUtil's conversion of the chosen row's stored version, or an empty
     * string when there is no usable chosen row or the version is empty; the converter is only
     * called with a non-empty version.
     */
    public void getDeviceInfoFromDb() {
        Thread thread = new Thread(() -> {
            String firmVer = "";
            DeviceManagerEntity deviceManagerEntity = deviceManagerDao.loadDeviceEntityIsChoice();
            firmVer = "";
            if (deviceManagerEntity != null && !deviceManagerEntity.getMacAddress().isEmpty()){
                boolean isConnected = BleUtil.getInstance().isDeviceAlreadyConnected(deviceManagerEntity.getMacAddress());
                firmVer  = deviceManagerEntity.getDevVersion();
            }
            String langFirmVer ;
            if (firmVer.isEmpty()){
                langFirmVer = "";
             }else {
                langFirmVer = FirmwareVersionUtil.getLangVersionByFirmVer(firmVer);
            }
            deviceFirmVerLiveData.postValue(langFirmVer);

        });
        thread.start();
    }

    /**
     * Posts true only when a chosen row with a non-empty MAC exists and BleUtil reports that
     * address connected; every other case posts false.
     */
    public void isDeviceAlreadyConnected() {
        Thread thread = new Thread(() -> {
            boolean isConnected = false;
            DeviceManagerEntity deviceManagerEntity = deviceManagerDao.loadDeviceEntityIsChoice();
            if (deviceManagerEntity != null && !deviceManagerEntity.getMacAddress().isEmpty()){
                isConnected = BleUtil.getInstance().isDeviceAlreadyConnected(deviceManagerEntity.getMacAddress());

            }else {
                isConnected = false;
            }
            isDeviceAlreadyConnectedLive.postValue(isConnected);
        });
        thread.start();
    }

    /**
     * Blocking counterpart of isDeviceAlreadyConnected(), returning the same result instead of
     * posting it.
     */
    public boolean isDeviceAlreadyConnectedSync() {
        boolean isResult = false;
        DeviceManagerEntity deviceManagerEntity = deviceManagerDao.loadDeviceEntityIsChoice();
        if (deviceManagerEntity != null && !deviceManagerEntity.getMacAddress().isEmpty()){
            isResult = BleUtil.getInstance().isDeviceAlreadyConnected(deviceManagerEntity.getMacAddress());
        }
        return isResult;
    }

    /**
     * With no usable chosen row, FeatureUtil.isSupport gets an empty UUID and false, so whatever
     * it returns for that case is posted.
     */
    public void deviceFeatureSupport(FeatureUtil.FeatureType  featureType) {
        Thread thread = new Thread(() -> {
            String uuid = "";
            boolean isConnected = false;
            DeviceManagerEntity deviceManagerEntity = deviceManagerDao.loadDeviceEntityIsChoice();
            if (deviceManagerEntity != null && !deviceManagerEntity.getMacAddress().isEmpty()){
                isConnected = BleUtil.getInstance().isDeviceAlreadyConnected(deviceManagerEntity.getMacAddress());
                uuid  = deviceManagerEntity.getDevUuid();

            }
            int isSupportParamInt = FeatureUtil.isSupport(featureType, uuid, isConnected);
            isDeviceFeatureSupportLive.postValue(isSupportParamInt);

        });
        thread.start();
    }

    /**
     * Blocking counterpart of deviceFeatureSupport(), returning the value instead of posting it.
     */
    public int deviceFeatureSupportSync(FeatureUtil.FeatureType  featureType) {
        int isSupportParamInt;
        String uuid = "";
        boolean isConnected = false;
        DeviceManagerEntity deviceManagerEntity = deviceManagerDao.loadDeviceEntityIsChoice();
        if (deviceManagerEntity != null && !deviceManagerEntity.getMacAddress().isEmpty()){
            isConnected = BleUtil.getInstance().isDeviceAlreadyConnected(deviceManagerEntity.getMacAddress());
            uuid  = deviceManagerEntity.getDevUuid();

        }
        isSupportParamInt = FeatureUtil.isSupport(featureType, uuid, isConnected);

        return isSupportParamInt;
    }

    /**
     * Ignores the choice and connection state and returns 1 if any stored row has the stored flag
     * for the feature, else 0. Only LiveTrack and GroupRide are checked; other types give 0.
     * Example: rows with group-ride flags false, true give 1 for GroupRide; a null or empty list
     * gives 0.
     */
    public int deviceFeatureSupportSyncForAllDevices(FeatureUtil.FeatureType  featureType) {
        boolean isSupport = false;
        List<DeviceManagerEntity> deviceManagerEntityList = deviceManagerDao.loadDeviceManagerList();
        if (deviceManagerEntityList!=null && deviceManagerEntityList.size()>0){
            for (int i = 0; i < deviceManagerEntityList.size(); i++) {
                DeviceManagerEntity deviceManagerEntity = deviceManagerEntityList.get(i);
                boolean isItemSupport = false;
                if (featureType.equals(FeatureUtil.FeatureType.LiveTrack)){
                    isItemSupport = deviceManagerEntity.isSptLiveTrack();
                }else if (featureType.equals(FeatureUtil.FeatureType.GroupRide)){
                    isItemSupport = deviceManagerEntity.isSptGroupRide();
                }
                if (isItemSupport) isSupport= true;
            }
        }
        int isSupportParamInt = 0;
        if (isSupport) isSupportParamInt = 1;


        return  isSupportParamInt;
    }

    /**
     * Stores both support flags on the chosen row only while BleUtil reports it connected; if it
     * is not connected, or there is no usable chosen row, nothing is written.
     */
    public void updateLtGrFeature(boolean isLtSupport ,boolean isGrSupport) {
        Thread thread = new Thread(() -> {
            DeviceManagerEntity deviceManagerEntity = deviceManagerDao.loadDeviceEntityIsChoice();
            if (deviceManagerEntity != null && !deviceManagerEntity.getMacAddress().isEmpty()){
                boolean isConnected = BleUtil.getInstance().isDeviceAlreadyConnected(deviceManagerEntity.getMacAddress());
                if (isConnected){
                    deviceManagerEntity.setSptLiveTrack(isLtSupport);
                    deviceManagerEntity.setSptGroupRide(isGrSupport);
                    deviceManagerDao.update(deviceManagerEntity);
                }

            }

        });
        thread.start();
    }
}
