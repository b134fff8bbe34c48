/*
 * Shows the profile menu header: the user's name and a headshot clipped to an oval. Every
 * constructor runs init, which inflates the binding and shapes the image once. setProfile then
 * writes the name and picks one headshot source. Sources are tried in a fixed order, URI first,
 * then bitmap, then base64 through Glide, and only the first non-null one is used.
 */
package com.lanbeza.active.ui.profile.adapter.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ItemProfileHeaderBinding;
import com.lanbeza.active.utils.ShapeUtils;
import com.lanbeza.active.vm.base.Profile;
import com.bumptech.glide.Glide;
import com.james.views.FreeLayout;

/**
 * Profile menu header.
 */
public class ProfileHeaderItem extends FreeLayout {

    // ==============================================================
    // Global variables
    // ==============================================================
    public ItemProfileHeaderBinding binding;
    private Profile profile;

    // ==============================================================
    // Constructor
    // ==============================================================
    public ProfileHeaderItem(Context context) {
        super(context);
        init(context);
    }

    public ProfileHeaderItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProfileHeaderItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    // ==============================================================
    // Init
    // ==============================================================
    private void init(Context context) {
        binding = ItemProfileHeaderBinding.inflate(LayoutInflater.from(context));
        addFreeView(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Done once at construction, so each image set later by setProfile shows inside the oval.
        ShapeUtils.getOval(binding.headshotImage);
    }

    // ==============================================================
    // Get / set methods / click events
    // ==============================================================
    public void setProfile(Profile profile) {
        this.profile = profile;
        // profile must not be null; a null name is passed straight to setText.
        binding.nameText.setText(profile.name);
        // The order decides the source. With both a URI and a bitmap present, the bitmap is
        // ignored. If all three are null, the image and its padding keep whatever they had before.
        if (profile.headshotUri != null) {
            // Padding is cleared only when a real headshot is shown; otherwise any padding from
            // the layout stays around the existing image.
            binding.headshotImage.setPaddingRelative(0, 0, 0, 0);
            binding.headshotImage.setImageURI(profile.headshotUri);
        } else if (profile.headshotBitmap != null) {
            binding.headshotImage.setPaddingRelative(0, 0, 0, 0);
            binding.headshotImage.setImageBitmap(profile.headshotBitmap);
        } else if (profile.headshotBase64 != null) {
            binding.headshotImage.setPaddingRelative(0, 0, 0, 0);
            // Glide loads asynchronously with the application context, so the image may appear
            // after setProfile has returned.
            Glide.with(App.getInstance()).load(profile.headshotBase64).into(binding.headshotImage);
        }
    }

}
