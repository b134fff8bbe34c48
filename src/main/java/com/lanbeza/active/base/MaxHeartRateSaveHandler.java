package com.lanbeza.active.base;

import com.lanbeza.active.views.dialog.IntegerSelectDialog;

import java.util.ArrayList;

/**
 * Integer-picker save listener that holds an untyped list for the outer listener's
 * onMaxHeartRateSaved.
 */
public final class MaxHeartRateSaveHandler implements IntegerSelectDialog.OnSaveClickListener {
    public final MaxBPMClickHandler clickHandler;
    public final ArrayList ratioList;

    public MaxHeartRateSaveHandler(MaxBPMClickHandler clickHandler, ArrayList ratioList) {
        this.clickHandler = clickHandler;
        this.ratioList = ratioList;
    }

    @Override
    public final void onSave(String value) {
        // The chosen value is forwarded as a String, unparsed.
        this.clickHandler.onMaxHeartRateSaved(this.ratioList, value);
    }
}
