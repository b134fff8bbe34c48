/*
 * Inflates the search title layout at full width and wrapped height; callers reach its views only
 * through the public binding field.
 */
package com.lanbeza.active.ui.course.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;

import com.lanbeza.active.databinding.ItemSearchTitleBinding;
import com.james.views.FreeLayout;

public class SearchTitleItem extends FreeLayout {

    public ItemSearchTitleBinding binding;

    public SearchTitleItem(Context context) {
        super(context);

        binding = ItemSearchTitleBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }
}
