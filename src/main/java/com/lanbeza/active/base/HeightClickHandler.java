package com.lanbeza.active.base;

import com.lanbeza.active.ui.profile.adapter.ProfileAboutMeAdapter;

/**
 * Click listener of bindHeight. The number-picker listener (HeightSaveHandler, metric) and the
 * feet-picker listener (FeetHeightSaveHandler) send the height on command 30 item 0.
 */
class HeightClickHandler {
    final SyncBLEActivity activity;

    HeightClickHandler(SyncBLEActivity activity) {
        this.activity = activity;
    }

    void onHeightSaved(ProfileAboutMeAdapter.OnActionClickListener listener, String number) {
        activity.onHeightSaved(listener, number);
    }

    void onFeetHeightSaved(ProfileAboutMeAdapter.OnActionClickListener listener, String value) {
        activity.onFeetHeightSaved(listener, value);
    }
}
