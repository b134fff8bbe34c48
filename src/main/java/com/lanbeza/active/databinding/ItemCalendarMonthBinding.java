/*
 * Binds the item_calendar_month layout: a month label, a content label, a divider, an icon
 * container and a StickerDateView, under a RelativeLayout root. inflate creates the tree and
 * delegates to bind. bind searches for the five children in a fixed order and refuses to build a
 * binding unless all are present.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;
import com.lanbeza.active.views.view.StickerDateView;

public final class ItemCalendarMonthBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final View divider;

    @NonNull
    public final RelativeLayout iconLayout;

    @NonNull
    public final TextView monthText;

    /**
     * Bound under R.id.type_icon like the day row's ImageView, but typed as StickerDateView, so
     * callers of the two bindings get different view types for that field.
     */
    @NonNull
    public final StickerDateView typeIcon;

    private ItemCalendarMonthBinding(@NonNull final RelativeLayout rootView,
            @NonNull final TextView contentText, @NonNull final View divider,
            @NonNull final RelativeLayout iconLayout, @NonNull final TextView monthText,
            @NonNull final StickerDateView typeIcon) {
        this.rootView = rootView;
        this.contentText = contentText;
        this.divider = divider;
        this.iconLayout = iconLayout;
        this.monthText = monthText;
        this.typeIcon = typeIcon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCalendarMonthBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCalendarMonthBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is false so inflate hands back this layout's root for bind.
        final View root = inflater.inflate(R.layout.item_calendar_month, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCalendarMonthBinding bind(@NonNull final View rootView) {
        int id;
        // The first null ends the block. With content_text and divider found but icon_layout
        // missing, id is R.id.icon_layout at the break, and month_text and type_icon are never
        // checked.
        missingId: {
            id = R.id.content_text;
            final TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.divider;
            final View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.icon_layout;
            final RelativeLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
            if (iconLayout == null) {
                break missingId;
            }

            id = R.id.month_text;
            final TextView monthText = ViewBindings.findChildViewById(rootView, id);
            if (monthText == null) {
                break missingId;
            }

            id = R.id.type_icon;
            final StickerDateView typeIcon = ViewBindings.findChildViewById(rootView, id);
            if (typeIcon == null) {
                break missingId;
            }

            // The cast assumes the layout root is a RelativeLayout; any other root type throws
            // here.
            return new ItemCalendarMonthBinding((RelativeLayout) rootView, contentText, divider,
                    iconLayout, monthText, typeIcon);
        }
        // Converts the failing ID to its resource name so the exception identifies the view by
        // name.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
