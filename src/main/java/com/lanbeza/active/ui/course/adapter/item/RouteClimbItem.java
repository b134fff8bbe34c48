/*
 * Row view for one climb. setRouteClimb writes the row index, then the climb's start, distance and
 * altitude, each followed by its own unit string.
 */
package com.lanbeza.active.ui.course.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;

import com.lanbeza.active.databinding.ItemRouteClimbBinding;
import com.lanbeza.active.vm.base.RouteClimb;
import com.james.views.FreeLayout;

import java.text.DecimalFormat;

public class RouteClimbItem extends FreeLayout {

    public ItemRouteClimbBinding binding;
    private RouteClimb routeClimb;

    public RouteClimbItem(Context context) {
        super(context);

        binding = ItemRouteClimbBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setRouteClimb(int index, RouteClimb routeClimb) {
        Context context = getContext();

        this.routeClimb = routeClimb;

        // A null climb leaves the texts from any earlier call in place; only the stored reference
        // is cleared.
        if (routeClimb == null)
            return;

        binding.indexText.setText(String.valueOf(index));

        DecimalFormat format = new DecimalFormat("####.#");
        // The distance alone chooses the precision for all three values. A distance of 2.456 shows
        // "2.46", while 12.34 shows "12.3". Either pattern drops trailing zeros, so 5.0 shows "5".
        if (routeClimb.distance < 3.0f) {
            format = new DecimalFormat("####.##");
        }
        binding.startText.setText(format.format(routeClimb.start) + routeClimb.startUnit);
        binding.distanceText.setText(format.format(routeClimb.distance) + routeClimb.distanceUnit);
        binding.altitudeText.setText(format.format(routeClimb.altitude) + routeClimb.altitudeUnit);
    }
}
