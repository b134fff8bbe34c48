package com.lanbeza.active.ui.course;

import com.lanbeza.active.views.dialog.InputDialog;

/**
 * Keeps the name and index given at construction and passes them, with the confirmed text, to the
 * activity.
 */
public final class InputConfirmHandler implements InputDialog.OnInputConfirmListener {
    private final CourseRouteDetailActivity activity;
    private final String name;
    private final int index;

    public InputConfirmHandler(CourseRouteDetailActivity activity, String name, int index) {
        this.activity = activity;
        this.name = name;
        this.index = index;
    }

    @Override
    public final void onInputConfirm(String inputStr) {
        activity._lambda$setListeners$13$com_lanbeza_active_ui_course_CourseRouteDetailActivity(name, index, inputStr);
    }
}
