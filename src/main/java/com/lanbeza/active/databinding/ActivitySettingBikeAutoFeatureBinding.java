/*
 * Inflates the activity_setting_bike_auto_feature layout and keeps typed references to its
 * RelativeLayout root, eight TitleTextView items and three plain TextView hints. Control runs from
 * either inflate overload into bind, which resolves all eleven children by id. It calls the
 * private constructor only if none is absent, and otherwise throws with the first missing id.
 * Fields are final and set once, so callers read views from the binding rather than calling
 * findViewById again.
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
import com.lanbeza.active.views.view.TitleTextView;

public final class ActivitySettingBikeAutoFeatureBinding implements ViewBinding {
   /**
    * Returned by getRoot; the other fields are the children found under it.
    */
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final TitleTextView autoLapItem;

   @NonNull
   public final TitleTextView autoPauseSpeedItem;

   @NonNull
   public final TitleTextView autoWorkoutLapItem;

   @NonNull
   public final TextView automaticallyHintText;

   @NonNull
   public final TextView automaticallyHintText2;

   @NonNull
   public final TitleTextView climbChallengePageItem;

   @NonNull
   public final TitleTextView lapByInfoItem;

   @NonNull
   public final TitleTextView lapByItem;

   @NonNull
   public final TitleTextView mapPageItem;

   @NonNull
   public final TextView relatedHintText;

   @NonNull
   public final TitleTextView smartPauseItem;

   /**
    * Parameters are positional and many share the TitleTextView type, so bind must pass them in
    * this exact order; swapping two of the same type compiles but binds the wrong views.
    */
   private ActivitySettingBikeAutoFeatureBinding(@NonNull RelativeLayout rootView,
       @NonNull TitleTextView autoLapItem, @NonNull TitleTextView autoPauseSpeedItem,
       @NonNull TitleTextView autoWorkoutLapItem, @NonNull TextView automaticallyHintText,
       @NonNull TextView automaticallyHintText2, @NonNull TitleTextView climbChallengePageItem,
       @NonNull TitleTextView lapByInfoItem, @NonNull TitleTextView lapByItem,
       @NonNull TitleTextView mapPageItem, @NonNull TextView relatedHintText,
       @NonNull TitleTextView smartPauseItem) {
     this.rootView = rootView;
     this.autoLapItem = autoLapItem;
     this.autoPauseSpeedItem = autoPauseSpeedItem;
     this.autoWorkoutLapItem = autoWorkoutLapItem;
     this.automaticallyHintText = automaticallyHintText;
     this.automaticallyHintText2 = automaticallyHintText2;
     this.climbChallengePageItem = climbChallengePageItem;
     this.lapByInfoItem = lapByInfoItem;
     this.lapByItem = lapByItem;
     this.mapPageItem = mapPageItem;
     this.relatedHintText = relatedHintText;
     this.smartPauseItem = smartPauseItem;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ActivitySettingBikeAutoFeatureBinding inflate(@NonNull LayoutInflater inflater) {
     // Inflates with no parent, so the XML root's layout_ attributes are not applied and the view
     // is left unattached.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivitySettingBikeAutoFeatureBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Passing false here keeps the returned view as the layout's root rather than parent, which
     // bind needs for its cast; attachment is done separately below.
     View root = inflater.inflate(R.layout.activity_setting_bike_auto_feature, parent, false);
     // Requires a non-null parent when true; a null parent makes addView throw
     // NullPointerException.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ActivitySettingBikeAutoFeatureBinding bind(@NonNull View rootView) {
     // Each lookup breaks out with the id of the first missing view.
     int id;
     missingId: {
       id = R.id.auto_lap_item;
       TitleTextView autoLapItem = ViewBindings.findChildViewById(rootView, id);
       if (autoLapItem == null) {
         break missingId;
       }

       id = R.id.auto_pause_speed_item;
       TitleTextView autoPauseSpeedItem = ViewBindings.findChildViewById(rootView, id);
       if (autoPauseSpeedItem == null) {
         break missingId;
       }

       id = R.id.auto_workout_lap_item;
       TitleTextView autoWorkoutLapItem = ViewBindings.findChildViewById(rootView, id);
       if (autoWorkoutLapItem == null) {
         break missingId;
       }

       id = R.id.automatically_hint_text;
       // The three hint views are declared as TextView, so the views with these ids may be any
       // TextView subclass. The TitleTextView lookups need that class or a subclass, or the
       // assignment throws ClassCastException.
       TextView automaticallyHintText = ViewBindings.findChildViewById(rootView, id);
       if (automaticallyHintText == null) {
         break missingId;
       }

       id = R.id.automatically_hint_text2;
       TextView automaticallyHintText2 = ViewBindings.findChildViewById(rootView, id);
       if (automaticallyHintText2 == null) {
         break missingId;
       }

       id = R.id.climb_challenge_page_item;
       TitleTextView climbChallengePageItem = ViewBindings.findChildViewById(rootView, id);
       if (climbChallengePageItem == null) {
         break missingId;
       }

       id = R.id.lap_by_info_item;
       TitleTextView lapByInfoItem = ViewBindings.findChildViewById(rootView, id);
       if (lapByInfoItem == null) {
         break missingId;
       }

       id = R.id.lap_by_item;
       TitleTextView lapByItem = ViewBindings.findChildViewById(rootView, id);
       if (lapByItem == null) {
         break missingId;
       }

       id = R.id.map_page_item;
       TitleTextView mapPageItem = ViewBindings.findChildViewById(rootView, id);
       if (mapPageItem == null) {
         break missingId;
       }

       id = R.id.related_hint_text;
       TextView relatedHintText = ViewBindings.findChildViewById(rootView, id);
       if (relatedHintText == null) {
         break missingId;
       }

       id = R.id.smart_pause_item;
       TitleTextView smartPauseItem = ViewBindings.findChildViewById(rootView, id);
       if (smartPauseItem == null) {
         break missingId;
       }

       // The cast needs rootView to be a RelativeLayout, and it runs only after all eleven lookups
       // found their views.
       return new ActivitySettingBikeAutoFeatureBinding((RelativeLayout) rootView, autoLapItem,
           autoPauseSpeedItem, autoWorkoutLapItem, automaticallyHintText, automaticallyHintText2,
           climbChallengePageItem, lapByInfoItem, lapByItem, mapPageItem, relatedHintText,
           smartPauseItem);
     }
     // Reached only via break. Because lookups follow the order above, if lap_by_item and
     // smart_pause_item are both absent the message names lap_by_item; getResourceName turns the
     // int id into its resource name.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
