/*
 * Shows a list of group track messages with one row type, GroupTrackMessageItem. A tap on any row
 * calls the single listener given to the constructor, and the tapped message is not passed along.
 * setMessage refills the list that was handed to the constructor.
 */
package com.lanbeza.active.ui.course.adapter;

import android.app.Activity;
import android.view.View;

import com.lanbeza.active.ui.course.adapter.item.GroupTrackMessageItem;
import com.lanbeza.active.views.adapter.FreeRecyclerViewAdapter;
import com.lanbeza.active.vm.base.Message;

import java.util.ArrayList;

public class GroupTrackChatAdapter extends FreeRecyclerViewAdapter<Message> {

    private OnActionClickListener onActionClickListener;

    /**
     * The list passed to the constructor, which setMessage changes in place.
     */
    private ArrayList<Message> arrayList;

    public GroupTrackChatAdapter(Activity activity, ArrayList<Message> arrayList, OnActionClickListener onActionClickListener) {
        super(activity, arrayList);
        this.arrayList = arrayList;
        this.onActionClickListener = onActionClickListener;
    }

    @Override
    public int getViewType(int pos) {
        return 0;
    }

    @Override
    public View initView(int i) {
        return new GroupTrackMessageItem(activity);
    }

    @Override
    public void setView(int pos, int type, View v) {
        GroupTrackMessageItem item = (GroupTrackMessageItem) v;
        item.setMessage(getItem(pos));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The constructor's listener is called without a null check, so it must be
                // non-null.
                onActionClickListener.onClick();
            }
        });
    }

    public void setMessage(ArrayList<Message> message) {
        // When the same list is passed back, clearing is skipped, since clear() would empty the
        // source before addAll. A null argument leaves the list empty.
        if (message != this.arrayList) {
            this.arrayList.clear();
            if (message != null) {
                this.arrayList.addAll(message);
            }
        }
        notifyDataSetChanged();
    }

    public interface OnActionClickListener {
        void onClick();
    }
}
