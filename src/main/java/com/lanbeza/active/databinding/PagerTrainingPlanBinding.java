/*
 * Binds the pager_training_plan layout, whose root must be a RelativeLayout holding one required
 * RecyclerView. The inflate overloads produce the root and pass it to bind. bind finds the list by
 * ID and builds the binding, or throws naming the ID if the list is absent.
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

public final class PagerTrainingPlanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView trainingPlanList;

  private PagerTrainingPlanBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView trainingPlanList) {
    this.rootView = rootView;
    this.trainingPlanList = trainingPlanList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerTrainingPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerTrainingPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root rather than the parent. Attaching by
    // addView then requires a non-null parent.
    View root = inflater.inflate(R.layout.pager_training_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerTrainingPlanBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, its ID is reported.
    int id;
    missingId: {
      id = R.id.training_plan_list;
      RecyclerView trainingPlanList = ViewBindings.findChildViewById(rootView, id);
      if (trainingPlanList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new PagerTrainingPlanBinding((RelativeLayout) rootView, trainingPlanList);
    }
    // Names the ID in package:type/entry form, ending in id/training_plan_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
