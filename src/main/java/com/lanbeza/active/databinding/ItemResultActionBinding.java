/*
 * Ties the views of the item_result_action layout to typed fields: two nested RelativeLayouts, a
 * divider, an edit icon and a month text under a RelativeLayout root. Callers go through inflate,
 * which inflates the layout and calls bind, or call bind directly on a matching view. bind finds
 * each child by id in a fixed order and throws a NullPointerException at the first one missing, so
 * every field of a returned binding is non-null.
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
 * Instances are built only by bind through the private constructor. All view fields are public
 * final references fixed at that point.
 */
public final class ItemResultActionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout actionLayout;

    @NonNull
    public final RelativeLayout baseLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView editIcon;

    @NonNull
    public final TextView monthText;

    private ItemResultActionBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout actionLayout,
            @NonNull RelativeLayout baseLayout, @NonNull View divider, @NonNull ImageView editIcon,
            @NonNull TextView monthText) {
        this.rootView = rootView;
        this.actionLayout = actionLayout;
        this.baseLayout = baseLayout;
        this.divider = divider;
        this.editIcon = editIcon;
        this.monthText = monthText;
    }

    /**
     * Gives the root as a RelativeLayout, narrowing the View type that ViewBinding declares.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemResultActionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemResultActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets false for attaching whatever the caller passes, and addView attaches
        // instead, after the parent has supplied layout params. With attachToParent true and
        // parent null, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.item_result_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemResultActionBinding bind(@NonNull View rootView) {
        // Each lookup searches below rootView by id and is cast to its declared widget type. A
        // missing id throws, with the resource name in the message, before any later id is looked
        // up.
        int actionLayoutId = R.id.action_layout;
        RelativeLayout actionLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, actionLayoutId);
        if (actionLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(actionLayoutId));
        }

        int baseLayoutId = R.id.base_layout;
        RelativeLayout baseLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, baseLayoutId);
        if (baseLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(baseLayoutId));
        }

        int dividerId = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, dividerId);
        if (divider == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(dividerId));
        }

        int iconEditId = R.id.edit_icon;
        ImageView editIcon = (ImageView) ViewBindings.findChildViewById(rootView, iconEditId);
        if (editIcon == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(iconEditId));
        }

        int monthTextId = R.id.month_text;
        TextView monthText = (TextView) ViewBindings.findChildViewById(rootView, monthTextId);
        if (monthText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(monthTextId));
        }

        // Reaching this line means all five lookups succeeded. The cast of the root throws
        // ClassCastException if bind was given a view that is not a RelativeLayout.
        return new ItemResultActionBinding((RelativeLayout) rootView, actionLayout, baseLayout, divider,
                editIcon, monthText);
    }
}
