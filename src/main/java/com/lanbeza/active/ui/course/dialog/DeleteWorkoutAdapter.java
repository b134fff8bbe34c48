/*
 * Backs a selectable list of training plans in the delete-workout dialog. Selection is kept on
 * each TrainingPlan's select flag, not in the adapter, so reading the selection, checking whether
 * all are selected and selecting or clearing all just read or write those flags and refresh rows.
 * Tapping a row flips its flag, redraws that row and passes the plan to the optional
 * OnActionClickListener.
 */
package com.lanbeza.active.ui.course.dialog;

import android.view.View;

import com.lanbeza.active.ui.course.adapter.item.TrainingPlanDetailItem;
import com.lanbeza.active.views.adapter.FreeRecyclerViewAdapter;
import com.lanbeza.active.vm.base.TrainingPlan;

import java.util.ArrayList;

public class DeleteWorkoutAdapter extends FreeRecyclerViewAdapter<TrainingPlan> {
    private OnActionClickListener onActionClickListener;
    private DeleteWorkoutDialog dialog;

    public DeleteWorkoutAdapter(DeleteWorkoutDialog dialog, ArrayList<TrainingPlan> list) {
        // The base adapter gets its activity from the dialog's public field.
        super(dialog.activity, list);
        this.dialog = dialog;
    }

    /**
     * Returns the selected training plans.
     *
     * @return Returns the selected training plans.
     */
    public ArrayList<TrainingPlan> getSelectedTrainingPlans() {
        // Collected in list order; empty when nothing is selected.
        ArrayList<TrainingPlan> selectedTrainingPlans = new ArrayList<>();
        for (TrainingPlan trainingPlan : getItems()) {
            if (trainingPlan.isSelect()) {
                selectedTrainingPlans.add(trainingPlan);
            }
        }
        return selectedTrainingPlans;
    }

    @Override
    public int getViewType(int position) {
        // One row type only, so initView always builds a TrainingPlanDetailItem and setView can
        // cast to it.
        return 0;
    }

    /**
     * init view
     */
    @Override
    public View initView(int viewType) {
        return new TrainingPlanDetailItem(activity);
    }

    /**
     * @return returns isAllSelected status.
     */
    public boolean isAllSelected() {
        // Returns true for an empty list, since the loop never runs.
        for (TrainingPlan trainingPlan : getItems()) {
            if (!trainingPlan.isSelect()) {
                return false;
            }
        }
        return true;
    }

    public void selectAll() {
        for (TrainingPlan trainingPlan : getItems()) {
            trainingPlan.setSelect(true);
        }
        // Rebinds every row so each one shows its new flag.
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * set action click listener
     */
    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    @Override
    public void setView(int position, int viewType, View view) {
        TrainingPlanDetailItem detailItem = (TrainingPlanDetailItem) view;
        TrainingPlan trainingPlan = getItem(position);
        // Rows are recycled, so the hidden icon, selectable mode and selected look are set again
        // on every bind from the plan's flag.
        detailItem.binding.moreIcon.setVisibility(View.GONE);
        detailItem.setSelectable(true);
        detailItem.setTrainingPlan(trainingPlan);
        detailItem.setSelected(trainingPlan.isSelect());

        detailItem.setOnClickListener(v -> {
            trainingPlan.setSelect(!trainingPlan.isSelect());

            // Rebinds only the tapped row so it shows the flipped flag.
            notifyItemChanged(position);
            if (onActionClickListener != null) {
                onActionClickListener.onSelectedChanged(trainingPlan);
            }
        });
    }

    public void unselectAll() {
        for (TrainingPlan trainingPlan : getItems()) {
            trainingPlan.setSelect(false);
        }
        notifyItemRangeChanged(0, getItemCount());
    }

    public interface OnActionClickListener {
        void onSelectedChanged(TrainingPlan trainingPlan);
    }
}
