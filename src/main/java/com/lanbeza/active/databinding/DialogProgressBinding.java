/*
 * Binds the dialog_progress layout, exposing a GIF-capable image view and a text label inside a
 * RelativeLayout root. inflate builds the tree and hands it to bind. bind requires both children
 * and throws a NullPointerException naming the first one it cannot find.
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

import pl.droidsonroids.gif.GifImageView;

public final class DialogProgressBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final GifImageView progressImage;

    @NonNull
    public final TextView progressText;

    private DialogProgressBinding(@NonNull final RelativeLayout rootView,
            @NonNull final GifImageView progressImage, @NonNull final TextView progressText) {
        this.rootView = rootView;
        this.progressImage = progressImage;
        this.progressText = progressText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogProgressBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogProgressBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflating unattached keeps the returned view the layout root, and the optional addView
        // below does the attaching.
        final View root = inflater.inflate(R.layout.dialog_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogProgressBinding bind(@NonNull final View rootView) {
        // id always holds the ID of the lookup just attempted. If progress_image is absent,
        // progress_text is never searched, so only the first missing ID is reported.
        int id;
        missingId: {
            id = R.id.progress_image;
            final GifImageView progressImage = ViewBindings.findChildViewById(rootView, id);
            if (progressImage == null) {
                break missingId;
            }

            id = R.id.progress_text;
            final TextView progressText = ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }

            // Both fields are non-null on this path, which is the only one that returns.
            return new DialogProgressBinding((RelativeLayout) rootView, progressImage, progressText);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
