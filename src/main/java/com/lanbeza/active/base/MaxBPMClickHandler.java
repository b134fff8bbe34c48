package com.lanbeza.active.base;

import java.util.ArrayList;

/**
 * Click listener of bindMaxBPM. Its two picker listeners set the new maximum
 * (MaxHeartRateSaveHandler: HeartRate, MaxLTHRSaveHandler: LTHR), rescale the zones and send it.
 */
class MaxBPMClickHandler {
    final SyncBLEActivity activity;

    MaxBPMClickHandler(SyncBLEActivity activity) {
        this.activity = activity;
    }

    void onMaxHeartRateSaved(ArrayList<Integer> ratioList, String value) {
        activity.onMaxHeartRateSaved(ratioList, value);
    }

    void onMaxLTHRSaved(ArrayList<Integer> ratioList, String value) {
        activity.onMaxLTHRSaved(ratioList, value);
    }
}
