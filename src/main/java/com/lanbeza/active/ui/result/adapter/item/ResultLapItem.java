/*
 * Inflates the lap result layout and adds its root at full width and wrapped height; callers reach
 * the views through the public binding.
 */
package com.lanbeza.active.ui.result.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;

import com.lanbeza.active.databinding.ItemResultLapBinding;
import com.james.views.FreeLayout;

public class ResultLapItem extends FreeLayout {
    public ItemResultLapBinding binding;
    public ResultLapItem(Context context) {
        super(context);
        binding = ItemResultLapBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), -1, -2);
    }
}
