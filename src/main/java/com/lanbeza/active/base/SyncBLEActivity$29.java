package com.lanbeza.active.base;

import com.lanbeza.active.ui.profile.adapter.ProfileAboutMeAdapter;

/**
 * Click listener of bindWeight. Its number-picker lambda
 * (SyncBLEActivity$29$$ExternalSyntheticLambda0) sends the weight on command 30 item 1.
 */
class SyncBLEActivity$29 {
    final /* synthetic */ SyncBLEActivity this$0;

    SyncBLEActivity$29(SyncBLEActivity syncBLEActivity) {
        this.this$0 = syncBLEActivity;
    }

    void _lambda$onClick$0$com_lanbeza_active_base_SyncBLEActivity$29(ProfileAboutMeAdapter.OnActionClickListener listener, String number) {
        this$0.onWeightSaved(listener, number);
    }
}
