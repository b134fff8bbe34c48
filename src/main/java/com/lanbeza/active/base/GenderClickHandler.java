package com.lanbeza.active.base;

import com.lanbeza.active.ui.profile.adapter.ProfileAboutMeAdapter;

/**
 * Click listener of bindGender. Its menu listener (GenderMenuItemClickHandler)
 * sends the chosen gender index on command 30 item 3.
 */
class GenderClickHandler {
    final SyncBLEActivity activity;

    GenderClickHandler(SyncBLEActivity activity) {
        this.activity = activity;
    }

    void onGenderSelected(String[] genders, ProfileAboutMeAdapter.OnActionClickListener listener, int index) {
        activity.onGenderSelected(genders, listener, index);
    }
}
