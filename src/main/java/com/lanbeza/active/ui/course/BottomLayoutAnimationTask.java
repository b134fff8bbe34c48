package com.lanbeza.active.ui.course;

/**
 * Holds only the activity; each run starts its bottom layout animation once.
 */
public final class BottomLayoutAnimationTask implements Runnable {
    private final CourseRouteDetailActivity activity;

    public BottomLayoutAnimationTask(CourseRouteDetailActivity activity) { this.activity = activity; }

    @Override
    public final void run() {
        activity.startBottomLayoutAnimation();
    }
}
