/*
 * Binds the activity_course_group_track_create layout and keeps thirteen of its child views: two
 * EditTexts, an ImageView, a plain View and nine TextViews. Both inflate overloads produce the
 * root from that layout and pass it to bind, which fetches the views by id in a fixed order. A
 * lookup that returns null stops the sequence and becomes a NullPointerException naming that id.
 * Otherwise the private constructor stores the views in final fields, and getRoot returns the
 * RelativeLayout root.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;

public final class ActivityCourseGroupTrackCreateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final TextView createButton;

  /**
   * Typed as the base View, so any widget with id divider passes the lookup; bind checks only that
   * it is present.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final EditText groupNameEdit;

  @NonNull
  public final TextView groupNameTitle;

  @NonNull
  public final EditText noteEdit;

  @NonNull
  public final TextView noteTitle;

  @NonNull
  public final TextView routeText;

  @NonNull
  public final TextView routeTitle;

  @NonNull
  public final TextView timeHintText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView timeTitle;

  /**
   * Private. The parameters follow the order bind uses, and each is non-null because bind breaks
   * out before this call otherwise.
   */
  private ActivityCourseGroupTrackCreateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addIcon, @NonNull TextView createButton, @NonNull View divider,
      @NonNull TextView durationText, @NonNull EditText groupNameEdit,
      @NonNull TextView groupNameTitle, @NonNull EditText noteEdit, @NonNull TextView noteTitle,
      @NonNull TextView routeText, @NonNull TextView routeTitle, @NonNull TextView timeHintText,
      @NonNull TextView timeText, @NonNull TextView timeTitle) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.createButton = createButton;
    this.divider = divider;
    this.durationText = durationText;
    this.groupNameEdit = groupNameEdit;
    this.groupNameTitle = groupNameTitle;
    this.noteEdit = noteEdit;
    this.noteTitle = noteTitle;
    this.routeText = routeText;
    this.routeTitle = routeTitle;
    this.timeHintText = timeHintText;
    this.timeText = timeText;
    this.timeTitle = timeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseGroupTrackCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's own layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseGroupTrackCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards only when asked; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_course_group_track_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseGroupTrackCreateBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // id is set before each lookup so the failure path below knows which view was missing.
      id = R.id.add_icon;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.create_button;
      TextView createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.group_name_edit;
      EditText groupNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (groupNameEdit == null) {
        break missingId;
      }

      id = R.id.group_name_title;
      TextView groupNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupNameTitle == null) {
        break missingId;
      }

      // If note_edit and time_title are both missing, the break here fires first, so note_edit is
      // the one reported.
      id = R.id.note_edit;
      EditText noteEdit = ViewBindings.findChildViewById(rootView, id);
      if (noteEdit == null) {
        break missingId;
      }

      id = R.id.note_title;
      TextView noteTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteTitle == null) {
        break missingId;
      }

      id = R.id.route_text;
      TextView routeText = ViewBindings.findChildViewById(rootView, id);
      if (routeText == null) {
        break missingId;
      }

      id = R.id.route_title;
      TextView routeTitle = ViewBindings.findChildViewById(rootView, id);
      if (routeTitle == null) {
        break missingId;
      }

      id = R.id.time_hint_text;
      TextView timeHintText = ViewBindings.findChildViewById(rootView, id);
      if (timeHintText == null) {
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

      // Reached only after thirteen non-null lookups; the root must be a RelativeLayout for the
      // cast.
      return new ActivityCourseGroupTrackCreateBinding((RelativeLayout) rootView, addIcon,
          createButton, divider, durationText, groupNameEdit, groupNameTitle, noteEdit, noteTitle,
          routeText, routeTitle, timeHintText, timeText, timeTitle);
    }
    // Turns the int id into a resource name of the form package:id/time_hint_text for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
