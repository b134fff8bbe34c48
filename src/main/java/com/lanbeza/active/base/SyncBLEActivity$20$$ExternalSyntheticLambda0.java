package com.lanbeza.active.base;

import com.lanbeza.active.ui.profile.adapter.ProfileAdapter;
import com.lanbeza.active.views.dialog.SelectPopupDialog;

/**
 * Menu listener that holds the option labels and a profile action listener. It sends both, with
 * the picked index, to the outer click handler.
 */
public final /* synthetic */ class SyncBLEActivity$20$$ExternalSyntheticLambda0 implements SelectPopupDialog.OnMenuItemClickListener {
    public final /* synthetic */ SyncBLEActivity$20 f$0;
    public final /* synthetic */ String[] f$1;
    public final /* synthetic */ ProfileAdapter.OnActionClickListener f$2;

    public /* synthetic */ SyncBLEActivity$20$$ExternalSyntheticLambda0(SyncBLEActivity$20 outer, String[] strArr, ProfileAdapter.OnActionClickListener onActionClickListener) {
        this.f$0 = outer;
        this.f$1 = strArr;
        this.f$2 = onActionClickListener;
    }

    @Override
    public final void onMenuItemClick(int i) {
        // The index is not checked against the label array here.
        this.f$0._lambda$onClick$0$com_lanbeza_active_base_SyncBLEActivity$20(this.f$1, this.f$2, i);
    }
}
