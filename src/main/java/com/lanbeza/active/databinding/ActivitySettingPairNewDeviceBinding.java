/*
 * Gives typed access to the eight child views of the activity_setting_pair_new_device layout,
 * among them a RecyclerView and several hint texts. inflate creates the tree and passes its root
 * to bind. bind looks up every id in order and throws on the first absent one; only when all are
 * present does it call the private constructor. Fields are final and set once.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;

public final class ActivitySettingPairNewDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bluetoothIcon;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageView deviceImage;

  /**
   * RecyclerView found under device_list. The binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final TextView ensureHintText;

  @NonNull
  public final TextView failHintText;

  @NonNull
  public final RelativeLayout paringLayout;

  @NonNull
  public final TextView searchingText;

  /**
   * Only bind calls this, with eight references it has already checked for null.
   */
  private ActivitySettingPairNewDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bluetoothIcon, @NonNull RelativeLayout bottomLayout,
      @NonNull ImageView deviceImage, @NonNull RecyclerView deviceList,
      @NonNull TextView ensureHintText, @NonNull TextView failHintText,
      @NonNull RelativeLayout paringLayout, @NonNull TextView searchingText) {
    this.rootView = rootView;
    this.bluetoothIcon = bluetoothIcon;
    this.bottomLayout = bottomLayout;
    this.deviceImage = deviceImage;
    this.deviceList = deviceList;
    this.ensureHintText = ensureHintText;
    this.failHintText = failHintText;
    this.paringLayout = paringLayout;
    this.searchingText = searchingText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingPairNewDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingPairNewDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent only provides layout params for the root.
    View root = inflater.inflate(R.layout.activity_setting_pair_new_device, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws with the root already inside parent.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a RelativeLayout holding all eight ids.
   */
  @NonNull
  public static ActivitySettingPairNewDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // A break from any lookup skips the return and reaches the error code after the block.
    missingId: {
      // The lookup order decides the reported id. If bluetooth_icon and searching_text are both
      // absent, the message names bluetooth_icon.
      id = R.id.bluetooth_icon;
      ImageView bluetoothIcon = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothIcon == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.device_image;
      ImageView deviceImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceImage == null) {
        break missingId;
      }

      id = R.id.device_list;
      RecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.ensure_hint_text;
      TextView ensureHintText = ViewBindings.findChildViewById(rootView, id);
      if (ensureHintText == null) {
        break missingId;
      }

      id = R.id.fail_hint_text;
      TextView failHintText = ViewBindings.findChildViewById(rootView, id);
      if (failHintText == null) {
        break missingId;
      }

      id = R.id.paring_layout;
      RelativeLayout paringLayout = ViewBindings.findChildViewById(rootView, id);
      if (paringLayout == null) {
        break missingId;
      }

      id = R.id.searching_text;
      TextView searchingText = ViewBindings.findChildViewById(rootView, id);
      if (searchingText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws a ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivitySettingPairNewDeviceBinding((RelativeLayout) rootView, bluetoothIcon,
          bottomLayout, deviceImage, deviceList, ensureHintText, failHintText, paringLayout,
          searchingText);
    }
    // The resource name of the id whose lookup returned null, used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
