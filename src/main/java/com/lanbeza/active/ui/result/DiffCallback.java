/*
 * Compares two lists of ActivityEntity for RecyclerView's DiffUtil, matching rows by the value of
 * get_id(). A null list counts as empty when sizing, and getChangePayload keeps the DiffUtil
 * default, so changed rows carry no payload.
 */
package com.lanbeza.active.ui.result;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.lanbeza.active.db.result.entity.ActivityEntity;

import java.util.List;
import java.util.Objects;

public class DiffCallback extends DiffUtil.Callback {

    /**
     * Both fields hold the lists passed to the constructor by reference, so changing either list
     * while a diff runs would shift the positions DiffUtil reads.
     */
    private List<ActivityEntity> oldDataList, newDataList;

    public DiffCallback(List<ActivityEntity> oldDataList, List<ActivityEntity> newDataList) {
        this.oldDataList = oldDataList;
        this.newDataList = newDataList;
    }

    @Override
    public int getOldListSize() {
        // A null list reports zero rows, so DiffUtil can diff from or to a missing list without
        // ever indexing into that side.
        return oldDataList != null ? oldDataList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return newDataList != null ? newDataList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Objects.equals lets two null ids count as the same row. For example, an old row and a
        // new row that both have id 7 are paired here even if their other fields differ.
        return Objects.equals(oldDataList.get(oldItemPosition).get_id(), newDataList.get(newItemPosition).get_id());
    }

    @SuppressLint("DiffUtilEquals")
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        final ActivityEntity oldEntity = oldDataList.get(oldItemPosition);
        final ActivityEntity newEntity = newDataList.get(newItemPosition);

        return false;
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }


}
