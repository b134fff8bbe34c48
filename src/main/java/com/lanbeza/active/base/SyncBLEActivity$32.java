package com.lanbeza.active.base;

import java.util.ArrayList;

/**
 * Click listener of bindMaxBPM. Its two picker lambdas set the new maximum
 * (handler 0: HeartRate, handler 1: LTHR), rescale the zones and send it.
 */
class SyncBLEActivity$32 {
    final /* synthetic */ SyncBLEActivity this$0;

    SyncBLEActivity$32(SyncBLEActivity syncBLEActivity) {
        this.this$0 = syncBLEActivity;
    }

    void _lambda$onClick$0$com_lanbeza_active_base_SyncBLEActivity$32(ArrayList<Integer> ratioList, String value) {
        this$0.onMaxHeartRateSaved(ratioList, value);
    }

    void _lambda$onClick$1$com_lanbeza_active_base_SyncBLEActivity$32(ArrayList<Integer> ratioList, String value) {
        this$0.onMaxLTHRSaved(ratioList, value);
    }
}
