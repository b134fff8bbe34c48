/*
 * Binds the activity_base layout, giving typed access to eleven child views: one plain View, two
 * RelativeLayouts, two LinearLayouts, five ImageViews and one TextView. inflate produces the tree
 * and delegates to bind; bind resolves each id in alphabetical order under the root and only then
 * builds the instance, so a caller gets either every reference or an exception. Instances are
 * immutable holders carrying nothing beyond the view references.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;

public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so any view class carrying actionbar_alpha_view in the layout
   * satisfies the lookup; only its View methods are reachable without a cast.
   */
  @NonNull
  public final View actionbarAlphaView;

  @NonNull
  public final RelativeLayout actionbarLayout;

  @NonNull
  public final ImageView backIcon;

  /**
   * Views added to this container later are not tracked by the binding, which holds only the
   * references found during bind.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView courseTab;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final ImageView profileTab;

  @NonNull
  public final ImageView resultTab;

  @NonNull
  public final ImageView settingTab;

  @NonNull
  public final LinearLayout tabbarLayout;

  @NonNull
  public final TextView titleText;

  private ActivityBaseBinding(@NonNull RelativeLayout rootView, @NonNull View actionbarAlphaView,
      @NonNull RelativeLayout actionbarLayout, @NonNull ImageView backIcon,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView courseTab,
      @NonNull LinearLayout menuLayout, @NonNull ImageView profileTab,
      @NonNull ImageView resultTab, @NonNull ImageView settingTab,
      @NonNull LinearLayout tabbarLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionbarAlphaView = actionbarAlphaView;
    this.actionbarLayout = actionbarLayout;
    this.backIcon = backIcon;
    this.contentLayout = contentLayout;
    this.courseTab = courseTab;
    this.menuLayout = menuLayout;
    this.profileTab = profileTab;
    this.resultTab = resultTab;
    this.settingTab = settingTab;
    this.tabbarLayout = tabbarLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the returned root has no parent and
    // the caller must attach it, for example through setContentView or addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      // Runs only after inflation finished with attachToRoot false; a null parent combined with
      // attachToParent true throws NullPointerException here before bind is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the exception below when a required view is missing.
    int id;
    // Reaching the return means all eleven lookups succeeded; a rootView that is not a ViewGroup
    // has no children to search, so the first lookup already fails and the message names
    // actionbar_alpha_view.
    missingId: {
      id = R.id.actionbar_alpha_view;
      View actionbarAlphaView = ViewBindings.findChildViewById(rootView, id);
      if (actionbarAlphaView == null) {
        break missingId;
      }

      id = R.id.actionbar_layout;
      RelativeLayout actionbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionbarLayout == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.course_tab;
      ImageView courseTab = ViewBindings.findChildViewById(rootView, id);
      if (courseTab == null) {
        break missingId;
      }

      id = R.id.menu_layout;
      LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.profile_tab;
      ImageView profileTab = ViewBindings.findChildViewById(rootView, id);
      if (profileTab == null) {
        break missingId;
      }

      id = R.id.result_tab;
      ImageView resultTab = ViewBindings.findChildViewById(rootView, id);
      if (resultTab == null) {
        break missingId;
      }

      id = R.id.setting_tab;
      ImageView settingTab = ViewBindings.findChildViewById(rootView, id);
      if (settingTab == null) {
        break missingId;
      }

      id = R.id.tabbar_layout;
      LinearLayout tabbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabbarLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast is checked only at runtime: binding a tree whose root is not a RelativeLayout
      // passes every lookup and then throws ClassCastException here.
      return new ActivityBaseBinding((RelativeLayout) rootView, actionbarAlphaView, actionbarLayout,
          backIcon, contentLayout, courseTab, menuLayout, profileTab, resultTab, settingTab,
          tabbarLayout, titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
