/*
 * Wraps an inflated item_setting_device_add layout and keeps direct references to three of its
 * child views, so callers can reach them without repeated lookups. Either inflate overload builds
 * the view tree and passes it to bind. bind finds each required child by ID and then either builds
 * the instance or throws an exception that names the first ID it could not find. bind can also be
 * called on its own for a view tree that already exists.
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

public final class ItemSettingDeviceAddBinding implements ViewBinding {
  /**
   * The same object bind received. getRoot returns it unchanged, so it is the view to add to a
   * container or return from an adapter.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout baseLayout;

  @NonNull
  public final TextView newDeviceAdd;

  @NonNull
  public final ImageView phoneIcon;

  private ItemSettingDeviceAddBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout baseLayout, @NonNull TextView newDeviceAdd,
      @NonNull ImageView phoneIcon) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.newDeviceAdd = newDeviceAdd;
    this.phoneIcon = phoneIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingDeviceAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingDeviceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it, but attaching is
    // forced off here and done by hand below. When attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_setting_device_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingDeviceAddBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its ID in id.
    int id;
    missingId: {
      id = R.id.base_layout;
      RelativeLayout baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }

      id = R.id.new_device_add;
      TextView newDeviceAdd = ViewBindings.findChildViewById(rootView, id);
      if (newDeviceAdd == null) {
        break missingId;
      }

      id = R.id.phone_icon;
      ImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root that is not a RelativeLayout
      // fails here with ClassCastException rather than the missing-view message.
      return new ItemSettingDeviceAddBinding((RelativeLayout) rootView, baseLayout, newDeviceAdd,
          phoneIcon);
    }
    // Turns the int ID into its full resource name, for example "com.lanbeza.active:id/phone_icon"
    // when only that view is absent, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
