package com.lanbeza.active.ui.course;

import com.lanbeza.active.views.dialog.InputDialog;

/**
 * Keeps the name and POI type given at construction and passes them, with the confirmed text, to
 * the activity.
 */
public final class PoiNameConfirmHandler implements InputDialog.OnInputConfirmListener {
    private final CourseRouteDetailActivity activity;
    private final String name;
    private final int poiType;

    public PoiNameConfirmHandler(CourseRouteDetailActivity activity, String name, int poiType) {
        this.activity = activity;
        this.name = name;
        this.poiType = poiType;
    }

    @Override
    public final void onInputConfirm(String inputStr) {
        activity.onPoiNameConfirmed(name, poiType, inputStr);
    }
}
