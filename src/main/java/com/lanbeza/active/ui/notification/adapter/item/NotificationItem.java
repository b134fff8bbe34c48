/*
 * Wraps the inflated item binding in a FreeLayout, full width and wrap-content height, and exposes
 * the binding publicly so NotificationAdapter can set its views directly.
 */
package com.lanbeza.active.ui.notification.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanbeza.active.databinding.ItemNotificationBinding;
import com.james.views.FreeLayout;

public class NotificationItem extends FreeLayout {
    public ItemNotificationBinding binding;

    public NotificationItem(Context context) {
        super(context);
        binding = ItemNotificationBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
