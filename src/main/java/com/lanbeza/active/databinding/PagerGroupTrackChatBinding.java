/*
 * Binds pager_group_track_chat: a RelativeLayout root with nine required children, among them an
 * EditText, a RecyclerView named list and the ImageViews send_icon and quick_reply_icon. inflate
 * creates the tree, and bind collects every child by ID in alphabetical order. The private
 * constructor runs only when all nine are found, so a holder never has a null field. The first
 * absent child stops the search and is named in a NullPointerException.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;

public final class PagerGroupTrackChatBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final RelativeLayout inputLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView quickReplyIcon;

  @NonNull
  public final RelativeLayout quickReplyLayout;

  @NonNull
  public final LinearLayout quickReplyListLayout;

  @NonNull
  public final ImageView sendIcon;

  /**
   * The constructor is private, so bind is the only way a holder is created. bind passes each view
   * here only after that view's null check.
   */
  private PagerGroupTrackChatBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout background, @NonNull RelativeLayout bottomLayout,
      @NonNull EditText inputEdit, @NonNull RelativeLayout inputLayout, @NonNull RecyclerView list,
      @NonNull ImageView quickReplyIcon, @NonNull RelativeLayout quickReplyLayout,
      @NonNull LinearLayout quickReplyListLayout, @NonNull ImageView sendIcon) {
    this.rootView = rootView;
    this.background = background;
    this.bottomLayout = bottomLayout;
    this.inputEdit = inputEdit;
    this.inputLayout = inputLayout;
    this.list = list;
    this.quickReplyIcon = quickReplyIcon;
    this.quickReplyLayout = quickReplyLayout;
    this.quickReplyListLayout = quickReplyListLayout;
    this.sendIcon = sendIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerGroupTrackChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerGroupTrackChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. Only the addView below attaches it, and a null
    // parent combined with attachToParent true fails there.
    View root = inflater.inflate(R.layout.pager_group_track_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerGroupTrackChatBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // The labeled block lets any failed lookup skip past the return with a single break, leaving
    // id set to the ID that failed. For example, if input_edit is missing, background and
    // bottom_layout have already been found, and the lookups from input_layout onward never run.
    missingId: {
      id = R.id.background;
      LinearLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.input_edit;
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.input_layout;
      RelativeLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.quick_reply_icon;
      ImageView quickReplyIcon = ViewBindings.findChildViewById(rootView, id);
      if (quickReplyIcon == null) {
        break missingId;
      }

      id = R.id.quick_reply_layout;
      RelativeLayout quickReplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (quickReplyLayout == null) {
        break missingId;
      }

      id = R.id.quick_reply_list_layout;
      LinearLayout quickReplyListLayout = ViewBindings.findChildViewById(rootView, id);
      if (quickReplyListLayout == null) {
        break missingId;
      }

      id = R.id.send_icon;
      ImageView sendIcon = ViewBindings.findChildViewById(rootView, id);
      if (sendIcon == null) {
        break missingId;
      }

      // All nine lookups succeeded at this point. The only remaining failure is the RelativeLayout
      // cast of the root.
      return new PagerGroupTrackChatBinding((RelativeLayout) rootView, background, bottomLayout,
          inputEdit, inputLayout, list, quickReplyIcon, quickReplyLayout, quickReplyListLayout,
          sendIcon);
    }
    // The message appends the full resource name. A missing send_icon therefore produces "Missing
    // required view with ID: " followed by a name ending in id/send_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
