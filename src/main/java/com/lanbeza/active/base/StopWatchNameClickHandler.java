package com.lanbeza.active.base;

import com.lanbeza.active.ui.profile.adapter.ProfileAdapter;

/**
 * Click listener of bindStopWatchName. Its input listener
 * (StopWatchNameConfirmHandler) sends the device name on command 30 item 5.
 */
class StopWatchNameClickHandler {
    final SyncBLEActivity activity;

    StopWatchNameClickHandler(SyncBLEActivity activity) {
        this.activity = activity;
    }

    void onStopWatchNameEntered(ProfileAdapter.OnActionClickListener listener, String value) {
        activity.onStopWatchNameEntered(listener, value);
    }
}
