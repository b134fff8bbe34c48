/*
 * Renders one year's summary: twelve month bars scaled by distance, plus total distance, activity
 * count and time. init labels the bars with month initials from January to December and zeroes
 * them, and setData fills the totals and bars from per-month YearActivity records.
 */
package com.lanbeza.active.ui.calendar.adapter.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbeza.active.databinding.ItemCalendarYearGanttBinding;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.calendar.CalendarYearViewModel.YearActivity;
import com.james.views.FreeLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CalendarYearGanttItem extends FreeLayout {

    public ItemCalendarYearGanttBinding binding;

    private SimpleDateFormat monthFormatter = new SimpleDateFormat("MMM");

    public CalendarYearGanttItem(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CalendarYearGanttItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CalendarYearGanttItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        binding = ItemCalendarYearGanttBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), -1, -2);

        binding.activityTitle.setText(i18N.get("F_Result"));
        binding.timeTitle.setText(i18N.get("Time"));

        // Text fields and bars start blank or at zero until setData fills them.
        binding.distanceText.setText("");
        binding.activityText.setText("");
        binding.hourText.setText("");
        binding.minuteText.setText("");
        binding.yearText.setText("");

        binding.progress1.setProgress(0);
        binding.progress1.setText("J");
        binding.progress2.setProgress(0);
        binding.progress2.setText("F");
        binding.progress3.setProgress(0);
        binding.progress3.setText("M");
        binding.progress4.setProgress(0);
        binding.progress4.setText("A");
        binding.progress5.setProgress(0);
        binding.progress5.setText("M");
        binding.progress6.setProgress(0);
        binding.progress6.setText("J");
        binding.progress7.setProgress(0);
        binding.progress7.setText("J");
        binding.progress8.setProgress(0);
        binding.progress8.setText("A");
        binding.progress9.setProgress(0);
        binding.progress9.setText("S");
        binding.progress10.setProgress(0);
        binding.progress10.setText("O");
        binding.progress11.setProgress(0);
        binding.progress11.setText("N");
        binding.progress12.setProgress(0);
        binding.progress12.setText("D");

    }

    /**
     * Each record adds to the totals, but the map keeps only the last record per month, so a
     * duplicated month counts in the totals and in maxDistance while only one of its records is
     * drawn.
     */
    public void setData(int year, ArrayList<YearActivity> list) {
        binding.yearText.setText(String.valueOf(year));
        Map<Integer, YearActivity> map = new HashMap<>();
        long time = 0;
        float distance = 0;
        float maxDistance = 0;
        int activity = 0;
        for (YearActivity a : list) {
            // Counts rides plus runs, not records.
            activity += a.rideNumber + a.runNumber;
            distance += a.distance;
            time += a.duration;
            // The largest single record's distance sets the scale: January at 50 km and March at
            // 100 km give bars of 0.5 and 1.
            if (maxDistance < a.distance) {
                maxDistance = a.distance;
            }

            map.put(a.month, a);
        }

        binding.distanceText.setText(Utils.convertKMStr(distance));
        binding.distanceUnitText.setText(Utils.getUnitByKM());

        binding.activityText.setText(String.valueOf(activity));
        // time is in seconds: 7260 gives 2 hours and 121 % 60 = 1 minute.
        binding.hourText.setText(String.valueOf(time / 60 / 60));
        binding.minuteText.setText(String.valueOf(time / 60 % 60));

        float[] array = new float[12];

        // month is 1-based, so bar index i reads month i+1; months outside 1 to 12 are never
        // drawn, and a month present with a null record keeps the array's default 0.
        for(int i=0; i<12; i++) {
            if(map.containsKey(i+1)) {
                YearActivity yearActivity = map.get(i+1);
                if(yearActivity != null) {
                    array[i] = yearActivity.distance / maxDistance;
                }
            }else {
                array[i] = 0;
            }
        }


        // Array index 0 is January and feeds progress1, matching the labels set in init.
        binding.progress1.setProgress(array[0]);
        binding.progress2.setProgress(array[1]);
        binding.progress3.setProgress(array[2]);
        binding.progress4.setProgress(array[3]);
        binding.progress5.setProgress(array[4]);
        binding.progress6.setProgress(array[5]);
        binding.progress7.setProgress(array[6]);
        binding.progress8.setProgress(array[7]);
        binding.progress9.setProgress(array[8]);
        binding.progress10.setProgress(array[9]);
        binding.progress11.setProgress(array[10]);
        binding.progress12.setProgress(array[11]);

    }
}
