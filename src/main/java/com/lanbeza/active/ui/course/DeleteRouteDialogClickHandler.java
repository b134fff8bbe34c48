/*
 * Dialog click listener that passes the dialog and the pressed button index unchanged to the
 * activity's deleteRouteIfConfirmed; it does not check which button was pressed.
 */
package com.lanbeza.active.ui.course;

import android.content.DialogInterface;

public final class DeleteRouteDialogClickHandler implements DialogInterface.OnClickListener {
    private final CourseRouteDetailActivity activity;

    public DeleteRouteDialogClickHandler(CourseRouteDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(DialogInterface d, int which) {
        activity.deleteRouteIfConfirmed(d, which);
    }
}
