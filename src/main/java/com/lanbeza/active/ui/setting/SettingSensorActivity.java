/*
 * Shows the paired sensors below an "add" row and a heading, and keeps that list fresh by polling.
 * onStart clears the cached sensors, shows a progress dialog and posts mRunnableGetSensorList on
 * the view model's handler; the runnable queues a request, starts a settings sync and re-posts
 * itself until onStop removes it. Each JSON array string posted to mSensorPairedList is parsed by
 * the observer into Sensor objects, stored in viewModel.sensors and swapped into the adapter.
 * Tapping a sensor opens the edit screen, and tapping the add row opens the add screen.
 */
package com.lanbeza.active.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivitySettingSensorBinding;
import com.lanbeza.active.ui.setting.adapter.SettingSensorAdapter;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.lanbeza.active.vm.base.Sensor;
import com.lanbeza.active.vm.setting.SettingSensorViewModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class SettingSensorActivity extends Hilt_SettingSensorActivity<ActivitySettingSensorBinding, SettingSensorViewModel> {
    /**
     * Carries no extras, so a context is all a caller needs.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, SettingSensorActivity.class);
        return intent;
    }

    /**
     * Assigned in onCreate; onStart and setListeners dereference it, so both depend on onCreate
     * having run first.
     */
    private SettingSensorAdapter settingSensorAdapter;

    @Override
    protected void initText() {
        // Translated strings are stored in App under English keys, and every list rebuild reads
        // its heading row back through the "My Sensors" key.
        App.put("Sensors", i18N.get("F_sensors"));
        App.put("My Sensors", i18N.get("ManageSensor"));
        setTitle(App.get("Sensors"));
    }

    @Override
    protected void initFont() {
    }

    @Override
    protected void initColor() {
        binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    @Override
    protected ActivitySettingSensorBinding createViewBinding(LayoutInflater inflater) {
        return ActivitySettingSensorBinding.inflate(inflater);
    }

    @Override
    protected SettingSensorViewModel createViewModel() {
        return new ViewModelProvider(this).get(SettingSensorViewModel.class);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // The adapter list always starts with the marker TYPE_ADD and the "My Sensors" heading,
        // followed by Sensor entries. Every rebuild below keeps this order.
        ArrayList<Object> objectList = new ArrayList<>();
        objectList.add(SettingSensorAdapter.TYPE_ADD);
        objectList.add(App.get("My Sensors"));
        objectList.addAll(viewModel.sensors);

        binding.sensorList.setLayoutManager(new AdvancedLinearLayoutManager(this));
        settingSensorAdapter = new SettingSensorAdapter(SettingSensorActivity.this, objectList);
        binding.sensorList.setAdapter(settingSensorAdapter);

        // Each posted value rebuilds the whole list from the two header rows rather than patching
        // the previous one.
        viewModel.mSensorPairedList.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String sensorInfoStr) {
                ArrayList<Object> objectList = new ArrayList<>();
                objectList.add(SettingSensorAdapter.TYPE_ADD);
                objectList.add(App.get("My Sensors"));
                try {
                    JSONArray array = new JSONArray(sensorInfoStr);
                    // An empty array leaves viewModel.sensors untouched and the adapter gets only
                    // the two header rows; for example "[]" yields a two-item list.
                    if (array.length() > 0) {
                        viewModel.sensors.clear();

                        for (int i = 0; i < array.length(); i++)
                        {
                            // The per-element try skips only an element that is missing one of the
                            // nine keys or has a wrong type; with three elements where the second
                            // lacks "battery", two sensors are added.
                            try {
                                JSONObject sensorObj = array.getJSONObject(i);
                                if (null != sensorObj) {
                                    int sensorType = sensorObj.getInt("sensorType");
                                    int hwType = sensorObj.getInt("hwType");
                                    int btAddr = sensorObj.getInt("btAddr");
                                    int connectStatus = sensorObj.getInt("connectStatus");
                                    int signal = sensorObj.getInt("signal");
                                    int battery = sensorObj.getInt("battery");
                                    int sensorSwitch = sensorObj.getInt("sensorSwitch");
                                    String name = sensorObj.getString("name");
                                    String btName = sensorObj.getString("btName");

                                    // Any nonzero sensorSwitch counts as on, btAddr becomes its
                                    // decimal string, and the type and status codes are turned
                                    // into text by the Sensor helpers.
                                    viewModel.sensors.add(new Sensor((sensorSwitch != 0), name, Sensor.toSensorTypeString(sensorType), btAddr + "", Sensor.toConnectStatusString(connectStatus), hwType, signal, battery, btName));
                                }
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                        }

                        objectList.addAll(viewModel.sensors);
                    }
                }
                catch (JSONException e)
                {
                    // Text that is not a JSON array lands here, and the list that is swapped in
                    // below has only the header rows.
                    e.printStackTrace();
                }

                // Runs on every change, including the failure paths above, so the adapter always
                // matches the list built in this call.
                settingSensorAdapter.swapItems(objectList);
            }
        });
    }

    private Runnable mRunnableGetSensorList = new Runnable() {
        @Override
        public void run() {
            // A null command array queues nothing, but the rescheduling below still runs, so
            // polling keeps going.
            JSONArray baseCmdArray = viewModel.getBaseCmdJsonArray(44, 0, null);

            if (null != baseCmdArray)
            {
                // Two fixed values are appended to the base command before it is queued.
                baseCmdArray.put(0xFF);
                baseCmdArray.put(0x6);
                viewModel.addReq(baseCmdArray);
                viewModel.startSyncSettings(false);
            }

            // poll the sensor list again every 5 seconds
            viewModel.getHandler().removeCallbacks(mRunnableGetSensorList);
            // Removing the runnable just before posting it keeps a single pending copy on the
            // handler, so the initial post from onStart cannot double the rate.
            viewModel.getHandler().postDelayed(mRunnableGetSensorList, 5000);
        }
    };

    @Override
    protected void onStart() {
        super.onStart();

        showProgressDialog("");
        // Clearing the cache first means the screen shows only the header rows until the first
        // reply arrives.
        viewModel.sensors.clear();

        ArrayList<Object> objectList = new ArrayList<>();
        objectList.add(SettingSensorAdapter.TYPE_ADD);
        objectList.add(App.get("My Sensors"));

        objectList.addAll(viewModel.sensors);

        settingSensorAdapter.swapItems(objectList);
        settingSensorAdapter.notifyDataSetChanged();

        // A zero delay starts the first poll on the handler's next turn, and from then on the
        // runnable re-posts itself.
        viewModel.getHandler().postDelayed(mRunnableGetSensorList, 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the polling cycle while the screen is not visible; the next onStart starts it
        // again.
        viewModel.getHandler().removeCallbacks(mRunnableGetSensorList);
    }

    @Override
    protected void setListeners() {
        settingSensorAdapter.setOnActionClickListener(new SettingSensorAdapter.OnActionClickListener() {
            @Override
            public void onSensorClick(Sensor sensor) {
                // The result callback is empty, so nothing here reacts to what the edit screen
                // returns.
                startActivityForResult(SettingSensorEditActivity.createIntent(SettingSensorActivity.this, sensor, 0), (requestCode, resultCode, data) -> {
                });
            }

            @Override
            public void onSensorInput(String data) {

            }

            @Override
            public void onSensorAddClick() {
                startActivityForResult(SettingSensorAddActivity.createIntent(SettingSensorActivity.this), (requestCode, resultCode, data) -> {
                    if (resultCode != RESULT_OK) {
                        return;
                    }
                    // Assumes that an OK result always comes with an intent that holds a "data"
                    // string extra.
                    String dataStr = data.getStringExtra("data");
                    Sensor sensor = new Sensor(dataStr);
                });
            }
        });
    }
}
