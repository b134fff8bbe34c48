package com.lanbeza.active.base;

import com.lanbeza.active.views.dialog.IntegerSelectDialog;

import java.util.ArrayList;

/**
 * Integer-picker save listener that holds an untyped list for the outer listener's
 * onMaxFTPSaved.
 */
public final class MaxFTPSaveHandler implements IntegerSelectDialog.OnSaveClickListener {
    public final MaxPowerClickHandler clickHandler;
    public final ArrayList ratioList;

    public MaxFTPSaveHandler(MaxPowerClickHandler clickHandler, ArrayList ratioList) {
        this.clickHandler = clickHandler;
        this.ratioList = ratioList;
    }

    @Override
    public final void onSave(String value) {
        // The chosen value is forwarded as a String, unparsed.
        this.clickHandler.onMaxFTPSaved(this.ratioList, value);
    }
}
