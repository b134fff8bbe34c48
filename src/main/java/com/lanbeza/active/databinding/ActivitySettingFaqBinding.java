/*
 * Binds the activity_setting_faq layout, pairing its RelativeLayout root with the faq_list
 * RecyclerView. inflate creates the tree and delegates to bind, which succeeds only when faq_list
 * exists below the root.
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

public final class ActivitySettingFaqBinding implements ViewBinding {
    public final RecyclerView faqList;
    private final RelativeLayout rootView;

    private ActivitySettingFaqBinding(RelativeLayout relativeLayout, RecyclerView recyclerView) {
        this.rootView = relativeLayout;
        this.faqList = recyclerView;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySettingFaqBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivitySettingFaqBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_setting_faq, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivitySettingFaqBinding bind(View view) {
        // findChildViewById searches the root's descendants, not the root itself, so a root
        // carrying the faq_list id would not satisfy this lookup.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.faq_list);
        if (recyclerView != null) {
            return new ActivitySettingFaqBinding((RelativeLayout) view, recyclerView);
        }
        // The constant used for the lookup also names the missing view in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.faq_list)));
    }
}
