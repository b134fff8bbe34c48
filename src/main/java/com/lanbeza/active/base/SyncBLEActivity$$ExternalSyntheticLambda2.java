package com.lanbeza.active.base;

import android.content.Intent;

import com.lanbeza.active.views.view.TitleTextView;

/**
 * Activity-result callback for the auto-lap screen. It holds two title views and an int for the
 * activity's bindAutoLap handler 3.
 */
public final /* synthetic */ class SyncBLEActivity$$ExternalSyntheticLambda2 implements EasyBaseFragmentActivity.OnActivityResultCall {
    public final /* synthetic */ SyncBLEActivity f$0;
    public final /* synthetic */ TitleTextView f$1;
    public final /* synthetic */ int f$2;
    public final /* synthetic */ TitleTextView f$3;

    public /* synthetic */ SyncBLEActivity$$ExternalSyntheticLambda2(SyncBLEActivity syncBLEActivity, TitleTextView titleTextView, int i, TitleTextView titleTextView2) {
        this.f$0 = syncBLEActivity;
        this.f$1 = titleTextView;
        this.f$2 = i;
        this.f$3 = titleTextView2;
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        // Request code, result code and intent pass through unchanged after the held values. No
        // code or null-intent check happens here.
        this.f$0._lambda$bindAutoLap$3$com_lanbeza_active_base_SyncBLEActivity(this.f$1, this.f$2, this.f$3, i, i2, intent);
    }
}
