/*
 * Binds the activity_setting_sensor_edit layout, exposing seven required children: connect and
 * remove buttons as TextViews and five TitleTextView rows for ID, name, status, type and wheel.
 * bind looks each one up in a fixed order inside a labeled block and builds the holder only when
 * all seven resolve. The first absent view ends the block, and its ID becomes the exception
 * message. Both inflate overloads funnel into bind, so the layout and this class must agree on
 * every ID and view type.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;
import com.lanbeza.active.views.view.TitleTextView;

public final class ActivitySettingSensorEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView connectButton;

  @NonNull
  public final TitleTextView idItem;

  @NonNull
  public final TitleTextView nameItem;

  @NonNull
  public final TextView removeButton;

  @NonNull
  public final TitleTextView statusItem;

  @NonNull
  public final TitleTextView typeItem;

  @NonNull
  public final TitleTextView wheelItem;

  private ActivitySettingSensorEditBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView connectButton, @NonNull TitleTextView idItem,
      @NonNull TitleTextView nameItem, @NonNull TextView removeButton,
      @NonNull TitleTextView statusItem, @NonNull TitleTextView typeItem,
      @NonNull TitleTextView wheelItem) {
    this.rootView = rootView;
    this.connectButton = connectButton;
    this.idItem = idItem;
    this.nameItem = nameItem;
    this.removeButton = removeButton;
    this.statusItem = statusItem;
    this.typeItem = typeItem;
    this.wheelItem = wheelItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingSensorEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingSensorEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters here; attaching happens through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting_sensor_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingSensorEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error message.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so if both name_item and wheel_item
      // were absent, the message would name only name_item.
      id = R.id.connect_button;
      TextView connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.id_item;
      // findChildViewById returns the type the variable asks for, so a view with this ID that is
      // not a TitleTextView fails with ClassCastException rather than the missing-view message.
      TitleTextView idItem = ViewBindings.findChildViewById(rootView, id);
      if (idItem == null) {
        break missingId;
      }

      id = R.id.name_item;
      TitleTextView nameItem = ViewBindings.findChildViewById(rootView, id);
      if (nameItem == null) {
        break missingId;
      }

      id = R.id.remove_button;
      TextView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.status_item;
      TitleTextView statusItem = ViewBindings.findChildViewById(rootView, id);
      if (statusItem == null) {
        break missingId;
      }

      id = R.id.type_item;
      TitleTextView typeItem = ViewBindings.findChildViewById(rootView, id);
      if (typeItem == null) {
        break missingId;
      }

      id = R.id.wheel_item;
      TitleTextView wheelItem = ViewBindings.findChildViewById(rootView, id);
      if (wheelItem == null) {
        break missingId;
      }

      // Every argument is non-null at this point, which matches the @NonNull contract on each
      // field.
      return new ActivitySettingSensorEditBinding((RelativeLayout) rootView, connectButton, idItem,
          nameItem, removeButton, statusItem, typeItem, wheelItem);
    }
    // getResourceName turns the numeric ID of the first missing view into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
