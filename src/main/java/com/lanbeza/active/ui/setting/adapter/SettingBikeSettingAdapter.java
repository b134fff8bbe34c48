/*
 * Lists bike settings, one SettingBikeSettingItem per BikeSetting, all under the single view type
 * TYPE_BIKE. The item fills itself from the setting and its position, and a tap on the item goes
 * to OnActionClickListener. OnViewSetListener is called last, so its owner can change the item
 * after the adapter has bound it. Both listeners are optional and are checked for null when used.
 */
package com.lanbeza.active.ui.setting.adapter;

import android.app.Activity;
import android.view.View;

import com.lanbeza.active.ui.setting.adapter.item.SettingBikeSettingItem;
import com.lanbeza.active.views.adapter.FreeRecyclerViewAdapter;
import com.lanbeza.active.vm.base.BikeSetting;

import java.util.ArrayList;

public class SettingBikeSettingAdapter extends FreeRecyclerViewAdapter<BikeSetting> {

    /**
     * 0x1001 is the only view type this adapter returns from getViewType.
     */
    public static final int TYPE_BIKE = 0x1001;

    private OnActionClickListener onActionClickListener;
    private OnViewSetListener onViewSetListener;
    private final Activity activity;

    public SettingBikeSettingAdapter(Activity activity, ArrayList<BikeSetting> items) {
        super(activity, items);
        this.activity = activity;
    }

    @Override
    public View initView(int viewType) {
        return new SettingBikeSettingItem(activity);
    }

    @Override
    public int getViewType(int position) {
        return TYPE_BIKE;
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    public void setOnViewSetListener(OnViewSetListener onViewSetListener) {
        this.onViewSetListener = onViewSetListener;
    }

    @Override
    public void setView(int position, int viewType, View view) {
        SettingBikeSettingItem item = (SettingBikeSettingItem)view;

        BikeSetting bikeSetting = getItem(position);

        // The position is passed along with the setting, so the item can use the row index as well
        // as the data.
        item.setBikeSetting(position, bikeSetting);
        item.setOnClickListener(v -> {
            if (onActionClickListener != null) {
                onActionClickListener.onBikeSettingClick(bikeSetting);
            }
        });

        // Runs after the default binding and click listener, so changes made here override them
        // for this pass.
        if (onViewSetListener != null) {
            onViewSetListener.onViewSet(position, viewType, item);
        }
    }

    public interface OnActionClickListener {
        void onBikeSettingClick(BikeSetting bikeSetting);
    }

    /**
     * Callback set that carries a setting with its row position, plus onSwitchOpen with a bike
     * number and the new checked state.
     */
    public interface OnSettingClickListener {
        void onPeripheralsClick(BikeSetting bikeSetting, int position);
        void onWheelClick(BikeSetting bikeSetting, int position);
        void onSpeedClick(BikeSetting bikeSetting, int position);
        void onWeightClick(BikeSetting bikeSetting, int position);
        void onOverviewClick(BikeSetting bikeSetting, int position);
        void onSwitchOpen(int bikeNumber, boolean checked);
    }

    public interface OnViewSetListener {
        void onViewSet(int position, int viewType, SettingBikeSettingItem item);
    }
}
