/*
 * Inflates the activity_setting_bike_overview layout and binds its RelativeLayout root and five
 * TitleEditText children. Either inflate overload calls bind, which finds each child by id in a
 * fixed order and throws with the first missing id. Otherwise it hands the views to the private
 * constructor, so a binding never holds a null field.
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
import com.lanbeza.active.views.view.TitleEditText;

public final class ActivitySettingBikeOverviewBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final TitleEditText altGainItem;

   @NonNull
   public final TitleEditText altLossItem;

   @NonNull
   public final TitleEditText rideTimeItem;

   @NonNull
   public final TitleEditText trip1Item;

   @NonNull
   public final TitleEditText trip2Item;

   private ActivitySettingBikeOverviewBinding(@NonNull RelativeLayout rootView,
       @NonNull TitleEditText altGainItem, @NonNull TitleEditText altLossItem,
       @NonNull TitleEditText rideTimeItem, @NonNull TitleEditText trip1Item,
       @NonNull TitleEditText trip2Item) {
     // Arguments are positional and all five are TitleEditText, so bind must keep this order or
     // fields point at the wrong views.
     this.rootView = rootView;
     this.altGainItem = altGainItem;
     this.altLossItem = altLossItem;
     this.rideTimeItem = rideTimeItem;
     this.trip1Item = trip1Item;
     this.trip2Item = trip2Item;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ActivitySettingBikeOverviewBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivitySettingBikeOverviewBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // attach false makes the inflater return the layout root, not parent; parent only supplies
     // layout params, and attaching happens below.
     View root = inflater.inflate(R.layout.activity_setting_bike_overview, parent, false);
     // parent must be non-null when this is true, or addView throws NullPointerException.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ActivitySettingBikeOverviewBinding bind(@NonNull View rootView) {
     // Each lookup breaks out with the id of the first missing view.
     int id;
     missingId: {
       id = R.id.alt_gain_item;
       TitleEditText altGainItem = ViewBindings.findChildViewById(rootView, id);
       if (altGainItem == null) {
         break missingId;
       }

       id = R.id.alt_loss_item;
       TitleEditText altLossItem = ViewBindings.findChildViewById(rootView, id);
       if (altLossItem == null) {
         break missingId;
       }

       id = R.id.ride_time_item;
       TitleEditText rideTimeItem = ViewBindings.findChildViewById(rootView, id);
       if (rideTimeItem == null) {
         break missingId;
       }

       // The id trip_1_item feeds the field trip1Item; both trip lookups must find a TitleEditText
       // or the assignment throws ClassCastException.
       id = R.id.trip_1_item;
       TitleEditText trip1Item = ViewBindings.findChildViewById(rootView, id);
       if (trip1Item == null) {
         break missingId;
       }

       id = R.id.trip_2_item;
       TitleEditText trip2Item = ViewBindings.findChildViewById(rootView, id);
       if (trip2Item == null) {
         break missingId;
       }

       // The cast requires rootView to be a RelativeLayout.
       return new ActivitySettingBikeOverviewBinding((RelativeLayout) rootView, altGainItem,
           altLossItem, rideTimeItem, trip1Item, trip2Item);
     }
     // Only a break reaches this; if alt_loss_item and trip_2_item are both absent, alt_loss_item
     // is reported because it is looked up first.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
