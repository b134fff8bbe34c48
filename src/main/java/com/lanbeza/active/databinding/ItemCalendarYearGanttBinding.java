/*
 * Binds an inflated item_calendar_year_gantt layout by holding a typed, final reference to each
 * required child view, so callers use fields instead of repeated lookups. Both inflate methods
 * inflate the layout and then hand the root to bind, which can also be called on a root inflated
 * elsewhere. bind searches for each child in a fixed order, throws on the first one it cannot
 * find, and otherwise passes every view to the private constructor. Because the fields are final,
 * a binding keeps pointing at the views it found even if the hierarchy changes later.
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

/**
 * Instances come only from bind, since the constructor is private, so holding one means every
 * required child was present beneath the root when it was bound.
 */
public final class ItemCalendarYearGanttBinding implements ViewBinding {
  /**
   * Stored after bind casts the given view to RelativeLayout, and exposed through getRoot.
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

  @NonNull
  public final VerticalProgressBar progress1;

  /**
   * Fields, constructor parameters and bind's lookups all follow name order, so progress10 to
   * progress12 sit between progress1 and progress2; pick a bar by the number in its name, not by
   * its position here.
   */
  @NonNull
  public final VerticalProgressBar progress10;

  @NonNull
  public final VerticalProgressBar progress11;

  @NonNull
  public final VerticalProgressBar progress12;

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
  public final VerticalProgressBar progress8;

  @NonNull
  public final VerticalProgressBar progress9;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView timeTitle;

  @NonNull
  public final RelativeLayout yearLayout;

  @NonNull
  public final TextView yearText;

  /**
   * Ten parameters are TextViews and twelve are VerticalProgressBars, so arguments passed in the
   * wrong position still compile and silently put a view into the wrong field; bind's argument
   * list has to keep this exact order.
   */
  private ItemCalendarYearGanttBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout activityLayout, @NonNull TextView activityText,
      @NonNull TextView activityTitle, @NonNull RelativeLayout contentLayout,
      @NonNull RelativeLayout contentTopLayout, @NonNull RelativeLayout dateLayout,
      @NonNull ImageView distanceIcon, @NonNull RelativeLayout distanceLayout,
      @NonNull TextView distanceText, @NonNull TextView distanceUnitText,
      @NonNull View divider, @NonNull RelativeLayout graphLayout, @NonNull TextView hourText,
      @NonNull TextView hourUnitText, @NonNull TextView minuteText,
      @NonNull TextView minuteUnitText, @NonNull ImageView nextIcon, @NonNull ImageView prevIcon,
      @NonNull VerticalProgressBar progress1, @NonNull VerticalProgressBar progress10,
      @NonNull VerticalProgressBar progress11, @NonNull VerticalProgressBar progress12,
      @NonNull VerticalProgressBar progress2, @NonNull VerticalProgressBar progress3,
      @NonNull VerticalProgressBar progress4, @NonNull VerticalProgressBar progress5,
      @NonNull VerticalProgressBar progress6, @NonNull VerticalProgressBar progress7,
      @NonNull VerticalProgressBar progress8, @NonNull VerticalProgressBar progress9,
      @NonNull LinearLayout timeLayout, @NonNull TextView timeTitle,
      @NonNull RelativeLayout yearLayout, @NonNull TextView yearText) {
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
    this.progress10 = progress10;
    this.progress11 = progress11;
    this.progress12 = progress12;
    this.progress2 = progress2;
    this.progress3 = progress3;
    this.progress4 = progress4;
    this.progress5 = progress5;
    this.progress6 = progress6;
    this.progress7 = progress7;
    this.progress8 = progress8;
    this.progress9 = progress9;
    this.timeLayout = timeLayout;
    this.timeTitle = timeTitle;
    this.yearLayout = yearLayout;
    this.yearText = yearText;
  }

  /**
   * Returns the same object bind was given; every field holds a view found beneath it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a parent;
   * use the three-argument form when the parent is known.
   */
  @NonNull
  public static ItemCalendarYearGanttBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarYearGanttBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed but attachToRoot is always false, so the inflater builds layout parameters
    // of the parent's type from the layout's root attributes yet returns the item root rather than
    // the parent, which bind requires.
    View root = inflater.inflate(R.layout.item_calendar_year_gantt, parent, false);
    // Attaching is done here instead; a true attachToParent needs a non-null parent, since calling
    // addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the tree afresh and returns a new binding on each call; nothing is cached, and
   * nothing is inflated here.
   */
  @NonNull
  public static ItemCalendarYearGanttBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup breaks out of this labeled block on a miss, so the return inside is reached only
    // when all required children exist, and falling past the block always means one was absent.
    missingId: {
      // id is set just before each lookup, so at a break it still holds the id that failed: if
      // activity_layout is found but activity_text is not, id stays R.id.activity_text, no later
      // lookup runs, and the exception names activity_text.
      id = R.id.activity_layout;
      // findChildViewById returns null when no descendant has the id; a match of another class
      // fails the cast to the variable's type with ClassCastException instead of reaching the null
      // check.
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
      // Held as a plain View, so any view class under this id is accepted.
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

      // Checked in name order, so when several bars are absent the one reported is the first in
      // this order; progress10 is reported before progress2.
      id = R.id.progress1;
      VerticalProgressBar progress1 = ViewBindings.findChildViewById(rootView, id);
      if (progress1 == null) {
        break missingId;
      }

      id = R.id.progress10;
      VerticalProgressBar progress10 = ViewBindings.findChildViewById(rootView, id);
      if (progress10 == null) {
        break missingId;
      }

      id = R.id.progress11;
      VerticalProgressBar progress11 = ViewBindings.findChildViewById(rootView, id);
      if (progress11 == null) {
        break missingId;
      }

      id = R.id.progress12;
      VerticalProgressBar progress12 = ViewBindings.findChildViewById(rootView, id);
      if (progress12 == null) {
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

      id = R.id.progress8;
      VerticalProgressBar progress8 = ViewBindings.findChildViewById(rootView, id);
      if (progress8 == null) {
        break missingId;
      }

      id = R.id.progress9;
      VerticalProgressBar progress9 = ViewBindings.findChildViewById(rootView, id);
      if (progress9 == null) {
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

      id = R.id.year_layout;
      RelativeLayout yearLayout = ViewBindings.findChildViewById(rootView, id);
      if (yearLayout == null) {
        break missingId;
      }

      id = R.id.year_text;
      TextView yearText = ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the root's type is checked only by this cast,
      // so a root that is not a RelativeLayout fails here with ClassCastException after all the
      // searches.
      return new ItemCalendarYearGanttBinding((RelativeLayout) rootView, activityLayout,
          activityText, activityTitle, contentLayout, contentTopLayout, dateLayout, distanceIcon,
          distanceLayout, distanceText, distanceUnitText, divider, graphLayout, hourText,
          hourUnitText, minuteText, minuteUnitText, nextIcon, prevIcon, progress1, progress10,
          progress11, progress12, progress2, progress3, progress4, progress5, progress6, progress7,
          progress8, progress9, timeLayout, timeTitle, yearLayout, yearText);
    }
    // Turns the numeric id left by the failed lookup into its full resource name, so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view is reported as an unchecked NullPointerException, so it surfaces at bind
    // time, before any field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
