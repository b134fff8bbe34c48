/*
 * Wraps the activity_setting_sensor_add_type layout, whose single required child is the
 * RecyclerView sensor_list. The one-argument inflate delegates with no parent and no attaching,
 * and the three-argument inflate inflates and may attach. Both hand the resulting tree to bind,
 * which does the lookup and builds a holder whose fields are final.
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

public final class ActivitySettingSensorAddTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView sensorList;

  private ActivitySettingSensorAddTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView sensorList) {
    this.rootView = rootView;
    this.sensorList = sensorList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingSensorAddTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingSensorAddTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater: the root is inflated detached and added
    // afterwards, which throws when parent is null.
    View root = inflater.inflate(R.layout.activity_setting_sensor_add_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingSensorAddTypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error message.
    int id;
    missingId: {
      id = R.id.sensor_list;
      // If sensor_list is absent, id still holds its value, so the code after the block can name
      // it in the NullPointerException message.
      RecyclerView sensorList = ViewBindings.findChildViewById(rootView, id);
      if (sensorList == null) {
        break missingId;
      }

      return new ActivitySettingSensorAddTypeBinding((RelativeLayout) rootView, sensorList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
