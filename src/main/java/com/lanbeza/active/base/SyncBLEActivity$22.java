package com.lanbeza.active.base;

import com.lanbeza.active.ui.profile.adapter.ProfileAboutMeAdapter;

/**
 * Click listener of bindGender. Its menu lambda (SyncBLEActivity$22$$ExternalSyntheticLambda0)
 * sends the chosen gender index on command 30 item 3.
 */
class SyncBLEActivity$22 {
    final /* synthetic */ SyncBLEActivity this$0;

    SyncBLEActivity$22(SyncBLEActivity syncBLEActivity) {
        this.this$0 = syncBLEActivity;
    }

    void _lambda$onClick$0$com_lanbeza_active_base_SyncBLEActivity$22(String[] genders, ProfileAboutMeAdapter.OnActionClickListener listener, int index) {
        this$0.onGenderSelected(genders, listener, index);
    }
}
