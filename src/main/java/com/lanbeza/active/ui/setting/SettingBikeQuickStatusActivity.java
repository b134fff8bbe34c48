package com.lanbeza.active.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivitySettingBikeQuickStatusBinding;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.SelectPopupDialog;
import com.lanbeza.active.views.view.TitleTextView;
import com.lanbeza.active.vm.base.BikeSetting;
import com.lanbeza.active.vm.setting.SettingBikeQuickStatusViewModel;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Quick status of one bike: Auto, or Manual with a data field picked for each of the five places
 * (top, middle left and right, bottom left and right). Like the alert screen, the choices stay on
 * the screen.
 */
@AndroidEntryPoint
public class SettingBikeQuickStatusActivity extends Hilt_SettingBikeQuickStatusActivity<ActivitySettingBikeQuickStatusBinding, SettingBikeQuickStatusViewModel> {
    private String[] types;
    private String[] fields;

    public static Intent createIntent(Context context, BikeSetting bikeSetting) {
        return new Intent(context, SettingBikeQuickStatusActivity.class).putExtra("data", bikeSetting.encode());
    }

    @Override
    protected ActivitySettingBikeQuickStatusBinding createViewBinding(LayoutInflater inflater) {
        return ActivitySettingBikeQuickStatusBinding.inflate(inflater);
    }

    @Override
    protected SettingBikeQuickStatusViewModel createViewModel() {
        return new ViewModelProvider(this).get(SettingBikeQuickStatusViewModel.class);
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
        App.put("Quick Status", "Quick Status");
        App.put("Type", "Type");
        App.put("Auto", "Auto");
        App.put("Manual", "Manual");
        App.put("Top", "Top");
        App.put("Middle Left", "Middle Left");
        App.put("Middle Right", "Middle Right");
        App.put("Bottom Left", "Bottom Left");
        App.put("Bottom Right", "Bottom Right");

        setTitle(App.get("Quick Status"));

        types = new String[]{App.get("Auto"), App.get("Manual")};
        fields = new String[]{i18N.get("Speed"), i18N.get("AverageSpeed"), i18N.get("MaxSpeed"),
                i18N.get("RideTime"), i18N.get("AltGain"), i18N.get("BikeCadence"),
                i18N.get("BikeSHR"), i18N.get("F_Power")};

        initRow(binding.typeItem, App.get("Type"), types[0]);
        initRow(binding.topItem, App.get("Top"), fields[0]);
        initRow(binding.middleLeftItem, App.get("Middle Left"), fields[3]);
        initRow(binding.middleRightItem, App.get("Middle Right"), fields[1]);
        initRow(binding.bottomLeftItem, App.get("Bottom Left"), fields[4]);
        initRow(binding.bottomRightItem, App.get("Bottom Right"), fields[2]);
        // The five places are picked only in Manual.
        binding.manualDataLayout.setVisibility(View.GONE);
    }

    private void initRow(TitleTextView row, String title, String value) {
        row.categoryText.setText(title);
        row.valueText.setText(value);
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
        binding.typeItem.setOnClickListener(v -> new SelectPopupDialog(activity)
                .setOnMenuItemClickListener(pos -> {
                    binding.typeItem.valueText.setText(types[pos]);
                    binding.manualDataLayout.setVisibility(pos == 1 ? View.VISIBLE : View.GONE);
                })
                .showPopup(types));
        bindFieldPicker(binding.topItem);
        bindFieldPicker(binding.middleLeftItem);
        bindFieldPicker(binding.middleRightItem);
        bindFieldPicker(binding.bottomLeftItem);
        bindFieldPicker(binding.bottomRightItem);
    }

    private void bindFieldPicker(TitleTextView row) {
        row.setOnClickListener(v -> new SelectPopupDialog(activity)
                .setOnMenuItemClickListener(pos -> row.valueText.setText(fields[pos]))
                .showPopup(fields));
    }
}
