package com.lanbeza.active.ui.setting.adapter.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.lanbeza.active.R;
import com.lanbeza.active.databinding.ItemSettingDeviceBinding;
import com.lanbeza.active.vm.base.Device;
import com.james.views.FreeLayout;

/**
 * One paired device: name, UUID and a select mark used while editing. The chosen device is shown
 * in main_green.
 */
public class SettingDeviceItem extends FreeLayout {

    public ItemSettingDeviceBinding binding;

    public SettingDeviceItem(Context context) {
        super(context);
        init(context);
    }

    public SettingDeviceItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SettingDeviceItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        binding = ItemSettingDeviceBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), -1, -2);
    }

    public SettingDeviceItem setDevice(Device device) {
        binding.phoneIcon.setImageResource(device.deviceImage);
        binding.deviceNameText.setText(device.deviceName);
        binding.firmwareText.setText(device.uuid);
        int color = getResources().getColor(device.isChosen ? R.color.main_green : R.color.txt_color);
        binding.deviceNameText.setTextColor(color);
        binding.firmwareText.setTextColor(color);
        binding.selectIcon.setImageResource(device.isSelected ? R.drawable.icon_selected : R.drawable.icon_to_select);
        return this;
    }
}
