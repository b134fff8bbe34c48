package com.lanbeza.active.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbeza.active.databinding.ItemGroupBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A list whose items are split into sections: a header row (item_group) goes before the first
 * item and before every item for which shouldCreateGroup says it starts a new section.
 */
public abstract class GroupingRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_ITEM = 1;
    private final List<Object> rows = new ArrayList<>();

    public static class Group {
        public final String title;

        public Group(String title) {
            this.title = title;
        }
    }

    protected abstract Group createGroup(Object item);

    protected abstract boolean shouldCreateGroup(Object item1, Object item2);

    protected abstract RecyclerView.ViewHolder onCreateGroupItemViewHolder(ViewGroup parent);

    protected abstract void onBindGroupItemViewHolder(RecyclerView.ViewHolder holder, Object item);

    /** Replaces the rows with the given items, in order, and their section headers. */
    public void addAll(List<?> items) {
        rows.clear();
        Object previous = null;
        for (Object item : items) {
            if (previous == null || shouldCreateGroup(previous, item)) {
                rows.add(createGroup(item));
            }
            rows.add(item);
            previous = item;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof Group ? TYPE_GROUP : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_GROUP) {
            return new RecyclerView.ViewHolder(ItemGroupBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot()) {
            };
        }
        return onCreateGroupItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof Group) {
            ItemGroupBinding.bind(holder.itemView).getRoot().setText(((Group) row).title);
        } else {
            onBindGroupItemViewHolder(holder, row);
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
