package com.lanbeza.active.base;

import com.lanbeza.active.ui.profile.adapter.ProfileAboutMeAdapter;

/**
 * Click listener of bindHeight. The number-picker lambda (handler 0, metric) and the feet-picker
 * lambda (handler 1) send the height on command 30 item 0.
 */
class SyncBLEActivity$26 {
    final /* synthetic */ SyncBLEActivity this$0;

    SyncBLEActivity$26(SyncBLEActivity syncBLEActivity) {
        this.this$0 = syncBLEActivity;
    }

    void _lambda$onClick$0$com_lanbeza_active_base_SyncBLEActivity$26(ProfileAboutMeAdapter.OnActionClickListener listener, String number) {
        this$0.onHeightSaved(listener, number);
    }

    void _lambda$onClick$1$com_lanbeza_active_base_SyncBLEActivity$26(ProfileAboutMeAdapter.OnActionClickListener listener, String value) {
        this$0.onFeetHeightSaved(listener, value);
    }
}
