/*
 * Inflates the search result layout at full width and wrapped height; callers reach its views only
 * through the public binding field.
 */
package com.lanbeza.active.ui.course.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;

import com.lanbeza.active.databinding.ItemSearchResultBinding;
import com.james.views.FreeLayout;

public class SearchResultItem extends FreeLayout {

    public ItemSearchResultBinding binding;

    public SearchResultItem(Context context) {
        super(context);

        binding = ItemSearchResultBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }
}
