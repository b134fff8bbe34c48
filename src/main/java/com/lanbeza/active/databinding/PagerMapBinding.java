/*
 * Binds the children of the pager_map layout to final typed fields so callers skip repeated
 * lookups. Both inflate overloads produce the layout root and pass it to bind. bind finds every
 * required child by ID, casts the root to RelativeLayout and fills the private constructor. bind
 * can also be used alone on a root inflated elsewhere, and a missing child makes it throw rather
 * than return a partly filled binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;

public final class PagerMapBinding implements ViewBinding {
  /**
   * Holds the exact object given to bind, cast once, and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mapView;

  /**
   * Typed as plain View, so any view class under R.id.shadow satisfies the lookup.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final RelativeLayout style1;

  @NonNull
  public final RelativeLayout style2;

  @NonNull
  public final RelativeLayout style3;

  @NonNull
  public final RelativeLayout style4;

  @NonNull
  public final RecyclerView styleList;

  @NonNull
  public final TextView styleTitle;

  @NonNull
  public final RelativeLayout upperLayout;

  /**
   * Private, so an instance exists only after bind has found every child non-null.
   */
  private PagerMapBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mapView,
      @NonNull View shadow, @NonNull TextView shareButton, @NonNull RelativeLayout style1,
      @NonNull RelativeLayout style2, @NonNull RelativeLayout style3,
      @NonNull RelativeLayout style4, @NonNull RecyclerView styleList,
      @NonNull TextView styleTitle, @NonNull RelativeLayout upperLayout) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.shadow = shadow;
    this.shareButton = shareButton;
    this.style1 = style1;
    this.style2 = style2;
    this.style3 = style3;
    this.style4 = style4;
    this.styleList = styleList;
    this.styleTitle = styleTitle;
    this.upperLayout = upperLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root instead of the parent,
    // which is what bind needs, while the parent still supplies layout params. Attaching then
    // happens through addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pager_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerMapBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each break skips the return and lands on the error path with id holding the ID that failed,
    // so one throw serves all ten checks. The names are tried in alphabetical order.
    missingId: {
      id = R.id.map_view;
      // The lookup's result type is inferred from the variable, so a view of another class under
      // this ID fails with ClassCastException instead of yielding null.
      ImageView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.share_button;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.style1;
      RelativeLayout style1 = ViewBindings.findChildViewById(rootView, id);
      if (style1 == null) {
        break missingId;
      }

      id = R.id.style2;
      RelativeLayout style2 = ViewBindings.findChildViewById(rootView, id);
      if (style2 == null) {
        break missingId;
      }

      id = R.id.style3;
      RelativeLayout style3 = ViewBindings.findChildViewById(rootView, id);
      if (style3 == null) {
        break missingId;
      }

      id = R.id.style4;
      RelativeLayout style4 = ViewBindings.findChildViewById(rootView, id);
      if (style4 == null) {
        break missingId;
      }

      id = R.id.style_list;
      RecyclerView styleList = ViewBindings.findChildViewById(rootView, id);
      if (styleList == null) {
        break missingId;
      }

      id = R.id.style_title;
      TextView styleTitle = ViewBindings.findChildViewById(rootView, id);
      if (styleTitle == null) {
        break missingId;
      }

      id = R.id.upper_layout;
      RelativeLayout upperLayout = ViewBindings.findChildViewById(rootView, id);
      if (upperLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new PagerMapBinding((RelativeLayout) rootView, mapView, shadow, shareButton, style1,
          style2, style3, style4, styleList, styleTitle, upperLayout);
    }
    // getResourceName yields package:type/entry, so with map_view through style1 present and
    // style2 absent the message ends in id/style2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
