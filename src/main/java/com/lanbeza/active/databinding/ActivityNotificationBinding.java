package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;

/**
 * Holds the views of activity_notification.
 * Inflate and bind first check that every view exists.
 */
public final class ActivityNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView noNotificationContent;

  @NonNull
  public final TextView noNotificationTitle;

  @NonNull
  public final RecyclerView notificationList;

  private ActivityNotificationBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout emptyView, @NonNull TextView noNotificationContent, @NonNull TextView noNotificationTitle, @NonNull RecyclerView notificationList) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.noNotificationContent = noNotificationContent;
    this.noNotificationTitle = noNotificationTitle;
    this.notificationList = notificationList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.no_notification_content;
      TextView noNotificationContent = ViewBindings.findChildViewById(rootView, id);
      if (noNotificationContent == null) {
        break missingId;
      }

      id = R.id.no_notification_title;
      TextView noNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (noNotificationTitle == null) {
        break missingId;
      }

      id = R.id.notification_list;
      RecyclerView notificationList = ViewBindings.findChildViewById(rootView, id);
      if (notificationList == null) {
        break missingId;
      }

      return new ActivityNotificationBinding((RelativeLayout) rootView, emptyView, noNotificationContent, noNotificationTitle, notificationList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
