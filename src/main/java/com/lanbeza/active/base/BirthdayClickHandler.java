package com.lanbeza.active.base;

import android.widget.DatePicker;
import com.lanbeza.active.ui.profile.adapter.ProfileAboutMeAdapter;

/**
 * Click listener of bindBirthday. Its date listener (BirthdayDateSetHandler)
 * sends [year, month + 1, day] on command 30 item 2; a future date only shows an error.
 */
class BirthdayClickHandler {
    final SyncBLEActivity activity;

    BirthdayClickHandler(SyncBLEActivity activity) {
        this.activity = activity;
    }

    void onBirthdayPicked(ProfileAboutMeAdapter.OnActionClickListener listener, DatePicker picker, int year, int month, int dayOfMonth) {
        activity.onBirthdayPicked(listener, picker, year, month, dayOfMonth);
    }
}
