package com.lanbeza.active.base;

import java.util.ArrayList;

/**
 * Click listener of bindMaxPower. Its two picker lambdas set the new maximum
 * (handler 0: MAP, handler 1: FTP), rescale the zones and send it.
 */
class SyncBLEActivity$40 {
    final /* synthetic */ SyncBLEActivity this$0;

    SyncBLEActivity$40(SyncBLEActivity syncBLEActivity) {
        this.this$0 = syncBLEActivity;
    }

    void _lambda$onClick$0$com_lanbeza_active_base_SyncBLEActivity$40(ArrayList<Integer> ratioList, String value) {
        this$0.onMaxMAPSaved(ratioList, value);
    }

    void _lambda$onClick$1$com_lanbeza_active_base_SyncBLEActivity$40(ArrayList<Integer> ratioList, String value) {
        this$0.onMaxFTPSaved(ratioList, value);
    }
}
