package com.lanbeza.active.ui.setting.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.lanbeza.active.databinding.ItemSettingBikeOldSettingBinding;
import com.lanbeza.active.ui.setting.adapter.SettingBikeSettingAdapter;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.view.TitleTextView;
import com.lanbeza.active.vm.base.BikeSetting;
import com.james.views.FreeLayout;

/**
 * One bike of the two-bike (older device) view: a switch that makes it the open bike, then rows
 * for its overview, sensors, speed priority, wheel and weight. Each row reports to the listener.
 */
public class SettingBikeOldSettingItem extends FreeLayout {

    public ItemSettingBikeOldSettingBinding binding;
    private final SettingBikeSettingAdapter.OnSettingClickListener listener;

    public SettingBikeOldSettingItem(Context context, SettingBikeSettingAdapter.OnSettingClickListener listener) {
        super(context);
        this.listener = listener;
        binding = ItemSettingBikeOldSettingBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), -1, -2);
    }

    public SettingBikeOldSettingItem setBikeSetting(int position, BikeSetting bikeSetting, boolean isOpen, int wheel, int weight) {
        binding.nameItem.categoryText.setText(i18N.get("Bike") + (position + 1));
        binding.nameItem.valueText.setText(bikeSetting.name);
        binding.nameItem.toggleButton.setVisibility(View.VISIBLE);
        binding.nameItem.divider.setVisibility(View.VISIBLE);
        // Checked before the listener is set, so showing the state reports nothing.
        binding.nameItem.toggleButton.setChecked(isOpen);
        binding.nameItem.toggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> listener.onSwitchOpen(position, isChecked));

        setRow(binding.summaryItem, i18N.get("F_Summary"), "", v -> listener.onOverviewClick(bikeSetting, position));
        setRow(binding.peripheralsItem, i18N.get("F_sensors"), "", v -> listener.onPeripheralsClick(bikeSetting, position));
        setRow(binding.speedPriorityItem, i18N.get("F_SpdSource"), "", v -> listener.onSpeedClick(bikeSetting, position));
        setRow(binding.wheelDiameterItem, i18N.get("BikeWheel"), wheel + " mm", v -> listener.onWheelClick(bikeSetting, wheel));
        setRow(binding.weightItem, i18N.get("BikeWeight"), weight + " kg", v -> listener.onWeightClick(bikeSetting, weight));
        return this;
    }

    private void setRow(TitleTextView row, String title, String value, View.OnClickListener onClick) {
        row.categoryText.setText(title);
        row.valueText.setText(value);
        row.nextIcon.setVisibility(View.VISIBLE);
        row.divider.setVisibility(View.VISIBLE);
        row.setOnClickListener(onClick);
    }
}
