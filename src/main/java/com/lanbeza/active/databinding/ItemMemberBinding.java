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
 * Holds the views of item_member: a group-ride rider's layered avatar (circle or owner frame,
 * picture, initials, badges) and the name, speed, distance and status lines.
 */
public final class ItemMemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final ImageView headCircle;

  @NonNull
  public final ImageView headDimen;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ImageView headStatusIcon;

  @NonNull
  public final TextView headText;

  @NonNull
  public final TextView lastUpdateTimeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView offRouteText;

  @NonNull
  public final TextView smallHeadText;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final ImageView statusIcon;

  private ItemMemberBinding(@NonNull RelativeLayout rootView, @NonNull TextView distanceText,
      @NonNull ImageView headCircle, @NonNull ImageView headDimen, @NonNull ImageView headImage,
      @NonNull ImageView headStatusIcon, @NonNull TextView headText,
      @NonNull TextView lastUpdateTimeText, @NonNull TextView nameText,
      @NonNull TextView offRouteText, @NonNull TextView smallHeadText, @NonNull TextView speedText,
      @NonNull ImageView statusIcon) {
    this.rootView = rootView;
    this.distanceText = distanceText;
    this.headCircle = headCircle;
    this.headDimen = headDimen;
    this.headImage = headImage;
    this.headStatusIcon = headStatusIcon;
    this.headText = headText;
    this.lastUpdateTimeText = lastUpdateTimeText;
    this.nameText = nameText;
    this.offRouteText = offRouteText;
    this.smallHeadText = smallHeadText;
    this.speedText = speedText;
    this.statusIcon = statusIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.distance_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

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

      id = R.id.head_status_icon;
      ImageView headStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (headStatusIcon == null) {
        break missingId;
      }

      id = R.id.head_text;
      TextView headText = ViewBindings.findChildViewById(rootView, id);
      if (headText == null) {
        break missingId;
      }

      id = R.id.last_update_time_text;
      TextView lastUpdateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdateTimeText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.off_route_text;
      TextView offRouteText = ViewBindings.findChildViewById(rootView, id);
      if (offRouteText == null) {
        break missingId;
      }

      id = R.id.small_head_text;
      TextView smallHeadText = ViewBindings.findChildViewById(rootView, id);
      if (smallHeadText == null) {
        break missingId;
      }

      id = R.id.speed_text;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      return new ItemMemberBinding((RelativeLayout) rootView, distanceText, headCircle, headDimen,
          headImage, headStatusIcon, headText, lastUpdateTimeText, nameText, offRouteText,
          smallHeadText, speedText, statusIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
