/*
 * Inflates the training plan action layout at full width and wrapped height; callers reach its
 * views only through the public binding field.
 */
package com.lanbeza.active.ui.course.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;

import com.lanbeza.active.databinding.ItemTrainingPlanActionBinding;
import com.james.views.FreeLayout;

public class TrainingPlanActionItem extends FreeLayout {

    public ItemTrainingPlanActionBinding binding;

    public TrainingPlanActionItem(Context context) {
        super(context);

        binding = ItemTrainingPlanActionBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }
}
