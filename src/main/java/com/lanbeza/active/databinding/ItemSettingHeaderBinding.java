/*
 * Binds the item_setting_header layout to fifteen required child views plus its root, all held in
 * public final fields for direct access. Both inflate overloads create the tree and hand it to
 * bind. bind resolves each ID in a fixed order and, once all are found, passes them positionally
 * to the private constructor. The first absent ID stops the work with a NullPointerException
 * carrying that ID's resource name.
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

public final class ItemSettingHeaderBinding implements ViewBinding {
  /**
   * The view handed to bind, returned unchanged by getRoot. The layout's top element must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout baseLayout;

  @NonNull
  public final ImageView batteryIcon;

  /**
   * The only LinearLayout here. The element with bluetooth_layout must be a LinearLayout or a
   * subclass of it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout bluetoothLayout;

  @NonNull
  public final TextView bluetoothText;

  /**
   * Both deviceLayout and noDeviceLayout are required, so the layout must always contain both
   * elements for bind to succeed.
   */
  @NonNull
  public final RelativeLayout deviceLayout;

  @NonNull
  public final TextView deviceNameText;

  @NonNull
  public final TextView firmwareText;

  @NonNull
  public final TextView firmwareTitle;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final ImageView mobileImage;

  @NonNull
  public final ImageView newIcon;

  @NonNull
  public final RelativeLayout noDeviceLayout;

  @NonNull
  public final TextView noDeviceText;

  @NonNull
  public final TextView uuidText;

  @NonNull
  public final TextView uuidTitle;

  /**
   * Arguments are positional, and several share a type: seven TextViews, four ImageViews and three
   * RelativeLayouts besides the root. Swapping two of the same type still compiles but wires the
   * wrong views, so the call in bind must keep this exact order.
   */
  private ItemSettingHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout baseLayout, @NonNull ImageView batteryIcon,
      @NonNull LinearLayout bluetoothLayout, @NonNull TextView bluetoothText,
      @NonNull RelativeLayout deviceLayout, @NonNull TextView deviceNameText,
      @NonNull TextView firmwareText, @NonNull TextView firmwareTitle,
      @NonNull ImageView loadingImage, @NonNull ImageView mobileImage, @NonNull ImageView newIcon,
      @NonNull RelativeLayout noDeviceLayout, @NonNull TextView noDeviceText,
      @NonNull TextView uuidText, @NonNull TextView uuidTitle) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.batteryIcon = batteryIcon;
    this.bluetoothLayout = bluetoothLayout;
    this.bluetoothText = bluetoothText;
    this.deviceLayout = deviceLayout;
    this.deviceNameText = deviceNameText;
    this.firmwareText = firmwareText;
    this.firmwareTitle = firmwareTitle;
    this.loadingImage = loadingImage;
    this.mobileImage = mobileImage;
    this.newIcon = newIcon;
    this.noDeviceLayout = noDeviceLayout;
    this.noDeviceText = noDeviceText;
    this.uuidText = uuidText;
    this.uuidTitle = uuidTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater and done below only on request. Parent still supplies
    // layout params, and a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_setting_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingHeaderBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its ID in id.
    int id;
    // Fifteen lookups run in this order from base_layout to uuid_title. For example, a layout
    // missing both firmware_title and uuid_text reports only firmware_title, because the block is
    // left at the first failure.
    missingId: {
      id = R.id.base_layout;
      // findChildViewById searches the root's descendants, so base_layout must be an inner element
      // rather than the root itself.
      RelativeLayout baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }

      id = R.id.battery_icon;
      ImageView batteryIcon = ViewBindings.findChildViewById(rootView, id);
      if (batteryIcon == null) {
        break missingId;
      }

      id = R.id.bluetooth_layout;
      // The lookup returns whatever view has the ID. A type mismatch surfaces here as
      // ClassCastException, not through the null check.
      LinearLayout bluetoothLayout = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothLayout == null) {
        break missingId;
      }

      id = R.id.bluetooth_text;
      TextView bluetoothText = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothText == null) {
        break missingId;
      }

      id = R.id.device_layout;
      RelativeLayout deviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceLayout == null) {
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

      id = R.id.firmware_title;
      TextView firmwareTitle = ViewBindings.findChildViewById(rootView, id);
      if (firmwareTitle == null) {
        break missingId;
      }

      id = R.id.loading_image;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.mobile_image;
      ImageView mobileImage = ViewBindings.findChildViewById(rootView, id);
      if (mobileImage == null) {
        break missingId;
      }

      id = R.id.new_icon;
      ImageView newIcon = ViewBindings.findChildViewById(rootView, id);
      if (newIcon == null) {
        break missingId;
      }

      id = R.id.no_device_layout;
      RelativeLayout noDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDeviceLayout == null) {
        break missingId;
      }

      id = R.id.no_device_text;
      TextView noDeviceText = ViewBindings.findChildViewById(rootView, id);
      if (noDeviceText == null) {
        break missingId;
      }

      id = R.id.uuid_text;
      TextView uuidText = ViewBindings.findChildViewById(rootView, id);
      if (uuidText == null) {
        break missingId;
      }

      id = R.id.uuid_title;
      TextView uuidTitle = ViewBindings.findChildViewById(rootView, id);
      if (uuidTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen views were found. The root cast is the last check that can
      // fail.
      return new ItemSettingHeaderBinding((RelativeLayout) rootView, baseLayout, batteryIcon,
          bluetoothLayout, bluetoothText, deviceLayout, deviceNameText, firmwareText,
          firmwareTitle, loadingImage, mobileImage, newIcon, noDeviceLayout, noDeviceText, uuidText,
          uuidTitle);
    }
    // Produces the package:type/entry name, for example "com.lanbeza.active:id/uuid_title", for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
