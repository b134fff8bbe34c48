/*
 * Binds an inflated item_favorite layout, holding typed references to its eight required children
 * beneath a RelativeLayout root. Both inflate methods inflate and then call bind, which checks
 * each child in a fixed order and throws naming the first one it cannot find; otherwise the
 * private constructor stores them all in final fields.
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

public final class ItemFavoriteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final TextView timeText;

  /**
   * Several parameters share a type (three RelativeLayouts, two ImageViews, two TextViews), so
   * arguments passed in a mixed-up order by bind would still compile and put a view into the wrong
   * field.
   */
  private ItemFavoriteBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionLayout, @NonNull RelativeLayout contentLayout,
      @NonNull View divider, @NonNull ImageView favoriteIcon, @NonNull RelativeLayout iconLayout,
      @NonNull TextView nameText, @NonNull ImageView selectIcon, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.favoriteIcon = favoriteIcon;
    this.iconLayout = iconLayout;
    this.nameText = nameText;
    this.selectIcon = selectIcon;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root takes layout parameters of the
    // parent's type but the returned view is the item root; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup; if action_layout and content_layout are found but divider is
      // not, the break leaves id at R.id.divider, the remaining lookups are skipped, and the
      // message names divider.
      id = R.id.action_layout;
      RelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      // Held as a plain View, so any view class with this id passes.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.favorite_icon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      RelativeLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.select_icon;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast is the only check of the root's
      // type and throws ClassCastException for anything other than a RelativeLayout.
      return new ItemFavoriteBinding((RelativeLayout) rootView, actionLayout, contentLayout, divider,
          favoriteIcon, iconLayout, nameText, selectIcon, timeText);
    }
    // Converts the id held from the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
