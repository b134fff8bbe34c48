package com.lanbeza.active.base;

import org.json.JSONArray;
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
        SyncBLEViewModel viewModel = (SyncBLEViewModel) this$0.viewModel;
        viewModel.mUnit.setValue(unitOption[index]);
        JSONArray bleReq = viewModel.getBaseCmdJsonArray(29, 1, null);
        if (bleReq != null) {
            bleReq.put(index);
            viewModel.addReq(bleReq);
            viewModel.startSyncSettings();
        }
        if (listener != null) {
            listener.onUnitsClick();
        }
    }
}
