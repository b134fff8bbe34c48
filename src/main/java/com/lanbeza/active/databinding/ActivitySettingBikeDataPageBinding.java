/*
 * Inflates the activity_setting_bike_data_page layout and binds its single RecyclerView under a
 * RelativeLayout root; inflate leads to bind, which either builds the binding or throws naming the
 * missing id.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;

public final class ActivitySettingBikeDataPageBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final RecyclerView dataPageSettingList;

   private ActivitySettingBikeDataPageBinding(@NonNull RelativeLayout rootView,
       @NonNull RecyclerView dataPageSettingList) {
     this.rootView = rootView;
     this.dataPageSettingList = dataPageSettingList;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ActivitySettingBikeDataPageBinding inflate(@NonNull LayoutInflater inflater) {
     // No parent is given, so the root's layout_ attributes are not resolved and nothing is
     // attached.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivitySettingBikeDataPageBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     View root = inflater.inflate(R.layout.activity_setting_bike_data_page, parent, false);
     // attachToParent true needs a non-null parent, or addView throws NullPointerException.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ActivitySettingBikeDataPageBinding bind(@NonNull View rootView) {
     // Each lookup breaks out with the id of the first missing view.
     int id;
     missingId: {
       id = R.id.data_page_setting_list;
       RecyclerView dataPageSettingList = ViewBindings.findChildViewById(rootView, id);
       if (dataPageSettingList == null) {
         break missingId;
       }

       // Reached only when the list was found; rootView must be a RelativeLayout or the cast
       // throws ClassCastException.
       return new ActivitySettingBikeDataPageBinding((RelativeLayout) rootView, dataPageSettingList);
     }
     // Reached only through the break, when data_page_setting_list is absent, so id always holds
     // that one id here.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
