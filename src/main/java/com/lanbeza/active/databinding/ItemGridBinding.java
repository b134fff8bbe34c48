/*
 * Binds an inflated item_grid layout whose ConstraintLayout root is also exposed as gridItem, plus
 * one required TextView child. bind casts the root, looks up the single child, and throws naming
 * it if it is absent.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;

public final class ItemGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout gridItem;

  @NonNull
  public final TextView textView;

  private ItemGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout gridItem, @NonNull TextView textView) {
    this.rootView = rootView;
    this.gridItem = gridItem;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridBinding bind(@NonNull View rootView) {
    // gridItem is the root object itself, not a looked-up child; this cast throws
    // ClassCastException for a root that is not a ConstraintLayout, before any child is searched.
    ConstraintLayout gridItem = (ConstraintLayout) rootView;

    TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
    // With only one required child the check throws directly rather than using a labeled block,
    // and the message uses the resource name of R.id.textView.
    if (textView == null) {
      throw new NullPointerException("Missing required view with ID: "
              .concat(rootView.getResources().getResourceName(R.id.textView)));
    }

    return new ItemGridBinding((ConstraintLayout) rootView, gridItem, textView);
  }
}
