package com.lanbeza.active.base;

import com.lanbeza.active.ui.profile.adapter.ProfileAboutMeAdapter;

/**
 * Click listener of bindWeight. Its number-picker listener
 * (WeightSaveHandler) sends the weight on command 30 item 1.
 */
class WeightClickHandler {
    final SyncBLEActivity activity;

    WeightClickHandler(SyncBLEActivity activity) {
        this.activity = activity;
    }

    void onWeightSaved(ProfileAboutMeAdapter.OnActionClickListener listener, String number) {
        activity.onWeightSaved(listener, number);
    }
}
