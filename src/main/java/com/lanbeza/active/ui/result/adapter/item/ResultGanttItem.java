/*
 * Shows a weekly activity summary: seven day bars scaled against the busiest day, total distance,
 * activity count, total duration as hours and minutes, and the seven-day period. Every constructor
 * runs init, which inflates the layout, sets placeholder values and labels the bars so the week
 * starts on Monday or on Sunday according to App.isFirstDayMonday. setDayActivityList checks the
 * same setting again, so the bar values line up with those labels. setStartDate fills the period
 * text separately.
 */
package com.lanbeza.active.ui.result.adapter.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ItemResultGanttBinding;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.base.DayActivity;
import com.james.views.FreeLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ResultGanttItem extends FreeLayout {
    public ItemResultGanttBinding binding;

    public ResultGanttItem(Context context) {
        super(context);
        init(context);
    }

    public ResultGanttItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public ResultGanttItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    /**
     * Resets the texts to blanks and a zero distance, so the item shows an empty summary until
     * data arrives.
     */
    public void init(Context context) {
        binding = ItemResultGanttBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), -1,-2);
        binding.activityTitle.setText(i18N.get("Activities"));
        binding.timeTitle.setText(i18N.get("Time"));
        binding.distanceText.setText(String.valueOf(Utils.convertKM(0)));
        binding.distanceUnitText.setText(Utils.getUnitByKM());
        binding.activityText.setText("");
        binding.hourText.setText("");
        binding.minuteText.setText("");
        binding.periodText.setText("");

        // With Monday first, progress1 is Monday and progress7 is Sunday; otherwise progress1 is
        // Sunday and progress7 is Saturday.
        if (App.isFirstDayMonday()) {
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

    /**
     * getDayOfWeek is read as 1..7 with 1 = Sunday, so the index is 0..6. Each bar shows its day
     * total over the largest day total. For example, Monday 10 + 5 km and Wednesday 6 km give
     * Monday 1.0 and Wednesday 0.4. With an empty list or all-zero distances, every ratio is 0.
     */
    public void setDayActivityList(ArrayList<DayActivity> list) {
        // Keys are day indexes 0 to 6.
        Map<Integer, Float> distanceMap = new HashMap<>();

        float maxDistance = 0;

        float totalDistance = 0;
        int totalDuration = 0;

        // Every day is pre-filled with 0 so that the later get calls always return a value, and
        // the divisions below never unbox null for a day with no activities.
        for(int i = 0; i < 7; i ++) {
            distanceMap.put(i,0f);
        }

        // The totals cover every activity, while each day entry adds up only its own distances.
        // maxDistance is compared against the running day total, so it ends up as the largest day
        // sum rather than the largest single activity.
        for(DayActivity activity: list) {
            int index = activity.getDayOfWeek() - 1;
            float v = (float) activity.distance;
            totalDistance += v;
            totalDuration += activity.duration;
            if (distanceMap.get(index) != null) {
                v += distanceMap.get(index);
                distanceMap.put(index, v);
            }
            else
                distanceMap.put(index, v);
            if (maxDistance < v) {
                maxDistance = v;
            }
        }

        // Replacing a zero maximum with 1 avoids 0 / 0, which would give NaN progress values.
        if (maxDistance == 0) {
            maxDistance = 1;
        }

        // Index 0 is Sunday, so the Monday-first layout reads indexes 1 to 6 and then 0 for the
        // last bar, matching the labels set in init.
        if (App.isFirstDayMonday()) {
            binding.progress1.setProgress(distanceMap.get(1) / maxDistance);
            binding.progress2.setProgress(distanceMap.get(2) / maxDistance);
            binding.progress3.setProgress(distanceMap.get(3) / maxDistance);
            binding.progress4.setProgress(distanceMap.get(4) / maxDistance);
            binding.progress5.setProgress(distanceMap.get(5) / maxDistance);
            binding.progress6.setProgress(distanceMap.get(6) / maxDistance);
            binding.progress7.setProgress(distanceMap.get(0) / maxDistance);
        }else {
            binding.progress1.setProgress(distanceMap.get(0) / maxDistance);
            binding.progress2.setProgress(distanceMap.get(1) / maxDistance);
            binding.progress3.setProgress(distanceMap.get(2) / maxDistance);
            binding.progress4.setProgress(distanceMap.get(3) / maxDistance);
            binding.progress5.setProgress(distanceMap.get(4) / maxDistance);
            binding.progress6.setProgress(distanceMap.get(5) / maxDistance);
            binding.progress7.setProgress(distanceMap.get(6) / maxDistance);
        }
        // The format keeps at most two decimals and drops trailing zeros, with '.' forced as the
        // separator in every locale; 3.5 prints "3.5" and 10 prints "10".
        float dis = Utils.convertKM(totalDistance);
        DecimalFormat decimalFormat=new DecimalFormat("##0.##");
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(symbols);

        binding.distanceText.setText(decimalFormat.format(dis));
        binding.distanceUnitText.setText(Utils.getUnitByKM());
        binding.activityText.setText(String.valueOf(list.size()));

        // Duration is treated as seconds and split with integer division: 5400 gives 1 hour and 30
        // minutes, and leftover seconds are dropped.
        binding.hourText.setText(String.valueOf(totalDuration / 60 / 60));
        binding.minuteText.setText(String.valueOf((totalDuration / 60) % 60));
    }

    public void setStartDate(Date startDate) {
        // The date pattern comes from the profile's time unit.
        SimpleDateFormat dateFormat = new SimpleDateFormat(App.profile.timeUnit.getDateFormat());
        // Start plus six calendar days gives an inclusive seven-day span.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        Date endDate = calendar.getTime();
        binding.periodText.setText(dateFormat.format(startDate) + " - " + dateFormat.format(endDate));
    }
}
