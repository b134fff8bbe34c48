package com.lanbeza.active.base;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.lanbeza.active.ui.profile.adapter.ProfileAboutMeAdapter;

/**
 * Date listener that holds an about-me action listener and sends the picked date to the outer
 * click handler.
 */
public final class BirthdayDateSetHandler implements DatePickerDialog.OnDateSetListener {
    public final BirthdayClickHandler clickHandler;
    public final ProfileAboutMeAdapter.OnActionClickListener listener;

    public BirthdayDateSetHandler(BirthdayClickHandler clickHandler, ProfileAboutMeAdapter.OnActionClickListener listener) {
        this.clickHandler = clickHandler;
        this.listener = listener;
    }

    @Override
    public final void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
        // The values are year, month and day, and the month counts from zero. For example, 5 March
        // arrives as 2, not 3.
        this.clickHandler.onBirthdayPicked(this.listener, picker, year, month, dayOfMonth);
    }
}
