package com.lanbeza.active.base;

/**
 * Click listener of bindGPSItem(SettingMenuItem, int). Its menu lambda
 * (SyncBLEActivity$11$$ExternalSyntheticLambda0) sends the chosen GPS system on command 40.
 */
class SyncBLEActivity$11 {
    final /* synthetic */ SyncBLEActivity this$0;

    SyncBLEActivity$11(SyncBLEActivity syncBLEActivity) {
        this.this$0 = syncBLEActivity;
    }

    void _lambda$onClick$0$com_lanbeza_active_base_SyncBLEActivity$11(String[] gpsOption, int bikeIndex, int index) {
        this$0.onGPSSelected(gpsOption, bikeIndex, index);
    }
}
