/*
 * Binds a list of saved activities to RecyclerView rows showing name, date, distance, moving time
 * and a route thumbnail, and reports row taps to a listener. There are three update paths.
 * setDataList replaces the list and redraws every row; setDataListForImg replaces it and sends a
 * payload so only thumbnails reload; updateDataListItems diffs old against new and dispatches the
 * resulting changes. The holder formats timestamps given in seconds using UTC, and both bind paths
 * resolve the thumbnail as a file under the app's files directory.
 */
package com.lanbeza.active.ui.result;

import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.db.result.entity.ActivityEntity;
import com.lanbeza.active.utils.DistanceUtil;
import com.lanbeza.active.utils.TimeUtilByLee;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class ResultMyListAdapter extends RecyclerView.Adapter<ResultMyListAdapter.ResultMyHolder> {
    private OnResultItemClickListener onResultItemClickListener;
    /**
     * Held by reference, so the list passed to the constructor or setters is the one cleared and
     * refilled by updateDataListItems.
     */
    List<ActivityEntity> dataList;
    private static final String DEFAULT_ACTIVITY_NAME = "new activity";

    public ResultMyListAdapter(List<ActivityEntity> dataList) {
        if (dataList == null) {
            this.dataList = new ArrayList<>();
        } else {
            this.dataList = dataList;
        }
    }

    public ActivityEntity getItem(int index) {
        return dataList.get(index);
    }

    @Override
    public int getItemCount() {
        // setDataList can store null, so the count falls back to 0.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onBindViewHolder(ResultMyHolder holder, int position, List<Object> payloads) {

        // An empty payload means a full rebind. Any payload, such as the 0 sent by
        // setDataListForImg, reloads only the thumbnail and leaves the text untouched.
        if (payloads.isEmpty()){
            onBindViewHolder(holder, position);
        }else{
            Log.d("PayloadAdapter", "onBindViewHolder payload: " + payloads);
            ActivityEntity item = dataList.get(position);
            if (item.getMapImage() == null) {
                // mapImage is null
                Glide.with(App.getInstance()).load(R.drawable.img_nogpslog).into(holder.mapImage);
            } else if (item.getMapImage().isEmpty()) {
                // mapImage is no-null but empty
                Glide.with(App.getInstance()).load(R.drawable.img_nogpslog).into(holder.mapImage);
            } else {
                // mapImage is a path
                String name = item.getName();
                // In this path the adjusted name is used only for the log line below.
                if (name.equals(DEFAULT_ACTIVITY_NAME)) {
                    name = "bike" + holder.getDateHour(item.getLocalStartTime());
                }
                Log.d("TAG", "bind: " + name + ", image path: " + item.getMapImage());
                // Stored image paths are relative to the app's files directory.
                File savefile = new File(App.getInstance().getFilesDir() + File.separator + item.getMapImage());
                Glide.with(App.getInstance()).load(savefile).into(holder.mapImage);
            }
        }

    }

    @Override
    public void onBindViewHolder(ResultMyHolder holder, int position) {
        ActivityEntity item = dataList.get(position);
        String name = item.getName();

        // Rows still carrying the default name show "bike" plus the start's day, hour and minute
        // in UTC; a start time of 0 seconds gives "bike010000".
        if (name.equals(DEFAULT_ACTIVITY_NAME)) {
            name = "bike" + holder.getDateHour(item.getLocalStartTime());
        }
        holder.resultNameText.setText(name);
        holder.resultDateText.setText(holder.getYearDate(item.getLocalStartTime()));

        // Despite its name, this value is compared against 1000 as meters. At 1000 and above it
        // goes through DistanceUtil and gets the kilometer suffix; below that it is rounded to
        // whole meters, so 850.4 becomes "850公尺".
        double distanceKm = item.getSummary().getTotalDistance();
        String distanceStr = DistanceUtil.distanceMeteor2Km(distanceKm) + "";
        if (distanceKm >= 1000) {
            distanceStr = distanceStr + "公里";
        } else {
            distanceStr = Math.round(distanceKm) + "公尺";
        }
        holder.resultDistanceText.setText(distanceStr);

        // A missing moving time is shown as zero seconds.
        if (item.getSummary().getTotalMovingTime() != null) {
            holder.resultTimeText.setText(TimeUtilByLee.secondsToTime(item.getSummary().getTotalMovingTime().intValue()));
        } else {
            holder.resultTimeText.setText(TimeUtilByLee.secondsToTime(0));
        }

        // Null and empty paths both fall back to the no-GPS placeholder.
        if (item.getMapImage() == null) {
            // mapImage is null
            Glide.with(App.getInstance()).load(R.drawable.img_nogpslog).into(holder.mapImage);
        } else if (item.getMapImage().isEmpty()) {
            // mapImage is no-null but empty
            Glide.with(App.getInstance()).load(R.drawable.img_nogpslog).into(holder.mapImage);
        } else {
            // mapImage is a path
            Log.d("TAG", "bind: " + name + ", image path: " + item.getMapImage());
            File savefile = new File(App.getInstance().getFilesDir() + File.separator + item.getMapImage());

            Glide.with(App.getInstance()).load(savefile).into(holder.mapImage);
        }
    }

    @NonNull
    @Override
    public ResultMyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        return new ResultMyHolder(inflater.inflate(R.layout.item_result, parent, false));
    }

    public void setDataList(List<ActivityEntity> data) {
        this.dataList = data;
        notifyDataSetChanged();
    }

    public void setDataListForImg(List<ActivityEntity> data) {
        this.dataList = data;
        // Passing a payload routes each row through the payload bind, so only the images reload.
        notifyItemRangeChanged (0 , getItemCount(), 0);
    }

    public void setOnResultItemClickListener(OnResultItemClickListener listener) {
        this.onResultItemClickListener = listener;
    }

    public interface OnResultItemClickListener {
        void onResultItemClick(int position, ActivityEntity activityEntity);
    }

    class ResultMyHolder extends RecyclerView.ViewHolder {
        private TextView resultNameText, resultDateText, resultDistanceText, resultTimeText;
        private ImageView mapImage;
        public ResultMyHolder(View v) {
            super(v);
            resultNameText = v.findViewById(R.id.result_name_text);
            resultDateText = v.findViewById(R.id.result_date_text);
            resultDistanceText = v.findViewById(R.id.result_distance_text);
            resultTimeText = v.findViewById(R.id.result_time_text);
            mapImage = v.findViewById(R.id.mapImage);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // The holder can lack a position while its item is being removed or a layout
                    // is pending; such taps are dropped.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (onResultItemClickListener != null) {
                        onResultItemClickListener.onResultItemClick(position, getItem(position));
                    }
                }
            });
        }


        private String getDateHour(long millis) {
            Calendar calendar = Calendar.getInstance();
            // Inputs are in seconds, so they are scaled to milliseconds. Setting the UTC zone
            // afterwards keeps the same instant but makes the formatter read UTC fields.
            calendar.setTimeInMillis(millis * 1000);
            calendar.setTimeZone(TimeZone.getTimeZone("UTC"));

            return DateFormat.format("ddHHmm", calendar).toString();
        }

        private String getDateTime(long millis) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millis * 1000);

            return DateFormat.format("HH:mm:ss", calendar).toString();
        }

        private String getYearDate(long millis) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millis * 1000);
            calendar.setTimeZone(TimeZone.getTimeZone("UTC"));

            return DateFormat.format("yyyy/MM/dd", calendar).toString();
        }
    }

    public void updateDataListItems(List<ActivityEntity> newDataList) {
        if (newDataList != null) {
            // 計算差異
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffCallback(new ArrayList<>(dataList), new ArrayList<>(newDataList)));

            // 更新數據集
            dataList.clear();
            // dataList is refilled in place rather than replaced, so the adapter keeps sharing it
            // with whoever supplied it.
            dataList.addAll(new ArrayList<>(newDataList));

            // 通知適配器數據變化
            result.dispatchUpdatesTo(this);
        }
    }
}
