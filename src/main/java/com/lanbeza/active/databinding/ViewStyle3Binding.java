/*
 * Binds the view_style3 layout. inflate adds its views straight into a caller's parent, then bind
 * looks them up from that parent, which becomes the binding's root. bind requires nine children:
 * three LinearLayouts, four TextViews, one ImageView and a plain View. It throws naming the first
 * absent id.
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

public final class ViewStyle3Binding implements ViewBinding {
  /**
   * The parent passed to inflate, or whatever view bind was given; it is not cast, so it need not
   * be any particular layout type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout altLayout;

  @NonNull
  public final ImageView brytonIcon;

  /**
   * Typed as plain View, so bind accepts any view class carrying the divider id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView gainHText;

  @NonNull
  public final TextView gainVText;

  @NonNull
  public final LinearLayout speedLayout;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView timeText;

  private ViewStyle3Binding(@NonNull View rootView, @NonNull LinearLayout altLayout,
      @NonNull ImageView brytonIcon, @NonNull View divider, @NonNull TextView gainHText,
      @NonNull TextView gainVText, @NonNull LinearLayout speedLayout, @NonNull TextView speedText,
      @NonNull LinearLayout timeLayout, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.altLayout = altLayout;
    this.brytonIcon = brytonIcon;
    this.divider = divider;
    this.gainHText = gainHText;
    this.gainVText = gainVText;
    this.speedLayout = speedLayout;
    this.speedText = speedText;
    this.timeLayout = timeLayout;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStyle3Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with message "parent" on null, since the views can only be attached to a real
    // parent.
    Objects.requireNonNull(parent, "parent");
    // Attaches the inflated content to parent at once; the return value is unused because bind
    // looks the views up from parent itself.
    inflater.inflate(R.layout.view_style3, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStyle3Binding bind(@NonNull View rootView) {
    int id;
    // Lookups follow alphabetical id order, from alt_layout to time_text; if alt_layout is missing
    // nothing else is checked and the message names alt_layout.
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

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.speed_layout;
      LinearLayout speedLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedLayout == null) {
        break missingId;
      }

      id = R.id.speed_text;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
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

      // Reached only after all nine lookups returned non-null, so every field is set.
      return new ViewStyle3Binding(rootView, altLayout, brytonIcon, divider, gainHText, gainVText,
          speedLayout, speedText, timeLayout, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
