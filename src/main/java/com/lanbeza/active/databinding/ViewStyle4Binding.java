/*
 * Binds the view_style4 layout by inflating its views into a caller's parent, then finding seven
 * required children from that parent, which is kept as the root. The lookups cover three
 * LinearLayouts, three TextViews and one ImageView. The first one not found ends bind with an
 * exception naming its id.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;

import java.util.Objects;

public final class ViewStyle4Binding implements ViewBinding {
  /**
   * Holds the parent given to inflate, so getRoot returns a view that may also contain content not
   * from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout altLayout;

  @NonNull
  public final ImageView brytonIcon;

  @NonNull
  public final LinearLayout distanceLayout;

  @NonNull
  public final TextView gainHText;

  @NonNull
  public final TextView gainVText;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView timeText;

  private ViewStyle4Binding(@NonNull View rootView, @NonNull LinearLayout altLayout,
      @NonNull ImageView brytonIcon, @NonNull LinearLayout distanceLayout,
      @NonNull TextView gainHText, @NonNull TextView gainVText, @NonNull LinearLayout timeLayout,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.altLayout = altLayout;
    this.brytonIcon = brytonIcon;
    this.distanceLayout = distanceLayout;
    this.gainHText = gainHText;
    this.gainVText = gainVText;
    this.timeLayout = timeLayout;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStyle4Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with message "parent", since inflation must attach into it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_style4, parent);
    // Searching from parent works because the inflate call above already attached the layout's
    // views to it.
    return bind(parent);
  }

  @NonNull
  public static ViewStyle4Binding bind(@NonNull View rootView) {
    int id;
    // Order: alt_layout, bryton_icon, distance_layout, gain_h_text, gain_v_text, time_layout,
    // time_text. Example: with distance_layout missing, the first two lookups succeed, id is left
    // as R.id.distance_layout and the rest are skipped.
    missingId: {
      id = R.id.alt_layout;
      LinearLayout altLayout = ViewBindings.findChildViewById(rootView, id);
      if (altLayout == null) {
        break missingId;
      }

      id = R.id.bryton_icon;
      ImageView brytonIcon = ViewBindings.findChildViewById(rootView, id);
      if (brytonIcon == null) {
        break missingId;
      }

      id = R.id.distance_layout;
      LinearLayout distanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceLayout == null) {
        break missingId;
      }

      id = R.id.gain_h_text;
      TextView gainHText = ViewBindings.findChildViewById(rootView, id);
      if (gainHText == null) {
        break missingId;
      }

      id = R.id.gain_v_text;
      TextView gainVText = ViewBindings.findChildViewById(rootView, id);
      if (gainVText == null) {
        break missingId;
      }

      id = R.id.time_layout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new ViewStyle4Binding(rootView, altLayout, brytonIcon, distanceLayout, gainHText,
          gainVText, timeLayout, timeText);
    }
    // Turns the saved id into its resource name, so the exception text identifies the layout entry
    // that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
