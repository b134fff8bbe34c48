/*
 * Binds the activity_course_favorite layout and exposes a RecyclerView, a nested RelativeLayout
 * and two TextViews. inflate creates the view tree and passes it to bind. bind finds the four
 * children by id and throws a NullPointerException naming the first one that is absent.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;

public final class ActivityCourseFavoriteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final TextView emptyTitle;

  /**
   * Typed as RelativeLayout, so the view with id empty_view in the layout must be one; a view of
   * another type with that id fails with ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final RecyclerView favoriteList;

  private ActivityCourseFavoriteBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyMessage, @NonNull TextView emptyTitle,
      @NonNull RelativeLayout emptyView, @NonNull RecyclerView favoriteList) {
    this.rootView = rootView;
    this.emptyMessage = emptyMessage;
    this.emptyTitle = emptyTitle;
    this.emptyView = emptyView;
    this.favoriteList = favoriteList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, and the parent only supplies layout parameters.
    // With attachToParent true and a null parent, the call fails at addView.
    View root = inflater.inflate(R.layout.activity_course_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseFavoriteBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.empty_message;
      // Lookups search the views under rootView. The order here decides which id is reported when
      // several are missing: with both empty_message and favorite_list absent, empty_message is
      // named.
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.empty_view;
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.favorite_list;
      RecyclerView favoriteList = ViewBindings.findChildViewById(rootView, id);
      if (favoriteList == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views; the root itself must be a
      // RelativeLayout for the cast to succeed.
      return new ActivityCourseFavoriteBinding((RelativeLayout) rootView, emptyMessage, emptyTitle,
          emptyView, favoriteList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
