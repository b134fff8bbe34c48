package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;

/**
 * Holds the views of item_group_track_quick_reply_header: the two default quick replies.
 */
public final class ItemGroupTrackQuickReplyHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView quickReply1Text;

  @NonNull
  public final TextView quickReply2Text;

  private ItemGroupTrackQuickReplyHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView quickReply1Text, @NonNull TextView quickReply2Text) {
    this.rootView = rootView;
    this.quickReply1Text = quickReply1Text;
    this.quickReply2Text = quickReply2Text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupTrackQuickReplyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupTrackQuickReplyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_group_track_quick_reply_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupTrackQuickReplyHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.quick_reply_1_text;
      TextView quickReply1Text = ViewBindings.findChildViewById(rootView, id);
      if (quickReply1Text == null) {
        break missingId;
      }

      id = R.id.quick_reply_2_text;
      TextView quickReply2Text = ViewBindings.findChildViewById(rootView, id);
      if (quickReply2Text == null) {
        break missingId;
      }

      return new ItemGroupTrackQuickReplyHeaderBinding((LinearLayout) rootView, quickReply1Text,
          quickReply2Text);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
