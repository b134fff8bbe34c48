/*
 * Gives typed access to nine TitleTextView items of the activity_setting_auto_calibration layout,
 * three for each of the positions numbered 1 to 3, under a RelativeLayout root. The inflate
 * overloads expand the layout and delegate to bind. bind fetches the nine items in a fixed order
 * and either builds the holder from all of them or throws naming the first absent ID.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;
import com.lanbeza.active.views.view.TitleTextView;

public final class ActivitySettingAutoCalibrationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TitleTextView position1AltitudeItem;

  @NonNull
  public final TitleTextView position1AtItem;

  @NonNull
  public final TitleTextView position1Item;

  @NonNull
  public final TitleTextView position2AltitudeItem;

  @NonNull
  public final TitleTextView position2AtItem;

  @NonNull
  public final TitleTextView position2Item;

  @NonNull
  public final TitleTextView position3AltitudeItem;

  @NonNull
  public final TitleTextView position3AtItem;

  @NonNull
  public final TitleTextView position3Item;

  /**
   * Private; bind supplies the nine found items in the same order as the fields, which is how
   * instances get made.
   */
  private ActivitySettingAutoCalibrationBinding(@NonNull RelativeLayout rootView,
      @NonNull TitleTextView position1AltitudeItem, @NonNull TitleTextView position1AtItem,
      @NonNull TitleTextView position1Item, @NonNull TitleTextView position2AltitudeItem,
      @NonNull TitleTextView position2AtItem, @NonNull TitleTextView position2Item,
      @NonNull TitleTextView position3AltitudeItem, @NonNull TitleTextView position3AtItem,
      @NonNull TitleTextView position3Item) {
    this.rootView = rootView;
    this.position1AltitudeItem = position1AltitudeItem;
    this.position1AtItem = position1AtItem;
    this.position1Item = position1Item;
    this.position2AltitudeItem = position2AltitudeItem;
    this.position2AtItem = position2AtItem;
    this.position2Item = position2Item;
    this.position3AltitudeItem = position3AltitudeItem;
    this.position3AtItem = position3AtItem;
    this.position3Item = position3Item;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingAutoCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, returning a root without a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingAutoCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent
    // while still returning the root; addView below attaches it when asked.
    View root = inflater.inflate(R.layout.activity_setting_auto_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingAutoCalibrationBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      // Lookups go by position, then altitude, at and item within each position, not by kind. With
      // position_2_item and position_3_at_item both missing, id stops at R.id.position_2_item.
      id = R.id.position_1_altitude_item;
      // Every item must be a TitleTextView; a view of another class under one of these IDs fails
      // the cast implied by the assignment with ClassCastException.
      TitleTextView position1AltitudeItem = ViewBindings.findChildViewById(rootView, id);
      if (position1AltitudeItem == null) {
        break missingId;
      }

      id = R.id.position_1_at_item;
      TitleTextView position1AtItem = ViewBindings.findChildViewById(rootView, id);
      if (position1AtItem == null) {
        break missingId;
      }

      id = R.id.position_1_item;
      TitleTextView position1Item = ViewBindings.findChildViewById(rootView, id);
      if (position1Item == null) {
        break missingId;
      }

      id = R.id.position_2_altitude_item;
      TitleTextView position2AltitudeItem = ViewBindings.findChildViewById(rootView, id);
      if (position2AltitudeItem == null) {
        break missingId;
      }

      id = R.id.position_2_at_item;
      TitleTextView position2AtItem = ViewBindings.findChildViewById(rootView, id);
      if (position2AtItem == null) {
        break missingId;
      }

      id = R.id.position_2_item;
      TitleTextView position2Item = ViewBindings.findChildViewById(rootView, id);
      if (position2Item == null) {
        break missingId;
      }

      id = R.id.position_3_altitude_item;
      TitleTextView position3AltitudeItem = ViewBindings.findChildViewById(rootView, id);
      if (position3AltitudeItem == null) {
        break missingId;
      }

      id = R.id.position_3_at_item;
      TitleTextView position3AtItem = ViewBindings.findChildViewById(rootView, id);
      if (position3AtItem == null) {
        break missingId;
      }

      id = R.id.position_3_item;
      TitleTextView position3Item = ViewBindings.findChildViewById(rootView, id);
      if (position3Item == null) {
        break missingId;
      }

      // All nine arguments share one type, so a misordered argument here would still compile; the
      // order must match the constructor's parameters.
      return new ActivitySettingAutoCalibrationBinding((RelativeLayout) rootView,
          position1AltitudeItem, position1AtItem, position1Item, position2AltitudeItem,
          position2AtItem, position2Item, position3AltitudeItem, position3AtItem, position3Item);
    }
    // getResourceName gives package:type/entry, so a first miss at position_1_at_item yields a
    // message ending in ":id/position_1_at_item".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
