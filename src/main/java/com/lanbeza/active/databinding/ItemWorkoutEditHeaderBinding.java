/*
 * Wraps the item_workout_edit_header layout, exposing its gantt LinearLayout and title TextView
 * under a RelativeLayout root. inflate creates the tree, and bind checks gantt_layout first and
 * then title, throwing on the first one that is absent.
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

public final class ItemWorkoutEditHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Uses the same gantt_layout id as the training plan detail binding. Each binding looks it up
   * only under its own root, so the two never clash.
   */
  @NonNull
  public final LinearLayout ganttLayout;

  @NonNull
  public final TextView title;

  private ItemWorkoutEditHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout ganttLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.ganttLayout = ganttLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkoutEditHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes from the XML can be dropped, because the
    // inflater has no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkoutEditHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_workout_edit_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkoutEditHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.gantt_layout;
      LinearLayout ganttLayout = ViewBindings.findChildViewById(rootView, id);
      if (ganttLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after both lookups returned non-null. Any earlier miss breaks out of the
      // labeled block to the throw.
      return new ItemWorkoutEditHeaderBinding((RelativeLayout) rootView, ganttLayout, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
