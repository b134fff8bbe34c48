package com.lanbeza.active.base;

import com.lanbeza.active.views.dialog.SelectPopupDialog;
import com.lanbeza.active.views.view.TitleTextView;

/**
 * Menu listener that holds two title views and sends the picked index to the activity's
 * onAutoLapOptionSelected.
 */
public final class AutoLapByMenuItemClickHandler implements SelectPopupDialog.OnMenuItemClickListener {
    public final SyncBLEActivity activity;
    public final TitleTextView titleLapBy;
    public final TitleTextView titleValue;

    public AutoLapByMenuItemClickHandler(SyncBLEActivity activity, TitleTextView titleLapBy, TitleTextView titleValue) {
        this.activity = activity;
        this.titleLapBy = titleLapBy;
        this.titleValue = titleValue;
    }

    @Override
    public final void onMenuItemClick(int index) {
        // The index is forwarded with no range check against the menu's items.
        this.activity.onAutoLapOptionSelected(this.titleLapBy, this.titleValue, index);
    }
}
