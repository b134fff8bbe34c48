/*
 * Popup menu listener that keeps the item list it was built with. On a click it passes that stored
 * list and the clicked position to onRouteMenuItemClick, so the activity resolves the position
 * against this list.
 */
package com.lanbeza.active.ui.course;

import com.lanbeza.active.views.dialog.PopupDialog;

import java.util.ArrayList;

public final class RouteMenuItemClickHandler implements PopupDialog.OnMenuItemClickListener {
    private final CourseRouteDetailActivity activity;
    private final ArrayList items;

    public RouteMenuItemClickHandler(CourseRouteDetailActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onMenuItemClick(int itemPos) {
        activity.onRouteMenuItemClick(items, itemPos);
    }
}
