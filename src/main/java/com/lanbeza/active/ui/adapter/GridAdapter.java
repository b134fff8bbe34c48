/*
 * Feeds a RecyclerView with one item_grid cell per GridItemVo and writes each item's field into
 * the cell's TextView. The adapter keeps a reference to the caller's list, not a copy, so the
 * count and bound text follow that list's current contents. A null list shows no cells.
 */
package com.lanbeza.active.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbeza.active.R;
import com.lanbeza.active.ui.setting.GridItemVo;

import java.util.List;

public class GridAdapter extends RecyclerView.Adapter<GridAdapter.Holder> {

    List<GridItemVo> dataList;

    public GridAdapter(List<GridItemVo> dataList) {
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 建立每個項目畫面的 View，並使用自定義的 ViewHolder
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_grid, parent, false);
        return new Holder(v);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // No null check is needed here, because RecyclerView binds only positions below
        // getItemCount, which is zero for a null list.
        GridItemVo item = dataList.get(position);
        holder.textView.setText(item.getField());
    }

    class Holder extends RecyclerView.ViewHolder {
        private ConstraintLayout gridItem;
        private TextView textView;

        public Holder(View itemView) {
            super(itemView);
            gridItem = itemView.findViewById(R.id.gridItem);
            textView = itemView.findViewById(R.id.textView);
        }
    }

    /**
     * 設定dataList更新
     *
     * @param dataList
     */
    public void setDataList(List<GridItemVo> dataList) {
        // Only the reference changes and no change notification is sent, so the caller must notify
        // the adapter before visible cells redraw.
        this.dataList = dataList;
    }
}
