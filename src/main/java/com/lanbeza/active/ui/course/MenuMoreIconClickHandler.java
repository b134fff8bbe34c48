package com.lanbeza.active.ui.course;

import android.view.View;

/**
 * Click listener that hands the clicked view to the activity's handler unchanged.
 */
public final class MenuMoreIconClickHandler implements View.OnClickListener {
    private final CourseRouteDetailActivity activity;

    public MenuMoreIconClickHandler(CourseRouteDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.showRouteMenu(v);
    }
}
