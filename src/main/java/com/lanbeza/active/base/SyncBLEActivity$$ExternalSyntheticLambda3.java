package com.lanbeza.active.base;

import com.lanbeza.active.views.dialog.IntegerSelectDialog;
import com.lanbeza.active.views.view.TitleTextView;

/**
 * Save listener for the integer picker. It holds one title view and an int for the activity's
 * bindAutoLap handler 2.
 */
public final /* synthetic */ class SyncBLEActivity$$ExternalSyntheticLambda3 implements IntegerSelectDialog.OnSaveClickListener {
    public final /* synthetic */ SyncBLEActivity f$0;
    public final /* synthetic */ TitleTextView f$1;
    public final /* synthetic */ int f$2;

    public /* synthetic */ SyncBLEActivity$$ExternalSyntheticLambda3(SyncBLEActivity syncBLEActivity, TitleTextView titleTextView, int i) {
        this.f$0 = syncBLEActivity;
        this.f$1 = titleTextView;
        this.f$2 = i;
    }

    @Override
    public final void onSave(String str) {
        // The chosen value arrives as a String and is forwarded without parsing.
        this.f$0._lambda$bindAutoLap$2$com_lanbeza_active_base_SyncBLEActivity(this.f$1, this.f$2, str);
    }
}
