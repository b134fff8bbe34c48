package com.lanbeza.active.ui.course;

import com.lanbeza.active.utils.GestureUtils;

/**
 * Passes the dragging state from GestureUtils straight through to the activity.
 */
public final class DragHandler7 implements GestureUtils.OnDragListener {
    private final CourseRouteDetailActivity activity;

    public DragHandler7(CourseRouteDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onDrag(boolean isDragging) {
        activity._lambda$setListeners$7$com_lanbeza_active_ui_course_CourseRouteDetailActivity(isDragging);
    }
}
