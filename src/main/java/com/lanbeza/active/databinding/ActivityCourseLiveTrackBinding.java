/*
 * Holds typed references to the views of the activity_course_live_track layout, so callers reach
 * them without repeated id lookups. A caller can get an instance in two ways: from either inflate
 * method, which builds the view tree and then calls bind, or by passing a tree it has already
 * inflated straight to bind. bind looks up the 17 required child views in a fixed order. Only when
 * every one is found does it build the instance through the private constructor; the first absent
 * view ends the search with a NullPointerException naming its resource. Every field is final, so
 * an instance stays tied to one view tree for its whole life.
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
import com.lanbeza.active.views.view.ToggleButton;

/**
 * The constructor is private, so bind is the only way to get an instance.
 */
public final class ActivityCourseLiveTrackBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to RelativeLayout, so a root of any other
   * class fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView autoExtensionContentText;

  @NonNull
  public final RelativeLayout autoExtensionLayout;

  @NonNull
  public final TextView autoExtensionTitle;

  /**
   * Declared as the app's own ToggleButton class. The view under auto_extension_toggle_button must
   * be that class or a subclass, otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ToggleButton autoExtensionToggleButton;

  @NonNull
  public final TextView autoSendContentText;

  @NonNull
  public final RelativeLayout autoSendLayout;

  @NonNull
  public final ImageView autoSendNextIcon;

  @NonNull
  public final TextView autoSendTitle;

  @NonNull
  public final TextView autoStartContentText;

  @NonNull
  public final RelativeLayout autoStartLayout;

  @NonNull
  public final TextView autoStartTitle;

  @NonNull
  public final RelativeLayout endLiveTrackButton;

  @NonNull
  public final TextView endLiveTrackTitle;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final RelativeLayout startLiveTrackButton;

  @NonNull
  public final TextView startLiveTrackTitle;

  @NonNull
  public final ToggleButton syncToggleButton;

  private ActivityCourseLiveTrackBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView autoExtensionContentText, @NonNull RelativeLayout autoExtensionLayout,
      @NonNull TextView autoExtensionTitle, @NonNull ToggleButton autoExtensionToggleButton,
      @NonNull TextView autoSendContentText, @NonNull RelativeLayout autoSendLayout,
      @NonNull ImageView autoSendNextIcon, @NonNull TextView autoSendTitle,
      @NonNull TextView autoStartContentText, @NonNull RelativeLayout autoStartLayout,
      @NonNull TextView autoStartTitle, @NonNull RelativeLayout endLiveTrackButton,
      @NonNull TextView endLiveTrackTitle, @NonNull ImageView shareIcon,
      @NonNull RelativeLayout startLiveTrackButton, @NonNull TextView startLiveTrackTitle,
      @NonNull ToggleButton syncToggleButton) {
    this.rootView = rootView;
    this.autoExtensionContentText = autoExtensionContentText;
    this.autoExtensionLayout = autoExtensionLayout;
    this.autoExtensionTitle = autoExtensionTitle;
    this.autoExtensionToggleButton = autoExtensionToggleButton;
    this.autoSendContentText = autoSendContentText;
    this.autoSendLayout = autoSendLayout;
    this.autoSendNextIcon = autoSendNextIcon;
    this.autoSendTitle = autoSendTitle;
    this.autoStartContentText = autoStartContentText;
    this.autoStartLayout = autoStartLayout;
    this.autoStartTitle = autoStartTitle;
    this.endLiveTrackButton = endLiveTrackButton;
    this.endLiveTrackTitle = endLiveTrackTitle;
    this.shareIcon = shareIcon;
    this.startLiveTrackButton = startLiveTrackButton;
    this.startLiveTrackTitle = startLiveTrackTitle;
    this.syncToggleButton = syncToggleButton;
  }

  /**
   * Returns the same RelativeLayout on every call; this is the view a caller puts on screen or
   * into a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is left detached.
   */
  @NonNull
  public static ActivityCourseLiveTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseLiveTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params of the parent's type for the root.
    // attachToRoot stays false because a true flag would make inflate return parent instead of the
    // layout root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_course_live_track, parent, false);
    // A null parent with attachToParent true throws NullPointerException here, so that combination
    // needs a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseLiveTrackBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup came back null.
    int id;
    // Each break skips the return and lands on the throw below. For example, if
    // auto_extension_content_text is absent, the first check breaks and the other 16 ids are never
    // looked up. A tree missing several views therefore reports only the first one in this order.
    missingId: {
      id = R.id.auto_extension_content_text;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its result is
      // cast to TextView at this assignment, so a view of another class under this id throws
      // ClassCastException instead of reaching the break.
      TextView autoExtensionContentText = ViewBindings.findChildViewById(rootView, id);
      if (autoExtensionContentText == null) {
        break missingId;
      }

      id = R.id.auto_extension_layout;
      RelativeLayout autoExtensionLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoExtensionLayout == null) {
        break missingId;
      }

      id = R.id.auto_extension_title;
      TextView autoExtensionTitle = ViewBindings.findChildViewById(rootView, id);
      if (autoExtensionTitle == null) {
        break missingId;
      }

      id = R.id.auto_extension_toggle_button;
      ToggleButton autoExtensionToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (autoExtensionToggleButton == null) {
        break missingId;
      }

      id = R.id.auto_send_content_text;
      TextView autoSendContentText = ViewBindings.findChildViewById(rootView, id);
      if (autoSendContentText == null) {
        break missingId;
      }

      id = R.id.auto_send_layout;
      RelativeLayout autoSendLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoSendLayout == null) {
        break missingId;
      }

      id = R.id.auto_send_next_icon;
      ImageView autoSendNextIcon = ViewBindings.findChildViewById(rootView, id);
      if (autoSendNextIcon == null) {
        break missingId;
      }

      id = R.id.auto_send_title;
      TextView autoSendTitle = ViewBindings.findChildViewById(rootView, id);
      if (autoSendTitle == null) {
        break missingId;
      }

      id = R.id.auto_start_content_text;
      TextView autoStartContentText = ViewBindings.findChildViewById(rootView, id);
      if (autoStartContentText == null) {
        break missingId;
      }

      id = R.id.auto_start_layout;
      RelativeLayout autoStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoStartLayout == null) {
        break missingId;
      }

      id = R.id.auto_start_title;
      TextView autoStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (autoStartTitle == null) {
        break missingId;
      }

      id = R.id.end_live_track_button;
      RelativeLayout endLiveTrackButton = ViewBindings.findChildViewById(rootView, id);
      if (endLiveTrackButton == null) {
        break missingId;
      }

      id = R.id.end_live_track_title;
      TextView endLiveTrackTitle = ViewBindings.findChildViewById(rootView, id);
      if (endLiveTrackTitle == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.start_live_track_button;
      RelativeLayout startLiveTrackButton = ViewBindings.findChildViewById(rootView, id);
      if (startLiveTrackButton == null) {
        break missingId;
      }

      id = R.id.start_live_track_title;
      TextView startLiveTrackTitle = ViewBindings.findChildViewById(rootView, id);
      if (startLiveTrackTitle == null) {
        break missingId;
      }

      id = R.id.sync_toggle_button;
      // Last of the 17 lookups; getting past this check means no earlier one broke out.
      ToggleButton syncToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (syncToggleButton == null) {
        break missingId;
      }

      // The cast to RelativeLayout is the only check on the root's type, and it runs only after
      // every child lookup has succeeded.
      return new ActivityCourseLiveTrackBinding((RelativeLayout) rootView,
          autoExtensionContentText, autoExtensionLayout, autoExtensionTitle,
          autoExtensionToggleButton, autoSendContentText, autoSendLayout, autoSendNextIcon,
          autoSendTitle, autoStartContentText, autoStartLayout, autoStartTitle, endLiveTrackButton,
          endLiveTrackTitle, shareIcon, startLiveTrackButton, startLiveTrackTitle,
          syncToggleButton);
    }
    // id still holds the lookup that failed. Its resource name, for example
    // com.lanbeza.active:id/share_icon, names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, while binding, surfaces a layout mismatch at once rather than as a null value
    // the first time some field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
