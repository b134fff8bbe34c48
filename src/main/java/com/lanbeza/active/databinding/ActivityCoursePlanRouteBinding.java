/*
 * Gathers the root RelativeLayout of the activity_course_plan_route layout and thirty-one views
 * inside it into one object with typed, final fields. The two inflate methods build the view tree
 * and pass its root to bind, and bind can also be called directly on a tree inflated another way.
 * bind looks up each view by id in a fixed order inside a labeled block. The private constructor
 * runs only after every lookup has returned a view, so no field is left null. The first missing id
 * stops the search and becomes the message of a NullPointerException.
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
import com.lanbeza.active.ui.course.view.ValueView;
import com.lanbeza.active.views.view.TabTextView;
import com.github.mikephil.charting.charts.CombinedChart;
import com.mapbox.mapboxsdk.maps.MapView;

/**
 * Holds view references only and adds no listeners or state. Two bindings made from the same tree
 * therefore point to the same view objects.
 */
public final class ActivityCoursePlanRouteBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class before the constructor runs.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CombinedChart altitudeChart;

  @NonNull
  public final RelativeLayout altitudeLayout;

  @NonNull
  public final TabTextView altitudeTab;

  @NonNull
  public final ValueView altitudeView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final RelativeLayout dialogTeach;

  @NonNull
  public final ValueView distanceView;

  @NonNull
  public final TextView firstPointText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView okButton;

  /**
   * Declared as plain View, so the lookup for padding_view accepts a view of any class with that
   * id.
   */
  @NonNull
  public final View paddingView;

  @NonNull
  public final TextView planTripFinish;

  @NonNull
  public final TextView savePlanTripText;

  /**
   * Typed as TextView, so any TextView subclass with the id search_edit binds here. Code that
   * needs a narrower type must cast it.
   */
  @NonNull
  public final TextView searchEdit;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final TextView secondPointText;

  @NonNull
  public final TextView showPromptText;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final RelativeLayout touchLayout;

  @NonNull
  public final RelativeLayout turnsLayout;

  @NonNull
  public final RecyclerView turnsList;

  @NonNull
  public final TabTextView turnsTab;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final RelativeLayout typeIconLayout;

  /**
   * A RelativeLayout in this layout, while the navigation-info binding types its value_layout as a
   * LinearLayout. Each binding follows its own layout, so the two cannot be used interchangeably.
   */
  @NonNull
  public final RelativeLayout valueLayout;

  @NonNull
  public final TextView wayPointText;

  @NonNull
  public final RelativeLayout wayPointsLayout;

  @NonNull
  public final RecyclerView wayPointsList;

  @NonNull
  public final TabTextView wayPointsTab;

  /**
   * Only bind calls this, with views it has already checked. The parameters follow bind's lookup
   * order, which is sorted by id name.
   */
  private ActivityCoursePlanRouteBinding(@NonNull RelativeLayout rootView,
      @NonNull CombinedChart altitudeChart, @NonNull RelativeLayout altitudeLayout,
      @NonNull TabTextView altitudeTab, @NonNull ValueView altitudeView,
      @NonNull RelativeLayout bottomLayout, @NonNull ImageView checkIcon,
      @NonNull RelativeLayout dialogTeach, @NonNull ValueView distanceView,
      @NonNull TextView firstPointText, @NonNull TextView hintText, @NonNull MapView mapView,
      @NonNull TextView okButton, @NonNull View paddingView, @NonNull TextView planTripFinish,
      @NonNull TextView savePlanTripText, @NonNull TextView searchEdit,
      @NonNull RelativeLayout searchLayout, @NonNull TextView secondPointText,
      @NonNull TextView showPromptText, @NonNull LinearLayout tabLayout,
      @NonNull RelativeLayout touchLayout, @NonNull RelativeLayout turnsLayout,
      @NonNull RecyclerView turnsList, @NonNull TabTextView turnsTab, @NonNull ImageView typeIcon,
      @NonNull RelativeLayout typeIconLayout, @NonNull RelativeLayout valueLayout,
      @NonNull TextView wayPointText, @NonNull RelativeLayout wayPointsLayout,
      @NonNull RecyclerView wayPointsList, @NonNull TabTextView wayPointsTab) {
    this.rootView = rootView;
    this.altitudeChart = altitudeChart;
    this.altitudeLayout = altitudeLayout;
    this.altitudeTab = altitudeTab;
    this.altitudeView = altitudeView;
    this.bottomLayout = bottomLayout;
    this.checkIcon = checkIcon;
    this.dialogTeach = dialogTeach;
    this.distanceView = distanceView;
    this.firstPointText = firstPointText;
    this.hintText = hintText;
    this.mapView = mapView;
    this.okButton = okButton;
    this.paddingView = paddingView;
    this.planTripFinish = planTripFinish;
    this.savePlanTripText = savePlanTripText;
    this.searchEdit = searchEdit;
    this.searchLayout = searchLayout;
    this.secondPointText = secondPointText;
    this.showPromptText = showPromptText;
    this.tabLayout = tabLayout;
    this.touchLayout = touchLayout;
    this.turnsLayout = turnsLayout;
    this.turnsList = turnsList;
    this.turnsTab = turnsTab;
    this.typeIcon = typeIcon;
    this.typeIconLayout = typeIconLayout;
    this.valueLayout = valueLayout;
    this.wayPointText = wayPointText;
    this.wayPointsLayout = wayPointsLayout;
    this.wayPointsList = wayPointsList;
    this.wayPointsTab = wayPointsTab;
  }

  /**
   * Returns the same root that bind received, typed as RelativeLayout instead of the interface's
   * View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoursePlanRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add getRoot() to a view
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoursePlanRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here on purpose, since with true the inflater would return parent and
    // bind would search the wrong root. parent is still passed so the root gets layout params that
    // fit it. When attachToParent is true, parent must be non-null, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.activity_course_plan_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout whose descendants carry all thirty-one ids. The root cast
   * runs only after every lookup succeeds, so a root of the wrong class surfaces as
   * ClassCastException, not as a missing-view error.
   */
  @NonNull
  public static ActivityCoursePlanRouteBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // id is set before each break and the block never finishes normally, so the compiler accepts
    // reading id after it.
    missingId: {
      id = R.id.altitude_chart;
      // The generic lookup result is cast on assignment. A view under this id but of another class
      // throws ClassCastException instead of taking the break, which only a null result does.
      CombinedChart altitudeChart = ViewBindings.findChildViewById(rootView, id);
      if (altitudeChart == null) {
        break missingId;
      }

      id = R.id.altitude_layout;
      RelativeLayout altitudeLayout = ViewBindings.findChildViewById(rootView, id);
      if (altitudeLayout == null) {
        break missingId;
      }

      id = R.id.altitude_tab;
      // A plain TextView under altitude_tab would fail the cast to TabTextView here, not the null
      // check.
      TabTextView altitudeTab = ViewBindings.findChildViewById(rootView, id);
      if (altitudeTab == null) {
        break missingId;
      }

      id = R.id.altitude_view;
      ValueView altitudeView = ViewBindings.findChildViewById(rootView, id);
      if (altitudeView == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.dialog_teach;
      RelativeLayout dialogTeach = ViewBindings.findChildViewById(rootView, id);
      if (dialogTeach == null) {
        break missingId;
      }

      id = R.id.distance_view;
      ValueView distanceView = ViewBindings.findChildViewById(rootView, id);
      if (distanceView == null) {
        break missingId;
      }

      id = R.id.first_point_text;
      TextView firstPointText = ViewBindings.findChildViewById(rootView, id);
      if (firstPointText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.ok_button;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.padding_view;
      View paddingView = ViewBindings.findChildViewById(rootView, id);
      if (paddingView == null) {
        break missingId;
      }

      id = R.id.plan_trip_finish;
      TextView planTripFinish = ViewBindings.findChildViewById(rootView, id);
      if (planTripFinish == null) {
        break missingId;
      }

      id = R.id.save_plan_trip_text;
      TextView savePlanTripText = ViewBindings.findChildViewById(rootView, id);
      if (savePlanTripText == null) {
        break missingId;
      }

      id = R.id.search_edit;
      TextView searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.second_point_text;
      TextView secondPointText = ViewBindings.findChildViewById(rootView, id);
      if (secondPointText == null) {
        break missingId;
      }

      id = R.id.show_prompt_text;
      TextView showPromptText = ViewBindings.findChildViewById(rootView, id);
      if (showPromptText == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.touch_layout;
      RelativeLayout touchLayout = ViewBindings.findChildViewById(rootView, id);
      if (touchLayout == null) {
        break missingId;
      }

      id = R.id.turns_layout;
      RelativeLayout turnsLayout = ViewBindings.findChildViewById(rootView, id);
      if (turnsLayout == null) {
        break missingId;
      }

      id = R.id.turns_list;
      // The binding only finds turns_list and way_points_list. It sets no adapter or layout
      // manager on either RecyclerView.
      RecyclerView turnsList = ViewBindings.findChildViewById(rootView, id);
      if (turnsList == null) {
        break missingId;
      }

      id = R.id.turns_tab;
      TabTextView turnsTab = ViewBindings.findChildViewById(rootView, id);
      if (turnsTab == null) {
        break missingId;
      }

      id = R.id.type_icon;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.type_icon_layout;
      RelativeLayout typeIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeIconLayout == null) {
        break missingId;
      }

      id = R.id.value_layout;
      RelativeLayout valueLayout = ViewBindings.findChildViewById(rootView, id);
      if (valueLayout == null) {
        break missingId;
      }

      id = R.id.way_point_text;
      TextView wayPointText = ViewBindings.findChildViewById(rootView, id);
      if (wayPointText == null) {
        break missingId;
      }

      id = R.id.way_points_layout;
      RelativeLayout wayPointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (wayPointsLayout == null) {
        break missingId;
      }

      id = R.id.way_points_list;
      RecyclerView wayPointsList = ViewBindings.findChildViewById(rootView, id);
      if (wayPointsList == null) {
        break missingId;
      }

      id = R.id.way_points_tab;
      TabTextView wayPointsTab = ViewBindings.findChildViewById(rootView, id);
      if (wayPointsTab == null) {
        break missingId;
      }

      // Reached only with all thirty-one views present. Besides the root there are nine
      // RelativeLayout and nine TextView arguments, so swapping two of the same type compiles and
      // silently binds the wrong view. Keep this list in constructor order.
      return new ActivityCoursePlanRouteBinding((RelativeLayout) rootView, altitudeChart,
          altitudeLayout, altitudeTab, altitudeView, bottomLayout, checkIcon, dialogTeach,
          distanceView, firstPointText, hintText, mapView, okButton, paddingView, planTripFinish,
          savePlanTripText, searchEdit, searchLayout, secondPointText, showPromptText, tabLayout,
          touchLayout, turnsLayout, turnsList, turnsTab, typeIcon, typeIconLayout, valueLayout,
          wayPointText, wayPointsLayout, wayPointsList, wayPointsTab);
    }
    // Reached only through a break, with id holding the first missing view in lookup order. If
    // dialog_teach and turns_list were both absent, dialog_teach is reported and turns_list is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads like "Missing required view with ID:
    // com.lanbeza.active:id/check_icon". Callers must catch NullPointerException to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
