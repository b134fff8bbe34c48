package com.lanbeza.active.ui.course;

import android.content.DialogInterface;

/**
 * Dialog click listener that passes both the dialog and the pressed button index to the activity.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    private final CourseRouteDetailActivity activity;

    public DialogClickHandler(CourseRouteDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(DialogInterface d, int which) {
        activity._lambda$setListeners$4$com_lanbeza_active_ui_course_CourseRouteDetailActivity(d, which);
    }
}
