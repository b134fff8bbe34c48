/*
 * Sends bike setting queries and updates to the connected device as JSON command arrays through
 * BleRepository.passSettingCommand. Each array starts with a command string followed by its
 * arguments. The wheel, weight and odometer queries and setBikeActive take the bike index from
 * openBikeNum, while setBikeWheel and setBikeWeight take it from the BikeSetting passed in. No
 * method here reads a reply.
 */
package com.lanbeza.active.vm.setting;

import com.lanbeza.active.base.SyncBLEViewModel;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.vm.base.BikeSetting;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONArray;

public class SettingBikeSettingViewModel extends SyncBLEViewModel {
    /**
     * Filled only after construction, so none of the command methods may be called from the
     * constructor.
     */
    @Inject
    BleRepository bleRepository;
    public int wheel; //輪周
    public int weight; //腳踏車重量
    /**
     * Index of the bike that the per-bike queries and setBikeActive target; it starts at 0 and
     * must be set before those calls.
     */
    public int openBikeNum = 0;
    public int odoMetric = 0; //歷史總里程(公里)
    public int odoImperial = 0; //歷史總里程(英哩)
    /**
     * Multi bike list
     */
    public ArrayList<BikeSetting> bikeSettings = BikeSetting.loadMockData();

    @Inject
    public SettingBikeSettingViewModel(){
    }

    public void getBikeActiveFromDevice() {
        //get bike active
        JSONArray jsonArray = new JSONArray();
        jsonArray.put("get.bike.active");
        bleRepository.passSettingCommand(jsonArray);
    }

    public void getBikeTripFromDevice() {
        //get bike trip
        JSONArray jsonArray = new JSONArray();
        jsonArray.put("get.bike.trip");
        bleRepository.passSettingCommand(jsonArray);
    }

    public void getBikeSensorFromDevice() {
        //get sensor list
        JSONArray jsonArray = new JSONArray();
        jsonArray.put("get.sensor.list");
        bleRepository.passSettingCommand(jsonArray);
    }

    public void getBikeSpeedFromDevice() {
        //get spdSource list
        JSONArray jsonArray = new JSONArray();
        jsonArray.put("get.bike.spdSource");
        bleRepository.passSettingCommand(jsonArray);
    }

    public void getBikeWheelFromDevice() {
        //get bike wheel
        JSONArray jsonArray = new JSONArray();
        jsonArray.put("get.bike.wheel");
        // For example, with openBikeNum 2 this sends ["get.bike.wheel", 2].
        jsonArray.put(openBikeNum);
        bleRepository.passSettingCommand(jsonArray);
    }

    public void getBikeWeightFromDevice() {
        //get bike weight
        JSONArray jsonArray = new JSONArray();
        jsonArray.put("get.bike.weight");
        jsonArray.put(openBikeNum);
        bleRepository.passSettingCommand(jsonArray);
    }

    public void getBikeOdoFromDevice() {
        //get bike odo
        JSONArray jsonArray = new JSONArray();
        jsonArray.put("get.bike.odo");
        jsonArray.put(openBikeNum);
        bleRepository.passSettingCommand(jsonArray);
    }

    public void setBikeActive() {
        //設定目前騎乘的車號
        int unit = (int) ProfileUtil.getInstance().get("app_unit_id");
        JSONArray jsonArray = new JSONArray();
        jsonArray.put("set.bike.active");
        jsonArray.put(openBikeNum);
        // The unit id goes last, after the bike index; with openBikeNum 1 the array is
        // ["set.bike.active", 1, unit].
        jsonArray.put(unit);
        bleRepository.passSettingCommand(jsonArray);
    }

    public void setBikeWheel(BikeSetting bikeSetting) {
        //設定輪周
        JSONArray jsonArray = new JSONArray();
        jsonArray.put("set.bike.wheel");
        // The bike index comes from the argument, not from openBikeNum, so this can update a bike
        // other than the open one.
        jsonArray.put(bikeSetting.bikeNum);
        jsonArray.put(bikeSetting.wheel);
        bleRepository.passSettingCommand(jsonArray);
    }

    public void setBikeWeight(BikeSetting bikeSetting) {
        //設定車重
        int unit = (int) ProfileUtil.getInstance().get("app_unit_id");
        JSONArray jsonArray = new JSONArray();
        jsonArray.put("set.bike.weight");
        jsonArray.put(bikeSetting.bikeNum);
        jsonArray.put(bikeSetting.weight);
        jsonArray.put(unit);
        bleRepository.passSettingCommand(jsonArray);
    }

}
