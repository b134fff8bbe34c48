/*
 * Exposes the four child views of an item_search_result row as final typed fields: the address,
 * distance and search texts and the base layout. Inflation goes through bind, which resolves the
 * children by ID one at a time and throws on the first absent one. Any instance returned therefore
 * has all four references set.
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

public final class ItemSearchResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addressText;

  /**
   * Found below the root by the base_layout ID; getRoot returns rootView, not this field.
   */
  @NonNull
  public final RelativeLayout baseLayout;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView searchText;

  private ItemSearchResultBinding(@NonNull RelativeLayout rootView, @NonNull TextView addressText,
      @NonNull RelativeLayout baseLayout, @NonNull TextView distanceText,
      @NonNull TextView searchText) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.baseLayout = baseLayout;
    this.distanceText = distanceText;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; adding to it happens below and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Example: a layout with address_text and base_layout but no distance_text breaks at the third
    // lookup, so the message names distance_text even if search_text is missing too.
    missingId: {
      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.base_layout;
      RelativeLayout baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }

      id = R.id.distance_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.search_text;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      return new ItemSearchResultBinding((RelativeLayout) rootView, addressText, baseLayout,
          distanceText, searchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
