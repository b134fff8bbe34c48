package com.lanbeza.active.ui.course;

import com.lanbeza.active.utils.GestureUtils;

/**
 * Like DragHandler7, but calls a separate activity method, so the two must not be swapped.
 */
public final class DragHandler8 implements GestureUtils.OnDragListener {
    private final CourseRouteDetailActivity activity;

    public DragHandler8(CourseRouteDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onDrag(boolean isDragging) {
        activity._lambda$setListeners$8$com_lanbeza_active_ui_course_CourseRouteDetailActivity(isDragging);
    }
}
