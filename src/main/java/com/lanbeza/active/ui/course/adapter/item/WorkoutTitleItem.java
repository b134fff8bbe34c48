/*
 * Wraps the inflated workout title layout in a FreeLayout, adding its root at full width and
 * content height; callers reach its views through the public binding.
 */
package com.lanbeza.active.ui.course.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;

import com.lanbeza.active.databinding.ItemWorkoutTitleBinding;
import com.james.views.FreeLayout;

public class WorkoutTitleItem extends FreeLayout {
    public ItemWorkoutTitleBinding binding;

    public WorkoutTitleItem(Context context) {
        super(context);
        binding = ItemWorkoutTitleBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }
}
