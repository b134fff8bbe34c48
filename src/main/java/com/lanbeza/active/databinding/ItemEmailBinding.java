/*
 * Binds an inflated item_email layout, holding typed references to its four required children
 * beneath a RelativeLayout root. Both inflate methods end in bind, which checks the children in a
 * fixed order and throws on the first absent one, so a returned binding always has every field
 * set.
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

public final class ItemEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final ImageView selectIcon;

  private ItemEmailBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout actionLayout,
      @NonNull View divider, @NonNull TextView emailText, @NonNull ImageView selectIcon) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.divider = divider;
    this.emailText = emailText;
    this.selectIcon = selectIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters of the parent's type
    // while returning the item view itself; a true attachToParent with a null parent makes the
    // following addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it names the failed one: if
      // action_layout and divider are found but email_text is not, the message names email_text
      // and select_icon is never looked up.
      id = R.id.action_layout;
      RelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.select_icon;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      // The root's type is checked only by this cast, after all lookups, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new ItemEmailBinding((RelativeLayout) rootView, actionLayout, divider, emailText,
          selectIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
