package com.lanbeza.active.base;

import com.lanbeza.active.views.dialog.IntegerSelectDialog;
import com.lanbeza.active.views.view.TitleTextView;

/**
 * Save listener for the integer picker. It holds one title view and an int for the activity's
 * onAutoLapValueSelected.
 */
public final class AutoLapValueSaveHandler implements IntegerSelectDialog.OnSaveClickListener {
    public final SyncBLEActivity activity;
    public final TitleTextView titleLapBy;
    public final int bikeIndex;

    public AutoLapValueSaveHandler(SyncBLEActivity activity, TitleTextView titleLapBy, int bikeIndex) {
        this.activity = activity;
        this.titleLapBy = titleLapBy;
        this.bikeIndex = bikeIndex;
    }

    @Override
    public final void onSave(String value) {
        // The chosen value arrives as a String and is forwarded without parsing.
        this.activity.onAutoLapValueSelected(this.titleLapBy, this.bikeIndex, value);
    }
}
