/*
 * Inflates or wraps the pager_detail layout and keeps a typed, non-null reference to each of its
 * named views, so callers can fill in ride statistics without calling findViewById themselves.
 * Callers enter through either inflate overload or through bind. The inflate overloads build the
 * view tree and pass its root to bind. bind looks up every id in a fixed order and, only when all
 * are present, hands them to the private constructor, which stores them in public final fields. A
 * missing id stops the whole process with a NullPointerException naming that id, so a binding
 * never exists with some views absent.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;
import com.lanbeza.active.views.view.ArrowTitleView;
import com.lanbeza.active.views.view.CategoryTextView;
import com.lanbeza.active.views.view.ToggleView;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * Every field is assigned exactly once there and cannot change, so a binding always points at the
 * views of the one tree it was built from.
 */
public final class PagerDetailBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot. It is the same object bind received, narrowed to
   * RelativeLayout by the cast at the end of bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each LinearLayout field has an ArrowTitleView field with the same prefix: altitude, cadence,
   * calories, distance, heartRate, power, speed, temperature and time. Keep the pairs together
   * when adding a section so the naming stays consistent.
   */
  @NonNull
  public final LinearLayout altitudeLayout;

  @NonNull
  public final ArrowTitleView altitudeTitle;

  /**
   * The avg*, max* and min* text fields sit among the others in alphabetical order of field name,
   * not grouped by statistic. The same order is repeated in the constructor parameters, the
   * constructor body, the lookups in bind and the final constructor call.
   */
  @NonNull
  public final CategoryTextView avgCadenceText;

  @NonNull
  public final CategoryTextView avgHeartRateText;

  @NonNull
  public final CategoryTextView avgPowerText;

  @NonNull
  public final CategoryTextView avgSpeedText;

  @NonNull
  public final CategoryTextView avgTemperatureText;

  @NonNull
  public final LinearLayout cadenceLayout;

  @NonNull
  public final ArrowTitleView cadenceTitle;

  @NonNull
  public final LinearLayout caloriesLayout;

  @NonNull
  public final CategoryTextView caloriesText;

  @NonNull
  public final ArrowTitleView caloriesTitle;

  @NonNull
  public final LinearLayout distanceLayout;

  @NonNull
  public final CategoryTextView distanceText;

  @NonNull
  public final ArrowTitleView distanceTitle;

  /**
   * The downhill* fields and the uphill* fields carry the same seven suffixes: AvgCadence,
   * AvgHeartRate, AvgPower, AvgSpeed, AvgTemperature, Distance and Time. Adding a metric to one
   * side without the other breaks that symmetry but nothing in this class enforces it.
   */
  @NonNull
  public final CategoryTextView downhillAvgCadenceText;

  @NonNull
  public final CategoryTextView downhillAvgHeartRateText;

  @NonNull
  public final CategoryTextView downhillAvgPowerText;

  @NonNull
  public final CategoryTextView downhillAvgSpeedText;

  @NonNull
  public final CategoryTextView downhillAvgTemperatureText;

  @NonNull
  public final CategoryTextView downhillDistanceText;

  @NonNull
  public final CategoryTextView downhillTimeText;

  @NonNull
  public final CategoryTextView elevationGainText;

  @NonNull
  public final CategoryTextView elevationLossText;

  @NonNull
  public final LinearLayout heartRateLayout;

  @NonNull
  public final ArrowTitleView heartRateTitle;

  /**
   * One of two ToggleView fields, the other being powerToggle. It is bound like any other view
   * here; whatever it toggles is decided by code that uses this binding.
   */
  @NonNull
  public final ToggleView heartRateToggle;

  /**
   * The heart rate zone fields use the suffixes 1, 2, 3, 4, 5a, 5b and 5c. The power zone fields
   * further down use the same set, so code that walks one list can mirror the other.
   */
  @NonNull
  public final CategoryTextView heartRateZone1Text;

  @NonNull
  public final CategoryTextView heartRateZone2Text;

  @NonNull
  public final CategoryTextView heartRateZone3Text;

  @NonNull
  public final CategoryTextView heartRateZone4Text;

  @NonNull
  public final CategoryTextView heartRateZone5aText;

  @NonNull
  public final CategoryTextView heartRateZone5bText;

  @NonNull
  public final CategoryTextView heartRateZone5cText;

  /**
   * Bound to R.id.if_text. Like vamText, viText and tssText, it is a CategoryTextView with no
   * field of a different type alongside it.
   */
  @NonNull
  public final CategoryTextView ifText;

  @NonNull
  public final CategoryTextView maxAltitudeText;

  @NonNull
  public final CategoryTextView maxCadenceText;

  @NonNull
  public final CategoryTextView maxHeartRateText;

  @NonNull
  public final CategoryTextView maxPowerText;

  @NonNull
  public final CategoryTextView maxSpeedText;

  @NonNull
  public final CategoryTextView maxTemperatureText;

  @NonNull
  public final CategoryTextView minTemperatureText;

  @NonNull
  public final CategoryTextView movingRatioText;

  @NonNull
  public final CategoryTextView normalizedPowerText;

  @NonNull
  public final CategoryTextView pausedTimeText;

  /**
   * Field names sort as strings, so the peak power fields come out as 1Min, 20Mins, 5Mins, 5Secs
   * rather than by duration. A new entry such as 10Secs would go between 1Min and 20Mins in every
   * one of the five places that repeat this order.
   */
  @NonNull
  public final CategoryTextView peakPower1MinText;

  @NonNull
  public final CategoryTextView peakPower20MinsText;

  @NonNull
  public final CategoryTextView peakPower5MinsText;

  @NonNull
  public final CategoryTextView peakPower5SecsText;

  @NonNull
  public final CategoryTextView pedalSmoothnessText;

  @NonNull
  public final CategoryTextView powerBalanceText;

  @NonNull
  public final LinearLayout powerLayout;

  @NonNull
  public final ArrowTitleView powerTitle;

  /**
   * Bound from R.id.power_toggle in bind, right after powerTitle and before the power zone fields,
   * matching its place in the constructor parameters.
   */
  @NonNull
  public final ToggleView powerToggle;

  /**
   * Power zone fields share the 1 to 5c suffixes with the heart rate zones. Each is looked up and
   * checked on its own, so a missing 5b id is reported by name even when 5a and 5c exist.
   */
  @NonNull
  public final CategoryTextView powerZone1Text;

  @NonNull
  public final CategoryTextView powerZone2Text;

  @NonNull
  public final CategoryTextView powerZone3Text;

  @NonNull
  public final CategoryTextView powerZone4Text;

  @NonNull
  public final CategoryTextView powerZone5aText;

  @NonNull
  public final CategoryTextView powerZone5bText;

  @NonNull
  public final CategoryTextView powerZone5cText;

  @NonNull
  public final CategoryTextView rideTimeText;

  @NonNull
  public final CategoryTextView specificPowerText;

  @NonNull
  public final LinearLayout speedLayout;

  @NonNull
  public final ArrowTitleView speedTitle;

  @NonNull
  public final LinearLayout temperatureLayout;

  @NonNull
  public final ArrowTitleView temperatureTitle;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final ArrowTitleView timeTitle;

  @NonNull
  public final CategoryTextView torqueEffectivenessText;

  @NonNull
  public final CategoryTextView totalWorkText;

  @NonNull
  public final CategoryTextView tripTimeText;

  @NonNull
  public final CategoryTextView tssText;

  /**
   * The uphill* lookups come late in bind because "uphill" sorts after most other names. In a
   * layout lacking several ids, the error message names whichever missing id comes first in this
   * order.
   */
  @NonNull
  public final CategoryTextView uphillAvgCadenceText;

  @NonNull
  public final CategoryTextView uphillAvgHeartRateText;

  @NonNull
  public final CategoryTextView uphillAvgPowerText;

  @NonNull
  public final CategoryTextView uphillAvgSpeedText;

  @NonNull
  public final CategoryTextView uphillAvgTemperatureText;

  @NonNull
  public final CategoryTextView uphillDistanceText;

  @NonNull
  public final CategoryTextView uphillTimeText;

  @NonNull
  public final CategoryTextView vamText;

  @NonNull
  public final CategoryTextView viText;

  /**
   * Parameters are positional and most share the type CategoryTextView. Swapping two of them, here
   * or in the call at the end of bind, still compiles but shows each value in the other's view, so
   * the order must match the call exactly.
   */
  private PagerDetailBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout altitudeLayout,
      @NonNull ArrowTitleView altitudeTitle, @NonNull CategoryTextView avgCadenceText,
      @NonNull CategoryTextView avgHeartRateText, @NonNull CategoryTextView avgPowerText,
      @NonNull CategoryTextView avgSpeedText, @NonNull CategoryTextView avgTemperatureText,
      @NonNull LinearLayout cadenceLayout, @NonNull ArrowTitleView cadenceTitle,
      @NonNull LinearLayout caloriesLayout, @NonNull CategoryTextView caloriesText,
      @NonNull ArrowTitleView caloriesTitle, @NonNull LinearLayout distanceLayout,
      @NonNull CategoryTextView distanceText, @NonNull ArrowTitleView distanceTitle,
      @NonNull CategoryTextView downhillAvgCadenceText,
      @NonNull CategoryTextView downhillAvgHeartRateText,
      @NonNull CategoryTextView downhillAvgPowerText,
      @NonNull CategoryTextView downhillAvgSpeedText,
      @NonNull CategoryTextView downhillAvgTemperatureText,
      @NonNull CategoryTextView downhillDistanceText, @NonNull CategoryTextView downhillTimeText,
      @NonNull CategoryTextView elevationGainText, @NonNull CategoryTextView elevationLossText,
      @NonNull LinearLayout heartRateLayout, @NonNull ArrowTitleView heartRateTitle,
      @NonNull ToggleView heartRateToggle, @NonNull CategoryTextView heartRateZone1Text,
      @NonNull CategoryTextView heartRateZone2Text, @NonNull CategoryTextView heartRateZone3Text,
      @NonNull CategoryTextView heartRateZone4Text, @NonNull CategoryTextView heartRateZone5aText,
      @NonNull CategoryTextView heartRateZone5bText, @NonNull CategoryTextView heartRateZone5cText,
      @NonNull CategoryTextView ifText, @NonNull CategoryTextView maxAltitudeText,
      @NonNull CategoryTextView maxCadenceText, @NonNull CategoryTextView maxHeartRateText,
      @NonNull CategoryTextView maxPowerText, @NonNull CategoryTextView maxSpeedText,
      @NonNull CategoryTextView maxTemperatureText,
      @NonNull CategoryTextView minTemperatureText, @NonNull CategoryTextView movingRatioText,
      @NonNull CategoryTextView normalizedPowerText, @NonNull CategoryTextView pausedTimeText,
      @NonNull CategoryTextView peakPower1MinText, @NonNull CategoryTextView peakPower20MinsText,
      @NonNull CategoryTextView peakPower5MinsText, @NonNull CategoryTextView peakPower5SecsText,
      @NonNull CategoryTextView pedalSmoothnessText, @NonNull CategoryTextView powerBalanceText,
      @NonNull LinearLayout powerLayout, @NonNull ArrowTitleView powerTitle,
      @NonNull ToggleView powerToggle, @NonNull CategoryTextView powerZone1Text,
      @NonNull CategoryTextView powerZone2Text, @NonNull CategoryTextView powerZone3Text,
      @NonNull CategoryTextView powerZone4Text, @NonNull CategoryTextView powerZone5aText,
      @NonNull CategoryTextView powerZone5bText, @NonNull CategoryTextView powerZone5cText,
      @NonNull CategoryTextView rideTimeText, @NonNull CategoryTextView specificPowerText,
      @NonNull LinearLayout speedLayout, @NonNull ArrowTitleView speedTitle,
      @NonNull LinearLayout temperatureLayout, @NonNull ArrowTitleView temperatureTitle,
      @NonNull LinearLayout timeLayout, @NonNull ArrowTitleView timeTitle,
      @NonNull CategoryTextView torqueEffectivenessText, @NonNull CategoryTextView totalWorkText,
      @NonNull CategoryTextView tripTimeText, @NonNull CategoryTextView tssText,
      @NonNull CategoryTextView uphillAvgCadenceText,
      @NonNull CategoryTextView uphillAvgHeartRateText,
      @NonNull CategoryTextView uphillAvgPowerText, @NonNull CategoryTextView uphillAvgSpeedText,
      @NonNull CategoryTextView uphillAvgTemperatureText,
      @NonNull CategoryTextView uphillDistanceText, @NonNull CategoryTextView uphillTimeText,
      @NonNull CategoryTextView vamText, @NonNull CategoryTextView viText) {
    // Straight assignment with no null checks. The @NonNull promise holds only because bind checks
    // every lookup before calling here.
    this.rootView = rootView;
    this.altitudeLayout = altitudeLayout;
    this.altitudeTitle = altitudeTitle;
    this.avgCadenceText = avgCadenceText;
    this.avgHeartRateText = avgHeartRateText;
    this.avgPowerText = avgPowerText;
    this.avgSpeedText = avgSpeedText;
    this.avgTemperatureText = avgTemperatureText;
    this.cadenceLayout = cadenceLayout;
    this.cadenceTitle = cadenceTitle;
    this.caloriesLayout = caloriesLayout;
    this.caloriesText = caloriesText;
    this.caloriesTitle = caloriesTitle;
    this.distanceLayout = distanceLayout;
    this.distanceText = distanceText;
    this.distanceTitle = distanceTitle;
    this.downhillAvgCadenceText = downhillAvgCadenceText;
    this.downhillAvgHeartRateText = downhillAvgHeartRateText;
    this.downhillAvgPowerText = downhillAvgPowerText;
    this.downhillAvgSpeedText = downhillAvgSpeedText;
    this.downhillAvgTemperatureText = downhillAvgTemperatureText;
    this.downhillDistanceText = downhillDistanceText;
    this.downhillTimeText = downhillTimeText;
    this.elevationGainText = elevationGainText;
    this.elevationLossText = elevationLossText;
    this.heartRateLayout = heartRateLayout;
    this.heartRateTitle = heartRateTitle;
    this.heartRateToggle = heartRateToggle;
    this.heartRateZone1Text = heartRateZone1Text;
    this.heartRateZone2Text = heartRateZone2Text;
    this.heartRateZone3Text = heartRateZone3Text;
    this.heartRateZone4Text = heartRateZone4Text;
    this.heartRateZone5aText = heartRateZone5aText;
    this.heartRateZone5bText = heartRateZone5bText;
    this.heartRateZone5cText = heartRateZone5cText;
    this.ifText = ifText;
    this.maxAltitudeText = maxAltitudeText;
    this.maxCadenceText = maxCadenceText;
    this.maxHeartRateText = maxHeartRateText;
    this.maxPowerText = maxPowerText;
    this.maxSpeedText = maxSpeedText;
    this.maxTemperatureText = maxTemperatureText;
    this.minTemperatureText = minTemperatureText;
    this.movingRatioText = movingRatioText;
    this.normalizedPowerText = normalizedPowerText;
    this.pausedTimeText = pausedTimeText;
    this.peakPower1MinText = peakPower1MinText;
    this.peakPower20MinsText = peakPower20MinsText;
    this.peakPower5MinsText = peakPower5MinsText;
    this.peakPower5SecsText = peakPower5SecsText;
    this.pedalSmoothnessText = pedalSmoothnessText;
    this.powerBalanceText = powerBalanceText;
    this.powerLayout = powerLayout;
    this.powerTitle = powerTitle;
    this.powerToggle = powerToggle;
    this.powerZone1Text = powerZone1Text;
    this.powerZone2Text = powerZone2Text;
    this.powerZone3Text = powerZone3Text;
    this.powerZone4Text = powerZone4Text;
    this.powerZone5aText = powerZone5aText;
    this.powerZone5bText = powerZone5bText;
    this.powerZone5cText = powerZone5cText;
    this.rideTimeText = rideTimeText;
    this.specificPowerText = specificPowerText;
    this.speedLayout = speedLayout;
    this.speedTitle = speedTitle;
    this.temperatureLayout = temperatureLayout;
    this.temperatureTitle = temperatureTitle;
    this.timeLayout = timeLayout;
    this.timeTitle = timeTitle;
    this.torqueEffectivenessText = torqueEffectivenessText;
    this.totalWorkText = totalWorkText;
    this.tripTimeText = tripTimeText;
    this.tssText = tssText;
    this.uphillAvgCadenceText = uphillAvgCadenceText;
    this.uphillAvgHeartRateText = uphillAvgHeartRateText;
    this.uphillAvgPowerText = uphillAvgPowerText;
    this.uphillAvgSpeedText = uphillAvgSpeedText;
    this.uphillAvgTemperatureText = uphillAvgTemperatureText;
    this.uphillDistanceText = uphillDistanceText;
    this.uphillTimeText = uphillTimeText;
    this.vamText = vamText;
    this.viText = viText;
  }

  /**
   * Returns the RelativeLayout that bind cast, which is the top of the pager_detail tree. Callers
   * pass it to setContentView or add it to a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Gives the layout no parent. LayoutInflater then has no parent to build the root's layout
   * params from, so the root's layout_* attributes are not applied until the view is added
   * somewhere.
   */
  @NonNull
  public static PagerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root. When it is false, parent may still be given so the inflater can build layout params for
   * the root without adding it.
   */
  @NonNull
  public static PagerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach.
    // LayoutInflater returns the parent instead of the new root when attachToRoot is true, and
    // bind needs the pager_detail root itself.
    View root = inflater.inflate(R.layout.pager_detail, parent, false);
    // The view is added only after inflation succeeds. It is added before bind runs, so if bind
    // then throws for a missing id, the root stays inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here. A layout missing any required id fails in bind just as a
    // hand-passed view would.
    return bind(root);
  }

  /**
   * rootView must be the root of a pager_detail tree whose class is RelativeLayout. Any other tree
   * either stops at its first absent id or fails the cast before the constructor.
   */
  @NonNull
  public static PagerDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The first check in the sequence. A tree with none of these ids reports altitude_layout,
      // since the block is left on the first null and nothing after it is tried.
      id = R.id.altitude_layout;
      // findChildViewById returns null when no view with this id is found under rootView. The type
      // comes from the variable, so a found view of another class fails the assignment with
      // ClassCastException rather than breaking out.
      LinearLayout altitudeLayout = ViewBindings.findChildViewById(rootView, id);
      if (altitudeLayout == null) {
        break missingId;
      }

      id = R.id.altitude_title;
      ArrowTitleView altitudeTitle = ViewBindings.findChildViewById(rootView, id);
      if (altitudeTitle == null) {
        break missingId;
      }

      id = R.id.avg_cadence_text;
      CategoryTextView avgCadenceText = ViewBindings.findChildViewById(rootView, id);
      if (avgCadenceText == null) {
        break missingId;
      }

      id = R.id.avg_heart_rate_text;
      CategoryTextView avgHeartRateText = ViewBindings.findChildViewById(rootView, id);
      if (avgHeartRateText == null) {
        break missingId;
      }

      id = R.id.avg_power_text;
      CategoryTextView avgPowerText = ViewBindings.findChildViewById(rootView, id);
      if (avgPowerText == null) {
        break missingId;
      }

      id = R.id.avg_speed_text;
      CategoryTextView avgSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (avgSpeedText == null) {
        break missingId;
      }

      id = R.id.avg_temperature_text;
      CategoryTextView avgTemperatureText = ViewBindings.findChildViewById(rootView, id);
      if (avgTemperatureText == null) {
        break missingId;
      }

      id = R.id.cadence_layout;
      LinearLayout cadenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (cadenceLayout == null) {
        break missingId;
      }

      id = R.id.cadence_title;
      ArrowTitleView cadenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (cadenceTitle == null) {
        break missingId;
      }

      id = R.id.calories_layout;
      LinearLayout caloriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (caloriesLayout == null) {
        break missingId;
      }

      id = R.id.calories_text;
      CategoryTextView caloriesText = ViewBindings.findChildViewById(rootView, id);
      if (caloriesText == null) {
        break missingId;
      }

      id = R.id.calories_title;
      ArrowTitleView caloriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (caloriesTitle == null) {
        break missingId;
      }

      // The id variable is overwritten before every lookup. At any break it therefore holds the id
      // of the one view that was not found, which is what the code after the block relies on.
      id = R.id.distance_layout;
      LinearLayout distanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceLayout == null) {
        break missingId;
      }

      id = R.id.distance_text;
      CategoryTextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.distance_title;
      ArrowTitleView distanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (distanceTitle == null) {
        break missingId;
      }

      id = R.id.downhill_avg_cadence_text;
      CategoryTextView downhillAvgCadenceText = ViewBindings.findChildViewById(rootView, id);
      if (downhillAvgCadenceText == null) {
        break missingId;
      }

      id = R.id.downhill_avg_heart_rate_text;
      CategoryTextView downhillAvgHeartRateText = ViewBindings.findChildViewById(rootView, id);
      if (downhillAvgHeartRateText == null) {
        break missingId;
      }

      id = R.id.downhill_avg_power_text;
      CategoryTextView downhillAvgPowerText = ViewBindings.findChildViewById(rootView, id);
      if (downhillAvgPowerText == null) {
        break missingId;
      }

      id = R.id.downhill_avg_speed_text;
      CategoryTextView downhillAvgSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (downhillAvgSpeedText == null) {
        break missingId;
      }

      id = R.id.downhill_avg_temperature_text;
      CategoryTextView downhillAvgTemperatureText = ViewBindings.findChildViewById(rootView, id);
      if (downhillAvgTemperatureText == null) {
        break missingId;
      }

      id = R.id.downhill_distance_text;
      CategoryTextView downhillDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (downhillDistanceText == null) {
        break missingId;
      }

      id = R.id.downhill_time_text;
      CategoryTextView downhillTimeText = ViewBindings.findChildViewById(rootView, id);
      if (downhillTimeText == null) {
        break missingId;
      }

      id = R.id.elevation_gain_text;
      CategoryTextView elevationGainText = ViewBindings.findChildViewById(rootView, id);
      if (elevationGainText == null) {
        break missingId;
      }

      id = R.id.elevation_loss_text;
      CategoryTextView elevationLossText = ViewBindings.findChildViewById(rootView, id);
      if (elevationLossText == null) {
        break missingId;
      }

      id = R.id.heart_rate_layout;
      LinearLayout heartRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (heartRateLayout == null) {
        break missingId;
      }

      id = R.id.heart_rate_title;
      ArrowTitleView heartRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (heartRateTitle == null) {
        break missingId;
      }

      // ToggleView lookups follow the same pattern as the text fields; only the declared type
      // differs. A view with this id of another class fails the assignment instead of reaching the
      // break.
      id = R.id.heart_rate_toggle;
      ToggleView heartRateToggle = ViewBindings.findChildViewById(rootView, id);
      if (heartRateToggle == null) {
        break missingId;
      }

      id = R.id.heart_rate_zone1_text;
      CategoryTextView heartRateZone1Text = ViewBindings.findChildViewById(rootView, id);
      if (heartRateZone1Text == null) {
        break missingId;
      }

      id = R.id.heart_rate_zone2_text;
      CategoryTextView heartRateZone2Text = ViewBindings.findChildViewById(rootView, id);
      if (heartRateZone2Text == null) {
        break missingId;
      }

      id = R.id.heart_rate_zone3_text;
      CategoryTextView heartRateZone3Text = ViewBindings.findChildViewById(rootView, id);
      if (heartRateZone3Text == null) {
        break missingId;
      }

      id = R.id.heart_rate_zone4_text;
      CategoryTextView heartRateZone4Text = ViewBindings.findChildViewById(rootView, id);
      if (heartRateZone4Text == null) {
        break missingId;
      }

      id = R.id.heart_rate_zone5a_text;
      CategoryTextView heartRateZone5aText = ViewBindings.findChildViewById(rootView, id);
      if (heartRateZone5aText == null) {
        break missingId;
      }

      id = R.id.heart_rate_zone5b_text;
      CategoryTextView heartRateZone5bText = ViewBindings.findChildViewById(rootView, id);
      if (heartRateZone5bText == null) {
        break missingId;
      }

      id = R.id.heart_rate_zone5c_text;
      CategoryTextView heartRateZone5cText = ViewBindings.findChildViewById(rootView, id);
      if (heartRateZone5cText == null) {
        break missingId;
      }

      id = R.id.if_text;
      CategoryTextView ifText = ViewBindings.findChildViewById(rootView, id);
      if (ifText == null) {
        break missingId;
      }

      id = R.id.max_altitude_text;
      CategoryTextView maxAltitudeText = ViewBindings.findChildViewById(rootView, id);
      if (maxAltitudeText == null) {
        break missingId;
      }

      id = R.id.max_cadence_text;
      CategoryTextView maxCadenceText = ViewBindings.findChildViewById(rootView, id);
      if (maxCadenceText == null) {
        break missingId;
      }

      id = R.id.max_heart_rate_text;
      CategoryTextView maxHeartRateText = ViewBindings.findChildViewById(rootView, id);
      if (maxHeartRateText == null) {
        break missingId;
      }

      id = R.id.max_power_text;
      CategoryTextView maxPowerText = ViewBindings.findChildViewById(rootView, id);
      if (maxPowerText == null) {
        break missingId;
      }

      id = R.id.max_speed_text;
      CategoryTextView maxSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (maxSpeedText == null) {
        break missingId;
      }

      id = R.id.max_temperature_text;
      CategoryTextView maxTemperatureText = ViewBindings.findChildViewById(rootView, id);
      if (maxTemperatureText == null) {
        break missingId;
      }

      id = R.id.min_temperature_text;
      CategoryTextView minTemperatureText = ViewBindings.findChildViewById(rootView, id);
      if (minTemperatureText == null) {
        break missingId;
      }

      id = R.id.moving_ratio_text;
      CategoryTextView movingRatioText = ViewBindings.findChildViewById(rootView, id);
      if (movingRatioText == null) {
        break missingId;
      }

      id = R.id.normalized_power_text;
      CategoryTextView normalizedPowerText = ViewBindings.findChildViewById(rootView, id);
      if (normalizedPowerText == null) {
        break missingId;
      }

      id = R.id.paused_time_text;
      CategoryTextView pausedTimeText = ViewBindings.findChildViewById(rootView, id);
      if (pausedTimeText == null) {
        break missingId;
      }

      // The lookups follow the field order, so these four run as 1_min, 20_mins, 5_mins, 5_secs.
      // If only 5_mins and 5_secs were absent, the message would name peak_power_5_mins_text.
      id = R.id.peak_power_1_min_text;
      CategoryTextView peakPower1MinText = ViewBindings.findChildViewById(rootView, id);
      if (peakPower1MinText == null) {
        break missingId;
      }

      id = R.id.peak_power_20_mins_text;
      CategoryTextView peakPower20MinsText = ViewBindings.findChildViewById(rootView, id);
      if (peakPower20MinsText == null) {
        break missingId;
      }

      id = R.id.peak_power_5_mins_text;
      CategoryTextView peakPower5MinsText = ViewBindings.findChildViewById(rootView, id);
      if (peakPower5MinsText == null) {
        break missingId;
      }

      id = R.id.peak_power_5_secs_text;
      CategoryTextView peakPower5SecsText = ViewBindings.findChildViewById(rootView, id);
      if (peakPower5SecsText == null) {
        break missingId;
      }

      id = R.id.pedal_smoothness_text;
      CategoryTextView pedalSmoothnessText = ViewBindings.findChildViewById(rootView, id);
      if (pedalSmoothnessText == null) {
        break missingId;
      }

      id = R.id.power_balance_text;
      CategoryTextView powerBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (powerBalanceText == null) {
        break missingId;
      }

      id = R.id.power_layout;
      LinearLayout powerLayout = ViewBindings.findChildViewById(rootView, id);
      if (powerLayout == null) {
        break missingId;
      }

      id = R.id.power_title;
      ArrowTitleView powerTitle = ViewBindings.findChildViewById(rootView, id);
      if (powerTitle == null) {
        break missingId;
      }

      // Looked up between power_title and power_zone1_text, the same position powerToggle holds in
      // the constructor call below.
      id = R.id.power_toggle;
      ToggleView powerToggle = ViewBindings.findChildViewById(rootView, id);
      if (powerToggle == null) {
        break missingId;
      }

      id = R.id.power_zone1_text;
      CategoryTextView powerZone1Text = ViewBindings.findChildViewById(rootView, id);
      if (powerZone1Text == null) {
        break missingId;
      }

      id = R.id.power_zone2_text;
      CategoryTextView powerZone2Text = ViewBindings.findChildViewById(rootView, id);
      if (powerZone2Text == null) {
        break missingId;
      }

      id = R.id.power_zone3_text;
      CategoryTextView powerZone3Text = ViewBindings.findChildViewById(rootView, id);
      if (powerZone3Text == null) {
        break missingId;
      }

      id = R.id.power_zone4_text;
      CategoryTextView powerZone4Text = ViewBindings.findChildViewById(rootView, id);
      if (powerZone4Text == null) {
        break missingId;
      }

      id = R.id.power_zone5a_text;
      CategoryTextView powerZone5aText = ViewBindings.findChildViewById(rootView, id);
      if (powerZone5aText == null) {
        break missingId;
      }

      id = R.id.power_zone5b_text;
      CategoryTextView powerZone5bText = ViewBindings.findChildViewById(rootView, id);
      if (powerZone5bText == null) {
        break missingId;
      }

      id = R.id.power_zone5c_text;
      CategoryTextView powerZone5cText = ViewBindings.findChildViewById(rootView, id);
      if (powerZone5cText == null) {
        break missingId;
      }

      id = R.id.ride_time_text;
      CategoryTextView rideTimeText = ViewBindings.findChildViewById(rootView, id);
      if (rideTimeText == null) {
        break missingId;
      }

      id = R.id.specific_power_text;
      CategoryTextView specificPowerText = ViewBindings.findChildViewById(rootView, id);
      if (specificPowerText == null) {
        break missingId;
      }

      id = R.id.speed_layout;
      LinearLayout speedLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedLayout == null) {
        break missingId;
      }

      id = R.id.speed_title;
      ArrowTitleView speedTitle = ViewBindings.findChildViewById(rootView, id);
      if (speedTitle == null) {
        break missingId;
      }

      id = R.id.temperature_layout;
      LinearLayout temperatureLayout = ViewBindings.findChildViewById(rootView, id);
      if (temperatureLayout == null) {
        break missingId;
      }

      id = R.id.temperature_title;
      ArrowTitleView temperatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (temperatureTitle == null) {
        break missingId;
      }

      id = R.id.time_layout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.time_title;
      ArrowTitleView timeTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      id = R.id.torque_effectiveness_text;
      CategoryTextView torqueEffectivenessText = ViewBindings.findChildViewById(rootView, id);
      if (torqueEffectivenessText == null) {
        break missingId;
      }

      id = R.id.total_work_text;
      CategoryTextView totalWorkText = ViewBindings.findChildViewById(rootView, id);
      if (totalWorkText == null) {
        break missingId;
      }

      id = R.id.trip_time_text;
      CategoryTextView tripTimeText = ViewBindings.findChildViewById(rootView, id);
      if (tripTimeText == null) {
        break missingId;
      }

      id = R.id.tss_text;
      CategoryTextView tssText = ViewBindings.findChildViewById(rootView, id);
      if (tssText == null) {
        break missingId;
      }

      id = R.id.uphill_avg_cadence_text;
      CategoryTextView uphillAvgCadenceText = ViewBindings.findChildViewById(rootView, id);
      if (uphillAvgCadenceText == null) {
        break missingId;
      }

      id = R.id.uphill_avg_heart_rate_text;
      CategoryTextView uphillAvgHeartRateText = ViewBindings.findChildViewById(rootView, id);
      if (uphillAvgHeartRateText == null) {
        break missingId;
      }

      id = R.id.uphill_avg_power_text;
      CategoryTextView uphillAvgPowerText = ViewBindings.findChildViewById(rootView, id);
      if (uphillAvgPowerText == null) {
        break missingId;
      }

      id = R.id.uphill_avg_speed_text;
      CategoryTextView uphillAvgSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (uphillAvgSpeedText == null) {
        break missingId;
      }

      id = R.id.uphill_avg_temperature_text;
      CategoryTextView uphillAvgTemperatureText = ViewBindings.findChildViewById(rootView, id);
      if (uphillAvgTemperatureText == null) {
        break missingId;
      }

      id = R.id.uphill_distance_text;
      CategoryTextView uphillDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (uphillDistanceText == null) {
        break missingId;
      }

      id = R.id.uphill_time_text;
      CategoryTextView uphillTimeText = ViewBindings.findChildViewById(rootView, id);
      if (uphillTimeText == null) {
        break missingId;
      }

      id = R.id.vam_text;
      CategoryTextView vamText = ViewBindings.findChildViewById(rootView, id);
      if (vamText == null) {
        break missingId;
      }

      // The last check. When it passes, every local below is non-null and the block's only way out
      // is the return, never the fall-through to the exception.
      id = R.id.vi_text;
      CategoryTextView viText = ViewBindings.findChildViewById(rootView, id);
      if (viText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Any other root class throws
      // ClassCastException here, after all lookups have passed, rather than the missing-view
      // exception below.
      return new PagerDetailBinding((RelativeLayout) rootView, altitudeLayout, altitudeTitle,
          avgCadenceText, avgHeartRateText, avgPowerText, avgSpeedText, avgTemperatureText,
          cadenceLayout, cadenceTitle, caloriesLayout, caloriesText, caloriesTitle, distanceLayout,
          distanceText, distanceTitle, downhillAvgCadenceText, downhillAvgHeartRateText,
          downhillAvgPowerText, downhillAvgSpeedText, downhillAvgTemperatureText,
          downhillDistanceText, downhillTimeText, elevationGainText, elevationLossText,
          heartRateLayout, heartRateTitle, heartRateToggle, heartRateZone1Text, heartRateZone2Text,
          heartRateZone3Text, heartRateZone4Text, heartRateZone5aText, heartRateZone5bText,
          heartRateZone5cText, ifText, maxAltitudeText, maxCadenceText, maxHeartRateText,
          maxPowerText, maxSpeedText, maxTemperatureText, minTemperatureText, movingRatioText,
          normalizedPowerText, pausedTimeText, peakPower1MinText, peakPower20MinsText,
          peakPower5MinsText, peakPower5SecsText, pedalSmoothnessText, powerBalanceText,
          powerLayout, powerTitle, powerToggle, powerZone1Text, powerZone2Text, powerZone3Text,
          powerZone4Text, powerZone5aText, powerZone5bText, powerZone5cText, rideTimeText,
          specificPowerText, speedLayout, speedTitle, temperatureLayout, temperatureTitle,
          timeLayout, timeTitle, torqueEffectivenessText, totalWorkText, tripTimeText, tssText,
          uphillAvgCadenceText, uphillAvgHeartRateText, uphillAvgPowerText, uphillAvgSpeedText,
          uphillAvgTemperatureText, uphillDistanceText, uphillTimeText, vamText, viText);
    }
    // Only reached through a break, so id is the failing lookup's id. getResourceName gives the
    // full "package:type/entry" form. For the last lookup that would be
    // "com.lanbeza.active:id/vi_text", which names the missing view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, which keeps bind's @NonNull
    // result. The message is the fixed prefix followed by the full resource name from the line
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
