package com.lanbeza.active.base;

/**
 * Click listener of bindGPSItem(TitleTextView, int). Its menu listener
 * (GPSTitleItemMenuItemClickHandler) sends the chosen GPS system as
 * GPSSettingItemClickHandler does.
 */
class GPSTitleItemClickHandler {
    final SyncBLEActivity activity;

    GPSTitleItemClickHandler(SyncBLEActivity activity) {
        this.activity = activity;
    }

    void onGPSSelected(String[] gpsOption, int bikeIndex, int index) {
        activity.onGPSSelected(gpsOption, bikeIndex, index);
    }
}
