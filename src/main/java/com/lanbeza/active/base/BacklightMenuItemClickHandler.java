package com.lanbeza.active.base;

import com.lanbeza.active.views.dialog.SelectPopupDialog;

/**
 * Menu listener that holds the option labels for the outer click handler.
 */
public final class BacklightMenuItemClickHandler implements SelectPopupDialog.OnMenuItemClickListener {
    public final BacklightClickHandler clickHandler;
    public final String[] backlightOption;

    public BacklightMenuItemClickHandler(BacklightClickHandler clickHandler, String[] backlightOption) {
        this.clickHandler = clickHandler;
        this.backlightOption = backlightOption;
    }

    @Override
    public final void onMenuItemClick(int index) {
        // The picked index is not checked against the label array.
        this.clickHandler.onBacklightSelected(this.backlightOption, index);
    }
}
