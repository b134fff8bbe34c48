package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;
import com.lanbeza.active.views.view.TitleSingleSelectView;

/**
 * Holds the views of activity_course_workout_plan_edit: the type-selection step (three selectors and
 * Next) and the workout edit list that replaces it.
 */
public final class ActivityCourseWorkoutPlanEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TitleSingleSelectView durationTypeSelectView;

  @NonNull
  public final TitleSingleSelectView intensityTargetSelectView;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final TitleSingleSelectView targetBasedOnSelectView;

  @NonNull
  public final LinearLayout typeSelectLayout;

  @NonNull
  public final RelativeLayout workoutEditLayout;

  @NonNull
  public final RecyclerView workoutEditList;

  private ActivityCourseWorkoutPlanEditBinding(@NonNull RelativeLayout rootView,
      @NonNull TitleSingleSelectView durationTypeSelectView,
      @NonNull TitleSingleSelectView intensityTargetSelectView, @NonNull TextView nextButton,
      @NonNull TitleSingleSelectView targetBasedOnSelectView,
      @NonNull LinearLayout typeSelectLayout, @NonNull RelativeLayout workoutEditLayout,
      @NonNull RecyclerView workoutEditList) {
    this.rootView = rootView;
    this.durationTypeSelectView = durationTypeSelectView;
    this.intensityTargetSelectView = intensityTargetSelectView;
    this.nextButton = nextButton;
    this.targetBasedOnSelectView = targetBasedOnSelectView;
    this.typeSelectLayout = typeSelectLayout;
    this.workoutEditLayout = workoutEditLayout;
    this.workoutEditList = workoutEditList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseWorkoutPlanEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseWorkoutPlanEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_course_workout_plan_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseWorkoutPlanEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.duration_type_select_view;
      TitleSingleSelectView durationTypeSelectView = ViewBindings.findChildViewById(rootView, id);
      if (durationTypeSelectView == null) {
        break missingId;
      }

      id = R.id.intensity_target_select_view;
      TitleSingleSelectView intensityTargetSelectView = ViewBindings.findChildViewById(rootView, id);
      if (intensityTargetSelectView == null) {
        break missingId;
      }

      id = R.id.next_button;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.target_based_on_select_view;
      TitleSingleSelectView targetBasedOnSelectView = ViewBindings.findChildViewById(rootView, id);
      if (targetBasedOnSelectView == null) {
        break missingId;
      }

      id = R.id.type_select_layout;
      LinearLayout typeSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeSelectLayout == null) {
        break missingId;
      }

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

      return new ActivityCourseWorkoutPlanEditBinding((RelativeLayout) rootView,
          durationTypeSelectView, intensityTargetSelectView, nextButton, targetBasedOnSelectView,
          typeSelectLayout, workoutEditLayout, workoutEditList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
