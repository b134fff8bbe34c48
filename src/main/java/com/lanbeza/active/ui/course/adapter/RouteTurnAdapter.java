/*
 * Backs a list of route turns in which a turn with zero distance is drawn as a point row and any
 * other as a turn row. deletePoint removes a stretch of turns and marks the new first turn as the
 * start point.
 */
package com.lanbeza.active.ui.course.adapter;

import android.app.Activity;
import android.view.View;

import com.lanbeza.active.R;
import com.lanbeza.active.ui.course.adapter.item.RouteTurnItem;
import com.lanbeza.active.ui.course.adapter.item.RouteTurnPointItem;
import com.lanbeza.active.views.adapter.FreeRecyclerViewAdapter;
import com.lanbeza.active.vm.base.RouteTurn;

import java.util.ArrayList;

public class RouteTurnAdapter extends FreeRecyclerViewAdapter<RouteTurn> {

    public static final int TYPE_POINT = 0x1001;
    public static final int TYPE_TURN = 0x1002;

    private OnActionClickListener onActionClickListener;

    public RouteTurnAdapter(Activity activity, ArrayList<RouteTurn> items) {
        super(activity, items);
    }

    // Removes the given turn and the following turns up to the next start point or waypoint
    public void deletePoint(RouteTurn routeTurn) {
        // For [start, t1, t2, waypoint, t3], deleting t1 collects t1 and t2 and stops at the
        // waypoint, which is kept; deleting the start collects start, t1 and t2, and the waypoint
        // then becomes the start. The given turn itself never stops the walk, even if it carries a
        // start or waypoint icon.
        ArrayList<RouteTurn> list = new ArrayList<>();
        boolean isDelete = false;
        for (RouteTurn turn : getItems()) {
            if (routeTurn.equals(turn)) {
                isDelete = true;
            } else if (isDelete && (turn.direction == R.drawable.icon_start_point))  {
                break;
            } else if (isDelete && (turn.direction == R.drawable.icon_waypoint)) {
                break;
            }

            if (isDelete) {
                list.add(turn);
            }
        }

        // removeAll drops every item equal to a collected turn, not just the first.
        getItems().removeAll(list);

        if (!getItems().isEmpty()) {
            getItem(0).direction = R.drawable.icon_start_point;
        }

        notifyDataSetChanged();
    }


    @Override
    public int getViewType(int i) {
        // Exact float equality: only a distance of exactly 0 gives a point row.
        if (getItem(i).distance == 0.0f) {
            return TYPE_POINT;
        } else {
            return TYPE_TURN;
        }
    }

    @Override
    public View initView(int i) {
        if (i == TYPE_POINT) {
            return new RouteTurnPointItem(activity);
        } else {
            return new RouteTurnItem(activity);
        }
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    @Override
    public void setView(int i, int viewType, View view) {
        final int position = i;
        RouteTurnItem routeTurnItem = (RouteTurnItem) view;

        RouteTurn routeTurn = getItem(position);

        routeTurnItem.setRouteTurn(routeTurn);
    }

    public interface OnActionClickListener {
        void onDelete(RouteTurn routeTurn);
    }
}
