/*
 * Wraps one view tree inflated from R.layout.item_result_lap and exposes its named child views as
 * final fields, so callers can reach them without repeated lookups. Instances come only from bind,
 * and both inflate methods end there. inflate builds the tree, optionally adds it to a parent and
 * hands the root to bind. bind resolves thirty-eight child ids in a fixed order, then either
 * builds the binding or throws a NullPointerException naming the first id it could not find.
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

/**
 * Implementing ViewBinding lets generic code take the tree through getRoot. Each public field
 * holds a descendant of the root found by bind. Its declared type must match the real view,
 * because the generic result of findChildViewById is cast when assigned, and a mismatch throws
 * ClassCastException.
 */
public final class ItemResultLapBinding implements ViewBinding {
  /**
   * Filled from R.id.arrow_icon. Like every field here it is non-null once the constructor
   * returns, because bind never constructs an instance when a lookup came back null.
   */
  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final RelativeLayout avgMaxLayout;

  @NonNull
  public final TextView avgTitle;

  @NonNull
  public final RelativeLayout bottomLayout;

  /**
   * Bound to R.id.bottom_layout_2, a separate id from the R.id.bottom_layout held by bottomLayout.
   * The field name drops the underscore before the digit.
   */
  @NonNull
  public final RelativeLayout bottomLayout2;

  @NonNull
  public final RelativeLayout caloriesLayout;

  @NonNull
  public final TextView caloriesText;

  @NonNull
  public final TextView caloriesTitle;

  @NonNull
  public final TextView candenceAvgText;

  @NonNull
  public final TextView candenceMaxText;

  @NonNull
  public final TextView candenceTitle;

  @NonNull
  public final TextView candenceUnitText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView distanceTitle;

  @NonNull
  public final TextView hearRateAvgText;

  @NonNull
  public final TextView hearRateMaxText;

  @NonNull
  public final TextView hearRateTitle;

  @NonNull
  public final TextView hearRateUnitText;

  @NonNull
  public final TextView indexText;

  @NonNull
  public final RelativeLayout kjLayout;

  @NonNull
  public final TextView kjText;

  @NonNull
  public final TextView kjTitle;

  @NonNull
  public final TextView maxTitle;

  @NonNull
  public final TextView npText;

  @NonNull
  public final TextView npTitle;

  @NonNull
  public final TextView powerAvgText;

  @NonNull
  public final TextView powerMaxText;

  @NonNull
  public final TextView powerTitle;

  @NonNull
  public final TextView powerUnitText;

  /**
   * Reachable only through getRoot. It is the same View object passed to bind, cast to
   * RelativeLayout, so the layout's top element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView speedAvgText;

  @NonNull
  public final TextView speedMaxText;

  @NonNull
  public final TextView speedTitle;

  @NonNull
  public final TextView speedUnitText;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * The only LinearLayout field. If the view with R.id.top_layout has another type, bind fails
   * with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tripTimeText;

  @NonNull
  public final TextView tripTimeTitle;

  @NonNull
  public final RelativeLayout unitLayout;

  /**
   * Private, so bind is the only way to create an instance. It stores each argument unchanged and
   * does no checks, relying on bind having rejected nulls. Many parameters share the type
   * TextView, so the argument order in bind's call must match this list exactly: a swap would
   * still compile but would bind the wrong views.
   */
  private ItemResultLapBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull RelativeLayout avgMaxLayout, @NonNull TextView avgTitle,
      @NonNull RelativeLayout bottomLayout, @NonNull RelativeLayout bottomLayout2,
      @NonNull RelativeLayout caloriesLayout, @NonNull TextView caloriesText,
      @NonNull TextView caloriesTitle, @NonNull TextView candenceAvgText,
      @NonNull TextView candenceMaxText, @NonNull TextView candenceTitle,
      @NonNull TextView candenceUnitText, @NonNull TextView distanceText,
      @NonNull TextView distanceTitle, @NonNull TextView hearRateAvgText,
      @NonNull TextView hearRateMaxText, @NonNull TextView hearRateTitle,
      @NonNull TextView hearRateUnitText, @NonNull TextView indexText,
      @NonNull RelativeLayout kjLayout, @NonNull TextView kjText, @NonNull TextView kjTitle,
      @NonNull TextView maxTitle, @NonNull TextView npText, @NonNull TextView npTitle,
      @NonNull TextView powerAvgText, @NonNull TextView powerMaxText, @NonNull TextView powerTitle,
      @NonNull TextView powerUnitText, @NonNull TextView speedAvgText,
      @NonNull TextView speedMaxText, @NonNull TextView speedTitle,
      @NonNull TextView speedUnitText, @NonNull RelativeLayout titleLayout,
      @NonNull LinearLayout topLayout, @NonNull TextView tripTimeText,
      @NonNull TextView tripTimeTitle, @NonNull RelativeLayout unitLayout) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.avgMaxLayout = avgMaxLayout;
    this.avgTitle = avgTitle;
    this.bottomLayout = bottomLayout;
    this.bottomLayout2 = bottomLayout2;
    this.caloriesLayout = caloriesLayout;
    this.caloriesText = caloriesText;
    this.caloriesTitle = caloriesTitle;
    this.candenceAvgText = candenceAvgText;
    this.candenceMaxText = candenceMaxText;
    this.candenceTitle = candenceTitle;
    this.candenceUnitText = candenceUnitText;
    this.distanceText = distanceText;
    this.distanceTitle = distanceTitle;
    this.hearRateAvgText = hearRateAvgText;
    this.hearRateMaxText = hearRateMaxText;
    this.hearRateTitle = hearRateTitle;
    this.hearRateUnitText = hearRateUnitText;
    this.indexText = indexText;
    this.kjLayout = kjLayout;
    this.kjText = kjText;
    this.kjTitle = kjTitle;
    this.maxTitle = maxTitle;
    this.npText = npText;
    this.npTitle = npTitle;
    this.powerAvgText = powerAvgText;
    this.powerMaxText = powerMaxText;
    this.powerTitle = powerTitle;
    this.powerUnitText = powerUnitText;
    this.speedAvgText = speedAvgText;
    this.speedMaxText = speedMaxText;
    this.speedTitle = speedTitle;
    this.speedUnitText = speedUnitText;
    this.titleLayout = titleLayout;
    this.topLayout = topLayout;
    this.tripTimeText = tripTimeText;
    this.tripTimeTitle = tripTimeTitle;
    this.unitLayout = unitLayout;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast to treat the
   * root as that layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultLapBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent. The root comes back unattached, and the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultLapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root rather than the
    // parent. The parent is still passed so the root receives layout params generated for it.
    // Attaching is done separately below, and when attachToParent is true the parent must not be
    // null.
    View root = inflater.inflate(R.layout.item_result_lap, parent, false);
    // addView keeps the layout params the inflater already set on the root.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child id throws only after the root has already
    // joined the parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree came from this layout and inflates nothing itself. The lookups
   * stop at the first missing id, so only that id is reported even when later ones are absent too.
   */
  @NonNull
  public static ItemResultLapBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // A failed lookup jumps out of the labeled block with a single break, skipping the return at
    // its end. The code after the block therefore runs only on failure.
    missingId: {
      // Each later lookup overwrites id before searching, so at any break id belongs to the lookup
      // that just failed.
      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.avg_max_layout;
      RelativeLayout avgMaxLayout = ViewBindings.findChildViewById(rootView, id);
      if (avgMaxLayout == null) {
        break missingId;
      }

      // For example, if arrow_icon and avg_max_layout are found but avg_title is absent, the break
      // leaves R.id.avg_title in id. The thrown message then ends with id/avg_title.
      id = R.id.avg_title;
      TextView avgTitle = ViewBindings.findChildViewById(rootView, id);
      if (avgTitle == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout_2;
      RelativeLayout bottomLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout2 == null) {
        break missingId;
      }

      id = R.id.calories_layout;
      RelativeLayout caloriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (caloriesLayout == null) {
        break missingId;
      }

      id = R.id.calories_text;
      TextView caloriesText = ViewBindings.findChildViewById(rootView, id);
      if (caloriesText == null) {
        break missingId;
      }

      id = R.id.calories_title;
      TextView caloriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (caloriesTitle == null) {
        break missingId;
      }

      id = R.id.candence_avg_text;
      TextView candenceAvgText = ViewBindings.findChildViewById(rootView, id);
      if (candenceAvgText == null) {
        break missingId;
      }

      id = R.id.candence_max_text;
      TextView candenceMaxText = ViewBindings.findChildViewById(rootView, id);
      if (candenceMaxText == null) {
        break missingId;
      }

      id = R.id.candence_title;
      TextView candenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (candenceTitle == null) {
        break missingId;
      }

      id = R.id.candence_unit_text;
      TextView candenceUnitText = ViewBindings.findChildViewById(rootView, id);
      if (candenceUnitText == null) {
        break missingId;
      }

      id = R.id.distance_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.distance_title;
      TextView distanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (distanceTitle == null) {
        break missingId;
      }

      id = R.id.hear_rate_avg_text;
      TextView hearRateAvgText = ViewBindings.findChildViewById(rootView, id);
      if (hearRateAvgText == null) {
        break missingId;
      }

      id = R.id.hear_rate_max_text;
      TextView hearRateMaxText = ViewBindings.findChildViewById(rootView, id);
      if (hearRateMaxText == null) {
        break missingId;
      }

      id = R.id.hear_rate_title;
      TextView hearRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (hearRateTitle == null) {
        break missingId;
      }

      id = R.id.hear_rate_unit_text;
      TextView hearRateUnitText = ViewBindings.findChildViewById(rootView, id);
      if (hearRateUnitText == null) {
        break missingId;
      }

      id = R.id.index_text;
      TextView indexText = ViewBindings.findChildViewById(rootView, id);
      if (indexText == null) {
        break missingId;
      }

      id = R.id.kj_layout;
      RelativeLayout kjLayout = ViewBindings.findChildViewById(rootView, id);
      if (kjLayout == null) {
        break missingId;
      }

      id = R.id.kj_text;
      TextView kjText = ViewBindings.findChildViewById(rootView, id);
      if (kjText == null) {
        break missingId;
      }

      id = R.id.kj_title;
      TextView kjTitle = ViewBindings.findChildViewById(rootView, id);
      if (kjTitle == null) {
        break missingId;
      }

      id = R.id.max_title;
      TextView maxTitle = ViewBindings.findChildViewById(rootView, id);
      if (maxTitle == null) {
        break missingId;
      }

      id = R.id.np_text;
      TextView npText = ViewBindings.findChildViewById(rootView, id);
      if (npText == null) {
        break missingId;
      }

      id = R.id.np_title;
      TextView npTitle = ViewBindings.findChildViewById(rootView, id);
      if (npTitle == null) {
        break missingId;
      }

      id = R.id.power_avg_text;
      TextView powerAvgText = ViewBindings.findChildViewById(rootView, id);
      if (powerAvgText == null) {
        break missingId;
      }

      id = R.id.power_max_text;
      TextView powerMaxText = ViewBindings.findChildViewById(rootView, id);
      if (powerMaxText == null) {
        break missingId;
      }

      id = R.id.power_title;
      TextView powerTitle = ViewBindings.findChildViewById(rootView, id);
      if (powerTitle == null) {
        break missingId;
      }

      id = R.id.power_unit_text;
      TextView powerUnitText = ViewBindings.findChildViewById(rootView, id);
      if (powerUnitText == null) {
        break missingId;
      }

      id = R.id.speed_avg_text;
      TextView speedAvgText = ViewBindings.findChildViewById(rootView, id);
      if (speedAvgText == null) {
        break missingId;
      }

      id = R.id.speed_max_text;
      TextView speedMaxText = ViewBindings.findChildViewById(rootView, id);
      if (speedMaxText == null) {
        break missingId;
      }

      id = R.id.speed_title;
      TextView speedTitle = ViewBindings.findChildViewById(rootView, id);
      if (speedTitle == null) {
        break missingId;
      }

      id = R.id.speed_unit_text;
      TextView speedUnitText = ViewBindings.findChildViewById(rootView, id);
      if (speedUnitText == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.trip_time_text;
      TextView tripTimeText = ViewBindings.findChildViewById(rootView, id);
      if (tripTimeText == null) {
        break missingId;
      }

      id = R.id.trip_time_title;
      TextView tripTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tripTimeTitle == null) {
        break missingId;
      }

      id = R.id.unit_layout;
      RelativeLayout unitLayout = ViewBindings.findChildViewById(rootView, id);
      if (unitLayout == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The cast of rootView still throws
      // ClassCastException if the root itself is not a RelativeLayout.
      return new ItemResultLapBinding((RelativeLayout) rootView, arrowIcon, avgMaxLayout, avgTitle,
          bottomLayout, bottomLayout2, caloriesLayout, caloriesText, caloriesTitle, candenceAvgText,
          candenceMaxText, candenceTitle, candenceUnitText, distanceText, distanceTitle,
          hearRateAvgText, hearRateMaxText, hearRateTitle, hearRateUnitText, indexText, kjLayout,
          kjText, kjTitle, maxTitle, npText, npTitle, powerAvgText, powerMaxText, powerTitle,
          powerUnitText, speedAvgText, speedMaxText, speedTitle, speedUnitText, titleLayout,
          topLayout, tripTimeText, tripTimeTitle, unitLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message shows a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of bind and inflate need no try block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
