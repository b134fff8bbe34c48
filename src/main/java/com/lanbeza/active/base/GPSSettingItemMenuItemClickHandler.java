package com.lanbeza.active.base;

import com.lanbeza.active.views.dialog.SelectPopupDialog;

/**
 * Menu listener that holds the option labels and an int for the outer listener's click handler.
 */
public final class GPSSettingItemMenuItemClickHandler implements SelectPopupDialog.OnMenuItemClickListener {
    public final GPSSettingItemClickHandler clickHandler;
    public final String[] gpsOption;
    public final int bikeIndex;

    public GPSSettingItemMenuItemClickHandler(GPSSettingItemClickHandler clickHandler, String[] gpsOption, int bikeIndex) {
        this.clickHandler = clickHandler;
        this.gpsOption = gpsOption;
        this.bikeIndex = bikeIndex;
    }

    @Override
    public final void onMenuItemClick(int index) {
        // The picked index is passed on unchecked, so the handler must keep it within the label
        // array.
        this.clickHandler.onGPSSelected(this.gpsOption, this.bikeIndex, index);
    }
}
