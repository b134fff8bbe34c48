package com.lanbeza.active.base;

import com.lanbeza.active.views.dialog.IntegerSelectDialog;

import java.util.ArrayList;

/**
 * Integer-picker save listener that holds an untyped list for the outer listener's handler 0.
 */
public final /* synthetic */ class SyncBLEActivity$40$$ExternalSyntheticLambda0 implements IntegerSelectDialog.OnSaveClickListener {
    public final /* synthetic */ SyncBLEActivity$40 f$0;
    public final /* synthetic */ ArrayList f$1;

    public /* synthetic */ SyncBLEActivity$40$$ExternalSyntheticLambda0(SyncBLEActivity$40 outer, ArrayList arrayList) {
        this.f$0 = outer;
        this.f$1 = arrayList;
    }

    @Override
    public final void onSave(String str) {
        // The chosen value is forwarded as a String, unparsed.
        this.f$0._lambda$onClick$0$com_lanbeza_active_base_SyncBLEActivity$40(this.f$1, str);
    }
}
