/*
 * Drives a RecyclerView that mixes section titles and third-party sync entries in one Object list.
 * getViewType picks TYPE_TITLE for String elements and TYPE_3RD_PARTY for everything else, and
 * initView builds a styled TextView or a ResultSyncItem to match. setView fills the view from its
 * element and routes taps on sync rows to an optional OnResultSyncItemClickListener, together with
 * the row's position and Sync.
 */
package com.lanbeza.active.ui.profile.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.lanbeza.active.R;
import com.lanbeza.active.ui.profile.adapter.item.ResultSyncItem;
import com.lanbeza.active.views.adapter.FreeRecyclerViewAdapter;
import com.lanbeza.active.vm.base.Sync;
import com.james.utils.MonitorUtils;

import java.util.ArrayList;

public class ProfileSyncAdapter extends FreeRecyclerViewAdapter<Object> {
    public static final int TYPE_TITLE = 4097;
    public static final int TYPE_3RD_PARTY = 4098;

    private OnResultSyncItemClickListener onResultSyncItemClickListener;

    public interface OnResultSyncItemClickListener {
        void onResultSyncItemClick(int position, Sync sync);
    }

    public ProfileSyncAdapter(Activity activity, ArrayList<Object> arrayList) {
        super(activity, arrayList);
    }

    @Override
    public int getViewType(int position) {
        // Any element that is not a String becomes a sync row, and setView then casts it to Sync,
        // so the list may hold only Strings and Sync objects.
        if (getItem(position) instanceof String)
            return TYPE_TITLE;
        else
            return TYPE_3RD_PARTY;
    }

    @Override
    public View initView(int viewType) {
        if (viewType == TYPE_TITLE) {
            int horizontal = MonitorUtils.dp2px(activity, 20);
            int top = MonitorUtils.dp2px(activity, 17);
            int bottom = MonitorUtils.dp2px(activity, 2);
            TextView textView = new TextView(activity);
            // The horizontal value goes to both start and end, so right-to-left layouts keep the
            // same spacing.
            textView.setPaddingRelative(horizontal, top, horizontal, bottom);
            textView.setTextColor(Color.WHITE);
            // The one-argument setTextSize takes scaled pixels, so titles follow the user's font
            // size setting.
            textView.setTextSize(13);
            // Keeps the current typeface family and changes only its style.
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD_ITALIC);
            return textView;
        } else
            return new ResultSyncItem(activity);
    }

    public void setOnResultSyncItemClickListener(OnResultSyncItemClickListener onResultSyncItemClickListener) {
        this.onResultSyncItemClickListener = onResultSyncItemClickListener;
    }

    @Override
    public void setView(int position, int viewType, View view) {
        if (viewType == TYPE_TITLE) {
            TextView textView = (TextView) view;
            // For a String element, toString gives the title text unchanged.
            textView.setText(getItem(position).toString());
        } else if (viewType == TYPE_3RD_PARTY) {
            Sync sync = (Sync) getItem(position);
            ResultSyncItem resultSyncItem = (ResultSyncItem) view;
            resultSyncItem.binding.syncImage.setImageResource(sync.iconResId);
            resultSyncItem.binding.syncText.setText(sync.appName);
            // Both branches set the text colour and the icon, so a recycled row never keeps the
            // checked look of the entry it showed before.
            if (sync.isChecked) {
                resultSyncItem.binding.syncText.setTextColor(Color.WHITE);
                resultSyncItem.binding.checkIcon.setImageResource(R.drawable.icon_authorized_check_wt);
            } else {
                resultSyncItem.binding.syncText.setTextColor(activity.getResources().getColor(R.color.light_grey_text));
                resultSyncItem.binding.checkIcon.setImageResource(R.drawable.icon_next_gy);
            }
            // Captures the position and Sync at bind time; with a null listener the tap does
            // nothing.
            resultSyncItem.setOnClickListener(view1 -> {
                if (onResultSyncItemClickListener != null)
                    onResultSyncItemClickListener.onResultSyncItemClick(position, sync);
            });
        }
    }
}
