package com.lanbeza.active.base;

import android.view.View;

import com.lanbeza.active.views.view.TitleTextView;

/**
 * Click listener that holds the activity and two title views, and sends every click to the
 * activity's onAutoLapByClick.
 */
public final class AutoLapByClickHandler implements View.OnClickListener {
    public final SyncBLEActivity activity;
    public final TitleTextView titleLapBy;
    public final TitleTextView titleValue;

    public AutoLapByClickHandler(SyncBLEActivity activity, TitleTextView titleLapBy, TitleTextView titleValue) {
        this.activity = activity;
        this.titleLapBy = titleLapBy;
        this.titleValue = titleValue;
    }

    @Override
    public final void onClick(View view) {
        // The handler takes the held views first and the clicked view last.
        this.activity.onAutoLapByClick(this.titleLapBy, this.titleValue, view);
    }
}
