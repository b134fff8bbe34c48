/*
 * Binds the views of the activity_course_group_track_info layout to typed fields, so callers reach
 * them without their own lookups. Either inflate overload builds the view tree and hands it to
 * bind, and bind can also be called on a tree inflated elsewhere. bind looks up sixteen required
 * child views by id and throws if any is absent. All fields are final and set once by the private
 * constructor, so a binding instance always holds every view or is never created.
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
import com.lanbeza.active.ui.course.view.ValueView;
import com.lanbeza.active.views.view.MyMapView;

public final class ActivityCourseGroupTrackInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the passed view to RelativeLayout, so the layout's top
   * element must be one or bind throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ValueView altitudeView;

  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final TextView createdByText;

  @NonNull
  public final ValueView distanceView;

  @NonNull
  public final TextView enterButton;

  @NonNull
  public final RelativeLayout groupCodeLayout;

  @NonNull
  public final TextView groupCodeText;

  @NonNull
  public final TextView groupCodeTitle;

  @NonNull
  public final TextView logText;

  /**
   * Typed as the app's MyMapView; findChildViewById is generic, so if the view found under
   * R.id.mapView has another class, the assignment in bind throws ClassCastException rather than
   * yielding null.
   */
  @NonNull
  public final MyMapView mapView;

  @NonNull
  public final TextView memberText;

  @NonNull
  public final TextView memberTitle;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView noteTitle;

  @NonNull
  public final TextView timeText;

  private ActivityCourseGroupTrackInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ValueView altitudeView, @NonNull ImageView copyIcon,
      @NonNull TextView createdByText, @NonNull ValueView distanceView,
      @NonNull TextView enterButton, @NonNull RelativeLayout groupCodeLayout,
      @NonNull TextView groupCodeText, @NonNull TextView groupCodeTitle, @NonNull TextView logText,
      @NonNull MyMapView mapView, @NonNull TextView memberText, @NonNull TextView memberTitle,
      @NonNull TextView nameText, @NonNull TextView noteText, @NonNull TextView noteTitle,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.altitudeView = altitudeView;
    this.copyIcon = copyIcon;
    this.createdByText = createdByText;
    this.distanceView = distanceView;
    this.enterButton = enterButton;
    this.groupCodeLayout = groupCodeLayout;
    this.groupCodeText = groupCodeText;
    this.groupCodeTitle = groupCodeTitle;
    this.logText = logText;
    this.mapView = mapView;
    this.memberText = memberText;
    this.memberTitle = memberTitle;
    this.nameText = nameText;
    this.noteText = noteText;
    this.noteTitle = noteTitle;
    this.timeText = timeText;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseGroupTrackInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller must place getRoot() into a
    // window or view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseGroupTrackInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that inflate returns the layout root itself,
    // which bind needs, rather than the parent; the parent is still passed so the root's layout
    // parameters are generated for it. Attaching is then done by hand, so attachToParent true
    // needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_course_group_track_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseGroupTrackInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view just searched
    // for; lookups run in constructor-parameter order, so when note_title and time_text are both
    // missing the message names note_title.
    missingId: {
      id = R.id.altitude_view;
      ValueView altitudeView = ViewBindings.findChildViewById(rootView, id);
      if (altitudeView == null) {
        break missingId;
      }

      id = R.id.copy_icon;
      ImageView copyIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyIcon == null) {
        break missingId;
      }

      id = R.id.created_by_text;
      TextView createdByText = ViewBindings.findChildViewById(rootView, id);
      if (createdByText == null) {
        break missingId;
      }

      id = R.id.distance_view;
      ValueView distanceView = ViewBindings.findChildViewById(rootView, id);
      if (distanceView == null) {
        break missingId;
      }

      id = R.id.enter_button;
      TextView enterButton = ViewBindings.findChildViewById(rootView, id);
      if (enterButton == null) {
        break missingId;
      }

      id = R.id.group_code_layout;
      RelativeLayout groupCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupCodeLayout == null) {
        break missingId;
      }

      id = R.id.group_code_text;
      TextView groupCodeText = ViewBindings.findChildViewById(rootView, id);
      if (groupCodeText == null) {
        break missingId;
      }

      id = R.id.group_code_title;
      TextView groupCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupCodeTitle == null) {
        break missingId;
      }

      id = R.id.log_text;
      TextView logText = ViewBindings.findChildViewById(rootView, id);
      if (logText == null) {
        break missingId;
      }

      id = R.id.mapView;
      MyMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.member_text;
      TextView memberText = ViewBindings.findChildViewById(rootView, id);
      if (memberText == null) {
        break missingId;
      }

      id = R.id.member_title;
      TextView memberTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberTitle == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.note_title;
      TextView noteTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteTitle == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the cast here is the only type check on the
      // root, and getRoot later returns this same object.
      return new ActivityCourseGroupTrackInfoBinding((RelativeLayout) rootView, altitudeView,
          copyIcon, createdByText, distanceView, enterButton, groupCodeLayout, groupCodeText,
          groupCodeTitle, logText, mapView, memberText, memberTitle, nameText, noteText, noteTitle,
          timeText);
    }
    // Reached only through a break, so id holds the view that was not found. getResourceName gives
    // the full name for the message, e.g. "com.lanbeza.active:id/time_text".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so inflate and bind need no throws clause, and a layout
    // edited to drop one of these ids fails at the first bind rather than at some later use of a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
