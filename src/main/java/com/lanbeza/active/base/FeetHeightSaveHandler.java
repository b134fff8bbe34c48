package com.lanbeza.active.base;

import com.lanbeza.active.ui.profile.adapter.ProfileAboutMeAdapter;
import com.lanbeza.active.views.dialog.FeetSelectDialog;

/**
 * Save listener for the feet picker. It holds an about-me action listener.
 */
public final class FeetHeightSaveHandler implements FeetSelectDialog.OnSaveClickListener {
    public final HeightClickHandler clickHandler;
    public final ProfileAboutMeAdapter.OnActionClickListener listener;

    public FeetHeightSaveHandler(HeightClickHandler clickHandler, ProfileAboutMeAdapter.OnActionClickListener listener) {
        this.clickHandler = clickHandler;
        this.listener = listener;
    }

    @Override
    public final void onSave(String value) {
        // This dialog goes to onFeetHeightSaved while the number dialog goes to onHeightSaved.
        // Keep that pairing when editing.
        this.clickHandler.onFeetHeightSaved(this.listener, value);
    }
}
