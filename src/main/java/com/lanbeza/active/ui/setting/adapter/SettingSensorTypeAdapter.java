/*
 * Shows sensor types as clickable rows, one SettingSensorTypeItem each, and passes the tapped
 * SensorType to OnActionClickListener. Three specific type names, matched ignoring case, get a top
 * padding of 15 instead of 0.
 */
package com.lanbeza.active.ui.setting.adapter;

import android.app.Activity;
import android.view.View;

import com.lanbeza.active.ui.setting.adapter.item.SettingSensorTypeItem;
import com.lanbeza.active.views.adapter.FreeRecyclerViewAdapter;
import com.lanbeza.active.vm.base.SensorType;

import java.util.ArrayList;

public class SettingSensorTypeAdapter extends FreeRecyclerViewAdapter<SensorType> {

    public static final int TYPE_SENSOR_TYPE = 0x1001;

    private Activity activity;
    private OnActionClickListener onActionClickListener;

    public SettingSensorTypeAdapter(Activity activity, ArrayList<SensorType> list) {
        super(activity, list);
        this.activity = activity;
    }

    @Override
    public View initView(int viewType) {
        return new SettingSensorTypeItem(activity);
    }

    @Override
    public int getViewType(int position) {
        // A single view type means every recycled view can be cast to SettingSensorTypeItem.
        return TYPE_SENSOR_TYPE;
    }

    @Override
    public void setView(int position, int type, View view) {
        SettingSensorTypeItem item = (SettingSensorTypeItem) view;
        SensorType sensorType = getItem(position);
        // Padding is reset first because views are recycled. Without the reset, a row reused from
        // one of the padded types would keep its padding of 15.
        item.setPaddingTop(0);
        // equalsIgnoreCase lets "radar" match as well as "Radar". sensorType.type must be non-null
        // here.
        if(sensorType.type.equalsIgnoreCase("Di2") || sensorType.type.equalsIgnoreCase("Radar") || sensorType.type.equalsIgnoreCase("Shimano Steps")){
            item.setPaddingTop(15);
        }
        item.setSensorType(sensorType);
        item.setOnClickListener(v -> {
            if (onActionClickListener != null)
                onActionClickListener.onSensorTypeClick(sensorType);
        });
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    public interface OnActionClickListener {
        void onSensorTypeClick(SensorType sensorType);
    }
}
