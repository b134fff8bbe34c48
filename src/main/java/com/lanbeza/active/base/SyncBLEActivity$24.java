package com.lanbeza.active.base;

import android.widget.DatePicker;
import com.lanbeza.active.utils.TimeUtils;
import com.lanbeza.active.views.dialog.ConfirmDialog;
import org.json.JSONArray;
import com.lanbeza.active.ui.profile.adapter.ProfileAboutMeAdapter;

/**
 * Click listener of bindBirthday. Its date lambda (SyncBLEActivity$24$$ExternalSyntheticLambda0)
 * sends [year, month + 1, day] on command 30 item 2; a future date only shows an error.
 */
class SyncBLEActivity$24 {
    final /* synthetic */ SyncBLEActivity this$0;

    SyncBLEActivity$24(SyncBLEActivity syncBLEActivity) {
        this.this$0 = syncBLEActivity;
    }

    void _lambda$onClick$0$com_lanbeza_active_base_SyncBLEActivity$24(ProfileAboutMeAdapter.OnActionClickListener listener, DatePicker picker, int year, int month, int dayOfMonth) {
        SyncBLEViewModel viewModel = (SyncBLEViewModel) this$0.viewModel;
        String birthday = viewModel.toBirthday(year, month, dayOfMonth);
        if (TimeUtils.checkBirthday(birthday)) {
            viewModel.mBirthday.setValue(birthday);
            JSONArray bleReq = viewModel.getBaseCmdJsonArray(30, 1, 2);
            if (bleReq != null) {
                JSONArray date = new JSONArray();
                date.put(year);
                date.put(month + 1);
                date.put(dayOfMonth);
                bleReq.put(date);
                viewModel.addReq(bleReq);
                viewModel.startSyncSettings();
            }
            if (listener != null) {
                listener.onDateOfBirthClick();
            }
            return;
        }
        ConfirmDialog.showSelf(this$0, "輸入錯誤", "生日不可為未來日期！");
    }
}
