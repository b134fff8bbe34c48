/*
 * Binds a layout whose RelativeLayout root contains a LinearLayout, zoneLayout, the single child
 * it resolves. inflate creates the tree and passes it to bind, which returns the binding or throws
 * naming zone_layout.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;

public final class ActivityProfileZoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout zoneLayout;

  private ActivityProfileZoneBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout zoneLayout) {
    this.rootView = rootView;
    this.zoneLayout = zoneLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params. Attachment happens below when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_profile_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileZoneBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.zone_layout;
      // A view with this id whose class is not LinearLayout or a subclass fails the assignment
      // cast with ClassCastException.
      LinearLayout zoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoneLayout == null) {
        break missingId;
      }

      // The root is also cast, so the layout's top element must be a RelativeLayout.
      return new ActivityProfileZoneBinding((RelativeLayout) rootView, zoneLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
