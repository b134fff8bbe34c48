/*
 * Binds the quick reply layout's hint text and reply list to typed fields. inflate builds the tree
 * and delegates to bind, which requires both views and checks hint_text before quick_reply_list,
 * so if both are absent the exception names hint_text.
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

public final class ActivityCourseGroupTrackQuickReplyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hintText;

  /**
   * Only the RecyclerView itself is bound; no adapter or layout manager is set here, so the owning
   * screen must supply them before any items show.
   */
  @NonNull
  public final RecyclerView quickReplyList;

  private ActivityCourseGroupTrackQuickReplyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView hintText, @NonNull RecyclerView quickReplyList) {
    this.rootView = rootView;
    this.hintText = hintText;
    this.quickReplyList = quickReplyList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseGroupTrackQuickReplyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseGroupTrackQuickReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root, which bind
    // requires to be a RelativeLayout; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_course_group_track_quick_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseGroupTrackQuickReplyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.quick_reply_list;
      RecyclerView quickReplyList = ViewBindings.findChildViewById(rootView, id);
      if (quickReplyList == null) {
        break missingId;
      }

      // Runs only after both lookups succeed; the RelativeLayout cast throws ClassCastException if
      // the layout's root element is of another class.
      return new ActivityCourseGroupTrackQuickReplyBinding((RelativeLayout) rootView, hintText,
          quickReplyList);
    }
    // The failure is an unchecked NullPointerException whose message carries the resource name,
    // e.g. "com.lanbeza.active:id/quick_reply_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
