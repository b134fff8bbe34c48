/*
 * Wraps the sync result layout in a FreeLayout. The single constructor inflates the binding and
 * attaches its root at full width with wrapped height. Callers fill the row through the public
 * binding field.
 */
package com.lanbeza.active.ui.profile.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanbeza.active.databinding.ItemSyncBinding;
import com.james.views.FreeLayout;

/**
 * Item for showing result of syncing.
 */
public class ResultSyncItem extends FreeLayout {

    // ==============================================================
    // Global variables
    // ==============================================================
    public ItemSyncBinding binding;

    // ==============================================================
    // Constructor
    // ==============================================================
    public ResultSyncItem(Context context) {
        super(context);
        // Only the one-argument constructor exists, so this view is created in code and cannot be
        // inflated from XML, which needs a constructor that takes an AttributeSet.
        binding = ItemSyncBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
