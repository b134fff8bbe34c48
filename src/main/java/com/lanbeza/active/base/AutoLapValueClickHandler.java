package com.lanbeza.active.base;

import android.view.View;

import com.lanbeza.active.views.view.TitleTextView;

/**
 * Click listener that holds the activity, two title views and an int, and sends every click to the
 * activity's onAutoLapValueClick.
 */
public final class AutoLapValueClickHandler implements View.OnClickListener {
    public final SyncBLEActivity activity;
    public final TitleTextView titleLapBy;
    public final int bikeIndex;
    public final TitleTextView titleValue;

    public AutoLapValueClickHandler(SyncBLEActivity activity, TitleTextView titleLapBy, int bikeIndex, TitleTextView titleValue) {
        this.activity = activity;
        this.titleLapBy = titleLapBy;
        this.bikeIndex = bikeIndex;
        this.titleValue = titleValue;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view goes last, after the held values, to match the handler's parameter
        // order.
        this.activity.onAutoLapValueClick(this.titleLapBy, this.bikeIndex, this.titleValue, view);
    }
}
