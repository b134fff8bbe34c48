/*
 * Shows one day's activity as a row in the calendar list: the constructor inflates the row layout
 * and setDayActivity fills its icon, name, distance and duration from a DayActivity.
 */
package com.lanbeza.active.ui.calendar.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.lanbeza.active.R;
import com.lanbeza.active.databinding.ItemCalendarDayBinding;
import com.lanbeza.active.utils.TimeUtils;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.vm.base.DayActivity;
import com.james.views.FreeLayout;

public class CalendarDayItem extends FreeLayout {

    public ItemCalendarDayBinding binding;

    private DayActivity dayActivity;

    public CalendarDayItem(@NonNull Context context) {
        super(context);

        binding = ItemCalendarDayBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), -1, -2);

    }

    public void setDayActivity(DayActivity dayActivity) {
        this.dayActivity = dayActivity;

        // Any type other than TYPE_RUN, not only a ride, gets the ride icon.
        binding.typeIcon.setImageResource(dayActivity.type == DayActivity.TYPE_RUN ? R.drawable.icon_activity_run_30 : R.drawable.icon_activity_ride_30);

        binding.nameText.setText(dayActivity.name);
        binding.distanceText.setText(Utils.convertKM((float) dayActivity.distance) + " " + Utils.getUnitByKM());
        // duration is treated as seconds and scaled to milliseconds, so 90 becomes 90000 before
        // formatting.
        binding.timeText.setText(TimeUtils.msToTime(dayActivity.duration * 1000));
    }

}
