/*
 * Binds the views of the activity_course_route_detail layout to typed final fields, so callers
 * reach them without repeated lookups. Control runs from inflate(inflater) to inflate(inflater,
 * parent, attach) to bind(root) and then to the private constructor, or goes straight into bind
 * when a view tree already exists. bind looks up thirty-seven ids under the root in a fixed order
 * and stops at the first one that is absent, so a built instance always holds every view. The root
 * must be a RelativeLayout, because bind casts it and getRoot returns that type. Instances keep
 * only these references and hold no other state.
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

public final class ActivityCourseRouteDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object that was passed to bind,
   * cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is filled once by bind after a non-null lookup, so callers can use it
   * without a null check; the fields are final, so binding a different tree means calling bind
   * again for a new instance.
   */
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
  public final TextView cancelText;

  @NonNull
  public final LinearLayout chartLayout;

  @NonNull
  public final ImageView checkPointIcon;

  @NonNull
  public final ValueView climbAltitudeView;

  @NonNull
  public final ValueView climbCountView;

  @NonNull
  public final ValueView climbDistanceView;

  @NonNull
  public final RelativeLayout climbsLayout;

  @NonNull
  public final RecyclerView climbsList;

  @NonNull
  public final TabTextView climbsTab;

  @NonNull
  public final ValueView distanceView;

  @NonNull
  public final ImageView drinkIcon;

  @NonNull
  public final ImageView emergencyIcon;

  @NonNull
  public final ImageView foodIcon;

  @NonNull
  public final ImageView generalIcon;

  /**
   * Holds the map view found in the layout; the binding only stores the reference and makes no
   * calls on it.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageView meetingPointIcon;

  @NonNull
  public final ImageView peakIcon;

  @NonNull
  public final LinearLayout poiBottomLayout;

  @NonNull
  public final LinearLayout poiTouchLayout;

  @NonNull
  public final LinearLayout poiValueLayout;

  @NonNull
  public final ValueView pointView;

  @NonNull
  public final RelativeLayout pointsLayout;

  @NonNull
  public final RecyclerView pointsList;

  @NonNull
  public final TabTextView pointsTab;

  @NonNull
  public final TextView saveText;

  /**
   * The id tab_layout is also looked up by ActivityCourseWorkoutBinding; lookups run only under
   * the root that is given, so the shared name never mixes views between the two layouts.
   */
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
  public final LinearLayout typeLayoutLinear;

  @NonNull
  public final LinearLayout valueLayout;

  /**
   * Private, so bind is the only path that creates an instance; the arguments arrive in the order
   * bind found them, and each one is stored unchanged.
   */
  private ActivityCourseRouteDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull CombinedChart altitudeChart, @NonNull RelativeLayout altitudeLayout,
      @NonNull TabTextView altitudeTab, @NonNull ValueView altitudeView,
      @NonNull RelativeLayout bottomLayout, @NonNull TextView cancelText,
      @NonNull LinearLayout chartLayout, @NonNull ImageView checkPointIcon,
      @NonNull ValueView climbAltitudeView, @NonNull ValueView climbCountView,
      @NonNull ValueView climbDistanceView, @NonNull RelativeLayout climbsLayout,
      @NonNull RecyclerView climbsList, @NonNull TabTextView climbsTab,
      @NonNull ValueView distanceView, @NonNull ImageView drinkIcon,
      @NonNull ImageView emergencyIcon, @NonNull ImageView foodIcon, @NonNull ImageView generalIcon,
      @NonNull MapView mapView, @NonNull ImageView meetingPointIcon, @NonNull ImageView peakIcon,
      @NonNull LinearLayout poiBottomLayout, @NonNull LinearLayout poiTouchLayout,
      @NonNull LinearLayout poiValueLayout, @NonNull ValueView pointView,
      @NonNull RelativeLayout pointsLayout, @NonNull RecyclerView pointsList,
      @NonNull TabTextView pointsTab, @NonNull TextView saveText, @NonNull LinearLayout tabLayout,
      @NonNull RelativeLayout touchLayout, @NonNull RelativeLayout turnsLayout,
      @NonNull RecyclerView turnsList, @NonNull TabTextView turnsTab,
      @NonNull LinearLayout typeLayoutLinear, @NonNull LinearLayout valueLayout) {
    // Every assignment maps one argument to the field of the same name; a swapped pair of
    // same-typed arguments, such as two ValueViews, would compile and silently bind the wrong
    // view.
    this.rootView = rootView;
    this.altitudeChart = altitudeChart;
    this.altitudeLayout = altitudeLayout;
    this.altitudeTab = altitudeTab;
    this.altitudeView = altitudeView;
    this.bottomLayout = bottomLayout;
    this.cancelText = cancelText;
    this.chartLayout = chartLayout;
    this.checkPointIcon = checkPointIcon;
    this.climbAltitudeView = climbAltitudeView;
    this.climbCountView = climbCountView;
    this.climbDistanceView = climbDistanceView;
    this.climbsLayout = climbsLayout;
    this.climbsList = climbsList;
    this.climbsTab = climbsTab;
    this.distanceView = distanceView;
    this.drinkIcon = drinkIcon;
    this.emergencyIcon = emergencyIcon;
    this.foodIcon = foodIcon;
    this.generalIcon = generalIcon;
    this.mapView = mapView;
    this.meetingPointIcon = meetingPointIcon;
    this.peakIcon = peakIcon;
    this.poiBottomLayout = poiBottomLayout;
    this.poiTouchLayout = poiTouchLayout;
    this.poiValueLayout = poiValueLayout;
    this.pointView = pointView;
    this.pointsLayout = pointsLayout;
    this.pointsList = pointsList;
    this.pointsTab = pointsTab;
    this.saveText = saveText;
    this.tabLayout = tabLayout;
    this.touchLayout = touchLayout;
    this.turnsLayout = turnsLayout;
    this.turnsList = turnsList;
    this.turnsTab = turnsTab;
    this.typeLayoutLinear = typeLayoutLinear;
    this.valueLayout = valueLayout;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, which holds because bind cast the
   * root before constructing.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent and
   * the caller must place it itself.
   */
  @NonNull
  public static ActivityCourseRouteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since the attach step calls
   * parent.addView on it.
   */
  @NonNull
  public static ActivityCourseRouteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, so the call returns the
    // layout's own root rather than parent; passing parent still lets the inflater build layout
    // params for that root.
    View root = inflater.inflate(R.layout.activity_course_route_detail, parent, false);
    if (attachToParent) {
      // Adding the root after inflation makes it the last child of parent, and bind then runs on
      // the root alone.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required id under rootView and either returns a complete binding or throws, so
   * a partial binding is never built; it also works on a tree inflated elsewhere, provided that
   * tree's root is a RelativeLayout.
   */
  @NonNull
  public static ActivityCourseRouteDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the exception below.
    int id;
    // The labeled block lets each failed lookup leave with break while id still holds the id just
    // tried; id is declared outside the block so the error path below can read it.
    missingId: {
      id = R.id.altitude_chart;
      // findChildViewById searches below rootView and returns null when nothing matches; the
      // result is assigned to the declared type without a check, so a view of another class under
      // this id fails at this assignment.
      CombinedChart altitudeChart = ViewBindings.findChildViewById(rootView, id);
      if (altitudeChart == null) {
        // Example: if altitude_chart exists but altitude_layout does not, the second break leaves
        // id equal to R.id.altitude_layout, the message names that id, and the later lookups are
        // never tried.
        break missingId;
      }

      id = R.id.altitude_layout;
      RelativeLayout altitudeLayout = ViewBindings.findChildViewById(rootView, id);
      if (altitudeLayout == null) {
        break missingId;
      }

      id = R.id.altitude_tab;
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

      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.chart_layout;
      LinearLayout chartLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLayout == null) {
        break missingId;
      }

      id = R.id.check_point_icon;
      ImageView checkPointIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkPointIcon == null) {
        break missingId;
      }

      id = R.id.climb_altitude_view;
      ValueView climbAltitudeView = ViewBindings.findChildViewById(rootView, id);
      if (climbAltitudeView == null) {
        break missingId;
      }

      id = R.id.climb_count_view;
      ValueView climbCountView = ViewBindings.findChildViewById(rootView, id);
      if (climbCountView == null) {
        break missingId;
      }

      id = R.id.climb_distance_view;
      ValueView climbDistanceView = ViewBindings.findChildViewById(rootView, id);
      if (climbDistanceView == null) {
        break missingId;
      }

      id = R.id.climbs_layout;
      RelativeLayout climbsLayout = ViewBindings.findChildViewById(rootView, id);
      if (climbsLayout == null) {
        break missingId;
      }

      id = R.id.climbs_list;
      RecyclerView climbsList = ViewBindings.findChildViewById(rootView, id);
      if (climbsList == null) {
        break missingId;
      }

      id = R.id.climbs_tab;
      TabTextView climbsTab = ViewBindings.findChildViewById(rootView, id);
      if (climbsTab == null) {
        break missingId;
      }

      id = R.id.distance_view;
      ValueView distanceView = ViewBindings.findChildViewById(rootView, id);
      if (distanceView == null) {
        break missingId;
      }

      id = R.id.drink_icon;
      ImageView drinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (drinkIcon == null) {
        break missingId;
      }

      id = R.id.emergency_icon;
      ImageView emergencyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emergencyIcon == null) {
        break missingId;
      }

      id = R.id.food_icon;
      ImageView foodIcon = ViewBindings.findChildViewById(rootView, id);
      if (foodIcon == null) {
        break missingId;
      }

      id = R.id.general_icon;
      ImageView generalIcon = ViewBindings.findChildViewById(rootView, id);
      if (generalIcon == null) {
        break missingId;
      }

      // This id is camelCase while its neighbours are snake_case; R.id names follow the layout ids
      // exactly, so renaming the id on only one side stops this line compiling.
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.meeting_point_icon;
      ImageView meetingPointIcon = ViewBindings.findChildViewById(rootView, id);
      if (meetingPointIcon == null) {
        break missingId;
      }

      id = R.id.peak_icon;
      ImageView peakIcon = ViewBindings.findChildViewById(rootView, id);
      if (peakIcon == null) {
        break missingId;
      }

      id = R.id.poi_bottom_layout;
      LinearLayout poiBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (poiBottomLayout == null) {
        break missingId;
      }

      id = R.id.poi_touch_layout;
      LinearLayout poiTouchLayout = ViewBindings.findChildViewById(rootView, id);
      if (poiTouchLayout == null) {
        break missingId;
      }

      id = R.id.poi_value_layout;
      LinearLayout poiValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (poiValueLayout == null) {
        break missingId;
      }

      id = R.id.point_view;
      ValueView pointView = ViewBindings.findChildViewById(rootView, id);
      if (pointView == null) {
        break missingId;
      }

      id = R.id.points_layout;
      RelativeLayout pointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointsLayout == null) {
        break missingId;
      }

      id = R.id.points_list;
      RecyclerView pointsList = ViewBindings.findChildViewById(rootView, id);
      if (pointsList == null) {
        break missingId;
      }

      id = R.id.points_tab;
      TabTextView pointsTab = ViewBindings.findChildViewById(rootView, id);
      if (pointsTab == null) {
        break missingId;
      }

      id = R.id.save_text;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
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
      RecyclerView turnsList = ViewBindings.findChildViewById(rootView, id);
      if (turnsList == null) {
        break missingId;
      }

      id = R.id.turns_tab;
      TabTextView turnsTab = ViewBindings.findChildViewById(rootView, id);
      if (turnsTab == null) {
        break missingId;
      }

      id = R.id.type_layout_linear;
      LinearLayout typeLayoutLinear = ViewBindings.findChildViewById(rootView, id);
      if (typeLayoutLinear == null) {
        break missingId;
      }

      id = R.id.value_layout;
      LinearLayout valueLayout = ViewBindings.findChildViewById(rootView, id);
      if (valueLayout == null) {
        break missingId;
      }

      // Reached only after all thirty-seven lookups succeed; the cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new ActivityCourseRouteDetailBinding((RelativeLayout) rootView, altitudeChart,
          altitudeLayout, altitudeTab, altitudeView, bottomLayout, cancelText, chartLayout,
          checkPointIcon, climbAltitudeView, climbCountView, climbDistanceView, climbsLayout,
          climbsList, climbsTab, distanceView, drinkIcon, emergencyIcon, foodIcon, generalIcon,
          mapView, meetingPointIcon, peakIcon, poiBottomLayout, poiTouchLayout, poiValueLayout,
          pointView, pointsLayout, pointsList, pointsTab, saveText, tabLayout, touchLayout,
          turnsLayout, turnsList, turnsTab, typeLayoutLinear, valueLayout);
    }
    // getResourceName gives the full package:type/entry name of the first missing id, so the
    // message points straight at the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name, thrown from bind and so
    // from both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
