/*
 * Settings screen that shows five time and unit preferences (daylight saving offset, date format,
 * time format, unit system, temperature) as rows filled from viewModel.timeUnit. initText
 * registers default strings with App, sets the title and row texts, and hides each row's next
 * icon. setListeners gives each row a SelectPopupDialog whose picked index writes a string to the
 * row's value text and to the matching timeUnit field. The unit row also saves an id to
 * ProfileUtil under "app_unit_id".
 */
package com.lanbeza.active.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.base.BaseActivity;
import com.lanbeza.active.databinding.ActivitySettingTimeUnitBinding;
import com.lanbeza.active.utils.AppUnitUtil;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.SelectPopupDialog;
import com.lanbeza.active.vm.setting.SettingTimeUnitViewModel;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The base class is generic over the layout binding and view model that createViewBinding and
 * createViewModel return, which makes the binding and viewModel fields used below available.
 */
@AndroidEntryPoint
public class SettingTimeUnitActivity extends Hilt_SettingTimeUnitActivity<ActivitySettingTimeUnitBinding, SettingTimeUnitViewModel> {

    /**
     * Returns an explicit intent for this screen; the caller starts it.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, SettingTimeUnitActivity.class);
    }

    @Override
    protected ActivitySettingTimeUnitBinding createViewBinding(LayoutInflater inflater) {
        return ActivitySettingTimeUnitBinding.inflate(inflater);
    }

    @Override
    protected SettingTimeUnitViewModel createViewModel() {
        return new ViewModelProvider(this).get(SettingTimeUnitViewModel.class);
    }

    @Override
    protected void initText() {
        // Each key is registered with identical default text before the App.get lookups below read
        // it back by the same key.
        App.put("Time/Unit", "Time/Unit");

        App.put("Daylight Saving","Daylight Saving");
        App.put("Date Format","Date Format");
        App.put("Time Format","Time Format");
        App.put("Unit","Unit");
        App.put("Temperature","Temperature");
        App.put("Metric (km,kg)","Metric (km,kg)");
        App.put("Imperial (mi,lb)","Imperial (mi,lb)");
        App.put("Fahrenheit (℉)","Fahrenheit (℉)");
        App.put("Celsius (℃)","Celsius (℃)");

        setTitle(App.get("Time/Unit"));

        binding.daylightSavingItem.categoryText.setText(App.get("Daylight Saving"));
        // The row shows the stored timeUnit string as it is, so each value written by the handlers
        // in setListeners appears here unchanged next time.
        binding.daylightSavingItem.valueText.setText(viewModel.timeUnit.daylightSaving);
        // Every row hides its next arrow and keeps its divider visible; the rows still respond to
        // clicks set in setListeners.
        binding.daylightSavingItem.nextIcon.setVisibility(View.GONE);
        binding.daylightSavingItem.divider.setVisibility(View.VISIBLE);

        binding.dateFormatItem.categoryText.setText(App.get("Date Format"));
        binding.dateFormatItem.valueText.setText(viewModel.timeUnit.dateFormat);
        binding.dateFormatItem.nextIcon.setVisibility(View.GONE);
        binding.dateFormatItem.divider.setVisibility(View.VISIBLE);

        binding.timeFormatItem.categoryText.setText(App.get("Time Format"));
        binding.timeFormatItem.valueText.setText(viewModel.timeUnit.timeFormat);
        binding.timeFormatItem.nextIcon.setVisibility(View.GONE);
        binding.timeFormatItem.divider.setVisibility(View.VISIBLE);

        binding.unitItem.categoryText.setText(App.get("Unit"));
        // Picking shows the label, such as "Metric (km,kg)", but stores the localized "Metric", so
        // on the next visit this row shows the stored word rather than the label.
        binding.unitItem.valueText.setText(viewModel.timeUnit.unit);
        binding.unitItem.nextIcon.setVisibility(View.GONE);
        binding.unitItem.divider.setVisibility(View.VISIBLE);

        binding.temperatureItem.categoryText.setText(App.get("Temperature"));
        binding.temperatureItem.valueText.setText(viewModel.timeUnit.temperature);
        binding.temperatureItem.nextIcon.setVisibility(View.GONE);
        binding.temperatureItem.divider.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initFont() {

    }

    @Override
    protected void initColor() {
        // The background is the only colour set on this screen; initFont leaves fonts unchanged.
        binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    @Override
    protected void onCreate() {
        // Defers entirely to the base class setup.
        super.onCreate();
    }

    @Override
    protected void setListeners() {
        binding.daylightSavingItem.setOnClickListener(view -> {
            // The menu strings are also the stored values, and the dialog's pos indexes this array
            // directly, so picking pos 3 stores "+0:00".
            String[] menu = {"-2:00", "-1:00", "-0:30", "+0:00",
                    "+0:30", "+1:00", "+2:00"};
            new SelectPopupDialog(activity)
                    .setOnMenuItemClickListener(pos -> {
                        binding.daylightSavingItem.valueText.setText(menu[pos]);
                        // This handler changes only the view model field and the row text; unlike
                        // the unit row, nothing goes to ProfileUtil.
                        viewModel.timeUnit.daylightSaving = menu[pos];
                    })
                    .showPopup(menu);
        });

        binding.dateFormatItem.setOnClickListener(view -> {
            // The stored date format is the exact menu string, such as "dd/mm/yyyy" for pos 2.
            String[] menu = {"yyyy/mm/dd", "mm/dd/yyyy", "dd/mm/yyyy"};
            new SelectPopupDialog(activity)
                    .setOnMenuItemClickListener(pos -> {
                        binding.dateFormatItem.valueText.setText(menu[pos]);
                        viewModel.timeUnit.dateFormat = menu[pos];
                    })
                    .showPopup(menu);
        });

        binding.timeFormatItem.setOnClickListener(view -> {
            String[] menu = {"12-hour", "24-hour"};
            new SelectPopupDialog(activity)
                    .setOnMenuItemClickListener(pos -> {
                        binding.timeFormatItem.valueText.setText(menu[pos]);
                        viewModel.timeUnit.timeFormat = menu[pos];
                    })
                    .showPopup(menu);
        });

        binding.unitItem.setOnClickListener(view -> {
            // The menu shows the labels; the unit stored is the localized "Metric" or "Imperial"
            // that TimeUnit.isMetricUnit compares with, and app_unit_id follows it.
            String[] menu = {App.get("Metric (km,kg)"),
                    App.get("Imperial (mi,lb)")};
            // Parallel to menu: the dialog's pos indexes both arrays, so the two must stay in the
            // same order and length, or a label would store the wrong unit.
            String[] units = {i18N.get("Metric"), i18N.get("Imperial")};
            new SelectPopupDialog(activity)
                    .setOnMenuItemClickListener(pos -> {
                        binding.unitItem.valueText.setText(menu[pos]);
                        viewModel.timeUnit.unit = units[pos];
                        // The id is derived from the localized unit word, not from the displayed
                        // label.
                        ProfileUtil.getInstance().set("app_unit_id", AppUnitUtil.getIdByUnitString(units[pos]));
                    })
                    .showPopup(menu);
        });

        binding.temperatureItem.setOnClickListener(view -> {
            // The stored temperature is the localized label itself, including its symbol.
            String[] menu = {App.get("Fahrenheit (℉)"),
                    App.get("Celsius (℃)")};
            new SelectPopupDialog(activity)
                    .setOnMenuItemClickListener(pos -> {
                        binding.temperatureItem.valueText.setText(menu[pos]);
                        viewModel.timeUnit.temperature = menu[pos];
                    })
                    .showPopup(menu);
        });
    }
}
