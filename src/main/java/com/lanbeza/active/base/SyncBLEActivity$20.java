package com.lanbeza.active.base;

import com.lanbeza.active.ui.profile.adapter.ProfileAdapter;

/**
 * Click listener of bindUnit. Its menu lambda (SyncBLEActivity$20$$ExternalSyntheticLambda0)
 * sends the chosen unit index on command 29.
 */
class SyncBLEActivity$20 {
    final /* synthetic */ SyncBLEActivity this$0;

    SyncBLEActivity$20(SyncBLEActivity syncBLEActivity) {
        this.this$0 = syncBLEActivity;
    }

    void _lambda$onClick$0$com_lanbeza_active_base_SyncBLEActivity$20(String[] unitOption, ProfileAdapter.OnActionClickListener listener, int index) {
        this$0.onUnitSelected(unitOption, listener, index);
    }
}
