/*
 * Gives typed access to the nine child views of an item_setting_sensor_edit layout, among them an
 * input field, a cancel text and several nested RelativeLayouts. Every route to an instance runs
 * through bind, which looks up the children one by one. It either passes all nine to the private
 * constructor or throws for the first one it cannot find. Each binding refers only to the view
 * tree it was built from.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;

public final class ItemSettingSensorEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final RelativeLayout addLayout;

  @NonNull
  public final TextView addSensorByIdText;

  @NonNull
  public final RelativeLayout baseLayout;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final RelativeLayout editLayout;

  /**
   * The only EditText among the bound children, typed as such so callers can read or set its text
   * without a cast.
   */
  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final ImageView typeIcon;

  private ItemSettingSensorEditBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionLayout, @NonNull ImageView addIcon,
      @NonNull RelativeLayout addLayout, @NonNull TextView addSensorByIdText,
      @NonNull RelativeLayout baseLayout, @NonNull TextView cancelButton,
      @NonNull RelativeLayout editLayout, @NonNull EditText inputEdit,
      @NonNull ImageView typeIcon) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.addIcon = addIcon;
    this.addLayout = addLayout;
    this.addSensorByIdText = addSensorByIdText;
    this.baseLayout = baseLayout;
    this.cancelButton = cancelButton;
    this.editLayout = editLayout;
    this.inputEdit = inputEdit;
    this.typeIcon = typeIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingSensorEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingSensorEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params from the root's attributes.
    // Attaching stays manual, so the binding always wraps the item root, not the parent.
    View root = inflater.inflate(R.layout.item_setting_sensor_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingSensorEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.action_layout;
      // Nine lookups run in alphabetical order of ID. If cancel_button is missing, the first five
      // succeed and the sixth ends the block with id set to R.id.cancel_button. The search looks
      // below the root, so an ID carried only by the root itself does not count.
      RelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.add_icon;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.add_layout;
      RelativeLayout addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.add_sensor_by_id_text;
      TextView addSensorByIdText = ViewBindings.findChildViewById(rootView, id);
      if (addSensorByIdText == null) {
        break missingId;
      }

      id = R.id.base_layout;
      RelativeLayout baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      RelativeLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.input_edit;
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.type_icon;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      // Four RelativeLayout and two TextView arguments share types, so a reordering mistake in
      // this call would compile and swap fields. The root cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ItemSettingSensorEditBinding((RelativeLayout) rootView, actionLayout, addIcon,
          addLayout, addSensorByIdText, baseLayout, cancelButton, editLayout, inputEdit, typeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
