/*
 * Holds typed references to the views of the item_result_gantt layout, so callers reach them
 * without repeated id lookups. Instances come only from the static factories. inflate builds the
 * view tree from the layout resource and hands its root to bind. bind resolves each child by id
 * and fails with a NullPointerException naming the first id it cannot find. The private
 * constructor only stores the resolved views in final fields, so a binding's references never
 * change after creation and all point into the one tree whose root getRoot returns.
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
 * Implementing ViewBinding lets code that only knows the ViewBinding interface obtain the root
 * view through getRoot.
 */
public final class ItemResultGanttBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout because bind casts the root it receives to that type;
   * callers reach it only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView activityText;

  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final LinearLayout contentBottomCenterLayout;

  @NonNull
  public final RelativeLayout contentBottomLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout contentTopLayout;

  @NonNull
  public final ImageView distanceIcon;

  @NonNull
  public final RelativeLayout distanceLayout;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView distanceUnitText;

  /**
   * Typed as plain View, so any view type carrying the divider id satisfies the lookup in bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout ganttLayout;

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

  /**
   * Typed as RelativeLayout, as is prevIcon, so the lookup in bind expects a layout container with
   * this id rather than an ImageView.
   */
  @NonNull
  public final RelativeLayout nextIcon;

  @NonNull
  public final RelativeLayout periodLayout;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final RelativeLayout prevIcon;

  /**
   * Seven separate VerticalProgressBar fields, progress1 to progress7, are each resolved by their
   * own id. Code that treats them as a sequence has to index them by name, since no array or list
   * of them is kept.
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
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView timeTitle;

  /**
   * Performs no null or type checks of its own and relies on bind having resolved every view
   * before calling it.
   */
  private ItemResultGanttBinding(@NonNull RelativeLayout rootView, @NonNull TextView activityText,
      @NonNull TextView activityTitle, @NonNull LinearLayout contentBottomCenterLayout,
      @NonNull RelativeLayout contentBottomLayout, @NonNull RelativeLayout contentLayout,
      @NonNull RelativeLayout contentTopLayout, @NonNull ImageView distanceIcon,
      @NonNull RelativeLayout distanceLayout, @NonNull TextView distanceText,
      @NonNull TextView distanceUnitText, @NonNull View divider, @NonNull RelativeLayout ganttLayout,
      @NonNull RelativeLayout graphLayout, @NonNull TextView hourText,
      @NonNull TextView hourUnitText, @NonNull TextView minuteText,
      @NonNull TextView minuteUnitText, @NonNull RelativeLayout nextIcon,
      @NonNull RelativeLayout periodLayout, @NonNull TextView periodText,
      @NonNull RelativeLayout prevIcon, @NonNull VerticalProgressBar progress1,
      @NonNull VerticalProgressBar progress2, @NonNull VerticalProgressBar progress3,
      @NonNull VerticalProgressBar progress4, @NonNull VerticalProgressBar progress5,
      @NonNull VerticalProgressBar progress6, @NonNull VerticalProgressBar progress7,
      @NonNull LinearLayout progressLayout, @NonNull TextView timeTitle) {
    this.rootView = rootView;
    this.activityText = activityText;
    this.activityTitle = activityTitle;
    this.contentBottomCenterLayout = contentBottomCenterLayout;
    this.contentBottomLayout = contentBottomLayout;
    this.contentLayout = contentLayout;
    this.contentTopLayout = contentTopLayout;
    this.distanceIcon = distanceIcon;
    this.distanceLayout = distanceLayout;
    this.distanceText = distanceText;
    this.distanceUnitText = distanceUnitText;
    this.divider = divider;
    this.ganttLayout = ganttLayout;
    this.graphLayout = graphLayout;
    this.hourText = hourText;
    this.hourUnitText = hourUnitText;
    this.minuteText = minuteText;
    this.minuteUnitText = minuteUnitText;
    this.nextIcon = nextIcon;
    this.periodLayout = periodLayout;
    this.periodText = periodText;
    this.prevIcon = prevIcon;
    this.progress1 = progress1;
    this.progress2 = progress2;
    this.progress3 = progress3;
    this.progress4 = progress4;
    this.progress5 = progress5;
    this.progress6 = progress6;
    this.progress7 = progress7;
    this.progressLayout = progressLayout;
    this.timeTitle = timeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object bind received as its root after the cast, which is the top of the
    // inflated item layout, never the parent passed to inflate.
    return rootView;
  }

  @NonNull
  public static ItemResultGanttBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root view's own layout_ attributes in the XML are not resolved
    // against any parent, so the caller must set layout parameters if it needs them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultGanttBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, even when the caller asks to attach.
    // With true, LayoutInflater would return the parent instead of the item root, and bind would
    // then search the wrong tree. The parent is still passed so the root's layout parameters are
    // built for it.
    View root = inflater.inflate(R.layout.item_result_gantt, parent, false);
    if (attachToParent) {
      // This call assumes parent is non-null whenever attachToParent is true; a null parent here
      // throws a NullPointerException before any binding is made.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of an item_result_gantt tree and must be a RelativeLayout, because
   * the return statement casts it to that type. Each child is found with
   * ViewBindings.findChildViewById, which searches the root's descendants.
   */
  @NonNull
  public static ItemResultGanttBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the return at its end. Control
    // then falls through to the code after the block with id still holding the failing id. Only a
    // successful pass through all lookups returns a binding.
    missingId: {
      // The order of these lookups decides which id is reported when several are absent. For
      // example, if both activity_title and divider are missing, the exception names
      // activity_title because it is checked first and the later lookups never run.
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

      id = R.id.content_bottom_center_layout;
      LinearLayout contentBottomCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentBottomCenterLayout == null) {
        break missingId;
      }

      id = R.id.content_bottom_layout;
      RelativeLayout contentBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentBottomLayout == null) {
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

      id = R.id.gantt_layout;
      RelativeLayout ganttLayout = ViewBindings.findChildViewById(rootView, id);
      if (ganttLayout == null) {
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
      RelativeLayout nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.period_layout;
      RelativeLayout periodLayout = ViewBindings.findChildViewById(rootView, id);
      if (periodLayout == null) {
        break missingId;
      }

      id = R.id.period_text;
      TextView periodText = ViewBindings.findChildViewById(rootView, id);
      if (periodText == null) {
        break missingId;
      }

      id = R.id.prev_icon;
      RelativeLayout prevIcon = ViewBindings.findChildViewById(rootView, id);
      if (prevIcon == null) {
        break missingId;
      }

      // findChildViewById casts its result through a generic type parameter. A view with this id
      // that is not a VerticalProgressBar therefore fails with a ClassCastException at this
      // assignment, not with the missing-view exception.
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

      id = R.id.progress_layout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.time_title;
      TextView timeTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      // Reached only when all thirty child lookups returned non-null. The cast of rootView is the
      // one point where a root of the wrong type fails, with a ClassCastException rather than the
      // missing-view message.
      return new ItemResultGanttBinding((RelativeLayout) rootView, activityText, activityTitle,
          contentBottomCenterLayout, contentBottomLayout, contentLayout, contentTopLayout,
          distanceIcon, distanceLayout, distanceText, distanceUnitText, divider, ganttLayout,
          graphLayout, hourText, hourUnitText, minuteText, minuteUnitText, nextIcon, periodLayout,
          periodText, prevIcon, progress1, progress2, progress3, progress4, progress5, progress6,
          progress7, progressLayout, timeTitle);
    }
    // Turns the numeric id into its readable package:type/entry resource name. For example, if
    // only time_title was absent, the name ends in id/time_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind, so callers never
    // receive a partially resolved binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
