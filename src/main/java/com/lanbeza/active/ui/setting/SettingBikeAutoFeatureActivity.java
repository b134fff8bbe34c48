/*
 * Shows the automatic-feature settings for one bike, whose BikeSetting arrives as an encoded
 * string in the "data" extra and is decoded into viewModel.bikeSetting by initData. initText
 * labels the rows, hides the ones not offered, and asks DeviceRepository on a background thread
 * whether the device supports AutoLap. It then switches to the UI thread to either reveal the
 * three lap rows and queue command 28, or hide them. onCreate binds the smart-pause and auto-lap
 * toggles and queues command 27 before starting a settings sync. The support callback reads
 * viewModel.bikeSetting, so that field must already be set when the callback runs.
 */
package com.lanbeza.active.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivitySettingBikeAutoFeatureBinding;
import com.lanbeza.active.repo.setting.DeviceRepository;
import com.lanbeza.active.utils.FeatureUtil;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.IntegerSelectDialog;
import com.lanbeza.active.vm.base.BikeSetting;
import com.lanbeza.active.vm.setting.SettingBikeAutoFeatureViewModel;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class SettingBikeAutoFeatureActivity extends Hilt_SettingBikeAutoFeatureActivity<ActivitySettingBikeAutoFeatureBinding, SettingBikeAutoFeatureViewModel> {

    /**
     * Holds the AutoLap support level from DeviceRepository. It is written on the background
     * thread and read only inside the runOnUiThread block posted after that write. It stays 0
     * until the query returns, and 0 counts as unsupported.
     */
    private int devSptAutoLap = 0;

    /**
     * Stores the setting as its encode() string under "data", which getBikeSettingFromBundle turns
     * back into a BikeSetting.
     */
    public static Intent createIntent(Context context, BikeSetting bikeSetting) {
        return new Intent(context, SettingBikeAutoFeatureActivity.class)
            .putExtra("data", bikeSetting.encode());
    }

    @NonNull
    @Override
    protected ActivitySettingBikeAutoFeatureBinding createViewBinding(@NonNull LayoutInflater inflater) {
        return ActivitySettingBikeAutoFeatureBinding.inflate(inflater);
    }

    @NonNull
    @Override
    protected SettingBikeAutoFeatureViewModel createViewModel() {
        return new ViewModelProvider(this).get(SettingBikeAutoFeatureViewModel.class);
    }

    @Override
    protected void initColor() {
        binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    @Override
    protected void initFont() {}

    @Override
    protected void initText() {
        // Registers display strings in App under English keys, which later App.get calls read.
        // Keys mapped to a literal, such as "Auto Workout Lap", always show that English text.
        App.put("Auto Feature", i18N.get("T_AutoFeatures"));
        App.put("Auto Lap", i18N.get("Autolap"));
        App.put("Lap By", i18N.get("Lapby"));
        App.put("Distance", i18N.get("Distance"));
        App.put("Auto Workout Lap", "Auto Workout Lap");
        App.put("Smart Pause", i18N.get("SmartPause"));
        App.put("Auto Pause Speed", "Auto Pause Speed");
        App.put("Climb Challenge Page", "Climb Challenge Page");
        App.put("Map Page", "Map Page");

        setTitle(i18N.get("T_AutoFeatures"));

        // The support query runs off the UI thread, and its result is applied inside runOnUiThread
        // because views may only be changed on the UI thread.
        runOnBgThread(new Runnable() {
            @Override
            public void run() {
                devSptAutoLap = DeviceRepository.getInstance().deviceFeatureSupportSync(FeatureUtil.FeatureType.AutoLap);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any positive level shows the auto-lap group. A result of 0 or less takes
                        // the else branch and hides all three lap rows.
                        if (devSptAutoLap > 0) {
                            // The auto-lap read is queued here, once the support level is known.
                            viewModel.addReq(viewModel.getBaseCmdJsonArray(28, 0, viewModel.bikeSetting.bikeNum));
                            viewModel.startSyncSettings();

                            // Auto Lap
                            binding.autoLapItem.setVisibility(View.VISIBLE);
                            binding.autoLapItem.categoryText.setText(App.get("Auto Lap"));
                            binding.autoLapItem.nextIcon.setVisibility(View.GONE);
                            binding.autoLapItem.toggleButton.setVisibility(View.VISIBLE);
                            binding.autoLapItem.divider.setVisibility(View.VISIBLE);

                            // Lap By
                            binding.lapByItem.setVisibility(View.VISIBLE);
                            binding.lapByItem.categoryText.setText(App.get("Lap By"));
                            binding.lapByItem.valueText.setText(App.get("Distance"));
                            binding.lapByItem.nextIcon.setVisibility(View.GONE);
                            binding.lapByItem.toggleButton.setVisibility(View.GONE);
                            binding.lapByItem.divider.setVisibility(View.VISIBLE);

                            binding.lapByInfoItem.setVisibility(View.VISIBLE);
                            binding.lapByInfoItem.categoryText.setText("");
                            // The cast truncates toward zero after converting 10 km into the
                            // user's unit, so a converted value such as 6.2 is shown as "6"
                            // followed by the unit label.
                            binding.lapByInfoItem.valueText.setText(((int) Utils.convertKM(10.0f)) + " " + Utils.getUnitByKM());
                            binding.lapByInfoItem.nextIcon.setVisibility(View.GONE);
                            binding.lapByInfoItem.toggleButton.setVisibility(View.GONE);
                            binding.lapByInfoItem.divider.setVisibility(View.VISIBLE);
                        } else {
                            binding.autoLapItem.setVisibility(View.GONE);
                            binding.lapByItem.setVisibility(View.GONE);
                            binding.lapByInfoItem.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });

        binding.relatedHintText.setText(App.get("When related functions activated"));

        binding.automaticallyHintText.setText(App.get("The device will automatically jump to Climb Page when approaching a climb section."));
        binding.automaticallyHintText2.setText(App.get("The device will automatically jump to Map Page when the reroute function is activated when you\u2019re off route."));

        // These rows are hidden every time, so only Smart Pause and, when supported, the lap rows
        // can be seen.
        binding.autoWorkoutLapItem.setVisibility(View.GONE);

        // Smart Pause
        binding.smartPauseItem.categoryText.setText(App.get("Smart Pause"));
        binding.smartPauseItem.nextIcon.setVisibility(View.GONE);
        binding.smartPauseItem.toggleButton.setVisibility(View.VISIBLE);
        binding.smartPauseItem.divider.setVisibility(View.VISIBLE);

        binding.autoPauseSpeedItem.setVisibility(View.GONE);

        binding.climbChallengePageItem.setVisibility(View.GONE);
        binding.mapPageItem.setVisibility(View.GONE);
    }

    @NonNull
    public BikeSetting getBikeSettingFromBundle() {
        // Builds a new BikeSetting from the "data" extra written by createIntent.
        return new BikeSetting(getIntent().getStringExtra("data"));
    }

    @Override
    protected void initData() {
        super.initData();

        // onCreate's null guard and the support callback in initText both read this field.
        viewModel.bikeSetting = getBikeSettingFromBundle();
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // With no bike setting, no toggles are bound and no commands are queued.
        if (viewModel.bikeSetting != null) {

            // The listener passed here does nothing on a check change.
            bindAutoPauseBtn(binding.smartPauseItem.toggleButton, viewModel.bikeSetting.bikeNum, new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                }
            });

            // The listener keeps the Lap By and distance rows in step with the toggle, showing
            // them when it is checked and hiding them otherwise.
            bindAutoLap(binding.autoLapItem.toggleButton, binding.lapByItem, binding.lapByInfoItem, viewModel.bikeSetting.bikeNum, new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    binding.lapByItem.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    binding.lapByInfoItem.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                }
            });

            // The auto-lap read follows once the support check in initText has answered.
            viewModel.addReq(viewModel.getBaseCmdJsonArray(27, 0, viewModel.bikeSetting.bikeNum));
            // The command-27 request is queued just above, before the sync is started.
            viewModel.startSyncSettings();
        }
    }


    @Override
    protected void setListeners() {
        // Opens an integer picker seeded with the row's current text. Saving only changes the
        // shown text, and the row itself is hidden in initText.
        binding.autoPauseSpeedItem.setOnClickListener(v -> {
            new IntegerSelectDialog(activity, "", "km/h", 9, 1, binding.autoPauseSpeedItem.valueText.getText().toString())
                .setOnSaveClickListener((value) -> {
                    binding.autoPauseSpeedItem.valueText.setText(value);
                }).showPopup();
        });
    }
}
