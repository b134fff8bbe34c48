/*
 * Wraps the activity_account_alert layout: the static inflate overloads create the view tree, bind
 * looks up each required child by id, and the private constructor stores the root plus four child
 * references in final fields. The usual path is inflate, then bind, then the constructor; a caller
 * holding an already-inflated tree may call bind directly. No state is shared between instances,
 * and a missing child aborts with a NullPointerException rather than returning a partial binding.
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

public final class ActivityAccountAlertBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied view to RelativeLayout, so a layout whose root is
   * another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alert1Text;

  @NonNull
  public final TextView alert2Text;

  @NonNull
  public final RelativeLayout login3rdPartyAlertLayout;

  @NonNull
  public final TextView loginUrlText;

  private ActivityAccountAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView alert1Text, @NonNull TextView alert2Text,
      @NonNull RelativeLayout login3rdPartyAlertLayout, @NonNull TextView loginUrlText) {
    this.rootView = rootView;
    this.alert1Text = alert1Text;
    this.alert2Text = alert2Text;
    this.login3rdPartyAlertLayout = login3rdPartyAlertLayout;
    this.loginUrlText = loginUrlText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than parent, while a non-null parent still supplies layout params; attaching happens
    // separately below, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_account_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountAlertBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the exception below when a required view is missing.
    int id;
    missingId: {
      id = R.id.alert_1_text;
      TextView alert1Text = ViewBindings.findChildViewById(rootView, id);
      if (alert1Text == null) {
        break missingId;
      }

      id = R.id.alert_2_text;
      TextView alert2Text = ViewBindings.findChildViewById(rootView, id);
      if (alert2Text == null) {
        break missingId;
      }

      id = R.id.login_3rd_party_alert_layout;
      RelativeLayout login3rdPartyAlertLayout = ViewBindings.findChildViewById(rootView, id);
      if (login3rdPartyAlertLayout == null) {
        break missingId;
      }

      id = R.id.login_url_text;
      TextView loginUrlText = ViewBindings.findChildViewById(rootView, id);
      if (loginUrlText == null) {
        break missingId;
      }

      return new ActivityAccountAlertBinding((RelativeLayout) rootView, alert1Text, alert2Text,
          login3rdPartyAlertLayout, loginUrlText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
