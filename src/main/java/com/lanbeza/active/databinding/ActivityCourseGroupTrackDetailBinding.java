/*
 * Binds the activity_course_group_track_detail layout and exposes three TabTextView children, the
 * LinearLayout with id tab_layout and a ViewPager. inflate builds the tree and hands it to bind,
 * which finds the five views by id in order. If one is missing, bind throws a NullPointerException
 * naming the first one absent; otherwise it returns a binding whose fields are all non-null.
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

public final class ActivityCourseGroupTrackDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The layout entry chat_tab must be a TabTextView or a subclass of it, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final TabTextView chatTab;

  @NonNull
  public final TabTextView memberTab;

  @NonNull
  public final TabTextView summaryTab;

  @NonNull
  public final LinearLayout tabLayout;

  /**
   * The binding only exposes the ViewPager; setting its adapter is left to the caller.
   */
  @NonNull
  public final ViewPager viewPager;

  private ActivityCourseGroupTrackDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TabTextView chatTab, @NonNull TabTextView memberTab,
      @NonNull TabTextView summaryTab, @NonNull LinearLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.chatTab = chatTab;
    this.memberTab = memberTab;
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
  public static ActivityCourseGroupTrackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseGroupTrackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. The root is added below only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_course_group_track_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseGroupTrackDetailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // id is updated before each lookup. If chat_tab and view_pager are both missing, the break
      // here leaves id at R.id.chat_tab, and that is the name reported.
      id = R.id.chat_tab;
      TabTextView chatTab = ViewBindings.findChildViewById(rootView, id);
      if (chatTab == null) {
        break missingId;
      }

      id = R.id.member_tab;
      TabTextView memberTab = ViewBindings.findChildViewById(rootView, id);
      if (memberTab == null) {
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
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout.
      return new ActivityCourseGroupTrackDetailBinding((RelativeLayout) rootView, chatTab,
          memberTab, summaryTab, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
