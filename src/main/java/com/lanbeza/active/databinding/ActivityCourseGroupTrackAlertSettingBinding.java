/*
 * Binds the activity_course_group_track_alert_setting layout by holding twelve of its child views:
 * four RelativeLayouts, six TextViews and two ToggleButtons. inflate builds the tree from that
 * layout and passes it to bind. bind checks the twelve ids one after another and calls the private
 * constructor only once all are found, so every field of an instance holds a non-null view. The
 * first id that cannot be found ends the checks and is named in the message of a
 * NullPointerException.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;

/**
 * Instances only hold references: the fields stay bound to the same view objects for the binding's
 * lifetime, and state such as a toggle's checked flag lives in the views themselves.
 */
public final class ActivityCourseGroupTrackAlertSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout distanceAheadOverLayout;

  @NonNull
  public final TextView distanceAheadOverText;

  @NonNull
  public final TextView distanceAheadOverTitle;

  @NonNull
  public final RelativeLayout distanceBehindOverLayout;

  @NonNull
  public final TextView distanceBehindOverText;

  @NonNull
  public final TextView distanceBehindOverTitle;

  @NonNull
  public final RelativeLayout memberAheadLayout;

  @NonNull
  public final TextView memberAheadTitle;

  /**
   * Typed as ToggleButton, so member_ahead_toggle_button in the layout must be a ToggleButton or a
   * subclass of it; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ToggleButton memberAheadToggleButton;

  @NonNull
  public final RelativeLayout memberBehindLayout;

  @NonNull
  public final TextView memberBehindTitle;

  @NonNull
  public final ToggleButton memberBehindToggleButton;

  /**
   * Takes the root plus the twelve views in the order bind finds them; private so that only bind
   * can call it.
   */
  private ActivityCourseGroupTrackAlertSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout distanceAheadOverLayout, @NonNull TextView distanceAheadOverText,
      @NonNull TextView distanceAheadOverTitle, @NonNull RelativeLayout distanceBehindOverLayout,
      @NonNull TextView distanceBehindOverText, @NonNull TextView distanceBehindOverTitle,
      @NonNull RelativeLayout memberAheadLayout, @NonNull TextView memberAheadTitle,
      @NonNull ToggleButton memberAheadToggleButton, @NonNull RelativeLayout memberBehindLayout,
      @NonNull TextView memberBehindTitle, @NonNull ToggleButton memberBehindToggleButton) {
    this.rootView = rootView;
    this.distanceAheadOverLayout = distanceAheadOverLayout;
    this.distanceAheadOverText = distanceAheadOverText;
    this.distanceAheadOverTitle = distanceAheadOverTitle;
    this.distanceBehindOverLayout = distanceBehindOverLayout;
    this.distanceBehindOverText = distanceBehindOverText;
    this.distanceBehindOverTitle = distanceBehindOverTitle;
    this.memberAheadLayout = memberAheadLayout;
    this.memberAheadTitle = memberAheadTitle;
    this.memberAheadToggleButton = memberAheadToggleButton;
    this.memberBehindLayout = memberBehindLayout;
    this.memberBehindTitle = memberBehindTitle;
    this.memberBehindToggleButton = memberBehindToggleButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseGroupTrackAlertSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching; callers that want the root placed in a
    // container use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseGroupTrackAlertSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so the binding is created the same way whether or not
    // the root is added. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_course_group_track_alert_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseGroupTrackAlertSettingBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // id is rewritten before each lookup so that, when a break happens, it names the view that
      // was just not found.
      id = R.id.distance_ahead_over_layout;
      RelativeLayout distanceAheadOverLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceAheadOverLayout == null) {
        break missingId;
      }

      id = R.id.distance_ahead_over_text;
      TextView distanceAheadOverText = ViewBindings.findChildViewById(rootView, id);
      if (distanceAheadOverText == null) {
        break missingId;
      }

      id = R.id.distance_ahead_over_title;
      TextView distanceAheadOverTitle = ViewBindings.findChildViewById(rootView, id);
      if (distanceAheadOverTitle == null) {
        break missingId;
      }

      id = R.id.distance_behind_over_layout;
      RelativeLayout distanceBehindOverLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceBehindOverLayout == null) {
        break missingId;
      }

      id = R.id.distance_behind_over_text;
      TextView distanceBehindOverText = ViewBindings.findChildViewById(rootView, id);
      if (distanceBehindOverText == null) {
        break missingId;
      }

      id = R.id.distance_behind_over_title;
      TextView distanceBehindOverTitle = ViewBindings.findChildViewById(rootView, id);
      if (distanceBehindOverTitle == null) {
        break missingId;
      }

      // The member views are checked after the six distance views. If both
      // distance_behind_over_text and member_ahead_layout are missing, only
      // distance_behind_over_text is reported.
      id = R.id.member_ahead_layout;
      RelativeLayout memberAheadLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberAheadLayout == null) {
        break missingId;
      }

      id = R.id.member_ahead_title;
      TextView memberAheadTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberAheadTitle == null) {
        break missingId;
      }

      id = R.id.member_ahead_toggle_button;
      ToggleButton memberAheadToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (memberAheadToggleButton == null) {
        break missingId;
      }

      id = R.id.member_behind_layout;
      RelativeLayout memberBehindLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberBehindLayout == null) {
        break missingId;
      }

      id = R.id.member_behind_title;
      TextView memberBehindTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberBehindTitle == null) {
        break missingId;
      }

      id = R.id.member_behind_toggle_button;
      ToggleButton memberBehindToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (memberBehindToggleButton == null) {
        break missingId;
      }

      // All twelve lookups succeeded; the cast then requires the root passed in to be a
      // RelativeLayout.
      return new ActivityCourseGroupTrackAlertSettingBinding((RelativeLayout) rootView,
          distanceAheadOverLayout, distanceAheadOverText, distanceAheadOverTitle,
          distanceBehindOverLayout, distanceBehindOverText, distanceBehindOverTitle,
          memberAheadLayout, memberAheadTitle, memberAheadToggleButton, memberBehindLayout,
          memberBehindTitle, memberBehindToggleButton);
    }
    // getResourceName turns the numeric id into a name of the form
    // package:id/member_behind_toggle_button, so the error names the view rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
