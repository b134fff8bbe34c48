/*
 * Shows one paired workout step as a repeat count and up to two WorkoutItemView children. A caller
 * binds data with setDoublePlanDetail and can route edits from both children to one listener with
 * setOnContentChangedListener; neither call depends on the other having run.
 */
package com.lanbeza.active.ui.course.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.lanbeza.active.databinding.ItemWorkoutEditDoubleWorkoutBinding;
import com.lanbeza.active.ui.course.view.WorkoutItemView;
import com.lanbeza.active.vm.base.DoublePlanDetail;
import com.lanbeza.active.vm.base.TrainingPlan;
import com.james.views.FreeLayout;

public class WorkoutEditDoubleWorkoutItem extends FreeLayout {
    public ItemWorkoutEditDoubleWorkoutBinding binding;
    private DoublePlanDetail doublePlanDetail;

    public WorkoutEditDoubleWorkoutItem(Context context) {
        super(context);
        binding = ItemWorkoutEditDoubleWorkoutBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), FreeLayout.LayoutParams.MATCH_PARENT, FreeLayout.LayoutParams.WRAP_CONTENT);
    }

    public void setDoublePlanDetail(boolean isCustomizing, TrainingPlan trainingPlan, DoublePlanDetail doublePlanDetail) {
        this.doublePlanDetail = doublePlanDetail;
        // The repeat count is shown as its decimal text, so a repeat of 3 reads "3".
        binding.repeatText.setText(String.valueOf(doublePlanDetail.repeat));
        binding.workView1.setPlanDetail(isCustomizing, trainingPlan, doublePlanDetail.planDetail1);
        // An intensityType of -1 on the second detail hides its view, leaving only the first;
        // planDetail2 must be non-null because its field is read here.
        if (doublePlanDetail.planDetail2.intensityType == -1) {
            binding.workView2.setVisibility(View.GONE);
        } else {
            binding.workView2.setVisibility(View.VISIBLE);
            binding.workView2.setPlanDetail(isCustomizing, trainingPlan, doublePlanDetail.planDetail2);
        }
    }

    public void setOnContentChangedListener(WorkoutItemView.OnContentChangedListener onContentChangedListener) {
        binding.workView1.setOnContentChangedListener(onContentChangedListener);
        binding.workView2.setOnContentChangedListener(onContentChangedListener);
    }
}
