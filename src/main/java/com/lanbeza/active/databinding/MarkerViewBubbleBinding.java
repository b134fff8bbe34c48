/*
 * Wraps the marker_view_bubble layout: a RelativeLayout root holding two ImageViews and a
 * TextView. bind checks head_circle, head_image and head_text in that order and stops at the first
 * one absent. Only after all three are found does it build the holder. inflate only produces the
 * tree and delegates to bind.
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

public final class MarkerViewBubbleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView headCircle;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView headText;

  /**
   * leftLayout is not looked up as a child. bind assigns the root itself to it, so this field and
   * getRoot() return the same object.
   */
  @NonNull
  public final RelativeLayout leftLayout;

  private MarkerViewBubbleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView headCircle, @NonNull ImageView headImage, @NonNull TextView headText,
      @NonNull RelativeLayout leftLayout) {
    this.rootView = rootView;
    this.headCircle = headCircle;
    this.headImage = headImage;
    this.headText = headText;
    this.leftLayout = leftLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerViewBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerViewBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The explicit addView below does that, and it requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.marker_view_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerViewBubbleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      id = R.id.head_circle;
      ImageView headCircle = ViewBindings.findChildViewById(rootView, id);
      if (headCircle == null) {
        break missingId;
      }

      id = R.id.head_image;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.head_text;
      TextView headText = ViewBindings.findChildViewById(rootView, id);
      if (headText == null) {
        break missingId;
      }

      // The root is reused here instead of being searched for. If the layout's root type changes,
      // both this cast and the one below raise ClassCastException.
      RelativeLayout leftLayout = (RelativeLayout) rootView;

      return new MarkerViewBubbleBinding((RelativeLayout) rootView, headCircle, headImage, headText,
          leftLayout);
    }
    // getResourceName turns the numeric ID left in id into a readable name for the exception text.
    // For example, the name ends in id/head_text when only the third lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
