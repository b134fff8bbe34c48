package com.lanbeza.active.base;

import com.lanbeza.active.ui.profile.adapter.ProfileAdapter;
import com.lanbeza.active.views.dialog.InputDialog;

/**
 * Confirm listener that holds a profile action listener and hands it the entered text through the
 * outer click handler.
 */
public final class StopWatchNameConfirmHandler implements InputDialog.OnInputConfirmListener {
    public final StopWatchNameClickHandler clickHandler;
    public final ProfileAdapter.OnActionClickListener listener;

    public StopWatchNameConfirmHandler(StopWatchNameClickHandler clickHandler, ProfileAdapter.OnActionClickListener listener) {
        this.clickHandler = clickHandler;
        this.listener = listener;
    }

    @Override
    public final void onInputConfirm(String value) {
        // The text is forwarded as typed. Any empty or blank input reaches the handler untouched.
        this.clickHandler.onStopWatchNameEntered(this.listener, value);
    }
}
