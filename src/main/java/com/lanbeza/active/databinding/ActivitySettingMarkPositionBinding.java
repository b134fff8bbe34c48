/*
 * Gives typed access to the ten child views of the activity_setting_mark_position layout,
 * including a Mapbox MapView. inflate creates the tree and hands its root to bind. bind finds each
 * id in turn, throws naming the first one it cannot find, and otherwise builds the object through
 * the private constructor. The binding only holds references; nothing here sets up or drives the
 * map.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;
import com.mapbox.mapboxsdk.maps.MapView;

public final class ActivitySettingMarkPositionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final ImageView favoriteIcon;

  /**
   * Mapbox map widget found under R.id.mapView. The view there must be a MapView, or the typed
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final MapView mapView;

  /**
   * Typed as RelativeLayout, so the layout must use that class for mark_button.
   */
  @NonNull
  public final RelativeLayout markButton;

  @NonNull
  public final TextView markText;

  @NonNull
  public final RelativeLayout nameLayout;

  @NonNull
  public final TextView nameText;

  /**
   * Called only from bind, after all ten views were found non-null.
   */
  private ActivitySettingMarkPositionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addressText, @NonNull RelativeLayout bottomLayout,
      @NonNull ImageView cancelButton, @NonNull TextView distanceText,
      @NonNull ImageView favoriteIcon, @NonNull MapView mapView,
      @NonNull RelativeLayout markButton, @NonNull TextView markText,
      @NonNull RelativeLayout nameLayout, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.bottomLayout = bottomLayout;
    this.cancelButton = cancelButton;
    this.distanceText = distanceText;
    this.favoriteIcon = favoriteIcon;
    this.mapView = mapView;
    this.markButton = markButton;
    this.markText = markText;
    this.nameLayout = nameLayout;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingMarkPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingMarkPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching, if requested, happens next via addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting_mark_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child still throws here, even after root was added to parent.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a RelativeLayout containing all ten ids.
   */
  @NonNull
  public static ActivitySettingMarkPositionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // Any null lookup jumps past the return to the error path below the block.
    missingId: {
      // Order matters for the message. With address_text and name_text both absent, only
      // address_text is named.
      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.distance_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.favorite_icon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.mark_button;
      RelativeLayout markButton = ViewBindings.findChildViewById(rootView, id);
      if (markButton == null) {
        break missingId;
      }

      id = R.id.mark_text;
      TextView markText = ViewBindings.findChildViewById(rootView, id);
      if (markText == null) {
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

      // Runs only after all ten lookups passed. It throws a ClassCastException if the root is not
      // a RelativeLayout.
      return new ActivitySettingMarkPositionBinding((RelativeLayout) rootView, addressText,
          bottomLayout, cancelButton, distanceText, favoriteIcon, mapView, markButton, markText,
          nameLayout, nameText);
    }
    // id still holds the failed lookup's value, so this is the resource name of the absent view,
    // used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
