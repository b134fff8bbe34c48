package com.lanbeza.active.base;

import com.lanbeza.active.views.dialog.SelectPopupDialog;

/**
 * Menu listener that holds the option labels and an int for the outer listener's click handler.
 */
public final /* synthetic */ class SyncBLEActivity$15$$ExternalSyntheticLambda0 implements SelectPopupDialog.OnMenuItemClickListener {
    public final /* synthetic */ SyncBLEActivity$15 f$0;
    public final /* synthetic */ String[] f$1;
    public final /* synthetic */ int f$2;

    public /* synthetic */ SyncBLEActivity$15$$ExternalSyntheticLambda0(SyncBLEActivity$15 outer, String[] strArr, int i) {
        this.f$0 = outer;
        this.f$1 = strArr;
        this.f$2 = i;
    }

    @Override
    public final void onMenuItemClick(int i) {
        // The picked index is passed on unchecked, so the handler must keep it within the label
        // array.
        this.f$0._lambda$onClick$0$com_lanbeza_active_base_SyncBLEActivity$15(this.f$1, this.f$2, i);
    }
}
