/*
 * Binds the activity_course_group_track_code layout and keeps its EditText and two TextViews.
 * inflate creates the root and hands it to bind. bind finds the three children by id in order and
 * throws a NullPointerException naming the first one that is missing.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;

public final class ActivityCourseGroupTrackCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText codeEdit;

  /**
   * Declared as TextView, so create_button in the layout may be a plain TextView; a Button also
   * fits, since Button extends TextView.
   */
  @NonNull
  public final TextView createButton;

  @NonNull
  public final TextView joinButton;

  private ActivityCourseGroupTrackCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText codeEdit, @NonNull TextView createButton, @NonNull TextView joinButton) {
    this.rootView = rootView;
    this.codeEdit = codeEdit;
    this.createButton = createButton;
    this.joinButton = joinButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseGroupTrackCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseGroupTrackCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; with attachToParent true, a non-null parent
    // is needed for addView.
    View root = inflater.inflate(R.layout.activity_course_group_track_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseGroupTrackCodeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // Lookups run as code_edit, then create_button, then join_button. If both buttons are
      // missing, only create_button is named in the exception.
      id = R.id.code_edit;
      EditText codeEdit = ViewBindings.findChildViewById(rootView, id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.create_button;
      TextView createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.join_button;
      TextView joinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      // The root cast requires the bound view to be a RelativeLayout.
      return new ActivityCourseGroupTrackCodeBinding((RelativeLayout) rootView, codeEdit,
          createButton, joinButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
