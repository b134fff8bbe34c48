/*
 * A list row that holds only the inflated divider layout; it carries no data and has nothing to
 * set after construction.
 */
package com.lanbeza.active.ui.calendar.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.lanbeza.active.databinding.ItemCalendarDividerBinding;
import com.james.views.FreeLayout;

public class CalendarDividerItem extends FreeLayout {

    public ItemCalendarDividerBinding binding;

    public CalendarDividerItem(@NonNull Context context) {
        super(context);

        binding = ItemCalendarDividerBinding.inflate(LayoutInflater.from(context));
        // -1 and -2 are the values of Android's MATCH_PARENT and WRAP_CONTENT.
        addFreeView(binding.getRoot(),-1,-2);


    }
}
