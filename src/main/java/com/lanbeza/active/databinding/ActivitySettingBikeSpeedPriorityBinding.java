/*
 * Exposes the three priority TitleTextView items of the activity_setting_bike_speed_priority
 * layout together with its RelativeLayout root. bind finds priority_1_item, priority_2_item and
 * priority_3_item in that order and builds the instance only when all three exist. The inflate
 * overloads only create the tree and delegate to bind.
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

public final class ActivitySettingBikeSpeedPriorityBinding implements ViewBinding {
    public final TitleTextView priority1Item;
    public final TitleTextView priority2Item;
    public final TitleTextView priority3Item;
    private final RelativeLayout rootView;

    /**
     * Arguments arrive in bind's lookup order and map one to one onto the fields. All three share
     * a type, so reordering them would compile yet swap which item each field refers to.
     */
    private ActivitySettingBikeSpeedPriorityBinding(RelativeLayout relativeLayout, TitleTextView titleTextView, TitleTextView titleTextView2, TitleTextView titleTextView3) {
        this.rootView = relativeLayout;
        this.priority1Item = titleTextView;
        this.priority2Item = titleTextView2;
        this.priority3Item = titleTextView3;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySettingBikeSpeedPriorityBinding inflate(LayoutInflater layoutInflater) {
        // The single-argument form yields a detached root with no parent layout params.
        return inflate(layoutInflater, null, false);
    }

    public static ActivitySettingBikeSpeedPriorityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_setting_bike_speed_priority, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivitySettingBikeSpeedPriorityBinding bind(View view) {
        // Each id is stored in i before its lookup. For example, a layout lacking only
        // priority_3_item throws with that name rather than the first id.
        int i = R.id.priority_1_item;
        TitleTextView titleTextView = (TitleTextView) ViewBindings.findChildViewById(view, i);
        if (titleTextView != null) {
            i = R.id.priority_2_item;
            TitleTextView titleTextView2 = (TitleTextView) ViewBindings.findChildViewById(view, i);
            if (titleTextView2 != null) {
                i = R.id.priority_3_item;
                TitleTextView titleTextView3 = (TitleTextView) ViewBindings.findChildViewById(view, i);
                if (titleTextView3 != null) {
                    return new ActivitySettingBikeSpeedPriorityBinding((RelativeLayout) view, titleTextView, titleTextView2, titleTextView3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
