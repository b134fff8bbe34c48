/*
 * Binds an inflated item_setting_menu layout to eight required child views, including a
 * ToggleButton from the app's own views package, and keeps them in public final fields with the
 * root. Either inflate overload creates the tree and calls bind. bind resolves every ID in a fixed
 * order, starting with arrow_icon. It then builds the instance through the positional constructor,
 * or throws NullPointerException naming the first absent ID.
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
import com.lanbeza.active.views.view.ToggleButton;

public final class ItemSettingMenuBinding implements ViewBinding {
  /**
   * The view handed to bind, returned by getRoot. The layout's top element must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final RelativeLayout baseLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final RelativeLayout moreLayout;

  @NonNull
  public final TextView titleText;

  /**
   * The type is com.lanbeza.active.views.view.ToggleButton from the import, not
   * android.widget.ToggleButton. The element with toggle_button must be that class or a subclass
   * of it, or bind throws ClassCastException at the lookup.
   */
  @NonNull
  public final ToggleButton toggleButton;

  /**
   * Parameters are positional, and several share a type: three RelativeLayouts, two ImageViews and
   * two TextViews. The call in bind must keep this order, because swapping same-typed arguments
   * compiles and silently wires the wrong views.
   */
  private ItemSettingMenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull RelativeLayout baseLayout, @NonNull RelativeLayout contentLayout,
      @NonNull TextView contentText, @NonNull ImageView menuIcon,
      @NonNull RelativeLayout moreLayout, @NonNull TextView titleText,
      @NonNull ToggleButton toggleButton) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.baseLayout = baseLayout;
    this.contentLayout = contentLayout;
    this.contentText = contentText;
    this.menuIcon = menuIcon;
    this.moreLayout = moreLayout;
    this.titleText = titleText;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root comes back detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attaching is done by the next step on request, and a
    // true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_setting_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingMenuBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its ID in id.
    int id;
    // Unlike the other item bindings, the first check is arrow_icon, not base_layout. A layout
    // missing both reports arrow_icon.
    missingId: {
      id = R.id.arrow_icon;
      // findChildViewById searches the root's descendants, so none of these IDs can be on the root
      // element.
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.base_layout;
      RelativeLayout baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.menu_icon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.more_layout;
      RelativeLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toggle_button;
      ToggleButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root cast then throws ClassCastException
      // if the top element is not a RelativeLayout.
      return new ItemSettingMenuBinding((RelativeLayout) rootView, arrowIcon, baseLayout,
          contentLayout, contentText, menuIcon, moreLayout, titleText, toggleButton);
    }
    // Gives the package:type/entry name, for example "com.lanbeza.active:id/toggle_button", so the
    // message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
