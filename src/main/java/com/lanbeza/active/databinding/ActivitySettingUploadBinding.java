/*
 * Binds the activity_setting_upload layout, which holds an action button, a nested progress_layout
 * container, three progress TextViews for title, text and percent, and a CircleProgressView. bind
 * finds each of these six views in turn beneath the root and, once all are found, returns a holder
 * of final references. Otherwise it throws, naming the first view missing. inflate creates the
 * tree from the layout resource and may attach it to a parent before passing it to bind.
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
import com.lanbeza.active.ui.setting.view.CircleProgressView;

public final class ActivitySettingUploadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final TextView progressPercentText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView progressTitle;

  @NonNull
  public final CircleProgressView progressView;

  private ActivitySettingUploadBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actionButton, @NonNull RelativeLayout progressLayout,
      @NonNull TextView progressPercentText, @NonNull TextView progressText,
      @NonNull TextView progressTitle, @NonNull CircleProgressView progressView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.progressLayout = progressLayout;
    this.progressPercentText = progressPercentText;
    this.progressText = progressText;
    this.progressTitle = progressTitle;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for that container without adding
    // it, and the step below does the attaching.
    View root = inflater.inflate(R.layout.activity_setting_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingUploadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error message.
    int id;
    missingId: {
      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      // progress_layout is itself a RelativeLayout inside the root; findChildViewById searches
      // below each child of the root, so views nested inside it are still found.
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progress_percent_text;
      TextView progressPercentText = ViewBindings.findChildViewById(rootView, id);
      if (progressPercentText == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.progress_title;
      TextView progressTitle = ViewBindings.findChildViewById(rootView, id);
      if (progressTitle == null) {
        break missingId;
      }

      id = R.id.progress_view;
      // A view with the progress_view ID that is not a CircleProgressView would fail with
      // ClassCastException at this assignment instead of the missing-view error.
      CircleProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      return new ActivitySettingUploadBinding((RelativeLayout) rootView, actionButton,
          progressLayout, progressPercentText, progressText, progressTitle, progressView);
    }
    // The ID left in id is that of the first view not found, checked in order from action_button
    // to progress_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
