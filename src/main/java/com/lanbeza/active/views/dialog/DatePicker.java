/*
 * Opens the platform date picker dialog, starting from a date parsed from a string and capped at
 * the current time. The chosen year, month and day are logged and forwarded to the caller's
 * listener. The dialog subclass moves the day, month and year spinners into that order, when the
 * internal views are found, and keeps a fixed title text.
 */
package com.lanbeza.active.views.dialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lanbeza.active.utils.TimeUtils;
import com.james.utils.LogUtils;

import java.util.Calendar;
import java.util.Date;

public class DatePicker {
    private static final String TAG = DatePicker.class.getSimpleName();

    public static void show(Activity activity, DatePickerDialog.OnDateSetListener onDateSetListener, String dateString) {
        Calendar calendar = Calendar.getInstance();
        // Parses the input through TimeUtils.getDate. The Calendar fields read next give a
        // zero-based month, the form DatePickerDialog expects; for example, March arrives as 2.
        calendar.setTime(TimeUtils.getDate(dateString));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        // The wrapping listener logs the picked values and forwards them unchanged. The month
        // stays zero-based, and a null caller listener is allowed.
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                new ContextThemeWrapper(activity, 16973941),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(android.widget.DatePicker datePicker, int year, int month, int dayOfMonth) {
                        LogUtils.v(TAG, "year -> " + year + ", month -> " + month + ", dayOfMonth -> " + dayOfMonth);
                        if (onDateSetListener != null) {
                            onDateSetListener.onDateSet(datePicker, year, month, dayOfMonth);
                        }
                    }
                },
                year, month, dayOfMonth
        ) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                // Reorder the spinners to day / month / year
                LinearLayout pickers = (LinearLayout) findViewById(getContext().getResources().getIdentifier("android:id/pickers", null, null));
                // The views are found by name through getIdentifier. When the container is
                // missing, as in a calendar-style layout, the picker is left as it is.
                if (pickers != null) {
                    NumberPicker day = (NumberPicker) findViewById(getContext().getResources().getIdentifier("android:id/day", null, null));
                    NumberPicker month = (NumberPicker) findViewById(getContext().getResources().getIdentifier("android:id/month", null, null));
                    NumberPicker year = (NumberPicker) findViewById(getContext().getResources().getIdentifier("android:id/year", null, null));

                    // Removes the spinners and re-adds each one that was found, day first. A
                    // spinner that was not found is left out of the row.
                    pickers.removeAllViews();

                    if (day != null) {
                        pickers.addView(day);
                    }
                    if (month != null) {
                        pickers.addView(month);
                    }
                    if (year != null) {
                        pickers.addView(year);
                    }
                }
            }

            @Override
            public void onDateChanged(android.widget.DatePicker datePicker, int year, int month, int dayOfMonth) {
                super.onDateChanged(datePicker, year, month, dayOfMonth);
                // Sets the same prompt text again after the base class handles the change, so the
                // title does not show the picked date.
                setTitle("請選擇年份/月份/日期");
            }
        };

        // Caps selection at the current moment, so dates after today cannot be chosen.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        datePickerDialog.setTitle("請選擇年份/月份/日期");
        datePickerDialog.show();
    }
}
