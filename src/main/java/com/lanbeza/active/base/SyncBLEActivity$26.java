package com.lanbeza.active.base;

import com.lanbeza.active.utils.AppUnitUtil;
import org.json.JSONArray;
import com.lanbeza.active.ui.profile.adapter.ProfileAboutMeAdapter;

/**
 * Click listener of bindHeight. The number-picker lambda (handler 0, metric) and the feet-picker
 * lambda (handler 1) send the height on command 30 item 0.
 */
class SyncBLEActivity$26 {
    final /* synthetic */ SyncBLEActivity this$0;

    SyncBLEActivity$26(SyncBLEActivity syncBLEActivity) {
        this.this$0 = syncBLEActivity;
    }

    void _lambda$onClick$0$com_lanbeza_active_base_SyncBLEActivity$26(ProfileAboutMeAdapter.OnActionClickListener listener, String number) {
        SyncBLEViewModel viewModel = (SyncBLEViewModel) this$0.viewModel;
        try {
            float value = Float.parseFloat(number.split(" ")[0]);
            float formatValue;
            float inchtoCM = value;
            viewModel.mHeight.setValue(number);
            if (AppUnitUtil.isAppUnitMetric()) {
                formatValue = value;
                inchtoCM = AppUnitUtil.centimeterToInch(value);
            } else {
                formatValue = AppUnitUtil.feetToMeter(value) * 100.0f;
            }
            JSONArray bleReq = viewModel.getBaseCmdJsonArray(30, 1, 0);
            if (bleReq != null) {
                bleReq.put(formatValue);
                bleReq.put(inchtoCM);
                viewModel.addReq(bleReq);
                viewModel.startSyncSettings();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (listener != null) {
            listener.onHeightClick();
        }
    }

    void _lambda$onClick$1$com_lanbeza_active_base_SyncBLEActivity$26(ProfileAboutMeAdapter.OnActionClickListener listener, String value) {
        SyncBLEViewModel viewModel = (SyncBLEViewModel) this$0.viewModel;
        try {
            String abbreviationValue = value.replace("\"", "");
            float feet = Float.parseFloat(abbreviationValue.split("'")[0]);
            float inches = Float.parseFloat(abbreviationValue.split("'")[1]);
            float heightValue = feet + inches;
            viewModel.mHeight.setValue((int) feet + "'" + (int) inches + "\"");
            float inchValue;
            if (AppUnitUtil.isAppUnitMetric()) {
                inchValue = AppUnitUtil.centimeterToInch(heightValue);
            } else {
                heightValue = AppUnitUtil.inchToCentimeter(AppUnitUtil.feetAndInchToInch((int) feet, (int) inches));
                inchValue = AppUnitUtil.feetAndInchToInch((int) feet, (int) inches);
            }
            JSONArray bleReq = viewModel.getBaseCmdJsonArray(30, 1, 0);
            if (bleReq != null) {
                bleReq.put(heightValue);
                bleReq.put(inchValue);
                viewModel.addReq(bleReq);
                viewModel.startSyncSettings();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (listener != null) {
            listener.onHeightClick();
        }
    }
}
