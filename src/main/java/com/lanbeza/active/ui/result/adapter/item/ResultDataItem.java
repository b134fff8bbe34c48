/*
 * Wraps the inflated result layout in a FreeLayout at full width and wrapped height, and rounds
 * the corners of its map layout with a radius argument of 15.
 */
package com.lanbeza.active.ui.result.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;

import com.lanbeza.active.databinding.ItemResultBinding;
import com.lanbeza.active.utils.ShapeUtils;
import com.james.views.FreeLayout;

public class ResultDataItem extends FreeLayout {
    public ItemResultBinding binding;
    public ResultDataItem(Context context) {
        super(context);

        binding = ItemResultBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), -1, -2);

        ShapeUtils.getRoundedCorner(binding.mapLayout, 15);
    }
}
