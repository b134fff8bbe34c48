/*
 * Binds the view_month_pick layout: two TextViews for month and year and two ImageViews for next
 * and previous, under a RelativeLayout root. Callers inflate or bind an existing tree, then read
 * the final public fields. bind guarantees that all four views are present, or throws before any
 * binding exists.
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

public final class ViewMonthPickBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final ImageView prevIcon;

  @NonNull
  public final TextView yearText;

  private ViewMonthPickBinding(@NonNull RelativeLayout rootView, @NonNull TextView monthText,
      @NonNull ImageView nextIcon, @NonNull ImageView prevIcon, @NonNull TextView yearText) {
    this.rootView = rootView;
    this.monthText = monthText;
    this.nextIcon = nextIcon;
    this.prevIcon = prevIcon;
    this.yearText = yearText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMonthPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMonthPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the root is added afterwards,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_month_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMonthPickBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order month_text, next_icon, prev_icon, year_text. Example: with prev_icon
    // and year_text both missing, id is R.id.prev_icon at the break and the message names
    // prev_icon.
    missingId: {
      id = R.id.month_text;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.next_icon;
      ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.prev_icon;
      ImageView prevIcon = ViewBindings.findChildViewById(rootView, id);
      if (prevIcon == null) {
        break missingId;
      }

      id = R.id.year_text;
      TextView yearText = ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) {
        break missingId;
      }

      // The constructor receives views already checked non-null, which is what lets the fields
      // carry @NonNull.
      return new ViewMonthPickBinding((RelativeLayout) rootView, monthText, nextIcon, prevIcon,
          yearText);
    }
    // Only the first missing id is reported, since the block is left on the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
