/*
 * Binds an inflated item_setting_hint layout to its base_layout container and hint_text view. The
 * inflate overloads create the tree and pass it to bind. bind resolves the two IDs in order and
 * returns the binding or throws NullPointerException naming the first one that is absent.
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

public final class ItemSettingHintBinding implements ViewBinding {
  /**
   * Same object as the view given to bind, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout baseLayout;

  @NonNull
  public final TextView hintText;

  private ItemSettingHintBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout baseLayout, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingHintBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent-derived layout params and no attachment. The caller adds the
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here. Attaching happens in the next step when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_setting_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingHintBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its ID in id.
    int id;
    // base_layout is checked first, so a layout lacking both views reports base_layout.
    missingId: {
      id = R.id.base_layout;
      RelativeLayout baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The root cast runs after both lookups. A non-RelativeLayout root throws ClassCastException
      // here.
      return new ItemSettingHintBinding((RelativeLayout) rootView, baseLayout, hintText);
    }
    // For example, when only hint_text is absent the message ends with
    // "com.lanbeza.active:id/hint_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
