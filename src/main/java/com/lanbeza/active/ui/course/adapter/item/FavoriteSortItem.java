/*
 * Wraps the inflated favourite-sort row layout in a FreeLayout so it can be used as one item. All
 * three constructors go through init, and callers reach the row's views through the public
 * binding.
 */
package com.lanbeza.active.ui.course.adapter.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanbeza.active.databinding.ItemFavoriteSortBinding;
import com.james.views.FreeLayout;

public class FavoriteSortItem extends FreeLayout {
    public ItemFavoriteSortBinding binding;
    public FavoriteSortItem(Context context) {
        super(context);
        init(context);
    }

    public FavoriteSortItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FavoriteSortItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        binding = ItemFavoriteSortBinding.inflate(LayoutInflater.from(context));
        // The row fills the parent's width and takes the height of its content.
        addFreeView(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
