package com.lanbeza.active.base;

import java.util.ArrayList;

/**
 * Click listener of bindMaxPower. Its two picker listeners set the new maximum
 * (MaxMAPSaveHandler: MAP, MaxFTPSaveHandler: FTP), rescale the zones and send it.
 */
class MaxPowerClickHandler {
    final SyncBLEActivity activity;

    MaxPowerClickHandler(SyncBLEActivity activity) {
        this.activity = activity;
    }

    void onMaxMAPSaved(ArrayList<Integer> ratioList, String value) {
        activity.onMaxMAPSaved(ratioList, value);
    }

    void onMaxFTPSaved(ArrayList<Integer> ratioList, String value) {
        activity.onMaxFTPSaved(ratioList, value);
    }
}
