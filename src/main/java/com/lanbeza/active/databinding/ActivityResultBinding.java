/*
 * Binds a results layout: a RelativeLayout root holding a plain View, two custom item views from
 * the result adapter package, a RecyclerView and a TextView. inflate builds the tree and calls
 * bind, which checks the five children in field order. bind returns a binding only if all are
 * present; otherwise it throws with the first missing id.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;
import com.lanbeza.active.ui.result.adapter.item.ResultActionItem;
import com.lanbeza.active.ui.result.adapter.item.ResultGanttItem;

public final class ActivityResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Plain View, so any view class with the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * ResultActionItem and ResultGanttItem are this app's own view classes, cast on assignment in
   * bind.
   */
  @NonNull
  public final ResultActionItem resultActionItem;

  @NonNull
  public final ResultGanttItem resultGanttItem;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextView resultNoData;

  private ActivityResultBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull ResultActionItem resultActionItem, @NonNull ResultGanttItem resultGanttItem,
      @NonNull RecyclerView resultList, @NonNull TextView resultNoData) {
    this.rootView = rootView;
    this.divider = divider;
    this.resultActionItem = resultActionItem;
    this.resultGanttItem = resultGanttItem;
    this.resultList = resultList;
    this.resultNoData = resultNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attachment is decided below; with attachToParent true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.activity_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // divider is looked up first, so if it and result_no_data are both absent, the message names
      // divider.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.result_action_item;
      // A view with this id of another class throws ClassCastException at this assignment instead
      // of reaching the missing-view message.
      ResultActionItem resultActionItem = ViewBindings.findChildViewById(rootView, id);
      if (resultActionItem == null) {
        break missingId;
      }

      id = R.id.result_gantt_item;
      ResultGanttItem resultGanttItem = ViewBindings.findChildViewById(rootView, id);
      if (resultGanttItem == null) {
        break missingId;
      }

      id = R.id.result_list;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.result_no_data;
      TextView resultNoData = ViewBindings.findChildViewById(rootView, id);
      if (resultNoData == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root cast requires a RelativeLayout top
      // element.
      return new ActivityResultBinding((RelativeLayout) rootView, divider, resultActionItem,
          resultGanttItem, resultList, resultNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
