/*
 * Binds a tabbed results layout: four TabTextView tabs, a LinearLayout and a ResultViewPager under
 * a RelativeLayout root. inflate builds the tree and passes its root to bind, which resolves the
 * six children in field order. bind either returns a complete binding or throws a
 * NullPointerException naming the first missing id. The instance holds only these view references,
 * fixed at construction.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;
import com.lanbeza.active.ui.result.view.ResultViewPager;
import com.lanbeza.active.views.view.TabTextView;

public final class ActivityResultInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabTextView analysisTab;

  @NonNull
  public final TabTextView detailTab;

  @NonNull
  public final TabTextView lapTab;

  @NonNull
  public final TabTextView summaryTab;

  /**
   * Looked up as its own required child, separate from the four tab fields, which bind resolves
   * individually.
   */
  @NonNull
  public final LinearLayout tabLayout;

  /**
   * ResultViewPager is this app's own class; the assignment in bind casts to it.
   */
  @NonNull
  public final ResultViewPager viewPager;

  private ActivityResultInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TabTextView analysisTab, @NonNull TabTextView detailTab, @NonNull TabTextView lapTab,
      @NonNull TabTextView summaryTab, @NonNull LinearLayout tabLayout,
      @NonNull ResultViewPager viewPager) {
    this.rootView = rootView;
    this.analysisTab = analysisTab;
    this.detailTab = detailTab;
    this.lapTab = lapTab;
    this.summaryTab = summaryTab;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent, if given, only shapes the root's layout params;
    // attaching waits for the check below.
    View root = inflater.inflate(R.layout.activity_result_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultInfoBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // The tabs are checked before tab_layout and view_pager, so if lap_tab and view_pager are
      // both absent the message names lap_tab.
      id = R.id.analysis_tab;
      // A view with this id that is not a TabTextView throws ClassCastException here rather than
      // the missing-view error.
      TabTextView analysisTab = ViewBindings.findChildViewById(rootView, id);
      if (analysisTab == null) {
        break missingId;
      }

      id = R.id.detail_tab;
      TabTextView detailTab = ViewBindings.findChildViewById(rootView, id);
      if (detailTab == null) {
        break missingId;
      }

      id = R.id.lap_tab;
      TabTextView lapTab = ViewBindings.findChildViewById(rootView, id);
      if (lapTab == null) {
        break missingId;
      }

      id = R.id.summary_tab;
      TabTextView summaryTab = ViewBindings.findChildViewById(rootView, id);
      if (summaryTab == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ResultViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Runs only when all six lookups succeeded; the root cast needs a RelativeLayout top
      // element.
      return new ActivityResultInfoBinding((RelativeLayout) rootView, analysisTab, detailTab, lapTab,
          summaryTab, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
