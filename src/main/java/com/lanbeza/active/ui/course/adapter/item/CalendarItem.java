/*
 * Builds a vertical calendar block with a month-picker header (year and month labels) above a
 * CalendarView in picker mode. Every constructor runs init to build the layout. Callers then call
 * setTrainingPlans, which labels the header with the shown month and passes the start date, the
 * shown date and each plan to the calendar.
 */
package com.lanbeza.active.ui.course.adapter.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lanbeza.active.databinding.ViewMonthPickBinding;
import com.lanbeza.active.views.view.CalendarView;
import com.lanbeza.active.vm.base.TrainingPlan;
import com.james.utils.MonitorUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CalendarItem extends LinearLayout {
    public ViewMonthPickBinding viewMonthPickBinding;
    public CalendarView calendarView;
    private ArrayList<TrainingPlan> trainingPlans;
    public CalendarItem(Context context) {
        super(context);
        init(context);
    }

    public CalendarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CalendarItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The header is inflated without a parent and added first, so it sits above the calendar
        // that is added next.
        viewMonthPickBinding = ViewMonthPickBinding.inflate(LayoutInflater.from(context));
        addView(viewMonthPickBinding.getRoot());

        calendarView = new CalendarView(context);
        calendarView.setPicker(true);
        addView(calendarView);

        // 10 dp is converted to pixels for the current screen density and used as padding above
        // and below both children.
        int px = MonitorUtils.dp2px(context, 10.0F);
        setPadding(0, px, 0, px);
    }

    public void setTrainingPlans(Date startDate, Date date, ArrayList<TrainingPlan> trainingPlans) {
        SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
        viewMonthPickBinding.yearText.setText(sdfYear.format(date));

        // The month is the abbreviated name in the default locale, followed by a small
        // down-pointing triangle.
        SimpleDateFormat sdfMonth = new SimpleDateFormat("MMM");
        viewMonthPickBinding.monthText.setText(sdfMonth.format(date) + " \u25BE");

        calendarView.setDate(false, startDate, date);
        this.trainingPlans = trainingPlans;
        // The list is kept in the field and each plan is passed to the calendar in list order; a
        // null list would throw here.
        for (TrainingPlan trainingPlan : trainingPlans) {
            calendarView.addTrainingPlan(trainingPlan);
        }
    }
}
