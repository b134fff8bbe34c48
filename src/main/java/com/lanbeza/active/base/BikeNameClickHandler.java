package com.lanbeza.active.base;

/**
 * Click listener of bindBikeNameItem. Its input listener
 * (BikeNameConfirmHandler) stores the bike name and sends it on command 31.
 */
class BikeNameClickHandler {
    final SyncBLEActivity activity;

    BikeNameClickHandler(SyncBLEActivity activity) {
        this.activity = activity;
    }

    void onBikeNameEntered(int bikeIndex, String bikeName) {
        activity.onBikeNameEntered(bikeIndex, bikeName);
    }
}
