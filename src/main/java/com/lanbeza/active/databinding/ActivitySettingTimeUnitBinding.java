/*
 * Binds the activity_setting_time_unit layout, exposing five required TitleTextView rows beside
 * the RelativeLayout root: date format, daylight saving, temperature, time format and unit. bind
 * resolves them one by one and leaves the block at the first absent view, so only that ID is
 * reported. It builds the holder only once all five are present. Both inflate overloads produce
 * the tree and delegate to bind.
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

public final class ActivitySettingTimeUnitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TitleTextView dateFormatItem;

  @NonNull
  public final TitleTextView daylightSavingItem;

  @NonNull
  public final TitleTextView temperatureItem;

  @NonNull
  public final TitleTextView timeFormatItem;

  @NonNull
  public final TitleTextView unitItem;

  private ActivitySettingTimeUnitBinding(@NonNull RelativeLayout rootView,
      @NonNull TitleTextView dateFormatItem, @NonNull TitleTextView daylightSavingItem,
      @NonNull TitleTextView temperatureItem, @NonNull TitleTextView timeFormatItem,
      @NonNull TitleTextView unitItem) {
    this.rootView = rootView;
    this.dateFormatItem = dateFormatItem;
    this.daylightSavingItem = daylightSavingItem;
    this.temperatureItem = temperatureItem;
    this.timeFormatItem = timeFormatItem;
    this.unitItem = unitItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingTimeUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without a parent container, so layout attributes that depend on
    // a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingTimeUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_time_unit, parent, false);
    // A true flag with a null parent throws here, since the flag is honoured by calling addView
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingTimeUnitBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error message.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it names the view that was not
      // found; for example, temperature_item when the first two resolved but it did not.
      id = R.id.date_format_item;
      TitleTextView dateFormatItem = ViewBindings.findChildViewById(rootView, id);
      if (dateFormatItem == null) {
        break missingId;
      }

      id = R.id.daylight_saving_item;
      TitleTextView daylightSavingItem = ViewBindings.findChildViewById(rootView, id);
      if (daylightSavingItem == null) {
        break missingId;
      }

      id = R.id.temperature_item;
      TitleTextView temperatureItem = ViewBindings.findChildViewById(rootView, id);
      if (temperatureItem == null) {
        break missingId;
      }

      id = R.id.time_format_item;
      TitleTextView timeFormatItem = ViewBindings.findChildViewById(rootView, id);
      if (timeFormatItem == null) {
        break missingId;
      }

      id = R.id.unit_item;
      TitleTextView unitItem = ViewBindings.findChildViewById(rootView, id);
      if (unitItem == null) {
        break missingId;
      }

      // Reached only with all five views resolved; the root cast fails if the layout's top element
      // is not a RelativeLayout.
      return new ActivitySettingTimeUnitBinding((RelativeLayout) rootView, dateFormatItem,
          daylightSavingItem, temperatureItem, timeFormatItem, unitItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
