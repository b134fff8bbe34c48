/*
 * Gives typed access to the activity_setting_altitude_calibration layout: a RelativeLayout root
 * with a TitleTextView item, TextViews, an EditText, two ImageViews and an inner RelativeLayout.
 * inflate expands it and hands the root to bind, which fetches the eight children under the root
 * in a fixed order. bind then builds the holder, or throws naming the first ID it could not find.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;
import com.lanbeza.active.views.view.TitleTextView;

public final class ActivitySettingAltitudeCalibrationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TitleTextView autoCalibrationItem;

  @NonNull
  public final TextView calibrateButton;

  @NonNull
  public final ImageView downIcon;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final RelativeLayout meterLayout;

  @NonNull
  public final EditText meterText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final ImageView upIcon;

  /**
   * Private; bind is the way holders are made, passing a found view for each of the eight
   * parameters.
   */
  private ActivitySettingAltitudeCalibrationBinding(@NonNull RelativeLayout rootView,
      @NonNull TitleTextView autoCalibrationItem, @NonNull TextView calibrateButton,
      @NonNull ImageView downIcon, @NonNull TextView hintText,
      @NonNull RelativeLayout meterLayout, @NonNull EditText meterText,
      @NonNull TextView unitText, @NonNull ImageView upIcon) {
    this.rootView = rootView;
    this.autoCalibrationItem = autoCalibrationItem;
    this.calibrateButton = calibrateButton;
    this.downIcon = downIcon;
    this.hintText = hintText;
    this.meterLayout = meterLayout;
    this.meterText = meterText;
    this.unitText = unitText;
    this.upIcon = upIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingAltitudeCalibrationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without a container's layout params and returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingAltitudeCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, not parent; addView below
    // attaches it when requested.
    View root = inflater.inflate(R.layout.activity_setting_altitude_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingAltitudeCalibrationBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      // Order is auto_calibration_item, calibrate_button, down_icon, hint_text, meter_layout,
      // meter_text, unit_text, up_icon. If down_icon and up_icon are both absent, the break leaves
      // id at R.id.down_icon.
      id = R.id.auto_calibration_item;
      TitleTextView autoCalibrationItem = ViewBindings.findChildViewById(rootView, id);
      if (autoCalibrationItem == null) {
        break missingId;
      }

      id = R.id.calibrate_button;
      TextView calibrateButton = ViewBindings.findChildViewById(rootView, id);
      if (calibrateButton == null) {
        break missingId;
      }

      id = R.id.down_icon;
      ImageView downIcon = ViewBindings.findChildViewById(rootView, id);
      if (downIcon == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.meter_layout;
      RelativeLayout meterLayout = ViewBindings.findChildViewById(rootView, id);
      if (meterLayout == null) {
        break missingId;
      }

      id = R.id.meter_text;
      // meter_text must resolve to an EditText; a plain TextView there fails the cast implied by
      // this assignment with ClassCastException.
      EditText meterText = ViewBindings.findChildViewById(rootView, id);
      if (meterText == null) {
        break missingId;
      }

      id = R.id.unit_text;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.up_icon;
      ImageView upIcon = ViewBindings.findChildViewById(rootView, id);
      if (upIcon == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout requires that root class; meterLayout is a separate
      // RelativeLayout found beneath it.
      return new ActivitySettingAltitudeCalibrationBinding((RelativeLayout) rootView,
          autoCalibrationItem, calibrateButton, downIcon, hintText, meterLayout, meterText,
          unitText, upIcon);
    }
    // The thrown message ends in the missing entry, for example ":id/unit_text" when unit_text is
    // the first one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
