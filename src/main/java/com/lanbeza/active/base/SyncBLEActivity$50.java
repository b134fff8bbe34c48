package com.lanbeza.active.base;

import com.lanbeza.active.utils.ProfileUtil;
import org.json.JSONArray;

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
        SyncBLEViewModel viewModel = (SyncBLEViewModel) this$0.viewModel;
        if (bikeName.isEmpty()) {
            return;
        }
        viewModel.getBikeNameLiveData(bikeIndex).setValue(bikeName);
        if (bikeIndex >= 0 && bikeIndex <= 2) {
            ProfileUtil.getInstance().set("setting_bike_name_" + (bikeIndex + 1), bikeName);
        }
        JSONArray bleReq = viewModel.getBaseCmdJsonArray(31, 1, new SyncBLEViewModel.BikeCmdExtra(5, bikeIndex));
        if (bleReq != null) {
            bleReq.put(bikeName);
            viewModel.addReq(bleReq);
            viewModel.startSyncSettings();
        }
    }
}
