/*
 * Binds the view_value_marker layout, a RelativeLayout root with two required TextViews,
 * value_text and value_text2. inflate creates the tree, optionally attaches it and hands the root
 * to bind, which returns a binding or throws.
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

public final class ViewValueMarkerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView valueText2;

  private ViewValueMarkerBinding(@NonNull RelativeLayout rootView, @NonNull TextView valueText,
      @NonNull TextView valueText2) {
    this.rootView = rootView;
    this.valueText = valueText;
    this.valueText2 = valueText2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewValueMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: with no parent, the root is returned detached and the caller attaches
    // getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewValueMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_value_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewValueMarkerBinding bind(@NonNull View rootView) {
    int id;
    // value_text is checked before value_text2; if both are missing, only value_text is reported.
    missingId: {
      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.value_text2;
      TextView valueText2 = ViewBindings.findChildViewById(rootView, id);
      if (valueText2 == null) {
        break missingId;
      }

      // Requires the root itself to be a RelativeLayout; bind on another root type throws
      // ClassCastException after both lookups succeed.
      return new ViewValueMarkerBinding((RelativeLayout) rootView, valueText, valueText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
