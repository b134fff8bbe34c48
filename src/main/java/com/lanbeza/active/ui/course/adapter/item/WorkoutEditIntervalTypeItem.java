/*
 * Builds the row for picking an interval type. The constructor inflates the binding and adds it at
 * full width and content height. It then fills the heading and the five labels (warm up, work,
 * recovery, cool down and interval) from App.get.
 */
package com.lanbeza.active.ui.course.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;

import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ItemWorkoutEditIntervalTypeBinding;
import com.james.views.FreeLayout;

public class WorkoutEditIntervalTypeItem extends FreeLayout {
    public ItemWorkoutEditIntervalTypeBinding binding;

    public WorkoutEditIntervalTypeItem(Context context) {
        super(context);
        binding = ItemWorkoutEditIntervalTypeBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), FreeLayout.LayoutParams.MATCH_PARENT, FreeLayout.LayoutParams.WRAP_CONTENT);

        binding.title.setText(App.get("+ Select Interval Type") + " ");

        binding.warmUpTitle.setText(App.get("Warm Up"));
        binding.workTitle.setText(App.get("Work"));
        binding.recoveryTitle.setText(App.get("Recovery"));
        binding.coolDownTitle.setText(App.get("Cool Down"));
        binding.intervalTitle.setText(App.get("Interval"));
    }
}
