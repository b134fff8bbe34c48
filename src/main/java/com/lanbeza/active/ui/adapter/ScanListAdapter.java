/*
 * Lists scanned devices in a RecyclerView, with one adapter_scan_list row per DeviceVo. Each row
 * shows the name, UUID and address, plus an icon that DeviceImageUtil picks from the device name.
 * A tap on the row or on its remove image is forwarded to the OnItemClickListener with that row's
 * DeviceVo, and the caller decides what happens. The list is held by reference and must be
 * non-null, since getItemCount reads its size directly. addDevice swaps the list and clearDevice
 * empties it in place, and each is followed by a full redraw.
 */
package com.lanbeza.active.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbeza.active.R;
import com.lanbeza.active.ui.DeviceVo;
import com.lanbeza.active.utils.DeviceImageUtil;

import java.util.List;

public class ScanListAdapter extends RecyclerView.Adapter<ScanListAdapter.ViewHolder> {

    private List<DeviceVo> localDataSet;
    private OnItemClickListener listener;
    private Activity mActivity;
    public ScanListAdapter(Activity activity, List<DeviceVo> dataSet, OnItemClickListener listener) {
        localDataSet = dataSet;
        this.listener = listener;
        mActivity=activity;
    }

    @NonNull
    @Override
    public ScanListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 建立每個項目畫面的 View，並使用自定義的 ViewHolder
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.adapter_scan_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return localDataSet.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ScanListAdapter.ViewHolder holder, int position) {
        DeviceVo item = localDataSet.get(position);

        holder.bind(mActivity, item, listener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameView;
        private final TextView uuidView;
        private final TextView addressView;
        private final ConstraintLayout itemView;
        private final ImageView removeView;
        private final ImageView iconView;

        public ViewHolder(View view) {
            super(view);

            iconView = view.findViewById(R.id.iconView);
            nameView = view.findViewById(R.id.devName);
            uuidView = view.findViewById(R.id.uuid);
            addressView = view.findViewById(R.id.address);
            removeView = view.findViewById(R.id.removeImg);
            itemView = view.findViewById(R.id.itemView);

        }

        public void bind(Activity activity, DeviceVo item, OnItemClickListener listener) {
            nameView.setText(item.getName());
            uuidView.setText(item.getUuid());
            addressView.setText(item.getAddress());
            iconView.setImageResource(DeviceImageUtil.getDeviceImage(item.getName()));
            // Listeners are set again on every bind, so a recycled row reports the DeviceVo it now
            // shows rather than the one it was first bound to. The anonymous classes capture item
            // and listener for that reason.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item);

                }
            });
            removeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRemoveItemClick(item);
                }
            });

        }

        public TextView getAddressView() {
            return addressView;
        }

        public ConstraintLayout getItemView() {
            return itemView;
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getUuidView() {
            return uuidView;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(DeviceVo device);
        void onRemoveItemClick(DeviceVo device);
    }

    public void addDevice(List<DeviceVo> devices){
        // The given list replaces the old one rather than being appended, and it must not be null
        // because getItemCount calls size() on it.
        localDataSet = devices;
        notifyDataSetChanged();
    }

    public void clearDevice(){
        // Empties the very list object the caller passed in, which the caller also sees.
        localDataSet.clear();
        notifyDataSetChanged();
    }

}
