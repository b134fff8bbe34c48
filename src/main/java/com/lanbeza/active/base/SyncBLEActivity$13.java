package com.lanbeza.active.base;

/**
 * Click listener of bindGPSItem(TitleTextView, int). Its menu lambda
 * (SyncBLEActivity$13$$ExternalSyntheticLambda0) sends the chosen GPS system as $11 does.
 */
class SyncBLEActivity$13 {
    final /* synthetic */ SyncBLEActivity this$0;

    SyncBLEActivity$13(SyncBLEActivity syncBLEActivity) {
        this.this$0 = syncBLEActivity;
    }

    void _lambda$onClick$0$com_lanbeza_active_base_SyncBLEActivity$13(String[] gpsOption, int bikeIndex, int index) {
        this$0.onGPSSelected(gpsOption, bikeIndex, index);
    }
}
