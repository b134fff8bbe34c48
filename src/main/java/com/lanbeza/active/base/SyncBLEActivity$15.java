package com.lanbeza.active.base;

import org.json.JSONArray;

/**
 * Click listener of bindGPSItem(ToggleButton, TitleTextView, int). Its menu lambda
 * (SyncBLEActivity$15$$ExternalSyntheticLambda0) sends the chosen GPS system on command 40.
 */
class SyncBLEActivity$15 {
    final /* synthetic */ SyncBLEActivity this$0;

    SyncBLEActivity$15(SyncBLEActivity syncBLEActivity) {
        this.this$0 = syncBLEActivity;
    }

    void _lambda$onClick$0$com_lanbeza_active_base_SyncBLEActivity$15(String[] gpsOption, int bikeIndex, int index) {
        SyncBLEViewModel viewModel = (SyncBLEViewModel) this$0.viewModel;
        viewModel.mGPS.setValue(gpsOption[index]);
        JSONArray bleReq = viewModel.getBaseCmdJsonArray(40, 1, bikeIndex);
        if (bleReq != null) {
            bleReq.put(viewModel.GPSStrToInt(gpsOption[index]));
            viewModel.addReq(bleReq);
            viewModel.startSyncSettings();
        }
    }
}
