/*
 * Holds typed references to the eleven child views of the activity_setting_data_page layout and to
 * its ConstraintLayout root. The children are two ConstraintLayouts, two LinearLayouts, a
 * RecyclerView, a GridLayout, three ImageViews, a TextView and a Material
 * CircularProgressIndicator. inflate builds the tree and passes it to bind, which checks each
 * child by id in field order and constructs the instance only if none is missing. getRoot returns
 * ConstraintLayout here, so code that stores the root should use that type or View.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ActivitySettingDataPageBinding implements ViewBinding {
    public final ConstraintLayout bottomLayout;
    public final LinearLayout dataPageLayout;
    public final RecyclerView dataSettingList;
    public final ConstraintLayout deviceFrameBaseLayout;
    public final ImageView deviceFrameImageView;
    public final TextView deviceNameText;
    public final LinearLayout gridIniBottomPageLayout;
    /**
     * Typed as the androidx GridLayout, so the cast in bind succeeds only if the layout declares
     * that class or a subclass, not the framework android.widget.GridLayout.
     */
    public final GridLayout gridScreenLayout;
    /**
     * Comes from the Material components library. bind requires it like every other child, so
     * removing it from the layout stops the screen from binding.
     */
    public final CircularProgressIndicator loadingPageIndicator;
    public final ImageView nextIcon;
    public final ImageView prevIcon;
    private final ConstraintLayout rootView;

    /**
     * Parameter order follows bind's lookup order, with the root first. Several parameters share a
     * type, so a mismatch would compile yet bind the wrong view to a field.
     */
    private ActivitySettingDataPageBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, LinearLayout linearLayout, RecyclerView recyclerView, ConstraintLayout constraintLayout3, ImageView imageView, TextView textView, LinearLayout linearLayout2, GridLayout gridLayout, CircularProgressIndicator circularProgressIndicator, ImageView imageView2, ImageView imageView3) {
        this.rootView = constraintLayout;
        this.bottomLayout = constraintLayout2;
        this.dataPageLayout = linearLayout;
        this.dataSettingList = recyclerView;
        this.deviceFrameBaseLayout = constraintLayout3;
        this.deviceFrameImageView = imageView;
        this.deviceNameText = textView;
        this.gridIniBottomPageLayout = linearLayout2;
        this.gridScreenLayout = gridLayout;
        this.loadingPageIndicator = circularProgressIndicator;
        this.nextIcon = imageView2;
        this.prevIcon = imageView3;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySettingDataPageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivitySettingDataPageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent is given only for layout params; attach is false, and the addView below
        // attaches the view when requested.
        View inflate = layoutInflater.inflate(R.layout.activity_setting_data_page, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivitySettingDataPageBinding bind(View view) {
        // i is reassigned before every lookup so that it names the child being checked. For
        // example, if the first eight are found and next_icon is absent, the nested ifs fall
        // through with i equal to R.id.next_icon.
        int i = R.id.bottom_layout;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (constraintLayout != null) {
            i = R.id.data_page_layout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = R.id.data_setting_list;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                if (recyclerView != null) {
                    i = R.id.device_frame_base_layout;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                    if (constraintLayout2 != null) {
                        i = R.id.device_frame_image_view;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView != null) {
                            i = R.id.device_name_text;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView != null) {
                                i = R.id.grid_ini_bottom_page_layout;
                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                if (linearLayout2 != null) {
                                    i = R.id.grid_screen_layout;
                                    GridLayout gridLayout = (GridLayout) ViewBindings.findChildViewById(view, i);
                                    if (gridLayout != null) {
                                        i = R.id.loading_page_indicator;
                                        CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(view, i);
                                        if (circularProgressIndicator != null) {
                                            i = R.id.next_icon;
                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                            if (imageView2 != null) {
                                                i = R.id.prev_icon;
                                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                if (imageView3 != null) {
                                                    // Reached only after all eleven lookups succeeded.
                                                    // Casting the root to ConstraintLayout fails with
                                                    // ClassCastException if the layout root is another
                                                    // type.
                                                    return new ActivitySettingDataPageBinding((ConstraintLayout) view, constraintLayout, linearLayout, recyclerView, constraintLayout2, imageView, textView, linearLayout2, gridLayout, circularProgressIndicator, imageView2, imageView3);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Throws instead of returning null, so callers never receive a partly bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
