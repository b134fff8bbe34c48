package com.lanbeza.active.base;

import com.lanbeza.active.ui.profile.adapter.ProfileAboutMeAdapter;
import com.lanbeza.active.views.dialog.SelectPopupDialog;

/**
 * Menu listener that holds the option labels and an about-me action listener. It sends both, with
 * the picked index, to the outer click handler.
 */
public final class GenderMenuItemClickHandler implements SelectPopupDialog.OnMenuItemClickListener {
    public final GenderClickHandler clickHandler;
    public final String[] genders;
    public final ProfileAboutMeAdapter.OnActionClickListener listener;

    public GenderMenuItemClickHandler(GenderClickHandler clickHandler, String[] genders, ProfileAboutMeAdapter.OnActionClickListener listener) {
        this.clickHandler = clickHandler;
        this.genders = genders;
        this.listener = listener;
    }

    @Override
    public final void onMenuItemClick(int index) {
        // The index is not checked against the label array here.
        this.clickHandler.onGenderSelected(this.genders, this.listener, index);
    }
}
