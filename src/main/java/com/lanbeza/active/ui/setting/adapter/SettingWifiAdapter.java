/*
 * Shows Wi-Fi networks under section titles, built from a mixed list of Wifi objects and title
 * strings. Each Wifi row sends a tap on the row to onWifiClick and a tap on its info icon to
 * onInfoClick, which keeps the two actions separate.
 */
package com.lanbeza.active.ui.setting.adapter;

import android.app.Activity;
import android.view.View;

import com.lanbeza.active.ui.setting.adapter.item.SettingSubtitleItem;
import com.lanbeza.active.ui.setting.adapter.item.SettingWifiItem;
import com.lanbeza.active.views.adapter.FreeRecyclerViewAdapter;
import com.lanbeza.active.vm.base.Wifi;

import java.util.ArrayList;

public class SettingWifiAdapter extends FreeRecyclerViewAdapter<Object> {

    public static final int TYPE_TITLE = 0x1001;
    public static final int TYPE_WIFI = 0x1002;

    private Activity activity;
    private OnActionClickListener onActionClickListener;

    public SettingWifiAdapter(Activity activity, ArrayList<Object> list) {
        super(activity, list);
        this.activity = activity;
    }

    @Override
    public View initView(int viewType) {
        if (viewType == TYPE_TITLE)
            return new SettingSubtitleItem(activity);
        else
            return new SettingWifiItem(activity);
    }

    @Override
    public int getViewType(int position) {
        // Any item that is not a Wifi is treated as a title and cast to String in setView, so the
        // list may hold only Wifi objects and Strings.
        if (getItem(position) instanceof Wifi)
            return TYPE_WIFI;
        else
            return TYPE_TITLE;
    }

    @Override
    public void setView(int position, int type, View view) {
        // This branches on the view's class rather than on type. It matches getViewType because
        // initView builds a SettingSubtitleItem only for TYPE_TITLE.
        if (view instanceof SettingSubtitleItem) {
            SettingSubtitleItem item = (SettingSubtitleItem) view;
            String title = (String) getItem(position);
            item.binding.titleText.setText(title);
        } else {
            SettingWifiItem item = (SettingWifiItem) view;
            Wifi wifi = (Wifi) getItem(position);
            // The Wifi object is captured by both click lambdas, so each tap reports the network
            // this row was last bound to.
            item.setWifi(wifi);
            item.setOnClickListener(v -> {
                if (onActionClickListener != null)
                    onActionClickListener.onWifiClick(wifi);
            });
            // Setting a listener makes the icon clickable, so Android consumes taps on it there
            // and routes them to onInfoClick rather than to the row's onWifiClick.
            item.binding.infoIcon.setOnClickListener(v -> {
                if (onActionClickListener != null)
                    onActionClickListener.onInfoClick(wifi);
            });
        }
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    public interface OnActionClickListener {
        void onWifiClick(Wifi wifi);

        void onInfoClick(Wifi wifi);
    }
}
