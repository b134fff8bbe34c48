/*
 * Shows search results in a recycler list, where each SearchResult picks its row layout through
 * its type field. Type 0 is a title row with an icon, 1 is a text row, 2 is a row with text,
 * address and distance, and any other value is an offset row. Taps on text and result rows go to
 * one optional listener.
 */
package com.lanbeza.active.ui.course.adapter;

import android.app.Activity;
import android.view.View;

import com.lanbeza.active.ui.course.adapter.item.SearchOffsetItem;
import com.lanbeza.active.ui.course.adapter.item.SearchResultItem;
import com.lanbeza.active.ui.course.adapter.item.SearchTextItem;
import com.lanbeza.active.ui.course.adapter.item.SearchTitleItem;
import com.lanbeza.active.views.adapter.FreeRecyclerViewAdapter;
import com.lanbeza.active.vm.base.SearchResult;

import java.util.ArrayList;

public class SearchResultAdapter extends FreeRecyclerViewAdapter<SearchResult> {

    public SearchResultAdapter(Activity activity, ArrayList<SearchResult> list) {
        super(activity, list);
    }

    /**
     * The type value goes unchanged to initView and setView, so it must use the 0, 1, 2 numbering
     * those methods test.
     */
    @Override
    public int getViewType(int i) {
        return getItem(i).type;
    }

    @Override
    public View initView(int i) {
        // Any other type, such as 3 or -1, falls through to the offset row.
        if (i==0)
            return new SearchTitleItem(activity);
        else if (i==1)
            return new SearchTextItem(activity);
        else if (i==2)
            return new SearchResultItem(activity);
        else
            return new SearchOffsetItem(activity);
    }

    /**
     * Only types 0 to 2 get data bound, and offset rows stay as they were created. Title rows get
     * no tap handler.
     */
    @Override
    public void setView(int position, int type, View v) {
        if (0==type) {
            SearchTitleItem item = (SearchTitleItem) v;
            item.binding.iconImage.setImageResource(getItem(position).icon);
            item.binding.titleText.setText(getItem(position).text);
        } else if (1==type) {
            SearchTextItem item = (SearchTextItem) v;
            item.binding.searchText.setText(getItem(position).text);
            // The listener is read when the tap happens, so one set after binding still gets
            // clicks, and with none set the tap is ignored. The item is fetched again by the bound
            // position at that moment.
            item.binding.getRoot().setOnClickListener(view -> {
                if (onResultItemClickListener != null) {
                    onResultItemClickListener.onResultItemClick(getItem(position));
                }
            });
        } else if (2==type) {
            SearchResultItem item = (SearchResultItem) v;
            item.binding.searchText.setText(getItem(position).text);
            item.binding.addressText.setText(getItem(position).address);
            item.binding.distanceText.setText(getItem(position).distance);
            item.binding.getRoot().setOnClickListener(view -> {
                if (onResultItemClickListener != null) {
                    onResultItemClickListener.onResultItemClick(getItem(position));
                }
            });
        }
    }

    /**
     * Shared by text and result rows; when it is null, taps are dropped.
     */
    private OnResultItemClickListener onResultItemClickListener;
    public void setOnResultItemClickListener(OnResultItemClickListener l) {
        this.onResultItemClickListener = l;
    }

    public interface OnResultItemClickListener {
        void onResultItemClick(SearchResult searchResult);
    }
}
