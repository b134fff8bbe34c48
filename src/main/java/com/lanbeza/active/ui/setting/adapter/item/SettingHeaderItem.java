package com.lanbeza.active.ui.setting.adapter.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.lanbeza.active.databinding.ItemSettingHeaderBinding;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.base.Device;
import com.james.views.FreeLayout;

/**
 * The settings header: the chosen device (name, UUID, firmware), or a caption when there is none,
 * with the loading, Bluetooth and battery state.
 */
public class SettingHeaderItem extends FreeLayout {

    public ItemSettingHeaderBinding binding;

    public SettingHeaderItem(Context context) {
        super(context);
        init(context);
    }

    public SettingHeaderItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SettingHeaderItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        binding = ItemSettingHeaderBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), -1, -2);
    }

    /** Shown when no device is paired. */
    public void showCaption() {
        binding.deviceLayout.setVisibility(GONE);
        binding.noDeviceLayout.setVisibility(VISIBLE);
        binding.noDeviceText.setText(i18N.get("M_NoConnectedDev"));
    }

    /** A null device (none chosen) shows the caption. */
    public void setDevice(Device device) {
        if (device == null) {
            showCaption();
            return;
        }
        binding.noDeviceLayout.setVisibility(GONE);
        binding.deviceLayout.setVisibility(VISIBLE);
        binding.mobileImage.setImageResource(device.deviceImage);
        binding.mobileImage.setAlpha(device.isConnected ? 1f : 0.5f);
        binding.deviceNameText.setText(device.deviceName);
        binding.uuidTitle.setText("UUID: ");
        binding.uuidText.setText(device.uuid);
        binding.firmwareTitle.setText("FW: ");
        binding.firmwareText.setText(device.firmware);
    }

    public void setLoading(boolean isLoading) {
        binding.loadingImage.setVisibility(isLoading ? VISIBLE : GONE);
    }

    /** With Bluetooth off the row asks for it to be opened. */
    public void setBluetoothOpen(boolean isOpen) {
        binding.bluetoothText.setText(isOpen ? "" : i18N.get("M_OpenBluetooth"));
    }

    /** 0 means no battery level is known. */
    public void setBatteryIcon(int iconResId) {
        if (iconResId == 0) {
            binding.batteryIcon.setVisibility(GONE);
        } else {
            binding.batteryIcon.setImageResource(iconResId);
            binding.batteryIcon.setVisibility(VISIBLE);
        }
    }
}
