/*
 * Shows up to three calibration positions, each with a toggle row plus an Altitude row and an At
 * row that are visible only while that toggle is on. The view model's public fields are the shared
 * state: initText reads the enabled flags and stored texts to build the rows, and the listeners
 * write back to those fields whenever the user changes something. An Altitude tap opens a numeric
 * input dialog and stores the entered value converted by Utils.convertM with a unit suffix. An At
 * tap launches SettingMarkNavigationActivity and stores the string it returns.
 */
package com.lanbeza.active.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivitySettingAutoCalibrationBinding;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.views.dialog.InputDialog;
import com.lanbeza.active.views.view.TitleTextView;
import com.lanbeza.active.vm.setting.SettingAutoCalibrationViewModel;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class SettingAutoCalibrationActivity extends Hilt_SettingAutoCalibrationActivity<ActivitySettingAutoCalibrationBinding, SettingAutoCalibrationViewModel> {

    /**
     * Builds an explicit intent with no extras, so the screen always opens from the view model's
     * current state.
     */
    public static Intent createIntent(Context ctx) {
        Intent intent = new Intent(ctx, SettingAutoCalibrationActivity.class);
        return intent;
    }

    @Override
    protected ActivitySettingAutoCalibrationBinding createViewBinding(LayoutInflater inflater) {
        return ActivitySettingAutoCalibrationBinding.inflate(inflater);
    }

    @Override
    protected SettingAutoCalibrationViewModel createViewModel() {
        // ViewModelProvider scoped to this activity returns the same instance across configuration
        // changes, so flags and texts written by the listeners are still there when initText runs
        // again.
        return new ViewModelProvider(this).get(SettingAutoCalibrationViewModel.class);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }

    @Override
    protected void initFont() {

    }

    @Override
    protected void initColor() {
        binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    @Override
    protected void initText() {
        // Each key is passed to App.put with the same string as its value before the App.get
        // lookups below use those keys.
        App.put("Auto Calibration", "Auto Calibration");
        App.put("Position 1", "Position 1");
        App.put("Altitude", "Altitude");
        App.put("At", "At");
        App.put("Position 2", "Position 2");
        App.put("Position 3", "Position 3");

        setTitle(App.get("Auto Calibration"));
        // A position row works as a switch: its value text and chevron are hidden, its toggle is
        // shown and seeded from the stored enabled flag.
        binding.position1Item.categoryText.setText(App.get("Position 1"));
        binding.position1Item.valueText.setVisibility(View.GONE);
        binding.position1Item.nextIcon.setVisibility(View.GONE);
        binding.position1Item.toggleButton.setVisibility(View.VISIBLE);
        binding.position1Item.toggleButton.setChecked(viewModel.isPosition1Enable);
        binding.position1Item.divider.setVisibility(View.VISIBLE);

        // The sub-rows follow the same visibility rule as the toggle listener, so a rebuilt screen
        // matches the last toggle state.
        binding.position1AltitudeItem.setVisibility(viewModel.isPosition1Enable ? View.VISIBLE : View.GONE);
        binding.position1AltitudeItem.categoryText.setText(App.get("Altitude"));
        // Shows the stored formatted text from the last confirmed dialog as is, with no
        // reformatting.
        binding.position1AltitudeItem.valueText.setText(viewModel.position1Altitude);
        binding.position1AltitudeItem.nextIcon.setVisibility(View.VISIBLE);
        binding.position1AltitudeItem.divider.setVisibility(View.VISIBLE);

        binding.position1AtItem.setVisibility(viewModel.isPosition1Enable ? View.VISIBLE : View.GONE);
        binding.position1AtItem.categoryText.setText(App.get("At"));
        binding.position1AtItem.valueText.setText(viewModel.position1At);
        binding.position1AtItem.nextIcon.setVisibility(View.VISIBLE);
        binding.position1AtItem.divider.setVisibility(View.VISIBLE);

        // Position 2 repeats the position 1 layout, reading its own view model fields.
        binding.position2Item.categoryText.setText(App.get("Position 2"));
        binding.position2Item.valueText.setVisibility(View.GONE);
        binding.position2Item.nextIcon.setVisibility(View.GONE);
        binding.position2Item.toggleButton.setVisibility(View.VISIBLE);
        binding.position2Item.toggleButton.setChecked(viewModel.isPosition2Enable);
        binding.position2Item.divider.setVisibility(View.VISIBLE);

        binding.position2AltitudeItem.setVisibility(viewModel.isPosition2Enable ? View.VISIBLE : View.GONE);
        binding.position2AltitudeItem.categoryText.setText(App.get("Altitude"));
        binding.position2AltitudeItem.valueText.setText(viewModel.position2Altitude);
        binding.position2AltitudeItem.nextIcon.setVisibility(View.VISIBLE);
        binding.position2AltitudeItem.divider.setVisibility(View.VISIBLE);

        binding.position2AtItem.setVisibility(viewModel.isPosition2Enable ? View.VISIBLE : View.GONE);
        binding.position2AtItem.categoryText.setText(App.get("At"));
        binding.position2AtItem.valueText.setText(viewModel.position2At);
        binding.position2AtItem.nextIcon.setVisibility(View.VISIBLE);
        binding.position2AtItem.divider.setVisibility(View.VISIBLE);

        // Position 3 repeats the same layout with its own fields.
        binding.position3Item.categoryText.setText(App.get("Position 3"));
        binding.position3Item.valueText.setVisibility(View.GONE);
        binding.position3Item.nextIcon.setVisibility(View.GONE);
        binding.position3Item.toggleButton.setVisibility(View.VISIBLE);
        binding.position3Item.toggleButton.setChecked(viewModel.isPosition3Enable);
        binding.position3Item.divider.setVisibility(View.VISIBLE);

        binding.position3AltitudeItem.setVisibility(viewModel.isPosition3Enable ? View.VISIBLE : View.GONE);
        binding.position3AltitudeItem.categoryText.setText(App.get("Altitude"));
        binding.position3AltitudeItem.valueText.setText(viewModel.position3Altitude);
        binding.position3AltitudeItem.nextIcon.setVisibility(View.VISIBLE);
        binding.position3AltitudeItem.divider.setVisibility(View.VISIBLE);

        binding.position3AtItem.setVisibility(viewModel.isPosition3Enable ? View.VISIBLE : View.GONE);
        binding.position3AtItem.categoryText.setText(App.get("At"));
        binding.position3AtItem.valueText.setText(viewModel.position3At);
        binding.position3AtItem.nextIcon.setVisibility(View.VISIBLE);
        binding.position3AtItem.divider.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setListeners() {
        // Each toggle writes its flag first and then derives both sub-row visibilities from that
        // flag; the three handlers differ only in which position they touch.
        binding.position1Item.toggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            viewModel.isPosition1Enable = isChecked;
            binding.position1AltitudeItem.setVisibility(viewModel.isPosition1Enable ? View.VISIBLE : View.GONE);
            binding.position1AtItem.setVisibility(viewModel.isPosition1Enable ? View.VISIBLE : View.GONE);
        });
        binding.position2Item.toggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            viewModel.isPosition2Enable = isChecked;
            binding.position2AltitudeItem.setVisibility(viewModel.isPosition2Enable ? View.VISIBLE : View.GONE);
            binding.position2AtItem.setVisibility(viewModel.isPosition2Enable ? View.VISIBLE : View.GONE);
        });
        binding.position3Item.toggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            viewModel.isPosition3Enable = isChecked;
            binding.position3AltitudeItem.setVisibility(viewModel.isPosition3Enable ? View.VISIBLE : View.GONE);
            binding.position3AtItem.setVisibility(viewModel.isPosition3Enable ? View.VISIBLE : View.GONE);
        });

        // One handler serves all three Altitude rows and tells them apart later by comparing the
        // clicked view's reference with the binding fields.
        View.OnClickListener altitudeListener = v -> {
            // The check makes the cast below succeed; a click from any other view type does
            // nothing.
            if(!(v instanceof TitleTextView)) return;
            TitleTextView view = (TitleTextView) v;
            new InputDialog(activity)
                    .setTitle(App.get("Altitude"))
                    .setHint(view.valueText.getText().toString().split(" ")[0])
                    .setInputType(InputType.TYPE_CLASS_NUMBER)
                    .setOnInputConfirmListener(input -> {
                        float attitude = Float.parseFloat(input);
                        // Builds the same number, space, unit format whose first token the hint
                        // reads back on the next edit.
                        String text = Utils.convertM(attitude) + " " + Utils.getUnitByM();
                        view.valueText.setText(text);
                        // Only a view that is one of the three Altitude rows updates a view model
                        // field; the displayed text is set before this check in every case.
                        if (v == binding.position1AltitudeItem) viewModel.position1Altitude = text;
                        else if (v == binding.position2AltitudeItem) viewModel.position2Altitude = text;
                        else if (v == binding.position3AltitudeItem) viewModel.position3Altitude = text;
                    })
                    .show();

        };
        // All three rows share the single listener instance.
        binding.position1AltitudeItem.setOnClickListener(altitudeListener);
        binding.position2AltitudeItem.setOnClickListener(altitudeListener);
        binding.position3AltitudeItem.setOnClickListener(altitudeListener);

        // One handler serves the three At rows and uses the same reference comparison to pick the
        // field to update.
        View.OnClickListener atListener = v -> {
            if(!(v instanceof TitleTextView)) return;
            TitleTextView view = (TitleTextView) v;
            // The base-class overload takes a result callback; a result other than RESULT_OK, such
            // as backing out, leaves the row and the view model unchanged.
            startActivityForResult(SettingMarkNavigationActivity.createIntent(activity), (requestCode, resultCode, data) -> {
                if (resultCode != RESULT_OK) {
                    return;
                }
                // The "data" extra from the result is shown and stored verbatim, with no unit
                // formatting.
                String input = data.getStringExtra("data");
                view.valueText.setText(input);
                if (v == binding.position1AtItem) viewModel.position1At = input;
                else if (v == binding.position2AtItem) viewModel.position2At = input;
                else if (v == binding.position3AtItem) viewModel.position3At = input;
            });
        };
        // Each At row gets the same listener, so a new position needs both a row check in the
        // handler and its own registration here.
        binding.position1AtItem.setOnClickListener(atListener);
        binding.position2AtItem.setOnClickListener(atListener);
        binding.position3AtItem.setOnClickListener(atListener);

    }
}
