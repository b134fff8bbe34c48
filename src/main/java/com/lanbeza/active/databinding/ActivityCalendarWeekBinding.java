/*
 * Binds the activity_calendar_week layout: inflate builds the tree, bind finds a
 * CalendarWeekGanttItem, a RecyclerView and a plain View under the root, and the constructor
 * stores them with the RelativeLayout root. Any missing id stops bind with a NullPointerException
 * naming it, so instances always carry all three references.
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
import com.lanbeza.active.ui.calendar.adapter.item.CalendarWeekGanttItem;

public final class ActivityCalendarWeekBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CalendarWeekGanttItem calendarWeekGanttItem;

  /**
   * Only the RecyclerView widget is bound; its adapter and layout manager are not set by this
   * class and must be attached by the caller before items appear.
   */
  @NonNull
  public final RecyclerView calenderList;

  @NonNull
  public final View divider;

  private ActivityCalendarWeekBinding(@NonNull RelativeLayout rootView,
      @NonNull CalendarWeekGanttItem calendarWeekGanttItem, @NonNull RecyclerView calenderList,
      @NonNull View divider) {
    this.rootView = rootView;
    this.calendarWeekGanttItem = calendarWeekGanttItem;
    this.calenderList = calenderList;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_calendar_week, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, in which case parent must be non-null; the root is
      // added with the LayoutParams already built from parent during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarWeekBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the exception below when a required view is missing.
    int id;
    missingId: {
      // Lookup order fixes which id the exception reports: with both calendar_week_gantt_item and
      // divider absent, the message names calendar_week_gantt_item.
      id = R.id.calendar_week_gantt_item;
      CalendarWeekGanttItem calendarWeekGanttItem = ViewBindings.findChildViewById(rootView, id);
      if (calendarWeekGanttItem == null) {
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

      return new ActivityCalendarWeekBinding((RelativeLayout) rootView, calendarWeekGanttItem,
          calenderList, divider);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
