/*
 * Requests a bike's grid data pages over BLE and publishes the reply. getPageData() sends a
 * "get.grid.page" command through BleRepository. The receiver, once registered on a Context, picks
 * out command 21 replies and posts their "list" array to dataPagesLiveData. Callers set
 * gridSettingMode, and bikeNo for mode 3, before asking, and must register the receiver to see any
 * answer.
 */
package com.lanbeza.active.vm.setting;

import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.repo.BleBroadcastReceiver;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.vm.base.SettingGridData;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingBikeDataPageViewModel extends BaseViewModel {

    /**
     * Only command 21 is handled; a reply without a "list" array only prints a stack trace and
     * posts nothing.
     */
    private final BleBroadcastReceiver mGattUpdateReceiver = new BleBroadcastReceiver() {
        @Override
        public void onCommandResponse(int cmd, JSONObject json) {
            if (cmd == 21) {
                try {
                    JSONArray pageArray = json.getJSONArray("list");
                    // postValue delivers to observers later on the main thread, so several quick
                    // replies can collapse into the latest one.
                    dataPagesLiveData.postValue(pageArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    public Integer gridSettingMode;
    public Integer bikeNo;
    private MutableLiveData<JSONArray> dataPagesLiveData = new MutableLiveData<>();

    @Inject
    public SettingBikeDataPageViewModel() {
    }

    public MutableLiveData<JSONArray> getDataPagesLiveData() {
        return dataPagesLiveData;
    }

    @Inject
    BleRepository bleRepository;


    public void getPageData() {
        // The switch unboxes gridSettingMode, so it must be set first. Mode 2 sends
        // ["get.grid.page"], mode 3 with bikeNo 4 sends ["get.grid.page", 4], and any other mode
        // sends nothing.
        switch (gridSettingMode) {
            case 2:
                JSONArray object = new JSONArray();
                object.put("get.grid.page");
                bleRepository.passSettingCommand(object);
                Log.d("SettingBike", "進行 testGridPage 測試() + " + gridSettingMode);
                break;
            case 3:
                JSONArray objectB = new JSONArray();
                objectB.put("get.grid.page");
                objectB.put(bikeNo);
                bleRepository.passSettingCommand(objectB);
                Log.d("SettingBike", "進行 testGridPage 測試() + " + gridSettingMode);
                break;
        }
    }

    public void registerBLEReceiver(Context context) {
        // get ble broadcast
        IntentFilter settingRequestIntent = new IntentFilter();
        settingRequestIntent.addAction("com.lanbeza.active.SERVICE_SETTING_COMMAND_RETURN");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        ContextCompat.registerReceiver(context, mGattUpdateReceiver, settingRequestIntent, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public void unregisterBLEReceiver(Context context) {
        // Must use the Context passed to registerBLEReceiver; Android throws
        // IllegalArgumentException for a receiver that was not registered there.
        context.unregisterReceiver(mGattUpdateReceiver);
    }

    public void updatePageDataSwitch(SettingGridData settingGridData, Integer newValue) {
        settingGridData.setDevicePageSwitch(bleRepository, newValue);
    }
}
