/*
 * Wraps the activity_setting_bike_setting layout: a RecyclerView list, a ScrollView, a
 * LinearLayout, two TitleTextView items and a RelativeLayout root. inflate produces the tree and
 * defers to bind. bind requires all five children and passes them to the private constructor in a
 * fixed order that must match the field assignments.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;
import com.lanbeza.active.views.view.TitleTextView;

public final class ActivitySettingBikeSettingBinding implements ViewBinding {
    public final RecyclerView bikeSettingList;
    public final LinearLayout bikeSettingOldAddView;
    /**
     * bikeSettingList and bikeSettingOldView are both required by bind. The lookup ignores
     * visibility, so a layout that hides one still binds, but removing either from the layout
     * makes bind throw.
     */
    public final ScrollView bikeSettingOldView;
    public final TitleTextView countItem;
    private final RelativeLayout rootView;
    public final TitleTextView totalItem;

    private ActivitySettingBikeSettingBinding(RelativeLayout relativeLayout, RecyclerView recyclerView, LinearLayout linearLayout, ScrollView scrollView, TitleTextView titleTextView, TitleTextView titleTextView2) {
        this.rootView = relativeLayout;
        this.bikeSettingList = recyclerView;
        this.bikeSettingOldAddView = linearLayout;
        this.bikeSettingOldView = scrollView;
        this.countItem = titleTextView;
        this.totalItem = titleTextView2;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySettingBikeSettingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivitySettingBikeSettingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating against the parent with attach false lets the parent shape the root's layout
        // params, while attachment is left to the explicit addView.
        View inflate = layoutInflater.inflate(R.layout.activity_setting_bike_setting, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivitySettingBikeSettingBinding bind(View view) {
        // Lookups run list, add view, scroll view, count, total. For example, with the first three
        // found and count_item missing, i equals R.id.count_item when the nested checks fall
        // through to the throw.
        int i = R.id.bike_setting_list;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recyclerView != null) {
            i = R.id.bike_setting_old_add_view;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = R.id.bike_setting_old_view;
                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, i);
                if (scrollView != null) {
                    i = R.id.count_item;
                    TitleTextView titleTextView = (TitleTextView) ViewBindings.findChildViewById(view, i);
                    if (titleTextView != null) {
                        i = R.id.total_item;
                        TitleTextView titleTextView2 = (TitleTextView) ViewBindings.findChildViewById(view, i);
                        if (titleTextView2 != null) {
                            // The root cast assumes the layout's top element is a RelativeLayout;
                            // any other root type raises ClassCastException here.
                            return new ActivitySettingBikeSettingBinding((RelativeLayout) view, recyclerView, linearLayout, scrollView, titleTextView, titleTextView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
