/*
 * Gives typed access to the workout layout's root and its sixteen child views, so callers need not
 * look them up again. The inflate overloads inflate the layout and then call bind. Callers that
 * already hold an inflated root can call bind directly. bind finds each child by ID in a fixed
 * order and builds the binding only when every lookup succeeds; otherwise it throws with the name
 * of the first missing ID.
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
import com.lanbeza.active.views.view.DropdownTitleView;

/**
 * Instances are immutable, and every field is set once in the private constructor.
 */
public final class ViewWorkoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cadenceLayout;

  @NonNull
  public final View colorView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView durationText;

  /**
   * Declared as DropdownTitleView, so the view found at this ID must be of that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DropdownTitleView durationTitle;

  @NonNull
  public final TextView durationUnitText;

  @NonNull
  public final TextView intensityText;

  @NonNull
  public final DropdownTitleView intensityTitle;

  @NonNull
  public final TextView intensityUnitText;

  /**
   * Typed as TextView even though it acts as a button, so only TextView members are available
   * through this field.
   */
  @NonNull
  public final TextView rangeButton;

  @NonNull
  public final ImageView rangeIcon;

  @NonNull
  public final TextView rpmText;

  @NonNull
  public final TextView rpmTitle;

  @NonNull
  public final RelativeLayout typeLayout;

  @NonNull
  public final TextView typeText;

  /**
   * Only bind calls this, and only after every lookup returned non-null, which is what makes the
   * NonNull annotations hold.
   */
  private ViewWorkoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout cadenceLayout,
      @NonNull View colorView, @NonNull RelativeLayout contentLayout, @NonNull View divider,
      @NonNull TextView durationText, @NonNull DropdownTitleView durationTitle,
      @NonNull TextView durationUnitText, @NonNull TextView intensityText,
      @NonNull DropdownTitleView intensityTitle, @NonNull TextView intensityUnitText,
      @NonNull TextView rangeButton, @NonNull ImageView rangeIcon, @NonNull TextView rpmText,
      @NonNull TextView rpmTitle, @NonNull RelativeLayout typeLayout, @NonNull TextView typeText) {
    this.rootView = rootView;
    this.cadenceLayout = cadenceLayout;
    this.colorView = colorView;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.durationText = durationText;
    this.durationTitle = durationTitle;
    this.durationUnitText = durationUnitText;
    this.intensityText = intensityText;
    this.intensityTitle = intensityTitle;
    this.intensityUnitText = intensityUnitText;
    this.rangeButton = rangeButton;
    this.rangeIcon = rangeIcon;
    this.rpmText = rpmText;
    this.rpmTitle = rpmTitle;
    this.typeLayout = typeLayout;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container, and the caller must
    // add it to the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. With true, inflate would return the parent instead
    // of the layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.view_workout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null for this call to work.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWorkoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup, so after a break it still names the view that was
    // missing.
    int id;
    // Labeled block: any failed lookup breaks out past the return, straight to the error below.
    missingId: {
      id = R.id.cadence_layout;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself.
      RelativeLayout cadenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (cadenceLayout == null) {
        break missingId;
      }

      id = R.id.color_view;
      View colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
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

      id = R.id.duration_title;
      DropdownTitleView durationTitle = ViewBindings.findChildViewById(rootView, id);
      if (durationTitle == null) {
        break missingId;
      }

      id = R.id.duration_unit_text;
      TextView durationUnitText = ViewBindings.findChildViewById(rootView, id);
      if (durationUnitText == null) {
        break missingId;
      }

      id = R.id.intensity_text;
      TextView intensityText = ViewBindings.findChildViewById(rootView, id);
      if (intensityText == null) {
        break missingId;
      }

      id = R.id.intensity_title;
      DropdownTitleView intensityTitle = ViewBindings.findChildViewById(rootView, id);
      if (intensityTitle == null) {
        break missingId;
      }

      id = R.id.intensity_unit_text;
      TextView intensityUnitText = ViewBindings.findChildViewById(rootView, id);
      if (intensityUnitText == null) {
        break missingId;
      }

      id = R.id.range_button;
      TextView rangeButton = ViewBindings.findChildViewById(rootView, id);
      if (rangeButton == null) {
        break missingId;
      }

      id = R.id.range_icon;
      ImageView rangeIcon = ViewBindings.findChildViewById(rootView, id);
      if (rangeIcon == null) {
        break missingId;
      }

      id = R.id.rpm_text;
      TextView rpmText = ViewBindings.findChildViewById(rootView, id);
      if (rpmText == null) {
        break missingId;
      }

      id = R.id.rpm_title;
      TextView rpmTitle = ViewBindings.findChildViewById(rootView, id);
      if (rpmTitle == null) {
        break missingId;
      }

      id = R.id.type_layout;
      RelativeLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ViewWorkoutBinding((RelativeLayout) rootView, cadenceLayout, colorView,
          contentLayout, divider, durationText, durationTitle, durationUnitText, intensityText,
          intensityTitle, intensityUnitText, rangeButton, rangeIcon, rpmText, rpmTitle, typeLayout,
          typeText);
    }
    // Converts the numeric ID into its resource name. For example, a missing type_text yields a
    // message ending in ":id/type_text".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not as a null return, so callers never
    // get a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
