/*
 * Binds the two views of activity_course_workout_plan, a layout and the list inside it, to final
 * fields. inflate hands its root to bind, which looks up both ids in order and throws at the first
 * one that is missing, so a returned binding always has both views.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;

public final class ActivityCourseWorkoutPlanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout workoutEditLayout;

  @NonNull
  public final RecyclerView workoutEditList;

  private ActivityCourseWorkoutPlanBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout workoutEditLayout, @NonNull RecyclerView workoutEditList) {
    this.rootView = rootView;
    this.workoutEditLayout = workoutEditLayout;
    this.workoutEditList = workoutEditList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseWorkoutPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseWorkoutPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so this layout's root is returned; when attaching is requested,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_course_workout_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseWorkoutPlanBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the exception below.
    int id;
    // If workout_edit_layout is missing, the break leaves id equal to R.id.workout_edit_layout and
    // the list is never looked up.
    missingId: {
      id = R.id.workout_edit_layout;
      RelativeLayout workoutEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (workoutEditLayout == null) {
        break missingId;
      }

      id = R.id.workout_edit_list;
      RecyclerView workoutEditList = ViewBindings.findChildViewById(rootView, id);
      if (workoutEditList == null) {
        break missingId;
      }

      // Runs only after both lookups succeed; the root must be a RelativeLayout or the cast
      // throws.
      return new ActivityCourseWorkoutPlanBinding((RelativeLayout) rootView, workoutEditLayout,
          workoutEditList);
    }
    // Converts the failed id to its resource name so that the thrown message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
