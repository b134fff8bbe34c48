package com.lanbeza.active.ui.course;

/**
 * Holds only the activity; each run calls its onCreate-named method once.
 */
public final class OnCreateTask implements Runnable {
    private final CourseRouteDetailActivity activity;

    public OnCreateTask(CourseRouteDetailActivity activity) { this.activity = activity; }

    @Override
    public final void run() {
        activity._lambda$onCreate$0$com_lanbeza_active_ui_course_CourseRouteDetailActivity();
    }
}
