package com.lanbeza.active.ui.course;

import com.lanbeza.active.utils.GestureUtils;

/**
 * Like TouchLayoutDragHandler, but for the value layout; both call the same activity method.
 */
public final class ValueLayoutDragHandler implements GestureUtils.OnDragListener {
    private final CourseRouteDetailActivity activity;

    public ValueLayoutDragHandler(CourseRouteDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onDrag(boolean isDragging) {
        activity.updateActionbarVisibility(isDragging);
    }
}
