package com.lanbeza.active.base;

/**
 * Click listener of bindBacklightItem. Its menu listener
 * (BacklightMenuItemClickHandler) sends the chosen backlight on command 20.
 */
class BacklightClickHandler {
    final SyncBLEActivity activity;

    BacklightClickHandler(SyncBLEActivity activity) {
        this.activity = activity;
    }

    void onBacklightSelected(String[] backlightOption, int index) {
        activity.onBacklightSelected(backlightOption, index);
    }
}
