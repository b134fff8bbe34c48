/*
 * Binds the views of the live track auto send layout, sixteen required children under a
 * RelativeLayout root, to public final fields. Either inflate overload inflates the layout without
 * attaching it and passes the root to bind. bind looks each id up in turn and stops at the first
 * one missing. The binding is created only when every lookup succeeds, so code holding an instance
 * can use every field without null checks.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;
import com.lanbeza.active.views.view.ToggleButton;

public final class ActivityCourseLiveTrackAutoSendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Although named a button, this id is bound as a RelativeLayout; the type given here must match
   * the layout element, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout addRecipientsButton;

  @NonNull
  public final ImageView addRecipientsIcon;

  @NonNull
  public final RelativeLayout addRecipientsLayout;

  @NonNull
  public final TextView addRecipientsTitle;

  /**
   * The two EditText fields give the owning screen access to typed input; the binding only holds
   * the views and neither reads nor checks their text.
   */
  @NonNull
  public final EditText autoMessageEdit;

  @NonNull
  public final TextView autoMessageTitle;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final EditText emailInputEdit;

  @NonNull
  public final RelativeLayout emailLayout;

  @NonNull
  public final TextView emailTitle;

  /**
   * Uses the app's own ToggleButton class from its views package, not android.widget.ToggleButton,
   * so the layout element must be that class for the typed lookup to succeed.
   */
  @NonNull
  public final ToggleButton emailToggleButton;

  @NonNull
  public final RelativeLayout inputRecipientsLayout;

  /**
   * recipientsLayout and shareLayout are LinearLayouts, while the other containers here are
   * RelativeLayouts; each field's type follows its element in the layout.
   */
  @NonNull
  public final LinearLayout recipientsLayout;

  @NonNull
  public final TextView recipientsTitle;

  @NonNull
  public final LinearLayout shareLayout;

  /**
   * Private, so bind is the only way to create an instance; the parameters follow the same order
   * as the lookups in bind.
   */
  private ActivityCourseLiveTrackAutoSendBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addRecipientsButton, @NonNull ImageView addRecipientsIcon,
      @NonNull RelativeLayout addRecipientsLayout, @NonNull TextView addRecipientsTitle,
      @NonNull EditText autoMessageEdit, @NonNull TextView autoMessageTitle,
      @NonNull ImageView closeIcon, @NonNull ImageView editIcon, @NonNull EditText emailInputEdit,
      @NonNull RelativeLayout emailLayout, @NonNull TextView emailTitle,
      @NonNull ToggleButton emailToggleButton, @NonNull RelativeLayout inputRecipientsLayout,
      @NonNull LinearLayout recipientsLayout, @NonNull TextView recipientsTitle,
      @NonNull LinearLayout shareLayout) {
    this.rootView = rootView;
    this.addRecipientsButton = addRecipientsButton;
    this.addRecipientsIcon = addRecipientsIcon;
    this.addRecipientsLayout = addRecipientsLayout;
    this.addRecipientsTitle = addRecipientsTitle;
    this.autoMessageEdit = autoMessageEdit;
    this.autoMessageTitle = autoMessageTitle;
    this.closeIcon = closeIcon;
    this.editIcon = editIcon;
    this.emailInputEdit = emailInputEdit;
    this.emailLayout = emailLayout;
    this.emailTitle = emailTitle;
    this.emailToggleButton = emailToggleButton;
    this.inputRecipientsLayout = inputRecipientsLayout;
    this.recipientsLayout = recipientsLayout;
    this.recipientsTitle = recipientsTitle;
    this.shareLayout = shareLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseLiveTrackAutoSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseLiveTrackAutoSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to it. Attaching is done
    // separately, so bind receives the layout root and not the parent. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_course_live_track_auto_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseLiveTrackAutoSendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before the lookup so a break carries it out; for example, a layout
    // missing both close_icon and share_layout reports close_icon, since close_icon is checked
    // seventh and share_layout last.
    missingId: {
      id = R.id.add_recipients_button;
      RelativeLayout addRecipientsButton = ViewBindings.findChildViewById(rootView, id);
      if (addRecipientsButton == null) {
        break missingId;
      }

      id = R.id.add_recipients_icon;
      ImageView addRecipientsIcon = ViewBindings.findChildViewById(rootView, id);
      if (addRecipientsIcon == null) {
        break missingId;
      }

      id = R.id.add_recipients_layout;
      RelativeLayout addRecipientsLayout = ViewBindings.findChildViewById(rootView, id);
      if (addRecipientsLayout == null) {
        break missingId;
      }

      id = R.id.add_recipients_title;
      TextView addRecipientsTitle = ViewBindings.findChildViewById(rootView, id);
      if (addRecipientsTitle == null) {
        break missingId;
      }

      id = R.id.auto_message_edit;
      EditText autoMessageEdit = ViewBindings.findChildViewById(rootView, id);
      if (autoMessageEdit == null) {
        break missingId;
      }

      id = R.id.auto_message_title;
      TextView autoMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (autoMessageTitle == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.edit_icon;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.email_input_edit;
      EditText emailInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailInputEdit == null) {
        break missingId;
      }

      id = R.id.email_layout;
      RelativeLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.email_title;
      TextView emailTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.email_toggle_button;
      ToggleButton emailToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (emailToggleButton == null) {
        break missingId;
      }

      id = R.id.input_recipients_layout;
      RelativeLayout inputRecipientsLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputRecipientsLayout == null) {
        break missingId;
      }

      id = R.id.recipients_layout;
      LinearLayout recipientsLayout = ViewBindings.findChildViewById(rootView, id);
      if (recipientsLayout == null) {
        break missingId;
      }

      id = R.id.recipients_title;
      TextView recipientsTitle = ViewBindings.findChildViewById(rootView, id);
      if (recipientsTitle == null) {
        break missingId;
      }

      id = R.id.share_layout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      // Reached only after all sixteen views are found; the RelativeLayout cast is the only type
      // check on the root, and getRoot returns this same object.
      return new ActivityCourseLiveTrackAutoSendBinding((RelativeLayout) rootView,
          addRecipientsButton, addRecipientsIcon, addRecipientsLayout, addRecipientsTitle,
          autoMessageEdit, autoMessageTitle, closeIcon, editIcon, emailInputEdit, emailLayout,
          emailTitle, emailToggleButton, inputRecipientsLayout, recipientsLayout, recipientsTitle,
          shareLayout);
    }
    // Reached only through a break, with id set to the missing view. The message carries its full
    // resource name, e.g. "com.lanbeza.active:id/share_layout".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so inflate and bind declare no throws; a layout edit that drops
    // or renames any of these ids shows up here on the first inflation.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
