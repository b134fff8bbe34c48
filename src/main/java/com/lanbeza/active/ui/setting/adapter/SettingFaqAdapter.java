/*
 * Lists FAQ entries, binding each Faq to a SettingFaqItem that fills itself through setFaq; every
 * row shares the single view type TYPE_FAQ.
 */
package com.lanbeza.active.ui.setting.adapter;

import android.app.Activity;
import android.view.View;

import com.lanbeza.active.ui.setting.adapter.item.SettingFaqItem;
import com.lanbeza.active.views.adapter.FreeRecyclerViewAdapter;
import com.lanbeza.active.vm.base.Faq;

import java.util.ArrayList;

public class SettingFaqAdapter extends FreeRecyclerViewAdapter<Faq> {

    public static final int TYPE_FAQ= 0x1001;

    private Activity activity;

    public SettingFaqAdapter(Activity activity, ArrayList<Faq> items) {
        super(activity, items);
        this.activity = activity;
    }

    @Override
    public View initView(int viewType) {
        return new SettingFaqItem(activity);
    }

    @Override
    public int getViewType(int position) {
        return TYPE_FAQ;
    }

    @Override
    public void setView(int position, int viewType, View view) {
        SettingFaqItem item = (SettingFaqItem)view;
        // The item receives the whole Faq, so how its fields are shown is decided in
        // SettingFaqItem.
        item.setFaq(getItem(position));
    }
}
