package com.lanbeza.active.base;

import android.content.DialogInterface;

import com.lanbeza.active.views.view.TitleTextView;

/**
 * When the auto-lap dialog closes by any route, both views are reset from the view model. Any text
 * not stored there is replaced.
 */
class SyncBLEActivity$45 implements DialogInterface.OnDismissListener {
    final /* synthetic */ SyncBLEActivity this$0;
    final /* synthetic */ TitleTextView val$viewValue;
    final /* synthetic */ TitleTextView val$viewlapBy;

    /**
     * The first view is the lap-by field and the second is the value field. Swapping the arguments
     * would cross the two texts.
     */
    SyncBLEActivity$45(SyncBLEActivity syncBLEActivity, TitleTextView titleTextView, TitleTextView titleTextView2) {
        this.this$0 = syncBLEActivity;
        this.val$viewlapBy = titleTextView;
        this.val$viewValue = titleTextView2;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The cast fails if the activity's view model is not a SyncBLEViewModel.
        this.val$viewlapBy.valueText.setText(((SyncBLEViewModel) this.this$0.viewModel).mAutoLapBy.getValue());
        this.val$viewValue.valueText.setText(((SyncBLEViewModel) this.this$0.viewModel).mAutoLapValue.getValue());
    }
}
