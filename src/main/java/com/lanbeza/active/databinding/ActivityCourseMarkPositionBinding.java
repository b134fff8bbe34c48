/*
 * Gives typed access to the views of the activity_course_mark_position layout, which puts a
 * MapView together with text, icon and container views. Callers get an instance from inflate,
 * which inflates the layout and delegates to bind, or by calling bind on a tree that is already
 * inflated. bind checks the 12 required ids in the order the fields are declared. It builds the
 * binding only if every id resolves; otherwise it throws a NullPointerException that names the
 * first missing id.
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
import com.mapbox.mapboxsdk.maps.MapView;

public final class ActivityCourseMarkPositionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final RelativeLayout bottomLayout;

  /**
   * Declared as an ImageView, so the view under cancel_button must be an ImageView or a subclass,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final ImageView favoriteIcon;

  /**
   * The binding only stores the MapView and calls none of its lifecycle methods.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final RelativeLayout nameLayout;

  @NonNull
  public final TextView nameText;

  /**
   * Typed as TextView, so any TextView subclass placed under plan_route_button passes the lookup,
   * a Button among them.
   */
  @NonNull
  public final TextView planRouteButton;

  /**
   * A RelativeLayout, not a widget; code that responds to taps on save_button works with this
   * container.
   */
  @NonNull
  public final RelativeLayout saveButton;

  @NonNull
  public final ImageView saveIcon;

  @NonNull
  public final TextView saveText;

  private ActivityCourseMarkPositionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addressText, @NonNull RelativeLayout bottomLayout,
      @NonNull ImageView cancelButton, @NonNull TextView distanceText,
      @NonNull ImageView favoriteIcon, @NonNull MapView mapView,
      @NonNull RelativeLayout nameLayout, @NonNull TextView nameText,
      @NonNull TextView planRouteButton, @NonNull RelativeLayout saveButton,
      @NonNull ImageView saveIcon, @NonNull TextView saveText) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.bottomLayout = bottomLayout;
    this.cancelButton = cancelButton;
    this.distanceText = distanceText;
    this.favoriteIcon = favoriteIcon;
    this.mapView = mapView;
    this.nameLayout = nameLayout;
    this.nameText = nameText;
    this.planRouteButton = planRouteButton;
    this.saveButton = saveButton;
    this.saveIcon = saveIcon;
    this.saveText = saveText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseMarkPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseMarkPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. A true attachToRoot flag would make the inflater
    // return parent rather than this layout's root, so attaching is left to the check below.
    View root = inflater.inflate(R.layout.activity_course_mark_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseMarkPositionBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the throw can report which lookup failed.
    int id;
    missingId: {
      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.distance_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.favorite_icon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.mapView;
      // The resource name here is mapView, not snake_case like its neighbours; the lookup uses
      // exactly that name.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.name_layout;
      RelativeLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.plan_route_button;
      TextView planRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (planRouteButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      RelativeLayout saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.save_icon;
      ImageView saveIcon = ViewBindings.findChildViewById(rootView, id);
      if (saveIcon == null) {
        break missingId;
      }

      id = R.id.save_text;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      // Reached only when none of the 12 lookups broke out. For example, with save_text absent,
      // the first 11 succeed, the last breaks, and the exception reports save_text.
      return new ActivityCourseMarkPositionBinding((RelativeLayout) rootView, addressText,
          bottomLayout, cancelButton, distanceText, favoriteIcon, mapView, nameLayout, nameText,
          planRouteButton, saveButton, saveIcon, saveText);
    }
    // getResourceName turns the int back into a package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
