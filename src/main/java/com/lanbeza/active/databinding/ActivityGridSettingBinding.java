package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;

/**
 * Holds the views of activity_grid_setting. Instances come only from inflate or bind, which first
 * check that every view exists.
 */
public final class ActivityGridSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final EditText gridNumInput;

  @NonNull
  public final Button readIniBtn;

  @NonNull
  public final Button readJsBtn;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityGridSettingBinding(@NonNull LinearLayout rootView,
      @NonNull GridLayout gridLayout, @NonNull EditText gridNumInput, @NonNull Button readIniBtn,
      @NonNull Button readJsBtn, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.gridLayout = gridLayout;
    this.gridNumInput = gridNumInput;
    this.readIniBtn = readIniBtn;
    this.readJsBtn = readJsBtn;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGridSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGridSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_grid_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGridSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.grid_layout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.grid_num_input;
      EditText gridNumInput = ViewBindings.findChildViewById(rootView, id);
      if (gridNumInput == null) {
        break missingId;
      }

      id = R.id.read_ini_btn;
      Button readIniBtn = ViewBindings.findChildViewById(rootView, id);
      if (readIniBtn == null) {
        break missingId;
      }

      id = R.id.read_js_btn;
      Button readJsBtn = ViewBindings.findChildViewById(rootView, id);
      if (readJsBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityGridSettingBinding((LinearLayout) rootView, gridLayout, gridNumInput,
          readIniBtn, readJsBtn, recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
