/*
 * Turns the item_setting_notification layout into an object whose public final fields point at its
 * app icon, inner layout, toggle button and title. Both inflate overloads end in bind, which can
 * also take a view inflated elsewhere. bind finds every child by ID before the private constructor
 * runs, so each instance holds five non-null references.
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
import com.lanbeza.active.views.view.ToggleButton;

public final class ItemSettingNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final RelativeLayout baseLayout;

  @NonNull
  public final ToggleButton enableToggleButton;

  @NonNull
  public final TextView titleText;

  private ItemSettingNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView appIcon, @NonNull RelativeLayout baseLayout,
      @NonNull ToggleButton enableToggleButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.baseLayout = baseLayout;
    this.enableToggleButton = enableToggleButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached, with no parent to build layout params from the root's layout_
    // attributes, so the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always done by hand below, so attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_setting_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingNotificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.app_icon;
      // Lookups run in this fixed order and stop at the first miss. If only title_text is absent,
      // the three before it succeed, id stays R.id.title_text, and the exception names it in
      // package:type/entry form.
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.base_layout;
      RelativeLayout baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }

      id = R.id.enable_toggle_button;
      ToggleButton enableToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (enableToggleButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Even with every child found, a root that is not a RelativeLayout fails here with
      // ClassCastException.
      return new ItemSettingNotificationBinding((RelativeLayout) rootView, appIcon, baseLayout,
          enableToggleButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
