/*
 * Turn adapter action listener whose onDelete passes the chosen RouteTurn to the activity's
 * deleteRouteTurn; this class does nothing else with the turn.
 */
package com.lanbeza.active.ui.course;

import com.lanbeza.active.ui.course.adapter.RouteTurnAdapter;
import com.lanbeza.active.vm.base.RouteTurn;

public final class TurnDeleteHandler implements RouteTurnAdapter.OnActionClickListener {
    private final CourseRouteDetailActivity activity;

    public TurnDeleteHandler(CourseRouteDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onDelete(RouteTurn turn) {
        activity.deleteRouteTurn(turn);
    }
}
