package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;

/**
 * Holds the views of item_profile_about_me_header.
 * Inflate and bind first check that every view exists.
 */
public final class ItemProfileAboutMeHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView headshotImage;

  private ItemProfileAboutMeHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView headshotImage) {
    this.rootView = rootView;
    this.headshotImage = headshotImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileAboutMeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileAboutMeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile_about_me_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileAboutMeHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headshot_image;
      ImageView headshotImage = ViewBindings.findChildViewById(rootView, id);
      if (headshotImage == null) {
        break missingId;
      }

      return new ItemProfileAboutMeHeaderBinding((RelativeLayout) rootView, headshotImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
