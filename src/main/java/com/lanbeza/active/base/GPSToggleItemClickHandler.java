package com.lanbeza.active.base;

/**
 * Click listener of bindGPSItem(ToggleButton, TitleTextView, int). Its menu listener
 * (GPSToggleItemMenuItemClickHandler) sends the chosen GPS system as
 * GPSSettingItemClickHandler does.
 */
class GPSToggleItemClickHandler {
    final SyncBLEActivity activity;

    GPSToggleItemClickHandler(SyncBLEActivity activity) {
        this.activity = activity;
    }

    void onGPSSelected(String[] gpsOption, int bikeIndex, int index) {
        activity.onGPSSelected(gpsOption, bikeIndex, index);
    }
}
