/*
 * Binds the item_workout_edit_interval_type layout, the largest here, with sixteen required
 * children under a RelativeLayout root. They form five groups for warm up, interval, work,
 * recovery and cool down, each with an item RelativeLayout, a LinearLayout and a title TextView,
 * plus one lone title. inflate builds the tree, and bind checks every id in a fixed order and
 * throws on the first missing one. Callers therefore get either all sixteen views or an exception.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;

public final class ItemWorkoutEditIntervalTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The class keeps no link between a group's item, layout and title; each is found on its own by
   * id.
   */
  @NonNull
  public final RelativeLayout coolDownItem;

  @NonNull
  public final LinearLayout coolDownLayout;

  @NonNull
  public final TextView coolDownTitle;

  @NonNull
  public final RelativeLayout intervalItem;

  @NonNull
  public final LinearLayout intervalLayout;

  @NonNull
  public final TextView intervalTitle;

  @NonNull
  public final RelativeLayout recoveryItem;

  @NonNull
  public final LinearLayout recoveryLayout;

  @NonNull
  public final TextView recoveryTitle;

  /**
   * title is the one field outside the five groups. Its R.id.title constant is also looked up by
   * the workout action, description and header bindings.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout warmUpItem;

  @NonNull
  public final LinearLayout warmUpLayout;

  @NonNull
  public final TextView warmUpTitle;

  @NonNull
  public final RelativeLayout workItem;

  @NonNull
  public final LinearLayout workLayout;

  @NonNull
  public final TextView workTitle;

  /**
   * Parameters are ordered alphabetically by field name, which puts title between the recovery and
   * warm up groups rather than first.
   */
  private ItemWorkoutEditIntervalTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout coolDownItem, @NonNull LinearLayout coolDownLayout,
      @NonNull TextView coolDownTitle, @NonNull RelativeLayout intervalItem,
      @NonNull LinearLayout intervalLayout, @NonNull TextView intervalTitle,
      @NonNull RelativeLayout recoveryItem, @NonNull LinearLayout recoveryLayout,
      @NonNull TextView recoveryTitle, @NonNull TextView title,
      @NonNull RelativeLayout warmUpItem, @NonNull LinearLayout warmUpLayout,
      @NonNull TextView warmUpTitle, @NonNull RelativeLayout workItem,
      @NonNull LinearLayout workLayout, @NonNull TextView workTitle) {
    this.rootView = rootView;
    this.coolDownItem = coolDownItem;
    this.coolDownLayout = coolDownLayout;
    this.coolDownTitle = coolDownTitle;
    this.intervalItem = intervalItem;
    this.intervalLayout = intervalLayout;
    this.intervalTitle = intervalTitle;
    this.recoveryItem = recoveryItem;
    this.recoveryLayout = recoveryLayout;
    this.recoveryTitle = recoveryTitle;
    this.title = title;
    this.warmUpItem = warmUpItem;
    this.warmUpLayout = warmUpLayout;
    this.warmUpTitle = warmUpTitle;
    this.workItem = workItem;
    this.workLayout = workLayout;
    this.workTitle = workTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkoutEditIntervalTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkoutEditIntervalTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. attachToParent true adds the root to
    // it after inflation, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_workout_edit_interval_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkoutEditIntervalTypeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // The sixteen checks run alphabetically by id, so the order is cool down, interval, recovery,
    // the lone title, warm up, then work. A tree missing both warm_up_title and cool_down_item
    // reports cool_down_item.
    missingId: {
      id = R.id.cool_down_item;
      // findChildViewById returns null when rootView is not a ViewGroup, so a leaf view passed as
      // the root fails here, on cool_down_item, the first id checked.
      RelativeLayout coolDownItem = ViewBindings.findChildViewById(rootView, id);
      if (coolDownItem == null) {
        break missingId;
      }

      id = R.id.cool_down_layout;
      LinearLayout coolDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (coolDownLayout == null) {
        break missingId;
      }

      id = R.id.cool_down_title;
      TextView coolDownTitle = ViewBindings.findChildViewById(rootView, id);
      if (coolDownTitle == null) {
        break missingId;
      }

      id = R.id.interval_item;
      RelativeLayout intervalItem = ViewBindings.findChildViewById(rootView, id);
      if (intervalItem == null) {
        break missingId;
      }

      id = R.id.interval_layout;
      LinearLayout intervalLayout = ViewBindings.findChildViewById(rootView, id);
      if (intervalLayout == null) {
        break missingId;
      }

      id = R.id.interval_title;
      TextView intervalTitle = ViewBindings.findChildViewById(rootView, id);
      if (intervalTitle == null) {
        break missingId;
      }

      id = R.id.recovery_item;
      RelativeLayout recoveryItem = ViewBindings.findChildViewById(rootView, id);
      if (recoveryItem == null) {
        break missingId;
      }

      id = R.id.recovery_layout;
      LinearLayout recoveryLayout = ViewBindings.findChildViewById(rootView, id);
      if (recoveryLayout == null) {
        break missingId;
      }

      id = R.id.recovery_title;
      TextView recoveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (recoveryTitle == null) {
        break missingId;
      }

      // The search goes child by child and returns the first view with the id title it meets,
      // wherever under the root that view sits.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.warm_up_item;
      RelativeLayout warmUpItem = ViewBindings.findChildViewById(rootView, id);
      if (warmUpItem == null) {
        break missingId;
      }

      id = R.id.warm_up_layout;
      LinearLayout warmUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (warmUpLayout == null) {
        break missingId;
      }

      id = R.id.warm_up_title;
      TextView warmUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (warmUpTitle == null) {
        break missingId;
      }

      id = R.id.work_item;
      RelativeLayout workItem = ViewBindings.findChildViewById(rootView, id);
      if (workItem == null) {
        break missingId;
      }

      id = R.id.work_layout;
      LinearLayout workLayout = ViewBindings.findChildViewById(rootView, id);
      if (workLayout == null) {
        break missingId;
      }

      id = R.id.work_title;
      TextView workTitle = ViewBindings.findChildViewById(rootView, id);
      if (workTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's sixteen parameters exactly. Many of them share
      // a type, so swapping two of the same type, such as coolDownItem and intervalItem, would
      // still compile.
      return new ItemWorkoutEditIntervalTypeBinding((RelativeLayout) rootView, coolDownItem,
          coolDownLayout, coolDownTitle, intervalItem, intervalLayout, intervalTitle, recoveryItem,
          recoveryLayout, recoveryTitle, title, warmUpItem, warmUpLayout, warmUpTitle, workItem,
          workLayout, workTitle);
    }
    // Only the first absent id reaches this message. For example, a tree lacking only work_layout
    // passes fourteen checks and then throws naming id/work_layout.
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
