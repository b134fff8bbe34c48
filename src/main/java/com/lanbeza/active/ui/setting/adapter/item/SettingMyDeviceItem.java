/*
 * Builds a collapsible settings row that lists devices inside the inherited moreLayout, followed
 * by a device-management label. Each constructor runs init, which adds a vertical device container
 * and the label to moreLayout and makes a tap on the header show or hide that area. setDevices
 * rebuilds one row per device. Row taps and the label tap both go to a single
 * OnDeviceClickListener that is read at tap time, so it can be set before or after the rows exist.
 */
package com.lanbeza.active.ui.setting.adapter.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import com.lanbeza.active.R;
import com.lanbeza.active.databinding.ViewDeviceBinding;
import com.lanbeza.active.databinding.ViewDeviceManagementBinding;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.base.Device;
import com.james.views.FreeLayout;

import java.util.ArrayList;

public class SettingMyDeviceItem extends SettingMenuItem {

    /**
     * Holds one DeviceText per device, and setDevices clears and refills it on each call.
     */
    private LinearLayout deviceLayout;
    private DeviceManagementText deviceManagementText;
    private OnDeviceClickListener onDeviceClickListener;

    public SettingMyDeviceItem(Context context) {
        super(context);
        init();
    }

    public SettingMyDeviceItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SettingMyDeviceItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Relies on binding having been created by the superclass constructor, because init only runs
     * after super returns.
     */
    private void init() {
        deviceLayout = new LinearLayout(getContext());
        // The generated id lets the management label be placed below this container with a BELOW
        // rule; without an id the rule would have no target.
        deviceLayout.setId(ViewCompat.generateViewId());
        deviceLayout.setOrientation(LinearLayout.VERTICAL);
        binding.moreLayout.addView(deviceLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        deviceManagementText = new DeviceManagementText(getContext());
        deviceManagementText.setId(ViewCompat.generateViewId());
        binding.moreLayout.addView(deviceManagementText, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        // Edits the params object the label already holds after addView, so no second addView is
        // needed for the rule to apply.
        RelativeLayout.LayoutParams deviceManagementTextParams = (RelativeLayout.LayoutParams) deviceManagementText.getLayoutParams();
        deviceManagementTextParams.addRule(RelativeLayout.BELOW, deviceLayout.getId());

        deviceManagementText.setOnClickListener(v -> {
            // Taps made while no listener is set are ignored.
            if (onDeviceClickListener != null) {
                onDeviceClickListener.onManageClick();
            }
        });

        // Toggles the expanded device list
        binding.baseLayout.setOnClickListener(v -> {
            // The arrow points up while the list is expanded and down while it is collapsed.
            if (binding.moreLayout.isShown()) {
                binding.arrowIcon.setImageResource(R.drawable.icon_downward_arrow_gy);
                binding.moreLayout.setVisibility(GONE);
            } else {
                binding.arrowIcon.setImageResource(R.drawable.icon_upward_arrow_gy);
                binding.moreLayout.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * Rebuilds the list from scratch: the old rows are removed first, so calling it twice with the
     * same list still leaves one row per device, and an empty list leaves only the management
     * label. The label text is read again first so it follows the current language. Returns this
     * for chaining.
     */
    public SettingMyDeviceItem setDevices(ArrayList<Device> devices) {
        deviceManagementText.refreshText();
        deviceLayout.removeAllViews();
        for (Device device : devices) {
            DeviceText deviceText = new DeviceText(getContext());
            deviceText.setDevice(device);
            deviceLayout.addView(deviceText);
            // Each lambda captures its own loop device, so a tap reports the device of the row
            // that was tapped.
            deviceText.setOnClickListener(v -> {
                if (onDeviceClickListener != null) {
                    onDeviceClickListener.onDeviceClick(device);
                }
            });
        }
        return this;
    }

    public SettingMyDeviceItem setOnDeviceClickListener(OnDeviceClickListener listener) {
        this.onDeviceClickListener = listener;
        return this;
    }

    private class DeviceText extends FreeLayout {
        private ViewDeviceBinding binding;
        public DeviceText(Context context) {
            super(context);
            // Inflates without a parent, then adds the root with -1 and -2, the values of
            // MATCH_PARENT and WRAP_CONTENT.
            binding = ViewDeviceBinding.inflate(LayoutInflater.from(context));
            addFreeView(binding.getRoot(), -1, -2);
        }

        public void setDevice(Device device) {
            binding.deviceNameText.setText(device.deviceName);
            // The second text line shows the device uuid.
            binding.firmwareText.setText(device.uuid);
            // Both branches set both colors, so a row always matches the current isChosen value:
            // green when chosen and the normal text color otherwise.
            if (device.isChosen) {
                binding.deviceNameText.setTextColor(getResources().getColor(R.color.main_green));
                binding.firmwareText.setTextColor(getResources().getColor(R.color.main_green));
            } else {
                binding.deviceNameText.setTextColor(getResources().getColor(R.color.txt_color));
                binding.firmwareText.setTextColor(getResources().getColor(R.color.txt_color));
            }
        }

    }

    private class DeviceManagementText extends FreeLayout {
        private ViewDeviceManagementBinding binding;
        public DeviceManagementText(Context context) {
            super(context);
            binding = ViewDeviceManagementBinding.inflate(LayoutInflater.from(context));
            binding.uuidText.setText(i18N.get("F_DeviceManager"));
            addFreeView(binding.getRoot(), -1, -2);
        }

        /**
         * Reads the localized label again so that setDevices picks up a changed language without
         * rebuilding this view.
         */
        public void refreshText() {
            binding.uuidText.setText(i18N.get("F_DeviceManager"));
        }
    }


    public interface OnDeviceClickListener {
        public void onDeviceClick(Device device);
        public void onManageClick();
    }
}
