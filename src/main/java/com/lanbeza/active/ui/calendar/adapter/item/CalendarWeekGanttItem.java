/*
 * Renders one week's summary: a bar per weekday scaled by distance, plus total distance, activity
 * count, time, year and week number. init labels the seven bars in the weekday order chosen by
 * App.isFirstDayMonday, and setDayActivityList must fill them in that same order. setStartDate
 * derives the year and week number and stores that year's first day in firstDate, which
 * setStartDateByWeekIndex then uses as the origin for counting weeks.
 */
package com.lanbeza.active.ui.calendar.adapter.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ItemCalendarWeekGanttBinding;
import com.lanbeza.active.utils.TimeUtils;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.base.DayActivity;
import com.james.views.FreeLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CalendarWeekGanttItem extends FreeLayout {

    public ItemCalendarWeekGanttBinding binding;

    private SimpleDateFormat monthFormatter = new SimpleDateFormat("MMM");
    /**
     * January 1 of the year the current week is counted in; null until setStartDate or
     * setStartDateByWeekIndex runs.
     */
    private Date firstDate;

    public CalendarWeekGanttItem(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CalendarWeekGanttItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CalendarWeekGanttItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private boolean equalDate(Date d1, Date d2) {
        return d1.getYear() == d2.getYear() && d1.getMonth() == d2.getMonth() && d1.getDate() == d2.getDate();
    }

    private void init(Context context) {
        binding = ItemCalendarWeekGanttBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), -1, -2);

        binding.activityTitle.setText(App.get("活動"));
        binding.timeTitle.setText(App.get("時間"));

        binding.distanceText.setText("");
        binding.activityText.setText("");
        binding.hourText.setText("");
        binding.minuteText.setText("");
        binding.weekText.setText("--");


        // The bar order here must match the bucket order in setDayActivityList, or distances
        // appear under the wrong day.
        if(App.isFirstDayMonday()){
            binding.progress1.setText(i18N.get("Monday"));
            binding.progress2.setText(i18N.get("TuesDay"));
            binding.progress3.setText(i18N.get("Wednesday"));
            binding.progress4.setText(i18N.get("Thursday"));
            binding.progress5.setText(i18N.get("Friday"));
            binding.progress6.setText(i18N.get("Saturday"));
            binding.progress7.setText(i18N.get("Sunday"));
        }else {
            binding.progress1.setText(i18N.get("Sunday"));
            binding.progress2.setText(i18N.get("Monday"));
            binding.progress3.setText(i18N.get("TuesDay"));
            binding.progress4.setText(i18N.get("Wednesday"));
            binding.progress5.setText(i18N.get("Thursday"));
            binding.progress6.setText(i18N.get("Friday"));
            binding.progress7.setText(i18N.get("Saturday"));
        }
    }

    public void setDayActivityList(ArrayList<DayActivity> l) {
        Map<Integer, Float> map = new HashMap<>();
        float distance = 0;
        float maxDistance = 0;
        int time = 0;
        // Seeding buckets 0 to 6 with zero keeps every later map.get for the displayed bars from
        // returning null.
        for (int i = 0; i < 7; i++) {
            map.put(i, 0f);
        }

        for (DayActivity dayActivity : l) {
            // Bucket 0 is drawn under the Sunday label in both orderings below, and buckets 1 to 6
            // follow through Saturday.
            int d = dayActivity.getDayOfWeek() - 1;
            distance += (float) dayActivity.distance;
            time += dayActivity.duration;
            Integer key = d;
            float v;
            // A day value outside 1 to 7 creates a new key here; it is never drawn but still
            // counts toward maxDistance and the totals.
            if (map.get(key) != null) {
                v = map.get(key) + (float) dayActivity.distance;
                map.put(d, v);
            } else {
                map.put(d, (float) dayActivity.distance);
                v = (float) dayActivity.distance;
            }

            // maxDistance tracks the largest per-day running total: runs of 5 and 3 km on Monday
            // and 4 km on Wednesday give 8, so Wednesday's bar is 0.5.
            if (maxDistance < v) {
                maxDistance = v;
            }
        }

        // An empty week leaves every bar at 0/1 = 0 instead of dividing by zero.
        if (maxDistance == 0) {
            maxDistance = 1;
        }

        if(App.isFirstDayMonday()){
            binding.progress1.setProgress(map.get(1)/maxDistance);
            binding.progress2.setProgress(map.get(2)/maxDistance);
            binding.progress3.setProgress(map.get(3)/maxDistance);
            binding.progress4.setProgress(map.get(4)/maxDistance);
            binding.progress5.setProgress(map.get(5)/maxDistance);
            binding.progress6.setProgress(map.get(6)/maxDistance);
            binding.progress7.setProgress(map.get(0)/maxDistance);

        }else {
            binding.progress1.setProgress(map.get(0)/maxDistance);
            binding.progress2.setProgress(map.get(1)/maxDistance);
            binding.progress3.setProgress(map.get(2)/maxDistance);
            binding.progress4.setProgress(map.get(3)/maxDistance);
            binding.progress5.setProgress(map.get(4)/maxDistance);
            binding.progress6.setProgress(map.get(5)/maxDistance);
            binding.progress7.setProgress(map.get(6)/maxDistance);
        }

        binding.distanceText.setText(Utils.convertKMStr(distance));
        binding.distanceUnitText.setText(Utils.getUnitByKM());

        binding.activityText.setText(String.valueOf(l.size()));
        // time is in seconds: 5430 gives 1 hour and 90 % 60 = 30 minutes.
        binding.hourText.setText(String.valueOf(time / 60 / 60));
        binding.minuteText.setText(String.valueOf(time / 60 % 60));
    }

    public void setStartDate(Date date) {

        // The last second of the week; if it falls in a later year than the start, the whole week
        // is numbered in that later year.
        Date dateEnd = new Date(date.getTime()+TimeUtils.WEEK-1000);

        if(date.getYear() < dateEnd.getYear()){
            firstDate = new Date(dateEnd.getYear(),0,1);
        }
        else {
            firstDate = new Date(date.getYear(),0,1);
        }

        int week = (int) Math.floor((date.getTime() - firstDate.getTime()) / TimeUtils.WEEK);
        // Date.getYear counts from 1900, hence the offset.
        binding.yearText.setText(String.valueOf(firstDate.getYear() + 1900));
        binding.weekText.setText("" + (week + 1));
    }

    public Date setStartDateByWeekIndex(int index) {

        if(firstDate == null){
            firstDate = new Date();
        }

        // index is 1-based, so index 1 starts at firstDate itself; with no firstDate the current
        // moment is the origin.
        Date date = new Date(firstDate.getTime() + (index - 1) * TimeUtils.WEEK);

        // Date.getDay gives 0 for Sunday; in Monday-first mode Sunday becomes 7, so after the
        // decrement a Sunday steps back 6 days and a Wednesday 2, both landing on Monday;
        // otherwise a Wednesday steps back 3 to Sunday.
        int subIndex = date.getDay();
        if (App.isFirstDayMonday()) {
            if (date.getDay() == 0) {
                subIndex = 7;
            } else {
                subIndex = date.getDay();
            }
            subIndex--;
        }

        int day = subIndex;

        date = new Date(date.getTime() - TimeUtils.DAY * day);
        // Recomputes firstDate and the labels from the aligned start, which is also returned to
        // the caller.
        setStartDate(date);

        return date;
    }
}
