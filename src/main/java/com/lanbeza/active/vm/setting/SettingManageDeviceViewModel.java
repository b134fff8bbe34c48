/*
 * Backs a device management screen. It exposes the stored device list and the UUID deletion result
 * as LiveData, checks whether the chosen device is connected, and removes a device. Removal works
 * through three places in order: the login repository's UUID record, the Bluetooth link, and the
 * local device table.
 */
package com.lanbeza.active.vm.setting;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.db.setting.entity.DeviceManagerEntity;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.repo.setting.DeviceRepository;
import com.lanbeza.active.utils.FeatureUtil;
import com.lanbeza.active.vm.base.Device;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.lifecycle.HiltViewModel;

@HiltViewModel
public class SettingManageDeviceViewModel extends BaseViewModel {
    @Inject
    BleRepository bleRepository;
    @Inject
    DeviceRepository deviceRepository;
    @Inject
    LoginRepository loginRepository;

    public ArrayList<Device> devices = new ArrayList<>();

    @Inject
    public SettingManageDeviceViewModel() {
    }


    public LiveData<List<DeviceManagerEntity>> getDeviceListLiveData() {
        return deviceRepository.loadDeviceManagerListFromDb();
    }

    public MutableLiveData<Boolean> getDeleteUuidSuccessLiveData() {
        return loginRepository.getDeleteUuidSuccessLiveData();
    }

    @Override
    public void checkHasDeviceConnect() {
        new Thread(() -> {
            DeviceManagerEntity deviceChoice = deviceRepository.loadDeviceIsChoice();
            if (deviceChoice != null) {
                bleRepository.checkHasDeviceConnect(deviceChoice);
            }
        }).start();
    }

    /**
     * A null device is ignored. Devices for which FeatureUtil.isSptBleBinding is true are unbonded
     * and others only disconnected, both by MAC address. The local row is deleted last, after the
     * link call has been issued.
     */
    public void unBondAndDisConnectDevice(Device device) {
        if (device != null) {
            loginRepository.deleteUuid(device.uuid);
            if (FeatureUtil.isSptBleBinding(device)) {
                bleRepository.unBondDevice(device.macAddress);
            } else {
                bleRepository.disConnectDevice(device.macAddress);
            }
            deviceRepository.delete(device.macAddress);
        }
    }
}
