/*
 * Shows a list of language strings as rows, marks the selected one and passes taps back to a
 * listener. Each row is a SettingLanguageItem. Whether a row looks selected comes from
 * SettingLanguageUtil.isLanguageChoice, given the page type and the current selection.
 * setmSelectedLanguage redraws every row when that selection changes.
 */
package com.lanbeza.active.ui.setting.adapter;

import android.app.Activity;
import android.view.View;

import com.lanbeza.active.ui.setting.adapter.item.SettingLanguageItem;
import com.lanbeza.active.utils.SettingLanguageUtil;
import com.lanbeza.active.views.adapter.FreeRecyclerViewAdapter;

import java.util.ArrayList;

public class SettingLanguageAdapter extends FreeRecyclerViewAdapter<String> {

    public static final int TYPE_LANGUAGE = 0x1001;

    private Activity activity;
    /**
     * The constructor always overwrites the empty default, so a null selectLanguage is stored and
     * passed on as null.
     */
    private String pageFromType, mSelectedLanguage = "";
    private OnLanguageClickListener onLanguageClickListener;

    public SettingLanguageAdapter(Activity activity, ArrayList<String> list, String pageFromType, String selectLanguage) {
        super(activity, list);
        this.activity = activity;
        this.pageFromType = pageFromType;
        this.mSelectedLanguage = selectLanguage;
    }

    @Override
    public View initView(int viewType) {
        return new SettingLanguageItem(activity);
    }

    @Override
    public int getViewType(int position) {
        // Every position has the same view type, so each recycled view is a SettingLanguageItem
        // and the cast in setView always holds.
        return TYPE_LANGUAGE;
    }

    @Override
    public void setView(int position, int type, View view) {
        SettingLanguageItem item = (SettingLanguageItem) view;
        String language = getItem(position);
        item.setLanguage(language, SettingLanguageUtil.isLanguageChoice(language, pageFromType, mSelectedLanguage));
        // The listener field is read at tap time, not at bind time, so a listener set after
        // binding still gets clicks.
        item.setOnClickListener(v -> {
            if(onLanguageClickListener != null){
                onLanguageClickListener.onLanguageClick(language);
            }
        });
    }

    public void setOnLanguageClickListener(OnLanguageClickListener onLanguageClickListener) {
        this.onLanguageClickListener = onLanguageClickListener;
    }

    public void setmSelectedLanguage(String selectedLanguage) {
        this.mSelectedLanguage = selectedLanguage;
        // A full refresh is used because any row may gain or lose its selected mark when the
        // selection changes.
        notifyDataSetChanged();
    }

    public interface OnLanguageClickListener{
        void onLanguageClick(String language);
    }
}
