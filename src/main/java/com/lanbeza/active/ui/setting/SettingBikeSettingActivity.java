/*
 * Shows and edits the bike settings stored on a connected device, and picks one of two layouts by
 * how many bikes the device supports. onCreate asks DeviceRepository for the bike-setting support
 * level on a worker thread, and checkSptBikeSettingMode then acts on it on the UI thread. Level 0
 * closes the screen. Level 2 builds a three-row adapter list and queues command 31 and 45
 * requests. Level 1 registers mGattUpdateReceiver, whose replies each store a value in the view
 * model, request the next value and redraw the two-row layout built by setOldBikeView. Bike names
 * are shared with other screens through the ProfileUtil keys setting_bike_name_1 to
 * setting_bike_name_3, which onResume and the result callbacks read back.
 */
package com.lanbeza.active.ui.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.base.SyncBLEViewModel;
import com.lanbeza.active.databinding.ActivitySettingBikeSettingBinding;
import com.lanbeza.active.repo.setting.DeviceRepository;
import com.lanbeza.active.ui.setting.adapter.SettingBikeSettingAdapter;
import com.lanbeza.active.ui.setting.adapter.item.SettingBikeOldSettingItem;
import com.lanbeza.active.ui.setting.adapter.item.SettingBikeSettingItem;
import com.lanbeza.active.utils.AppUnitUtil;
import com.lanbeza.active.utils.FeatureUtil;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.InputDialog;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.lanbeza.active.vm.base.BikeSetting;
import com.lanbeza.active.vm.setting.SettingBikeSettingViewModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import dagger.hilt.android.AndroidEntryPoint;
import timber.log.Timber;

/**
 * Hilt injects through the generated base class, which also supplies the binding, viewModel and
 * activity members used throughout.
 */
@AndroidEntryPoint
public class SettingBikeSettingActivity extends Hilt_SettingBikeSettingActivity<ActivitySettingBikeSettingBinding, SettingBikeSettingViewModel> {

    /**
     * Built only for the three-bike list and null on the other paths, so the result callbacks and
     * onResume check it for null before use.
     */
    private SettingBikeSettingAdapter settingBikeSettingAdapter;
    /**
     * Support level from DeviceRepository: 0 means no bike settings, 1 the two-bike layout and 2
     * the three-bike list, as checkSptBikeSettingMode branches on it. It is written on the worker
     * thread and read on the UI thread only after that thread posts its callback, so it stays 0
     * until then.
     */
    private int isSptBikeSetting;

    @Override
    protected ActivitySettingBikeSettingBinding createViewBinding(LayoutInflater layoutInflater) {
        return ActivitySettingBikeSettingBinding.inflate(layoutInflater);
    }

    @Override
    protected SettingBikeSettingViewModel createViewModel() {
        // Scoped to this activity, so the same view model instance, with its bikeSettings,
        // openBikeNum and queued requests, survives configuration changes.
        return new ViewModelProvider(this).get(SettingBikeSettingViewModel.class);
    }

    @Override
    protected void initText() {
        // Stores the translated title under a fixed key in App, then reads it back for the title.
        App.put("Bike Settings", i18N.get("F_Bikesetting"));
        setTitle(App.get("Bike Settings"));
    }

    @Override
    protected void initColor() {
        binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    @Override
    protected void initFont() {
    }

    @Override
    protected void setListeners() {

    }

    /**
     * Takes no extras because the support level is looked up each time the screen opens.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, SettingBikeSettingActivity.class);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // The support query is synchronous, so it runs off the UI thread. Its result is applied
        // back on the UI thread because checkSptBikeSettingMode touches views and may finish the
        // activity.
        Thread checkBikeTypeThread = new Thread(() -> {
            isSptBikeSetting = DeviceRepository.getInstance().deviceFeatureSupportSync(FeatureUtil.FeatureType.BikeSetting);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    checkSptBikeSettingMode();
                }
            });
        });
        checkBikeTypeThread.start();

        // Assigned before onCreate returns, and the posted support check cannot run until then, so
        // rows built later by setOldBikeView receive a non-null listener.
        mOnSettingClickListener = new SettingBikeSettingAdapter.OnSettingClickListener() {
        @Override
        public void onOverviewClick(BikeSetting data, int position) {
            // Requests trip data from the device, then opens the overview with this bike and its
            // row position.
            viewModel.getBikeTripFromDevice();
            startActivity(SettingBikeOverviewActivity.createIntent(activity, data , position));
        }

        @Override
        public void onPeripheralsClick(BikeSetting data, int position) {
            // Sensor data is requested only when the clicked row is the active bike; other rows
            // open with the data they already hold.
            if (position == viewModel.openBikeNum)
                viewModel.getBikeSensorFromDevice();

            startActivity(SettingBikePeripheralsActivity.createIntent(activity, data));
        }

        @Override
        public void onSpeedClick(BikeSetting data, int position) {
            // Stores the row index as the bike number, so the result callback below addresses the
            // same bike in its command.
            data.bikeNum = position;
            Log.d("ActivityBase", "mGattUpdateReceiver action: bikeNum =" + position + ", viewModel.openBikeNum :" + viewModel.openBikeNum);
            startActivityForResult(SettingBikeSpeedPriorityActivity.createIntent(activity, data), (requestCode, resultCode, intent) -> {
                // A cancelled result leaves the speed priority unchanged.
                if (RESULT_OK != resultCode) {
                    return;
                }

                data.speedPriority = intent.getStringExtra("data");

                // The row refresh and the command 31 re-read with extra (0, bikeNum) happen only
                // when the adapter list exists; without it, the new priority is kept only on data.
                if (settingBikeSettingAdapter != null) {
                    settingBikeSettingAdapter.notifyItem(data);
                    viewModel.addReq(viewModel.getBaseCmdJsonArray(31, 0, new SyncBLEViewModel.BikeCmdExtra(0, data.bikeNum)));
                    viewModel.startSyncSettings();
                }
            });
        }

        @Override
        public void onSwitchOpen(int position, boolean isOpen) {

            // Only two bikes take part here. Switching a row on makes it active, and switching one
            // off makes the other active: switching off row 1 sets openBikeNum to 0, and switching
            // off row 0 sets it to 1. The rows are redrawn before the change is sent to the
            // device.
            if (isOpen) {
                viewModel.openBikeNum = position;
            } else {
                viewModel.openBikeNum = position == 0 ? 1 : 0;
            }

            setOldBikeView();
            viewModel.setBikeActive();
        }

        @Override
        public void onWeightClick(BikeSetting data, int weight) {
            new InputDialog(activity)
                .setTitle(i18N.get("BikeWeight"))
                .setDefaultInput(String.valueOf(weight))
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setOnInputConfirmListener(input -> {
                    // Empty input cancels the change. Otherwise the number is written to the view
                    // model's entry at data.bikeNum, the rows are redrawn from that entry, and the
                    // same entry is sent to the device.
                    if (input.isEmpty()) return;
                    viewModel.bikeSettings.get(data.bikeNum).weight = Integer.valueOf(input);

                    setOldBikeView();
                    sendCmdWeight(viewModel.bikeSettings.get(data.bikeNum));
                }).show();
        }

        @Override
        public void onWheelClick(BikeSetting data, int wheel) {
            new InputDialog(activity)
                .setTitle(i18N.get("BikeWheel"))
                .setDefaultInput(String.valueOf(wheel))
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setOnInputConfirmListener(input -> {
                    // Same flow as the weight dialog, applied to the wheel value.
                    if (input.isEmpty()) return;
                    viewModel.bikeSettings.get(data.bikeNum).wheel = Integer.valueOf(input);

                    setOldBikeView();
                    sendCmdWheel(viewModel.bikeSettings.get(data.bikeNum));
                }).show();
        }
          };
    }

    /**
     * Applies the support level on the UI thread after saving it under setting_bike_type. Only
     * level 2 fills the local list, so the adapter setup below runs for that level alone. Level 0
     * finishes the screen, level 1 starts the receiver chain, and any other value does nothing
     * further.
     */
    final void checkSptBikeSettingMode(){
        // 檢查 bike support 類型  1. isSptBikeSetting == 0 則是 Ex: Rider 405-> 單車功能都不支援 2. isSptBikeSetting == 1 則是 Ex: Rider 420-> 支援兩台, 3. isSptBikeSetting == 2 則是 Ex: Rider 750-> 支援 3台
        ArrayList<BikeSetting> bikeSettings = new ArrayList<>();

        ProfileUtil.getInstance().set("setting_bike_type", isSptBikeSetting);
            switch (isSptBikeSetting) {
            case 0:
                Timber.tag("ActivityBase").d("checkSptBikeSettingMode: 0: 不支援 Ex: Rider 405");
                // Closing the screen leaves the list empty, so the setup below is skipped.
                finish();
                break;
                case 2:
                    Timber.tag("ActivityBase").d("checkSptBikeSettingMode: 2: 支援新機種(3台 Bike)  Ex: Rider 750");
                    // The entries are added in row order 0 to 2, and that row index is what the
                    // name and speed-source observers and the stored name keys use.
                    bikeSettings.add(new BikeSetting(R.drawable.meter_button_b_1_road, "", "Road", 0));
                    bikeSettings.add(new BikeSetting(R.drawable.meter_button_b_2_road, "", "Indoor", 1));
                    bikeSettings.add(new BikeSetting(R.drawable.meter_button_b_3_road, "", "Road", 2));
                    break;
                case 1:
                    Timber.tag("ActivityBase").d("checkSptBikeSettingMode: 1: 支援舊機種(2台 Bike) Ex: Rider 420");

                    // Level 1 leaves the list empty and drives the two-bike layout through
                    // broadcast replies instead.
                    initBikeData();
                    break;
        }

        if (bikeSettings.size() > 0) {
            binding.bikeSettingList.setLayoutManager(new AdvancedLinearLayoutManager(this));
            settingBikeSettingAdapter = new SettingBikeSettingAdapter(activity, bikeSettings);
            binding.bikeSettingList.setAdapter(settingBikeSettingAdapter);

            // On any return from the profile screen, stored names 1 to 3 are reapplied to rows 0
            // to 2, so a name saved there shows at once. Only on RESULT_OK is the returned data
            // turned into a BikeSetting, its three speed sources copied to the row, and that
            // bike's command 31 data re-read.
            settingBikeSettingAdapter.setOnActionClickListener((settingItem) -> {
                startActivityForResult(SettingBikeProfileActivity.createIntent(activity, settingItem), (requestCode, resultCode, intent) -> {

                    if (!TextUtils.isEmpty(ProfileUtil.getInstance().getPrefString("setting_bike_name_1"))) {
                        if (settingBikeSettingAdapter != null) {
                            settingBikeSettingAdapter.getItem(0).name = ProfileUtil.getInstance().getPrefString("setting_bike_name_1");
                            settingBikeSettingAdapter.notifyItem(settingBikeSettingAdapter.getItem(0));
                        }
                    }
                    if (!TextUtils.isEmpty(ProfileUtil.getInstance().getPrefString("setting_bike_name_2"))) {
                        if (settingBikeSettingAdapter != null) {
                            settingBikeSettingAdapter.getItem(1).name = ProfileUtil.getInstance().getPrefString("setting_bike_name_2");
                            settingBikeSettingAdapter.notifyItem(settingBikeSettingAdapter.getItem(1));
                        }
                    }
                    if (!TextUtils.isEmpty(ProfileUtil.getInstance().getPrefString("setting_bike_name_3"))) {
                        if (settingBikeSettingAdapter != null) {
                            settingBikeSettingAdapter.getItem(2).name = ProfileUtil.getInstance().getPrefString("setting_bike_name_3");
                            settingBikeSettingAdapter.notifyItem(settingBikeSettingAdapter.getItem(2));
                        }
                    }
                    if (RESULT_OK == resultCode) {
                        BikeSetting bs = new BikeSetting(intent.getStringExtra("data"));
                        settingItem.spdSrc1 = bs.spdSrc1;
                        settingItem.spdSrc2 = bs.spdSrc2;
                        settingItem.spdSrc3 = bs.spdSrc3;

                        viewModel.addReq(viewModel.getBaseCmdJsonArray(31, 0, new SyncBLEViewModel.BikeCmdExtra(0, settingItem.bikeNum)));
                        viewModel.startSyncSettings();
                    }
                });
            });

            // Runs as each row is bound. It observes that position's name and speed-source
            // LiveData with this activity as owner, so the updates stop when the activity is
            // destroyed.
            settingBikeSettingAdapter.setOnViewSetListener(new SettingBikeSettingAdapter.OnViewSetListener() {
                @Override
                public void onViewSet(int position, int viewType, SettingBikeSettingItem itemView) {
                    viewModel.getBikeNameLiveData(position).observe((LifecycleOwner) activity, new Observer<String>() {
                        @Override
                        public void onChanged(String s) {
                            // Each name is written to the row text, the adapter item and the
                            // profile key for position plus one; for example, position 2 goes to
                            // setting_bike_name_3. Positions above 2 are shown but not stored.
                            itemView.binding.nameText.setText(s);

                            settingBikeSettingAdapter.getItem(position).name = s;

                            // 記住各台單車的名稱
                            switch (position) {
                                case 0:
                                    ProfileUtil.getInstance().set("setting_bike_name_1", s);
                                    break;
                                case 1:
                                    ProfileUtil.getInstance().set("setting_bike_name_2", s);
                                    break;
                                case 2:
                                    ProfileUtil.getInstance().set("setting_bike_name_3", s);
                                    break;
                            }
                        }
                    });

                    viewModel.getBikeSPDSrcLiveData(position).observe((LifecycleOwner) activity, new Observer<ArrayList<Integer>>() {
                        @Override
                        public void onChanged(ArrayList<Integer> value) {
                            // The value list must hold at least three entries, and bikeSettings
                            // must have an entry at this position, because both the adapter item
                            // and the view model copy receive the same three sources.
                            settingBikeSettingAdapter.getItem(position).spdSrc1 = value.get(0);
                            settingBikeSettingAdapter.getItem(position).spdSrc2 = value.get(1);
                            settingBikeSettingAdapter.getItem(position).spdSrc3 = value.get(2);

                            viewModel.bikeSettings.get(position).spdSrc1 = value.get(0);
                            viewModel.bikeSettings.get(position).spdSrc2 = value.get(1);
                            viewModel.bikeSettings.get(position).spdSrc3 = value.get(2);
                        }
                    });
                }
            });
            // When a first name was stored earlier and the saved type reads "2", the stored names
            // are shown at once and only the extra-0 command 31 data is re-read for each bike.
            // Otherwise each bike is queued with extra 5 and then extra 0, followed by one command
            // 45 odometer read.
            if (!TextUtils.isEmpty(ProfileUtil.getInstance().getPrefString("setting_bike_name_1")) && ProfileUtil.getInstance().getPrefString("setting_bike_type").equals("2")) {
                // This code already runs on the UI thread, so runOnUiThread executes the renaming
                // immediately rather than later.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        settingBikeSettingAdapter.getItem(0).name = ProfileUtil.getInstance().getPrefString("setting_bike_name_1");
                        settingBikeSettingAdapter.getItem(1).name = ProfileUtil.getInstance().getPrefString("setting_bike_name_2");
                        settingBikeSettingAdapter.getItem(2).name = ProfileUtil.getInstance().getPrefString("setting_bike_name_3");
                        settingBikeSettingAdapter.notifyDataSetChanged();
                    }
                });
                for (BikeSetting item : bikeSettings) {
                    viewModel.addReq(viewModel.getBaseCmdJsonArray(31, 0, new SyncBLEViewModel.BikeCmdExtra(0, item.bikeNum)));
                }
            } else {
                for (BikeSetting item : bikeSettings) {
                    // The extra-5 request is queued before the extra-0 one for each bike, and only
                    // when the level is at least 2.
                    if (isSptBikeSetting >= 2) {
                        viewModel.addReq(viewModel.getBaseCmdJsonArray(31, 0, new SyncBLEViewModel.BikeCmdExtra(5, item.bikeNum)));
                    }

                    viewModel.addReq(viewModel.getBaseCmdJsonArray(31, 0, new SyncBLEViewModel.BikeCmdExtra(0, item.bikeNum)));
                }

                // 45: CMD_BIKE_ODO
                viewModel.addReq(viewModel.getBaseCmdJsonArray(45, 0, null));
                Timber.tag("ActivityBase").d("mGattUpdateReceiver CMD_BIKE_ODO SYNC_CMD_TYPE_GET");
            }

            // Nothing is sent while addReq queues requests; the queued requests go out here, in
            // the order added.
            viewModel.startSyncSettings();
        }
    }

    /**
     * The receiver is registered before the first request, so the active-bike reply cannot be
     * missed, and it is non-exported, so only this app's broadcasts reach it. The active-bike
     * request starts the reply chain handled in mGattUpdateReceiver.
     */
    private void initBikeData() {
        ContextCompat.registerReceiver(this, mGattUpdateReceiver, makeGattUpdateIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);

        viewModel.getBikeActiveFromDevice();
    }

    private void initList() {
        ArrayList<BikeSetting> BikeSettings = new ArrayList<>();
        binding.bikeSettingList.setLayoutManager(new AdvancedLinearLayoutManager(this));
        settingBikeSettingAdapter = new SettingBikeSettingAdapter(this, BikeSettings);
        binding.bikeSettingList.setAdapter(settingBikeSettingAdapter);
    }

    /**
     * Set in onCreate, and every two-bike row built by setOldBikeView receives this same instance.
     */
    private SettingBikeSettingAdapter.OnSettingClickListener mOnSettingClickListener;


    private void sendCmdWheel(BikeSetting data) {
        viewModel.setBikeWheel(data);
    }

    private void sendCmdWeight(BikeSetting data) {
        viewModel.setBikeWeight(data);
    }

    /**
     * Rebuilds the two-bike layout from scratch: it hides the adapter list, removes the old rows,
     * and adds one row for each of bikeSettings entries 0 and 1, marking as on the one equal to
     * openBikeNum. bikeSettings must already hold at least two entries. It runs after device
     * replies and after each local change, so the rows show the current view model values.
     */
    private void setOldBikeView() {
        binding.bikeSettingList.setVisibility(View.GONE);
        binding.bikeSettingOldView.setVisibility(View.VISIBLE);
        binding.bikeSettingOldAddView.removeAllViews();

        for (int i = 0; i < 2; i++) {
            SettingBikeOldSettingItem settingItem = new SettingBikeOldSettingItem(this, mOnSettingClickListener);
            BikeSetting bikeSetting = viewModel.bikeSettings.get(i);
            settingItem.setBikeSetting(i, bikeSetting, viewModel.openBikeNum == i ? true : false, bikeSetting.wheel, bikeSetting.weight);
            binding.bikeSettingOldAddView.addView(settingItem);
        }

        // The odometer line shows odoMetric with the km text or odoImperial with the mi text,
        // depending on the app unit; for example, odoMetric 1200 shows as 1200 followed by the km
        // text.
        binding.totalItem.categoryText.setText(i18N.get("Bike") + "1+2");
        binding.countItem.categoryText.setText(i18N.get("BikeODO"));
        binding.countItem.valueText.setTextColor(getResources().getColor(R.color.light_grey_text));

        if (AppUnitUtil.isAppUnitMetric())
            binding.countItem.valueText.setText(viewModel.odoMetric + i18N.get("km"));
        else
            binding.countItem.valueText.setText(viewModel.odoImperial + i18N.get("mi"));

        binding.countItem.divider.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(ProfileUtil.getInstance().getPrefString("setting_bike_name_1"))) {
            if (settingBikeSettingAdapter != null) {
                settingBikeSettingAdapter.getItem(0).name = ProfileUtil.getInstance().getPrefString("setting_bike_name_1");
                settingBikeSettingAdapter.notifyItem(settingBikeSettingAdapter.getItem(0));
            }
        }
        if (!TextUtils.isEmpty(ProfileUtil.getInstance().getPrefString("setting_bike_name_2"))) {
            if (settingBikeSettingAdapter != null) {
                settingBikeSettingAdapter.getItem(1).name = ProfileUtil.getInstance().getPrefString("setting_bike_name_2");
                settingBikeSettingAdapter.notifyItem(settingBikeSettingAdapter.getItem(1));
            }
        }
        if (!TextUtils.isEmpty(ProfileUtil.getInstance().getPrefString("setting_bike_name_3"))) {
            if (settingBikeSettingAdapter != null) {
                settingBikeSettingAdapter.getItem(2).name = ProfileUtil.getInstance().getPrefString("setting_bike_name_3");
                settingBikeSettingAdapter.notifyItem(settingBikeSettingAdapter.getItem(2));
            }
        }

        if (settingBikeSettingAdapter != null) {
            settingBikeSettingAdapter.notifyDataSetChanged();
            viewModel.mBike1Name.setValue(ProfileUtil.getInstance().getPrefString("setting_bike_name_1"));
            viewModel.mBike2Name.setValue(ProfileUtil.getInstance().getPrefString("setting_bike_name_2"));
            viewModel.mBike3Name.setValue(ProfileUtil.getInstance().getPrefString("setting_bike_name_3"));
        }
    }

    /**
     * Handles device replies on the two-bike level. Each reply is a JSON string whose cmd is 31,
     * with an item field, or 45 for the odometer. Most replies store a value and request the next
     * one, giving the order active bike (item 3), wheel (item 2), weight (item 1), odometer (45)
     * and then trip, with the rows redrawn along the way.
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            switch (action) {
                case "com.lanbeza.active.SERVICE_SETTING_COMMAND_RETURN":
                    String strData = intent.getStringExtra("com.lanbeza.active.SERVICE_STRING_EXTRA_DATA");
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(strData);
                        if (jsonObject.has("cmd")) {
                            int cmd = jsonObject.getInt("cmd");
                            switch (cmd) {
                                // 31: bike settings
                                case 31:
                                    if (jsonObject.has("item")) {
                                        int item = jsonObject.getInt("item");
                                        switch (item) {
                                            case 0:
                                                // Speed priorities are stored only on level 1, and
                                                // bikeNum must be a valid index into bikeSettings
                                                // here.
                                                if (isSptBikeSetting == 1) {
                                                    if (jsonObject.has("bikeNum")) {
                                                        int bikeNum = jsonObject.getInt("bikeNum");
                                                        viewModel.bikeSettings.get(bikeNum).spdSrc1 = jsonObject.getInt("spdPriority1");
                                                        viewModel.bikeSettings.get(bikeNum).spdSrc2 = jsonObject.getInt("spdPriority2");
                                                        viewModel.bikeSettings.get(bikeNum).spdSrc3 = jsonObject.getInt("spdPriority3");
                                                    }
                                                }
                                                break;
                                            case 1:
                                                if (jsonObject.has("bikeNum")) {
                                                    // viewModel.weight always takes the metric value,
                                                    // while the per-bike weight follows the app unit;
                                                    // with imperial units, the bike stores
                                                    // weightImperial. A bike number outside bikeSettings
                                                    // skips the store, but the odometer request still
                                                    // follows.
                                                    viewModel.weight = jsonObject.getInt("weightMetric");
                                                    int openBike = jsonObject.getInt("bikeNum");

                                                    if (isSptBikeSetting == 1) {
                                                        // 依 APP 單位取得重量
                                                        int weight = 0;
                                                        if (AppUnitUtil.isAppUnitMetric())
                                                            weight = jsonObject.getInt("weightMetric");
                                                        else
                                                            weight = jsonObject.getInt("weightImperial");
                                                        // 設定到單車設定
                                                        if (openBike < viewModel.bikeSettings.size())
                                                            viewModel.bikeSettings.get(openBike).weight = weight;
                                                        viewModel.getBikeOdoFromDevice();
                                                    }
                                                }
                                                break;
                                            case 2:
                                                if (jsonObject.has("bikeNum")) {
                                                    int bikeNum = jsonObject.getInt("bikeNum");

                                                    // The wheel is stored as the metric value only. An
                                                    // out-of-range bike number skips the store but still
                                                    // moves on to the weight request.
                                                    if (bikeNum < viewModel.bikeSettings.size())
                                                        viewModel.bikeSettings.get(bikeNum).wheel = jsonObject.getInt("wheelMetric");

                                                    viewModel.getBikeWeightFromDevice();
                                                }

                                                // Only level 1 redraws here, since setOldBikeView
                                                // needs the two bikeSettings entries that this level
                                                // fills.
                                                if (isSptBikeSetting == 1)
                                                    setOldBikeView();

                                                break;
                                            case 3:
                                                // A reply without bikeNum asks again for the active
                                                // bike, so the chain restarts until the device names
                                                // one.
                                                if (jsonObject.has("bikeNum")) {
                                                    viewModel.openBikeNum = jsonObject.getInt("bikeNum");
                                                    viewModel.getBikeWheelFromDevice();
                                                    setOldBikeView();
                                                } else {
                                                    viewModel.getBikeActiveFromDevice();
                                                }
                                                break;
                                        }
                                    }
                                    break;
                                // 45: bike odometer
                                case 45:
                                    Log.d("ActivityBase", "mGattUpdateReceiver CMD_BIKE_ODO " + jsonObject);

                                    // Odometer replies without odoMetric are ignored. Otherwise
                                    // both unit values are stored for setOldBikeView to choose
                                    // from, trip data is requested, and the rows are redrawn.
                                    if (jsonObject.has("odoMetric")) {
                                        viewModel.odoMetric = jsonObject.getInt("odoMetric");
                                        viewModel.odoImperial = jsonObject.getInt("odoImperial");
                                        viewModel.getBikeTripFromDevice();
                                        setOldBikeView();
                                    }


                                    break;
                            }
                        }
                    } catch (JSONException e) {
                        // Malformed JSON or a missing field ends the handling of this one reply;
                        // later replies are still processed.
                        e.printStackTrace();
                    }

                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws when the receiver was never registered, which happens on
        // levels 0 and 2 because only initBikeData registers it, and the catch absorbs that.
        try {
            if (mGattUpdateReceiver != null)
                unregisterReceiver(mGattUpdateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches only the settings command return action that mGattUpdateReceiver switches on.
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanbeza.active.SERVICE_SETTING_COMMAND_RETURN");
        return intentFilter;
    }
}
