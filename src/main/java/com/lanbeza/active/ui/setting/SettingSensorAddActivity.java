/*
 * Lets the user pick a type of sensor to add. onCreate attaches an empty adapter, observes
 * mSensorTypes, then queues a request and starts a sync. Each string posted to mSensorTypes is
 * parsed as a JSON array of support flags, which listToSensorTypes maps to SensorType entries in
 * viewModel.sensorTypes before they are swapped into the adapter. Choosing a type opens the
 * per-type add screen; an OK result from it is passed unchanged to this activity's caller, and
 * then this screen closes.
 */
package com.lanbeza.active.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivitySettingSensorAddBinding;
import com.lanbeza.active.ui.setting.adapter.SettingSensorTypeAdapter;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.lanbeza.active.vm.base.SensorType;
import com.lanbeza.active.vm.setting.SettingSensorAddViewModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class SettingSensorAddActivity extends Hilt_SettingSensorAddActivity<ActivitySettingSensorAddBinding, SettingSensorAddViewModel> {
    /**
     * Carries no extras, so a context is all a caller needs.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, SettingSensorAddActivity.class);
        return intent;
    }

    /**
     * Assigned in onCreate; setListeners dereferences it, so onCreate must run first.
     */
    private SettingSensorTypeAdapter settingSensorTypeAdapter;

    @Override
    protected void initText() {
        // Stores the translated title under an English key and reads it back for the title bar.
        App.put("Add Sensors", i18N.get("T_AddSensors"));
        setTitle(App.get("Add Sensors"));
    }

    @Override
    protected void initFont() {
    }

    @Override
    protected void initColor() {
        binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    @Override
    protected ActivitySettingSensorAddBinding createViewBinding(LayoutInflater inflater) {
        return ActivitySettingSensorAddBinding.inflate(inflater);
    }

    @Override
    protected SettingSensorAddViewModel createViewModel() {
        return new ViewModelProvider(this).get(SettingSensorAddViewModel.class);
    }

    /**
     * Array positions select the sensor type and values are support flags; [1,0,1] gives Speed and
     * Speed/Cadence, in that order. The list is cleared first, so each call replaces it, and a
     * null array leaves it empty.
     */
    public void listToSensorTypes(JSONArray list)
    {
        viewModel.sensorTypes.clear();

        if (null != list)
        {
            for (int i = 0; i < list.length(); i++)
            {
                try {
                    // Any nonzero integer counts as supported; an element that is not an int
                    // throws and is skipped by the catch below, while later positions are still
                    // read.
                    boolean isSupport = (list.getInt(i) == 0) ? false : true;

                    if (isSupport)
                    {
                        // Positions above 10 match no case and are ignored, so a longer array adds
                        // nothing beyond these eleven types, and the resulting order follows the
                        // position order.
                        switch (i)
                        {
                            case 0: // Speed
                            {
                                // Each entry pairs an icon drawable with a fixed English label;
                                // these labels do not go through i18N.
                                viewModel.sensorTypes.add(new SensorType(R.drawable.icon_sensor_speed, "Speed"));
                                break;
                            }
                            case 1: // Cadence
                            {
                                viewModel.sensorTypes.add(new SensorType(R.drawable.icon_sensor_cadence, "Cadence"));
                                break;
                            }
                            case 2: // Combo spd/cadence
                            {
                                viewModel.sensorTypes.add(new SensorType(R.drawable.icon_sensor_spd_cad, "Speed/Cadence"));
                                break;
                            }
                            case 3: // Power
                            {
                                viewModel.sensorTypes.add(new SensorType(R.drawable.icon_sensor_pw, "Power"));
                                break;
                            }
                            case 4: // Heart rate
                            {
                                viewModel.sensorTypes.add(new SensorType(R.drawable.icon_sensor_hr, "Heart Rate"));
                                break;
                            }
                            case 5: // Di2
                            {
                                viewModel.sensorTypes.add(new SensorType(R.drawable.icon_sensor_di_2, "Di2"));
                                break;
                            }
                            case 6: // E-Shifting
                            {
                                viewModel.sensorTypes.add(new SensorType(R.drawable.icon_sensor_e_shifting, "E-Shifting"));
                                break;
                            }
                            case 7: // Radar
                            {
                                viewModel.sensorTypes.add(new SensorType(R.drawable.icon_sensor_radar, "Radar"));
                                break;
                            }
                            case 8: // Shimano Steps
                            {
                                viewModel.sensorTypes.add(new SensorType(R.drawable.icon_sensor_steps, "Shimano Steps"));
                                break;
                            }
                            case 9: // Trainer
                            {
                                viewModel.sensorTypes.add(new SensorType(R.drawable.icon_sensor_trainer, "Trainer"));
                                break;
                            }
                            case 10: // ANT+ LEV
                            {
                                viewModel.sensorTypes.add(new SensorType(R.drawable.icon_sensor_lev, "ANT+LEV"));
                                break;
                            }
                        }
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Starts empty; the observer fills it once supported types arrive.
        ArrayList<SensorType> objectList = new ArrayList<>();

        binding.sensorTypeList.setLayoutManager(new AdvancedLinearLayoutManager(this));
        settingSensorTypeAdapter = new SettingSensorTypeAdapter(SettingSensorAddActivity.this, objectList);
        binding.sensorTypeList.setAdapter(settingSensorTypeAdapter);

        viewModel.mSensorTypes.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String supportSensorTypeStr) {
                // A null value is ignored and the current list stays on screen.
                if (null != supportSensorTypeStr) {
                    try {
                        JSONArray supportSensorTypeJSONArray = new JSONArray(supportSensorTypeStr);
                        // Text that is not valid JSON throws before this call, so
                        // viewModel.sensorTypes and the adapter keep their previous contents.
                        listToSensorTypes(supportSensorTypeJSONArray);
                        // A new list is handed to the adapter, so the clear() in the next
                        // listToSensorTypes call does not empty the list the adapter holds.
                        ArrayList<SensorType> objectList = new ArrayList<>();
                        objectList.addAll(viewModel.sensorTypes);
                        settingSensorTypeAdapter.swapItems(objectList);
                        settingSensorTypeAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        //получаем список поддерживаемых типов сенсоров
        viewModel.addReq(viewModel.getBaseCmdJsonArray(43, 0, null));
        // The request is queued before the sync starts, and the observer above is already
        // registered by then, so a value posted after this point updates the list.
        viewModel.startSyncSettings();

    }

    @Override
    protected void setListeners() {
        settingSensorTypeAdapter.setOnActionClickListener(new SettingSensorTypeAdapter.OnActionClickListener() {
            @Override
            public void onSensorTypeClick(SensorType sensorType) {
                // Passes the chosen SensorType to the next screen; a result other than OK keeps
                // this screen open so another type can be chosen.
                startActivityForResult(SettingSensorAddTypeActivity.createIntent(SettingSensorAddActivity.this, sensorType), (requestCode, resultCode, data) -> {
                    if (resultCode != RESULT_OK) {
                        return;
                    }

                    // Passes the child's intent on unchanged, so its "data" extra reaches the add
                    // callback of the sensor list screen; finish then closes this screen.
                    setResult(RESULT_OK, data);
                    finish();
                });
            }
        });
    }
}
