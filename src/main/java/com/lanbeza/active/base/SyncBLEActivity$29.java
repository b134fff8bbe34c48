package com.lanbeza.active.base;

import com.lanbeza.active.utils.AppUnitUtil;
import org.json.JSONArray;
import com.lanbeza.active.ui.profile.adapter.ProfileAboutMeAdapter;

/**
 * Click listener of bindWeight. Its number-picker lambda
 * (SyncBLEActivity$29$$ExternalSyntheticLambda0) sends the weight on command 30 item 1.
 */
class SyncBLEActivity$29 {
    final /* synthetic */ SyncBLEActivity this$0;

    SyncBLEActivity$29(SyncBLEActivity syncBLEActivity) {
        this.this$0 = syncBLEActivity;
    }

    void _lambda$onClick$0$com_lanbeza_active_base_SyncBLEActivity$29(ProfileAboutMeAdapter.OnActionClickListener listener, String number) {
        SyncBLEViewModel viewModel = (SyncBLEViewModel) this$0.viewModel;
        try {
            float value = Float.parseFloat(number.split(" ")[0]);
            float formatValue;
            float lbtoKG = value;
            viewModel.mWeight.setValue(number);
            if (AppUnitUtil.isAppUnitMetric()) {
                formatValue = value;
                lbtoKG = AppUnitUtil.kilogramToLb(value);
            } else {
                formatValue = AppUnitUtil.lbToKilogram(value);
            }
            JSONArray bleReq = viewModel.getBaseCmdJsonArray(30, 1, 1);
            if (bleReq != null) {
                bleReq.put(formatValue);
                bleReq.put(lbtoKG);
                viewModel.addReq(bleReq);
                viewModel.startSyncSettings();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (listener != null) {
            listener.onWeightClick();
        }
    }
}
