package com.lanbeza.active.base;

import com.lanbeza.active.views.dialog.SelectPopupDialog;
import com.lanbeza.active.views.view.TitleTextView;

/**
 * Menu listener that holds two title views and sends the picked index to the activity's
 * bindAutoLap handler 0.
 */
public final /* synthetic */ class SyncBLEActivity$$ExternalSyntheticLambda4 implements SelectPopupDialog.OnMenuItemClickListener {
    public final /* synthetic */ SyncBLEActivity f$0;
    public final /* synthetic */ TitleTextView f$1;
    public final /* synthetic */ TitleTextView f$2;

    public /* synthetic */ SyncBLEActivity$$ExternalSyntheticLambda4(SyncBLEActivity syncBLEActivity, TitleTextView titleTextView, TitleTextView titleTextView2) {
        this.f$0 = syncBLEActivity;
        this.f$1 = titleTextView;
        this.f$2 = titleTextView2;
    }

    @Override
    public final void onMenuItemClick(int i) {
        // The index is forwarded with no range check against the menu's items.
        this.f$0._lambda$bindAutoLap$0$com_lanbeza_active_base_SyncBLEActivity(this.f$1, this.f$2, i);
    }
}
