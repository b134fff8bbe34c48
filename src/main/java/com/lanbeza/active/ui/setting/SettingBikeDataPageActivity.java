/*
 * Lists a bike's data pages and lets the user open or switch each one. The grid mode and bike
 * number come from intent extras into the view model, which fetches page JSON through getPageData
 * in onCreate and again in every onResume. The LiveData observer rebuilds the adapter from that
 * array, building mode-specific grid items and numbering Meter and Lap pages separately. Item
 * clicks open SettingDataPageActivity, and switch changes go back to the view model as 1 or 0. A
 * view-model BLE receiver and a local disconnect receiver are registered in onCreate and both are
 * released in onDestroy.
 */
package com.lanbeza.active.ui.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivitySettingBikeDataPageBinding;
import com.lanbeza.active.ui.setting.adapter.SettingBikeDataPageAdapter;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.lanbeza.active.vm.base.SettingGridData;
import com.lanbeza.active.vm.base.SettingType2GridData;
import com.lanbeza.active.vm.base.SettingType3GridData;
import com.lanbeza.active.vm.setting.SettingBikeDataPageViewModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class SettingBikeDataPageActivity extends Hilt_SettingBikeDataPageActivity<ActivitySettingBikeDataPageBinding, SettingBikeDataPageViewModel> {

    /**
     * Created in onCreate with an empty list and refilled on each LiveData change.
     */
    private SettingBikeDataPageAdapter adapter;

    /**
     * Defaults the bike number to 0.
     */
    public static Intent createIntent(Context packageContext, Integer gridSettingMode) {
        return createIntent(packageContext, gridSettingMode, 0);
    }
    public static Intent createIntent(Context packageContext, Integer gridSettingMode, Integer bikeNo) {
        Intent intent = new Intent(packageContext, SettingBikeDataPageActivity.class);
        intent.putExtra("gridSettingMode", gridSettingMode);
        intent.putExtra("bikeNo", bikeNo);
        return intent;
    }

    @NonNull
    @Override
    protected ActivitySettingBikeDataPageBinding createViewBinding(@NonNull LayoutInflater inflater) {
        return ActivitySettingBikeDataPageBinding.inflate(inflater);
    }

    @NonNull
    @Override
    protected SettingBikeDataPageViewModel createViewModel() {
        return new ViewModelProvider(this).get(SettingBikeDataPageViewModel.class);
    }

    @Override
    protected void initColor() {
        binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    @Override
    protected void initFont() {

    }

    @Override
    protected void initText() {
        // Several keys map to their own English text, and "Page" is later used as a format
        // pattern.
        App.put("Data Page", "Data Page");
        App.put("Page", i18N.get("Page"));
        App.put("Lap", "Lap");
        App.put("Cycling Dynamic", "Cycling Dynamic");
        App.put("Map", i18N.get("Grid_Setting_Map"));
        App.put("Route", i18N.get("FollowTrack"));
        App.put("Altitude/Climb Challenge", i18N.get("Altitude"));
        App.put("Workout", i18N.get("Workout"));
        App.put("Trainer Control", "Trainer Control");
        App.put("Group Ride", "Group Ride");
        App.put("When related functions activated", "When related functions activated");

        setTitle(i18N.get("F_GridSetting"));
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // A missing extra gives 0, while the observer builds grid items only for modes 2 and 3.
        viewModel.gridSettingMode = getIntent().getIntExtra("gridSettingMode", 0);
        viewModel.bikeNo = getIntent().getIntExtra("bikeNo", 0);

        viewModel.registerBLEReceiver(this);

        binding.dataPageSettingList.setLayoutManager(new AdvancedLinearLayoutManager(this));
        adapter = new SettingBikeDataPageAdapter(this, new ArrayList<>());
        binding.dataPageSettingList.setAdapter(adapter);

        adapter.setOnActionClickListener(new SettingBikeDataPageAdapter.OnActionClickListener() {
            @Override
            public void onDataPageItemClick(SettingGridData data) {
                Intent intent = SettingDataPageActivity.createIntent(activity, data);
                startActivity(intent);
            }
            @Override
            public void onDataPageItemSwitchChecked(SettingGridData data, Boolean isChecked) {
                // The view model receives the switch state as 1 for on and 0 for off.
                viewModel.updatePageDataSwitch(data, isChecked ? 1 : 0);
            }
        });

        viewModel.getDataPagesLiveData().observe(this, new Observer<JSONArray>() {
            @Override
            public void onChanged(JSONArray jsonArray) {
                // The list is cleared first, so that each refresh replaces the items rather than
                // appending to them.
                adapter.clearItems();
                try {
                    // Meter and Lap pages keep separate zero-based counters, and titles use the
                    // count after increment. For types Meter, Lap, Meter this gives page numbers
                    // 0, 0 and 1, with titles from "Page" formatted with "1", then "Lap1", then
                    // "Page" formatted with "2".
                    Integer meterCount = 0;
                    Integer lapCount = 0;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        SettingType2GridData gridData = null;

                        if (viewModel.gridSettingMode == 3) {
                            // Mode 3 items also receive the bike number and their position i in
                            // the array.
                            gridData = new SettingType3GridData(jsonObject, viewModel.bikeNo, i);
                        } else if (viewModel.gridSettingMode == 2) {
                            gridData = new SettingType2GridData(jsonObject);
                        }

                        switch (gridData.type) {
                            case Meter:
                                gridData.pageNumber = meterCount;
                                meterCount += 1;
                                gridData.title = String.format(App.get("Page"), String.valueOf(meterCount));
                                break;
                            case Lap:
                                gridData.pageNumber = lapCount;
                                lapCount += 1;
                                // No separator is inserted, so the title reads like "Lap2".
                                gridData.title = App.get("Lap") + String.valueOf(lapCount);
                                break;
                            case FollowTrack:
                                gridData.title = App.get("Route");
                                break;
                            case Altitude:
                                gridData.title = App.get("Altitude/Climb Challenge");
                                break;
                            case Map:
                                gridData.title = App.get("Map");
                                break;
                            case Workout:
                                gridData.title = App.get("Workout");
                                break;
                            // Types without a case keep their position in the list but show the
                            // title "unknown".
                            default:
                                gridData.title = "unknown";
                                break;
                        }

                        adapter.addItem(gridData);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                adapter.notifyDataSetChanged();
            }
        });
        viewModel.getPageData();

        // RECEIVER_NOT_EXPORTED stops other apps from delivering broadcasts to this receiver.
        ContextCompat.registerReceiver(this, mGattUpdateReceiver, makeGattUpdateIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.unregisterBLEReceiver(this);
        // Releases both receivers registered in onCreate, in the same pairing.
        unregisterReceiver(mGattUpdateReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.getPageData();
    }

    /**
     * On a peripheral-disconnect broadcast, this leaves the page and returns to SettingActivity.
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals("com.lanbeza.active.ACTION_DISCONNECTED_PERIPHERAL")) {
                Intent intent2 = new Intent(context, SettingActivity.class);
                // NEW_TASK together with CLEAR_TASK discards the current back stack, so
                // SettingActivity starts as the only activity in a fresh task.
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent2);
            }
        }
    };

    /**
     * Matches only the disconnect action that the receiver checks for.
     */
    private IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanbeza.active.ACTION_DISCONNECTED_PERIPHERAL");
        return intentFilter;
    }

    @Override
    protected void setListeners() {

    }
}
