/*
 * Wraps the item_calendar_divider layout, which has no named children, so the binding holds only
 * its RelativeLayout root. inflate and bind take the same path as the other bindings. bind does no
 * child lookups and so never reports a missing ID.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanbeza.active.R;

import java.util.Objects;

public final class ItemCalendarDividerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private ItemCalendarDividerBinding(@NonNull final RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCalendarDividerBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCalendarDividerBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflates detached so the call returns the layout root itself rather than the parent.
        final View root = inflater.inflate(R.layout.item_calendar_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCalendarDividerBinding bind(@NonNull final View rootView) {
        // This null check is the only validation. A root of another view type fails at the cast
        // instead, with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        return new ItemCalendarDividerBinding((RelativeLayout) rootView);
    }
}
