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
import com.lanbeza.active.views.view.ToggleButton;

/**
 * Holds the views of activity_signup.
 * Inflate and bind first check that every view exists.
 */
public final class ActivitySignupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText accountEdit;

  @NonNull
  public final ImageView accountIcon;

  @NonNull
  public final ToggleButton agreeToggleButton;

  @NonNull
  public final TextView alreadyHaveText;

  @NonNull
  public final EditText confirmPasswordEdit;

  @NonNull
  public final ImageView confirmPasswordIcon;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final ImageView passwordIcon;

  @NonNull
  public final EditText profileEdit;

  @NonNull
  public final ImageView profileIcon;

  @NonNull
  public final TextView signupButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView termsButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView visibleIcon;

  private ActivitySignupBinding(@NonNull RelativeLayout rootView, @NonNull EditText accountEdit, @NonNull ImageView accountIcon, @NonNull ToggleButton agreeToggleButton, @NonNull TextView alreadyHaveText, @NonNull EditText confirmPasswordEdit, @NonNull ImageView confirmPasswordIcon, @NonNull TextView errorText, @NonNull TextView loginButton, @NonNull EditText passwordEdit, @NonNull ImageView passwordIcon, @NonNull EditText profileEdit, @NonNull ImageView profileIcon, @NonNull TextView signupButton, @NonNull TextView subtitleText, @NonNull TextView termsButton, @NonNull TextView titleText, @NonNull ImageView visibleIcon) {
    this.rootView = rootView;
    this.accountEdit = accountEdit;
    this.accountIcon = accountIcon;
    this.agreeToggleButton = agreeToggleButton;
    this.alreadyHaveText = alreadyHaveText;
    this.confirmPasswordEdit = confirmPasswordEdit;
    this.confirmPasswordIcon = confirmPasswordIcon;
    this.errorText = errorText;
    this.loginButton = loginButton;
    this.passwordEdit = passwordEdit;
    this.passwordIcon = passwordIcon;
    this.profileEdit = profileEdit;
    this.profileIcon = profileIcon;
    this.signupButton = signupButton;
    this.subtitleText = subtitleText;
    this.termsButton = termsButton;
    this.titleText = titleText;
    this.visibleIcon = visibleIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.account_edit;
      EditText accountEdit = ViewBindings.findChildViewById(rootView, id);
      if (accountEdit == null) {
        break missingId;
      }

      id = R.id.account_icon;
      ImageView accountIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountIcon == null) {
        break missingId;
      }

      id = R.id.agree_toggle_button;
      ToggleButton agreeToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeToggleButton == null) {
        break missingId;
      }

      id = R.id.already_have_text;
      TextView alreadyHaveText = ViewBindings.findChildViewById(rootView, id);
      if (alreadyHaveText == null) {
        break missingId;
      }

      id = R.id.confirm_password_edit;
      EditText confirmPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEdit == null) {
        break missingId;
      }

      id = R.id.confirm_password_icon;
      ImageView confirmPasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordIcon == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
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

      id = R.id.profile_edit;
      EditText profileEdit = ViewBindings.findChildViewById(rootView, id);
      if (profileEdit == null) {
        break missingId;
      }

      id = R.id.profile_icon;
      ImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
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

      id = R.id.terms_button;
      TextView termsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.visible_icon;
      ImageView visibleIcon = ViewBindings.findChildViewById(rootView, id);
      if (visibleIcon == null) {
        break missingId;
      }

      return new ActivitySignupBinding((RelativeLayout) rootView, accountEdit, accountIcon, agreeToggleButton, alreadyHaveText, confirmPasswordEdit, confirmPasswordIcon, errorText, loginButton, passwordEdit, passwordIcon, profileEdit, profileIcon, signupButton, subtitleText, termsButton, titleText, visibleIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
