/*
 * Gives a RecyclerView a plain list of items and leaves view creation and binding to subclasses
 * through initView, getViewType and setView. onCreateViewHolder wraps each view from initView in a
 * BaseViewHolder. onBindViewHolder passes the position, its view type and the holder's view to
 * setView. The add, remove, clear and swap methods change the list and then send the matching
 * notify call, so the list and the shown rows stay in step.
 */
package com.lanbeza.active.views.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class FreeRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public Activity activity;
	private ArrayList<T> items = new ArrayList<>();

	/**
	 * The caller's list is kept by reference, not copied, so later changes made through either
	 * side are shared. A null list leaves the empty list created at the field.
	 */
	public FreeRecyclerViewAdapter(Activity activity, ArrayList<T> items) {
		this.activity = activity;
		if (items != null) {
			this.items = items;
		}
	}

	public void addItem(T item) {
		items.add(item);
		notifyItemInserted(items.size() - 1);
	}

	public void addItems(ArrayList<T> tList) {
		// The start is read before addAll. For example, with 3 items, adding 2 reports an insert
		// of 2 rows from position 3, which covers rows 3 and 4.
		int startAdd = items.size();
		int countToAdd = tList.size();
		items.addAll(tList);
		notifyItemRangeInserted(startAdd, countToAdd);
	}

	public void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}

	public int getCount() {
		return items.size();
	}

	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		return getViewType(position);
	}

	public ArrayList<T> getItems() {
		return items;
	}

	public abstract View initView(int viewType);

	public abstract int getViewType(int index);

	public void notifyItem(T t) {
		// contains and indexOf match by equals, so only the first equal item is refreshed. An item
		// not in the list is ignored.
		if (items.contains(t)) notifyItemChanged(items.indexOf(t));
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only creates BaseViewHolder instances.
		BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
		setView(position, getItemViewType(position),
				baseViewHolder.itemView);
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new BaseViewHolder(activity, initView(viewType));
	}

	public void removeItem(T t) {
		if (items.contains(t)) {
			// The index is read while the item is still in the list, because indexOf would return
			// -1 after the remove.
			notifyItemRemoved(items.indexOf(t));
			items.remove(t);
		}
	}

	public void removeRange(int start, int end) {
		// end is exclusive, and the loop walks down so removals do not shift the indices still to
		// be removed. For example, start 2 and end 5 removes indices 4, 3 and then 2.
		for (int i = end-1; i >= start; i--) {
			items.remove(i);
		}
		notifyDataSetChanged();
	}

	public abstract void setView(int position, int viewType, View itemView);

	/**
	 * The list is refilled in place, so a list earlier returned by getItems sees the new contents.
	 */
	public void swapItems(ArrayList<T> newItems) {
		items.clear();
		items.addAll(newItems);
		notifyDataSetChanged();
	}


	public static class BaseViewHolder extends RecyclerView.ViewHolder {
		private Activity activity;
		public View itemView;

		public BaseViewHolder(Activity activity, View itemView) {
			super(itemView);
			this.activity = activity;
			this.itemView = itemView;
		}
	}
}
