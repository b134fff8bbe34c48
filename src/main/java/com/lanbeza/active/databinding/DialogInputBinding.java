/*
 * Gives typed access to the views of the dialog_input layout: a title, a message, a text field,
 * two clickable labels and a divider, all under a RelativeLayout root. Both inflate overloads
 * build the view tree and pass its root to bind. bind can also be called directly on a tree
 * inflated elsewhere. It finds each required child, builds the binding only if every one exists,
 * and otherwise throws naming the first missing ID.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;

public final class DialogInputBinding implements ViewBinding {
    /**
     * The root is kept private and returned by getRoot, which narrows the ViewBinding return type
     * to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final View divider;

    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final RelativeLayout inputLayout;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView saveButton;

    @NonNull
    public final TextView titleText;

    private DialogInputBinding(@NonNull final RelativeLayout rootView,
            @NonNull final TextView cancelButton, @NonNull final View divider,
            @NonNull final EditText inputEdit, @NonNull final RelativeLayout inputLayout,
            @NonNull final TextView messageText, @NonNull final TextView saveButton,
            @NonNull final TextView titleText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.divider = divider;
        this.inputEdit = inputEdit;
        this.inputLayout = inputLayout;
        this.messageText = messageText;
        this.saveButton = saveButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInputBinding inflate(@NonNull final LayoutInflater inflater) {
        // No parent is given, so the inflater has no container to derive layout params from and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInputBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout's own root rather than the
        // parent, which is what bind needs; a non-null parent still supplies layout params.
        final View root = inflater.inflate(R.layout.dialog_input, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInputBinding bind(@NonNull final View rootView) {
        int id;
        // Lookups run in a fixed order and the first null leaves this labeled block; if
        // cancel_button and divider are found but input_edit is not, id still holds
        // R.id.input_edit and the message reports that name.
        missingId: {
            id = R.id.cancel_button;
            final TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.divider;
            final View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.input_edit;
            final EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
            if (inputEdit == null) {
                break missingId;
            }

            id = R.id.input_layout;
            final RelativeLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.message_text;
            final TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.save_button;
            final TextView saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.title_text;
            final TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root that is not a RelativeLayout
            // throws ClassCastException here.
            return new DialogInputBinding((RelativeLayout) rootView, cancelButton, divider,
                    inputEdit, inputLayout, messageText, saveButton, titleText);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
