/*
 * Exposes the views of the activity_course_my_routes layout: a RecyclerView of routes, add and
 * close image views, a RelativeLayout container, and four pairs that each join a TextView title to
 * a LinearLayout. inflate builds the tree and hands it to bind. bind resolves the 12 ids one after
 * another, and only once all are found does it construct the binding around the RelativeLayout
 * root. The first null lookup stops the sequence, leaving id set to the view that failed. The
 * throw at the end turns that id into an error message. No view is configured here; callers set
 * text, listeners and list contents through the public fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;

/**
 * Each instance belongs to exactly one inflated tree, since every field is final and assigned once
 * in the private constructor.
 */
public final class ActivityCourseMyRoutesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final ImageView closeButton;

  /**
   * A RelativeLayout rather than a button, so any child views it holds are not reached through
   * this binding unless they have their own field.
   */
  @NonNull
  public final RelativeLayout fabLayout;

  @NonNull
  public final TextView generateFromActivitiesTitle;

  /**
   * Paired with generateFromActivitiesTitle. The title and its LinearLayout are separate fields,
   * so changing one leaves the other as it was.
   */
  @NonNull
  public final LinearLayout generateFromActivitiesView;

  @NonNull
  public final TextView importFilesTitle;

  @NonNull
  public final LinearLayout importView;

  @NonNull
  public final TextView planRouteTitle;

  @NonNull
  public final LinearLayout planRouteView;

  /**
   * Exposed without an adapter; until a caller attaches one, the list shows no rows.
   */
  @NonNull
  public final RecyclerView routeList;

  @NonNull
  public final TextView syncFrom3rdPartyTitle;

  @NonNull
  public final LinearLayout syncFrom3rdPartyView;

  private ActivityCourseMyRoutesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addButton, @NonNull ImageView closeButton, @NonNull RelativeLayout fabLayout,
      @NonNull TextView generateFromActivitiesTitle,
      @NonNull LinearLayout generateFromActivitiesView, @NonNull TextView importFilesTitle,
      @NonNull LinearLayout importView, @NonNull TextView planRouteTitle,
      @NonNull LinearLayout planRouteView, @NonNull RecyclerView routeList,
      @NonNull TextView syncFrom3rdPartyTitle, @NonNull LinearLayout syncFrom3rdPartyView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.closeButton = closeButton;
    this.fabLayout = fabLayout;
    this.generateFromActivitiesTitle = generateFromActivitiesTitle;
    this.generateFromActivitiesView = generateFromActivitiesView;
    this.importFilesTitle = importFilesTitle;
    this.importView = importView;
    this.planRouteTitle = planRouteTitle;
    this.planRouteView = planRouteView;
    this.routeList = routeList;
    this.syncFrom3rdPartyTitle = syncFrom3rdPartyTitle;
    this.syncFrom3rdPartyView = syncFrom3rdPartyView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseMyRoutesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseMyRoutesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that root is the layout's own RelativeLayout, which both
    // the addView call and bind rely on.
    View root = inflater.inflate(R.layout.activity_course_my_routes, parent, false);
    // Needs a non-null parent whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseMyRoutesBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so at the throw it holds the id of the first view not found.
    int id;
    // The labeled block lets each failed check jump straight past the return. Lookups run in field
    // order, so with both add_button and route_list missing, only add_button is reported.
    missingId: {
      id = R.id.add_button;
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.fab_layout;
      RelativeLayout fabLayout = ViewBindings.findChildViewById(rootView, id);
      if (fabLayout == null) {
        break missingId;
      }

      id = R.id.generate_from_activities_title;
      TextView generateFromActivitiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (generateFromActivitiesTitle == null) {
        break missingId;
      }

      id = R.id.generate_from_activities_view;
      LinearLayout generateFromActivitiesView = ViewBindings.findChildViewById(rootView, id);
      if (generateFromActivitiesView == null) {
        break missingId;
      }

      id = R.id.import_files_title;
      TextView importFilesTitle = ViewBindings.findChildViewById(rootView, id);
      if (importFilesTitle == null) {
        break missingId;
      }

      id = R.id.import_view;
      LinearLayout importView = ViewBindings.findChildViewById(rootView, id);
      if (importView == null) {
        break missingId;
      }

      id = R.id.plan_route_title;
      TextView planRouteTitle = ViewBindings.findChildViewById(rootView, id);
      if (planRouteTitle == null) {
        break missingId;
      }

      id = R.id.plan_route_view;
      LinearLayout planRouteView = ViewBindings.findChildViewById(rootView, id);
      if (planRouteView == null) {
        break missingId;
      }

      id = R.id.route_list;
      // Typed as RecyclerView; a list view of any other class under route_list makes this
      // assignment throw ClassCastException rather than break.
      RecyclerView routeList = ViewBindings.findChildViewById(rootView, id);
      if (routeList == null) {
        break missingId;
      }

      id = R.id.sync_from_3rd_party_title;
      TextView syncFrom3rdPartyTitle = ViewBindings.findChildViewById(rootView, id);
      if (syncFrom3rdPartyTitle == null) {
        break missingId;
      }

      id = R.id.sync_from_3rd_party_view;
      // Last required lookup; passing it means all 12 views were found.
      LinearLayout syncFrom3rdPartyView = ViewBindings.findChildViewById(rootView, id);
      if (syncFrom3rdPartyView == null) {
        break missingId;
      }

      // The root cast comes after the lookups, so a tree whose root is not a RelativeLayout fails
      // with ClassCastException only once all children are present.
      return new ActivityCourseMyRoutesBinding((RelativeLayout) rootView, addButton, closeButton,
          fabLayout, generateFromActivitiesTitle, generateFromActivitiesView, importFilesTitle,
          importView, planRouteTitle, planRouteView, routeList, syncFrom3rdPartyTitle,
          syncFrom3rdPartyView);
    }
    // Builds the message from the resource name, for example com.lanbeza.active:id/route_list,
    // rather than from the bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
