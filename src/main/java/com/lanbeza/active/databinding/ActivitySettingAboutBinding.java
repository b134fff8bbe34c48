/*
 * Gives typed access to nine views of the activity_setting_about layout under a RelativeLayout
 * root: three TitleTextView items from the app's views package and six plain TextViews, one named
 * updateButton. The inflate overloads expand the layout and pass its root to bind. bind fetches
 * each view in a fixed order, stops at the first absent ID and throws naming it, and otherwise
 * passes all nine to the private constructor.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;
import com.lanbeza.active.views.view.TitleTextView;

public final class ActivitySettingAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TitleTextView appVersionItem;

  @NonNull
  public final TitleTextView deviceItem;

  @NonNull
  public final TextView lastVersion;

  @NonNull
  public final TextView recentLatlngText;

  @NonNull
  public final TextView recentLatlngTimeText;

  @NonNull
  public final TitleTextView releaseDateItem;

  @NonNull
  public final TextView reservedText;

  @NonNull
  public final TextView trademarksText;

  @NonNull
  public final TextView updateButton;

  /**
   * Private, so holders come from bind, which supplies a found view for every one of the nine
   * parameters.
   */
  private ActivitySettingAboutBinding(@NonNull RelativeLayout rootView,
      @NonNull TitleTextView appVersionItem, @NonNull TitleTextView deviceItem,
      @NonNull TextView lastVersion, @NonNull TextView recentLatlngText,
      @NonNull TextView recentLatlngTimeText, @NonNull TitleTextView releaseDateItem,
      @NonNull TextView reservedText, @NonNull TextView trademarksText,
      @NonNull TextView updateButton) {
    this.rootView = rootView;
    this.appVersionItem = appVersionItem;
    this.deviceItem = deviceItem;
    this.lastVersion = lastVersion;
    this.recentLatlngText = recentLatlngText;
    this.recentLatlngTimeText = recentLatlngTimeText;
    this.releaseDateItem = releaseDateItem;
    this.reservedText = reservedText;
    this.trademarksText = trademarksText;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params for that container while
    // the call still returns the root itself.
    View root = inflater.inflate(R.layout.activity_setting_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingAboutBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      // If the view under this ID is not a TitleTextView, the cast implied by the generic
      // assignment throws ClassCastException instead of taking the missing-view break.
      id = R.id.app_version_item;
      TitleTextView appVersionItem = ViewBindings.findChildViewById(rootView, id);
      if (appVersionItem == null) {
        break missingId;
      }

      id = R.id.device_item;
      TitleTextView deviceItem = ViewBindings.findChildViewById(rootView, id);
      if (deviceItem == null) {
        break missingId;
      }

      // Lookups run in field order. With last_version and update_button both missing, id stops at
      // R.id.last_version and the later lookups never run.
      id = R.id.last_version;
      TextView lastVersion = ViewBindings.findChildViewById(rootView, id);
      if (lastVersion == null) {
        break missingId;
      }

      id = R.id.recent_latlng_text;
      TextView recentLatlngText = ViewBindings.findChildViewById(rootView, id);
      if (recentLatlngText == null) {
        break missingId;
      }

      id = R.id.recent_latlng_time_text;
      TextView recentLatlngTimeText = ViewBindings.findChildViewById(rootView, id);
      if (recentLatlngTimeText == null) {
        break missingId;
      }

      id = R.id.release_date_item;
      TitleTextView releaseDateItem = ViewBindings.findChildViewById(rootView, id);
      if (releaseDateItem == null) {
        break missingId;
      }

      id = R.id.reserved_text;
      TextView reservedText = ViewBindings.findChildViewById(rootView, id);
      if (reservedText == null) {
        break missingId;
      }

      id = R.id.trademarks_text;
      TextView trademarksText = ViewBindings.findChildViewById(rootView, id);
      if (trademarksText == null) {
        break missingId;
      }

      id = R.id.update_button;
      TextView updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two TextViews would still
      // compile but bind them to the wrong fields.
      return new ActivitySettingAboutBinding((RelativeLayout) rootView, appVersionItem, deviceItem,
          lastVersion, recentLatlngText, recentLatlngTimeText, releaseDateItem, reservedText,
          trademarksText, updateButton);
    }
    // getResourceName turns the stored id into package:type/entry form, for example a name ending
    // in ":id/trademarks_text" when that lookup fails first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
