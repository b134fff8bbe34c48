/*
 * A list row holding the inflated month layout; callers reach its views through the public
 * binding, since the class sets no text itself.
 */
package com.lanbeza.active.ui.calendar.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.lanbeza.active.databinding.ItemCalendarMonthBinding;
import com.james.views.FreeLayout;

import java.text.SimpleDateFormat;

public class CalendarMonthItem extends FreeLayout {

    public ItemCalendarMonthBinding binding;

    private SimpleDateFormat monthFormatter = new SimpleDateFormat("MMM");

    public CalendarMonthItem(@NonNull Context context) {
        super(context);

        binding = ItemCalendarMonthBinding.inflate(LayoutInflater.from(context));
        // -1 and -2 match Android's MATCH_PARENT and WRAP_CONTENT values.
        addFreeView(binding.getRoot(),-1,-2);

    }
}
