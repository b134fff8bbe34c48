package com.lanbeza.active.base;

/**
 * Click listener of bindBikeNameItem. Its input lambda
 * (SyncBLEActivity$50$$ExternalSyntheticLambda0) stores the bike name and sends it on command 31.
 */
class SyncBLEActivity$50 {
    final /* synthetic */ SyncBLEActivity this$0;

    SyncBLEActivity$50(SyncBLEActivity syncBLEActivity) {
        this.this$0 = syncBLEActivity;
    }

    void _lambda$onClick$0$com_lanbeza_active_base_SyncBLEActivity$50(int bikeIndex, String bikeName) {
        this$0.onBikeNameEntered(bikeIndex, bikeName);
    }
}
