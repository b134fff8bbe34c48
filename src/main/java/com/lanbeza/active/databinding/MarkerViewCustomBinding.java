/*
 * Binds the marker_view_custom layout, whose root is a CardView holding one TextView,
 * marker_window_snippet. The two inflate overloads create the tree and pass it to bind. bind fails
 * with a NullPointerException naming that ID when the TextView is absent. Otherwise it returns a
 * holder whose getRoot gives the CardView.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;

public final class MarkerViewCustomBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView markerWindowSnippet;

  private MarkerViewCustomBinding(@NonNull CardView rootView,
      @NonNull TextView markerWindowSnippet) {
    this.rootView = rootView;
    this.markerWindowSnippet = markerWindowSnippet;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerViewCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerViewCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters here. addView attaches it
    // afterwards, and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.marker_view_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerViewCustomBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      id = R.id.marker_window_snippet;
      TextView markerWindowSnippet = ViewBindings.findChildViewById(rootView, id);
      if (markerWindowSnippet == null) {
        break missingId;
      }

      // The root must be a CardView. Any other root type raises ClassCastException here, after the
      // child lookup has already succeeded.
      return new MarkerViewCustomBinding((CardView) rootView, markerWindowSnippet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
