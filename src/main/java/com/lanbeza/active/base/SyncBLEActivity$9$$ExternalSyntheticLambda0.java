package com.lanbeza.active.base;

import com.lanbeza.active.views.dialog.SelectPopupDialog;

/**
 * Menu listener that holds the option labels for the outer click handler.
 */
public final /* synthetic */ class SyncBLEActivity$9$$ExternalSyntheticLambda0 implements SelectPopupDialog.OnMenuItemClickListener {
    public final /* synthetic */ SyncBLEActivity$9 f$0;
    public final /* synthetic */ String[] f$1;

    public /* synthetic */ SyncBLEActivity$9$$ExternalSyntheticLambda0(SyncBLEActivity$9 outer, String[] strArr) {
        this.f$0 = outer;
        this.f$1 = strArr;
    }

    @Override
    public final void onMenuItemClick(int i) {
        // The picked index is not checked against the label array.
        this.f$0._lambda$onClick$0$com_lanbeza_active_base_SyncBLEActivity$9(this.f$1, i);
    }
}
