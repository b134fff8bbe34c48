/*
 * Shows log messages in a RecyclerView, with one adapter_msg_list row per LogMsg holding its time
 * and text. Both texts are red when the message is a hint and white otherwise. The backing list is
 * held by reference: addDevice replaces it and clearDevice empties it in place, and both then
 * redraw every row. getItemCount treats a null list as empty.
 */
package com.lanbeza.active.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbeza.active.R;
import com.lanbeza.active.ui.LogMsg;

import java.util.List;

public class MsgListAdapter extends RecyclerView.Adapter<MsgListAdapter.ViewHolder> {

    private List<LogMsg> localDataSet;
    private OnItemClickListener listener;

    public MsgListAdapter(List<LogMsg> dataSet, OnItemClickListener listener) {
        localDataSet = dataSet;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MsgListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 建立每個項目畫面的 View，並使用自定義的 ViewHolder
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.adapter_msg_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return localDataSet == null ? 0 : localDataSet.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MsgListAdapter.ViewHolder holder, int position) {
        LogMsg item = localDataSet.get(position);

        // View lookups happen once per holder in its constructor, so each bind only sets text and
        // colour.
        holder.bind(item, listener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView timeView;
        private final TextView nameView;
        private final ConstraintLayout itemView;

        public ViewHolder(View view) {
            super(view);

            timeView = view.findViewById(R.id.timeTxt);
            nameView = view.findViewById(R.id.msgContent);
            itemView = view.findViewById(R.id.itemView);

        }

        public void bind(LogMsg item, OnItemClickListener listener) {
            nameView.setText(item.getMsg());
            timeView.setText(item.getTimeStr());
            // Both branches set a colour because holders are recycled, and a row last bound to a
            // hint would otherwise stay red for a normal message.
            if (item.isHint()){
                timeView.setTextColor(Color.RED);
                nameView.setTextColor(Color.RED);
            }else {
                timeView.setTextColor(Color.WHITE);
                nameView.setTextColor(Color.WHITE);
            }
        }

        public ConstraintLayout getItemView() {
            return itemView;
        }

        public TextView getNameView() {
            return nameView;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String address);
    }

    public void addDevice(List<LogMsg> devices){
        // This replaces the list rather than appending to it, so the adapter then shows exactly
        // the given list, and notifyDataSetChanged redraws all rows.
        localDataSet = devices;
        notifyDataSetChanged();
    }

    public void clearDevice(){
        // Needs a non-null list, and it empties the same list object supplied earlier, so the
        // caller holding that list sees it cleared too.
        localDataSet.clear();
        notifyDataSetChanged();
    }

}
