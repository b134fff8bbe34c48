/*
 * Binds the view_style1 layout, whose views are inflated straight into a caller-supplied parent
 * rather than under their own root. inflate therefore requires a non-null parent, adds the
 * layout's views to it and binds against the parent, so getRoot returns that parent. bind needs
 * seven views: three ImageView and TextView pairs plus brytonIcon.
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

public final class ViewStyle1Binding implements ViewBinding {
  /**
   * Typed as View rather than a specific layout class, because the root is whatever parent the
   * views were added to.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView brytonIcon;

  @NonNull
  public final ImageView gainHIcon;

  @NonNull
  public final TextView gainHText;

  @NonNull
  public final ImageView gainVIcon;

  @NonNull
  public final TextView gainVText;

  @NonNull
  public final ImageView timeIcon;

  @NonNull
  public final TextView timeText;

  private ViewStyle1Binding(@NonNull View rootView, @NonNull ImageView brytonIcon,
      @NonNull ImageView gainHIcon, @NonNull TextView gainHText, @NonNull ImageView gainVIcon,
      @NonNull TextView gainVText, @NonNull ImageView timeIcon, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.brytonIcon = brytonIcon;
    this.gainHIcon = gainHIcon;
    this.gainHText = gainHText;
    this.gainVIcon = gainVIcon;
    this.gainVText = gainVText;
    this.timeIcon = timeIcon;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front, so a null parent fails with the message "parent" instead of inside the
    // inflater.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, so calling this twice on one
    // parent adds a second set of children.
    inflater.inflate(R.layout.view_style1, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStyle1Binding bind(@NonNull View rootView) {
    int id;
    // Each of the seven lookups must succeed; id always holds the most recent one, which is what
    // the exception reports.
    missingId: {
      id = R.id.bryton_icon;
      ImageView brytonIcon = ViewBindings.findChildViewById(rootView, id);
      if (brytonIcon == null) {
        break missingId;
      }

      id = R.id.gain_h_icon;
      ImageView gainHIcon = ViewBindings.findChildViewById(rootView, id);
      if (gainHIcon == null) {
        break missingId;
      }

      id = R.id.gain_h_text;
      TextView gainHText = ViewBindings.findChildViewById(rootView, id);
      if (gainHText == null) {
        break missingId;
      }

      id = R.id.gain_v_icon;
      ImageView gainVIcon = ViewBindings.findChildViewById(rootView, id);
      if (gainVIcon == null) {
        break missingId;
      }

      id = R.id.gain_v_text;
      TextView gainVText = ViewBindings.findChildViewById(rootView, id);
      if (gainVText == null) {
        break missingId;
      }

      id = R.id.time_icon;
      ImageView timeIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeIcon == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // No cast here: rootView is stored as given.
      return new ViewStyle1Binding(rootView, brytonIcon, gainHIcon, gainHText, gainVIcon, gainVText,
          timeIcon, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
