/*
 * Binds the pager_analysis layout: a RelativeLayout root containing one RecyclerView,
 * analysis_list. inflate creates the views without attaching them and then delegates to bind. bind
 * returns a holder only when analysis_list is found; otherwise it throws a NullPointerException
 * naming that ID.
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

public final class PagerAnalysisBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView analysisList;

  private PagerAnalysisBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView analysisList) {
    this.rootView = rootView;
    this.analysisList = analysisList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout parameters without adding it.
    // The following addView adds it and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pager_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerAnalysisBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      id = R.id.analysis_list;
      RecyclerView analysisList = ViewBindings.findChildViewById(rootView, id);
      if (analysisList == null) {
        break missingId;
      }

      // Reaching this line means the RecyclerView was found. The root cast can still fail if the
      // layout root is not a RelativeLayout.
      return new PagerAnalysisBinding((RelativeLayout) rootView, analysisList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
