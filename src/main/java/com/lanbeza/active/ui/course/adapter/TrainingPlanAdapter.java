/*
 * Drives a training-plan screen from one mixed list. Integer entries are markers for fixed rows (a
 * month calendar, a date header with an add button, and a no-data message), and other entries are
 * TrainingPlan rows. The calendar and header draw from dates and month plans held in the adapter,
 * not from the list. setMonthPlan replaces that state and rebinds those two rows. Every tap goes
 * to one optional OnActionClickListener, which is checked for null when the tap happens.
 */
package com.lanbeza.active.ui.course.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanbeza.active.ui.course.adapter.item.CalendarItem;
import com.lanbeza.active.ui.course.adapter.item.TrainingPlanActionItem;
import com.lanbeza.active.ui.course.adapter.item.TrainingPlanDetailItem;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.adapter.FreeRecyclerViewAdapter;
import com.lanbeza.active.vm.base.TrainingPlan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TrainingPlanAdapter extends FreeRecyclerViewAdapter<Object> {

    /**
     * Markers are placed in the list as Integer values, and getViewType returns them unchanged, so
     * a marker must equal one of these to get its own row.
     */
    public final static int TYPE_CALENDAR = 4097;
    public final static int TYPE_DATE_ACTION = 4098;
    public final static int TYPE_TRAINING_PLAN = 4099;
    public final static int TYPE_NO_DATA = 4100;

    /**
     * Both dates start as now and the plan list starts empty, so the calendar and header can bind
     * before setMonthPlan is first called.
     */
    private Date currentDate = new Date();
    private Date monthDate = new Date();
    private ArrayList<TrainingPlan> monthPlans = new ArrayList<>();

    public TrainingPlanAdapter(Activity activity, ArrayList<Object> list) {
        super(activity, list);
    }

    @Override
    public int getViewType(int i) {
        // For example, the list [TYPE_CALENDAR, TYPE_DATE_ACTION, plan] gives the types 4097, 4098
        // and 4099. Any non-Integer entry is treated as a plan row.
        if (getItem(i) instanceof Integer) return (int) getItem(i);
        return TYPE_TRAINING_PLAN;
    }

    @Override
    public View initView(int i) {
        // TYPE_TRAINING_PLAN and any unknown type both fall through to the detail row.
        if (i == TYPE_CALENDAR) return new CalendarItem(activity);
        else if (i == TYPE_DATE_ACTION) return new TrainingPlanActionItem(activity);
        else if (i == TYPE_NO_DATA) {
            // The no-data row is built in code with its localized text fixed at creation, so
            // setView binds nothing for it.
            TextView textView = new TextView(activity);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setTextSize(16);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.WHITE);
            textView.setText(i18N.get("NoWorkoutplans"));
            textView.setPaddingRelative(0,20,0,20);
            return textView;
        } else
            return new TrainingPlanDetailItem(activity);
    }

    public void setMonthPlan(Date currentDate, Date monthDate, ArrayList<TrainingPlan> monthPlans) {
        this.currentDate = currentDate;
        this.monthDate = monthDate;
        this.monthPlans = monthPlans;
        // Only positions 0 and 1 are refreshed, which expects the calendar and date-header markers
        // at the head of the list; plan rows are not rebound here. The fields are assigned first
        // because the rebind reads them.
        notifyItemChanged(0);
        notifyItemChanged(1);
    }

    @Override
    public void setView(int position, int type, View v) {
        if (type == TYPE_CALENDAR) {
            CalendarItem item = (CalendarItem) v;
            item.setTrainingPlans(currentDate, monthDate, monthPlans);

            item.viewMonthPickBinding.monthText.setOnClickListener(view -> {
                if (onActionClickListener != null) onActionClickListener.onMonthClick();
            });

            item.viewMonthPickBinding.prevIcon.setOnClickListener(view -> {
                if (onActionClickListener != null) onActionClickListener.onPrevMonthClick();
            });

            item.viewMonthPickBinding.nextIcon.setOnClickListener(view -> {
                if (onActionClickListener != null) onActionClickListener.onNextMonthClick();
            });

            item.calendarView.setOnDayClickListener((date)-> {
                if (onActionClickListener != null) onActionClickListener.onDayClick(date);
            });
        } else if (type == TYPE_DATE_ACTION) {
            TrainingPlanActionItem item = (TrainingPlanActionItem) v;
            // Uses the default locale, so in English 5 March shows as "Mar 05".
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd");
            String dateStr = dateFormat.format(currentDate);
            item.binding.monthText.setText(dateStr);
            item.binding.addIcon.setOnClickListener(view -> {
                if (onActionClickListener != null) onActionClickListener.onAddClick();
            });
        } else if (type == TYPE_TRAINING_PLAN) {
            TrainingPlanDetailItem item = (TrainingPlanDetailItem) v;
            // Expects every non-Integer entry to be a TrainingPlan, because any other object also
            // maps to this type.
            TrainingPlan trainingPlan = (TrainingPlan) getItem(position);
            item.setTrainingPlan(trainingPlan);
            v.setOnClickListener(view -> {
                // Reports the position captured at bind time together with the plan.
                if (onActionClickListener != null) onActionClickListener.onWorkoutClick(position, trainingPlan);
            });
            item.binding.moreIcon.setOnClickListener(view -> {
                if (onActionClickListener != null) onActionClickListener.onMoreClick(trainingPlan);
            });
        }
    }

    private OnActionClickListener onActionClickListener;

    /**
     * Returns the adapter so setup calls can be chained.
     */
    public TrainingPlanAdapter setOnActionClickListener(OnActionClickListener l) {
        this.onActionClickListener = l;
        return this;
    }

    public interface OnActionClickListener {
        void onMonthClick();
        void onPrevMonthClick();
        void onNextMonthClick();
        void onAddClick();
        void onDayClick(Date date);
        void onWorkoutClick(int position, TrainingPlan trainingPlan);
        void onMoreClick(TrainingPlan trainingPlan);
    }
}
