/*
 * Gives typed access to the eight required child views of the item_training_plan_detail layout:
 * date, name, ifText and tssText texts, select, source and more icons, and a gantt LinearLayout.
 * Inflating creates the tree and hands it to bind. bind looks the views up in a fixed order, and
 * the first id it cannot find ends the search with an exception naming that id. A binding is
 * therefore never built with only some of its views.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;

public final class ItemTrainingPlanDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout ganttLayout;

  @NonNull
  public final TextView ifText;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final ImageView sourceIcon;

  @NonNull
  public final TextView tssText;

  private ItemTrainingPlanDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dateText, @NonNull LinearLayout ganttLayout, @NonNull TextView ifText,
      @NonNull ImageView moreIcon, @NonNull TextView nameText, @NonNull ImageView selectIcon,
      @NonNull ImageView sourceIcon, @NonNull TextView tssText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.ganttLayout = ganttLayout;
    this.ifText = ifText;
    this.moreIcon = moreIcon;
    this.nameText = nameText;
    this.selectIcon = selectIcon;
    this.sourceIcon = sourceIcon;
    this.tssText = tssText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrainingPlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainingPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root matching layout params. The
    // later addView uses those params and dereferences parent.
    View root = inflater.inflate(R.layout.item_training_plan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainingPlanDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups run in alphabetical order of the ids, from date_text to tss_text. If both name_text
    // and tss_text were absent, the exception would name name_text, the earlier of the two.
    missingId: {
      id = R.id.date_text;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself. It returns null when rootView is not a ViewGroup, so such a root
      // fails here on date_text.
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.gantt_layout;
      LinearLayout ganttLayout = ViewBindings.findChildViewById(rootView, id);
      if (ganttLayout == null) {
        break missingId;
      }

      id = R.id.if_text;
      TextView ifText = ViewBindings.findChildViewById(rootView, id);
      if (ifText == null) {
        break missingId;
      }

      id = R.id.more_icon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.select_icon;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.source_icon;
      ImageView sourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (sourceIcon == null) {
        break missingId;
      }

      id = R.id.tss_text;
      TextView tssText = ViewBindings.findChildViewById(rootView, id);
      if (tssText == null) {
        break missingId;
      }

      // The cast needs rootView to be a RelativeLayout; any other root fails here with a
      // ClassCastException even though every child was found.
      return new ItemTrainingPlanDetailBinding((RelativeLayout) rootView, dateText, ganttLayout,
          ifText, moreIcon, nameText, selectIcon, sourceIcon, tssText);
    }
    // getResourceName turns the int id back into its package:type/entry form, so the message names
    // the view by its id, for example one ending in id/gantt_layout.
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
