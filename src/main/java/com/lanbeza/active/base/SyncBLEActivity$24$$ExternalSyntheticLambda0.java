package com.lanbeza.active.base;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.lanbeza.active.ui.profile.adapter.ProfileAboutMeAdapter;

/**
 * Date listener that holds an about-me action listener and sends the picked date to the outer
 * click handler.
 */
public final /* synthetic */ class SyncBLEActivity$24$$ExternalSyntheticLambda0 implements DatePickerDialog.OnDateSetListener {
    public final /* synthetic */ SyncBLEActivity$24 f$0;
    public final /* synthetic */ ProfileAboutMeAdapter.OnActionClickListener f$1;

    public /* synthetic */ SyncBLEActivity$24$$ExternalSyntheticLambda0(SyncBLEActivity$24 outer, ProfileAboutMeAdapter.OnActionClickListener onActionClickListener) {
        this.f$0 = outer;
        this.f$1 = onActionClickListener;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        // The values are year, month and day, and the month counts from zero. For example, 5 March
        // arrives as 2, not 3.
        this.f$0._lambda$onClick$0$com_lanbeza_active_base_SyncBLEActivity$24(this.f$1, datePicker, i, i2, i3);
    }
}
