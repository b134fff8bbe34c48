/*
 * Ties the item_calendar_week_gantt layout to typed references for its root RelativeLayout and
 * thirty child views. Both inflate overloads inflate the layout, optionally add it to a parent,
 * and then pass the root to bind. bind looks up each child by id, stops at the first one that is
 * absent, and otherwise calls the private constructor. Because the constructor is only reached
 * after every lookup succeeds, each final field of a returned instance holds a found view and
 * never changes afterwards.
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
import com.lanbeza.active.views.view.VerticalProgressBar;

public final class ItemCalendarWeekGanttBinding implements ViewBinding {
  /**
   * Private, and read only through getRoot. It holds the same view that was passed to bind, cast
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout activityLayout;

  @NonNull
  public final TextView activityText;

  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout contentTopLayout;

  @NonNull
  public final RelativeLayout dateLayout;

  @NonNull
  public final ImageView distanceIcon;

  @NonNull
  public final RelativeLayout distanceLayout;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView distanceUnitText;

  /**
   * Declared as plain View, so any view class with the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout graphLayout;

  @NonNull
  public final TextView hourText;

  @NonNull
  public final TextView hourUnitText;

  @NonNull
  public final TextView minuteText;

  @NonNull
  public final TextView minuteUnitText;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final ImageView prevIcon;

  /**
   * The seven bars are separate fields rather than an array. Code that walks them must name each
   * one from progress1 to progress7.
   */
  @NonNull
  public final VerticalProgressBar progress1;

  @NonNull
  public final VerticalProgressBar progress2;

  @NonNull
  public final VerticalProgressBar progress3;

  @NonNull
  public final VerticalProgressBar progress4;

  @NonNull
  public final VerticalProgressBar progress5;

  @NonNull
  public final VerticalProgressBar progress6;

  @NonNull
  public final VerticalProgressBar progress7;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView timeTitle;

  @NonNull
  public final RelativeLayout weekLayout;

  @NonNull
  public final TextView weekText;

  @NonNull
  public final TextView yearText;

  /**
   * Only bind calls this. Many arguments share a type, such as hourText and minuteText, so
   * swapping two of them here or at the call in bind would still compile but would wire the wrong
   * views to the fields.
   */
  private ItemCalendarWeekGanttBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout activityLayout, @NonNull TextView activityText,
      @NonNull TextView activityTitle, @NonNull RelativeLayout contentLayout,
      @NonNull RelativeLayout contentTopLayout, @NonNull RelativeLayout dateLayout,
      @NonNull ImageView distanceIcon, @NonNull RelativeLayout distanceLayout,
      @NonNull TextView distanceText, @NonNull TextView distanceUnitText, @NonNull View divider,
      @NonNull RelativeLayout graphLayout, @NonNull TextView hourText,
      @NonNull TextView hourUnitText, @NonNull TextView minuteText,
      @NonNull TextView minuteUnitText, @NonNull ImageView nextIcon, @NonNull ImageView prevIcon,
      @NonNull VerticalProgressBar progress1, @NonNull VerticalProgressBar progress2,
      @NonNull VerticalProgressBar progress3, @NonNull VerticalProgressBar progress4,
      @NonNull VerticalProgressBar progress5, @NonNull VerticalProgressBar progress6,
      @NonNull VerticalProgressBar progress7, @NonNull LinearLayout timeLayout,
      @NonNull TextView timeTitle, @NonNull RelativeLayout weekLayout, @NonNull TextView weekText,
      @NonNull TextView yearText) {
    this.rootView = rootView;
    this.activityLayout = activityLayout;
    this.activityText = activityText;
    this.activityTitle = activityTitle;
    this.contentLayout = contentLayout;
    this.contentTopLayout = contentTopLayout;
    this.dateLayout = dateLayout;
    this.distanceIcon = distanceIcon;
    this.distanceLayout = distanceLayout;
    this.distanceText = distanceText;
    this.distanceUnitText = distanceUnitText;
    this.divider = divider;
    this.graphLayout = graphLayout;
    this.hourText = hourText;
    this.hourUnitText = hourUnitText;
    this.minuteText = minuteText;
    this.minuteUnitText = minuteUnitText;
    this.nextIcon = nextIcon;
    this.prevIcon = prevIcon;
    this.progress1 = progress1;
    this.progress2 = progress2;
    this.progress3 = progress3;
    this.progress4 = progress4;
    this.progress5 = progress5;
    this.progress6 = progress6;
    this.progress7 = progress7;
    this.timeLayout = timeLayout;
    this.timeTitle = timeTitle;
    this.weekLayout = weekLayout;
    this.weekText = weekText;
    this.yearText = yearText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view that was handed to bind, so a caller that added it to a parent gets
    // the attached instance back.
    return rootView;
  }

  @NonNull
  public static ItemCalendarWeekGanttBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no parent to build layout params from, so the layout_
    // attributes on the root element are not applied. The root is then neither attached nor sized
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarWeekGanttBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false. Passing parent still lets the
    // inflater build layout params for the root from the parent's type, and attaching is left to
    // the explicit addView below.
    View root = inflater.inflate(R.layout.item_calendar_week_gantt, parent, false);
    // When attachToParent is true, parent must not be null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach. If a child is missing, the exception is thrown while
    // the root is already added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemCalendarWeekGanttBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block
    // and its id is reported in the exception below.
    int id;
    // The labeled block gives one exit for every failed lookup. A successful pass returns from
    // inside the block, so the code after it runs only after a break.
    missingId: {
      // id is set before each lookup so that it names the view being searched for at the moment of
      // a break. For example, if activity_layout is found but activity_text is not, id equals
      // R.id.activity_text when the block is left.
      id = R.id.activity_layout;
      // findChildViewById returns a generic type that is narrowed to the declared local type here.
      // A view that has this id but a different class throws ClassCastException instead of taking
      // the break path.
      LinearLayout activityLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityLayout == null) {
        break missingId;
      }

      id = R.id.activity_text;
      TextView activityText = ViewBindings.findChildViewById(rootView, id);
      if (activityText == null) {
        break missingId;
      }

      id = R.id.activity_title;
      TextView activityTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_top_layout;
      RelativeLayout contentTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentTopLayout == null) {
        break missingId;
      }

      id = R.id.date_layout;
      RelativeLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.distance_icon;
      ImageView distanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (distanceIcon == null) {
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

      id = R.id.distance_unit_text;
      TextView distanceUnitText = ViewBindings.findChildViewById(rootView, id);
      if (distanceUnitText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.graph_layout;
      RelativeLayout graphLayout = ViewBindings.findChildViewById(rootView, id);
      if (graphLayout == null) {
        break missingId;
      }

      id = R.id.hour_text;
      TextView hourText = ViewBindings.findChildViewById(rootView, id);
      if (hourText == null) {
        break missingId;
      }

      id = R.id.hour_unit_text;
      TextView hourUnitText = ViewBindings.findChildViewById(rootView, id);
      if (hourUnitText == null) {
        break missingId;
      }

      id = R.id.minute_text;
      TextView minuteText = ViewBindings.findChildViewById(rootView, id);
      if (minuteText == null) {
        break missingId;
      }

      id = R.id.minute_unit_text;
      TextView minuteUnitText = ViewBindings.findChildViewById(rootView, id);
      if (minuteUnitText == null) {
        break missingId;
      }

      id = R.id.next_icon;
      ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.prev_icon;
      ImageView prevIcon = ViewBindings.findChildViewById(rootView, id);
      if (prevIcon == null) {
        break missingId;
      }

      // The seven progress bars are checked in order, from progress1 to progress7. If several are
      // missing, only the lowest-numbered one is named in the exception.
      id = R.id.progress1;
      VerticalProgressBar progress1 = ViewBindings.findChildViewById(rootView, id);
      if (progress1 == null) {
        break missingId;
      }

      id = R.id.progress2;
      VerticalProgressBar progress2 = ViewBindings.findChildViewById(rootView, id);
      if (progress2 == null) {
        break missingId;
      }

      id = R.id.progress3;
      VerticalProgressBar progress3 = ViewBindings.findChildViewById(rootView, id);
      if (progress3 == null) {
        break missingId;
      }

      id = R.id.progress4;
      VerticalProgressBar progress4 = ViewBindings.findChildViewById(rootView, id);
      if (progress4 == null) {
        break missingId;
      }

      id = R.id.progress5;
      VerticalProgressBar progress5 = ViewBindings.findChildViewById(rootView, id);
      if (progress5 == null) {
        break missingId;
      }

      id = R.id.progress6;
      VerticalProgressBar progress6 = ViewBindings.findChildViewById(rootView, id);
      if (progress6 == null) {
        break missingId;
      }

      id = R.id.progress7;
      VerticalProgressBar progress7 = ViewBindings.findChildViewById(rootView, id);
      if (progress7 == null) {
        break missingId;
      }

      id = R.id.time_layout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.time_title;
      TextView timeTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      id = R.id.week_layout;
      RelativeLayout weekLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekLayout == null) {
        break missingId;
      }

      id = R.id.week_text;
      TextView weekText = ViewBindings.findChildViewById(rootView, id);
      if (weekText == null) {
        break missingId;
      }

      id = R.id.year_text;
      TextView yearText = ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly, since nothing
      // checks which view goes into which field beyond its static type.
      return new ItemCalendarWeekGanttBinding((RelativeLayout) rootView, activityLayout,
          activityText, activityTitle, contentLayout, contentTopLayout, dateLayout, distanceIcon,
          distanceLayout, distanceText, distanceUnitText, divider, graphLayout, hourText,
          hourUnitText, minuteText, minuteUnitText, nextIcon, prevIcon, progress1, progress2,
          progress3, progress4, progress5, progress6, progress7, timeLayout, timeTitle, weekLayout,
          weekText, yearText);
    }
    // getResourceName turns the numeric id into its full resource name, in package:id/entry form,
    // so the message identifies the missing view by name. An id with no matching resource makes
    // this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name. Callers
    // that want to recover from a layout without a required child must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
