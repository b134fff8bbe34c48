package com.lanbeza.active.base;

import com.lanbeza.active.ui.profile.adapter.ProfileAboutMeAdapter;
import com.lanbeza.active.views.dialog.FeetSelectDialog;

/**
 * Save listener for the feet picker. It holds an about-me action listener.
 */
public final /* synthetic */ class SyncBLEActivity$26$$ExternalSyntheticLambda0 implements FeetSelectDialog.OnSaveClickListener {
    public final /* synthetic */ SyncBLEActivity$26 f$0;
    public final /* synthetic */ ProfileAboutMeAdapter.OnActionClickListener f$1;

    public /* synthetic */ SyncBLEActivity$26$$ExternalSyntheticLambda0(SyncBLEActivity$26 outer, ProfileAboutMeAdapter.OnActionClickListener onActionClickListener) {
        this.f$0 = outer;
        this.f$1 = onActionClickListener;
    }

    @Override
    public final void onSave(String str) {
        // This dialog goes to handler 1 while the number dialog goes to handler 0. Keep that
        // pairing when editing.
        this.f$0._lambda$onClick$1$com_lanbeza_active_base_SyncBLEActivity$26(this.f$1, str);
    }
}
