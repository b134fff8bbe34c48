/*
 * Inflates the style layout with both dimensions wrapped. setWidthHeight overwrites the width and
 * height in the base layout's existing layout params, then calls requestLayout so the new size is
 * measured.
 */
package com.lanbeza.active.ui.result.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;

import com.lanbeza.active.databinding.ItemStyleBinding;
import com.james.views.FreeLayout;

public class ResultStyleItem extends FreeLayout {
    public ItemStyleBinding binding;
    public ResultStyleItem(Context context) {
        super(context);
        binding = ItemStyleBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), -2, -2);
    }

    public void setWidthHeight(int width, int height) {
        binding.baseLayout.getLayoutParams().width = width;
        binding.baseLayout.getLayoutParams().height = height;
        requestLayout();
    }

}
