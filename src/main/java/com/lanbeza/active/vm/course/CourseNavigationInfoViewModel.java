/*
 * Holds the state for planning a route to a destination and pushing it to a device over BLE.
 * getTurnByTurn asks placeRepository for a route between two coordinates using routeMode, and the
 * answer arrives through the LiveData from getTurnByTurnResultLiveData rather than as a return
 * value. sendPlanTripNameToDevice sends planTripName as a setting command. sendPlanTripToDevice
 * encodes turnByTurnResultObj into a file named after planTripName, reads it back as bytes and
 * posts them through bleRepository.
 */
package com.lanbeza.active.vm.course;

import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.repo.course.PlaceRepository;
import com.lanbeza.active.repo.course.PlanTripRepository;
import com.lanbeza.active.utils.RouteModeConstantsUtil;
import com.lanbeza.active.vm.base.SearchResult;
import com.lanbeza.active.vm.base.analysis.Altitude;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 目的地導航
 */
public class CourseNavigationInfoViewModel extends BaseViewModel {
    public SearchResult searchResult;//搜尋到的路徑資訊
    /**
     * Read on every getTurnByTurn call, so it must be set before the route is requested.
     */
    public String routeMode = RouteModeConstantsUtil.ROUTE_MODE_RACING_BIKE;//取得路徑資訊時的 route mode
    @Inject
    PlaceRepository placeRepository;
    public double totalDistance = 0;//總距離
    public JSONObject turnByTurnResultObj = new JSONObject();
    @Inject
    PlanTripRepository planTripRepository;
    private String planTripName = "loriTrip";//planTrip 名稱
    public ArrayList<Altitude> altitudeList;
    @Inject
    BleRepository bleRepository;

    @Inject
    public CourseNavigationInfoViewModel() {
        altitudeList = new ArrayList<>();

        altitudeList = new ArrayList<>();
        // Fills 100 altitude points, each 10 plus Math.random()*30, so every value falls between
        // 10 and 40.
        for (int i = 0; i < 100; i++){
            float altitude = (float)(Math.random()*30);
            altitudeList.add(new Altitude(10.0f+altitude));
        }
    }

    /**
     * 取得路徑資訊
     */
    public void getTurnByTurn(double fromLat,double fromLng, double toLat,double toLng){
        placeRepository.getTurnByTurn(0, fromLat, fromLng, toLat, toLng, routeMode);
    }

    public MutableLiveData<JSONObject> getTurnByTurnResultLiveData(){
        return placeRepository.getTurnByTurnResultLiveData();
    }

    /**
     * 傳送planTrip的名字到裝置
     */
    public void sendPlanTripNameToDevice() {
        JSONArray jsonArray = new JSONArray();
        jsonArray.put("set.plantrip.name");
        jsonArray.put(planTripName);
        bleRepository.passSettingCommand(jsonArray);
    }
    /**
     * 傳送planTrip到裝置
     */
    public void sendPlanTripToDevice() {
        if (turnByTurnResultObj != null) {
            planTripRepository.encodePlanTripToFit(turnByTurnResultObj, planTripName+".fit");
            byte[] planTripBytes = planTripRepository.loadPlanTripFit2ByteArray(planTripName);
            // When loading yields an empty array nothing is posted, so the device receives no
            // transfer.
            if (planTripBytes.length > 0){
                bleRepository.postData(11, planTripBytes);
            }
        }
    }
}
