/*
 * Input dialog confirm listener that keeps the file name given at construction. When the user
 * confirms, it passes that name and the typed text to the activity's uploadTurnFit.
 */
package com.lanbeza.active.ui.course;

import com.lanbeza.active.views.dialog.InputDialog;

public final class InputFilenameHandler implements InputDialog.OnInputConfirmListener {
    private final CourseRouteDetailActivity activity;
    private final String fileName;

    public InputFilenameHandler(CourseRouteDetailActivity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public final void onInputConfirm(String inputStr) {
        activity.uploadTurnFit(fileName, inputStr);
    }
}
