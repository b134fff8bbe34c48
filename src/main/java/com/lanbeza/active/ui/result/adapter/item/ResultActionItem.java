/*
 * Wraps the inflated result-action row in this layout and lets callers show or hide its edit
 * controls; every constructor runs init, so the public binding is set however the view is created.
 */
package com.lanbeza.active.ui.result.adapter.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanbeza.active.databinding.ItemResultActionBinding;
import com.james.views.FreeLayout;

public class ResultActionItem extends FreeLayout {
	public ResultActionItem(Context context) {
		super(context);
		init(context);
	}

	public ResultActionItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ResultActionItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * Public so callers can reach the row's child views directly; it is assigned in init during
	 * construction.
	 */
	public ItemResultActionBinding binding;

	private void init(Context context) {
		this.binding = ItemResultActionBinding.inflate(LayoutInflater.from(context));
		addFreeView(this.binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public void setIsEdit(boolean isEdit) {
		// INVISIBLE rather than GONE keeps the divider's and icon's space, so the row does not
		// shift when edit mode toggles.
		binding.divider.setVisibility(isEdit ? View.VISIBLE : View.INVISIBLE);
		binding.editIcon.setVisibility(isEdit ? View.VISIBLE : View.INVISIBLE);
	}
}
