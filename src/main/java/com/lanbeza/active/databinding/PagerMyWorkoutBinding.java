/*
 * Binds the children of the pager_my_workout layout to final typed fields. An inflate overload
 * builds the root and passes it to bind. bind looks up eight required children, casts the root to
 * RelativeLayout and only then calls the private constructor, so a returned binding never has a
 * null field. A missing child ends in an exception naming its ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;

public final class PagerMyWorkoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RelativeLayout fabLayout;

  @NonNull
  public final TextView planWorkoutTitle;

  @NonNull
  public final LinearLayout planWorkoutView;

  @NonNull
  public final LinearLayout syncFrom3rdPartyPlatformsView;

  @NonNull
  public final TextView syncFrom3rdPartyTitle;

  @NonNull
  public final RecyclerView workoutList;

  /**
   * Private so every instance comes through bind's null checks.
   */
  private PagerMyWorkoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addButton,
      @NonNull ImageView closeButton, @NonNull RelativeLayout fabLayout,
      @NonNull TextView planWorkoutTitle, @NonNull LinearLayout planWorkoutView,
      @NonNull LinearLayout syncFrom3rdPartyPlatformsView, @NonNull TextView syncFrom3rdPartyTitle,
      @NonNull RecyclerView workoutList) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.closeButton = closeButton;
    this.fabLayout = fabLayout;
    this.planWorkoutTitle = planWorkoutTitle;
    this.planWorkoutView = planWorkoutView;
    this.syncFrom3rdPartyPlatformsView = syncFrom3rdPartyPlatformsView;
    this.syncFrom3rdPartyTitle = syncFrom3rdPartyTitle;
    this.workoutList = workoutList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerMyWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerMyWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the layout's own view rather than the parent. The
    // separate addView then needs a non-null parent when attachToParent is true, or it throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.pager_my_workout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerMyWorkoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The label lets each failed check jump straight to the shared throw below with id set to that
    // check's ID.
    missingId: {
      id = R.id.add_button;
      // The lookup is generic and inferred, so a non-ImageView under add_button throws
      // ClassCastException here.
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.fab_layout;
      RelativeLayout fabLayout = ViewBindings.findChildViewById(rootView, id);
      if (fabLayout == null) {
        break missingId;
      }

      id = R.id.plan_workout_title;
      TextView planWorkoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (planWorkoutTitle == null) {
        break missingId;
      }

      id = R.id.plan_workout_view;
      LinearLayout planWorkoutView = ViewBindings.findChildViewById(rootView, id);
      if (planWorkoutView == null) {
        break missingId;
      }

      id = R.id.sync_from_3rd_party_platforms_view;
      LinearLayout syncFrom3rdPartyPlatformsView = ViewBindings.findChildViewById(rootView, id);
      if (syncFrom3rdPartyPlatformsView == null) {
        break missingId;
      }

      id = R.id.sync_from_3rd_party_title;
      TextView syncFrom3rdPartyTitle = ViewBindings.findChildViewById(rootView, id);
      if (syncFrom3rdPartyTitle == null) {
        break missingId;
      }

      id = R.id.workout_list;
      // Last of the eight checks. If only workout_list is missing, the seven before it succeed and
      // id is R.id.workout_list at the break.
      RecyclerView workoutList = ViewBindings.findChildViewById(rootView, id);
      if (workoutList == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new PagerMyWorkoutBinding((RelativeLayout) rootView, addButton, closeButton, fabLayout,
          planWorkoutTitle, planWorkoutView, syncFrom3rdPartyPlatformsView, syncFrom3rdPartyTitle,
          workoutList);
    }
    // Resolves the int ID to its package:type/entry name for the message, for example one ending
    // in id/workout_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
