/*
 * Lists the sensors of one sensor type, lets the user pick a detected sensor or type an ID, and
 * hands the chosen sensor back to the caller as a result. The sensor type arrives encoded in the
 * intent and is decoded into the view model. onStart clears the list and starts a
 * self-rescheduling poll that queues command 44 requests. Scan results come back as a JSON string
 * on mSensorScanList and are parsed into Sensor rows. When mReqDone reports 44 while the view
 * model asks to finish and no requests remain, the activity returns a sensor and closes; onStop
 * ends the poll.
 */
package com.lanbeza.active.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivitySettingSensorAddTypeBinding;
import com.lanbeza.active.ui.setting.adapter.SettingSensorAdapter;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.lanbeza.active.vm.base.Sensor;
import com.lanbeza.active.vm.base.SensorType;
import com.lanbeza.active.vm.setting.SettingSensorAddTypeViewModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class SettingSensorAddTypeActivity extends Hilt_SettingSensorAddTypeActivity<ActivitySettingSensorAddTypeBinding, SettingSensorAddTypeViewModel>
{
    /**
     * Created in onCreate; the scan observer and onStart replace its rows through swapItems.
     */
    private SettingSensorAdapter settingSensorAdapter;

    /**
     * The sensor type travels as its encoded string under the "data" key, which
     * getSensorTypeFromBundle turns back into a SensorType.
     */
    public static Intent createIntent(Context context, SensorType sensorType)
    {
        return new Intent(context, SettingSensorAddTypeActivity.class).putExtra("data", sensorType.encode());
    }

    private SensorType getSensorTypeFromBundle()
    {
        return new SensorType(getIntent().getStringExtra("data"));
    }

    @Override
    protected ActivitySettingSensorAddTypeBinding createViewBinding(LayoutInflater layoutInflater)
    {
        return ActivitySettingSensorAddTypeBinding.inflate(layoutInflater);
    }

    @Override
    protected SettingSensorAddTypeViewModel createViewModel()
    {
        SettingSensorAddTypeViewModel viewModel =  new ViewModelProvider(this).get(SettingSensorAddTypeViewModel.class);
        // ViewModelProvider can return an existing instance, so the type is reassigned from the
        // intent on every creation.
        viewModel.sensorType = getSensorTypeFromBundle();
        return viewModel;
    }

    @Override
    protected void initColor()
    {
        binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    @Override
    protected void initFont()
    {

    }

    @Override
    protected void initText()
    {
        // Stores localized text under fixed English keys in App; the header row below reads
        // "Detected Sensors" back with App.get.
        App.put("Detected Sensors", i18N.get("DetectedSensor"));
        App.put("Add New Sensor", i18N.get("T_AddSensors"));
        App.put("Add Sensor by ID", i18N.get("addAntId"));
        App.put("Input Sensor ID", i18N.get("InputSensorID"));
        App.put("Cancel", i18N.get("B_Cancel"));

        setTitle(SensorType.getSensorI18NString(viewModel.sensorType.type));
    }

    @Override
    protected void onCreate()
    {
        super.onCreate();

        // Row layout is the edit-row marker, then the header, then sensors; onStart and the scan
        // observer build the same shape, so keep all three in step.
        ArrayList<Object> list = new ArrayList<>();
        list.add(SettingSensorAdapter.TYPE_EDIT);
        list.add(App.get("Detected Sensors"));
        list.addAll(viewModel.sensors);

        binding.sensorList.setLayoutManager(new AdvancedLinearLayoutManager(this));
        settingSensorAdapter = new SettingSensorAdapter(this, list);
        settingSensorAdapter.setSensorType(viewModel.sensorType);
        binding.sensorList.setAdapter(settingSensorAdapter);

        viewModel.mSensorScanList.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ArrayList<Object> list = new ArrayList<>();
                list.add(SettingSensorAdapter.TYPE_EDIT);
                list.add(App.get("Detected Sensors"));

                try {
                    JSONArray jArray = new JSONArray(s);
                    // An empty array leaves viewModel.sensors untouched, but the list still shows
                    // only the two fixed rows.
                    if (jArray.length() > 0) {
                        viewModel.sensors.clear();
                        for (int i = 0; i < jArray.length(); ++i) {
                            // a broken entry is skipped, the rest of the list is still read
                            try {
                                JSONObject jObject = jArray.getJSONObject(i);
                                if (jObject == null)
                                    continue;
                                int sensorType = jObject.getInt("sensorType");
                                int hwType = jObject.getInt("hwType");
                                int btAddr = jObject.getInt("btAddr");
                                int connectStatus = jObject.getInt("connectStatus");
                                int signal = jObject.getInt("signal");
                                int battery = jObject.getInt("battery");
                                int sensorSwitch = jObject.getInt("sensorSwitch");
                                String name = jObject.getString("name");
                                String btName = jObject.getString("btName");

                                // A sensorSwitch of 1 gives true and 0 gives false; btAddr is kept
                                // as its decimal string, so 4660 becomes "4660".
                                viewModel.sensors.add(new Sensor(sensorSwitch != 0?true:false, name, Sensor.toSensorTypeString(sensorType), "" + btAddr, Sensor.toConnectStatusString(connectStatus), hwType, signal, battery, btName));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        list.addAll(viewModel.sensors);
                    }
                } catch (JSONException e) {
                    // A string that is not a JSON array still reaches swapItems, so the list drops
                    // to the two fixed rows.
                    e.printStackTrace();
                }
                settingSensorAdapter.swapItems(list);
            }
        });

        viewModel.mReqDone.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer cmdId) {
                if(cmdId != null){
                    // The result goes back only after a command 44 completes while isAskToFinish
                    // is set and hasRunningReqs is false; otherwise a later completion is awaited.
                    if(viewModel.isAskToFinish && cmdId == 44){
                        if(!viewModel.hasRunningReqs()){
                            viewModel.isAskToFinish = false;
                            // The returned sensor carries only the typed ID and this screen's
                            // type, encoded under "data" like the input extra.
                            Sensor scannedSensor = new Sensor();
                            scannedSensor.id = viewModel.idTextToSet;
                            scannedSensor.type = viewModel.sensorType.type;
                            setResult(Activity.RESULT_OK, new Intent().putExtra("data",  scannedSensor.encode()));
                            finish();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        showProgressDialog("");

        // Clears earlier results so none show until the next scan arrives.
        viewModel.sensors.clear();

        ArrayList<Object> list = new ArrayList<>();
        list.add(SettingSensorAdapter.TYPE_EDIT);
        list.add(App.get("Detected Sensors"));
        list.addAll(viewModel.sensors);
        settingSensorAdapter.swapItems(list);
        settingSensorAdapter.notifyDataSetChanged();
        // A delay of 0 runs the first poll on the handler's next turn rather than inline.
        viewModel.getHandler().postDelayed(mRunnableGetSensorList, 0);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // The runnable reposts itself, so removing its callbacks here is what stops the polling.
        viewModel.getHandler().removeCallbacks(mRunnableGetSensorList);
    }

    @Override
    protected void setListeners()
    {
        settingSensorAdapter.setOnActionClickListener(new SettingSensorAdapter.OnActionClickListener() {
            @Override
            public void onSensorClick(Sensor sensor) {
                // A null sensor is ignored; otherwise an add request is queued and a sync started.
                if(sensor != null){
                    viewModel.addNewSensorReq(sensor);
                    viewModel.startSyncSettings();
                }
            }

            @Override
            public void onSensorAddClick() {

            }

            @Override
            public void onSensorInput(String idText) {
                // Null or empty ID text is ignored.
                if(idText != null && !idText.isEmpty()) {
                    viewModel.addNewSensorReq(idText);
                    viewModel.startSyncSettings();
                }
            }
        });
    }

    // polls the device for the sensor list of this type every 10 seconds
    private Runnable mRunnableGetSensorList = new Runnable() {
        public void run() {
            // If the base command is null, nothing is queued this round, but the sync and the next
            // poll still happen.
            JSONArray cmd = viewModel.getBaseCmdJsonArray(44, 1, null);
            if(cmd != null){
                cmd.put(0);
                cmd.put(Sensor.toSensorTypeIdx(viewModel.sensorType.type));
                cmd.put(0);
                cmd.put(0);
                cmd.put("");

                // The second command 44 is queued only when addReq accepts the first.
                if(viewModel.addReq(cmd)){
                    JSONArray cmd2 = viewModel.getBaseCmdJsonArray(44, 0, null);
                    if(cmd2 != null){
                        cmd2.put(Sensor.toSensorTypeIdx(viewModel.sensorType.type));
                        cmd2.put(7);
                        viewModel.addReq(cmd2);
                    }
                }
            }

            // Starts a sync every tick, even when neither command was queued.
            viewModel.startSyncSettings(false);
            // Removing before reposting keeps a single pending instance, so a run that overlaps
            // the one posted from onStart cannot start a second chain.
            viewModel.getHandler().removeCallbacks(mRunnableGetSensorList);
            viewModel.getHandler().postDelayed(mRunnableGetSensorList, 10000);
        }
    };
}
