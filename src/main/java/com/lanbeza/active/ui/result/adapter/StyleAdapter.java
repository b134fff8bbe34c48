/*
 * Shows ResultStyleModel.Style entries as square tiles with a single view type. The tile side
 * starts at 137 dp converted to pixels and can be changed with setWidth. Each tile uses the
 * style's resId as its background and adds a green border image when the style is selected. A tile
 * tap sends its position and Style to the OnStyleClickListener.
 */
package com.lanbeza.active.ui.result.adapter;

import android.app.Activity;
import android.view.View;

import com.lanbeza.active.R;
import com.lanbeza.active.ui.result.adapter.item.ResultStyleItem;
import com.lanbeza.active.views.adapter.FreeRecyclerViewAdapter;
import com.lanbeza.active.vm.result.ResultStyleModel;
import com.james.utils.MonitorUtils;

import java.util.ArrayList;

public class StyleAdapter extends FreeRecyclerViewAdapter<ResultStyleModel.Style> {
    private OnStyleClickListener onStyleClickListener;
    private int width;

    public StyleAdapter(Activity activity, ArrayList<ResultStyleModel.Style> items) {
        super(activity, items);
        width = MonitorUtils.dp2px(activity, 137);
    }

    @Override
    public int getViewType(int position) {
        // Every tile uses the same layout, so one view type is enough.
        return 0;
    }

    @Override
    public View initView(int viewType) {
        ResultStyleItem resultStyleItem = new ResultStyleItem(activity);
        resultStyleItem.setWidthHeight(width, width);
        return resultStyleItem;
    }

    public void setOnStyleClickListener(OnStyleClickListener onStyleClickListener) {
        this.onStyleClickListener = onStyleClickListener;
    }

    @Override
    public void setView(int position, int type, View v) {
        int resId = getItem(position).resId;
        ResultStyleItem resultStyleItem = (ResultStyleItem) v;
        // The size is reapplied on every bind because a recycled tile may have been created before
        // setWidth changed the width.
        resultStyleItem.setWidthHeight(width, width);
        resultStyleItem.binding.styleImage.setBackgroundResource(resId);
        if (getItem(position).selected) {
            resultStyleItem.binding.styleImage.setImageResource(R.drawable.round_corner_green_border_5dp);
        } else {
            // Clearing the foreground image removes a border left from an earlier bind of a
            // selected style.
            resultStyleItem.binding.styleImage.setImageBitmap(null);
        }
        resultStyleItem.binding.styleImage.setOnClickListener((view) -> {
            if (onStyleClickListener != null) {
                onStyleClickListener.onStyleClick(position, getItem(position));
            }
        });
    }

    /**
     * A full rebind lets setView apply the new square size to every visible tile.
     */
    public void setWidth(int width) {
        this.width = width;
        notifyDataSetChanged();
    }

    public interface OnStyleClickListener {
        public void onStyleClick(int position, ResultStyleModel.Style style);
    }
}
