/*
 * Sends one of three fixed query commands to the device through the inherited bleRepository. Each
 * method builds a new JSON array holding only its command string and passes it to
 * passSettingCommand. None of the methods reads bikeSetting or returns a value.
 */
package com.lanbeza.active.vm.setting;

import com.lanbeza.active.base.SyncBLEViewModel;
import com.lanbeza.active.vm.base.BikeSetting;

import javax.inject.Inject;

import org.json.JSONArray;

public class SettingBikeOverviewViewModel extends SyncBLEViewModel {

    /**
     * Public and never assigned or read by this class's methods.
     */
    public BikeSetting bikeSetting;


    @Inject
    public SettingBikeOverviewViewModel() {
    }


    /**
     * Sends the array ["get.bike.altgain"]. Building a new array on each call means repeated calls
     * never add to an earlier command.
     */
    public void getBikeGainFromDevice() {
        JSONArray jsonArray = new JSONArray();
        jsonArray.put("get.bike.altgain");
        bleRepository.passSettingCommand(jsonArray);
    }

    /**
     * Same pattern as the method above, with the array ["get.bike.altloss"].
     */
    public void getBikeLoseFromDevice() {
        JSONArray jsonArray = new JSONArray();
        jsonArray.put("get.bike.altloss");
        bleRepository.passSettingCommand(jsonArray);
    }

    /**
     * Same pattern, with the array ["get.bike.ridetime"].
     */
    public void getBikeTimeFromDevice() {
        JSONArray jsonArray = new JSONArray();
        jsonArray.put("get.bike.ridetime");
        bleRepository.passSettingCommand(jsonArray);
    }

}
