package com.lanbeza.active.base;

import com.lanbeza.active.ui.profile.adapter.ProfileAboutMeAdapter;
import com.lanbeza.active.views.dialog.NumberSelectDialog;

/**
 * Save listener for the number picker. It holds an about-me action listener and forwards the
 * chosen value.
 */
public final /* synthetic */ class SyncBLEActivity$29$$ExternalSyntheticLambda0 implements NumberSelectDialog.OnSaveClickListener {
    public final /* synthetic */ SyncBLEActivity$29 f$0;
    public final /* synthetic */ ProfileAboutMeAdapter.OnActionClickListener f$1;

    public /* synthetic */ SyncBLEActivity$29$$ExternalSyntheticLambda0(SyncBLEActivity$29 outer, ProfileAboutMeAdapter.OnActionClickListener onActionClickListener) {
        this.f$0 = outer;
        this.f$1 = onActionClickListener;
    }

    @Override
    public final void onSave(String str) {
        // The value stays a String. Any parsing or range handling happens in the outer handler.
        this.f$0._lambda$onClick$0$com_lanbeza_active_base_SyncBLEActivity$29(this.f$1, str);
    }
}
