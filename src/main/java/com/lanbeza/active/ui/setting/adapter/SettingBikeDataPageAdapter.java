/*
 * Lists data-page settings as TitleTextView rows, each showing either a next arrow or an on/off
 * toggle. The entry's switchValue decides both the view type and the widget: 2 means a navigation
 * row, 1 a toggle that is on, and any other value a toggle that is off. Toggle changes and row
 * taps go to the listener together with the entry, and nothing is sent while no listener is set.
 */
package com.lanbeza.active.ui.setting.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lanbeza.active.views.adapter.FreeRecyclerViewAdapter;
import com.lanbeza.active.views.view.TitleTextView;
import com.lanbeza.active.vm.base.SettingGridData;

import java.util.ArrayList;

public class SettingBikeDataPageAdapter extends FreeRecyclerViewAdapter<SettingGridData> {

    private Activity activity;
    private OnActionClickListener onActionClickListener;

    public SettingBikeDataPageAdapter(Activity activity, ArrayList<SettingGridData> items) {
        super(activity, items);
        this.activity = activity;
    }

    @Override
    public View initView(int viewType) {
        return new TitleTextView(activity);
    }

    @Override
    public int getViewType(int position) {
        SettingGridData data = getItem(position);
        // Returning switchValue gives rows with different values separate view types, e.g. values
        // 0, 1 and 2 make three kinds of view.
        return data.switchValue;
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    @Override
    public void setView(int position, int viewType, View view) {
        TitleTextView titleTextView = (TitleTextView)view;

        // Converts 50dp to pixels, e.g. 150 px at a density of 3.0.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * activity.getResources().getDisplayMetrics().density));
        titleTextView.setLayoutParams(layoutParams);

        SettingGridData data = getItem(position);
        titleTextView.categoryText.setText(data.title);

        // Each branch sets the visibility of both widgets, so a reused view never shows the arrow
        // and the toggle together.
        if (data.switchValue == 2) {
            titleTextView.toggleButton.setVisibility(View.GONE);
            titleTextView.nextIcon.setVisibility(View.VISIBLE);
        } else {
            titleTextView.nextIcon.setVisibility(View.GONE);
            titleTextView.toggleButton.setVisibility(View.VISIBLE);
            // Only 1 counts as on; a value of 0 or 3 leaves the toggle unchecked.
            titleTextView.toggleButton.setChecked(data.switchValue == 1);
            titleTextView.toggleButton.setOnCheckedChangeListener((compoundButton, b) -> {
                if (onActionClickListener != null) {
                    onActionClickListener.onDataPageItemSwitchChecked(data, b);
                }
            });
        }

        titleTextView.divider.setVisibility(View.VISIBLE);
        titleTextView.setOnClickListener(v -> {
            if (onActionClickListener != null) {
                onActionClickListener.onDataPageItemClick(data);
            }
        });
    }

    public interface OnActionClickListener {
        void onDataPageItemSwitchChecked(SettingGridData data, Boolean on);
        void onDataPageItemClick(SettingGridData data);
    }
}
