package com.lanbeza.active.base;

import com.lanbeza.active.ui.profile.adapter.ProfileAdapter;
import com.lanbeza.active.views.dialog.SelectPopupDialog;

/**
 * Menu listener that holds the option labels and a profile action listener. It sends both, with
 * the picked index, to the outer click handler.
 */
public final class UnitMenuItemClickHandler implements SelectPopupDialog.OnMenuItemClickListener {
    public final UnitClickHandler clickHandler;
    public final String[] unitOption;
    public final ProfileAdapter.OnActionClickListener listener;

    public UnitMenuItemClickHandler(UnitClickHandler clickHandler, String[] unitOption, ProfileAdapter.OnActionClickListener listener) {
        this.clickHandler = clickHandler;
        this.unitOption = unitOption;
        this.listener = listener;
    }

    @Override
    public final void onMenuItemClick(int index) {
        // The index is not checked against the label array here.
        this.clickHandler.onUnitSelected(this.unitOption, this.listener, index);
    }
}
