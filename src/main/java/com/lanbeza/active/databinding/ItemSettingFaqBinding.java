/*
 * Binds an inflated item_setting_faq layout to three required views: the base_layout container and
 * the faq_text and index_text text views. Both inflate overloads end in bind. bind checks the IDs
 * in a fixed order, returns a binding that holds all of them plus the root, or throws
 * NullPointerException naming the first absent one.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;

public final class ItemSettingFaqBinding implements ViewBinding {
  /**
   * The same view given to bind. getRoot exposes it for adding to a container.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout baseLayout;

  @NonNull
  public final TextView faqText;

  @NonNull
  public final TextView indexText;

  private ItemSettingFaqBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout baseLayout, @NonNull TextView faqText,
      @NonNull TextView indexText) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.faqText = faqText;
    this.indexText = indexText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the result is a detached view without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets layout params come from parent. A later addView
    // call attaches only on request, and it fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_setting_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingFaqBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its ID in id.
    int id;
    // Order of checks: base_layout, faq_text, index_text. With faq_text and index_text both
    // absent, the error names faq_text.
    missingId: {
      id = R.id.base_layout;
      // The lookup searches only the root's descendants, so none of these IDs can sit on the root
      // element itself.
      RelativeLayout baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }

      id = R.id.faq_text;
      TextView faqText = ViewBindings.findChildViewById(rootView, id);
      if (faqText == null) {
        break missingId;
      }

      id = R.id.index_text;
      TextView indexText = ViewBindings.findChildViewById(rootView, id);
      if (indexText == null) {
        break missingId;
      }

      // All three lookups succeeded. The root cast throws ClassCastException if the layout's top
      // element is not a RelativeLayout.
      return new ItemSettingFaqBinding((RelativeLayout) rootView, baseLayout, faqText, indexText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
