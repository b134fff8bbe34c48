package com.lanbeza.active.base;

/**
 * Click listener of bindGPSItem(ToggleButton, TitleTextView, int). Its menu lambda
 * (SyncBLEActivity$15$$ExternalSyntheticLambda0) sends the chosen GPS system as $11 does.
 */
class SyncBLEActivity$15 {
    final /* synthetic */ SyncBLEActivity this$0;

    SyncBLEActivity$15(SyncBLEActivity syncBLEActivity) {
        this.this$0 = syncBLEActivity;
    }

    void _lambda$onClick$0$com_lanbeza_active_base_SyncBLEActivity$15(String[] gpsOption, int bikeIndex, int index) {
        this$0.onGPSSelected(gpsOption, bikeIndex, index);
    }
}
