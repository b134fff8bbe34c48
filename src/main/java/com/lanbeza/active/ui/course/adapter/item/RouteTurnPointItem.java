package com.lanbeza.active.ui.course.adapter.item;

import android.content.Context;

import com.lanbeza.active.R;

/**
 * Row for a start point or waypoint in the turn list (a turn with no distance). It binds like a
 * turn row, since the adapter handles every row as a RouteTurnItem, but sits on the darker list
 * background so the points stand apart from the turns between them.
 */
public class RouteTurnPointItem extends RouteTurnItem {

    public RouteTurnPointItem(Context context) {
        super(context);

        binding.itemLayout.setBackgroundColor(getResources().getColor(R.color.bg_dark_primary));
    }
}
