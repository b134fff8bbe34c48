/*
 * Inflates the search offset layout at full width and wrapped height; callers reach its views only
 * through the public binding field.
 */
package com.lanbeza.active.ui.course.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;

import com.lanbeza.active.databinding.ItemSearchOffsetBinding;
import com.james.views.FreeLayout;

public class SearchOffsetItem extends FreeLayout {

    public ItemSearchOffsetBinding binding;

    public SearchOffsetItem(Context context) {
        super(context);

        binding = ItemSearchOffsetBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }
}
