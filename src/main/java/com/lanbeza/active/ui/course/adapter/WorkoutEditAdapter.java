/*
 * Backs a workout editing list in which the items list mixes Integer markers for the fixed rows
 * (header, description, interval-type buttons, spacer) with PlanDetail and DoublePlanDetail step
 * rows. getViewType turns each item into a view type, initView builds a matching row view, and
 * setView binds it, with the header recomputing its bar chart and totals from getAllPlanDetails
 * each time it is bound. Step rows write edits back into the shared TrainingPlan, call
 * refreshPercentage and trigger rebinds, while the drag callbacks reorder the same items list in
 * place. The isEdit flag, set through setEdit, decides on every bind whether rows show edit
 * controls and accept input.
 */
package com.lanbeza.active.ui.course.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.ui.course.adapter.item.WorkoutEditDescriptionItem;
import com.lanbeza.active.ui.course.adapter.item.WorkoutEditDoubleWorkoutItem;
import com.lanbeza.active.ui.course.adapter.item.WorkoutEditHeaderItem;
import com.lanbeza.active.ui.course.adapter.item.WorkoutEditIntervalTypeItem;
import com.lanbeza.active.ui.course.adapter.item.WorkoutEditSingleWorkoutItem;
import com.lanbeza.active.ui.course.view.WorkoutItemView;
import com.lanbeza.active.utils.TimeUtils;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.adapter.FreeRecyclerViewAdapter;
import com.lanbeza.active.views.adapter.callback.ItemMoveCallback;
import com.lanbeza.active.views.dialog.ConfirmDialog;
import com.lanbeza.active.views.dialog.IntegerSelectDialog;
import com.lanbeza.active.vm.base.DoublePlanDetail;
import com.lanbeza.active.vm.base.PlanDetail;
import com.lanbeza.active.vm.base.TrainingPlan;
import com.garmin.fit.WktStepDuration;
import com.garmin.fit.WktStepTarget;
import com.james.utils.MonitorUtils;
import com.james.views.FreeLayout;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Items are untyped Objects, so every bind relies on getViewType having matched the item class
 * before setView casts it; an Integer item is read as its own view type.
 */
public class WorkoutEditAdapter extends FreeRecyclerViewAdapter<Object> implements ItemMoveCallback.ItemTouchHelperContract{
    /**
     * An Integer item holding one of these values marks a fixed row, and getViewType returns that
     * value unchanged as the row's view type.
     */
    public static final int TYPE_HEADER = 4096 + 1;
    public static final int TYPE_DESCRIPTION = 4096 + 2;
    public static final int TYPE_INTERVAL_TYPE = 4096 + 3;
    public static final int TYPE_SINGLE_WORKOUT = 4096 + 4;
    public static final int TYPE_DOUBLE_WORKOUT = 4096 + 5;
    /**
     * Used for any item that is neither an Integer, a PlanDetail nor a DoublePlanDetail; initView
     * turns it into a plain 24dp spacer.
     */
    public static final int TYPE_NONE = 4096 + 6;

    /**
     * Shared with the row views; description, details and percentages are written here directly as
     * the user edits.
     */
    TrainingPlan trainingPlan;
    private boolean isEdit = false;
    private OnActionClickListener onActionClickListener;
    /**
     * Created once and reused for every description row, so it can be detached from a recycled
     * EditText before being attached again.
     */
    private TextWatcher descriptionWatcher;

    public WorkoutEditAdapter(Activity activity, TrainingPlan trainingPlan, ArrayList<Object> items) {
        super(activity, items);
        this.trainingPlan = trainingPlan;
    }

    @Override
    public boolean canRowMoved(RecyclerView.ViewHolder viewHolder) {
        // Every row reports itself movable; onRowMoved is what refuses drops onto the first three
        // positions.
        return true;
    }

    /**
     * Flattens the list into the step sequence the plan actually runs: a DoublePlanDetail with
     * repeat 3 adds planDetail1 and planDetail2 three times each, giving six entries that are the
     * same two objects.
     */
    public ArrayList<PlanDetail> getAllPlanDetails() {
        ArrayList<PlanDetail> details = new ArrayList<>();
        for(Object obj : getItems()){
            // Null items are skipped rather than treated as rows.
            if(obj == null){
                continue;
            }
            if(obj instanceof PlanDetail){
                details.add((PlanDetail) obj);
            }
            else if(obj instanceof DoublePlanDetail){
                DoublePlanDetail doublePlanDetail = (DoublePlanDetail) obj;
                // A repeat of zero or less adds nothing for that item.
                for(int i = 0; i < doublePlanDetail.repeat; i++){
                    details.add(doublePlanDetail.planDetail1);
                    // The second step of a pair is left out whenever its intensityType equals
                    // 4102, so the pair then adds only planDetail1 per repeat.
                    if(doublePlanDetail.planDetail2.intensityType != 4102) {
                        details.add(doublePlanDetail.planDetail2);
                    }
                }
            }
        }
        return details;
    }

    @Override
    public int getViewType(int position) {
        // getItem is called again on each branch, so the order of checks decides the type: Integer
        // markers first, then single and paired steps.
        if(getItem(position) instanceof Integer){
            return (Integer) getItem(position);
        }
        else if(getItem(position) instanceof PlanDetail){
            return TYPE_SINGLE_WORKOUT;
        }
        else if(getItem(position) instanceof DoublePlanDetail){
            return TYPE_DOUBLE_WORKOUT;
        }
        else{
            return TYPE_NONE;
        }
    }

    @Override
    public View initView(int viewType) {
        if(viewType == TYPE_HEADER){
            return new WorkoutEditHeaderItem(activity);
        }
        else if(viewType == TYPE_DESCRIPTION){
            return new WorkoutEditDescriptionItem(activity);
        }
        else if(viewType == TYPE_INTERVAL_TYPE){
            return new WorkoutEditIntervalTypeItem(activity);
        }
        else if(viewType == TYPE_SINGLE_WORKOUT){
            return new WorkoutEditSingleWorkoutItem(activity);
        }
        else if(viewType == TYPE_DOUBLE_WORKOUT){
            return new WorkoutEditDoubleWorkoutItem(activity);
        }
        else{
            // Fallback row: a transparent child sized 24dp tall on a dark background, used to pad
            // the list.
            FreeLayout freeLayout = new FreeLayout(activity);
            freeLayout.setBackgroundColor(activity.getResources().getColor(R.color.l1_dark));
            View space = new View(activity);
            // addFreeView gets -1 and -2 as width and height, and setHeightInDp then fixes the
            // height at 24dp.
            freeLayout.setHeightInDp(freeLayout.addFreeView(space, -1, -2), 24.0f);
            return freeLayout;
        }
    }

    @Override
    public void onRowMoved(int fromPosition, int toPosition) {
        // Rows 0 to 2 cannot be a drop target
        if(toPosition == 0 || toPosition == 1 || toPosition == 2){
            return;
        }
        else if (fromPosition < toPosition) {
            // Moves the dragged item one slot at a time so the rows in between shift by one; from
            // 3 to 5 gives swap(3,4) then swap(4,5), leaving the old rows 4 and 5 at 3 and 4.
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(getItems(), i, i + 1);
            }
        } else {
            // Mirror case: from 5 to 3 swaps (5,4) then (4,3), so the old rows 3 and 4 end up at 4
            // and 5.
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(getItems(), i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        // Called with TYPE_HEADER after a move, because the bar chart is built from list order.
        notifyItem(TYPE_HEADER);
    }

    @Override
    public void onRowSelected(RecyclerView.ViewHolder myViewHolder) {

    }

    @Override
    public void onRowClear(RecyclerView.ViewHolder myViewHolder) {

    }


    /**
     * Rebinds every row, since each bind reads isEdit to set icon visibility, backgrounds and
     * whether input is enabled.
     */
    public void setEdit(boolean isEdit){
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    @Override
    public void setView(int position, int viewType, View view) {
        if(viewType == TYPE_HEADER){
            // Repeats are already expanded here, so totals and bars count each repeated step once
            // per repetition.
            ArrayList<PlanDetail> planDetails = getAllPlanDetails();
            WorkoutEditHeaderItem planHeaderView = (WorkoutEditHeaderItem) view;
            long totalDuration = 0;
            Float totalDistance = 0.0f;
            // The bars are rebuilt from scratch on every bind, which keeps a recycled header from
            // gaining duplicate bars.
            planHeaderView.binding.ganttLayout.removeAllViews();
            for(PlanDetail detail : planDetails){
                // Steps with intensityType -1 get neither a bar nor a share of the totals.
                if(detail.intensityType == -1){
                    continue;
                }
                View stepView = new View(activity);
                // Bar height scales 70dp by the step's percentage, so 0.5 gives a 35dp bar; weight
                // 1 with width 0 gives every bar an equal slice of the width.
                int height = (int) (MonitorUtils.dp2px(activity, 70) * detail.percentage);
                stepView.setBackgroundColor(detail.getColor());
                planHeaderView.binding.ganttLayout.addView(stepView, new LinearLayout.LayoutParams(0, height, 1));
                try {
                    // Time steps add parsed milliseconds to the duration total; every other
                    // duration type is read as a distance number and added to the distance total.
                    if (detail.durationType == WktStepDuration.Time) {
                        totalDuration += TimeUtils.timeTosMs(detail.durationText);
                    } else {
                        totalDistance += Float.parseFloat(detail.durationText);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Shows total time and distance separated by a bar, with the distance passed through
            // Utils.convertKM and followed by the unit from getUnitByKM.
            planHeaderView.binding.title.setText(TimeUtils.msToTime(totalDuration) + " | " + Utils.convertKM(totalDistance) + Utils.getUnitByKM());
        }
        else if(viewType == TYPE_INTERVAL_TYPE){
            WorkoutEditIntervalTypeItem intervalTypeItem = (WorkoutEditIntervalTypeItem) view;
            // Each button passes fixed intensity codes to the listener, which is expected to add
            // the rows; clicks with no listener set only call notifyItem with TYPE_HEADER.
            intervalTypeItem.binding.warmUpItem.setOnClickListener(v -> {
                if (onActionClickListener != null) {
                    onActionClickListener.onAddSinglePlanDetailClick(0);
                }
                notifyItem(TYPE_HEADER);
            });
            // Work passes -1 as the second code, while the interval button passes 2 and so asks
            // for a step paired with a second step.
            intervalTypeItem.binding.workItem.setOnClickListener(v -> {
                if (onActionClickListener != null) {
                    onActionClickListener.onAddDoublePlanDetailClick(1, -1);
                }
                notifyItem(TYPE_HEADER);
            });
            intervalTypeItem.binding.recoveryItem.setOnClickListener(v -> {
                if (onActionClickListener != null) {
                    onActionClickListener.onAddSinglePlanDetailClick(2);
                }
                notifyItem(TYPE_HEADER);
            });
            intervalTypeItem.binding.coolDownItem.setOnClickListener(v -> {
                if (onActionClickListener != null) {
                    onActionClickListener.onAddSinglePlanDetailClick(3);
                }
                notifyItem(TYPE_HEADER);
            });
            intervalTypeItem.binding.intervalItem.setOnClickListener(v -> {
                if (onActionClickListener != null) {
                    onActionClickListener.onAddDoublePlanDetailClick(1, 2);
                }
                notifyItem(TYPE_HEADER);
            });
        }
        else if(viewType == TYPE_DESCRIPTION){
            WorkoutEditDescriptionItem descriptionItem = (WorkoutEditDescriptionItem) view;
            // Both the background and the enabled state follow isEdit, so the description reads as
            // plain text outside edit mode.
            descriptionItem.binding.descriptionEdit.setBackgroundResource(isEdit ? R.drawable.round_corner_light_gray_5dp : R.drawable.round_corner_transparent_5dp);
            descriptionItem.binding.descriptionEdit.setEnabled(isEdit);
            // The text is set before the watcher is removed, so if the shared watcher is still
            // attached to this view it copies the same text straight back into
            // trainingPlan.description.
            descriptionItem.binding.descriptionEdit.setText(trainingPlan.description);
            // Removing first stops a recycled EditText from carrying more than one copy of the
            // shared watcher.
            descriptionItem.binding.descriptionEdit.removeTextChangedListener(descriptionWatcher);
            if (descriptionWatcher == null) descriptionWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every change is written straight into the plan; nothing is buffered or
                    // checked.
                    trainingPlan.description = s.toString();
                }
            };
            descriptionItem.binding.descriptionEdit.addTextChangedListener(descriptionWatcher);
        }
        else if(viewType == TYPE_SINGLE_WORKOUT){
            WorkoutEditSingleWorkoutItem singleWorkoutItem = (WorkoutEditSingleWorkoutItem) view;
            PlanDetail planDetail = (PlanDetail) getItem(position);
            // The row view gets the whole plan as well as its own step, along with the current
            // edit flag.
            singleWorkoutItem.binding.workView.setPlanDetail(isEdit, trainingPlan, planDetail);
            // INVISIBLE rather than GONE keeps the row layout the same size in both modes.
            singleWorkoutItem.binding.reorderIcon.setVisibility(isEdit ? View.VISIBLE : View.INVISIBLE);
            singleWorkoutItem.binding.deleteIcon.setVisibility(isEdit ? View.VISIBLE : View.INVISIBLE);
            singleWorkoutItem.binding.workView.setOnContentChangedListener(new WorkoutItemView.OnContentChangedListener() {
                @Override
                public void onContentChanged() {
                    // A change to one step alters every step's share, so percentages are
                    // recomputed and all rows rebound.
                    trainingPlan.refreshPercentage();
                    notifyDataSetChanged();
                }

                @Override
                public void onTypeChanged(WktStepTarget selectedType) {
                    // A target type change applies to every step in the plan, including those
                    // inside paired rows, because getAllPlanDetails returns the very same objects.
                    for(PlanDetail detail : getAllPlanDetails()){
                        detail.targetType = selectedType;
                        detail.resetIntensityValue(trainingPlan.isTargetBaseOnRange());
                    }
                    trainingPlan.refreshPercentage();
                    notifyDataSetChanged();
                }
            });
            singleWorkoutItem.binding.reorderIcon.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false leaves the long press unconsumed, so it can still reach
                    // other handlers.
                    return false;
                }
            });
            singleWorkoutItem.binding.deleteIcon.setOnClickListener(v -> {
                ConfirmDialog.showSelf(activity, i18N.get("M_DeleteTrack"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            // The row is found by the step object captured at bind time rather
                            // than by position, since positions shift after moves and earlier
                            // deletions.
                            int index = getItems().indexOf(planDetail);
                            getItems().remove(index);
                            // The plan's step list is rebuilt from the remaining rows so it
                            // matches the list before percentages are recomputed.
                            trainingPlan.details = getAllPlanDetails();
                            trainingPlan.refreshPercentage();
                            notifyItemRemoved(index);
                            notifyItem(TYPE_HEADER);
                        }
                    }
                });
            });
            // A long press on the whole row offers the same delete confirmation as the delete
            // icon, in or out of edit mode.
            singleWorkoutItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ConfirmDialog.showSelf(activity, i18N.get("M_DeleteTrack"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                int index = getItems().indexOf(planDetail);
                                getItems().remove(index);
                                trainingPlan.details = getAllPlanDetails();
                                trainingPlan.refreshPercentage();
                                notifyItemRemoved(index);
                                notifyItem(TYPE_HEADER);
                            }
                        }
                    });
                    // Returns false, so the press is not reported as consumed even though the
                    // dialog was shown.
                    return false;
                }
            });
        }
        else if(viewType == TYPE_DOUBLE_WORKOUT){
            WorkoutEditDoubleWorkoutItem doubleWorkoutItem = (WorkoutEditDoubleWorkoutItem) view;
            DoublePlanDetail doublePlanDetail = (DoublePlanDetail) getItem(position);
            doubleWorkoutItem.setDoublePlanDetail(isEdit, trainingPlan, doublePlanDetail);
            doubleWorkoutItem.binding.reorderIcon.setVisibility(isEdit ? View.VISIBLE : View.INVISIBLE);
            doubleWorkoutItem.binding.deleteIcon.setVisibility(isEdit ? View.VISIBLE : View.INVISIBLE);
            // The repeat labels are set on each bind from the i18N lookups.
            doubleWorkoutItem.binding.workoutRepeatTitle.setText(i18N.get("Repeats"));
            doubleWorkoutItem.binding.workoutRepeatTimes.setText(i18N.get("Times"));

            doubleWorkoutItem.binding.repeatText.setOnClickListener(v -> {
                // Outside edit mode a tap on the repeat count does nothing.
                if(!isEdit){
                    return;
                }
                // The dialog opens with the current repeat count filled in.
                new IntegerSelectDialog(activity, App.get("Repeat"),"", 41, 1, String.valueOf(doublePlanDetail.repeat)).setOnSaveClickListener(value -> {
                    // The chosen value is trimmed and parsed; the new count changes how many times
                    // the pair appears in getAllPlanDetails, so the item is rebound and notifyItem
                    // is called with TYPE_HEADER.
                    doublePlanDetail.repeat = Integer.parseInt(value.trim());
                    doubleWorkoutItem.setDoublePlanDetail(isEdit, trainingPlan, doublePlanDetail);
                    notifyItem(TYPE_HEADER);
                }).showPopup();
            });

            doubleWorkoutItem.setOnContentChangedListener(new WorkoutItemView.OnContentChangedListener() {
                @Override
                public void onContentChanged() {
                    trainingPlan.refreshPercentage();
                    notifyDataSetChanged();
                }

                @Override
                public void onTypeChanged(WktStepTarget selectedType) {
                    for(PlanDetail detail : getAllPlanDetails()){
                        detail.targetType = selectedType;
                        detail.resetIntensityValue(trainingPlan.isTargetBaseOnRange());
                    }
                    // Unlike the single-step handler, this one also reassigns trainingPlan.details
                    // from the flattened rows before recomputing percentages.
                    trainingPlan.details = getAllPlanDetails();
                    trainingPlan.refreshPercentage();
                    notifyDataSetChanged();
                }
            });

            doubleWorkoutItem.binding.reorderIcon.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return false;
                }
            });

            doubleWorkoutItem.binding.deleteIcon.setOnClickListener(v -> {
                ConfirmDialog.showSelf(activity, i18N.get("M_DeleteTrack"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            // Deleting a pair removes the single list item, which takes every
                            // repetition of both steps out of the flattened plan.
                            int index = getItems().indexOf(doublePlanDetail);
                            getItems().remove(index);
                            trainingPlan.details = getAllPlanDetails();
                            trainingPlan.refreshPercentage();
                            notifyItemRemoved(index);
                            notifyItem(TYPE_HEADER);
                        }
                    }
                });
            });
            // Same long-press delete path as for single steps, keyed by the DoublePlanDetail
            // object.
            doubleWorkoutItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ConfirmDialog.showSelf(activity, i18N.get("M_DeleteTrack"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                int index = getItems().indexOf(doublePlanDetail);
                                getItems().remove(index);
                                trainingPlan.details = getAllPlanDetails();
                                trainingPlan.refreshPercentage();
                                notifyItemRemoved(index);
                                notifyItem(TYPE_HEADER);
                            }
                        }
                    });
                    return false;
                }
            });
        }
    }


    /**
     * Implemented by the screen that owns the list; the adapter only reports which intensity codes
     * were chosen and leaves adding the rows to the implementer.
     */
    public interface OnActionClickListener {
        void onAddSinglePlanDetailClick(int intensityType);
        void onAddDoublePlanDetailClick(int intensityType1, int intensityType2);
    }
}
