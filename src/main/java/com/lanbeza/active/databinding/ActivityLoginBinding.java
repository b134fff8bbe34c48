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

/**
 * Holds the views of activity_login.
 * Inflate and bind first check that every view exists.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText accountEdit;

  @NonNull
  public final TextView dontHaveOneText;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final TextView forgetText;

  @NonNull
  public final TextView learnMoreButton;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final ImageView passwordIcon;

  @NonNull
  public final TextView signupButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView usedToLoginText;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull EditText accountEdit, @NonNull TextView dontHaveOneText, @NonNull ImageView emailIcon, @NonNull TextView forgetText, @NonNull TextView learnMoreButton, @NonNull TextView loginButton, @NonNull EditText passwordEdit, @NonNull ImageView passwordIcon, @NonNull TextView signupButton, @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull TextView usedToLoginText) {
    this.rootView = rootView;
    this.accountEdit = accountEdit;
    this.dontHaveOneText = dontHaveOneText;
    this.emailIcon = emailIcon;
    this.forgetText = forgetText;
    this.learnMoreButton = learnMoreButton;
    this.loginButton = loginButton;
    this.passwordEdit = passwordEdit;
    this.passwordIcon = passwordIcon;
    this.signupButton = signupButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.usedToLoginText = usedToLoginText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.account_edit;
      EditText accountEdit = ViewBindings.findChildViewById(rootView, id);
      if (accountEdit == null) {
        break missingId;
      }

      id = R.id.dont_have_one_text;
      TextView dontHaveOneText = ViewBindings.findChildViewById(rootView, id);
      if (dontHaveOneText == null) {
        break missingId;
      }

      id = R.id.email_icon;
      ImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.forget_text;
      TextView forgetText = ViewBindings.findChildViewById(rootView, id);
      if (forgetText == null) {
        break missingId;
      }

      id = R.id.learn_more_button;
      TextView learnMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreButton == null) {
        break missingId;
      }

      id = R.id.login_button;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.password_edit;
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.password_icon;
      ImageView passwordIcon = ViewBindings.findChildViewById(rootView, id);
      if (passwordIcon == null) {
        break missingId;
      }

      id = R.id.signup_button;
      TextView signupButton = ViewBindings.findChildViewById(rootView, id);
      if (signupButton == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.used_to_login_text;
      TextView usedToLoginText = ViewBindings.findChildViewById(rootView, id);
      if (usedToLoginText == null) {
        break missingId;
      }

      return new ActivityLoginBinding((RelativeLayout) rootView, accountEdit, dontHaveOneText, emailIcon, forgetText, learnMoreButton, loginButton, passwordEdit, passwordIcon, signupButton, subtitleText, titleText, usedToLoginText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
