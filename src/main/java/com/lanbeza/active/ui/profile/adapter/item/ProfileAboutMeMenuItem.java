/*
 * Shows one about-me menu row with a title, a content line and an arrow icon, laid out from an
 * inflated binding. Every constructor routes through init, which attaches the binding root at full
 * width and wrapped height. setContent fills both texts and forces the arrow visible and the
 * content color white on each call. setPaddingTop replaces the root's padding with a top inset
 * given in dp.
 */
package com.lanbeza.active.ui.profile.adapter.item;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanbeza.active.databinding.ItemProfileAboutMeMenuBinding;
import com.james.utils.MonitorUtils;
import com.james.views.FreeLayout;

/**
 * About Me Menu.
 */
public class ProfileAboutMeMenuItem extends FreeLayout {

    // ==============================================================
    // Global variables
    // ==============================================================
    public ItemProfileAboutMeMenuBinding binding;

    // ==============================================================
    // Constructor
    // ==============================================================
    public ProfileAboutMeMenuItem(Context context) {
        super(context);
        init(context);
    }

    public ProfileAboutMeMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProfileAboutMeMenuItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    // ==============================================================
    // Init
    // ==============================================================
    private void init(Context context) {
        // Inflated without a parent; the root's size is set by addFreeView below, not by the
        // layout's root attributes.
        binding = ItemProfileAboutMeMenuBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    // ==============================================================
    // Get / set methods / click events
    // ==============================================================
    public void setContent(String title, String content) {
        // Set on every call, so whatever visibility or color the layout or earlier code gave these
        // views is overwritten.
        binding.arrowIcon.setVisibility(VISIBLE);
        binding.contentText.setTextColor(Color.WHITE);

        binding.titleText.setText(title);
        binding.contentText.setText(content);

    }

    /**
     * padding is in dp and is converted to pixels with MonitorUtils.dp2px. Start, end and bottom
     * padding are forced to 0, so any padding the layout gave those sides is replaced.
     */
    public void setPaddingTop(int padding) {
        binding.getRoot().setPadding(0, MonitorUtils.dp2px(getContext(), padding), 0, 0);
    }

}
