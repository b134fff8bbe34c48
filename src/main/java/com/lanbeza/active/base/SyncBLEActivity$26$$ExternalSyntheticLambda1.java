package com.lanbeza.active.base;

import com.lanbeza.active.ui.profile.adapter.ProfileAboutMeAdapter;
import com.lanbeza.active.views.dialog.NumberSelectDialog;

/**
 * Save listener for the number picker. It holds an about-me action listener.
 */
public final /* synthetic */ class SyncBLEActivity$26$$ExternalSyntheticLambda1 implements NumberSelectDialog.OnSaveClickListener {
    public final /* synthetic */ SyncBLEActivity$26 f$0;
    public final /* synthetic */ ProfileAboutMeAdapter.OnActionClickListener f$1;

    public /* synthetic */ SyncBLEActivity$26$$ExternalSyntheticLambda1(SyncBLEActivity$26 outer, ProfileAboutMeAdapter.OnActionClickListener onActionClickListener) {
        this.f$0 = outer;
        this.f$1 = onActionClickListener;
    }

    @Override
    public final void onSave(String str) {
        // This dialog goes to handler 0, and the feet dialog uses handler 1.
        this.f$0._lambda$onClick$0$com_lanbeza_active_base_SyncBLEActivity$26(this.f$1, str);
    }
}
