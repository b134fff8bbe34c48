/*
 * Binds the activity_account_confirmation layout, a RelativeLayout root holding one LinearLayout
 * and eight TextViews. inflate builds the tree and hands its root to bind, which fetches all nine
 * children in a fixed order and only then calls the private constructor, so every public field is
 * non-null once an instance exists. The fields hold the same view objects that live in the
 * inflated hierarchy, so calls made through them act on the displayed views.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;

public final class ActivityAccountConfirmationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the view found under R.id.action_layout; the lookup result is cast to LinearLayout on
   * assignment, so an element of another class with that id fails with ClassCastException inside
   * bind.
   */
  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView clickTheLinkText;

  @NonNull
  public final TextView confirmationLinkSentText;

  @NonNull
  public final TextView contactText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final TextView resendEmailText;

  @NonNull
  public final TextView signupText;

  @NonNull
  public final TextView supportText;

  private ActivityAccountConfirmationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull TextView clickTheLinkText,
      @NonNull TextView confirmationLinkSentText, @NonNull TextView contactText,
      @NonNull TextView emailText, @NonNull TextView loginText, @NonNull TextView resendEmailText,
      @NonNull TextView signupText, @NonNull TextView supportText) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.clickTheLinkText = clickTheLinkText;
    this.confirmationLinkSentText = confirmationLinkSentText;
    this.contactText = contactText;
    this.emailText = emailText;
    this.loginText = loginText;
    this.resendEmailText = resendEmailText;
    this.signupText = signupText;
    this.supportText = supportText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout_ attributes on the layout's root are not turned into
    // LayoutParams, so the root gets default params when it is later added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false here so the return value is the layout root, which bind needs;
    // attaching via parent.addView afterwards gives the same tree shape.
    View root = inflater.inflate(R.layout.activity_account_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the exception below when a required view is missing.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed;
    // with emailText and supportText both absent, the message reports email_text because it is
    // searched first.
    missingId: {
      id = R.id.action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.click_the_link_text;
      TextView clickTheLinkText = ViewBindings.findChildViewById(rootView, id);
      if (clickTheLinkText == null) {
        break missingId;
      }

      id = R.id.confirmation_link_sent_text;
      TextView confirmationLinkSentText = ViewBindings.findChildViewById(rootView, id);
      if (confirmationLinkSentText == null) {
        break missingId;
      }

      id = R.id.contact_text;
      TextView contactText = ViewBindings.findChildViewById(rootView, id);
      if (contactText == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.login_text;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.resend_email_text;
      TextView resendEmailText = ViewBindings.findChildViewById(rootView, id);
      if (resendEmailText == null) {
        break missingId;
      }

      id = R.id.signup_text;
      TextView signupText = ViewBindings.findChildViewById(rootView, id);
      if (signupText == null) {
        break missingId;
      }

      id = R.id.support_text;
      TextView supportText = ViewBindings.findChildViewById(rootView, id);
      if (supportText == null) {
        break missingId;
      }

      return new ActivityAccountConfirmationBinding((RelativeLayout) rootView, actionLayout,
          clickTheLinkText, confirmationLinkSentText, contactText, emailText, loginText,
          resendEmailText, signupText, supportText);
    }
    // getResourceName returns a name of the form package:id/entry, so the message ends in id/
    // followed by the resource entry name of the first view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
