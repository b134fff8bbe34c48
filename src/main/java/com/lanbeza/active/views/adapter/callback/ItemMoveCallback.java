/*
 * Turns an ItemTouchHelper's up and down drag gestures into calls on an ItemTouchHelperContract,
 * usually an adapter. The helper asks for movement flags, reports each move to onMove and reports
 * the start of a drag to onSelectedChanged. The contract decides whether a row may move and
 * receives the selected, moved and cleared events. Swiping is turned off.
 */
package com.lanbeza.active.views.adapter.callback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemMoveCallback extends ItemTouchHelper.Callback {

	private final ItemTouchHelperContract mAdapter;

	public ItemMoveCallback(ItemTouchHelperContract adapter) {
		mAdapter = adapter;
	}

	@Override
	public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
		// The base class resets the dragged view first, and then the contract can restore how the
		// row looks.
		super.clearView(recyclerView, viewHolder);

		mAdapter.onRowClear(viewHolder);
	}

	@Override
	public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
		// The position check returns true here, so every row can be dragged unless a subclass
		// overrides it. Dragging is limited to up and down, and the swipe flags are 0.
		if (isLongPressDragEnabled(viewHolder.getAdapterPosition())) {
			final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
			return makeMovementFlags(dragFlags, 0);
		} else {
			return makeMovementFlags(0, 0);
		}
	}

	@Override
	public boolean isItemViewSwipeEnabled() {
		return false;
	}

	@Override
	public boolean isLongPressDragEnabled() {
		return true;
	}

	/**
	 * A per-row hook that subclasses can override to stop some rows from being dragged.
	 */
	public boolean isLongPressDragEnabled(int position) {
		return true;
	}

	@Override
	public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
		// The contract can veto a move. Returning true tells ItemTouchHelper that the move was
		// applied, so dragging goes on from the target position.
		if (mAdapter.canRowMoved(source)) {
			mAdapter.onRowMoved(source.getAdapterPosition(), target.getAdapterPosition());
			return true;
		}
		return false;
	}

	@Override
	public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
		// We only want the active item
		if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
			mAdapter.onRowSelected(viewHolder);
		}

		super.onSelectedChanged(viewHolder, actionState);
	}

	/**
	 * Swiping is disabled by isItemViewSwipeEnabled and by the zero swipe flags, so this callback
	 * has nothing to do.
	 */
	@Override
	public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
	}

	public interface ItemTouchHelperContract {

		boolean canRowMoved(RecyclerView.ViewHolder viewHolder);

		void onRowClear(RecyclerView.ViewHolder viewHolder);

		void onRowMoved(int fromPosition, int toPosition);

		void onRowSelected(RecyclerView.ViewHolder viewHolder);

	}
}
