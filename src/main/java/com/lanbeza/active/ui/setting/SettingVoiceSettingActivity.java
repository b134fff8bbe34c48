/*
 * Shows the voice navigation settings: voice language, route planning mode and ferry avoidance,
 * with the background-GPS row hidden. initText stores translated labels with App.put, reads them
 * back with App.get and fills each row from view-model values. setListeners opens a language
 * picker that reports back a result, a four-option popup for route mode, and a toggle that writes
 * ferry avoidance straight to ProfileUtil. Route-mode changes go through the view model, and the
 * row is then redrawn from getNowRoutePlanningMode.
 */
package com.lanbeza.active.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivitySettingVoiceSettingBinding;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.RouteModeConstantsUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.SelectPopupDialog;
import com.lanbeza.active.vm.setting.SettingVoiceSettingViewModel;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class SettingVoiceSettingActivity extends Hilt_SettingVoiceSettingActivity<ActivitySettingVoiceSettingBinding, SettingVoiceSettingViewModel> {

    public static Intent createIntent(Context context) {
        return new Intent(context, SettingVoiceSettingActivity.class);
    }

    @Override
    protected ActivitySettingVoiceSettingBinding createViewBinding(LayoutInflater inflater) {
        return ActivitySettingVoiceSettingBinding.inflate(inflater);
    }

    @Override
    protected SettingVoiceSettingViewModel createViewModel() {
        return new ViewModelProvider(this).get(SettingVoiceSettingViewModel.class);
    }

    @Override
    protected void initColor() {
        getBinding().getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    @Override
    protected void initFont() {
    }

    @Override
    protected void initText() {
        App.put("Voice Navigation Settings", i18N.get("VoiceNavSettings"));
        App.put("Voice Language", i18N.get("VoiceLanguage"));
        App.put("Route Planning Mode", i18N.get("Pathplanning"));
        // Unlike its neighbours this label is stored untranslated, but its row is hidden below
        // anyway.
        App.put("Acquire GPS in background", "Acquire GPS in background");
        App.put("Avoid Ferry", i18N.get("B_AvoidFerry"));

        App.put("Road bike", i18N.get("Cycling"));
        App.put("MTB", i18N.get("Mountainbiking"));
        // The key is spelled "Montorcycle" and must match the App.get lookup in the route-mode
        // listener.
        App.put("Montorcycle", i18N.get("Motorcycle"));
        App.put("Vehicle", i18N.get("Driving"));

        setTitle(App.get("Voice Navigation Settings"));
        getBinding().voiceLanguageItem.categoryText.setText(App.get("Voice Language"));
        getBinding().voiceLanguageItem.valueText.setText(viewModel.voiceLanguage);
        getBinding().voiceLanguageItem.nextIcon.setVisibility(View.VISIBLE);
        getBinding().voiceLanguageItem.divider.setVisibility(View.VISIBLE);

        getBinding().routePlanningModeItem.categoryText.setText(App.get("Route Planning Mode"));
        getBinding().routePlanningModeItem.valueText.setText(viewModel.getNowRoutePlanningMode());
        getBinding().routePlanningModeItem.nextIcon.setVisibility(View.VISIBLE);
        getBinding().routePlanningModeItem.divider.setVisibility(View.VISIBLE);

        getBinding().acquireGpsInBackgroundItem.setVisibility(View.GONE);

        getBinding().avoidFerryItem.categoryText.setText(App.get("Avoid Ferry"));
        getBinding().avoidFerryItem.valueText.setVisibility(View.GONE);
        getBinding().avoidFerryItem.toggleButton.setVisibility(View.VISIBLE);
        getBinding().avoidFerryItem.toggleButton.setChecked(viewModel.isAvoidFerry);
        getBinding().avoidFerryItem.divider.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }

    @Override
    protected void setListeners() {
        getBinding().voiceLanguageItem.setOnClickListener(v -> {
            // The language screen opens in "voice_language" mode; on RESULT_OK the row is reloaded
            // from the "setting_voice_lang_key" profile entry, and any other result leaves it
            // unchanged.
            startActivityForResult(SettingLanguageActivity.createIntent(activity, "voice_language"), (requestCode, resultCode, result) -> {
                if (RESULT_OK != resultCode) {
                    return;
                }

                String value = (String) ProfileUtil.getInstance().get("setting_voice_lang_key");
                getBinding().voiceLanguageItem.valueText.setText(value);
            });
        });

        getBinding().routePlanningModeItem.setOnClickListener(v -> {
            String roadBike = App.get("Road bike");
            String mtb = App.get("MTB");
            String montorcycle = App.get("Montorcycle");
            String vehicle = App.get("Vehicle");

            SelectPopupDialog dialog = new SelectPopupDialog(activity);
            // Positions follow the order passed to showPopup: 0 road bike, 1 MTB, 2 the
            // "Montorcycle" label mapped to ROUTE_MODE_SCOOTER, 3 vehicle mapped to car; any other
            // position passes an empty string.
            dialog.setOnMenuItemClickListener(position -> {
                String routeMode;
                switch (position) {
                    case 0:
                        routeMode = RouteModeConstantsUtil.ROUTE_MODE_RACING_BIKE;
                        break;
                    case 1:
                        routeMode = RouteModeConstantsUtil.ROUTE_MODE_MTB;
                        break;
                    case 2:
                        routeMode = RouteModeConstantsUtil.ROUTE_MODE_SCOOTER;
                        break;
                    case 3:
                        routeMode = RouteModeConstantsUtil.ROUTE_MODE_CAR;
                        break;
                    default:
                        routeMode = "";
                        break;
                }

                viewModel.setRoutePlanningMode(routeMode);

                // The row text is read back from the view model rather than taken from the tapped
                // label.
                getBinding().routePlanningModeItem.valueText.setText(viewModel.getNowRoutePlanningMode());
            }).showPopup(roadBike, mtb, montorcycle, vehicle);
        });

        getBinding().avoidFerryItem.toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle change is saved at once to ProfileUtil, without passing through the
                // view model.
                ProfileUtil.getInstance().set("setting_voice_avoid_ferry", isChecked);
            }
        });
    }
}
