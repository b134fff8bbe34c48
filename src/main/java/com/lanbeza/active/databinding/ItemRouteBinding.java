/*
 * Binds R.layout.item_route and holds eleven child views found under a RelativeLayout root, plus
 * the root itself. The inflate methods build the tree from the layout, optionally attach it and
 * pass the root to bind. bind resolves each id in a fixed order and stops at the first absent one,
 * throwing a NullPointerException that names it, or else constructs the binding. The fields are
 * final, so an instance stays tied to the one view tree it was built from.
 */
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
 * distanceText here is bound to R.id.distance_text, the same id name ItemResultLapBinding uses.
 * Each binding searches only under the root it is given, so each finds the view inside its own
 * tree.
 */
public final class ItemRouteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView altitudeText;

  @NonNull
  public final RelativeLayout baseLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final RelativeLayout komootLockLayout;

  @NonNull
  public final TextView lockHintText;

  @NonNull
  public final ImageView mapImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RelativeLayout normalDataLayout;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final ImageView sourceIcon;

  /**
   * Private and free of checks, because bind passes only views already shown to be non-null.
   * Several parameters share the types TextView and ImageView, so the call in bind must keep this
   * exact order or views would be bound to the wrong fields.
   */
  private ItemRouteBinding(@NonNull RelativeLayout rootView, @NonNull TextView altitudeText,
      @NonNull RelativeLayout baseLayout, @NonNull TextView dateText,
      @NonNull TextView distanceText, @NonNull RelativeLayout komootLockLayout,
      @NonNull TextView lockHintText, @NonNull ImageView mapImage, @NonNull TextView nameText,
      @NonNull RelativeLayout normalDataLayout, @NonNull ImageView selectIcon,
      @NonNull ImageView sourceIcon) {
    this.rootView = rootView;
    this.altitudeText = altitudeText;
    this.baseLayout = baseLayout;
    this.dateText = dateText;
    this.distanceText = distanceText;
    this.komootLockLayout = komootLockLayout;
    this.lockHintText = lockHintText;
    this.mapImage = mapImage;
    this.nameText = nameText;
    this.normalDataLayout = normalDataLayout;
    this.selectIcon = selectIcon;
    this.sourceIcon = sourceIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Called with no parent, so the root is returned unattached and without layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params, and attachToRoot false keeps the
    // return value the layout root. The explicit addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a failed lookup throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ItemRouteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.altitude_text;
      TextView altitudeText = ViewBindings.findChildViewById(rootView, id);
      if (altitudeText == null) {
        break missingId;
      }

      id = R.id.base_layout;
      RelativeLayout baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.distance_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.komoot_lock_layout;
      RelativeLayout komootLockLayout = ViewBindings.findChildViewById(rootView, id);
      if (komootLockLayout == null) {
        break missingId;
      }

      id = R.id.lock_hint_text;
      TextView lockHintText = ViewBindings.findChildViewById(rootView, id);
      if (lockHintText == null) {
        break missingId;
      }

      id = R.id.map_image;
      ImageView mapImage = ViewBindings.findChildViewById(rootView, id);
      if (mapImage == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.normal_data_layout;
      RelativeLayout normalDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (normalDataLayout == null) {
        break missingId;
      }

      id = R.id.select_icon;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.source_icon;
      ImageView sourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (sourceIcon == null) {
        break missingId;
      }

      // Reached after all eleven lookups succeed. The cast also requires the root itself to be a
      // RelativeLayout.
      return new ItemRouteBinding((RelativeLayout) rootView, altitudeText, baseLayout, dateText,
          distanceText, komootLockLayout, lockHintText, mapImage, nameText, normalDataLayout,
          selectIcon, sourceIcon);
    }
    // Reached only by a break. If map_image is absent, for instance, the six earlier lookups
    // succeeded, the message names map_image, and the ids after it go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
