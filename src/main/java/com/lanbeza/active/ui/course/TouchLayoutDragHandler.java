/*
 * Drag listener that passes each drag state, true or false, straight to the activity's
 * updateActionbarVisibility.
 */
package com.lanbeza.active.ui.course;

import com.lanbeza.active.utils.GestureUtils;

public final class TouchLayoutDragHandler implements GestureUtils.OnDragListener {
    private final CourseRouteDetailActivity activity;

    public TouchLayoutDragHandler(CourseRouteDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onDrag(boolean isDragging) {
        activity.updateActionbarVisibility(isDragging);
    }
}
