/*
 * Inflates the workout title sorting layout at full width and wrapped height; callers reach its
 * views only through the public binding field.
 */
package com.lanbeza.active.ui.course.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;

import com.lanbeza.active.databinding.ItemWorkoutTitleSortingBinding;
import com.james.views.FreeLayout;

public class RouteTitleSortingItem extends FreeLayout {

    public ItemWorkoutTitleSortingBinding binding;

    public RouteTitleSortingItem(Context context) {
        super(context);

        binding = ItemWorkoutTitleSortingBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }
}
