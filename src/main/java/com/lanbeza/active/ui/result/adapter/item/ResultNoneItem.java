/*
 * Inflates the ItemResultNone layout and adds its root at full width and wrapped height; callers
 * reach the views through the public binding.
 */
package com.lanbeza.active.ui.result.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;

import com.lanbeza.active.databinding.ItemResultNoneBinding;
import com.james.views.FreeLayout;

public class ResultNoneItem extends FreeLayout {
    public ItemResultNoneBinding binding;
    public ResultNoneItem(Context context) {
        super(context);
        binding = ItemResultNoneBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), -1, -2);
    }
}
