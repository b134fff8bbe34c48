package com.lanbeza.active.base;

import android.content.Intent;

import com.lanbeza.active.views.view.TitleTextView;

/**
 * Activity-result callback for the auto-lap screen. It holds two title views and an int for the
 * activity's onAutoLapActivityResult.
 */
public final class AutoLapActivityResultHandler implements EasyBaseFragmentActivity.OnActivityResultCall {
    public final SyncBLEActivity activity;
    public final TitleTextView titleLapBy;
    public final int bikeIndex;
    public final TitleTextView titleValue;

    public AutoLapActivityResultHandler(SyncBLEActivity activity, TitleTextView titleLapBy, int bikeIndex, TitleTextView titleValue) {
        this.activity = activity;
        this.titleLapBy = titleLapBy;
        this.bikeIndex = bikeIndex;
        this.titleValue = titleValue;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code, result code and intent pass through unchanged after the held values. No
        // code or null-intent check happens here.
        this.activity.onAutoLapActivityResult(this.titleLapBy, this.bikeIndex, this.titleValue, requestCode, resultCode, data);
    }
}
