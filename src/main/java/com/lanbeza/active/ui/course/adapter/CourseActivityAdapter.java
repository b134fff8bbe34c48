package com.lanbeza.active.ui.course.adapter;

import android.app.Activity;
import android.view.View;

import com.lanbeza.active.ui.result.adapter.ResultAdapter;
import com.lanbeza.active.ui.result.adapter.item.ResultActionItem;

import java.util.ArrayList;

public class CourseActivityAdapter extends ResultAdapter {

    public CourseActivityAdapter(Activity activity, ArrayList<Object> arrayList) {
        super(activity, arrayList);
    }

    @Override
    public void setView(int pos, int position, View view) {
        super.setView(pos, position, view);
        int viewType = getViewType(pos);
        // Rows of view type TYPE_ACTION are ResultActionItem here; editing is forced off after the
        // base class has bound them.
        if (TYPE_ACTION == viewType) {
            ((ResultActionItem)view).setIsEdit(false);
        } else {
            getViewType(pos);
        }
    }
}
