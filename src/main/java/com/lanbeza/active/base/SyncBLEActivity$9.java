package com.lanbeza.active.base;

/**
 * Click listener of bindBacklightItem. Its menu lambda
 * (SyncBLEActivity$9$$ExternalSyntheticLambda0) sends the chosen backlight on command 20.
 */
class SyncBLEActivity$9 {
    final /* synthetic */ SyncBLEActivity this$0;

    SyncBLEActivity$9(SyncBLEActivity syncBLEActivity) {
        this.this$0 = syncBLEActivity;
    }

    void _lambda$onClick$0$com_lanbeza_active_base_SyncBLEActivity$9(String[] backlightOption, int index) {
        this$0.onBacklightSelected(backlightOption, index);
    }
}
