/*
 * Binds the activity_result_sync layout, whose RelativeLayout root must hold a RecyclerView with
 * ID result_sync_list. inflate expands the layout and delegates to bind, which finds that list
 * under the root and pairs it with the root in a new holder. If the list is absent, bind throws a
 * NullPointerException naming the ID.
 */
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

public final class ActivityResultSyncBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView resultSyncList;

  private ActivityResultSyncBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView resultSyncList) {
    this.rootView = rootView;
    this.resultSyncList = resultSyncList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultSyncBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without a container's layout params and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_result_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultSyncBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.result_sync_list;
      RecyclerView resultSyncList = ViewBindings.findChildViewById(rootView, id);
      if (resultSyncList == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a different root class fails with ClassCastException
      // before the holder is built.
      return new ActivityResultSyncBinding((RelativeLayout) rootView, resultSyncList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
