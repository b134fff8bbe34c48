/*
 * Binds the view_style2 layout by the same parent-attached route. inflate adds the layout's views
 * directly to the given parent, bind runs against that parent, and getRoot then returns it. Four
 * views are required, brytonIcon and three TextViews, and a missing one aborts with an exception.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;

import java.util.Objects;

public final class ViewStyle2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView brytonIcon;

  @NonNull
  public final TextView gainHText;

  @NonNull
  public final TextView gainVText;

  @NonNull
  public final TextView timeText;

  private ViewStyle2Binding(@NonNull View rootView, @NonNull ImageView brytonIcon,
      @NonNull TextView gainHText, @NonNull TextView gainVText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.brytonIcon = brytonIcon;
    this.gainHText = gainHText;
    this.gainVText = gainVText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws NullPointerException with message "parent" before inflation starts.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_style2, parent);
    // bind searches the parent itself, because the inflated views now sit under it.
    return bind(parent);
  }

  @NonNull
  public static ViewStyle2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups go bryton_icon, gain_h_text, gain_v_text, time_text; for example, if only time_text
    // is absent, the first three succeed and the message names time_text.
    missingId: {
      id = R.id.bryton_icon;
      ImageView brytonIcon = ViewBindings.findChildViewById(rootView, id);
      if (brytonIcon == null) {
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

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // rootView is kept uncast, so any View that contains the four ids can be bound.
      return new ViewStyle2Binding(rootView, brytonIcon, gainHText, gainVText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
