/*
 * Shows a sensor-type header with an icon and a localized type name, inflated into a FreeLayout at
 * full width. Its setters return this, so a caller can chain setPaddingTop and setSensorType.
 */
package com.lanbeza.active.ui.setting.adapter.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.lanbeza.active.databinding.ItemSettingSensorTypeBinding;
import com.lanbeza.active.vm.base.SensorType;
import com.james.utils.MonitorUtils;
import com.james.views.FreeLayout;

public class SettingSensorTypeItem extends FreeLayout {

    public ItemSettingSensorTypeBinding binding;
    private SensorType sensorType;

    public SettingSensorTypeItem(Context context) {
        super(context);
        init(context);
    }

    public SettingSensorTypeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SettingSensorTypeItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        binding = ItemSettingSensorTypeBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), -1, -2);
    }

    public SettingSensorTypeItem setPaddingTop(int paddingTop) {
        // Converts the dp value to pixels for the current screen and sets only the top padding.
        // Left, right and bottom are reset to 0.
        binding.getRoot().setPadding(0, MonitorUtils.dp2px(getContext(), paddingTop), 0, 0);
        return this;
    }

    public SettingSensorTypeItem setSensorType(SensorType sensorType) {
        this.sensorType = sensorType;
        // The icon comes from the type's icon field, and the label comes from
        // SensorType.getSensorI18NString for its type value.
        binding.typeIcon.setImageResource(sensorType.icon);
        binding.typeText.setText(SensorType.getSensorI18NString(sensorType.type));
        return this;
    }

}
