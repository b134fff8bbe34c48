/*
 * Wraps the item_workout_edit_single_workout layout, giving typed access to one WorkoutItemView
 * plus delete and reorder icons under a RelativeLayout root. inflate builds the tree, and bind
 * looks up delete_icon, reorder_icon and work_view in that order, throwing on the first one
 * absent. It is the one-workout counterpart of the double-workout binding. It shares that
 * binding's icon ids but has a single work_view and no repeat texts.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;
import com.lanbeza.active.ui.course.view.WorkoutItemView;

public final class ItemWorkoutEditSingleWorkoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView reorderIcon;

  /**
   * Declared with the app's own WorkoutItemView type, so the view under work_view must be of that
   * class for bind to succeed.
   */
  @NonNull
  public final WorkoutItemView workView;

  private ItemWorkoutEditSingleWorkoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deleteIcon, @NonNull ImageView reorderIcon,
      @NonNull WorkoutItemView workView) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.reorderIcon = reorderIcon;
    this.workView = workView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkoutEditSingleWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkoutEditSingleWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, addView appends the root after the parent's existing children.
    // bind then runs on it just as on a detached root.
    View root = inflater.inflate(R.layout.item_workout_edit_single_workout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkoutEditSingleWorkoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.reorder_icon;
      ImageView reorderIcon = ViewBindings.findChildViewById(rootView, id);
      if (reorderIcon == null) {
        break missingId;
      }

      id = R.id.work_view;
      WorkoutItemView workView = ViewBindings.findChildViewById(rootView, id);
      if (workView == null) {
        break missingId;
      }

      // The root cast happens only after all three children are found. A root of the wrong
      // ViewGroup type that is also missing a child therefore reports the missing id, not the
      // cast.
      return new ItemWorkoutEditSingleWorkoutBinding((RelativeLayout) rootView, deleteIcon,
          reorderIcon, workView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
