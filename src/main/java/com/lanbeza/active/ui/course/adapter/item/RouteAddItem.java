/*
 * Inflates the add-route row layout at full width and wrapped height; callers reach its views only
 * through the public binding field.
 */
package com.lanbeza.active.ui.course.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;

import com.lanbeza.active.databinding.ItemRouteAddBinding;
import com.james.views.FreeLayout;

public class RouteAddItem extends FreeLayout {

    public ItemRouteAddBinding binding;

    public RouteAddItem(Context context) {
        super(context);

        binding = ItemRouteAddBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }
}
