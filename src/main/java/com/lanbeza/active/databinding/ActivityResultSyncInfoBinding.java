/*
 * Wraps the activity_result_sync_info layout: a RelativeLayout root holding two TextViews, an
 * inner RelativeLayout and a ToggleButton from the app's own views package. inflate expands the
 * layout and calls bind, which fetches the four children under the root one by one. It stops at
 * the first absent ID and reports it, and otherwise builds the holder.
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
import com.lanbeza.active.views.view.ToggleButton;

public final class ActivityResultSyncInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final RelativeLayout nameLayout;

  @NonNull
  public final TextView syncSwitchTitle;

  @NonNull
  public final ToggleButton syncToggleButton;

  /**
   * Private; instances come from bind, which passes a found, non-null view for each parameter.
   */
  private ActivityResultSyncInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contentText, @NonNull RelativeLayout nameLayout,
      @NonNull TextView syncSwitchTitle, @NonNull ToggleButton syncToggleButton) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.nameLayout = nameLayout;
    this.syncSwitchTitle = syncSwitchTitle;
    this.syncToggleButton = syncToggleButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultSyncInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultSyncInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_result_sync_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultSyncInfoBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      // Checks run content_text, name_layout, sync_switch_title, then sync_toggle_button. With
      // name_layout and sync_toggle_button both missing, the error names name_layout because the
      // break leaves id at that value.
      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.name_layout;
      RelativeLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.sync_switch_title;
      TextView syncSwitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (syncSwitchTitle == null) {
        break missingId;
      }

      id = R.id.sync_toggle_button;
      // ToggleButton is the imported com.lanbeza.active.views.view class, so the view under this
      // ID must be that type; another class fails the cast implied by the assignment with
      // ClassCastException.
      ToggleButton syncToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (syncToggleButton == null) {
        break missingId;
      }

      return new ActivityResultSyncInfoBinding((RelativeLayout) rootView, contentText, nameLayout,
          syncSwitchTitle, syncToggleButton);
    }
    // Reached by any break; the message carries the entry name, for example ending in
    // ":id/content_text" when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
