package com.lanbeza.active.base;

import com.lanbeza.active.ui.profile.adapter.ProfileAboutMeAdapter;
import com.lanbeza.active.views.dialog.NumberSelectDialog;

/**
 * Save listener for the number picker. It holds an about-me action listener and forwards the
 * chosen value.
 */
public final class WeightSaveHandler implements NumberSelectDialog.OnSaveClickListener {
    public final WeightClickHandler clickHandler;
    public final ProfileAboutMeAdapter.OnActionClickListener listener;

    public WeightSaveHandler(WeightClickHandler clickHandler, ProfileAboutMeAdapter.OnActionClickListener listener) {
        this.clickHandler = clickHandler;
        this.listener = listener;
    }

    @Override
    public final void onSave(String number) {
        // The value stays a String. Any parsing or range handling happens in the outer handler.
        this.clickHandler.onWeightSaved(this.listener, number);
    }
}
