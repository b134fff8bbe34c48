/*
 * Sends a sensor status query for one bike through a BleRepository field that this class declares
 * itself. The command array holds the command name, then the bike number from bikeSetting, then
 * the type passed by the caller.
 */
package com.lanbeza.active.vm.setting;

import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.vm.base.BikeSetting;

import javax.inject.Inject;

import org.json.JSONArray;

public class SettingBikePeripheralsViewModel extends BaseViewModel {

    /**
     * Field injection sets this after construction, so it is still null inside the constructor.
     */
    @Inject
    BleRepository bleRepository;

    public BikeSetting bikeSetting;

    @Inject
    public SettingBikePeripheralsViewModel() {
    }

    /**
     * bikeSetting must be assigned first, or reading bikeNum throws NullPointerException. If
     * bikeNum is 1 and type is 2, the array sent is ["get.sensor.status",1,2].
     */
    public void getSensorStatusFromDevice(int type) {
        JSONArray jsonArray = new JSONArray();
        jsonArray.put("get.sensor.status");
        jsonArray.put(bikeSetting.bikeNum);
        jsonArray.put(type);
        bleRepository.passSettingCommand(jsonArray);
    }

}
