/*
 * Binds the activity_calendar_year layout, exposing a CalendarYearGanttItem, a RecyclerView and a
 * plain View alongside the RelativeLayout root. Callers reach the constructor only through bind,
 * directly or via inflate, and bind returns only after all three ids resolve; the first missing
 * one becomes a NullPointerException.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;
import com.lanbeza.active.ui.calendar.adapter.item.CalendarYearGanttItem;

public final class ActivityCalendarYearBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Assignment casts the found view to CalendarYearGanttItem, so the layout element with
   * calendar_year_gantt_item must be that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final CalendarYearGanttItem calendarYearGanttItem;

  @NonNull
  public final RecyclerView calenderList;

  @NonNull
  public final View divider;

  private ActivityCalendarYearBinding(@NonNull RelativeLayout rootView,
      @NonNull CalendarYearGanttItem calendarYearGanttItem, @NonNull RecyclerView calenderList,
      @NonNull View divider) {
    this.rootView = rootView;
    this.calendarYearGanttItem = calendarYearGanttItem;
    this.calenderList = calenderList;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarYearBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent and with its own layout_ attributes left unapplied, since no
    // parent was available to build LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_calendar_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarYearBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the exception below when a required view is missing.
    int id;
    missingId: {
      id = R.id.calendar_year_gantt_item;
      CalendarYearGanttItem calendarYearGanttItem = ViewBindings.findChildViewById(rootView, id);
      if (calendarYearGanttItem == null) {
        break missingId;
      }

      id = R.id.calender_list;
      RecyclerView calenderList = ViewBindings.findChildViewById(rootView, id);
      if (calenderList == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout passes all three lookups and fails only at this cast,
      // with ClassCastException rather than the NullPointerException below.
      return new ActivityCalendarYearBinding((RelativeLayout) rootView, calendarYearGanttItem,
          calenderList, divider);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
