/*
 * Binds an item_setting_bike_setting row to its base layout, its cycling type, name and profile
 * texts, and its type icon. The inflate overloads inflate the row and defer to bind. bind looks up
 * the five children by ID and constructs the holder only when each is found; otherwise it throws,
 * naming the first missing ID.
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

public final class ItemSettingBikeSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout baseLayout;

  @NonNull
  public final TextView cyclingTypeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView profileText;

  @NonNull
  public final ImageView typeIcon;

  private ItemSettingBikeSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout baseLayout, @NonNull TextView cyclingTypeText,
      @NonNull TextView nameText, @NonNull TextView profileText, @NonNull ImageView typeIcon) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.cyclingTypeText = cyclingTypeText;
    this.nameText = nameText;
    this.profileText = profileText;
    this.typeIcon = typeIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingBikeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingBikeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the row root, and the optional addView
    // afterwards does not change what bind receives; it does require a non-null parent.
    View root = inflater.inflate(R.layout.item_setting_bike_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingBikeSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Lookups run base_layout, cycling_type_text, name_text, profile_text, type_icon; a layout
    // lacking only profile_text passes three lookups and breaks at the fourth, so profile_text is
    // reported.
    missingId: {
      id = R.id.base_layout;
      RelativeLayout baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }

      id = R.id.cycling_type_text;
      TextView cyclingTypeText = ViewBindings.findChildViewById(rootView, id);
      if (cyclingTypeText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.profile_text;
      TextView profileText = ViewBindings.findChildViewById(rootView, id);
      if (profileText == null) {
        break missingId;
      }

      id = R.id.type_icon;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      return new ItemSettingBikeSettingBinding((RelativeLayout) rootView, baseLayout,
          cyclingTypeText, nameText, profileText, typeIcon);
    }
    // The name is resolved only on failure, so a successful bind never does this resource lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
