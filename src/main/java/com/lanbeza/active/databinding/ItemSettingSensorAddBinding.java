/*
 * Wraps an item_setting_sensor_add view in an object exposing its add-sensor text, inner layout
 * and phone icon as final fields. Inflation always goes through bind, which checks that all three
 * children exist before building the object, so a returned binding is complete. A missing child
 * aborts with a NullPointerException instead.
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

public final class ItemSettingSensorAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addNewSensorText;

  @NonNull
  public final RelativeLayout baseLayout;

  @NonNull
  public final ImageView phoneIcon;

  private ItemSettingSensorAddBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addNewSensorText, @NonNull RelativeLayout baseLayout,
      @NonNull ImageView phoneIcon) {
    this.rootView = rootView;
    this.addNewSensorText = addNewSensorText;
    this.baseLayout = baseLayout;
    this.phoneIcon = phoneIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingSensorAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingSensorAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds afterwards, so the view handed to bind is the item itself.
    // Letting the inflater attach would return the parent instead.
    View root = inflater.inflate(R.layout.item_setting_sensor_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingSensorAddBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.add_new_sensor_text;
      // Checked in the order text, base layout, icon. With only the icon absent, id is left at
      // R.id.phone_icon and only that name appears in the message.
      TextView addNewSensorText = ViewBindings.findChildViewById(rootView, id);
      if (addNewSensorText == null) {
        break missingId;
      }

      id = R.id.base_layout;
      RelativeLayout baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }

      id = R.id.phone_icon;
      ImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout is rejected here with ClassCastException.
      return new ItemSettingSensorAddBinding((RelativeLayout) rootView, addNewSensorText,
          baseLayout, phoneIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
