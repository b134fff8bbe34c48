package com.lanbeza.active.base;

import org.json.JSONArray;
import com.lanbeza.active.ui.profile.adapter.ProfileAdapter;

/**
 * Click listener of bindStopWatchName. Its input lambda
 * (SyncBLEActivity$18$$ExternalSyntheticLambda0) sends the device name on command 30 item 5.
 */
class SyncBLEActivity$18 {
    final /* synthetic */ SyncBLEActivity this$0;

    SyncBLEActivity$18(SyncBLEActivity syncBLEActivity) {
        this.this$0 = syncBLEActivity;
    }

    void _lambda$onClick$0$com_lanbeza_active_base_SyncBLEActivity$18(ProfileAdapter.OnActionClickListener listener, String value) {
        SyncBLEViewModel viewModel = (SyncBLEViewModel) this$0.viewModel;
        if (value.isEmpty()) {
            return;
        }
        viewModel.mStopWatchName.setValue(value);
        JSONArray bleReq = viewModel.getBaseCmdJsonArray(30, 1, 5);
        if (bleReq != null) {
            bleReq.put(value);
            viewModel.addReq(bleReq);
            viewModel.startSyncSettings();
        }
        if (listener != null) {
            listener.onMyDeviceClick();
        }
    }
}
