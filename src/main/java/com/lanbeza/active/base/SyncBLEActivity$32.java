package com.lanbeza.active.base;

import java.util.ArrayList;
import org.json.JSONArray;

/**
 * Click listener of bindMaxBPM. Its two picker lambdas set the new maximum
 * (handler 0: HeartRate, handler 1: LTHR), rescale the zones and send it.
 */
class SyncBLEActivity$32 {
    final /* synthetic */ SyncBLEActivity this$0;

    SyncBLEActivity$32(SyncBLEActivity syncBLEActivity) {
        this.this$0 = syncBLEActivity;
    }

    void _lambda$onClick$0$com_lanbeza_active_base_SyncBLEActivity$32(ArrayList<Integer> ratioList, String value) {
        SyncBLEViewModel viewModel = (SyncBLEViewModel) this$0.viewModel;
        viewModel.mMaxHeartRate.setValue(value);
        int maxValue = viewModel.trimInteger(value);
        ArrayList<Float> list = new ArrayList<Float>();
        for (Integer ratio : ratioList) {
            list.add((float) ratio.intValue() * maxValue / 100.0f);
        }
        viewModel.mHeartRates.setValue(list);
        JSONArray bleReq = viewModel.getBaseCmdJsonArray(34, 1, 0);
        if (bleReq != null) {
            bleReq.put(maxValue);
            viewModel.addReq(bleReq);
            viewModel.startSyncSettings();
        }
    }

    void _lambda$onClick$1$com_lanbeza_active_base_SyncBLEActivity$32(ArrayList<Integer> ratioList, String value) {
        SyncBLEViewModel viewModel = (SyncBLEViewModel) this$0.viewModel;
        viewModel.mMaxLTHR.setValue(value);
        int maxValue = viewModel.trimInteger(value);
        ArrayList<Float> list = new ArrayList<Float>();
        for (Integer ratio : ratioList) {
            list.add((float) ratio.intValue() * maxValue / 100.0f);
        }
        viewModel.mLTHRs.setValue(list);
        JSONArray bleReq = viewModel.getBaseCmdJsonArray(35, 1, 0);
        if (bleReq != null) {
            bleReq.put(maxValue);
            viewModel.addReq(bleReq);
            viewModel.startSyncSettings();
        }
    }
}
