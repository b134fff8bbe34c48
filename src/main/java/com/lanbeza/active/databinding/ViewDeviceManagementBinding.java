/*
 * Binds the view_device_management layout: an arrowIcon ImageView, an inner RelativeLayout and a
 * TextView, all under a RelativeLayout root. Creation goes through inflate, then bind. bind either
 * returns a binding with every field set or throws before constructing anything.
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

public final class ViewDeviceManagementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final RelativeLayout baseLayout;

  @NonNull
  public final TextView uuidText;

  private ViewDeviceManagementBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull RelativeLayout baseLayout,
      @NonNull TextView uuidText) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.baseLayout = baseLayout;
    this.uuidText = uuidText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeviceManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeviceManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_device_management, parent, false);
    // addView runs after inflation rather than through the inflater, and only when asked; the
    // later bind call sees the same tree either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeviceManagementBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is arrow_icon, base_layout, uuid_text; when several are missing, the exception
    // names the earliest in this order.
    missingId: {
      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.base_layout;
      RelativeLayout baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }

      id = R.id.uuid_text;
      TextView uuidText = ViewBindings.findChildViewById(rootView, id);
      if (uuidText == null) {
        break missingId;
      }

      return new ViewDeviceManagementBinding((RelativeLayout) rootView, arrowIcon, baseLayout,
          uuidText);
    }
    // Reached only by a break, with id holding the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
