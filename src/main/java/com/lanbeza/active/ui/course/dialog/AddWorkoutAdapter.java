/*
 * Feeds the list in the add-workout dialog with one TrainingPlanDetailItem row per training plan.
 * Tapping a row reports its position to the dialog's listener and then closes the dialog.
 */
package com.lanbeza.active.ui.course.dialog;

import android.view.View;

import com.lanbeza.active.ui.course.adapter.item.TrainingPlanDetailItem;
import com.lanbeza.active.views.adapter.FreeRecyclerViewAdapter;
import com.lanbeza.active.vm.base.TrainingPlan;

import java.util.ArrayList;

public class AddWorkoutAdapter extends FreeRecyclerViewAdapter<TrainingPlan> {
    private AddWorkoutDialog dialog;

    public AddWorkoutAdapter(AddWorkoutDialog dialog, ArrayList<TrainingPlan> arrayList) {
        super(dialog.activity, arrayList);
        this.dialog = dialog;
    }

    /**
     * Every row shares view type 0, so each view made by initView is a TrainingPlanDetailItem, and
     * the cast in setView relies on that.
     */
    @Override
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public View initView(int position) {
        return new TrainingPlanDetailItem(activity);
    }

    @Override
    public void setView(int position, int viewType, View view) {
        TrainingPlanDetailItem trainingPlanDetailItem = (TrainingPlanDetailItem)view;
        TrainingPlan trainingPlan = getItem(position);
        trainingPlanDetailItem.binding.moreIcon.setVisibility(View.GONE);
        trainingPlanDetailItem.setTrainingPlan(trainingPlan);
        trainingPlanDetailItem.setOnClickListener(v -> {
            // The listener is optional; without one, a tap still closes the dialog.
            if (dialog.onItemClickListener != null) {
                dialog.onItemClickListener.onMenuItemClick(position);
            }
            dialog.dismiss();
        });
    }
}
