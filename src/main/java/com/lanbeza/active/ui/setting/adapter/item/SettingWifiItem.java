/*
 * Renders one Wi-Fi entry. setWifi maps a Wifi object's loading flag, type, lock state and signal
 * strength onto the visibility and images of the row's icons and its progress view.
 */
package com.lanbeza.active.ui.setting.adapter.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.lanbeza.active.R;
import com.lanbeza.active.databinding.ItemSettingWifiBinding;
import com.lanbeza.active.vm.base.Wifi;
import com.james.views.FreeLayout;

public class SettingWifiItem extends FreeLayout {

    public ItemSettingWifiBinding binding;

    public SettingWifiItem(Context context) {
        super(context);
        init(context);
    }

    public SettingWifiItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SettingWifiItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        binding = ItemSettingWifiBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), -1, -2);
    }

    public void setWifi(Wifi wifi) {
        if (wifi.isLoading) {
            binding.checkIcon.setVisibility(INVISIBLE);
            binding.progress.setVisibility(VISIBLE);
        } else {
            binding.checkIcon.setVisibility(VISIBLE);
            binding.progress.setVisibility(INVISIBLE);
        }

        // Runs after the loading branch, so the check icon ends up shown only for type 0, whatever
        // isLoading is. Only the progress view keeps the loading state.
        binding.checkIcon.setVisibility(wifi.type == 0 ? VISIBLE : INVISIBLE);
        binding.nameText.setText(wifi.name);
        binding.lockIcon.setVisibility(wifi.isLock() ? VISIBLE : GONE);
        // Type 2 shows the signal icon in place of the info icon. Every other type shows the info
        // icon and hides the signal icon.
        binding.infoIcon.setVisibility(wifi.type != 2 ? VISIBLE : GONE);
        binding.signalIcon.setVisibility(wifi.type == 2 ? VISIBLE : GONE);
        // Only strengths 1 to 3 change the image. Any other value, such as 0, leaves the icon the
        // view already had.
        if (wifi.signalStrength == 1) {
            binding.signalIcon.setImageResource(R.drawable.icon_signal_strength_l_1_wt);
        } else if (wifi.signalStrength == 2) {
            binding.signalIcon.setImageResource(R.drawable.icon_signal_strength_l_2_wt);
        } else if (wifi.signalStrength == 3) {
            binding.signalIcon.setImageResource(R.drawable.icon_signal_strength_l_3_wt);
        }
    }
}
