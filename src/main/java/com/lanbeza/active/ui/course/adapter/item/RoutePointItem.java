/*
 * Row view for one point along a route. setRoutePoint shows the point's type icon and name, then
 * its distance converted by Utils.convertKM followed by the matching unit.
 */
package com.lanbeza.active.ui.course.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;

import com.lanbeza.active.databinding.ItemRoutePointBinding;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.vm.base.RoutePoint;
import com.james.views.FreeLayout;

import java.text.DecimalFormat;

public class RoutePointItem extends FreeLayout {

    public ItemRoutePointBinding binding;
    private RoutePoint routePoint;

    public RoutePointItem(Context context) {
        super(context);

        binding = ItemRoutePointBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setRoutePoint(RoutePoint routePoint) {
        Context context = getContext();

        this.routePoint = routePoint;

        binding.typeIcon.setImageResource(routePoint.getIcon());

        binding.nameText.setText(routePoint.name);

        // "###0.00" always prints two decimals and at least one integer digit, so 0.5 shows "0.50"
        // and 12 shows "12.00"; the unit is appended with no space.
        DecimalFormat df = new DecimalFormat("###0.00");

        binding.distanceText.setText(df.format(Utils.convertKM(routePoint.distance)) + Utils.getUnitByKM());
    }
}
