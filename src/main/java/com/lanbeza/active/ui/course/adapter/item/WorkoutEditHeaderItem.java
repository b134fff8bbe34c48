/*
 * Wraps the generated header layout in a FreeLayout for use as a list row: the constructor
 * inflates the binding and adds its root at full width and content height.
 */
package com.lanbeza.active.ui.course.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;

import com.lanbeza.active.databinding.ItemWorkoutEditHeaderBinding;
import com.james.views.FreeLayout;

public class WorkoutEditHeaderItem extends FreeLayout {
    public ItemWorkoutEditHeaderBinding binding;

    public WorkoutEditHeaderItem(Context context) {
        super(context);
        binding = ItemWorkoutEditHeaderBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), FreeLayout.LayoutParams.MATCH_PARENT, FreeLayout.LayoutParams.WRAP_CONTENT);
    }
}
