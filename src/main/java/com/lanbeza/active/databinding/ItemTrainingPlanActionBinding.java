/*
 * Wraps the item_training_plan_action layout so callers reach its views through typed fields
 * instead of repeated lookups. Either inflate overload builds the view tree and passes it to bind.
 * bind finds each required child by id, and stops at the first one that is absent by throwing an
 * exception that names it. Otherwise it builds the object, whose fields are set once in the
 * private constructor, so a binding holds all four views from one tree together with the root
 * returned by getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;

public final class ItemTrainingPlanActionBinding implements ViewBinding {
  /**
   * Kept private, so callers reach it only through getRoot, whose RelativeLayout return type
   * narrows the plain View declared by ViewBinding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView monthText;

  private ItemTrainingPlanActionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionLayout, @NonNull ImageView addIcon, @NonNull View divider,
      @NonNull TextView monthText) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.addIcon = addIcon;
    this.divider = divider;
    this.monthText = monthText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrainingPlanActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // layout attributes from the XML can be dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainingPlanActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params of the parent's kind. Attaching is
    // left to the next lines, so attachToParent true also needs a non-null parent.
    View root = inflater.inflate(R.layout.item_training_plan_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainingPlanActionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.action_layout;
      RelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.add_icon;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.month_text;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      return new ItemTrainingPlanActionBinding((RelativeLayout) rootView, actionLayout, addIcon,
          divider, monthText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
