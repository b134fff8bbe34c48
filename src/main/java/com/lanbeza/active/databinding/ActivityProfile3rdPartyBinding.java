package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;

/**
 * Holds the views of activity_profile_3rd_party.
 * Inflate and bind first check that every view exists.
 */
public final class ActivityProfile3rdPartyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView profileSyncList;

  private ActivityProfile3rdPartyBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView profileSyncList) {
    this.rootView = rootView;
    this.profileSyncList = profileSyncList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfile3rdPartyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfile3rdPartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_profile_3rd_party, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfile3rdPartyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.profile_sync_list;
      RecyclerView profileSyncList = ViewBindings.findChildViewById(rootView, id);
      if (profileSyncList == null) {
        break missingId;
      }

      return new ActivityProfile3rdPartyBinding((RelativeLayout) rootView, profileSyncList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
