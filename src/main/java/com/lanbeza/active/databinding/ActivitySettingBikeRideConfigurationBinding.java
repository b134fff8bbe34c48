/*
 * Gives typed access to the four TitleTextView rows of the
 * activity_setting_bike_ride_configuration layout and to its RelativeLayout root. Callers use
 * inflate to create the tree or bind to wrap a tree that already exists, and both paths end in
 * bind. bind looks up alert_item, auto_feature_item, data_page_item and quick_status_item in that
 * order and throws if any is absent.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;
import com.lanbeza.active.views.view.TitleTextView;

public final class ActivitySettingBikeRideConfigurationBinding implements ViewBinding {
    public final TitleTextView alertItem;
    public final TitleTextView autoFeatureItem;
    public final TitleTextView dataPageItem;
    public final TitleTextView quickStatusItem;
    private final RelativeLayout rootView;

    private ActivitySettingBikeRideConfigurationBinding(RelativeLayout relativeLayout, TitleTextView titleTextView, TitleTextView titleTextView2, TitleTextView titleTextView3, TitleTextView titleTextView4) {
        this.rootView = relativeLayout;
        this.alertItem = titleTextView;
        this.autoFeatureItem = titleTextView2;
        this.dataPageItem = titleTextView3;
        this.quickStatusItem = titleTextView4;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySettingBikeRideConfigurationBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * A true flag requires a non-null parent, since addView is called on it. Attach is always
     * false in the inflate call, so the view is added at most once, here.
     */
    public static ActivitySettingBikeRideConfigurationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_setting_bike_ride_configuration, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivitySettingBikeRideConfigurationBinding bind(View view) {
        // i is overwritten before each lookup, so after the first null it holds the id to report;
        // with all four present the method returns before reaching the throw.
        int i = R.id.alert_item;
        TitleTextView titleTextView = (TitleTextView) ViewBindings.findChildViewById(view, i);
        if (titleTextView != null) {
            i = R.id.auto_feature_item;
            TitleTextView titleTextView2 = (TitleTextView) ViewBindings.findChildViewById(view, i);
            if (titleTextView2 != null) {
                i = R.id.data_page_item;
                TitleTextView titleTextView3 = (TitleTextView) ViewBindings.findChildViewById(view, i);
                if (titleTextView3 != null) {
                    i = R.id.quick_status_item;
                    TitleTextView titleTextView4 = (TitleTextView) ViewBindings.findChildViewById(view, i);
                    if (titleTextView4 != null) {
                        return new ActivitySettingBikeRideConfigurationBinding((RelativeLayout) view, titleTextView, titleTextView2, titleTextView3, titleTextView4);
                    }
                }
            }
        }
        // The message uses the resource name of the missing id, not the raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
