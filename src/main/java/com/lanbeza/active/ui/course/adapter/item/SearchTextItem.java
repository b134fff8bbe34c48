/*
 * Inflates the search text layout at full width and wrapped height; callers reach its views only
 * through the public binding field.
 */
package com.lanbeza.active.ui.course.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;

import com.lanbeza.active.databinding.ItemSearchTextBinding;
import com.james.views.FreeLayout;

public class SearchTextItem extends FreeLayout {

    public ItemSearchTextBinding binding;

    public SearchTextItem(Context context) {
        super(context);

        binding = ItemSearchTextBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }
}
