package com.lanbeza.active.base;

/**
 * Click listener of bindGPSItem(SettingMenuItem, int). Its menu listener
 * (GPSSettingItemMenuItemClickHandler) sends the chosen GPS system on command 40.
 */
class GPSSettingItemClickHandler {
    final SyncBLEActivity activity;

    GPSSettingItemClickHandler(SyncBLEActivity activity) {
        this.activity = activity;
    }

    void onGPSSelected(String[] gpsOption, int bikeIndex, int index) {
        activity.onGPSSelected(gpsOption, bikeIndex, index);
    }
}
