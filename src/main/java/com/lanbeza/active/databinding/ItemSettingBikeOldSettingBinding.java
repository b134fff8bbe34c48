/*
 * Holds the six TitleTextView children of an item_setting_bike_old_setting layout, whose root is a
 * LinearLayout: the name, peripherals, speed priority, summary, weight and wheel diameter entries.
 * inflate creates the tree, and bind resolves each entry by ID in a fixed order. bind returns a
 * holder only when all six exist and otherwise throws with the first missing ID. The fields are
 * final and set only through the private constructor, so each reference stays the one found at
 * bind time.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;
import com.lanbeza.active.views.view.TitleTextView;

public final class ItemSettingBikeOldSettingBinding implements ViewBinding {
  /**
   * Declared as LinearLayout, so getRoot returns that type and bind casts the passed view to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleTextView nameItem;

  @NonNull
  public final TitleTextView peripheralsItem;

  @NonNull
  public final TitleTextView speedPriorityItem;

  @NonNull
  public final TitleTextView summaryItem;

  @NonNull
  public final TitleTextView weightItem;

  @NonNull
  public final TitleTextView wheelDiameterItem;

  private ItemSettingBikeOldSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TitleTextView nameItem, @NonNull TitleTextView peripheralsItem,
      @NonNull TitleTextView speedPriorityItem, @NonNull TitleTextView summaryItem,
      @NonNull TitleTextView weightItem, @NonNull TitleTextView wheelDiameterItem) {
    this.rootView = rootView;
    this.nameItem = nameItem;
    this.peripheralsItem = peripheralsItem;
    this.speedPriorityItem = speedPriorityItem;
    this.summaryItem = summaryItem;
    this.weightItem = weightItem;
    this.wheelDiameterItem = wheelDiameterItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingBikeOldSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingBikeOldSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the row itself; attaching afterwards requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_setting_bike_old_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingBikeOldSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each of the six lookups is typed as TitleTextView, so a view with a matching ID but a
    // different class fails at the assignment with a ClassCastException instead of reaching the
    // null check.
    missingId: {
      id = R.id.name_item;
      TitleTextView nameItem = ViewBindings.findChildViewById(rootView, id);
      if (nameItem == null) {
        break missingId;
      }

      id = R.id.peripherals_item;
      TitleTextView peripheralsItem = ViewBindings.findChildViewById(rootView, id);
      if (peripheralsItem == null) {
        break missingId;
      }

      id = R.id.speed_priority_item;
      TitleTextView speedPriorityItem = ViewBindings.findChildViewById(rootView, id);
      if (speedPriorityItem == null) {
        break missingId;
      }

      id = R.id.summary_item;
      TitleTextView summaryItem = ViewBindings.findChildViewById(rootView, id);
      if (summaryItem == null) {
        break missingId;
      }

      id = R.id.weight_item;
      TitleTextView weightItem = ViewBindings.findChildViewById(rootView, id);
      if (weightItem == null) {
        break missingId;
      }

      id = R.id.wheel_diameter_item;
      TitleTextView wheelDiameterItem = ViewBindings.findChildViewById(rootView, id);
      if (wheelDiameterItem == null) {
        break missingId;
      }

      // Reached only after all six references are non-null; the cast still needs the inflated root
      // to be a LinearLayout.
      return new ItemSettingBikeOldSettingBinding((LinearLayout) rootView, nameItem,
          peripheralsItem, speedPriorityItem, summaryItem, weightItem, wheelDiameterItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
