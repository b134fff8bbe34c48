/*
 * Inflates the activity_setting_bike_peripherals layout and binds its LinearLayout root and six
 * TitleTextView items. The inflate overloads lead to bind, which looks up each item by id in a
 * fixed order and throws naming the first absent id. Otherwise it passes all six to the private
 * constructor. Each field is final and non-null once built.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;
import com.lanbeza.active.views.view.TitleTextView;

public final class ActivitySettingBikePeripheralsBinding implements ViewBinding {
   /**
    * Typed LinearLayout, unlike the RelativeLayout roots of the other setting bindings here, so
    * getRoot and the cast in bind both use LinearLayout.
    */
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final TitleTextView cadenceItem;

   @NonNull
   public final TitleTextView heartRateItem;

   @NonNull
   public final TitleTextView peripheralsItem;

   @NonNull
   public final TitleTextView powerItem;

   @NonNull
   public final TitleTextView speedCadenceItem;

   @NonNull
   public final TitleTextView speedItem;

   private ActivitySettingBikePeripheralsBinding(@NonNull LinearLayout rootView,
       @NonNull TitleTextView cadenceItem, @NonNull TitleTextView heartRateItem,
       @NonNull TitleTextView peripheralsItem, @NonNull TitleTextView powerItem,
       @NonNull TitleTextView speedCadenceItem, @NonNull TitleTextView speedItem) {
     this.rootView = rootView;
     this.cadenceItem = cadenceItem;
     this.heartRateItem = heartRateItem;
     this.peripheralsItem = peripheralsItem;
     this.powerItem = powerItem;
     this.speedCadenceItem = speedCadenceItem;
     this.speedItem = speedItem;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ActivitySettingBikePeripheralsBinding inflate(@NonNull LayoutInflater inflater) {
     // With no parent, the root's layout_ attributes are dropped and the view stays unattached.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivitySettingBikePeripheralsBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // attach false keeps the returned view as this layout's root; parent, if any, only provides
     // layout params.
     View root = inflater.inflate(R.layout.activity_setting_bike_peripherals, parent, false);
     // A true flag needs a non-null parent, else addView throws NullPointerException.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ActivitySettingBikePeripheralsBinding bind(@NonNull View rootView) {
     // Each lookup breaks out with the id of the first missing view.
     int id;
     missingId: {
       // R.id values are app-wide, so cadence_item, heart_rate_item and speed_item are the same
       // ids the alert binding uses; each binding finds them within its own inflated tree.
       id = R.id.cadence_item;
       TitleTextView cadenceItem = ViewBindings.findChildViewById(rootView, id);
       if (cadenceItem == null) {
         break missingId;
       }

       id = R.id.heart_rate_item;
       TitleTextView heartRateItem = ViewBindings.findChildViewById(rootView, id);
       if (heartRateItem == null) {
         break missingId;
       }

       id = R.id.peripherals_item;
       TitleTextView peripheralsItem = ViewBindings.findChildViewById(rootView, id);
       if (peripheralsItem == null) {
         break missingId;
       }

       id = R.id.power_item;
       TitleTextView powerItem = ViewBindings.findChildViewById(rootView, id);
       if (powerItem == null) {
         break missingId;
       }

       id = R.id.speed_cadence_item;
       TitleTextView speedCadenceItem = ViewBindings.findChildViewById(rootView, id);
       if (speedCadenceItem == null) {
         break missingId;
       }

       id = R.id.speed_item;
       TitleTextView speedItem = ViewBindings.findChildViewById(rootView, id);
       if (speedItem == null) {
         break missingId;
       }

       // The cast throws ClassCastException if rootView is not a LinearLayout.
       return new ActivitySettingBikePeripheralsBinding((LinearLayout) rootView, cadenceItem,
           heartRateItem, peripheralsItem, powerItem, speedCadenceItem, speedItem);
     }
     // Reached only via break; with power_item and speed_item both absent, the message names
     // power_item, the earlier lookup.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
