/*
 * Binds the views of activity_course_workout (two tab labels, the row that holds them and a
 * ViewPager) to final fields. inflate hands the inflated root to bind, which checks the four ids
 * in order and throws at the first one that is missing, so a returned binding always holds every
 * view. Only the references are kept; paging and tab selection are left to the caller.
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
import androidx.viewpager.widget.ViewPager;

import com.lanbeza.active.R;
import com.lanbeza.active.views.view.TabTextView;

public final class ActivityCourseWorkoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabTextView myWorkoutTab;

  /**
   * The id tab_layout also appears in the route detail binding; each lookup is limited to this
   * root, so the two never clash.
   */
  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TabTextView trainingPlanTab;

  @NonNull
  public final ViewPager viewPager;

  private ActivityCourseWorkoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TabTextView myWorkoutTab, @NonNull LinearLayout tabLayout,
      @NonNull TabTextView trainingPlanTab, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.myWorkoutTab = myWorkoutTab;
    this.tabLayout = tabLayout;
    this.trainingPlanTab = trainingPlanTab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_course_workout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseWorkoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the exception below.
    int id;
    // Example: if my_workout_tab and tab_layout exist but training_plan_tab does not, the break
    // leaves id equal to R.id.training_plan_tab and view_pager is never looked up.
    missingId: {
      id = R.id.my_workout_tab;
      TabTextView myWorkoutTab = ViewBindings.findChildViewById(rootView, id);
      if (myWorkoutTab == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.training_plan_tab;
      TabTextView trainingPlanTab = ViewBindings.findChildViewById(rootView, id);
      if (trainingPlanTab == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The result is assigned to ViewPager without a check, so a different view class under
      // view_pager fails here.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new ActivityCourseWorkoutBinding((RelativeLayout) rootView, myWorkoutTab, tabLayout,
          trainingPlanTab, viewPager);
    }
    // Reports only the first missing id, since the block stops at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
