/*
 * Binds an item_route_turn row to typed fields for its address text, direction icon, distance text
 * and item layout. inflate inflates the layout, optionally adds it to a parent, and passes the
 * root to bind. bind resolves each child by ID and only then calls the private constructor, so a
 * holder never has a null field.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;

public final class ItemRouteTurnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final ImageView directionIcon;

  @NonNull
  public final TextView distanceText;

  /**
   * Unlike the root, this inner container is a LinearLayout, and the lookup in bind is typed to
   * match. The view carrying item_layout must therefore be a LinearLayout, or the assignment there
   * fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout itemLayout;

  private ItemRouteTurnBinding(@NonNull RelativeLayout rootView, @NonNull TextView addressText,
      @NonNull ImageView directionIcon, @NonNull TextView distanceText,
      @NonNull LinearLayout itemLayout) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.directionIcon = directionIcon;
    this.distanceText = distanceText;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRouteTurnBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes get no LayoutParams; pass the container as
    // parent when the row will be placed in one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRouteTurnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_route_turn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRouteTurnBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.direction_icon;
      ImageView directionIcon = ViewBindings.findChildViewById(rootView, id);
      if (directionIcon == null) {
        break missingId;
      }

      id = R.id.distance_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here; only the four children are checked for null, not
      // the root's type.
      return new ItemRouteTurnBinding((RelativeLayout) rootView, addressText, directionIcon,
          distanceText, itemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
