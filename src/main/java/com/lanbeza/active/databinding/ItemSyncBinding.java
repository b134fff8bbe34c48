/*
 * Binds an item_sync row, giving typed access to its check icon, item layout, sync image and sync
 * text. The two inflate overloads build the view and delegate to bind, which can also be used on a
 * view inflated elsewhere. bind requires all four IDs below the root and constructs the binding
 * only when every one resolves.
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

public final class ItemSyncBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final ImageView syncImage;

  @NonNull
  public final TextView syncText;

  private ItemSyncBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkIcon,
      @NonNull RelativeLayout itemLayout, @NonNull ImageView syncImage,
      @NonNull TextView syncText) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.itemLayout = itemLayout;
    this.syncImage = syncImage;
    this.syncText = syncText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sync, parent, false);
    // A null parent with attachToParent true throws at addView. Inflation itself always runs
    // detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSyncBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.check_icon;
      // check_icon is checked first. If it is missing, no other lookup runs, and the message names
      // check_icon even when later views are also absent.
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.item_layout;
      RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.sync_image;
      ImageView syncImage = ViewBindings.findChildViewById(rootView, id);
      if (syncImage == null) {
        break missingId;
      }

      id = R.id.sync_text;
      TextView syncText = ViewBindings.findChildViewById(rootView, id);
      if (syncText == null) {
        break missingId;
      }

      // Two ImageView arguments share a type, so this order must match the constructor's. The root
      // cast throws ClassCastException for a root that is not a RelativeLayout.
      return new ItemSyncBinding((RelativeLayout) rootView, checkIcon, itemLayout, syncImage,
          syncText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
