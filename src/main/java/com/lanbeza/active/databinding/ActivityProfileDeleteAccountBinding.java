/*
 * Binds the account-deletion layout: a RelativeLayout root with thirteen required children, namely
 * an EditText, a custom ToggleButton, nine TextViews and two container layouts. inflate builds the
 * tree and calls bind, which looks up all thirteen by id in field order and constructs the binding
 * only when every lookup succeeds. The first missing id aborts the whole bind with a
 * NullPointerException. The binding holds no state beyond the view references, all fixed at
 * construction.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;
import com.lanbeza.active.views.view.ToggleButton;

public final class ActivityProfileDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  /**
   * Declared as this package's views.view.ToggleButton rather than the android.widget class, so
   * the view with this id must be of that type to pass the cast in bind.
   */
  @NonNull
  public final ToggleButton agreeToggleButton;

  @NonNull
  public final TextView contactText;

  /**
   * Typed TextView, so the lookup accepts a TextView or any subclass such as Button.
   */
  @NonNull
  public final TextView deleteAccountButton;

  @NonNull
  public final TextView deleteAccountConfirmationText;

  @NonNull
  public final TextView deleteAccountDesc1;

  @NonNull
  public final TextView deleteAccountDesc2;

  @NonNull
  public final TextView deleteAccountDesc3;

  @NonNull
  public final TextView deleteAccountNoteText;

  @NonNull
  public final TextView deleteAccountReadSwitchDesc;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final TextView supportText;

  /**
   * A nested RelativeLayout child, distinct from the root RelativeLayout returned by getRoot().
   */
  @NonNull
  public final RelativeLayout termsLayout;

  /**
   * Private. The thirteen children plus the root arrive in declaration order, so reordering fields
   * means changing this signature and the call in bind together.
   */
  private ActivityProfileDeleteAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull ToggleButton agreeToggleButton,
      @NonNull TextView contactText, @NonNull TextView deleteAccountButton,
      @NonNull TextView deleteAccountConfirmationText, @NonNull TextView deleteAccountDesc1,
      @NonNull TextView deleteAccountDesc2, @NonNull TextView deleteAccountDesc3,
      @NonNull TextView deleteAccountNoteText, @NonNull TextView deleteAccountReadSwitchDesc,
      @NonNull EditText passwordEdit, @NonNull TextView supportText,
      @NonNull RelativeLayout termsLayout) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.agreeToggleButton = agreeToggleButton;
    this.contactText = contactText;
    this.deleteAccountButton = deleteAccountButton;
    this.deleteAccountConfirmationText = deleteAccountConfirmationText;
    this.deleteAccountDesc1 = deleteAccountDesc1;
    this.deleteAccountDesc2 = deleteAccountDesc2;
    this.deleteAccountDesc3 = deleteAccountDesc3;
    this.deleteAccountNoteText = deleteAccountNoteText;
    this.deleteAccountReadSwitchDesc = deleteAccountReadSwitchDesc;
    this.passwordEdit = passwordEdit;
    this.supportText = supportText;
    this.termsLayout = termsLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the caller adds getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent, if any, only shapes layout params. addView below
    // then attaches the root, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_profile_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileDeleteAccountBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Thirteen lookups follow in field order. If, say, contact_text and terms_layout are both
      // absent, the message names contact_text, because id is reassigned before each lookup.
      id = R.id.action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.agree_toggle_button;
      // The assignment casts to the custom ToggleButton, so a plain widget with this id throws
      // ClassCastException rather than the missing-view error.
      ToggleButton agreeToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeToggleButton == null) {
        break missingId;
      }

      id = R.id.contact_text;
      TextView contactText = ViewBindings.findChildViewById(rootView, id);
      if (contactText == null) {
        break missingId;
      }

      id = R.id.delete_account_button;
      TextView deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.delete_account_confirmation_text;
      TextView deleteAccountConfirmationText = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountConfirmationText == null) {
        break missingId;
      }

      id = R.id.delete_account_desc1;
      TextView deleteAccountDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountDesc1 == null) {
        break missingId;
      }

      id = R.id.delete_account_desc2;
      TextView deleteAccountDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountDesc2 == null) {
        break missingId;
      }

      id = R.id.delete_account_desc3;
      TextView deleteAccountDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountDesc3 == null) {
        break missingId;
      }

      id = R.id.delete_account_note_text;
      TextView deleteAccountNoteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountNoteText == null) {
        break missingId;
      }

      id = R.id.delete_account_read_switch_desc;
      TextView deleteAccountReadSwitchDesc = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountReadSwitchDesc == null) {
        break missingId;
      }

      id = R.id.password_edit;
      // password_edit is also an id in the third-party login layout; each binding resolves it only
      // within its own root.
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.support_text;
      TextView supportText = ViewBindings.findChildViewById(rootView, id);
      if (supportText == null) {
        break missingId;
      }

      id = R.id.terms_layout;
      // Must be a RelativeLayout or a subclass, checked by the cast on assignment.
      RelativeLayout termsLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsLayout == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups return non-null. The root cast here throws if the
      // layout's top element is not a RelativeLayout.
      return new ActivityProfileDeleteAccountBinding((RelativeLayout) rootView, actionLayout,
          agreeToggleButton, contactText, deleteAccountButton, deleteAccountConfirmationText,
          deleteAccountDesc1, deleteAccountDesc2, deleteAccountDesc3, deleteAccountNoteText,
          deleteAccountReadSwitchDesc, passwordEdit, supportText, termsLayout);
    }
    // The name reads like "com.lanbeza.active:id/terms_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
