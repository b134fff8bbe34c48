/*
 * Builds a profile header row from an inflated binding and clips its headshot image to an oval
 * once, at construction. All three constructors run init, so the public binding field is set
 * before any caller can reach it. setProfile stores the profile and loads an image through Glide
 * only when the base64 headshot is the sole source present.
 */
package com.lanbeza.active.ui.profile.adapter.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ItemProfileAboutMeHeaderBinding;
import com.lanbeza.active.utils.ShapeUtils;
import com.lanbeza.active.vm.base.Profile;
import com.bumptech.glide.Glide;
import com.james.views.FreeLayout;

/**
 * Header for about me.
 */
public class ProfileAboutMeHeaderItem extends FreeLayout {

    // ==============================================================
    // Global variables
    // ==============================================================
    public ItemProfileAboutMeHeaderBinding binding;
    private Profile profile;

    // ==============================================================
    // Constructor
    // ==============================================================
    public ProfileAboutMeHeaderItem(Context context) {
        super(context);
        init(context);
    }

    public ProfileAboutMeHeaderItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProfileAboutMeHeaderItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    // ==============================================================
    // Init
    // ==============================================================
    private void init(Context context) {
        // Inflated without a parent, so the root's size comes from addFreeView on the next line:
        // full width, with height wrapped to content.
        binding = ItemProfileAboutMeHeaderBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Applied once here, so every later image loaded into headshotImage shows inside the oval.
        ShapeUtils.getOval(binding.headshotImage);
    }

    // ==============================================================
    // Get / set methods / click events
    // ==============================================================
    public void setProfile(Profile profile) {
        this.profile = profile;
        // A URI or bitmap headshot leaves the image untouched here; only a base64 value, with both
        // other sources null, is loaded. A null profile throws on the first field access.
        if (profile.headshotUri == null && profile.headshotBitmap == null && profile.headshotBase64 != null) {
            // Glide gets the application instance rather than this view's context, so the request
            // follows the application's lifecycle instead of an activity's.
            Glide.with(App.getInstance()).load(profile.headshotBase64).into(binding.headshotImage);
        }
    }

}
