/*
 * Inflates the activity_setting_bike_alert layout and keeps typed references to its RelativeLayout
 * root and nine TitleTextView children. Both inflate overloads end in bind, which looks up each
 * child by id, throws at the first absent one and otherwise passes all nine to the private
 * constructor, so every instance has all fields set. The fields are final, so a binding stays tied
 * to the one view tree it was built from, and inflating again creates a new binding over new
 * views.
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

public final class ActivitySettingBikeAlertBinding implements ViewBinding {
   /**
    * Exposed only through getRoot, which returns it typed as RelativeLayout.
    */
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final TitleTextView alertEveryDistanceItem;

   @NonNull
   public final TitleTextView alertEveryItem;

   @NonNull
   public final TitleTextView cadenceItem;

   @NonNull
   public final TitleTextView distanceItem;

   @NonNull
   public final TitleTextView heartRateItem;

   @NonNull
   public final TitleTextView lowerLimitItem;

   @NonNull
   public final TitleTextView speedItem;

   @NonNull
   public final TitleTextView timeItem;

   @NonNull
   public final TitleTextView upperLimitItem;

   private ActivitySettingBikeAlertBinding(@NonNull RelativeLayout rootView,
       @NonNull TitleTextView alertEveryDistanceItem, @NonNull TitleTextView alertEveryItem,
       @NonNull TitleTextView cadenceItem, @NonNull TitleTextView distanceItem,
       @NonNull TitleTextView heartRateItem, @NonNull TitleTextView lowerLimitItem,
       @NonNull TitleTextView speedItem, @NonNull TitleTextView timeItem,
       @NonNull TitleTextView upperLimitItem) {
     this.rootView = rootView;
     this.alertEveryDistanceItem = alertEveryDistanceItem;
     this.alertEveryItem = alertEveryItem;
     this.cadenceItem = cadenceItem;
     this.distanceItem = distanceItem;
     this.heartRateItem = heartRateItem;
     this.lowerLimitItem = lowerLimitItem;
     this.speedItem = speedItem;
     this.timeItem = timeItem;
     this.upperLimitItem = upperLimitItem;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ActivitySettingBikeAlertBinding inflate(@NonNull LayoutInflater inflater) {
     // With a null parent, the root's layout_ attributes in the XML are not turned into layout
     // params, and nothing is attached.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivitySettingBikeAlertBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Always inflates with attach false, so the inflater returns the layout's own root instead of
     // parent; parent, when given, only supplies layout params, and attaching happens below.
     View root = inflater.inflate(R.layout.activity_setting_bike_alert, parent, false);
     // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ActivitySettingBikeAlertBinding bind(@NonNull View rootView) {
     // Each lookup breaks out with the id of the first missing view.
     int id;
     missingId: {
       id = R.id.alert_every_distance_item;
       // findChildViewById searches the views under rootView, so each id must be on a descendant
       // of the root. The found view must also be a TitleTextView, or the assignment throws
       // ClassCastException.
       TitleTextView alertEveryDistanceItem = ViewBindings.findChildViewById(rootView, id);
       if (alertEveryDistanceItem == null) {
         break missingId;
       }

       id = R.id.alert_every_item;
       TitleTextView alertEveryItem = ViewBindings.findChildViewById(rootView, id);
       if (alertEveryItem == null) {
         break missingId;
       }

       id = R.id.cadence_item;
       TitleTextView cadenceItem = ViewBindings.findChildViewById(rootView, id);
       if (cadenceItem == null) {
         break missingId;
       }

       id = R.id.distance_item;
       TitleTextView distanceItem = ViewBindings.findChildViewById(rootView, id);
       if (distanceItem == null) {
         break missingId;
       }

       id = R.id.heart_rate_item;
       TitleTextView heartRateItem = ViewBindings.findChildViewById(rootView, id);
       if (heartRateItem == null) {
         break missingId;
       }

       id = R.id.lower_limit_item;
       TitleTextView lowerLimitItem = ViewBindings.findChildViewById(rootView, id);
       if (lowerLimitItem == null) {
         break missingId;
       }

       id = R.id.speed_item;
       TitleTextView speedItem = ViewBindings.findChildViewById(rootView, id);
       if (speedItem == null) {
         break missingId;
       }

       id = R.id.time_item;
       TitleTextView timeItem = ViewBindings.findChildViewById(rootView, id);
       if (timeItem == null) {
         break missingId;
       }

       id = R.id.upper_limit_item;
       TitleTextView upperLimitItem = ViewBindings.findChildViewById(rootView, id);
       if (upperLimitItem == null) {
         break missingId;
       }

       // Reached only when all nine lookups succeeded; the cast requires rootView to be a
       // RelativeLayout.
       return new ActivitySettingBikeAlertBinding((RelativeLayout) rootView,
           alertEveryDistanceItem, alertEveryItem, cadenceItem, distanceItem, heartRateItem,
           lowerLimitItem, speedItem, timeItem, upperLimitItem);
     }
     // Only a break gets here. Lookups run in a fixed order, so if cadence_item and time_item are
     // both absent, id holds cadence_item; getResourceName turns it into a readable name for the
     // message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
