/*
 * Backs a point list in which any null item stands for an add row and every other item shows a
 * route point. Add taps and delete taps on a point go to an optional listener.
 */
package com.lanbeza.active.ui.course.adapter;

import android.app.Activity;
import android.view.View;

import com.lanbeza.active.ui.course.adapter.item.RouteAddItem;
import com.lanbeza.active.ui.course.adapter.item.RoutePointItem;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.adapter.FreeRecyclerViewAdapter;
import com.lanbeza.active.vm.base.RoutePoint;

import java.util.ArrayList;

public class RoutePointAdapter extends FreeRecyclerViewAdapter<RoutePoint> {

    public static final int TYPE_ADD = 0x1001;
    public static final int TYPE_POINT = 0x1002;

    private OnActionClickListener onActionClickListener;

    public RoutePointAdapter(Activity activity, ArrayList<RoutePoint> items) {
        super(activity, items);
    }

    /**
     * Skips nulls, so the add rows are left out and only real points are returned in order.
     */
    public ArrayList<RoutePoint> getAllRoutePoints() {
        ArrayList<RoutePoint> result = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i) != null && getItem(i) instanceof RoutePoint) {
                result.add((RoutePoint) getItem(i));
            }
        }
        return result;
    }

    @Override
    public int getViewType(int i) {
        // Chosen by content: a null item anywhere becomes an add row, so the caller places nulls
        // where add buttons should appear.
        if (getItem(i) == null) {
            return TYPE_ADD;
        } else {
            return TYPE_POINT;
        }
    }

    @Override
    public View initView(int i) {
        // i is the view type produced by getViewType.
        if (TYPE_ADD == i) {
            return new RouteAddItem(activity);
        } else {
            return new RoutePointItem(activity);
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
            routeAddItem.binding.addText.setText(i18N.get("B_addPOI"));
            view.setOnClickListener(view1 -> {
                if (onActionClickListener != null) {
                    onActionClickListener.onAddClick();
                }
            });
        } else if (view instanceof RoutePointItem) {
            RoutePointItem routePointItem = (RoutePointItem) view;
            routePointItem.setRoutePoint(getItem(position));
            routePointItem.binding.deleteIcon.setOnClickListener(view12 -> {
                if (onActionClickListener != null) {
                    // The item is looked up at click time using the position captured at bind
                    // time, so the listener gets whatever item then sits at that index.
                    onActionClickListener.onDeleteClick(position, getItem(position));
                }
            });
        }
    }

    public interface OnActionClickListener {
        void onAddClick();

        void onDeleteClick(int i, RoutePoint routePoint);
    }
}
