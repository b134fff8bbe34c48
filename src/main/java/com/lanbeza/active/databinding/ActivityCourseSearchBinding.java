/*
 * Binds the five views of activity_course_search (a cancel text, a clear image, an edit box, its
 * layout and a result list) to final fields. inflate hands the inflated root to bind, which looks
 * up each id under that root in order and throws at the first one that is missing, so a returned
 * binding always has all five views. The root must be a RelativeLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;

public final class ActivityCourseSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final RecyclerView searchList;

  private ActivityCourseSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelText, @NonNull ImageView clearImage, @NonNull EditText searchEdit,
      @NonNull RelativeLayout searchLayout, @NonNull RecyclerView searchList) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.clearImage = clearImage;
    this.searchEdit = searchEdit;
    this.searchLayout = searchLayout;
    this.searchList = searchList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attaching off; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root comes back; when attaching is requested,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_course_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseSearchBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the exception below.
    int id;
    // A failed lookup breaks out with id still set to the id that failed, which the error path
    // then reports.
    missingId: {
      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.clear_image;
      ImageView clearImage = ViewBindings.findChildViewById(rootView, id);
      if (clearImage == null) {
        break missingId;
      }

      id = R.id.search_edit;
      // The edit box is found like any other view; the binding adds no listeners, so any text
      // handling is up to the caller.
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_list;
      RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the cast fails if the root is not a
      // RelativeLayout.
      return new ActivityCourseSearchBinding((RelativeLayout) rootView, cancelText, clearImage,
          searchEdit, searchLayout, searchList);
    }
    // Turns the numeric id into its resource name, so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
