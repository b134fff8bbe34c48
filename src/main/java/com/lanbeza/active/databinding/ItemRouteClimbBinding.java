/*
 * Wraps one inflated item_route_climb row as typed references to its nine child views, so callers
 * reach the altitude, distance, start, index and delete views without looking them up again. Both
 * inflate overloads inflate the layout and pass the result to bind. bind finds each child by ID
 * and builds the holder only when every one exists. The fields are final and set once in the
 * private constructor, so bind is the only way to get an instance, and a layout missing any ID
 * makes bind throw instead of returning a partly filled holder.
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

public final class ItemRouteClimbBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView altitudeIcon;

  @NonNull
  public final TextView altitudeText;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView distanceIcon;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView indexText;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final TextView startText;

  private ItemRouteClimbBinding(@NonNull RelativeLayout rootView, @NonNull ImageView altitudeIcon,
      @NonNull TextView altitudeText, @NonNull ImageView deleteIcon,
      @NonNull ImageView distanceIcon, @NonNull TextView distanceText,
      @NonNull TextView indexText, @NonNull RelativeLayout itemLayout,
      @NonNull ImageView startIcon, @NonNull TextView startText) {
    this.rootView = rootView;
    this.altitudeIcon = altitudeIcon;
    this.altitudeText = altitudeText;
    this.deleteIcon = deleteIcon;
    this.distanceIcon = distanceIcon;
    this.distanceText = distanceText;
    this.indexText = indexText;
    this.itemLayout = itemLayout;
    this.startIcon = startIcon;
    this.startText = startText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRouteClimbBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot create LayoutParams for the root, so the root's
    // layout_ attributes are not applied; use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRouteClimbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams, and attaching is
    // left to the line below; this keeps the value handed to bind the row itself rather than the
    // parent. When attachToParent is true the parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.item_route_climb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRouteClimbBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // id is set before each lookup, so after a break it still holds the view that was not found;
    // for example, if delete_icon and start_text are both absent, the break happens at delete_icon
    // and that is the ID reported.
    missingId: {
      id = R.id.altitude_icon;
      ImageView altitudeIcon = ViewBindings.findChildViewById(rootView, id);
      if (altitudeIcon == null) {
        break missingId;
      }

      id = R.id.altitude_text;
      TextView altitudeText = ViewBindings.findChildViewById(rootView, id);
      if (altitudeText == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.distance_icon;
      ImageView distanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (distanceIcon == null) {
        break missingId;
      }

      id = R.id.distance_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.index_text;
      TextView indexText = ViewBindings.findChildViewById(rootView, id);
      if (indexText == null) {
        break missingId;
      }

      id = R.id.item_layout;
      RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.start_icon;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.start_text;
      TextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws a ClassCastException; the
      // null checks above cover only the children.
      return new ItemRouteClimbBinding((RelativeLayout) rootView, altitudeIcon, altitudeText,
          deleteIcon, distanceIcon, distanceText, indexText, itemLayout, startIcon, startText);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
