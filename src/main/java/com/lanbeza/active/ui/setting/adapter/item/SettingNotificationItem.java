/*
 * Wraps the notification settings layout in a FreeLayout, inflated once and added at full width
 * and wrapped height, and callers fill it through the public binding.
 */
package com.lanbeza.active.ui.setting.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;

import com.lanbeza.active.databinding.ItemSettingNotificationBinding;
import com.james.views.FreeLayout;

public class SettingNotificationItem extends FreeLayout {

    public ItemSettingNotificationBinding binding;

    public SettingNotificationItem(Context context) {
        super(context);
        binding = ItemSettingNotificationBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), -1, -2);
    }

}
