/*
 * Lists a bike's five sensor types and loads each one's status from the device, one at a time, so
 * that a sensor can be opened for editing. initData decodes the BikeSetting and fills the ordered
 * list of names. onCreate shows a progress dialog, registers the receiver and asks for index 0.
 * Each command-44 reply becomes a Sensor tagged with the name at the current index, and the
 * receiver then requests the next index until five have been collected. Tapping a row looks up the
 * loaded Sensor by that same name and opens the edit screen with it.
 */
package com.lanbeza.active.ui.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.databinding.ActivitySettingBikePeripheralsBinding;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.base.BikeSetting;
import com.lanbeza.active.vm.base.Sensor;
import com.lanbeza.active.vm.setting.SettingBikePeripheralsViewModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class SettingBikePeripheralsActivity extends Hilt_SettingBikePeripheralsActivity<ActivitySettingBikePeripheralsBinding, SettingBikePeripheralsViewModel> {


    /**
     * Index of the sensor type awaited now, starting at 0. It picks both the request sent to the
     * device and the name given to the next reply, so the two only line up while replies arrive in
     * request order.
     */
    private int loadingSensorType;

    public static Intent createIntent(Context context, BikeSetting bikeListData) {
        // Only the encoded BikeSetting is passed; getBikeSettingFromBundle decodes it from "data".
        return new Intent(context, SettingBikePeripheralsActivity.class).putExtra("data", bikeListData.encode());
    }

    @Override
    protected ActivitySettingBikePeripheralsBinding createViewBinding(LayoutInflater inflater) {
        return ActivitySettingBikePeripheralsBinding.inflate(inflater);
    }

    @Override
    protected SettingBikePeripheralsViewModel createViewModel() {
        return new ViewModelProvider(this).get(SettingBikePeripheralsViewModel.class);
    }

    @Override
    protected void setListeners() {

    }

    public BikeSetting getBikeSettingFromBundle() {
        return new BikeSetting(getIntent().getStringExtra("data"));
    }

    @Override
    protected void initData() {
        super.initData();
        // bikeSetting is set here and again in onCreate from the same extra.
        viewModel.bikeSetting = getBikeSettingFromBundle();
        // The list order defines the index sent to getSensorStatusFromDevice: 0 is Heart Rate and
        // 4 is Power. These strings must equal the ones passed to openSensorActivity, which
        // matches on Sensor.type exactly.
        sensorStringList.add("Heart Rate");
        sensorStringList.add("Speed");
        sensorStringList.add("Cadence");
        sensorStringList.add("Speed/Cadence");
        sensorStringList.add("Power");
    }

    @Override
    protected void initColor() {

    }

    @Override
    protected void initFont() {

    }

    @Override
    protected void initText() {

        setTitle(i18N.get("F_sensors"));

        binding.peripheralsItem.categoryText.setText(i18N.get("F_sensors"));

        binding.heartRateItem.categoryText.setText(i18N.get("BikeSHR"));
        // The value text is cleared, and the loaded status is not written into the row.
        binding.heartRateItem.valueText.setText("");
        binding.heartRateItem.nextIcon.setVisibility(View.VISIBLE);
        binding.heartRateItem.divider.setVisibility(View.VISIBLE);
        binding.heartRateItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This string must appear in sensorStringList, otherwise no loaded Sensor will
                // match it.
                openSensorActivity("Heart Rate");
            }
        });
        binding.speedItem.categoryText.setText(i18N.get("BikeSpeed"));
        binding.speedItem.valueText.setText("");
        binding.speedItem.nextIcon.setVisibility(View.VISIBLE);
        binding.speedItem.divider.setVisibility(View.VISIBLE);
        binding.speedItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSensorActivity("Speed");
            }
        });
        binding.cadenceItem.categoryText.setText(i18N.get("BikeCadence"));
        binding.cadenceItem.valueText.setText("");
        binding.cadenceItem.nextIcon.setVisibility(View.VISIBLE);
        binding.cadenceItem.divider.setVisibility(View.VISIBLE);
        binding.cadenceItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSensorActivity("Cadence");
            }
        });
        binding.speedCadenceItem.categoryText.setText(i18N.get("BikeSpeedCAD"));
        binding.speedCadenceItem.valueText.setText("");
        binding.speedCadenceItem.nextIcon.setVisibility(View.VISIBLE);
        binding.speedCadenceItem.divider.setVisibility(View.VISIBLE);
        binding.speedCadenceItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSensorActivity("Speed/Cadence");
            }
        });
        binding.powerItem.categoryText.setText(i18N.get("F_Power"));
        binding.powerItem.valueText.setText("");
        binding.powerItem.nextIcon.setVisibility(View.VISIBLE);
        binding.powerItem.divider.setVisibility(View.VISIBLE);
        binding.powerItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSensorActivity("Power");
            }
        });
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // The dialog stays up until the receiver has handled the fifth reply.
        showProgressDialog("");
        viewModel.bikeSetting = getBikeSettingFromBundle();

        // The receiver is registered before the first request so that the first reply is caught;
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching it.
        ContextCompat.registerReceiver(this, mGattUpdateReceiver, makeGattUpdateIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);

        // loadingSensorType is still 0 here, so Heart Rate is requested first.
        viewModel.getSensorStatusFromDevice(loadingSensorType);
    }

    /**
     * Sensor names in request order, filled in initData.
     */
    private ArrayList<String> sensorStringList = new ArrayList<>();
    /**
     * Sensors in the order their replies arrived; the list size decides when loading stops.
     */
    private ArrayList<Sensor> sensorList = new ArrayList<>();

    // Collects the status of each sensor type in turn, requesting the next one until all five are loaded
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            Log.d("ActivityBase", "mGattUpdateReceiver action: " + action);
            switch (action) {
                case "com.lanbeza.active.SERVICE_SETTING_COMMAND_RETURN":
                    String jsonData = intent.getStringExtra("com.lanbeza.active.SERVICE_STRING_EXTRA_DATA");
                    try {
                        JSONObject mSettingObject = new JSONObject(jsonData);
                        // Replies with no cmd, or with a cmd other than 44, are ignored and do not
                        // advance the loading.
                        if (mSettingObject.has("cmd")) {
                            if (mSettingObject.getInt("cmd") == 44) {
                                int status = mSettingObject.getInt("status");
                                int hw = mSettingObject.getInt("hw");
                                String id = mSettingObject.getString("id");
                                Sensor sensor = new Sensor();
                                sensor.type = sensorStringList.get(loadingSensorType);
                                // Only status 1 counts as enabled. An hw of 0 is named ANT and any
                                // other value Bluetooth, with the raw hw kept in hwType.
                                sensor.isEnable = status == 0x01;
                                sensor.name = hw == 0 ? "ANT" : "Bluetooth";
                                sensor.hwType = hw;
                                sensor.id = id;
                                sensorList.add(sensor);
                                // For example, after the first reply the size is 1, so the index
                                // moves to 1 and Speed is requested; the fifth reply makes the
                                // size 5 and closes the dialog instead.
                                if (sensorList.size() < 5) {
                                    loadingSensorType++;
                                    viewModel.getSensorStatusFromDevice(loadingSensorType);
                                } else {
                                    dismissProgressDialog();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // If status, hw or id is missing, the exception lands here, so no Sensor
                        // is added and the next type is not requested.
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanbeza.active.SERVICE_SETTING_COMMAND_RETURN");
        return intentFilter;
    }

    /**
     * Picks the first loaded Sensor whose type matches; if none matches, editSensor stays a
     * freshly built Sensor.
     */
    private void openSensorActivity(String type) {
        Sensor editSensor = new Sensor();
        for (Sensor item : sensorList) {
            if (item.type.equals(type)) {
                editSensor = item;
                break;
            }
        }
        // The launch is guarded by comparing against another fresh Sensor through Sensor.equals.
        // The edit screen receives the sensor and 1, and its result callback does nothing.
        if (!editSensor.equals(new Sensor()))
            startActivityForResult(SettingSensorEditActivity.createIntent(activity, editSensor, 1), (requestCode, resultCode, data) -> {
            });
    }
}
