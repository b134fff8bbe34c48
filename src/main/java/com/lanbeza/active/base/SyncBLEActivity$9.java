package com.lanbeza.active.base;

import org.json.JSONArray;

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
        SyncBLEViewModel viewModel = (SyncBLEViewModel) this$0.viewModel;
        viewModel.mBacklightOff.setValue(backlightOption[index]);
        JSONArray bleReq = viewModel.getBaseCmdJsonArray(20, 1, null);
        if (bleReq != null) {
            bleReq.put(viewModel.backlightStrToInt(backlightOption[index]));
            viewModel.addReq(bleReq);
            viewModel.startSyncSettings();
        }
    }
}
