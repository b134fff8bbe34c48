/*
 * Binds the activity_calendar_month layout to seventeen typed references: eight TextViews, four
 * RelativeLayouts, two ImageViews, one LinearLayout, one plain View and a CalendarView. Callers go
 * through inflate, which builds the tree and passes its root to bind, or call bind on a tree they
 * already have; bind resolves the ids in alphabetical order and constructs the instance only once
 * all of them are found. The instance keeps the same view objects that are displayed, so text or
 * listeners set through the fields act on the screen.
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
import com.lanbeza.active.views.view.CalendarView;

public final class ActivityCalendarMonthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView activitiesText;

  @NonNull
  public final TextView activitiesTitle;

  @NonNull
  public final RelativeLayout calendarLayout;

  /**
   * The lookup result is cast to CalendarView on assignment, so the layout must use that class, or
   * a subclass, for calendar_view; any other view class with that id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final RelativeLayout dateLayout;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView distanceUnitText;

  /**
   * R.id.divider is one constant shared with the week and year calendar bindings; because each
   * bind searches only under its own root, the same id in those layouts does not interfere.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout ganttLayout;

  @NonNull
  public final RelativeLayout monthLayout;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final RelativeLayout numbersLayout;

  @NonNull
  public final ImageView prevIcon;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView timeTitle;

  @NonNull
  public final TextView yearText;

  private ActivityCalendarMonthBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView activitiesText, @NonNull TextView activitiesTitle,
      @NonNull RelativeLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull RelativeLayout dateLayout, @NonNull TextView distanceText,
      @NonNull TextView distanceUnitText, @NonNull View divider, @NonNull LinearLayout ganttLayout,
      @NonNull RelativeLayout monthLayout, @NonNull TextView monthText, @NonNull ImageView nextIcon,
      @NonNull RelativeLayout numbersLayout, @NonNull ImageView prevIcon,
      @NonNull TextView timeText, @NonNull TextView timeTitle, @NonNull TextView yearText) {
    this.rootView = rootView;
    this.activitiesText = activitiesText;
    this.activitiesTitle = activitiesTitle;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.dateLayout = dateLayout;
    this.distanceText = distanceText;
    this.distanceUnitText = distanceUnitText;
    this.divider = divider;
    this.ganttLayout = ganttLayout;
    this.monthLayout = monthLayout;
    this.monthText = monthText;
    this.nextIcon = nextIcon;
    this.numbersLayout = numbersLayout;
    this.prevIcon = prevIcon;
    this.timeText = timeText;
    this.timeTitle = timeTitle;
    this.yearText = yearText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes are not converted into
    // LayoutParams, so they only take effect if the caller supplies params when attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the new root because attachToRoot is false; parent, when given, is used
    // only to build the root's LayoutParams before the optional addView below.
    View root = inflater.inflate(R.layout.activity_calendar_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarMonthBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the exception below when a required view is missing.
    int id;
    // With a tree lacking both month_text and year_text, the first break happens at month_text,
    // and because id still holds that value the message names month_text alone.
    missingId: {
      id = R.id.activities_text;
      TextView activitiesText = ViewBindings.findChildViewById(rootView, id);
      if (activitiesText == null) {
        break missingId;
      }

      id = R.id.activities_title;
      TextView activitiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (activitiesTitle == null) {
        break missingId;
      }

      id = R.id.calendar_layout;
      RelativeLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, so
      // an id placed on the root element is never found here.
      id = R.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.date_layout;
      RelativeLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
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

      id = R.id.gantt_layout;
      LinearLayout ganttLayout = ViewBindings.findChildViewById(rootView, id);
      if (ganttLayout == null) {
        break missingId;
      }

      id = R.id.month_layout;
      RelativeLayout monthLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthLayout == null) {
        break missingId;
      }

      id = R.id.month_text;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.next_icon;
      ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.numbers_layout;
      RelativeLayout numbersLayout = ViewBindings.findChildViewById(rootView, id);
      if (numbersLayout == null) {
        break missingId;
      }

      id = R.id.prev_icon;
      ImageView prevIcon = ViewBindings.findChildViewById(rootView, id);
      if (prevIcon == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.time_title;
      TextView timeTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      id = R.id.year_text;
      TextView yearText = ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly; most parameters share
      // a type, so swapping two TextViews compiles and binds the wrong fields.
      return new ActivityCalendarMonthBinding((RelativeLayout) rootView, activitiesText,
          activitiesTitle, calendarLayout, calendarView, dateLayout, distanceText, distanceUnitText,
          divider, ganttLayout, monthLayout, monthText, nextIcon, numbersLayout, prevIcon, timeText,
          timeTitle, yearText);
    }
    // The message is the fixed prefix followed by getResourceName's package:id/entry string, for
    // example ending in id/month_text for the case above.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
