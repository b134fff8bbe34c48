package com.lanbeza.active.base;

import android.widget.DatePicker;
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
        this$0.onBirthdayPicked(listener, picker, year, month, dayOfMonth);
    }
}
