/*
 * Reuses ResultAdapter's binding and then overrides two parts of it: headers always get
 * setIsEdit(false) and data rows always show their select icon, whatever the edit flag is. It is
 * built with the two-argument constructor, so its ResultViewModel is null and rows with a null
 * imageUrl only show the placeholder.
 */
package com.lanbeza.active.ui.result.adapter;

import android.app.Activity;
import android.view.View;

import com.lanbeza.active.R;
import com.lanbeza.active.ui.result.adapter.item.ResultActionItem;
import com.lanbeza.active.ui.result.adapter.item.ResultDataItem;
import com.lanbeza.active.vm.base.DayActivity;

import java.util.ArrayList;

public class ResultEditAdapter extends ResultAdapter {
    public ResultEditAdapter(Activity activity, ArrayList<Object> items) {
        super(activity, items);
    }

    @Override
    public void setView(int position, int type, View v) {
        // The parent binds first so these settings replace its edit-mode values.
        super.setView(position, type, v);
        if (TYPE_ACTION== getViewType(position) ) {
            ResultActionItem resultActionItem = (ResultActionItem) v;
            resultActionItem.setIsEdit(false);
        } else if (TYPE_DATA== getViewType(position) ) {
            DayActivity dayActivity = (DayActivity) getItem(position);
            ResultDataItem resultDataItem = (ResultDataItem) v;
            resultDataItem.binding.selectIcon.setVisibility(View.VISIBLE);
            resultDataItem.binding.selectIcon.setImageResource(dayActivity.isSelected() ? R.drawable.icon_selected : R.drawable.icon_to_select);
        }
    }
}
