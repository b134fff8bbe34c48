/*
 * Inflates the activity_setting_bike_profile layout and binds its RelativeLayout root and seven
 * TitleTextView items. Calls flow from inflate into bind, which resolves each item by id in a
 * fixed order. It then either builds the binding through the private constructor or throws with
 * the first missing id. Because every lookup must succeed first, no instance holds a null field.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;
import com.lanbeza.active.views.view.TitleTextView;

public final class ActivitySettingBikeProfileBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final TitleTextView cyclingTypeItem;

   @NonNull
   public final TitleTextView gpsItem;

   @NonNull
   public final TitleTextView nameItem;

   @NonNull
   public final TitleTextView overviewItem;

   @NonNull
   public final TitleTextView rideConfigurationItem;

   @NonNull
   public final TitleTextView speedPriorityItem;

   @NonNull
   public final TitleTextView systemItem;

   /**
    * All seven item parameters are TitleTextView and positional, so bind must pass them in this
    * order; a swap compiles but binds the wrong views.
    */
   private ActivitySettingBikeProfileBinding(@NonNull RelativeLayout rootView,
       @NonNull TitleTextView cyclingTypeItem, @NonNull TitleTextView gpsItem,
       @NonNull TitleTextView nameItem, @NonNull TitleTextView overviewItem,
       @NonNull TitleTextView rideConfigurationItem, @NonNull TitleTextView speedPriorityItem,
       @NonNull TitleTextView systemItem) {
     this.rootView = rootView;
     this.cyclingTypeItem = cyclingTypeItem;
     this.gpsItem = gpsItem;
     this.nameItem = nameItem;
     this.overviewItem = overviewItem;
     this.rideConfigurationItem = rideConfigurationItem;
     this.speedPriorityItem = speedPriorityItem;
     this.systemItem = systemItem;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ActivitySettingBikeProfileBinding inflate(@NonNull LayoutInflater inflater) {
     // A null parent leaves the root's layout_ attributes unresolved and attaches nothing.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivitySettingBikeProfileBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // attach false makes the inflater return the layout's own root for bind; parent only shapes
     // layout params.
     View root = inflater.inflate(R.layout.activity_setting_bike_profile, parent, false);
     // parent must be non-null when attachToParent is true, or addView throws
     // NullPointerException.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ActivitySettingBikeProfileBinding bind(@NonNull View rootView) {
     // Each lookup breaks out with the id of the first missing view.
     int id;
     missingId: {
       id = R.id.cycling_type_item;
       // findChildViewById searches under rootView, not rootView itself, and each found view must
       // be a TitleTextView or the assignment throws ClassCastException.
       TitleTextView cyclingTypeItem = ViewBindings.findChildViewById(rootView, id);
       if (cyclingTypeItem == null) {
         break missingId;
       }

       id = R.id.gps_item;
       TitleTextView gpsItem = ViewBindings.findChildViewById(rootView, id);
       if (gpsItem == null) {
         break missingId;
       }

       id = R.id.name_item;
       TitleTextView nameItem = ViewBindings.findChildViewById(rootView, id);
       if (nameItem == null) {
         break missingId;
       }

       id = R.id.overview_item;
       TitleTextView overviewItem = ViewBindings.findChildViewById(rootView, id);
       if (overviewItem == null) {
         break missingId;
       }

       id = R.id.ride_configuration_item;
       TitleTextView rideConfigurationItem = ViewBindings.findChildViewById(rootView, id);
       if (rideConfigurationItem == null) {
         break missingId;
       }

       id = R.id.speed_priority_item;
       TitleTextView speedPriorityItem = ViewBindings.findChildViewById(rootView, id);
       if (speedPriorityItem == null) {
         break missingId;
       }

       id = R.id.system_item;
       TitleTextView systemItem = ViewBindings.findChildViewById(rootView, id);
       if (systemItem == null) {
         break missingId;
       }

       // Reached only after all seven lookups succeed; rootView must be a RelativeLayout for this
       // cast.
       return new ActivitySettingBikeProfileBinding((RelativeLayout) rootView, cyclingTypeItem,
           gpsItem, nameItem, overviewItem, rideConfigurationItem, speedPriorityItem, systemItem);
     }
     // Only a break lands here; if gps_item and system_item are both absent, gps_item is named,
     // since it is looked up second and system_item seventh.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
