/*
 * Gives typed access to the twelve TitleTextView children of the activity_setting_general_setting
 * layout. inflate builds the tree and hands its root to bind. bind looks up each id, throws naming
 * the first absent one, and otherwise calls the private constructor. Every field is final and set
 * once from those lookups.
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

public final class ActivitySettingGeneralSettingBinding implements ViewBinding {
  /**
   * Root of the bound tree, which bind casts to RelativeLayout; only getRoot reads it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field below, a TitleTextView found under the root. If a view with this id
   * has another class, bind fails with a ClassCastException.
   */
  @NonNull
  public final TitleTextView autoLapItem;

  @NonNull
  public final TitleTextView autoPowerOffItem;

  @NonNull
  public final TitleTextView backlightOffItem;

  @NonNull
  public final TitleTextView calibrateTimeItem;

  @NonNull
  public final TitleTextView deviceLanguageItem;

  @NonNull
  public final TitleTextView keyToneItem;

  @NonNull
  public final TitleTextView lapByInfoItem;

  @NonNull
  public final TitleTextView lapByItem;

  @NonNull
  public final TitleTextView odoItem;

  @NonNull
  public final TitleTextView soundItem;

  @NonNull
  public final TitleTextView timeUnitItem;

  @NonNull
  public final TitleTextView whenIdleAfterItem;

  /**
   * Only bind calls this, after checking all twelve views for null. The constructor stores the
   * references without checks.
   */
  private ActivitySettingGeneralSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull TitleTextView autoLapItem, @NonNull TitleTextView autoPowerOffItem,
      @NonNull TitleTextView backlightOffItem, @NonNull TitleTextView calibrateTimeItem,
      @NonNull TitleTextView deviceLanguageItem, @NonNull TitleTextView keyToneItem,
      @NonNull TitleTextView lapByInfoItem, @NonNull TitleTextView lapByItem,
      @NonNull TitleTextView odoItem, @NonNull TitleTextView soundItem,
      @NonNull TitleTextView timeUnitItem, @NonNull TitleTextView whenIdleAfterItem) {
    this.rootView = rootView;
    this.autoLapItem = autoLapItem;
    this.autoPowerOffItem = autoPowerOffItem;
    this.backlightOffItem = backlightOffItem;
    this.calibrateTimeItem = calibrateTimeItem;
    this.deviceLanguageItem = deviceLanguageItem;
    this.keyToneItem = keyToneItem;
    this.lapByInfoItem = lapByInfoItem;
    this.lapByItem = lapByItem;
    this.odoItem = odoItem;
    this.soundItem = soundItem;
    this.timeUnitItem = timeUnitItem;
    this.whenIdleAfterItem = whenIdleAfterItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static ActivitySettingGeneralSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingGeneralSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root is the layout's own top view; parent only provides
    // layout params for it.
    View root = inflater.inflate(R.layout.activity_setting_general_setting, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind still checks the children after the root was added. A missing id therefore throws with
    // the root already inside parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a RelativeLayout holding all twelve ids. A tree from
   * another layout fails at the first id it lacks.
   */
  @NonNull
  public static ActivitySettingGeneralSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // A break from here skips the return and lands on the code that turns id into a message.
    missingId: {
      // The order of lookups decides which id is reported. If auto_lap_item and sound_item are
      // both absent, only auto_lap_item appears in the message.
      id = R.id.auto_lap_item;
      TitleTextView autoLapItem = ViewBindings.findChildViewById(rootView, id);
      if (autoLapItem == null) {
        break missingId;
      }

      id = R.id.auto_power_off_item;
      TitleTextView autoPowerOffItem = ViewBindings.findChildViewById(rootView, id);
      if (autoPowerOffItem == null) {
        break missingId;
      }

      id = R.id.backlight_off_item;
      TitleTextView backlightOffItem = ViewBindings.findChildViewById(rootView, id);
      if (backlightOffItem == null) {
        break missingId;
      }

      id = R.id.calibrate_time_item;
      TitleTextView calibrateTimeItem = ViewBindings.findChildViewById(rootView, id);
      if (calibrateTimeItem == null) {
        break missingId;
      }

      id = R.id.device_language_item;
      TitleTextView deviceLanguageItem = ViewBindings.findChildViewById(rootView, id);
      if (deviceLanguageItem == null) {
        break missingId;
      }

      id = R.id.key_tone_item;
      TitleTextView keyToneItem = ViewBindings.findChildViewById(rootView, id);
      if (keyToneItem == null) {
        break missingId;
      }

      id = R.id.lap_by_info_item;
      TitleTextView lapByInfoItem = ViewBindings.findChildViewById(rootView, id);
      if (lapByInfoItem == null) {
        break missingId;
      }

      id = R.id.lap_by_item;
      TitleTextView lapByItem = ViewBindings.findChildViewById(rootView, id);
      if (lapByItem == null) {
        break missingId;
      }

      id = R.id.odo_item;
      TitleTextView odoItem = ViewBindings.findChildViewById(rootView, id);
      if (odoItem == null) {
        break missingId;
      }

      id = R.id.sound_item;
      TitleTextView soundItem = ViewBindings.findChildViewById(rootView, id);
      if (soundItem == null) {
        break missingId;
      }

      id = R.id.time_unit_item;
      TitleTextView timeUnitItem = ViewBindings.findChildViewById(rootView, id);
      if (timeUnitItem == null) {
        break missingId;
      }

      id = R.id.when_idle_after_item;
      TitleTextView whenIdleAfterItem = ViewBindings.findChildViewById(rootView, id);
      if (whenIdleAfterItem == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The cast fails with a
      // ClassCastException if the root is not a RelativeLayout.
      return new ActivitySettingGeneralSettingBinding((RelativeLayout) rootView, autoLapItem,
          autoPowerOffItem, backlightOffItem, calibrateTimeItem, deviceLanguageItem, keyToneItem,
          lapByInfoItem, lapByItem, odoItem, soundItem, timeUnitItem, whenIdleAfterItem);
    }
    // id still holds the value from the lookup that broke out, so its resource name identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
