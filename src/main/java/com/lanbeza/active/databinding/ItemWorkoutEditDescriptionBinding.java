/*
 * Holds the two required views of the item_workout_edit_description layout, an EditText for the
 * description and a title TextView, under a RelativeLayout root. Both inflate overloads end in
 * bind, which checks description_edit before title and throws on the first one it cannot find.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;

public final class ItemWorkoutEditDescriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as EditText, so the view found under description_edit must be one. A plain TextView
   * there would fail with a ClassCastException when the lookup result is assigned in bind.
   */
  @NonNull
  public final EditText descriptionEdit;

  @NonNull
  public final TextView title;

  private ItemWorkoutEditDescriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText descriptionEdit, @NonNull TextView title) {
    this.rootView = rootView;
    this.descriptionEdit = descriptionEdit;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkoutEditDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkoutEditDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params of the parent's
    // kind. The addView below uses those params and dereferences parent, so attaching needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_workout_edit_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkoutEditDescriptionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.description_edit;
      EditText descriptionEdit = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEdit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemWorkoutEditDescriptionBinding((RelativeLayout) rootView, descriptionEdit,
          title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
