package com.lanbeza.active.base;

import android.content.DialogInterface;

import com.lanbeza.active.views.view.TitleTextView;

/**
 * When the auto-lap dialog closes by any route, both views are reset from the view model. Any text
 * not stored there is replaced.
 */
class AutoLapDismissHandler implements DialogInterface.OnDismissListener {
    final SyncBLEActivity activity;
    final TitleTextView titleValue;
    final TitleTextView titleLapBy;

    /**
     * The first view is the lap-by field and the second is the value field. Swapping the arguments
     * would cross the two texts.
     */
    AutoLapDismissHandler(SyncBLEActivity activity, TitleTextView titleLapBy, TitleTextView titleValue) {
        this.activity = activity;
        this.titleLapBy = titleLapBy;
        this.titleValue = titleValue;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The cast fails if the activity's view model is not a SyncBLEViewModel.
        this.titleLapBy.valueText.setText(((SyncBLEViewModel) this.activity.viewModel).mAutoLapBy.getValue());
        this.titleValue.valueText.setText(((SyncBLEViewModel) this.activity.viewModel).mAutoLapValue.getValue());
    }
}
