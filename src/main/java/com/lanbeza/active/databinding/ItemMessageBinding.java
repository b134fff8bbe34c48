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

/**
 * Holds the views of item_message: a received bubble (left, with the sender's avatar and name)
 * and a sent bubble (right); the item shows one of the two.
 */
public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView headCircle;

  @NonNull
  public final ImageView headDimen;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView headText;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView receiveMessageText;

  @NonNull
  public final TextView receiveTimeText;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final TextView sendMessageText;

  @NonNull
  public final TextView sendTimeText;

  @NonNull
  public final TextView smallHeadText;

  private ItemMessageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView headCircle,
      @NonNull ImageView headDimen, @NonNull ImageView headImage, @NonNull TextView headText,
      @NonNull RelativeLayout leftLayout, @NonNull TextView nameText,
      @NonNull TextView receiveMessageText, @NonNull TextView receiveTimeText,
      @NonNull RelativeLayout rightLayout, @NonNull TextView sendMessageText,
      @NonNull TextView sendTimeText, @NonNull TextView smallHeadText) {
    this.rootView = rootView;
    this.headCircle = headCircle;
    this.headDimen = headDimen;
    this.headImage = headImage;
    this.headText = headText;
    this.leftLayout = leftLayout;
    this.nameText = nameText;
    this.receiveMessageText = receiveMessageText;
    this.receiveTimeText = receiveTimeText;
    this.rightLayout = rightLayout;
    this.sendMessageText = sendMessageText;
    this.sendTimeText = sendTimeText;
    this.smallHeadText = smallHeadText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.head_circle;
      ImageView headCircle = ViewBindings.findChildViewById(rootView, id);
      if (headCircle == null) {
        break missingId;
      }

      id = R.id.head_dimen;
      ImageView headDimen = ViewBindings.findChildViewById(rootView, id);
      if (headDimen == null) {
        break missingId;
      }

      id = R.id.head_image;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.head_text;
      TextView headText = ViewBindings.findChildViewById(rootView, id);
      if (headText == null) {
        break missingId;
      }

      id = R.id.left_layout;
      RelativeLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.receive_message_text;
      TextView receiveMessageText = ViewBindings.findChildViewById(rootView, id);
      if (receiveMessageText == null) {
        break missingId;
      }

      id = R.id.receive_time_text;
      TextView receiveTimeText = ViewBindings.findChildViewById(rootView, id);
      if (receiveTimeText == null) {
        break missingId;
      }

      id = R.id.right_layout;
      RelativeLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.send_message_text;
      TextView sendMessageText = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageText == null) {
        break missingId;
      }

      id = R.id.send_time_text;
      TextView sendTimeText = ViewBindings.findChildViewById(rootView, id);
      if (sendTimeText == null) {
        break missingId;
      }

      id = R.id.small_head_text;
      TextView smallHeadText = ViewBindings.findChildViewById(rootView, id);
      if (smallHeadText == null) {
        break missingId;
      }

      return new ItemMessageBinding((RelativeLayout) rootView, headCircle, headDimen, headImage,
          headText, leftLayout, nameText, receiveMessageText, receiveTimeText, rightLayout,
          sendMessageText, sendTimeText, smallHeadText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
