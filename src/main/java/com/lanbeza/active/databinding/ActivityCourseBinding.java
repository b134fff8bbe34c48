/*
 * Inflates the activity_course layout, or wraps a view tree that is already inflated, and keeps
 * direct references to nine of its child views so callers need no findViewById calls. Both inflate
 * overloads end in bind. bind looks up each child by resource id in a fixed order and stops at the
 * first one it cannot find, throwing a NullPointerException that names it; otherwise it builds the
 * binding through the private constructor. The root must be a RelativeLayout, and getRoot hands it
 * back for use as a screen's content view.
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
import com.lanbeza.active.views.view.IconTitleView;

/**
 * Instances never change after construction: each view field is final and is set once, from the
 * views bind found.
 */
public final class ActivityCourseBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose RelativeLayout return type narrows the
   * View that ViewBinding declares.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconTitleView groupTrackItemView;

  @NonNull
  public final LinearLayout layoutConnect;

  @NonNull
  public final IconTitleView liveTrackItemView;

  @NonNull
  public final IconTitleView myRouteItemView;

  @NonNull
  public final IconTitleView navigationItemView;

  @NonNull
  public final TextView routesTitle;

  @NonNull
  public final TextView trackingTitle;

  @NonNull
  public final TextView trainingTitle;

  @NonNull
  public final IconTitleView workoutPlanItemView;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has found
   * to be non-null.
   */
  private ActivityCourseBinding(@NonNull RelativeLayout rootView,
      @NonNull IconTitleView groupTrackItemView, @NonNull LinearLayout layoutConnect,
      @NonNull IconTitleView liveTrackItemView, @NonNull IconTitleView myRouteItemView,
      @NonNull IconTitleView navigationItemView, @NonNull TextView routesTitle,
      @NonNull TextView trackingTitle, @NonNull TextView trainingTitle,
      @NonNull IconTitleView workoutPlanItemView) {
    this.rootView = rootView;
    this.groupTrackItemView = groupTrackItemView;
    this.layoutConnect = layoutConnect;
    this.liveTrackItemView = liveTrackItemView;
    this.myRouteItemView = myRouteItemView;
    this.navigationItemView = navigationItemView;
    this.routesTitle = routesTitle;
    this.trackingTitle = trackingTitle;
    this.trainingTitle = trainingTitle;
    this.workoutPlanItemView = workoutPlanItemView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root, but attaching
    // is always false here. The root is added below only when asked, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that was
      // not found.
      id = R.id.group_track_item_view;
      IconTitleView groupTrackItemView = ViewBindings.findChildViewById(rootView, id);
      if (groupTrackItemView == null) {
        break missingId;
      }

      id = R.id.layout_connect;
      LinearLayout layoutConnect = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnect == null) {
        break missingId;
      }

      id = R.id.live_track_item_view;
      IconTitleView liveTrackItemView = ViewBindings.findChildViewById(rootView, id);
      if (liveTrackItemView == null) {
        break missingId;
      }

      id = R.id.my_route_item_view;
      IconTitleView myRouteItemView = ViewBindings.findChildViewById(rootView, id);
      if (myRouteItemView == null) {
        break missingId;
      }

      id = R.id.navigation_item_view;
      IconTitleView navigationItemView = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemView == null) {
        break missingId;
      }

      id = R.id.routes_title;
      TextView routesTitle = ViewBindings.findChildViewById(rootView, id);
      if (routesTitle == null) {
        break missingId;
      }

      id = R.id.tracking_title;
      TextView trackingTitle = ViewBindings.findChildViewById(rootView, id);
      if (trackingTitle == null) {
        break missingId;
      }

      id = R.id.training_title;
      TextView trainingTitle = ViewBindings.findChildViewById(rootView, id);
      if (trainingTitle == null) {
        break missingId;
      }

      id = R.id.workout_plan_item_view;
      IconTitleView workoutPlanItemView = ViewBindings.findChildViewById(rootView, id);
      if (workoutPlanItemView == null) {
        break missingId;
      }

      // The cast needs the bound view itself to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all nine lookups have passed.
      return new ActivityCourseBinding((RelativeLayout) rootView, groupTrackItemView,
          layoutConnect, liveTrackItemView, myRouteItemView, navigationItemView, routesTitle,
          trackingTitle, trainingTitle, workoutPlanItemView);
    }
    // Example: if layout_connect is absent, id still holds R.id.layout_connect and the message
    // ends with a name of the form package:id/layout_connect. Because the lookups run in field
    // order, only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
