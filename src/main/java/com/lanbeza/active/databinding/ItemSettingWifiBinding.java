/*
 * Binds an item_setting_wifi row holding a name text, a progress bar and four icons for check,
 * info, lock and signal. Whether a caller inflates through inflate or passes an existing view to
 * bind, the same seven-step lookup runs. The private constructor is reached only when every step
 * finds its view. The result keeps direct references, so later updates to these widgets need no
 * further lookups.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;

public final class ItemSettingWifiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout baseLayout;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView signalIcon;

  private ItemSettingWifiBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout baseLayout, @NonNull ImageView checkIcon,
      @NonNull ImageView infoIcon, @NonNull ImageView lockIcon, @NonNull TextView nameText,
      @NonNull ProgressBar progress, @NonNull ImageView signalIcon) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.checkIcon = checkIcon;
    this.infoIcon = infoIcon;
    this.lockIcon = lockIcon;
    this.nameText = nameText;
    this.progress = progress;
    this.signalIcon = signalIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_setting_wifi, parent, false);
    // Attaching by hand after a detached inflate keeps the binding's root the item itself. With
    // attachToParent true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingWifiBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.base_layout;
      // Seven lookups run, stopping at the first null. For example, with lock_icon missing,
      // base_layout, check_icon and info_icon are found, id stays R.id.lock_icon, and name_text,
      // progress and signal_icon are never searched.
      RelativeLayout baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }

      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.lock_icon;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.progress;
      // The generic lookup casts to ProgressBar on assignment. A view with this ID of another type
      // therefore throws ClassCastException rather than being treated as missing.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.signal_icon;
      ImageView signalIcon = ViewBindings.findChildViewById(rootView, id);
      if (signalIcon == null) {
        break missingId;
      }

      // Four ImageView arguments share a type, so their order here must follow the constructor's,
      // or fields get swapped without a compile error.
      return new ItemSettingWifiBinding((RelativeLayout) rootView, baseLayout, checkIcon, infoIcon,
          lockIcon, nameText, progress, signalIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
