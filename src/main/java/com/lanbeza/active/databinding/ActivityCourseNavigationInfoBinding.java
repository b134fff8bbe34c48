/*
 * Collects the root RelativeLayout of the activity_course_navigation_info layout and thirteen
 * views inside it into one object with typed, final fields. Both inflate methods build the view
 * tree and pass its root to bind, and bind can also be called on a tree inflated elsewhere. bind
 * looks up every view by id in a fixed order and calls the private constructor only once all
 * thirteen are found, so no public field is ever null. If a view is missing, bind throws a
 * NullPointerException instead of building the object.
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
import com.lanbeza.active.ui.course.view.ValueView;
import com.github.mikephil.charting.charts.CombinedChart;
import com.mapbox.mapboxsdk.maps.MapView;

/**
 * Instances come only from bind, and every field is final, so a binding stays tied to the one tree
 * it was made from.
 */
public final class ActivityCourseNavigationInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CombinedChart altitudeChart;

  @NonNull
  public final RelativeLayout altitudeLayout;

  @NonNull
  public final ValueView altitudeView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RelativeLayout buttonLayout;

  @NonNull
  public final ValueView distanceView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView sendToPairedDeviceButton;

  @NonNull
  public final RelativeLayout touchLayout;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final RelativeLayout typeIconLayout;

  @NonNull
  public final LinearLayout valueLayout;

  /**
   * Stores views that bind has already checked for null, without checking them again.
   */
  private ActivityCourseNavigationInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull CombinedChart altitudeChart, @NonNull RelativeLayout altitudeLayout,
      @NonNull ValueView altitudeView, @NonNull RelativeLayout bottomLayout,
      @NonNull RelativeLayout buttonLayout, @NonNull ValueView distanceView,
      @NonNull MapView mapView, @NonNull TextView nameText,
      @NonNull TextView sendToPairedDeviceButton, @NonNull RelativeLayout touchLayout,
      @NonNull ImageView typeIcon, @NonNull RelativeLayout typeIconLayout,
      @NonNull LinearLayout valueLayout) {
    this.rootView = rootView;
    this.altitudeChart = altitudeChart;
    this.altitudeLayout = altitudeLayout;
    this.altitudeView = altitudeView;
    this.bottomLayout = bottomLayout;
    this.buttonLayout = buttonLayout;
    this.distanceView = distanceView;
    this.mapView = mapView;
    this.nameText = nameText;
    this.sendToPairedDeviceButton = sendToPairedDeviceButton;
    this.touchLayout = touchLayout;
    this.typeIcon = typeIcon;
    this.typeIconLayout = typeIconLayout;
    this.valueLayout = valueLayout;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseNavigationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and the caller
    // must place it in a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseNavigationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate would then return parent
    // instead of the new root, and bind needs the root. parent still supplies fitting layout
    // params. When attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_course_navigation_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast of rootView to RelativeLayout happens only after all lookups succeed, so a root of
   * another class fails with ClassCastException rather than a missing-view error.
   */
  @NonNull
  public static ActivityCourseNavigationInfoBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // id is assigned before every break and the block never completes normally, so id is
    // definitely assigned where the message is built.
    missingId: {
      id = R.id.altitude_chart;
      // findChildViewById is generic and the result is cast on assignment. A view with this id but
      // of another class throws ClassCastException, and only a null result takes the break.
      CombinedChart altitudeChart = ViewBindings.findChildViewById(rootView, id);
      if (altitudeChart == null) {
        break missingId;
      }

      id = R.id.altitude_layout;
      RelativeLayout altitudeLayout = ViewBindings.findChildViewById(rootView, id);
      if (altitudeLayout == null) {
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

      id = R.id.button_layout;
      RelativeLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.distance_view;
      ValueView distanceView = ViewBindings.findChildViewById(rootView, id);
      if (distanceView == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.send_to_paired_device_button;
      TextView sendToPairedDeviceButton = ViewBindings.findChildViewById(rootView, id);
      if (sendToPairedDeviceButton == null) {
        break missingId;
      }

      id = R.id.touch_layout;
      RelativeLayout touchLayout = ViewBindings.findChildViewById(rootView, id);
      if (touchLayout == null) {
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
      LinearLayout valueLayout = ViewBindings.findChildViewById(rootView, id);
      if (valueLayout == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order. Several of them are RelativeLayouts, so
      // swapping two of them would still compile and bind the wrong view.
      return new ActivityCourseNavigationInfoBinding((RelativeLayout) rootView, altitudeChart,
          altitudeLayout, altitudeView, bottomLayout, buttonLayout, distanceView, mapView, nameText,
          sendToPairedDeviceButton, touchLayout, typeIcon, typeIconLayout, valueLayout);
    }
    // getResourceName gives the full form, e.g. "com.lanbeza.active:id/altitude_chart", so the
    // message names the id as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported. With altitude_chart and name_text
    // both absent, the break fires at altitude_chart and name_text is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
