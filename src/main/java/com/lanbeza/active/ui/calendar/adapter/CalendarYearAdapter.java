/*
 * Shows one row per month, each a CalendarYearViewModel.YearActivity holding a 1-based month
 * number and counts of rides and runs. getViewType returns TYPE_ACTIVITY for every position, so
 * initView builds a CalendarMonthItem. setView fills that row with the month's short name, a count
 * summary or a no-activities message, and a sticker icon chosen by which counts are above zero.
 * Tapping a row reports its position and item to the OnActionClickListener.
 */
package com.lanbeza.active.ui.calendar.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.ui.calendar.adapter.item.CalendarDividerItem;
import com.lanbeza.active.ui.calendar.adapter.item.CalendarMonthItem;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.adapter.FreeRecyclerViewAdapter;
import com.lanbeza.active.vm.calendar.CalendarYearViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CalendarYearAdapter extends FreeRecyclerViewAdapter<CalendarYearViewModel.YearActivity> {
    public static final int TYPE_ACTIVITY = 0x1002;
    public static final int TYPE_DIVIDER = 0x1001;

    private OnActionClickListener onActionClickListener;
    /**
     * "MMM" formats the abbreviated month name in the default locale; in English, March gives
     * "Mar".
     */
    private SimpleDateFormat monthFormatter = new SimpleDateFormat("MMM");
    private int year;


    public CalendarYearAdapter(Activity activity, ArrayList<CalendarYearViewModel.YearActivity> items) {
        super(activity, items);
        
    }

    @Override
    public int getViewType(int i) {

        // Every position maps to the month row, so setView's cast to CalendarMonthItem holds for
        // each row.
        return TYPE_ACTIVITY;
    }

    @Override
    public View initView(int i) {
        if(i == TYPE_DIVIDER){
            return new CalendarDividerItem(activity);
        }else{
            return new CalendarMonthItem(activity);
        }
    }




    @Override
    public void setView(int i, int i1, View view) {
        // Date counts years from 1900 and months from zero, so year-1900 gives the calendar year.
        // The month is then replaced through setMonth(month-1), so an item month of 3 becomes
        // index 2, March. Day 1 exists in every month, so the date never rolls over.
        Date trackDate = new Date(year-1900, 1, 1);
        trackDate.setMonth(getItem(i).month-1);
        CalendarMonthItem itemLayout = (CalendarMonthItem) view;

        itemLayout.binding.monthText.setText(monthFormatter.format(trackDate));
        // When both counts are zero the localized "NoActivities" text is shown. Otherwise 2 rides
        // and 1 run give "2 " + the Rides label + ", 1 " + the Runs label.
        if(getItem(i).rideNumber == 0 && getItem(i).runNumber ==0) {
            itemLayout.binding.contentText.setText(i18N.get("NoActivities"));
        } else {
            TextView contentText = itemLayout.binding.contentText;
            contentText.setText(getItem(i).rideNumber + " " + App.get("Rides") + ", " + getItem(i).runNumber + " " + App.get("Runs"));
        }
        // The icon's date text is hidden and the icon shown first, because a recycled row may have
        // had it hidden for a month without activities.
        itemLayout.binding.typeIcon.setDateVisibility(View.GONE);
        itemLayout.binding.typeIcon.setVisibility(View.VISIBLE);
        // Both counts above zero pick the combined icon, runs alone the run icon, rides alone the
        // ride icon. Each sticker still receives both counts.
        if(getItem(i).runNumber > 0 && getItem(i).rideNumber > 0){
            itemLayout.binding.typeIcon.setDate(trackDate).addSticker(R.drawable.icon_calendaractivity_multi_02, getItem(i).rideNumber, getItem(i).runNumber);
        } else if(getItem(i).runNumber > 0){
            itemLayout.binding.typeIcon.setDate(trackDate).addSticker(R.drawable.icon_calendaractivity_run_02_2, getItem(i).rideNumber, getItem(i).runNumber);
        } else if(getItem(i).rideNumber > 0){
            itemLayout.binding.typeIcon.setDate(trackDate).addSticker(R.drawable.icon_calendaractivity_ride_02, getItem(i).rideNumber, getItem(i).runNumber);
        } else {
            itemLayout.binding.typeIcon.setVisibility(View.GONE);
        }

        // Each bind replaces the listener from the row's previous item. The lambda captures i, the
        // position at bind time, and reads the item again at click time.
        itemLayout.setOnClickListener((v) ->{
            if(onActionClickListener != null){
                onActionClickListener.onMonthItemClick(i, getItem(i));
            }
        });
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    public interface OnActionClickListener{
        void onMonthItemClick(int position, CalendarYearViewModel.YearActivity act);
    }
}
