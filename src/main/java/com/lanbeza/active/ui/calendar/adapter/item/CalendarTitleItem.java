/*
 * A list row holding the inflated title layout, with its views exposed through the public binding
 * for callers to fill.
 */
package com.lanbeza.active.ui.calendar.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.lanbeza.active.databinding.ItemCalendarTitleBinding;
import com.james.views.FreeLayout;

public class CalendarTitleItem extends FreeLayout {

    public ItemCalendarTitleBinding binding;

    public CalendarTitleItem(@NonNull Context context) {
        super(context);

        binding = ItemCalendarTitleBinding.inflate(LayoutInflater.from(context));
        // -1 and -2 match Android's MATCH_PARENT and WRAP_CONTENT values.
        addFreeView(binding.getRoot(),-1,-2);


    }
}
