/*
 * Ties the views of the item_profile_menu layout to typed fields: a root RelativeLayout, a nested
 * RelativeLayout, two icons, two texts and a divider. The inflate overloads inflate the layout and
 * hand the result to bind, and bind can also be called on a view inflated elsewhere. bind looks
 * the six children up one by one and throws at the first missing id, so a returned binding has
 * every field set. The fields are final and set only by the private constructor, which bind alone
 * calls.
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
 * View binding class for the `item_profile_menu.xml`
 * layout.
 */
public final class ItemProfileMenuBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final View divider;

    /**
     * A RelativeLayout bound from the item_layout id inside the root, separate from the root
     * returned by getRoot.
     */
    @NonNull
    public final RelativeLayout itemLayout;

    @NonNull
    public final ImageView menuIcon;

    @NonNull
    public final TextView titleText;

    private ItemProfileMenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowIcon,
            @NonNull TextView contentText, @NonNull View divider,
            @NonNull RelativeLayout itemLayout, @NonNull ImageView menuIcon,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.arrowIcon = arrowIcon;
        this.contentText = contentText;
        this.divider = divider;
        this.itemLayout = itemLayout;
        this.menuIcon = menuIcon;
        this.titleText = titleText;
    }

    /**
     * Returns the root typed as RelativeLayout rather than the plain View that ViewBinding
     * declares.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProfileMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument inflate with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProfileMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done by the explicit addView rather than by the inflater, while the parent
        // still supplies layout params; asking to attach with a null parent throws a
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_profile_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProfileMenuBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order, and the first missing id ends bind. If both arrow_icon and
        // divider are absent, the message names only arrow_icon, in the form that getResourceName
        // returns, such as "com.lanbeza.active:id/arrow_icon".
        int arrowIconId = R.id.arrow_icon;
        ImageView arrowIcon = (ImageView) ViewBindings.findChildViewById(rootView, arrowIconId);
        if (arrowIcon == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(arrowIconId));
        }

        int contentTextId = R.id.content_text;
        TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, contentTextId);
        if (contentText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(contentTextId));
        }

        int dividerId = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, dividerId);
        if (divider == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(dividerId));
        }

        int itemLayoutId = R.id.item_layout;
        // The cast comes before the null check. A null result casts without error and is caught
        // below, but a view of another class under item_layout throws ClassCastException here.
        RelativeLayout itemLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, itemLayoutId);
        if (itemLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(itemLayoutId));
        }

        int iconMenuId = R.id.menu_icon;
        ImageView menuIcon = (ImageView) ViewBindings.findChildViewById(rootView, iconMenuId);
        if (menuIcon == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(iconMenuId));
        }

        int titleTextId = R.id.title_text;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, titleTextId);
        if (titleText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(titleTextId));
        }

        // The arguments must follow the constructor's parameter order. Swapping the two TextViews
        // or the two ImageViews would still compile but would bind the wrong fields.
        return new ItemProfileMenuBinding((RelativeLayout) rootView, arrowIcon, contentText, divider, itemLayout,
                menuIcon, titleText);
    }
}
