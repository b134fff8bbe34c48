/*
 * Card view for one training plan. setTrainingPlan fills the source icon, name, date, TSS and IF
 * texts, then draws a bar chart in ganttLayout with one equal-width bar per displayable step. The
 * bars are built in a posted runnable, because their heights scale with the layout's measured
 * height, which is read after the layout pass. setSelectable and setSelected control the check
 * icon.
 */
package com.lanbeza.active.ui.course.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lanbeza.active.R;
import com.lanbeza.active.databinding.ItemTrainingPlanDetailBinding;
import com.lanbeza.active.utils.ShapeUtils;
import com.lanbeza.active.vm.base.PlanDetail;
import com.lanbeza.active.vm.base.TrainingPlan;
import com.garmin.fit.WktStepDuration;
import com.james.views.FreeLayout;

public class TrainingPlanDetailItem extends FreeLayout {

    public ItemTrainingPlanDetailBinding binding;
    private TrainingPlan trainingPlan;

    public TrainingPlanDetailItem(Context context) {
        super(context);

        binding = ItemTrainingPlanDetailBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        ShapeUtils.getRoundedCorner(binding.ganttLayout, 15);
    }

    public void setSelectable(boolean enable) {
        binding.selectIcon.setVisibility(enable ? VISIBLE : GONE);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        if (selected) {
            binding.selectIcon.setImageResource(R.drawable.icon_selected);
        } else {
            binding.selectIcon.setImageResource(R.drawable.icon_to_select);
        }
    }

    public void setTrainingPlan(TrainingPlan trainingPlan) {
        Context context = getContext();

        this.trainingPlan = trainingPlan;

        binding.sourceIcon.setImageResource(trainingPlan.getSourceIcon());
        binding.nameText.setText(trainingPlan.getDisplayName());
        binding.dateText.setText(trainingPlan.getDateString());

        binding.tssText.setText(trainingPlan.tssValue);
        binding.ifText.setText(trainingPlan.iFValue);

        // Cleared at once so bars from an earlier plan do not show while the posted runnable waits
        // to run.
        binding.ganttLayout.removeAllViews();

        post(()->{
            // Cleared again inside the runnable: if setTrainingPlan is called twice before either
            // runnable runs, both runnables execute, and without this the second would append its
            // bars to the first's.
            binding.ganttLayout.removeAllViews();
            int height = binding.ganttLayout.getHeight();
            for (PlanDetail planDetail : trainingPlan.details) {
                // Steps with intensity type -1 or an OPEN duration get no bar, so the remaining
                // bars share the width between them.
                if (planDetail.intensityType == -1)
                    continue;

                if(planDetail.durationType.equals(WktStepDuration.OPEN)) // if duration type is open, don't display the block
                    continue;

                // The height is scaled by percentage times 0.8. For a 200 px layout, percentage
                // 0.5 gives (int)(200 × 0.5 × 0.8) = 80 px, and percentage 1.0 gives 160 px.
                int barHeight = (int) (height * planDetail.percentage * 0.8);
                View view = new View(context);
                view.setBackgroundColor(planDetail.getColor());
                // Width 0 with weight 1 splits the row evenly among the bars; the 5-unit side
                // margins are in pixels, not dp.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, barHeight, 1.0f);
                layoutParams.setMargins(5, 0, 5, 0);
                this.binding.ganttLayout.addView(view, layoutParams);
            }
        });
    }
}
