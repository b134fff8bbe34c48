/*
 * Gives typed access to a login layout: a RelativeLayout root holding two EditText inputs, a
 * TextView used as the login control and an ImageView. Both inflate overloads build the tree and
 * pass its root to bind, which fills every field or throws. bind can also be called directly on a
 * tree inflated elsewhere.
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

public final class ActivityProfile3rdPartyLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText accountEdit;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final EditText passwordEdit;

  /**
   * Private, so bind is the only way to get an instance, and every field is non-null once
   * construction finishes.
   */
  private ActivityProfile3rdPartyLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText accountEdit, @NonNull TextView loginButton, @NonNull ImageView logoImage,
      @NonNull EditText passwordEdit) {
    this.rootView = rootView;
    this.accountEdit = accountEdit;
    this.loginButton = loginButton;
    this.logoImage = logoImage;
    this.passwordEdit = passwordEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfile3rdPartyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfile3rdPartyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so attachment happens only in the next step. A non-null
    // parent still shapes the root's layout params, and attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_profile_3rd_party_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfile3rdPartyLoginBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Lookups run in field order and id holds the one just tried, so if both login_button and
    // password_edit are absent the message names login_button.
    missingId: {
      id = R.id.account_edit;
      EditText accountEdit = ViewBindings.findChildViewById(rootView, id);
      if (accountEdit == null) {
        break missingId;
      }

      id = R.id.login_button;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.password_edit;
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      return new ActivityProfile3rdPartyLoginBinding((RelativeLayout) rootView, accountEdit,
          loginButton, logoImage, passwordEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
