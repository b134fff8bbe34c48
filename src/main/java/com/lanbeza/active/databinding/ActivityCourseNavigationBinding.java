/*
 * Wraps the activity_course_navigation layout: a MapView, a hint TextView, and a search TextView
 * inside a RelativeLayout. inflate builds the tree and calls bind. bind finds the four required
 * ids in order and returns the binding only if all exist; otherwise it throws a
 * NullPointerException naming the first missing one.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;
import com.mapbox.mapboxsdk.maps.MapView;

public final class ActivityCourseNavigationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final MapView mapView;

  /**
   * Typed as TextView, so an EditText or any other TextView subclass under search_edit passes the
   * lookup; the binding itself adds no editing behaviour.
   */
  @NonNull
  public final TextView searchEdit;

  @NonNull
  public final RelativeLayout searchLayout;

  private ActivityCourseNavigationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView hintText, @NonNull MapView mapView, @NonNull TextView searchEdit,
      @NonNull RelativeLayout searchLayout) {
    this.rootView = rootView;
    this.hintText = hintText;
    this.mapView = mapView;
    this.searchEdit = searchEdit;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root instead of parent; a
    // requested attach happens on the next line.
    View root = inflater.inflate(R.layout.activity_course_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseNavigationBinding bind(@NonNull View rootView) {
    // Holds the most recent id tried, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.search_edit;
      TextView searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // Reached only if all four lookups succeeded. With search_layout absent, for example, the
      // first three pass and the exception names search_layout.
      return new ActivityCourseNavigationBinding((RelativeLayout) rootView, hintText, mapView,
          searchEdit, searchLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
