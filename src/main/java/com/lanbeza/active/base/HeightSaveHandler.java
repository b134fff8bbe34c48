package com.lanbeza.active.base;

import com.lanbeza.active.ui.profile.adapter.ProfileAboutMeAdapter;
import com.lanbeza.active.views.dialog.NumberSelectDialog;

/**
 * Save listener for the number picker. It holds an about-me action listener.
 */
public final class HeightSaveHandler implements NumberSelectDialog.OnSaveClickListener {
    public final HeightClickHandler clickHandler;
    public final ProfileAboutMeAdapter.OnActionClickListener listener;

    public HeightSaveHandler(HeightClickHandler clickHandler, ProfileAboutMeAdapter.OnActionClickListener listener) {
        this.clickHandler = clickHandler;
        this.listener = listener;
    }

    @Override
    public final void onSave(String number) {
        // This dialog goes to onHeightSaved, and the feet dialog uses onFeetHeightSaved.
        this.clickHandler.onHeightSaved(this.listener, number);
    }
}
