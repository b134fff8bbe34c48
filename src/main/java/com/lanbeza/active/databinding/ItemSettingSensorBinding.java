/*
 * Binds an item_setting_sensor row so callers can set its name, type ID text and sensor icon
 * through typed fields rather than repeated lookups. A caller inflates through either inflate
 * overload or hands an existing view to bind. bind searches the root for each of the four IDs,
 * builds the object only when all are found, and otherwise throws naming the first ID it could not
 * find.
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

public final class ItemSettingSensorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout baseLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView sensorIcon;

  @NonNull
  public final TextView typeIdText;

  private ItemSettingSensorBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout baseLayout, @NonNull TextView nameText,
      @NonNull ImageView sensorIcon, @NonNull TextView typeIdText) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.nameText = nameText;
    this.sensorIcon = sensorIcon;
    this.typeIdText = typeIdText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingSensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_setting_sensor, parent, false);
    // attachToParent is honoured here rather than by the inflater, so the view handed to bind is
    // always the inflated item, never the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingSensorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // If both name_text and type_id_text were missing, only name_text would be reported, because
      // the block is left at the first null.
      id = R.id.base_layout;
      RelativeLayout baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.sensor_icon;
      ImageView sensorIcon = ViewBindings.findChildViewById(rootView, id);
      if (sensorIcon == null) {
        break missingId;
      }

      id = R.id.type_id_text;
      TextView typeIdText = ViewBindings.findChildViewById(rootView, id);
      if (typeIdText == null) {
        break missingId;
      }

      // Argument order in this call must match the constructor's parameters. The two TextViews
      // share a type, so swapping them would still compile.
      return new ItemSettingSensorBinding((RelativeLayout) rootView, baseLayout, nameText,
          sensorIcon, typeIdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
