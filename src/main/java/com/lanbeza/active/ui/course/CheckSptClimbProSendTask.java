/*
 * Runnable that, when run, calls sendClimbProModeAndPlanTrip on the CourseRouteDetailActivity it
 * was constructed with.
 */
package com.lanbeza.active.ui.course;

public final class CheckSptClimbProSendTask implements Runnable {
    private final CourseRouteDetailActivity activity;
    public CheckSptClimbProSendTask(CourseRouteDetailActivity activity) { this.activity = activity; }
    @Override public final void run() { activity.sendClimbProModeAndPlanTrip(); }
}
