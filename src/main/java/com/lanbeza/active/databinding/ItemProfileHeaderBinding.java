/*
 * Ties the views of the item_profile_header layout to typed fields so callers reach them without
 * repeated lookups. An instance comes either from one of the two inflate methods, which both end
 * in bind, or from calling bind on a view already inflated from that layout. bind resolves each
 * required child by id and throws a NullPointerException naming the first id it cannot find, so a
 * returned binding never holds a null field.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;

/**
 * View binding class for the `item_profile_header.xml` layout.
 */
public final class ItemProfileHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View bottomView;

    @NonNull
    public final ImageView headshotImage;

    @NonNull
    public final TextView nameText;

    private ItemProfileHeaderBinding(@NonNull RelativeLayout rootView, @NonNull View bottomView,
            @NonNull ImageView headshotImage, @NonNull TextView nameText) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.headshotImage = headshotImage;
        this.nameText = nameText;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers can use
     * layout-specific methods without casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout params from a container and stays
        // detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is never told to attach, even when attaching is asked for; the parent is
        // still passed so the root gets layout params that suit it, and addView below does the
        // attaching. A true attachToParent therefore needs a non-null parent, or addView fails
        // with a NullPointerException.
        View root = inflater.inflate(R.layout.item_profile_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProfileHeaderBinding bind(@NonNull View rootView) {
        int bottomViewId = R.id.bottom_view;
        View bottomView = ViewBindings.findChildViewById(rootView, bottomViewId);
        if (bottomView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(bottomViewId));
        }

        int headshotImageId = R.id.headshot_image;
        ImageView headshotImage = (ImageView) ViewBindings.findChildViewById(rootView, headshotImageId);
        if (headshotImage == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(headshotImageId));
        }

        int nameTextId = R.id.name_text;
        TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, nameTextId);
        if (nameText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(nameTextId));
        }

        // bind must be given the root of this layout: any view that is not a RelativeLayout fails
        // this cast with a ClassCastException.
        return new ItemProfileHeaderBinding((RelativeLayout) rootView, bottomView, headshotImage, nameText);
    }
}
