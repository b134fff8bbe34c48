package com.lanbeza.active.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivitySettingBikeRideConfigurationBinding;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.view.TitleTextView;
import com.lanbeza.active.vm.base.BikeSetting;
import com.lanbeza.active.vm.setting.SettingBikeRideConfigurationViewModel;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Ride configuration of one bike: a menu leading to its data pages, alerts, auto features and
 * quick status. The BikeSetting travels as the "data" extra and is passed on to each screen.
 */
@AndroidEntryPoint
public class SettingBikeRideConfigurationActivity extends Hilt_SettingBikeRideConfigurationActivity<ActivitySettingBikeRideConfigurationBinding, SettingBikeRideConfigurationViewModel> {
    /** Mode of SettingBikeDataPageActivity for one bike's data pages: grid level 3, as FeatureUtil gives it to devices with three bikes. */
    private static final int GRID_SETTING_MODE_BIKE = 3;

    public static Intent createIntent(Context context, BikeSetting bikeSetting) {
        return new Intent(context, SettingBikeRideConfigurationActivity.class).putExtra("data", bikeSetting.encode());
    }

    @Override
    protected ActivitySettingBikeRideConfigurationBinding createViewBinding(LayoutInflater inflater) {
        return ActivitySettingBikeRideConfigurationBinding.inflate(inflater);
    }

    @Override
    protected SettingBikeRideConfigurationViewModel createViewModel() {
        return new ViewModelProvider(this).get(SettingBikeRideConfigurationViewModel.class);
    }

    public BikeSetting getBikeSettingFromBundle() {
        return new BikeSetting(getIntent().getStringExtra("data"));
    }

    @Override
    protected void initData() {
        super.initData();
        viewModel.bikeSetting = getBikeSettingFromBundle();
    }

    @Override
    protected void initText() {
        App.put("Ride Configuration", i18N.get("PageNative"));
        App.put("Data Page", i18N.get("F_GridSetting"));
        App.put("Alert", "Alert");
        App.put("Auto Feature", i18N.get("T_AutoFeatures"));
        App.put("Quick Status", "Quick Status");

        setTitle(App.get("Ride Configuration"));

        initRow(binding.dataPageItem, App.get("Data Page"));
        initRow(binding.alertItem, App.get("Alert"));
        initRow(binding.autoFeatureItem, App.get("Auto Feature"));
        initRow(binding.quickStatusItem, App.get("Quick Status"));
    }

    private void initRow(TitleTextView row, String title) {
        row.categoryText.setText(title);
        row.valueText.setText("");
        row.nextIcon.setVisibility(View.VISIBLE);
        row.divider.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initFont() {
    }

    @Override
    protected void initColor() {
        binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    @Override
    protected void setListeners() {
        binding.dataPageItem.setOnClickListener(v -> startActivity(
                SettingBikeDataPageActivity.createIntent(activity, GRID_SETTING_MODE_BIKE, viewModel.bikeSetting.bikeNum)));
        binding.alertItem.setOnClickListener(v -> startActivity(
                SettingBikeAlertActivity.createIntent(activity, viewModel.bikeSetting)));
        binding.autoFeatureItem.setOnClickListener(v -> startActivity(
                SettingBikeAutoFeatureActivity.createIntent(activity, viewModel.bikeSetting)));
        binding.quickStatusItem.setOnClickListener(v -> startActivity(
                SettingBikeQuickStatusActivity.createIntent(activity, viewModel.bikeSetting)));
    }
}
