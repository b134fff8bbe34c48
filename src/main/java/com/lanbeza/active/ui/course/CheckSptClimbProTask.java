/*
 * Runnable that, when run, calls loadSptClimbProSupport on the CourseRouteDetailActivity passed to
 * its constructor.
 */
package com.lanbeza.active.ui.course;

public final class CheckSptClimbProTask implements Runnable {
    private final CourseRouteDetailActivity activity;
    public CheckSptClimbProTask(CourseRouteDetailActivity activity) { this.activity = activity; }
    @Override public final void run() { activity.loadSptClimbProSupport(); }
}
