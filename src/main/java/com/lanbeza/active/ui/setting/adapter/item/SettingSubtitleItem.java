/*
 * Holds a subtitle row for the settings list. Each of the three constructors inflates the subtitle
 * layout and adds its root at full width and wrapped height.
 */
package com.lanbeza.active.ui.setting.adapter.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.lanbeza.active.databinding.ItemSettingSubtitleBinding;
import com.james.views.FreeLayout;

public class SettingSubtitleItem extends FreeLayout {

    /**
     * Public so that the code building the list can set the subtitle text directly.
     */
    public ItemSettingSubtitleBinding binding;

    public SettingSubtitleItem(Context context) {
        super(context);
        init(context);
    }

    public SettingSubtitleItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SettingSubtitleItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        binding = ItemSettingSubtitleBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), -1, -2);
    }

}
