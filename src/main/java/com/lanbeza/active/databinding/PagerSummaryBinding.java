/*
 * Binds the children of the pager_summary layout to eighteen final typed fields, most of them
 * TextViews in text and title pairs. Either inflate overload yields the layout root and gives it
 * to bind. bind looks up every child in alphabetical order of its ID name and stops at the first
 * one absent. Otherwise it casts the root to RelativeLayout and passes all eighteen to the private
 * constructor. One field is typed with MyMapView from the views package, so the layout must place
 * that class under R.id.mapView.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;
import com.lanbeza.active.views.view.MyMapView;

public final class PagerSummaryBinding implements ViewBinding {
  /**
   * Kept for getRoot, which returns this same RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView altGainText;

  @NonNull
  public final TextView altGainTitle;

  @NonNull
  public final TextView avgSpeedText;

  @NonNull
  public final TextView avgSpeedTitle;

  @NonNull
  public final TextView caloriesText;

  @NonNull
  public final TextView caloriesTitle;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final RelativeLayout distanceLayout;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView distanceTitle;

  @NonNull
  public final TextView hearRateText;

  @NonNull
  public final TextView hearRateTitle;

  /**
   * Typed as MyMapView, so a view of another class under R.id.mapView makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final MyMapView mapView;

  @NonNull
  public final ImageView noMapImageView;

  @NonNull
  public final TextView rideTimeText;

  @NonNull
  public final TextView rideTimeTitle;

  @NonNull
  public final TextView tripTimeText;

  @NonNull
  public final TextView tripTimeTitle;

  /**
   * Private so instances come only from bind after all eighteen lookups have succeeded.
   */
  private PagerSummaryBinding(@NonNull RelativeLayout rootView, @NonNull TextView altGainText,
      @NonNull TextView altGainTitle, @NonNull TextView avgSpeedText,
      @NonNull TextView avgSpeedTitle, @NonNull TextView caloriesText,
      @NonNull TextView caloriesTitle, @NonNull TextView dateText,
      @NonNull RelativeLayout distanceLayout, @NonNull TextView distanceText,
      @NonNull TextView distanceTitle, @NonNull TextView hearRateText,
      @NonNull TextView hearRateTitle, @NonNull MyMapView mapView, @NonNull ImageView noMapImageView,
      @NonNull TextView rideTimeText, @NonNull TextView rideTimeTitle, @NonNull TextView tripTimeText,
      @NonNull TextView tripTimeTitle) {
    this.rootView = rootView;
    this.altGainText = altGainText;
    this.altGainTitle = altGainTitle;
    this.avgSpeedText = avgSpeedText;
    this.avgSpeedTitle = avgSpeedTitle;
    this.caloriesText = caloriesText;
    this.caloriesTitle = caloriesTitle;
    this.dateText = dateText;
    this.distanceLayout = distanceLayout;
    this.distanceText = distanceText;
    this.distanceTitle = distanceTitle;
    this.hearRateText = hearRateText;
    this.hearRateTitle = hearRateTitle;
    this.mapView = mapView;
    this.noMapImageView = noMapImageView;
    this.rideTimeText = rideTimeText;
    this.rideTimeTitle = rideTimeTitle;
    this.tripTimeText = tripTimeText;
    this.tripTimeTitle = tripTimeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself. Passing true would
    // return the parent, and bind would receive the parent instead. Attaching afterwards with
    // addView needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pager_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerSummaryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each null result breaks to the shared throw with id holding that child's ID. The message
    // names only the first absent child, even if several are missing.
    missingId: {
      id = R.id.alt_gain_text;
      // The generic lookup takes its type from this variable, so a wrongly typed view fails here
      // with ClassCastException rather than producing null.
      TextView altGainText = ViewBindings.findChildViewById(rootView, id);
      if (altGainText == null) {
        break missingId;
      }

      id = R.id.alt_gain_title;
      TextView altGainTitle = ViewBindings.findChildViewById(rootView, id);
      if (altGainTitle == null) {
        break missingId;
      }

      id = R.id.avg_speed_text;
      TextView avgSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (avgSpeedText == null) {
        break missingId;
      }

      id = R.id.avg_speed_title;
      TextView avgSpeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (avgSpeedTitle == null) {
        break missingId;
      }

      id = R.id.calories_text;
      TextView caloriesText = ViewBindings.findChildViewById(rootView, id);
      if (caloriesText == null) {
        break missingId;
      }

      id = R.id.calories_title;
      TextView caloriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (caloriesTitle == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.distance_layout;
      RelativeLayout distanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceLayout == null) {
        break missingId;
      }

      id = R.id.distance_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.distance_title;
      TextView distanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (distanceTitle == null) {
        break missingId;
      }

      id = R.id.hear_rate_text;
      TextView hearRateText = ViewBindings.findChildViewById(rootView, id);
      if (hearRateText == null) {
        break missingId;
      }

      id = R.id.hear_rate_title;
      TextView hearRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (hearRateTitle == null) {
        break missingId;
      }

      // ID names mix styles, so in alphabetical order hear_rate_title comes before mapView, and
      // noMapImageView comes before ride_time_text.
      id = R.id.mapView;
      MyMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.noMapImageView;
      ImageView noMapImageView = ViewBindings.findChildViewById(rootView, id);
      if (noMapImageView == null) {
        break missingId;
      }

      id = R.id.ride_time_text;
      TextView rideTimeText = ViewBindings.findChildViewById(rootView, id);
      if (rideTimeText == null) {
        break missingId;
      }

      id = R.id.ride_time_title;
      TextView rideTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (rideTimeTitle == null) {
        break missingId;
      }

      id = R.id.trip_time_text;
      TextView tripTimeText = ViewBindings.findChildViewById(rootView, id);
      if (tripTimeText == null) {
        break missingId;
      }

      id = R.id.trip_time_title;
      TextView tripTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tripTimeTitle == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the layout root is not a RelativeLayout.
      return new PagerSummaryBinding((RelativeLayout) rootView, altGainText, altGainTitle,
          avgSpeedText, avgSpeedTitle, caloriesText, caloriesTitle, dateText, distanceLayout,
          distanceText, distanceTitle, hearRateText, hearRateTitle, mapView, noMapImageView,
          rideTimeText, rideTimeTitle, tripTimeText, tripTimeTitle);
    }
    // Turns the int ID into its package:type/entry name. If both calories_text and date_text were
    // absent, the message would end in id/calories_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
