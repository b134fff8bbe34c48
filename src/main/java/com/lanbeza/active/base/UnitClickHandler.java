package com.lanbeza.active.base;

import com.lanbeza.active.ui.profile.adapter.ProfileAdapter;

/**
 * Click listener of bindUnit. Its menu listener (UnitMenuItemClickHandler)
 * sends the chosen unit index on command 29.
 */
class UnitClickHandler {
    final SyncBLEActivity activity;

    UnitClickHandler(SyncBLEActivity activity) {
        this.activity = activity;
    }

    void onUnitSelected(String[] unitOption, ProfileAdapter.OnActionClickListener listener, int index) {
        activity.onUnitSelected(unitOption, listener, index);
    }
}
