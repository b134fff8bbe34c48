package com.lanbeza.active.base;

import com.lanbeza.active.ui.profile.adapter.ProfileAdapter;

/**
 * Click listener of bindStopWatchName. Its input lambda
 * (SyncBLEActivity$18$$ExternalSyntheticLambda0) sends the device name on command 30 item 5.
 */
class SyncBLEActivity$18 {
    final /* synthetic */ SyncBLEActivity this$0;

    SyncBLEActivity$18(SyncBLEActivity syncBLEActivity) {
        this.this$0 = syncBLEActivity;
    }

    void _lambda$onClick$0$com_lanbeza_active_base_SyncBLEActivity$18(ProfileAdapter.OnActionClickListener listener, String value) {
        this$0.onStopWatchNameEntered(listener, value);
    }
}
