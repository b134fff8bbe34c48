/*
 * Binds the activity_setting layout, whose only required child is the setting_list RecyclerView
 * under a RelativeLayout root. inflate creates the tree and calls bind, which returns an instance
 * when that child is found and otherwise throws.
 */
package com.lanbeza.active.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbeza.active.R;

public final class ActivitySettingBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final RecyclerView settingList;

    private ActivitySettingBinding(RelativeLayout relativeLayout, RecyclerView recyclerView) {
        this.rootView = relativeLayout;
        this.settingList = recyclerView;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySettingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivitySettingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is attached only through the addView below, and only when the flag is set.
        View inflate = layoutInflater.inflate(R.layout.activity_setting, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivitySettingBinding bind(View view) {
        // findChildViewById searches the root's descendants, not the root itself. With a single
        // lookup there is no id variable, so the constant serves both for the search and, on
        // failure, for the message.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.setting_list);
        if (recyclerView != null) {
            return new ActivitySettingBinding((RelativeLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.setting_list)));
    }
}
