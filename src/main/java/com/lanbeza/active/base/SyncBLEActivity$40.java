package com.lanbeza.active.base;

import java.util.ArrayList;
import org.json.JSONArray;

/**
 * Click listener of bindMaxPower. Its two picker lambdas set the new maximum
 * (handler 0: MAP, handler 1: FTP), rescale the zones and send it.
 */
class SyncBLEActivity$40 {
    final /* synthetic */ SyncBLEActivity this$0;

    SyncBLEActivity$40(SyncBLEActivity syncBLEActivity) {
        this.this$0 = syncBLEActivity;
    }

    void _lambda$onClick$0$com_lanbeza_active_base_SyncBLEActivity$40(ArrayList<Integer> ratioList, String value) {
        SyncBLEViewModel viewModel = (SyncBLEViewModel) this$0.viewModel;
        viewModel.mMaxMAP.setValue(value);
        int maxValue = viewModel.trimInteger(value);
        ArrayList<Float> list = new ArrayList<Float>();
        for (Integer ratio : ratioList) {
            list.add((float) ratio.intValue() * maxValue / 100.0f);
        }
        viewModel.mMAPs.setValue(list);
        JSONArray bleReq = viewModel.getBaseCmdJsonArray(32, 1, 0);
        if (bleReq != null) {
            bleReq.put(maxValue);
            viewModel.addReq(bleReq);
            viewModel.startSyncSettings();
        }
    }

    void _lambda$onClick$1$com_lanbeza_active_base_SyncBLEActivity$40(ArrayList<Integer> ratioList, String value) {
        SyncBLEViewModel viewModel = (SyncBLEViewModel) this$0.viewModel;
        viewModel.mMaxFTP.setValue(value);
        int maxValue = viewModel.trimInteger(value);
        ArrayList<Float> list = new ArrayList<Float>();
        for (Integer ratio : ratioList) {
            list.add((float) ratio.intValue() * maxValue / 100.0f);
        }
        viewModel.mFTPs.setValue(list);
        JSONArray bleReq = viewModel.getBaseCmdJsonArray(33, 1, 0);
        if (bleReq != null) {
            bleReq.put(maxValue);
            viewModel.addReq(bleReq);
            viewModel.startSyncSettings();
        }
    }
}
