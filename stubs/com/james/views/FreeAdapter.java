// Stands in for the com.james library's FreeAdapter: a list adapter that builds each row with
// initView and fills it with setView.
package com.james.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class FreeAdapter<T, V extends View> extends BaseAdapter {
    private final Context context;
    private final ArrayList<T> list;

    public FreeAdapter(Context context, ArrayList<T> list) {
        this.context = context;
        this.list = list;
    }

    public abstract V initView(int position);

    public abstract void setView(int position, V view);

    public Context getContext() {
        return context;
    }

    /** The rows set the design width they are drawn against on themselves. */
    public void setPicSize(int picSize) {
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        V view = convertView == null ? initView(position) : (V) convertView;
        setView(position, view);
        return view;
    }
}
