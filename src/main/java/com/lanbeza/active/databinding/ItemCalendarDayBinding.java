/*
 * Binds the item_calendar_day layout, giving typed references to an icon container, a type icon,
 * name, time and distance labels, and a divider. Rows come from inflate or from bind on an
 * existing view, and both paths end in the same checks. All six children are required. A missing
 * child stops binding with an exception rather than producing an object with null fields.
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

public final class ItemCalendarDayBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView distanceText;

    @NonNull
    public final View divider;

    @NonNull
    public final RelativeLayout iconLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final ImageView typeIcon;

    private ItemCalendarDayBinding(@NonNull final RelativeLayout rootView,
            @NonNull final TextView distanceText, @NonNull final View divider,
            @NonNull final RelativeLayout iconLayout, @NonNull final TextView nameText,
            @NonNull final TextView timeText, @NonNull final ImageView typeIcon) {
        this.rootView = rootView;
        this.distanceText = distanceText;
        this.divider = divider;
        this.iconLayout = iconLayout;
        this.nameText = nameText;
        this.timeText = timeText;
        this.typeIcon = typeIcon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCalendarDayBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCalendarDayBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing parent lets the inflater compute layout params for the row while leaving it
        // detached until addView, if requested.
        final View root = inflater.inflate(R.layout.item_calendar_day, parent, false);
        // With attachToParent true, a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCalendarDayBinding bind(@NonNull final View rootView) {
        // Reassigned before every search, so at a break it names exactly the view that was not
        // found.
        int id;
        // Order of checks is distance_text, divider, icon_layout, name_text, time_text, type_icon.
        // With the first three present and name_text absent, the break leaves id at
        // R.id.name_text, and the last two are never searched.
        missingId: {
            id = R.id.distance_text;
            final TextView distanceText = ViewBindings.findChildViewById(rootView, id);
            if (distanceText == null) {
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

            id = R.id.name_text;
            final TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.time_text;
            final TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.type_icon;
            final ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
            if (typeIcon == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null, which is what keeps the public
            // fields' non-null annotations true.
            return new ItemCalendarDayBinding((RelativeLayout) rootView, distanceText, divider,
                    iconLayout, nameText, timeText, typeIcon);
        }
        // getResourceName turns the integer ID into its package:type/entry name for the error
        // message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
