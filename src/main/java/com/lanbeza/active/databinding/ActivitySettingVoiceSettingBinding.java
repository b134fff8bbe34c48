/*
 * Binds the activity_setting_voice_setting layout, exposing four required TitleTextView rows:
 * acquire GPS in background, avoid ferry, route planning mode and voice language. bind checks them
 * in that order and exits the labeled block at the first one absent, throwing with its name.
 * Otherwise it wraps all four with the RelativeLayout root. The inflate overloads only create the
 * tree and may attach it; the checks happen in bind.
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

public final class ActivitySettingVoiceSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TitleTextView acquireGpsInBackgroundItem;

  @NonNull
  public final TitleTextView avoidFerryItem;

  @NonNull
  public final TitleTextView routePlanningModeItem;

  @NonNull
  public final TitleTextView voiceLanguageItem;

  private ActivitySettingVoiceSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull TitleTextView acquireGpsInBackgroundItem, @NonNull TitleTextView avoidFerryItem,
      @NonNull TitleTextView routePlanningModeItem, @NonNull TitleTextView voiceLanguageItem) {
    this.rootView = rootView;
    this.acquireGpsInBackgroundItem = acquireGpsInBackgroundItem;
    this.avoidFerryItem = avoidFerryItem;
    this.routePlanningModeItem = routePlanningModeItem;
    this.voiceLanguageItem = voiceLanguageItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingVoiceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingVoiceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout parameters only; addView does the attaching,
    // so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting_voice_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingVoiceSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error message.
    int id;
    missingId: {
      // If this first lookup fails, the message names acquire_gps_in_background_item even when
      // later views are also missing, because the block is left before they are checked.
      id = R.id.acquire_gps_in_background_item;
      TitleTextView acquireGpsInBackgroundItem = ViewBindings.findChildViewById(rootView, id);
      if (acquireGpsInBackgroundItem == null) {
        break missingId;
      }

      id = R.id.avoid_ferry_item;
      TitleTextView avoidFerryItem = ViewBindings.findChildViewById(rootView, id);
      if (avoidFerryItem == null) {
        break missingId;
      }

      id = R.id.route_planning_mode_item;
      TitleTextView routePlanningModeItem = ViewBindings.findChildViewById(rootView, id);
      if (routePlanningModeItem == null) {
        break missingId;
      }

      id = R.id.voice_language_item;
      TitleTextView voiceLanguageItem = ViewBindings.findChildViewById(rootView, id);
      if (voiceLanguageItem == null) {
        break missingId;
      }

      // Built only after all four lookups returned non-null views.
      return new ActivitySettingVoiceSettingBinding((RelativeLayout) rootView,
          acquireGpsInBackgroundItem, avoidFerryItem, routePlanningModeItem, voiceLanguageItem);
    }
    // Converts the numeric ID of the missing view into its resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
