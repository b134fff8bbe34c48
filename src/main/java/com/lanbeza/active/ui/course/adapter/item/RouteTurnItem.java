/*
 * Row view for one turn instruction on a dark background set in the constructor. setRouteTurn
 * shows the direction icon and the address. It also shows the distance with two decimals whenever
 * the turn has a positive distance or a non-empty address.
 */
package com.lanbeza.active.ui.course.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;

import com.lanbeza.active.R;
import com.lanbeza.active.databinding.ItemRouteTurnBinding;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.vm.base.RouteTurn;
import com.james.views.FreeLayout;

import java.text.DecimalFormat;

public class RouteTurnItem extends FreeLayout {

    public ItemRouteTurnBinding binding;
    /**
     * Protected, so subclasses can read the turn last given to setRouteTurn.
     */
    protected RouteTurn routeTurn;

    public RouteTurnItem(Context context) {
        super(context);

        binding = ItemRouteTurnBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        binding.itemLayout.setBackgroundColor(getResources().getColor(R.color.l1_dark));
    }

    public void setRouteTurn(RouteTurn routeTurn) {
        Context context = getContext();

        this.routeTurn = routeTurn;

        // Clearing the drawable when the direction is -1 keeps an arrow from an earlier
        // setRouteTurn call from staying on screen.
        if(routeTurn.direction!=-1)// if direction == -1 --> do not display direction image
            binding.directionIcon.setImageResource(routeTurn.getIcon());
        else
            binding.directionIcon.setImageDrawable(null);
        binding.addressText.setText(routeTurn.address);

        // Hidden first so each call starts from a known state. A turn with distance 0 and address
        // "" ends with no distance text, while distance 0 with an address shows "0.00" plus the
        // unit.
        binding.distanceText.setVisibility(GONE);
        if (routeTurn.distance > 0 || !routeTurn.address.equals("")) {
            binding.distanceText.setVisibility(VISIBLE);

            DecimalFormat df = new DecimalFormat("###0.00");

            binding.distanceText.setText(df.format(Utils.convertKM(routeTurn.distance)) + Utils.getUnitByKM());
        }
    }
}
