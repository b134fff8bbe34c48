package com.lanbeza.active.base;

import android.view.View;

import com.lanbeza.active.views.view.TitleTextView;

/**
 * Click listener that holds the activity, two title views and an int, and sends every click to the
 * activity's bindAutoLap handler 4.
 */
public final /* synthetic */ class SyncBLEActivity$$ExternalSyntheticLambda0 implements View.OnClickListener {
    public final /* synthetic */ SyncBLEActivity f$0;
    public final /* synthetic */ TitleTextView f$1;
    public final /* synthetic */ int f$2;
    public final /* synthetic */ TitleTextView f$3;

    public /* synthetic */ SyncBLEActivity$$ExternalSyntheticLambda0(SyncBLEActivity syncBLEActivity, TitleTextView titleTextView, int i, TitleTextView titleTextView2) {
        this.f$0 = syncBLEActivity;
        this.f$1 = titleTextView;
        this.f$2 = i;
        this.f$3 = titleTextView2;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view goes last, after the held values, to match the handler's parameter
        // order.
        this.f$0._lambda$bindAutoLap$4$com_lanbeza_active_base_SyncBLEActivity(this.f$1, this.f$2, this.f$3, view);
    }
}
