/*
 * Binds a password-change layout: three TitleEditText items, a TextView hint and a plain View,
 * under a RelativeLayout root. inflate builds the tree from the layout resource and defers to
 * bind. bind resolves all five children by id in a fixed order and either returns a complete
 * binding or throws on the first one that is missing.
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
import com.lanbeza.active.views.view.TitleEditText;

public final class ActivityProfileChangePasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TitleEditText confirmPasswordItem;

  @NonNull
  public final TitleEditText currentPasswordItem;

  @NonNull
  public final TitleEditText newPasswordItem;

  @NonNull
  public final TextView passwordHint;

  /**
   * Typed as plain View, so whatever class carries progress_view satisfies the lookup; the other
   * fields also require their declared class.
   */
  @NonNull
  public final View progressView;

  private ActivityProfileChangePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull TitleEditText confirmPasswordItem, @NonNull TitleEditText currentPasswordItem,
      @NonNull TitleEditText newPasswordItem, @NonNull TextView passwordHint,
      @NonNull View progressView) {
    this.rootView = rootView;
    this.confirmPasswordItem = confirmPasswordItem;
    this.currentPasswordItem = currentPasswordItem;
    this.newPasswordItem = newPasswordItem;
    this.passwordHint = passwordHint;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only influences the root's layout params here. Adding happens below, and only
    // when attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_profile_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileChangePasswordBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // The three TitleEditText lookups come first, so if both current_password_item and
      // password_hint are absent the error names current_password_item.
      id = R.id.confirm_password_item;
      // Assigning to TitleEditText casts the result, so a view with this id but a different class
      // throws ClassCastException instead of taking the missing-id path.
      TitleEditText confirmPasswordItem = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordItem == null) {
        break missingId;
      }

      id = R.id.current_password_item;
      TitleEditText currentPasswordItem = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordItem == null) {
        break missingId;
      }

      id = R.id.new_password_item;
      TitleEditText newPasswordItem = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordItem == null) {
        break missingId;
      }

      id = R.id.password_hint;
      TextView passwordHint = ViewBindings.findChildViewById(rootView, id);
      if (passwordHint == null) {
        break missingId;
      }

      id = R.id.progress_view;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The root is cast last, after all children are found, so a root that is not a
      // RelativeLayout still fails here even when every child is present.
      return new ActivityProfileChangePasswordBinding((RelativeLayout) rootView,
          confirmPasswordItem, currentPasswordItem, newPasswordItem, passwordHint, progressView);
    }
    // The name has the package:type/entry form, e.g. "com.lanbeza.active:id/progress_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
