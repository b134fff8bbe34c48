/*
 * Binds the activity_setting_bike_quick_status layout to typed fields: six TitleTextView items,
 * the manualDataLayout LinearLayout and the RelativeLayout root. Both inflate overloads build the
 * tree and pass its root to bind. bind resolves every child by id and hands them to the private
 * constructor, so an instance exists only when all seven children were found with the expected
 * types. Fields are final and set once, so binding a freshly inflated tree needs a new instance.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;
import com.lanbeza.active.views.view.TitleTextView;

public final class ActivitySettingBikeQuickStatusBinding implements ViewBinding {
    public final TitleTextView bottomLeftItem;
    public final TitleTextView bottomRightItem;
    public final LinearLayout manualDataLayout;
    public final TitleTextView middleLeftItem;
    public final TitleTextView middleRightItem;
    /**
     * Kept private and typed as RelativeLayout. bind casts the root to this type, so a layout
     * whose root is another view class fails there with a ClassCastException.
     */
    private final RelativeLayout rootView;
    public final TitleTextView topItem;
    public final TitleTextView typeItem;

    private ActivitySettingBikeQuickStatusBinding(RelativeLayout relativeLayout, TitleTextView titleTextView, TitleTextView titleTextView2, LinearLayout linearLayout, TitleTextView titleTextView3, TitleTextView titleTextView4, TitleTextView titleTextView5, TitleTextView titleTextView6) {
        this.rootView = relativeLayout;
        this.bottomLeftItem = titleTextView;
        this.bottomRightItem = titleTextView2;
        this.manualDataLayout = linearLayout;
        this.middleLeftItem = titleTextView3;
        this.middleRightItem = titleTextView4;
        this.topItem = titleTextView5;
        this.typeItem = titleTextView6;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySettingBikeQuickStatusBinding inflate(LayoutInflater layoutInflater) {
        // Passes a null parent and false, so the root gets no layout params from a parent and
        // stays detached until the caller adds it.
        return inflate(layoutInflater, null, false);
    }

    public static ActivitySettingBikeQuickStatusBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent is passed only so it can supply layout params; attach is false here, and the
        // addView below attaches when the flag asks for it.
        View inflate = layoutInflater.inflate(R.layout.activity_setting_bike_quick_status, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivitySettingBikeQuickStatusBinding bind(View view) {
        // Each lookup first stores its id in i, so when a check fails i still names that view. For
        // example, if bottom_left_item and bottom_right_item resolve but manual_data_layout does
        // not, the exception reports manual_data_layout.
        int i = R.id.bottom_left_item;
        TitleTextView titleTextView = (TitleTextView) ViewBindings.findChildViewById(view, i);
        if (titleTextView != null) {
            i = R.id.bottom_right_item;
            TitleTextView titleTextView2 = (TitleTextView) ViewBindings.findChildViewById(view, i);
            if (titleTextView2 != null) {
                i = R.id.manual_data_layout;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout != null) {
                    i = R.id.middle_left_item;
                    TitleTextView titleTextView3 = (TitleTextView) ViewBindings.findChildViewById(view, i);
                    if (titleTextView3 != null) {
                        i = R.id.middle_right_item;
                        TitleTextView titleTextView4 = (TitleTextView) ViewBindings.findChildViewById(view, i);
                        if (titleTextView4 != null) {
                            i = R.id.top_item;
                            TitleTextView titleTextView5 = (TitleTextView) ViewBindings.findChildViewById(view, i);
                            if (titleTextView5 != null) {
                                i = R.id.type_item;
                                TitleTextView titleTextView6 = (TitleTextView) ViewBindings.findChildViewById(view, i);
                                if (titleTextView6 != null) {
                                    return new ActivitySettingBikeQuickStatusBinding((RelativeLayout) view, titleTextView, titleTextView2, linearLayout, titleTextView3, titleTextView4, titleTextView5, titleTextView6);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the id left in i into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
