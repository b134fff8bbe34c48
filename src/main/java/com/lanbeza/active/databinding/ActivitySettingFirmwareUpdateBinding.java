/*
 * Gives typed access to the child views of the activity_setting_firmware_update layout, so callers
 * need no lookups of their own. The two inflate overloads build the view tree from that layout
 * resource and pass its root to bind. bind fetches sixteen child views by id and throws on the
 * first one it cannot find; only then does it call the private constructor. Every field is final
 * and is set once from those lookups.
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
import com.lanbeza.active.ui.setting.view.CircleProgressView;

/**
 * Because it implements ViewBinding, code that accepts any ViewBinding can still reach the root
 * through getRoot.
 */
public final class ActivitySettingFirmwareUpdateBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to RelativeLayout, which is why the
   * field has that type, and getRoot is the only way to read it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final TextView authorizeText;

  @NonNull
  public final TextView bluetoothButton;

  @NonNull
  public final TextView cableConnectionButton;

  @NonNull
  public final RelativeLayout cableLayout;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final TextView progressPercentText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView progressTitle;

  /**
   * Typed as the app's CircleProgressView. If the view under progress_view has another class, the
   * typed assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CircleProgressView progressView;

  @NonNull
  public final ImageView updateIcon;

  @NonNull
  public final RelativeLayout updateLayout;

  @NonNull
  public final RelativeLayout updateProgressLayout;

  @NonNull
  public final TextView updateTitleText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView viaText;

  /**
   * Private so that instances only come from bind, which has already checked each argument for
   * null. The constructor itself does no checks and only stores the references.
   */
  private ActivitySettingFirmwareUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actionButton, @NonNull TextView authorizeText,
      @NonNull TextView bluetoothButton, @NonNull TextView cableConnectionButton,
      @NonNull RelativeLayout cableLayout, @NonNull RelativeLayout progressLayout,
      @NonNull TextView progressPercentText, @NonNull TextView progressText,
      @NonNull TextView progressTitle, @NonNull CircleProgressView progressView,
      @NonNull ImageView updateIcon, @NonNull RelativeLayout updateLayout,
      @NonNull RelativeLayout updateProgressLayout, @NonNull TextView updateTitleText,
      @NonNull TextView versionText, @NonNull TextView viaText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.authorizeText = authorizeText;
    this.bluetoothButton = bluetoothButton;
    this.cableConnectionButton = cableConnectionButton;
    this.cableLayout = cableLayout;
    this.progressLayout = progressLayout;
    this.progressPercentText = progressPercentText;
    this.progressText = progressText;
    this.progressTitle = progressTitle;
    this.progressView = progressView;
    this.updateIcon = updateIcon;
    this.updateLayout = updateLayout;
    this.updateProgressLayout = updateProgressLayout;
    this.updateTitleText = updateTitleText;
    this.versionText = versionText;
    this.viaText = viaText;
  }

  /**
   * Returns the same RelativeLayout on each call; it is the top of the tree that all the public
   * child fields live in.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent given, the root's layout_ attributes
   * produce no layout params, and the root is attached nowhere.
   */
  @NonNull
  public static ActivitySettingFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's own root rather than
    // parent. Here parent only supplies the LayoutParams type for the root's layout attributes.
    View root = inflater.inflate(R.layout.activity_setting_firmware_update, parent, false);
    // Attaching is done by hand after inflation. attachToParent true needs a non-null parent,
    // because addView is called on it directly and a null parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. A missing child therefore still throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any existing view tree, not only one from inflate. rootView must be a RelativeLayout
   * and must contain all sixteen ids; otherwise an exception is thrown.
   */
  @NonNull
  public static ActivitySettingFirmwareUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // Labeled block. Each failed lookup breaks out to the code after it, which reports id, so only
    // a full pass reaches the return inside the block.
    missingId: {
      // Lookups run in a fixed order, so when several views are missing only the earliest is
      // reported. For example, with both cable_layout and via_text absent, the message names
      // cable_layout.
      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.authorize_text;
      TextView authorizeText = ViewBindings.findChildViewById(rootView, id);
      if (authorizeText == null) {
        break missingId;
      }

      id = R.id.bluetooth_button;
      TextView bluetoothButton = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothButton == null) {
        break missingId;
      }

      id = R.id.cable_connection_button;
      TextView cableConnectionButton = ViewBindings.findChildViewById(rootView, id);
      if (cableConnectionButton == null) {
        break missingId;
      }

      id = R.id.cable_layout;
      RelativeLayout cableLayout = ViewBindings.findChildViewById(rootView, id);
      if (cableLayout == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progress_percent_text;
      TextView progressPercentText = ViewBindings.findChildViewById(rootView, id);
      if (progressPercentText == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.progress_title;
      TextView progressTitle = ViewBindings.findChildViewById(rootView, id);
      if (progressTitle == null) {
        break missingId;
      }

      id = R.id.progress_view;
      CircleProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.update_icon;
      ImageView updateIcon = ViewBindings.findChildViewById(rootView, id);
      if (updateIcon == null) {
        break missingId;
      }

      id = R.id.update_layout;
      RelativeLayout updateLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateLayout == null) {
        break missingId;
      }

      id = R.id.update_progress_layout;
      RelativeLayout updateProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateProgressLayout == null) {
        break missingId;
      }

      id = R.id.update_title_text;
      TextView updateTitleText = ViewBindings.findChildViewById(rootView, id);
      if (updateTitleText == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.via_text;
      TextView viaText = ViewBindings.findChildViewById(rootView, id);
      if (viaText == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null. The cast throws a
      // ClassCastException if rootView is not a RelativeLayout.
      return new ActivitySettingFirmwareUpdateBinding((RelativeLayout) rootView, actionButton,
          authorizeText, bluetoothButton, cableConnectionButton, cableLayout, progressLayout,
          progressPercentText, progressText, progressTitle, progressView, updateIcon, updateLayout,
          updateProgressLayout, updateTitleText, versionText, viaText);
    }
    // id still holds the value from the lookup that broke out, so getResourceName yields the full
    // resource name of the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning a binding with null fields, keeps every NonNull field
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
