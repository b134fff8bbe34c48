/*
 * Renders one profile settings row with an icon, a title and a content text, all held in an
 * inflated binding exposed as a public field. Every constructor calls init, which attaches the
 * binding root at full width and wrapped height, so binding is non-null once the view exists.
 * setContent overwrites all three parts on each call.
 */
package com.lanbeza.active.ui.profile.adapter.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;

import com.lanbeza.active.databinding.ItemProfileMenuBinding;
import com.james.views.FreeLayout;

/**
 * Menu item of each profile setting.
 */
public class ProfileMenuItem extends FreeLayout {

    // ==============================================================
    // Global variables
    // ==============================================================
    public ItemProfileMenuBinding binding;

    // ==============================================================
    // Constructor
    // ==============================================================
    public ProfileMenuItem(Context context) {
        super(context);
        init(context);
    }

    public ProfileMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProfileMenuItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    // ==============================================================
    // Init
    // ==============================================================
    private void init(Context context) {
        // Inflated without a parent; the size comes from addFreeView on the next line rather than
        // from the layout's root attributes.
        binding = ItemProfileMenuBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    // ==============================================================
    // Get / set methods / click events
    // ==============================================================
    public void setContent(@DrawableRes int menuIcon, String title, String content) {
        // menuIcon must be a drawable resource id, as the annotation marks; the title and content
        // are set exactly as given.
        binding.menuIcon.setImageResource(menuIcon);
        binding.titleText.setText(title);
        binding.contentText.setText(content);
    }

}
