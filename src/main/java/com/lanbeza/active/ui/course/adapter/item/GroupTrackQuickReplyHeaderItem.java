/*
 * Header row of the quick-reply list that shows the first two default quick-reply messages.
 * setDefaultQuickReplies stores the list and fills the two text slots.
 */
package com.lanbeza.active.ui.course.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanbeza.active.databinding.ItemGroupTrackQuickReplyHeaderBinding;
import com.lanbeza.active.vm.base.QuickReply;
import com.james.views.FreeLayout;

import java.util.ArrayList;

public class GroupTrackQuickReplyHeaderItem extends FreeLayout {
    public ItemGroupTrackQuickReplyHeaderBinding binding;
    private ArrayList<QuickReply> quickReplies;
    public GroupTrackQuickReplyHeaderItem(Context context) {
        super(context);
        binding = ItemGroupTrackQuickReplyHeaderBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setDefaultQuickReplies(ArrayList<QuickReply> quickReplies) {
        getContext();
        this.quickReplies = quickReplies;
        // Each slot is filled only if the list reaches that index. An empty list leaves both texts
        // as they were, one entry fills only the first, and entries past the second are stored but
        // not shown.
        if (quickReplies.size() > 0) {
            QuickReply quickReply = quickReplies.get(0);
            binding.quickReply1Text.setText(quickReply.message);
        }
        if (quickReplies.size() > 1) {
            QuickReply quickReply = quickReplies.get(1);
            binding.quickReply2Text.setText(quickReply.message);
        }
    }
}
