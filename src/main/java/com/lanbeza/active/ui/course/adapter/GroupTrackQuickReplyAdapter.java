/*
 * Backs the quick reply editor. Default replies are kept in a separate list and all shown in the
 * header row. Custom replies are list items that follow the header and subtitle markers.
 * setQuickReplies splits its input between these two places and pads the custom rows to at least
 * eight. getQuickReplies gives the default replies first, then the non-empty custom replies in
 * list order. The drag contract swaps entries step by step, but canRowMoved returns false for
 * every row.
 */
package com.lanbeza.active.ui.course.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbeza.active.R;
import com.lanbeza.active.ui.course.CourseGroupTrackQuickReplyActivity;
import com.lanbeza.active.ui.course.adapter.item.GroupTrackQuickReplyHeaderItem;
import com.lanbeza.active.ui.course.adapter.item.GroupTrackQuickReplyItem;
import com.lanbeza.active.ui.setting.adapter.item.SettingSubtitleItem;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.adapter.FreeRecyclerViewAdapter;
import com.lanbeza.active.views.adapter.callback.ItemMoveCallback;
import com.lanbeza.active.vm.base.QuickReply;

import java.util.ArrayList;
import java.util.Collections;

public class GroupTrackQuickReplyAdapter extends FreeRecyclerViewAdapter<Object> implements ItemMoveCallback.ItemTouchHelperContract {
    public static final int TYPE_HEADER = 4097;
    public static final int TYPE_SUBTITLE = 4098;
    public static final int TYPE_QUICK_REPLY_PLACEHOLDER = 4099;

    /**
     * Appended to by setQuickReplies without being cleared first.
     */
    private ArrayList<QuickReply> defaultQuickReplies = new ArrayList<>();

    public GroupTrackQuickReplyAdapter(CourseGroupTrackQuickReplyActivity activity, ArrayList<Object> arrayList) {
        super(activity, arrayList);
    }

    @Override
    public void onRowMoved(int fromPosition, int toPosition) {
        // Adjacent swaps move one entry and shift the ones between it and its target. For example,
        // moving 1 to 3 on [a,b,c,d] swaps (1,2) and then (2,3), giving [a,c,d,b].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(getItems(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(getItems(), i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onRowSelected(RecyclerView.ViewHolder myViewHolder) {
        // While a row is dragged, its background changes and its divider is hidden; onRowClear
        // restores both. Every row passed in needs views with the ids item_layout and divider.
        myViewHolder.itemView.findViewById(R.id.item_layout).setBackgroundColor(0xFF293448);
        myViewHolder.itemView.findViewById(R.id.divider).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRowClear(RecyclerView.ViewHolder myViewHolder) {
        myViewHolder.itemView.findViewById(R.id.item_layout).setBackgroundColor(0xFF1B2538);
        myViewHolder.itemView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
    }

    @Override
    public boolean canRowMoved(RecyclerView.ViewHolder myViewHolder) {
        return false;
    }

    @Override
    public int getViewType(int pos) {
        if (getItem(pos) instanceof Integer) {
            return (int) getItem(pos);
        } else {
            // Any entry that is not an Integer is bound as a QuickReply.
            return TYPE_QUICK_REPLY_PLACEHOLDER;
        }
    }

    @Override
    public View initView(int viewType) {
        if (TYPE_HEADER == viewType) {
            return new GroupTrackQuickReplyHeaderItem(activity);
        } else if (TYPE_SUBTITLE == viewType) {
            return new SettingSubtitleItem(activity);
        } else {
            return new GroupTrackQuickReplyItem(activity);
        }
    }

    @Override
    public void setView(int pos, int viewType, View view) {
        if (TYPE_HEADER == viewType) {
            GroupTrackQuickReplyHeaderItem item = (GroupTrackQuickReplyHeaderItem) view;
            item.setDefaultQuickReplies(defaultQuickReplies);
        } else if (TYPE_SUBTITLE == viewType) {
            SettingSubtitleItem item = (SettingSubtitleItem) view;
            item.binding.titleText.setText(i18N.get("CustomizedMessages"));
        } else {
            QuickReply quickReply = (QuickReply) getItem(pos);
            GroupTrackQuickReplyItem item = (GroupTrackQuickReplyItem) view;
            item.setQuickReply(quickReply);
        }
    }

    public void setQuickReplies(ArrayList<QuickReply> quickReplies) {
        int index = 0;
        for (QuickReply quickReply : quickReplies) {
            if (quickReply.isDefault) {
                defaultQuickReplies.add(quickReply);
            } else {
                // index counts custom replies, which decides how much padding is added.
                index ++;
                addItem(quickReply);
            }
        }
        // Pads to eight custom rows with empty replies. For example, 3 custom replies add 5 blanks
        // whose second constructor argument is 3 through 7. Eight or more add none.
        if (index < 8) {
            for(int i = 0; i < 8 - index; i++) {
                addItem(new QuickReply(false, i + 3, ""));
            }
        }
        notifyDataSetChanged();
    }

    public ArrayList<QuickReply> getQuickReplies() {
        ArrayList<QuickReply> quickReplies = new ArrayList<>();
        quickReplies.addAll(defaultQuickReplies);
        for (int i = 0; i < getItems().size(); i++) {
            // Empty messages are skipped, so unused blank slots are not returned.
            if ((getItems().get(i) instanceof QuickReply) && !TextUtils.isEmpty(((QuickReply) getItems().get(i)).message) ) {
                quickReplies.add((QuickReply) getItems().get(i));
            }
        }
        return quickReplies;
    }
}
