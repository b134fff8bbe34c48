/*
 * Binds an item_setting_sensor_type row, exposing its inner layout, type icon and type text.
 * inflate produces the view and delegates to bind. bind verifies the three children in turn and
 * only then constructs the binding, whose fields are final. A missing child ends with a
 * NullPointerException naming it.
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

public final class ItemSettingSensorTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout baseLayout;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final TextView typeText;

  private ItemSettingSensorTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout baseLayout, @NonNull ImageView typeIcon,
      @NonNull TextView typeText) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.typeIcon = typeIcon;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingSensorTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater builds no layout params from the root's layout_ attributes,
    // so the root has none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingSensorTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_setting_sensor_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingSensorTypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.base_layout;
      RelativeLayout baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }

      id = R.id.type_icon;
      // Reached only after base_layout was found. A missing type_icon leaves id at R.id.type_icon
      // and skips the type_text lookup entirely.
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      return new ItemSettingSensorTypeBinding((RelativeLayout) rootView, baseLayout, typeIcon,
          typeText);
    }
    // Turns the numeric ID back into its full resource name, so the message reads like
    // com.lanbeza.active:id/type_text rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
