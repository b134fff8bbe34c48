/*
 * Shows and edits one bike's settings: a BikeSetting arrives encoded in the "data" intent extra,
 * is decoded into the view model, and is encoded back into the result when the user presses back.
 * Labels are registered in App under English keys in initText and read back for each row. The GPS
 * and System rows are hidden when the device log state differs from LogStateUtil.STATE_STOP, both
 * at setup and when a cmd 41 reply arrives through the broadcast receiver. The ride configuration,
 * speed priority and overview screens each receive the current setting, and only the speed
 * priority screen's returned values are merged back.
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

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.base.SyncBLEActivity;
import com.lanbeza.active.databinding.ActivitySettingBikeProfileBinding;
import com.lanbeza.active.repo.setting.DeviceRepository;
import com.lanbeza.active.utils.FeatureUtil;
import com.lanbeza.active.utils.LogStateUtil;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.ConfirmDialog;
import com.lanbeza.active.views.dialog.SelectPopupDialog;
import com.lanbeza.active.vm.base.BikeSetting;
import com.lanbeza.active.vm.setting.SettingBikeProfileViewModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class SettingBikeProfileActivity extends Hilt_SettingBikeProfileActivity<ActivitySettingBikeProfileBinding, SettingBikeProfileViewModel> {
    /**
     * Packs the setting as its encoded string under "data". getBikeSettingFromBundle reads that
     * key and onBackPressed writes it back, so callers and this screen share one format.
     */
    public static Intent createIntent(Context context, BikeSetting bikeSetting) {
        return new Intent(context, SettingBikeProfileActivity.class)
                .putExtra("data", bikeSetting.encode());
    }

    @Override
    protected ActivitySettingBikeProfileBinding createViewBinding(LayoutInflater layoutInflater) {
        return ActivitySettingBikeProfileBinding.inflate(layoutInflater);
    }

    @Override
    protected SettingBikeProfileViewModel createViewModel() {
        return new ViewModelProvider(this).get(SettingBikeProfileViewModel.class);
    }

    /**
     * Each call builds a new BikeSetting from the extra, so assigning it to viewModel.bikeSetting
     * replaces any edits already made to the previous object.
     */
    public BikeSetting getBikeSettingFromBundle() {
        return new BikeSetting(getIntent().getStringExtra("data"));
    }

    /**
     * Nothing is set here, so fonts stay as the layout defines them.
     */
    @Override
    protected void initFont() {

    }

    @Override
    protected void initColor() {
        binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    @Override
    protected void initText() {
        // Registers display strings under English keys, which the rows and dialogs below read back
        // with App.get, so renaming a key here means renaming it at every get. Some entries, such
        // as Cycling Type and the GNSS system names, store the key itself rather than a
        // translation.
        App.put("Name", i18N.get("BikeSName"));
        App.put("Cycling Type", "Cycling Type");
        App.put("Ride Configuration", i18N.get("PageNative"));
        App.put("GPS", i18N.get("GPS"));
        App.put("System", i18N.get("GPSSystem"));
        App.put("Speed Priority", i18N.get("F_SpdSource"));
        App.put("Overview", i18N.get("Overview"));

        App.put("Road", i18N.get("Rode"));
        App.put("Indoor", i18N.get("Indoor"));
        App.put("MTB", i18N.get("Mountainbiking"));
        App.put("Gravel", i18N.get("Gravel"));
        App.put("Cyclecross", i18N.get("Cyclecross"));

        App.put("Full GNSS", "Full GNSS");
        App.put("GPS+Glonass", "GPS+Glonass");
        App.put("GPS+Beidou", "GPS+Beidou");
        App.put("GPS+Gal+QZSS", "GPS+Gal+QZSS");

        App.put("Edit activity name", i18N.get("EditActivityName"));
        App.put("Bike Settings", i18N.get("F_Bikesetting"));

        setTitle(App.get("Bike Settings"));

        // The setting is decoded before any row is filled, because the name row reads its name.
        viewModel.bikeSetting = getBikeSettingFromBundle();

        if (viewModel.bikeSetting == null) {
            return;
        }

        //Bike Name
        binding.nameItem.categoryText.setText(App.get("Name"));
        binding.nameItem.valueText.setText(viewModel.bikeSetting.name);
        binding.nameItem.nextIcon.setVisibility(View.VISIBLE);
        binding.nameItem.divider.setVisibility(View.VISIBLE);

        //Cycling type
        binding.cyclingTypeItem.setVisibility(View.GONE);

        //Ride Configuration
        binding.rideConfigurationItem.categoryText.setText(App.get("Ride Configuration"));
        // Ride configuration shows no value text; tapping it opens its own screen instead.
        binding.rideConfigurationItem.valueText.setText("");
        binding.rideConfigurationItem.nextIcon.setVisibility(View.VISIBLE);
        binding.rideConfigurationItem.divider.setVisibility(View.VISIBLE);

        //GPS
        binding.gpsItem.categoryText.setText(App.get("GPS"));
        binding.gpsItem.valueText.setText("");
        // The GPS row shows a toggle in place of a value and arrow; bindGPSItem in onCreate wires
        // that toggle together with the System row.
        binding.gpsItem.valueText.setVisibility(View.GONE);
        binding.gpsItem.nextIcon.setVisibility(View.GONE);
        binding.gpsItem.toggleButton.setVisibility(View.VISIBLE);
        binding.gpsItem.divider.setVisibility(View.VISIBLE);

        //System
        binding.systemItem.categoryText.setText(App.get("System"));
        binding.systemItem.nextIcon.setVisibility(View.VISIBLE);
        binding.systemItem.divider.setVisibility(View.VISIBLE);

        // While the device log state is anything but STATE_STOP, the GPS and System rows are
        // hidden. The receiver shows them again once a cmd 41 reply reports STATE_STOP.
        if (App.getInstance().nowDevLogState != LogStateUtil.STATE_STOP) {
            binding.gpsItem.setVisibility(View.GONE);
            binding.systemItem.setVisibility(View.GONE);
        }

        //Speed Priority
        binding.speedPriorityItem.categoryText.setText(App.get("Speed Priority"));
        binding.speedPriorityItem.nextIcon.setVisibility(View.VISIBLE);
        binding.speedPriorityItem.divider.setVisibility(View.VISIBLE);

        //Overview
        binding.overviewItem.categoryText.setText(App.get("Overview"));
        binding.overviewItem.valueText.setText("");
        binding.overviewItem.nextIcon.setVisibility(View.VISIBLE);
        binding.overviewItem.divider.setVisibility(View.VISIBLE);

        // The support check is a synchronous repository call, so it runs on a background thread.
        // Its result is applied on the UI thread because views may only be changed there. A value
        // above 0 shows the row; 0 or a negative value hides it.
        new Thread(() -> {
            //不支援時移除
            int isSptSpeedPriority = DeviceRepository.getInstance().deviceFeatureSupportSync(FeatureUtil.FeatureType.SpeedPriority);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isSptSpeedPriority > 0) {
                        binding.speedPriorityItem.setVisibility(View.VISIBLE);
                    } else {
                        binding.speedPriorityItem.setVisibility(View.GONE);
                    }
                }
            });
        }).start();
    }


    @Override
    protected void initData() {
        super.initData();

        // Both this method and initText assign the decoded setting, so the view model holds it
        // whichever of the two runs first.
        viewModel.bikeSetting = getBikeSettingFromBundle();
    }

    @Override
    public void onBackPressed() {
        // Hands the possibly edited setting back to the caller as its encoded string under "data"
        // with RESULT_OK. It is set before the default back handling finishes the screen so that
        // the result is delivered.
        Intent intent = new Intent();
        intent.putExtra("data", viewModel.bikeSetting.encode());
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // Registered as not exported, so other apps cannot deliver broadcasts to this receiver.
        ContextCompat.registerReceiver(this, mGattUpdateReceiver, makeGattUpdateIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);

        if (viewModel.bikeSetting != null) {
            bindBikeNameItem(binding.nameItem,
                    viewModel.bikeSetting.bikeNum,
                    new SyncBLEActivity.OnValueChangedListener() {
                        @Override
                        public void onValueChanged(View view, Object value) {
                            viewModel.bikeSetting.name = (String) value;
                            // Persists the new name under a profile key chosen by bikeNum: 0, 1
                            // and 2 map to setting_bike_name_1, _2 and _3, so bikeNum 1 writes
                            // setting_bike_name_2. Any other bikeNum updates only the in-memory
                            // name.
                            switch (viewModel.bikeSetting.bikeNum) {
                                case 0: {
                                    ProfileUtil.getInstance().set("setting_bike_name_1", viewModel.bikeSetting.name);
                                    break;
                                }
                                case 1: {
                                    ProfileUtil.getInstance().set("setting_bike_name_2", viewModel.bikeSetting.name);
                                    break;
                                }
                                case 2: {
                                    ProfileUtil.getInstance().set("setting_bike_name_3", viewModel.bikeSetting.name);
                                    break;
                                }
                            }
                        }
                    }
            );
            bindGPSItem(binding.gpsItem.toggleButton, binding.systemItem, viewModel.bikeSetting.bikeNum);

            // Queues a base command request built from 40, 0 and this bike's number, then starts
            // syncing. Both steps are skipped when no setting is present.
            viewModel.addReq(viewModel.getBaseCmdJsonArray(40, 0, viewModel.bikeSetting.bikeNum));
            viewModel.startSyncSettings();
        }
    }

    @Override
    protected void setListeners() {
        // The cycling type row is hidden in initText, but its listener stays set. A pick stores
        // the localized label itself, so position 2 stores App.get("MTB"), and the stored value
        // depends on the current language.
        binding.cyclingTypeItem.setOnClickListener(view -> {
            ArrayList<String> datas = new ArrayList<>();
            datas.add(App.get("Road"));
            datas.add(App.get("Indoor"));
            datas.add(App.get("MTB"));
            datas.add(App.get("Gravel"));
            datas.add(App.get("Cyclecross"));
            SelectPopupDialog dialog = new SelectPopupDialog(activity);
            dialog.setOnMenuItemClickListener(position -> {
                viewModel.bikeSetting.cyclingType = datas.get(position);
                binding.cyclingTypeItem.valueText.setText(viewModel.bikeSetting.cyclingType);
            });
            dialog.showPopup(datas);
        });
        binding.rideConfigurationItem.setOnClickListener(view -> {
            // While App.nowSyncingFitUploadState is true, a one-button notice is shown in place of
            // the ride configuration screen.
            if (App.getInstance().nowSyncingFitUploadState) {
                ConfirmDialog.showSelfSingle(activity, i18N.get("M_ReadDevice"), i18N.get("B_OK"));
            } else {
                startActivity(SettingBikeRideConfigurationActivity.createIntent(activity, viewModel.bikeSetting));
            }
        });
        binding.speedPriorityItem.setOnClickListener(view -> {
            startActivityForResult(
                    SettingBikeSpeedPriorityActivity.createIntent(activity, viewModel.bikeSetting),
                    (requestCode, resultCode, data) -> {
                        // Any result other than RESULT_OK leaves the setting untouched. Otherwise
                        // only the three speed sources are copied from the returned setting, and
                        // any other field changed on that screen is dropped.
                        if (RESULT_OK != resultCode) return;
                        BikeSetting bikeSetting = new BikeSetting(data.getStringExtra("data"));
                        viewModel.bikeSetting.spdSrc1 = bikeSetting.spdSrc1;
                        viewModel.bikeSetting.spdSrc2 = bikeSetting.spdSrc2;
                        viewModel.bikeSetting.spdSrc3 = bikeSetting.spdSrc3;
                    });
        });
        binding.overviewItem.setOnClickListener(view -> {
            startActivity(SettingBikeOverviewActivity.createIntent(activity, viewModel.bikeSetting, 0));
        });
    }

    /**
     * Matches a single action, the setting command return broadcast that mGattUpdateReceiver
     * handles.
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanbeza.active.SERVICE_SETTING_COMMAND_RETURN");
        return intentFilter;
    }

    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            Log.d("ActivityBase", "mGattUpdateReceiver action: " + action);
            switch (action) {
                case "com.lanbeza.active.SERVICE_SETTING_COMMAND_RETURN": {
                    final String returnDataString = intent.getStringExtra("com.lanbeza.active.SERVICE_STRING_EXTRA_DATA");
                    try {
                        JSONObject returnObj = new JSONObject(returnDataString);
                        Log.d("ActivityBase", "mGattUpdateReceiver returnObj: " + returnDataString);

                        // Only replies carrying cmd 41 and an item field are used. Item is read as
                        // the log state and toggles GPS and System visibility, mirroring the check
                        // in initText. Replies with other commands are only logged.
                        if (returnObj.has("cmd") && returnObj.getInt("cmd") == 41 && returnObj.has("item")) {
                            int state = returnObj.getInt("item");
                            if (state != LogStateUtil.STATE_STOP) {
                                binding.gpsItem.setVisibility(View.GONE);
                                binding.systemItem.setVisibility(View.GONE);
                            } else {
                                binding.gpsItem.setVisibility(View.VISIBLE);
                                binding.systemItem.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is only printed, and row visibility stays as it was.
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    };
}
