package com.lanbeza.active.base;

import com.lanbeza.active.ui.profile.adapter.ProfileAdapter;
import com.lanbeza.active.views.dialog.InputDialog;

/**
 * Confirm listener that holds a profile action listener and hands it the entered text through the
 * outer click handler.
 */
public final /* synthetic */ class SyncBLEActivity$18$$ExternalSyntheticLambda0 implements InputDialog.OnInputConfirmListener {
    public final /* synthetic */ SyncBLEActivity$18 f$0;
    public final /* synthetic */ ProfileAdapter.OnActionClickListener f$1;

    public /* synthetic */ SyncBLEActivity$18$$ExternalSyntheticLambda0(SyncBLEActivity$18 outer, ProfileAdapter.OnActionClickListener onActionClickListener) {
        this.f$0 = outer;
        this.f$1 = onActionClickListener;
    }

    @Override
    public final void onInputConfirm(String str) {
        // The text is forwarded as typed. Any empty or blank input reaches the handler untouched.
        this.f$0._lambda$onClick$0$com_lanbeza_active_base_SyncBLEActivity$18(this.f$1, str);
    }
}
