/*
 * Shows a full-screen list of training plans where the user ticks plans and deletes them as a
 * batch. showPopup builds a fresh DeleteWorkoutAdapter over the given list, shows the dialog and
 * slides the panel in. The adapter holds the selection, and the dialog reads it to dim or light
 * the delete icon and to pass the chosen plans to the registered OnActionClickListener. Every
 * close path goes through the overridden dismiss, which plays the slide-out before the window is
 * removed.
 */
package com.lanbeza.active.ui.course.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbeza.active.R;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.lanbeza.active.vm.base.TrainingPlan;
import com.james.easyanimation.EasyAnimation;
import com.james.views.FreeLayout;

import java.util.ArrayList;

public class DeleteWorkoutDialog extends Dialog {

    public Activity activity;

    private DeleteWorkoutLayout popupLayout;
    private DeleteWorkoutAdapter deleteWorkoutAdapter;

    /**
     * Optional receiver of the delete action; when it is null, tapping delete with a selection
     * only closes the dialog.
     */
    protected DeleteWorkoutDialog.OnActionClickListener onActionClickListener;

    public DeleteWorkoutDialog(Activity activity) {
        super(activity, 16973840);
        this.activity = activity;
        popupLayout = new DeleteWorkoutLayout(activity);
        this.setContentView(popupLayout);
        setListener();
    }
    private void setListener() {
        // Back closes without reporting anything, through the animated dismiss below.
        popupLayout.backIcon.setOnClickListener(view -> dismiss());
        popupLayout.deleteIcon.setOnClickListener(view -> {
            // With nothing ticked, tapping delete does nothing, which matches the dimmed icon.
            // These handlers read deleteWorkoutAdapter, so showPopup must have run before any icon
            // is tapped.
            if(deleteWorkoutAdapter.getSelectedTrainingPlans().isEmpty()) return;
            if (onActionClickListener != null)
                onActionClickListener.onDeleteClick(deleteWorkoutAdapter.getSelectedTrainingPlans());
            // The listener is called first and the dialog closes afterwards, whether or not a
            // listener is set.
            dismiss();
        });
        popupLayout.selectIcon.setOnClickListener(view -> {
            if(deleteWorkoutAdapter.isAllSelected()){
                deleteWorkoutAdapter.unselectAll();
            } else {
                deleteWorkoutAdapter.selectAll();
            }
            // After the toggle the icon alpha follows the new selection; e.g. with three plans and
            // none ticked, one tap selects all and lights the icon to 1, and a second tap clears
            // them and dims it back to 0.33.
            popupLayout.deleteIcon.setAlpha(deleteWorkoutAdapter.getSelectedTrainingPlans().isEmpty() ? 0.33f : 1f);
        });
    }
    @Override
    public void dismiss() {
        // Starts the 200 ms slide-out and delays the real dismiss by the same 200 ms, so the panel
        // finishes leaving before the window goes; calling super.dismiss at once would cut the
        // animation off.
        popupLayout.rootLayout.startAnimation(EasyAnimation.getInstance().getBottomOut(200));
        popupLayout.postDelayed(()-> super.dismiss() , 200);
    }

    public DeleteWorkoutDialog setOnActionClickListener(DeleteWorkoutDialog.OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
        return this;
    }

    public void showPopup(ArrayList<TrainingPlan> trainingPlans) {

        // A new adapter is built on every call and replaces the one the icon handlers read.
        deleteWorkoutAdapter = new DeleteWorkoutAdapter(this,trainingPlans);

        popupLayout.workoutList.setAdapter(deleteWorkoutAdapter);

        show();

        popupLayout.rootLayout.startAnimation(EasyAnimation.getInstance().getBottomIn(200));

        // Each item tap reported by the adapter re-checks the whole selection: any ticked plan
        // lights the delete icon, and none dims it to 0.33.
        deleteWorkoutAdapter.setOnActionClickListener(trainingPlan -> {
            if (deleteWorkoutAdapter.getSelectedTrainingPlans().isEmpty()) {
                popupLayout.deleteIcon.setAlpha(0.33f);
            } else {
                popupLayout.deleteIcon.setAlpha(1f);
            }
        });

    }

    /**
     * Builds the view tree in code: a 55 dp top bar holding the back, title, select-all and delete
     * icons, with the plan list filling the rest below it.
     */
    private class DeleteWorkoutLayout extends FreeLayout {

        private FreeLayout rootLayout;
        private ImageView backIcon;
        private ImageView deleteIcon;
        private ImageView selectIcon;
        private RecyclerView workoutList;


        public DeleteWorkoutLayout(Context context) {
            super(context);
            setFreeLayoutFF();
            setBackgroundColor(0xAA000000);

            // The panel fills the dialog except for a 10 dp strip at the top, and it is the view
            // that both slide animations move.
            rootLayout = (FreeLayout) addFreeView(new FreeLayout(context), MATCH_PARENT, MATCH_PARENT);
            rootLayout.setBackgroundResource(R.drawable.top_round_corner_dark);
            setMarginInDp(rootLayout, 0, 10, 0, 0);

            FreeLayout topLayout = (FreeLayout) rootLayout.addFreeView(new FreeLayout(context), MATCH_PARENT,
                    WRAP_CONTENT, new int[]{ALIGN_PARENT_TOP});
            setHeightInDp(topLayout, 55);

            backIcon = (ImageView) topLayout.addFreeView(new ImageView(context), WRAP_CONTENT, WRAP_CONTENT,
                    new int[]{CENTER_VERTICAL});
            setWidthInDp(backIcon, 24);
            setHeightInDp(backIcon, 24);
            backIcon.setImageResource(R.drawable.icon_back);
            setMarginInDp(backIcon, 16, 0, 0, 0);

            TextView trainingLabel = (TextView) topLayout.addFreeView(new TextView(context), WRAP_CONTENT, WRAP_CONTENT,
                    new int[]{CENTER_VERTICAL}, backIcon, new int[]{END_OF});
            trainingLabel.setTextSize(17);
            trainingLabel.setTextColor(0xFFFFFFFF);
            trainingLabel.setText(i18N.get("T_MyWorkout"));
            trainingLabel.setTypeface(trainingLabel.getTypeface(), Typeface.BOLD);
            setMarginInDp(trainingLabel, 16, 0, 0, 0);

            deleteIcon = (ImageView) topLayout.addFreeView(new ImageView(context), WRAP_CONTENT, WRAP_CONTENT,
                    new int[]{CENTER_VERTICAL, ALIGN_PARENT_END});
            setWidthInDp(deleteIcon, 24);
            setHeightInDp(deleteIcon, 24);
            deleteIcon.setImageResource(R.drawable.icon_delete);
            // Starts at 0.33, the same alpha the handlers use for an empty selection.
            deleteIcon.setAlpha(0.33f);
            setMarginInDp(deleteIcon, 0, 0, 16, 0);

            selectIcon = (ImageView) topLayout.addFreeView(new ImageView(context), WRAP_CONTENT, WRAP_CONTENT,
                    new int[]{CENTER_VERTICAL}, deleteIcon, new int[]{START_OF});
            setWidthInDp(selectIcon, 24);
            setHeightInDp(selectIcon, 24);
            selectIcon.setImageResource(R.drawable.icon_select_all);
            setMarginInDp(selectIcon, 0, 0, 16, 0);

            // Anchored below the top bar so the rows never sit under the icons.
            workoutList = (RecyclerView) rootLayout.addFreeView(new RecyclerView(context), MATCH_PARENT,
                    MATCH_PARENT, topLayout, new int[]{BELOW});
            workoutList.setItemAnimator(new DefaultItemAnimator());
            workoutList.setLayoutManager(new AdvancedLinearLayoutManager(getContext()));
        }
    }

    /**
     * Receives the plans selected when delete was tapped; the dialog never calls it with an empty
     * list.
     */
    public interface OnActionClickListener {
        void onDeleteClick(ArrayList<TrainingPlan> trainingPlans);
    }
}
