/*
 * Binds the import files layout's icon and two text views to typed fields. inflate delegates to
 * bind, which checks import_icon, import_text_1 and import_text_2 in that order. bind builds the
 * binding only if all three exist and otherwise throws with the first missing id.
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

public final class ActivityCourseImportFilesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView importIcon;

  @NonNull
  public final TextView importText1;

  @NonNull
  public final TextView importText2;

  private ActivityCourseImportFilesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView importIcon, @NonNull TextView importText1,
      @NonNull TextView importText2) {
    this.rootView = rootView;
    this.importIcon = importIcon;
    this.importText1 = importText1;
    this.importText2 = importText2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseImportFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for inflate with no parent and no attaching; the caller then has to add the root
    // itself, e.g. as the activity content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseImportFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because inflate would otherwise
    // return the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_course_import_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseImportFilesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.import_icon;
      ImageView importIcon = ViewBindings.findChildViewById(rootView, id);
      if (importIcon == null) {
        break missingId;
      }

      id = R.id.import_text_1;
      TextView importText1 = ViewBindings.findChildViewById(rootView, id);
      if (importText1 == null) {
        break missingId;
      }

      id = R.id.import_text_2;
      TextView importText2 = ViewBindings.findChildViewById(rootView, id);
      if (importText2 == null) {
        break missingId;
      }

      return new ActivityCourseImportFilesBinding((RelativeLayout) rootView, importIcon, importText1,
          importText2);
    }
    // Reached only through a break, with id left at the first absent view; e.g. a layout lacking
    // only import_text_2 yields a message ending in id/import_text_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
