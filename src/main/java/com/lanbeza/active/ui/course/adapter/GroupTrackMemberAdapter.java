/*
 * Shows group track members with one row type. Each row is filled through
 * GroupTrackMemberItem.setMember, which also receives whether the row is at position 0. The
 * constructor stores the given createrId, and a member-click listener can be set.
 */
package com.lanbeza.active.ui.course.adapter;

import android.app.Activity;
import android.view.View;

import com.lanbeza.active.ui.course.adapter.item.GroupTrackMemberItem;
import com.lanbeza.active.views.adapter.FreeRecyclerViewAdapter;
import com.lanbeza.active.vm.base.Member;

import java.util.ArrayList;

public class GroupTrackMemberAdapter extends FreeRecyclerViewAdapter<Member> {

    private OnMemberItemClickListener onMemberItemClickListener;
    private String createrId;

    public GroupTrackMemberAdapter(Activity activity, ArrayList<Member> arrayList, String createrId) {
        super(activity, arrayList);
        this.createrId = createrId;
    }

    @Override
    public int getViewType(int pos) {
        return 0;
    }

    @Override
    public View initView(int i) {
        return new GroupTrackMemberItem(activity);
    }

    @Override
    public void setView(int pos, int type, View v) {
        GroupTrackMemberItem item = (GroupTrackMemberItem) v;
        Member member = getItem(pos);
        // The flag is true only for the member at index 0 of the list.
        item.setMember(member, pos == 0);
    }

    public void setOnMemberItemClickListener(OnMemberItemClickListener onMemberItemClickListener) {
        this.onMemberItemClickListener = onMemberItemClickListener;
    }

    public interface OnMemberItemClickListener {
        void onMemberItemClick(Member member);
    }
}
