/*
 * Shows and edits the bike alert settings screen. createIntent packs a BikeSetting into the intent
 * as an encoded string, and onCreate decodes it back onto the view model. initText lays out the
 * time, distance, speed, cadence and heart-rate rows, with the dependent value rows starting
 * hidden. setListeners makes each toggle show or hide its dependent rows. Clicking a value row
 * opens a time or integer picker, and the picked result is written only into that row's text; the
 * listeners shown do not change viewModel.bikeSetting.
 */
package com.lanbeza.active.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivitySettingBikeAlertBinding;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.views.dialog.IntegerSelectDialog;
import com.lanbeza.active.vm.base.BikeSetting;
import com.lanbeza.active.vm.setting.SettingBikeAlertViewModel;

import java.text.SimpleDateFormat;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class SettingBikeAlertActivity extends Hilt_SettingBikeAlertActivity<ActivitySettingBikeAlertBinding, SettingBikeAlertViewModel> {
    /**
     * The setting travels as the string from encode() under the key "data".
     * getBikeSettingFromBundle reads that same key, so the two must change together.
     */
    public static Intent createIntent(Context context, BikeSetting bikeSetting) {
        return new Intent(context, SettingBikeAlertActivity.class).putExtra("data", bikeSetting.encode());
    }

    @Override
    protected ActivitySettingBikeAlertBinding createViewBinding(LayoutInflater inflater) {
        return ActivitySettingBikeAlertBinding.inflate(inflater);
    }

    @Override
    protected SettingBikeAlertViewModel createViewModel() {
        return new ViewModelProvider(this).get(SettingBikeAlertViewModel.class);
    }

    /**
     * If the intent has no "data" extra, getStringExtra returns null, and that null is handed
     * straight to the BikeSetting constructor.
     */
    public BikeSetting getBikeSettingFromBundle() {
        return new BikeSetting(getIntent().getStringExtra("data"));
    }

    @Override
    protected void initText() {
        // Each label key is registered with itself as its text before the App.get calls below read
        // it back.
        App.put("Alert", "Alert");
        App.put("Time", "Time");
        App.put("Alert every", "Alert every");
        App.put("Distance", "Distance");
        App.put("Speed", "Speed");
        App.put("Cadence", "Cadence");
        App.put("Heart Rate", "Heart Rate");
        App.put("Upper Limit", "Upper Limit");
        App.put("Lower Limit", "Lower Limit");

        setTitle(App.get("Alert"));

        // Rows with a toggle hide the arrow icon, and the toggle alone controls whether the
        // following rows are visible.
        binding.timeItem.categoryText.setText(App.get("Time"));
        binding.timeItem.nextIcon.setVisibility(View.GONE);
        binding.timeItem.toggleButton.setVisibility(View.VISIBLE);
        binding.timeItem.divider.setVisibility(View.VISIBLE);

        binding.alertEveryItem.categoryText.setText(App.get("Alert every"));
        // This text is more than an initial label: the click handler passes it to showTimePick as
        // the starting time.
        binding.alertEveryItem.valueText.setText("05:31:15");
        binding.alertEveryItem.nextIcon.setVisibility(View.GONE);
        binding.alertEveryItem.toggleButton.setVisibility(View.GONE);
        binding.alertEveryItem.divider.setVisibility(View.GONE);
        // Stays hidden until the time toggle is checked.
        binding.alertEveryItem.setVisibility(View.GONE);

        binding.distanceItem.categoryText.setText(App.get("Distance"));
        binding.distanceItem.nextIcon.setVisibility(View.GONE);
        binding.distanceItem.toggleButton.setVisibility(View.VISIBLE);
        binding.distanceItem.divider.setVisibility(View.VISIBLE);

        binding.alertEveryDistanceItem.categoryText.setText(App.get("Alert every"));
        // The 10 km default is converted to the user's distance unit and followed by that unit's
        // label, matching the initial value the distance dialog opens with.
        binding.alertEveryDistanceItem.valueText.setText(Utils.convertKM(10.0F) + " " + Utils.getUnitByKM());
        binding.alertEveryDistanceItem.nextIcon.setVisibility(View.GONE);
        binding.alertEveryDistanceItem.toggleButton.setVisibility(View.GONE);
        binding.alertEveryDistanceItem.divider.setVisibility(View.GONE);
        binding.alertEveryDistanceItem.setVisibility(View.GONE);

        binding.speedItem.categoryText.setText(App.get("Speed"));
        binding.speedItem.nextIcon.setVisibility(View.GONE);
        binding.speedItem.toggleButton.setVisibility(View.VISIBLE);
        binding.speedItem.divider.setVisibility(View.VISIBLE);

        binding.cadenceItem.categoryText.setText(App.get("Cadence"));
        binding.cadenceItem.nextIcon.setVisibility(View.GONE);
        binding.cadenceItem.toggleButton.setVisibility(View.VISIBLE);
        binding.cadenceItem.divider.setVisibility(View.VISIBLE);

        binding.heartRateItem.categoryText.setText(App.get("Heart Rate"));
        binding.heartRateItem.nextIcon.setVisibility(View.GONE);
        binding.heartRateItem.toggleButton.setVisibility(View.VISIBLE);
        binding.heartRateItem.divider.setVisibility(View.VISIBLE);

        binding.upperLimitItem.categoryText.setText(App.get("Upper Limit"));
        // The 200 and 60 shown here match the initial values passed to the limit dialogs in
        // setListeners.
        binding.upperLimitItem.valueText.setText("200 bpm");
        binding.upperLimitItem.nextIcon.setVisibility(View.GONE);
        binding.upperLimitItem.toggleButton.setVisibility(View.GONE);
        binding.upperLimitItem.divider.setVisibility(View.GONE);
        binding.upperLimitItem.setVisibility(View.GONE);

        binding.lowerLimitItem.categoryText.setText(App.get("Lower Limit"));
        binding.lowerLimitItem.valueText.setText("60 bpm");
        binding.lowerLimitItem.nextIcon.setVisibility(View.GONE);
        binding.lowerLimitItem.toggleButton.setVisibility(View.GONE);
        binding.lowerLimitItem.divider.setVisibility(View.GONE);
        binding.lowerLimitItem.setVisibility(View.GONE);
    }

    @Override
    protected void initFont() {
    }

    @Override
    protected void initColor() {
        binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // This is assigned only after super.onCreate returns, so anything that runs inside
        // super.onCreate cannot see this setting yet.
        viewModel.bikeSetting = getBikeSettingFromBundle();
    }

    @Override
    protected void setListeners() {
        // Unchecking only hides the interval row; its text is kept and shows up again on the next
        // check.
        binding.timeItem.toggleButton.setOnCheckedChangeListener((compoundButton, b) -> {
            binding.alertEveryItem.setVisibility(b ? View.VISIBLE : View.GONE);
        });

        binding.alertEveryItem.setOnClickListener((v) -> {
            // The current row text seeds the picker. The chosen Date is then formatted with the
            // profile's time-with-seconds pattern, so the row text follows that pattern from then
            // on.
            showTimePick(binding.alertEveryItem.valueText.getText().toString(), date -> {
                binding.alertEveryItem.valueText
                        .setText(new SimpleDateFormat(App.profile.timeUnit.getTimeWithSecondFormat()).format(date));
            });
        });

        binding.distanceItem.toggleButton.setOnCheckedChangeListener((compoundButton, b) -> {
            binding.alertEveryDistanceItem.setVisibility(b ? View.VISIBLE : View.GONE);
        });

        binding.alertEveryDistanceItem.setOnClickListener((v) -> {
            // Both the 50 km and 10 km figures are converted to the user's unit first. The cast
            // then truncates the 50 km figure, so a converted value of 31.07 would reach the
            // dialog as 31.
            new IntegerSelectDialog(activity, App.get("Distance"), Utils.getUnitByKM(),
                    (int) Utils.convertKM(50.0F), 1, String.valueOf(Utils.convertKM(10.0F)))
                    .setOnSaveClickListener(new IntegerSelectDialog.OnSaveClickListener() {
                        @Override
                        public void onSave(String i) {
                            // The dialog's string replaces the whole row text, so the unit suffix
                            // written in initText stays only if the returned string carries it.
                            binding.alertEveryDistanceItem.valueText.setText(i);
                        }
                    }).showPopup();
        });

        // Speed and cadence have no dependent rows, so their toggles currently trigger nothing.
        binding.speedItem.toggleButton.setOnCheckedChangeListener((compoundButton, b) -> {

        });

        binding.cadenceItem.toggleButton.setOnCheckedChangeListener((compoundButton, b) -> {

        });

        // A single toggle shows or hides both limit rows together.
        binding.heartRateItem.toggleButton.setOnCheckedChangeListener((compoundButton, b) -> {
            binding.upperLimitItem.setVisibility(b ? View.VISIBLE : View.GONE);
            binding.lowerLimitItem.setVisibility(b ? View.VISIBLE : View.GONE);
        });

        binding.upperLimitItem.setOnClickListener((v) -> {
            // The upper and lower dialogs get the same 200 and 20 arguments and differ only in
            // their title and starting value, 200 here and 60 below.
            new IntegerSelectDialog(activity, App.get("Upper Limit"), "bpm", 200,
                    20, String.valueOf(200))
                    .setOnSaveClickListener(new IntegerSelectDialog.OnSaveClickListener() {
                        @Override
                        public void onSave(String i) {
                            binding.upperLimitItem.valueText.setText(i);
                        }
                    }).showPopup();
        });

        binding.lowerLimitItem.setOnClickListener((v) -> {
            new IntegerSelectDialog(activity, App.get("Lower Limit"), "bpm", 200,
                    20, String.valueOf(60))
                    .setOnSaveClickListener(new IntegerSelectDialog.OnSaveClickListener() {
                        @Override
                        public void onSave(String i) {
                            binding.lowerLimitItem.valueText.setText(i);
                        }
                    }).showPopup();
        });
    }
}
