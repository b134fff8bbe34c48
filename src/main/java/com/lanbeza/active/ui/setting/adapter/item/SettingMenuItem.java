package com.lanbeza.active.ui.setting.adapter.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.lanbeza.active.R;
import com.lanbeza.active.databinding.ItemSettingMenuBinding;
import com.james.views.FreeLayout;

/**
 * A settings menu row: icon, title and a value text, ending in a chevron or, when shown, a toggle.
 * Its collapsible moreLayout starts hidden. The setters return this for chaining.
 */
public class SettingMenuItem extends FreeLayout {

    public ItemSettingMenuBinding binding;

    public SettingMenuItem(Context context) {
        super(context);
        init(context);
    }

    public SettingMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SettingMenuItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        binding = ItemSettingMenuBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), -1, -2);
    }

    public SettingMenuItem setContent(int iconResId, String title, String content) {
        binding.menuIcon.setImageResource(iconResId);
        binding.titleText.setText(title);
        binding.contentText.setText(content);
        binding.arrowIcon.setImageResource(R.drawable.icon_next_gy);
        return this;
    }

    /** Swaps the chevron for the toggle button. */
    public SettingMenuItem showToggleButton() {
        binding.arrowIcon.setVisibility(GONE);
        binding.toggleButton.setVisibility(VISIBLE);
        return this;
    }

    public SettingMenuItem showArrowDownIcon() {
        binding.arrowIcon.setImageResource(R.drawable.icon_downward_arrow_gy);
        return this;
    }

    public SettingMenuItem hideContentLayout() {
        binding.contentLayout.setVisibility(GONE);
        return this;
    }

    public SettingMenuItem setPaddingTop(int dp) {
        setPaddingInDp(this, 0, dp, 0, 0);
        return this;
    }
}
