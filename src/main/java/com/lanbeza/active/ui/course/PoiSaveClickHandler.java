package com.lanbeza.active.ui.course;

import android.view.View;

/**
 * Click listener that hands the clicked view to the activity's handler unchanged.
 */
public final class PoiSaveClickHandler implements View.OnClickListener {
    private final CourseRouteDetailActivity activity;

    public PoiSaveClickHandler(CourseRouteDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.onPoiAddClick(v);
    }
}
