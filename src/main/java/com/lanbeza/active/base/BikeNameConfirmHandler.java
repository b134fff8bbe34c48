package com.lanbeza.active.base;

import com.lanbeza.active.views.dialog.InputDialog;

/**
 * Confirm listener that holds an int and passes it with the entered text to the outer click
 * handler.
 */
public final class BikeNameConfirmHandler implements InputDialog.OnInputConfirmListener {
    public final BikeNameClickHandler clickHandler;
    public final int bikeIndex;

    public BikeNameConfirmHandler(BikeNameClickHandler clickHandler, int bikeIndex) {
        this.clickHandler = clickHandler;
        this.bikeIndex = bikeIndex;
    }

    @Override
    public final void onInputConfirm(String bikeName) {
        // The text is forwarded as typed, without trimming.
        this.clickHandler.onBikeNameEntered(this.bikeIndex, bikeName);
    }
}
