/*
 * Binds an inflated item_setting_device layout to five required child views, held in public final
 * fields, plus the root. The inflate overloads create the view tree and delegate to bind. bind
 * looks up each child by ID in a fixed order and builds the instance only when all five are
 * present. Otherwise it throws NullPointerException naming the first missing ID.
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

public final class ItemSettingDeviceBinding implements ViewBinding {
  /**
   * Returned as-is by getRoot. bind casts the view it was given to RelativeLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout baseLayout;

  @NonNull
  public final TextView deviceNameText;

  @NonNull
  public final TextView firmwareText;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final ImageView selectIcon;

  private ItemSettingDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout baseLayout, @NonNull TextView deviceNameText,
      @NonNull TextView firmwareText, @NonNull ImageView phoneIcon, @NonNull ImageView selectIcon) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.deviceNameText = deviceNameText;
    this.firmwareText = firmwareText;
    this.phoneIcon = phoneIcon;
    this.selectIcon = selectIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to base layout params on, so the root's own
    // layout_* attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching, then calling addView only when asked, lets a
    // caller such as a list adapter get correctly sized params while leaving attachment to the
    // container. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_setting_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingDeviceBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its ID in id.
    int id;
    // The checks run base_layout, device_name_text, firmware_text, phone_icon, select_icon. If
    // both firmware_text and select_icon are absent, the message names firmware_text only.
    missingId: {
      id = R.id.base_layout;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, so
      // base_layout must be an inner element of the layout.
      RelativeLayout baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }

      id = R.id.device_name_text;
      TextView deviceNameText = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameText == null) {
        break missingId;
      }

      id = R.id.firmware_text;
      TextView firmwareText = ViewBindings.findChildViewById(rootView, id);
      if (firmwareText == null) {
        break missingId;
      }

      id = R.id.phone_icon;
      ImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.select_icon;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root cast throws ClassCastException if
      // the top element is not a RelativeLayout.
      return new ItemSettingDeviceBinding((RelativeLayout) rootView, baseLayout, deviceNameText,
          firmwareText, phoneIcon, selectIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
