package com.lanbeza.active.base;

import android.view.View;

import com.lanbeza.active.views.view.TitleTextView;

/**
 * Click listener that holds the activity and two title views, and sends every click to the
 * activity's bindAutoLap handler 1.
 */
public final /* synthetic */ class SyncBLEActivity$$ExternalSyntheticLambda1 implements View.OnClickListener {
    public final /* synthetic */ SyncBLEActivity f$0;
    public final /* synthetic */ TitleTextView f$1;
    public final /* synthetic */ TitleTextView f$2;

    public /* synthetic */ SyncBLEActivity$$ExternalSyntheticLambda1(SyncBLEActivity syncBLEActivity, TitleTextView titleTextView, TitleTextView titleTextView2) {
        this.f$0 = syncBLEActivity;
        this.f$1 = titleTextView;
        this.f$2 = titleTextView2;
    }

    @Override
    public final void onClick(View view) {
        // The handler takes the held views first and the clicked view last.
        this.f$0._lambda$bindAutoLap$1$com_lanbeza_active_base_SyncBLEActivity(this.f$1, this.f$2, view);
    }
}
