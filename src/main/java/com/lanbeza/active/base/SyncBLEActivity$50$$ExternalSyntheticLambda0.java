package com.lanbeza.active.base;

import com.lanbeza.active.views.dialog.InputDialog;

/**
 * Confirm listener that holds an int and passes it with the entered text to the outer click
 * handler.
 */
public final /* synthetic */ class SyncBLEActivity$50$$ExternalSyntheticLambda0 implements InputDialog.OnInputConfirmListener {
    public final /* synthetic */ SyncBLEActivity$50 f$0;
    public final /* synthetic */ int f$1;

    public /* synthetic */ SyncBLEActivity$50$$ExternalSyntheticLambda0(SyncBLEActivity$50 outer, int i) {
        this.f$0 = outer;
        this.f$1 = i;
    }

    @Override
    public final void onInputConfirm(String str) {
        // The text is forwarded as typed, without trimming.
        this.f$0._lambda$onClick$0$com_lanbeza_active_base_SyncBLEActivity$50(this.f$1, str);
    }
}
