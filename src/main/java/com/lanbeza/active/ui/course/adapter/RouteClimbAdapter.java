/*
 * Backs a climb list whose first row is always an add button and whose other rows show climbs, and
 * sums altitude and distance across the climbs it holds. Taps on the add row, a climb row or its
 * delete icon go to an optional listener.
 */
package com.lanbeza.active.ui.course.adapter;

import android.app.Activity;
import android.view.View;

import com.lanbeza.active.ui.course.adapter.item.RouteAddItem;
import com.lanbeza.active.ui.course.adapter.item.RouteClimbItem;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.adapter.FreeRecyclerViewAdapter;
import com.lanbeza.active.vm.base.RouteClimb;

import java.util.ArrayList;

public class RouteClimbAdapter extends FreeRecyclerViewAdapter<RouteClimb> {

    public static final int TYPE_ADD = 0x1001;
    public static final int TYPE_CLIMB = 0x1002;

    private OnActionClickListener onActionClickListener;

    public RouteClimbAdapter(Activity activity, ArrayList<RouteClimb> items) {
        super(activity, items);
    }

    /**
     * Keeps only non-null items, in order; the item at position 0 is included when it is non-null
     * even though that row is drawn as the add button.
     */
    public ArrayList<RouteClimb> getAllRouteClimbs() {
        ArrayList<RouteClimb> result = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i) != null && getItem(i) instanceof RouteClimb) {
                result.add((RouteClimb) getItem(i));
            }
        }
        return result;
    }

    /**
     * Sums altitude over those climbs, for example 120 and 80 give 200; an empty list gives 0.
     */
    public float getAltitude() {
        float result = 0;
        for (RouteClimb routeClimb : getAllRouteClimbs()) {
            result += routeClimb.altitude;
        }
        return result;
    }

    public float getDistance() {
        float result = 0;
        for (RouteClimb routeClimb : getAllRouteClimbs()) {
            result += routeClimb.distance;
        }
        return result;
    }

    @Override
    public int getViewType(int i) {
        // Chosen by position, not content: index 0 is the add row whatever item sits there.
        if (i == 0) {
            return TYPE_ADD;
        } else {
            return TYPE_CLIMB;
        }
    }

    @Override
    public View initView(int i) {
        // i here is the view type from getViewType, not a position.
        if (TYPE_ADD == i) {
            return new RouteAddItem(activity);
        } else {
            return new RouteClimbItem(activity);
        }
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    @Override
    public void setView(int i, int viewType, View view) {
        final int position = i;
        if (TYPE_ADD == viewType) {
            RouteAddItem routeAddItem = (RouteAddItem) view;
            routeAddItem.binding.addText.setText(i18N.get("B_addclimb"));
            view.setOnClickListener(view1 -> {
                if (onActionClickListener != null) {
                    onActionClickListener.onAddClick();
                }
            });
        } else if (TYPE_CLIMB == viewType) {
            RouteClimbItem route = (RouteClimbItem) view;

            RouteClimb routeClimb = getItem(position);

            route.setRouteClimb(position, routeClimb);

            // Both listeners capture the climb bound here, so edit and delete report that object
            // rather than looking it up again at click time.
            route.binding.itemLayout.setOnClickListener(view1 -> {
                if (onActionClickListener != null) {
                    onActionClickListener.onEditClick(routeClimb);
                }
            });

            route.binding.deleteIcon.setOnClickListener(view12 -> {
                if (onActionClickListener != null) {
                    onActionClickListener.onDeleteClick(routeClimb);
                }
            });
        }
    }

    public interface OnActionClickListener {
        void onAddClick();

        void onEditClick(RouteClimb routeClimb);

        void onDeleteClick(RouteClimb routeClimb);
    }
}
