/*
 * Binds the item_calendar_title layout, whose single required child is the title text view under a
 * RelativeLayout root. inflate builds the tree and defers to bind. bind throws a
 * NullPointerException naming title if the view is absent.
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

public final class ItemCalendarTitleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView title;

    private ItemCalendarTitleBinding(@NonNull final RelativeLayout rootView,
            @NonNull final TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCalendarTitleBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCalendarTitleBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Detached inflation keeps the returned view the layout root; the parent, if any, only
        // shapes its layout params.
        final View root = inflater.inflate(R.layout.item_calendar_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCalendarTitleBinding bind(@NonNull final View rootView) {
        // Final works here because exactly one ID is searched, so it is assigned once before
        // either exit from the block.
        final int id;
        missingId: {
            id = R.id.title;
            final TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Returned only when title was found, so the field is never null.
            return new ItemCalendarTitleBinding((RelativeLayout) rootView, title);
        }
        // Runs only after the break, when the title lookup failed, and reports that ID by resource
        // name.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
