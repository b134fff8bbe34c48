package com.lanbeza.active.ui.setting.adapter.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.lanbeza.active.databinding.ItemSettingHintBinding;
import com.james.views.FreeLayout;

/**
 * A hint row; callers set the text through the public binding.
 */
public class SettingHintItem extends FreeLayout {

    public ItemSettingHintBinding binding;

    public SettingHintItem(Context context) {
        super(context);
        init(context);
    }

    public SettingHintItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SettingHintItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        binding = ItemSettingHintBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), -1, -2);
    }
}
