/*
 * Inflates the workout action layout and adds it full width with wrapped height; callers reach its
 * views only through the public binding field.
 */
package com.lanbeza.active.ui.course.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;

import com.lanbeza.active.databinding.ItemWorkoutActionBinding;
import com.james.views.FreeLayout;

public class RouteActionItem extends FreeLayout {

    public ItemWorkoutActionBinding binding;

    public RouteActionItem(Context context) {
        super(context);

        binding = ItemWorkoutActionBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }
}
