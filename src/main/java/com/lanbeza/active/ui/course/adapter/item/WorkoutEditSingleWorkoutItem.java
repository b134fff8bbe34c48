/*
 * Holds a single-workout row as a FreeLayout. The constructor inflates the generated binding and
 * adds its root at full width and content height, and the public binding lets callers fill it.
 */
package com.lanbeza.active.ui.course.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;

import com.lanbeza.active.databinding.ItemWorkoutEditSingleWorkoutBinding;
import com.james.views.FreeLayout;

public class WorkoutEditSingleWorkoutItem extends FreeLayout {
    public ItemWorkoutEditSingleWorkoutBinding binding;

    public WorkoutEditSingleWorkoutItem(Context context) {
        super(context);
        binding = ItemWorkoutEditSingleWorkoutBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), FreeLayout.LayoutParams.MATCH_PARENT, FreeLayout.LayoutParams.WRAP_CONTENT);
    }
}
