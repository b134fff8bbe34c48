package com.lanbeza.active.ui.course;

import android.view.View;

/**
 * Click listener that hands the clicked view to the activity's handler unchanged.
 */
public final class SetListenersClickHandler14 implements View.OnClickListener {
    private final CourseRouteDetailActivity activity;

    public SetListenersClickHandler14(CourseRouteDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity._lambda$setListeners$14$com_lanbeza_active_ui_course_CourseRouteDetailActivity(v);
    }
}
