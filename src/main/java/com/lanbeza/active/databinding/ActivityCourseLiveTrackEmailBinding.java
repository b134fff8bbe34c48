/*
 * Binds the activity_course_live_track_email layout, whose one required child is a RecyclerView,
 * to a typed holder. inflate builds the tree and passes it to bind, which finds email_list under
 * the root and either returns the binding or throws a NullPointerException naming the missing id.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;

public final class ActivityCourseLiveTrackEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the reference is held; the binding sets no adapter or layout manager on this list.
   */
  @NonNull
  public final RecyclerView emailList;

  private ActivityCourseLiveTrackEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView emailList) {
    this.rootView = rootView;
    this.emailList = emailList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseLiveTrackEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseLiveTrackEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's own root, which bind then
    // searches; attaching, when asked, happens afterwards.
    View root = inflater.inflate(R.layout.activity_course_live_track_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseLiveTrackEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.email_list;
      RecyclerView emailList = ViewBindings.findChildViewById(rootView, id);
      if (emailList == null) {
        break missingId;
      }

      return new ActivityCourseLiveTrackEmailBinding((RelativeLayout) rootView, emailList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
