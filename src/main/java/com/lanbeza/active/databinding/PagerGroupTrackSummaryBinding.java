/*
 * Binds the pager_group_track_summary layout, a RelativeLayout root with twenty-two required
 * children. These are TextViews, ImageViews, LinearLayouts, RelativeLayouts and one MyMapView from
 * the project's views.view package. inflate creates the tree and calls bind. bind looks every
 * child up by ID in alphabetical order, from dest_text through viewer_message_text. The holder is
 * built only when all twenty-two lookups succeed, so each public field is non-null. The first
 * missing ID stops the search and is reported in a NullPointerException, and the later IDs are not
 * checked.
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
import com.lanbeza.active.views.view.MyMapView;

public final class PagerGroupTrackSummaryBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, which returns it typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView destText;

  @NonNull
  public final TextView destTitle;

  @NonNull
  public final ImageView headCircle;

  @NonNull
  public final ImageView headDimen;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final ImageView headStatusIcon;

  @NonNull
  public final TextView headText;

  /**
   * The only child typed with a project class rather than a platform widget. The lookup stores it
   * as MyMapView without any further setup.
   */
  @NonNull
  public final MyMapView mapView;

  @NonNull
  public final LinearLayout memberDataLayout;

  @NonNull
  public final LinearLayout memberLayout;

  @NonNull
  public final RelativeLayout nameLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView smallHeadText;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView speedTitle;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageView syncIcon;

  @NonNull
  public final TextView syncText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final LinearLayout viewerDataLayout;

  @NonNull
  public final TextView viewerMessageText;

  /**
   * A private constructor with twenty-three parameters: the root plus one per child. bind calls it
   * only once every argument has passed its null check.
   */
  private PagerGroupTrackSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView destText, @NonNull TextView destTitle, @NonNull ImageView headCircle,
      @NonNull ImageView headDimen, @NonNull ImageView headImage,
      @NonNull RelativeLayout headLayout, @NonNull ImageView headStatusIcon,
      @NonNull TextView headText, @NonNull MyMapView mapView,
      @NonNull LinearLayout memberDataLayout, @NonNull LinearLayout memberLayout,
      @NonNull RelativeLayout nameLayout, @NonNull TextView nameText,
      @NonNull TextView smallHeadText, @NonNull TextView speedText, @NonNull TextView speedTitle,
      @NonNull ImageView statusIcon, @NonNull ImageView syncIcon, @NonNull TextView syncText,
      @NonNull TextView timeText, @NonNull LinearLayout viewerDataLayout,
      @NonNull TextView viewerMessageText) {
    this.rootView = rootView;
    this.destText = destText;
    this.destTitle = destTitle;
    this.headCircle = headCircle;
    this.headDimen = headDimen;
    this.headImage = headImage;
    this.headLayout = headLayout;
    this.headStatusIcon = headStatusIcon;
    this.headText = headText;
    this.mapView = mapView;
    this.memberDataLayout = memberDataLayout;
    this.memberLayout = memberLayout;
    this.nameLayout = nameLayout;
    this.nameText = nameText;
    this.smallHeadText = smallHeadText;
    this.speedText = speedText;
    this.speedTitle = speedTitle;
    this.statusIcon = statusIcon;
    this.syncIcon = syncIcon;
    this.syncText = syncText;
    this.timeText = timeText;
    this.viewerDataLayout = viewerDataLayout;
    this.viewerMessageText = viewerMessageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerGroupTrackSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerGroupTrackSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is done unattached so the parent, if any, only sets layout parameters. The addView
    // call attaches the root on request and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pager_group_track_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerGroupTrackSummaryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // Every lookup writes its ID into id before searching, so a break leaves id naming exactly the
    // view that was not found. For example, if both map_view and time_text are missing, only
    // map_view is reported, because the search stops there.
    missingId: {
      id = R.id.dest_text;
      TextView destText = ViewBindings.findChildViewById(rootView, id);
      if (destText == null) {
        break missingId;
      }

      id = R.id.dest_title;
      TextView destTitle = ViewBindings.findChildViewById(rootView, id);
      if (destTitle == null) {
        break missingId;
      }

      id = R.id.head_circle;
      ImageView headCircle = ViewBindings.findChildViewById(rootView, id);
      if (headCircle == null) {
        break missingId;
      }

      id = R.id.head_dimen;
      ImageView headDimen = ViewBindings.findChildViewById(rootView, id);
      if (headDimen == null) {
        break missingId;
      }

      id = R.id.head_image;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.head_layout;
      RelativeLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.head_status_icon;
      ImageView headStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (headStatusIcon == null) {
        break missingId;
      }

      id = R.id.head_text;
      TextView headText = ViewBindings.findChildViewById(rootView, id);
      if (headText == null) {
        break missingId;
      }

      // findChildViewById returns the view as the declared type, so a view with this ID that is
      // not a MyMapView fails here rather than returning null.
      id = R.id.map_view;
      MyMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.member_data_layout;
      LinearLayout memberDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberDataLayout == null) {
        break missingId;
      }

      id = R.id.member_layout;
      LinearLayout memberLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberLayout == null) {
        break missingId;
      }

      id = R.id.name_layout;
      RelativeLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.small_head_text;
      TextView smallHeadText = ViewBindings.findChildViewById(rootView, id);
      if (smallHeadText == null) {
        break missingId;
      }

      id = R.id.speed_text;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      id = R.id.speed_title;
      TextView speedTitle = ViewBindings.findChildViewById(rootView, id);
      if (speedTitle == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // The two sync views and time_text are looked up after the speed and status views. A layout
      // missing several of them reports sync_icon first.
      id = R.id.sync_icon;
      ImageView syncIcon = ViewBindings.findChildViewById(rootView, id);
      if (syncIcon == null) {
        break missingId;
      }

      id = R.id.sync_text;
      TextView syncText = ViewBindings.findChildViewById(rootView, id);
      if (syncText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.viewer_data_layout;
      LinearLayout viewerDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewerDataLayout == null) {
        break missingId;
      }

      id = R.id.viewer_message_text;
      TextView viewerMessageText = ViewBindings.findChildViewById(rootView, id);
      if (viewerMessageText == null) {
        break missingId;
      }

      // All twenty-two children were found when execution reaches this line. The root cast to
      // RelativeLayout is the only step that can still fail.
      return new PagerGroupTrackSummaryBinding((RelativeLayout) rootView, destText, destTitle,
          headCircle, headDimen, headImage, headLayout, headStatusIcon, headText, mapView,
          memberDataLayout, memberLayout, nameLayout, nameText, smallHeadText, speedText,
          speedTitle, statusIcon, syncIcon, syncText, timeText, viewerDataLayout,
          viewerMessageText);
    }
    // getResourceName converts the failed numeric ID into its full resource name. The exception
    // then carries a name ending in, say, id/viewer_message_text when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
