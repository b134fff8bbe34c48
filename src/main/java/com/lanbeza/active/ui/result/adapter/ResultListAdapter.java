/*
 * Shows ActivityEntity results as rows grouped by the calendar date of their local start time,
 * with createGroup and shouldCreateGroup both keyed on TimeUtilByLee.getDate of that time. Lists
 * go to the inherited addAll from the constructor and both setters, and each item row is an
 * item_result view bound by ViewHolder. Binding builds the name, date, distance, moving time and
 * map image from the entity and its summary.
 */
package com.lanbeza.active.ui.result.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.base.GroupingRecyclerViewAdapter;
import com.lanbeza.active.db.result.entity.ActivityEntity;
import com.lanbeza.active.utils.DistanceUtil;
import com.lanbeza.active.utils.TimeUtilByLee;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

public class ResultListAdapter extends GroupingRecyclerViewAdapter {

    private static final String DEFAULT_ACTIVITY_NAME = "new activity";

    /**
     * Holds the latest list passed to the constructor or a setter.
     */
    private List<ActivityEntity> dataList;

    public ResultListAdapter(List<ActivityEntity> resultList) {
        dataList = resultList;
        addAll(resultList);
    }

    @Override
    protected Group createGroup(Object item) {
        ActivityEntity mapName = (ActivityEntity) item;
        // The group label is the date string of the entity's local start time.
        return new Group(TimeUtilByLee.getDate(mapName.getLocalStartTime()));
    }

    @Override
    protected void onBindGroupItemViewHolder(RecyclerView.ViewHolder holder, Object item) {
        ActivityEntity activityEntity = (ActivityEntity) item;
        ((ViewHolder) holder).bind(activityEntity);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateGroupItemViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_result, parent, false));
    }

    public void setDataList(List<ActivityEntity> activityEntityList) {
        this.dataList = activityEntityList;
        addAll(activityEntityList);
    }

    public void setDataListForImg(List<ActivityEntity> activityEntityList) {
        this.dataList = activityEntityList;
        // The grouped items are re-added, and the row at adapter position 0 is notified with
        // payload 0.
        addAll(activityEntityList);
        notifyItemChanged(0,0);
    }

    @Override
    protected boolean shouldCreateGroup(Object item1, Object item2) {
        ActivityEntity mapName1 = (ActivityEntity) item1;
        ActivityEntity mapName2 = (ActivityEntity) item2;

        // Two entities from the same day give equal date strings and false; a change of date gives
        // true, which starts a new group.
        if (!TimeUtilByLee.getDate(mapName1.getLocalStartTime()).equals(TimeUtilByLee.getDate(mapName2.getLocalStartTime()))) {
            return true;
        }
        return false;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView resultNameText;
        private final TextView resultDateText;
        private final TextView resultDistanceText;
        private final TextView resultTimeText;
        private final ImageView resultIcon;
        private final ImageView mapImage;

        public ViewHolder(View view) {
            super(view);
            resultIcon = (ImageView) view.findViewById(R.id.result_icon);
            resultNameText = (TextView) view.findViewById(R.id.result_name_text);
            resultDateText =(TextView) view.findViewById(R.id.result_date_text);
            resultDistanceText = (TextView) view.findViewById(R.id.result_distance_text);
            resultTimeText = (TextView) view.findViewById(R.id.result_time_text);
            mapImage = (ImageView) view.findViewById(R.id.mapImage);


        }

        public void bind(ActivityEntity activityEntity) {
            String name = activityEntity.getName();

            // The name has to be non-null; an entity that still has the exact default name is
            // shown as "bike" followed by its start date and hour.
            if (name.equals(DEFAULT_ACTIVITY_NAME)) {
                name = "bike" + TimeUtilByLee.getDateHour(activityEntity.getLocalStartTime());
            }

            resultNameText.setText(name);
            resultDateText.setText(TimeUtilByLee.getYearDate(activityEntity.getLocalStartTime()));


            double distanceMeter = activityEntity.getSummary().getTotalDistance();
            String distanceNumber = DistanceUtil.distanceMeteor2Km(distanceMeter) + "" ;
            // At 1000 m or more the kilometre figure from DistanceUtil is shown with "公里", for
            // example 1500 m; below that the metres are rounded, so 850.4 m shows as "850公尺".
            String distanceTxt = distanceMeter >= 1000? distanceNumber + "公里" : Math.round(distanceMeter) + "公尺" ;
            resultDistanceText.setText(distanceTxt);
            // A null moving time is shown as zero seconds.
            if (activityEntity.getSummary().getTotalMovingTime() != null) {
                resultTimeText.setText(TimeUtilByLee.secondsToTime(activityEntity.getSummary().getTotalMovingTime().intValue()));
            }else{
                resultTimeText.setText(TimeUtilByLee.secondsToTime(0));
            }

            // A null or empty map image shows the no-GPS drawable; any other value is loaded as a
            // path relative to the app's files directory.
            if(activityEntity.getMapImage() == null ) {
                Glide.with(App.getInstance()).load(R.drawable.img_nogpslog).into(mapImage);
            }else if(activityEntity.getMapImage().isEmpty()) {
                Glide.with(App.getInstance()).load(R.drawable.img_nogpslog).into(mapImage);
            }else
            {
                Log.d("TAG","bind: " + name + ", image path: " + activityEntity.getMapImage());
                File file = new File(App.getInstance().getFilesDir() + File.separator + activityEntity.getMapImage());
                Glide.with(App.getInstance()).load(file).into(mapImage);
            }
        }
    }
}
