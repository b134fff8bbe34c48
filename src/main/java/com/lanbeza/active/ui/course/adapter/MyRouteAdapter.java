/*
 * Binds Route objects either as full RouteItem rows or, when the constructor's pick flag is set,
 * as compact ResultDataItem rows. While binding a RouteItem it fills in missing distance and climb
 * from the view model's decoded route file, starts thumbnail decoding or file download, and queues
 * elevation requests for routes whose climb is still unknown. The queue lives in two static App
 * collections, a route id to points map and a set of pending ids. processQueue runs one request at
 * a time on a background thread and posts the result to brytonAltCountServerLiveData. The observer
 * must then call queueCompleted to drop that route and start the next. In edit mode a tap toggles
 * the route's selection; otherwise taps go to OnActionClickListener.
 */
package com.lanbeza.active.ui.course.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.lanbeza.active.base.App;
import com.lanbeza.active.base.BaseActivity;
import com.lanbeza.active.repo.course.BrytonRouteRepositoryHandler;
import com.lanbeza.active.ui.course.adapter.item.RouteItem;
import com.lanbeza.active.ui.result.adapter.item.ResultDataItem;
import com.lanbeza.active.utils.DistanceUtil;
import com.lanbeza.active.utils.TimeUtils;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.views.adapter.FreeRecyclerViewAdapter;
import com.lanbeza.active.vm.base.Route;
import com.lanbeza.active.vm.course.CourseMyRoutesViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyRouteAdapter extends FreeRecyclerViewAdapter<Route> {
    public final static int TYPE_ROUTE = 0x1001;
    private boolean isPickRouteStyle = false;
    private boolean enableLongClick = true;
    private boolean isEdit = false;
    private OnActionClickListener onActionClickListener;
    private CourseMyRoutesViewModel courseMyRoutesViewModel;
    static final String TAG = "MyRouteAdapter";

    /**
     * True while one elevation request is in flight; it keeps addQueue and processQueue from
     * starting a second one.
     */
    private boolean calAltProcessing = false;
    /**
     * Route id of the request in flight, which queueCompleted removes from the static queue.
     */
    private String nowRunningRouteId = "";


    public MyRouteAdapter(Activity activity, boolean isPickRouteStyle, ArrayList<Route> items, CourseMyRoutesViewModel courseMyRoutesViewModel) {
        super(activity, items);
        this.isPickRouteStyle = isPickRouteStyle;
        this.courseMyRoutesViewModel = courseMyRoutesViewModel;
    }

    /**
     * Selection is kept on each Route object, so it survives rebinding and recycling of rows.
     */
    public void selectAll() {
        for (int i = 0; i < getItemCount(); i++) {
            getItems().get(i).setSelected(true);
        }

        notifyItemRangeChanged(0, getItemCount());
    }

    public void unselectAll() {
        for (int i = 0; i < getItemCount(); i++) {
            getItems().get(i).setSelected(false);
        }
        notifyItemRangeChanged(0, getItemCount());
    }

    public ArrayList<Route> getSelectedRoutes() {
        ArrayList<Route> selectedRoutes = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            if (getItems().get(i).isSelected()) {
                selectedRoutes.add(getItems().get(i));
            }
        }

        return selectedRoutes;
    }

    /**
     * Returns true for an empty list, since no route is unselected.
     */
    public boolean hasAllSelection() {
        boolean isAll = true;
        for (int i = 0; i < getItemCount(); i++) {
            if (!getItems().get(i).isSelected()) {
                isAll = false;
            }
        }

        return isAll;
    }


    @Override
    public View initView(int viewType) {
        // Every row uses the same style, chosen by the constructor flag rather than by view type.
        if (!isPickRouteStyle) {
            return new RouteItem(activity, courseMyRoutesViewModel);
        } else {
            return new ResultDataItem(activity);
        }
    }

    @Override
    public int getViewType(int position) {
        return TYPE_ROUTE;
    }

    @Override
    public void setView(int pos, int type, View v) {
        Route route = getItem(pos);

        if (v instanceof RouteItem) {
            RouteItem item = (RouteItem) v;
            item.setRoute(route);
            item.setSelectable(isEdit);
            item.changeKomootLockView(route.isKomootLockRoute);

            if (courseMyRoutesViewModel != null) {
                // 舊資料沒有距離和高度，但是未上下載頁使用fit檔案的網址，檢查有無fit檔案，沒有的話下載，有的話解析並產生線圖
                JSONObject json = null;
                // 距離資料
                boolean needSetRoute = false;
                // A zero distance with an empty provider triggers decoding the route file; the
                // decoded JSON is kept so the climb step below can reuse it without decoding
                // again.
                if (route.distance == 0 && route.provider.isEmpty()) {
                    // 原始資料獲取距離
                    json = courseMyRoutesViewModel.decodePlantripFitForCountDisAlt(route);
                    if (json != null && json.has("distance")) {
                        try {
                            double distance1 = json.getDouble("distance");
                            // distanceUnitM keeps the raw meter value, and distance holds it
                            // converted by distanceMeteor2Km.
                            route.distanceUnitM = ((float) distance1);
                            route.distance = (float) DistanceUtil.distanceMeteor2Km(distance1);
                            needSetRoute = true;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // 高度原始資料沒有就排入佇列呼叫高度 api
                if (route.altitude == 0 && route.needCallAltServer) {
                    if (json == null) json = courseMyRoutesViewModel.decodePlantripFitForCountDisAlt(route);
                    if (json != null && json.has("gain")) {
                        try {
                            double altitude = json.getDouble("gain");
                            // A gain of -1 means the decoded data has no climb, so the points are
                            // queued for the elevation service instead.
                            if (altitude != -1) {
                                // 原始資料已有爬升，直接使用
                                route.altitude = (float) altitude;
                                needSetRoute = true;
                            } else {
                                // 需要呼叫高度api的點列表
                                if(json.has("points")) {
                                    JSONArray pointsJsonArray = json.getJSONArray("points");
                                    JSONArray latLngJsonArray = new JSONArray();
                                    // Points missing either coordinate are skipped, so the payload
                                    // is a list of [lat, lng] pairs, for example [[25.03, 121.56],
                                    // [25.04, 121.57]].
                                    for (int j = 0; j < pointsJsonArray.length(); j++) {
                                        JSONObject positionObject = pointsJsonArray.getJSONObject(j);
                                        if (positionObject.has("position_lat") && positionObject.has("position_long")) {
                                            double lat = positionObject.getDouble("position_lat");
                                            double lng = positionObject.getDouble("position_long");
                                            // [lat, lng]
                                            JSONArray latLngPoi = new JSONArray();
                                            latLngPoi.put(lat);
                                            latLngPoi.put(lng);
                                            latLngJsonArray.put(latLngPoi);
                                        }
                                    }
                                    // A route with no usable points is not queued.
                                    if (latLngJsonArray.length() > 0) {
                                        addQueue(route.id, latLngJsonArray);
                                    }
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // 若會重設路線需要刷新 holder 畫圖
                if (needSetRoute)  item.setRoute(route);


                // 產生線圖
                if(!route.url.isEmpty()) {
                    boolean isPngExist = courseMyRoutesViewModel.isPlanTripPngExist(route.id);
                    if(isPngExist) {
                        Log.d(TAG, route.id + " 已有縮圖, position: " + pos);
                    } else {
                        boolean isFitExist = courseMyRoutesViewModel.isPlanTripFileExist(route.id);
                        if(isFitExist) {
                            Log.d(TAG, route.id + " 已有 PlanTrip Fit 檔，再解析Fit 看看, position: " + pos);
                            courseMyRoutesViewModel.decodePlantripFit(route);
                        } else {
                            // isGenImageIng on the route makes the download start only once, even
                            // though the row is rebound many times.
                            if(route.isGenImageIng) {
                                Log.d(TAG, route.id + " 沒有 PlanTrip Fit 已下載並產圖中, position: " + pos);
                            } else {
                                route.isGenImageIng = true;
                                courseMyRoutesViewModel.getPlanTripFile(route.id, route.url);
                                Log.d(TAG, route.id + " 沒有 PlanTrip Fit 第一次呼叫開始下載Fit, position: " + pos);
                            }
                        }
                    }
                }
            }

            // Edit-mode taps update the route flag and the row view directly, without notifying
            // the adapter.
            if (isEdit) {
                item.setSelected(route.isSelected());
                v.setOnClickListener(v1 -> {
                    route.setSelected(!route.isSelected());
                    item.setSelected(route.isSelected());
                });
            } else {
                v.setOnClickListener(view -> {
                    if (onActionClickListener != null) {
                        onActionClickListener.onRouteClick(route);
                    }
                });
            }
            // A long press outside edit mode asks the listener to enter edit mode, then marks this
            // route selected. Returning true reports the event as consumed.
            v.setOnLongClickListener(view -> {
                // Returning false when long press is disabled leaves the event unconsumed.
                if (!enableLongClick) return false;

                if (!isEdit) {
                    if (onActionClickListener != null) {
                        onActionClickListener.onEdit();
                    }
                }

                route.setSelected(true);
                // indexOf locates the route's current position, so the rebind hits the right row
                // even after the list changed.
                notifyItemChanged(getItems().indexOf(route));
                return true;
            });
        } else if (v instanceof ResultDataItem) {
            ResultDataItem item = (ResultDataItem) v;
            item.binding.resultNameText.setText(route.name);
            // The date pattern comes from the user's profile and is read on each bind.
            SimpleDateFormat sdf = new SimpleDateFormat(App.profile.timeUnit.getDateFormat());
            item.binding.resultDateText.setText(sdf.format(route.getDate()));

            // Distance is converted to the user's unit and truncated, so 12.9 shows as 12.
            item.binding.resultDistanceText.setText(((int) Utils.convertKM(route.distance)) + Utils.getUnitByKM());
            // duration is in seconds; msToTime expects milliseconds.
            item.binding.resultTimeText.setText(TimeUtils.msToTime(route.duration * 1000L));
            item.binding.selectIcon.setVisibility(View.GONE);
            v.setOnClickListener(view -> {
                if (onActionClickListener != null) {
                    onActionClickListener.onRouteClick(route);
                }
            });
        }
    }


    /**
     * Switching edit mode either way clears all selections and rebinds every row, so click
     * handlers match the new mode.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        unselectAll();
        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    public void setEnableLongClick(boolean b) {
        enableLongClick = b;
    }

    public interface OnActionClickListener {
        void onRouteClick(Route route);

        void onEdit();
    }

    /**
     * The first point list stored for a route id is kept, and a later call for the same id does
     * not replace it.
     */
    private void addQueue(String routeId, JSONArray altPara){
        if(!App.plantripRunningCountAltMap.containsKey(routeId)) {
            App.plantripRunningCountAltMap.put(routeId, altPara);
        }

        if(!App.plantripRunningCountAltSet.contains(routeId)) {
            App.plantripRunningCountAltSet.add(routeId);
        }

        if(!calAltProcessing) {
            processQueue();
        }
    }

    public void processQueue() {
        if(calAltProcessing) {
            return;
        }
        if(App.plantripRunningCountAltMap.size() > 0 && App.plantripRunningCountAltSet.size() > 0){
            // Copies the pending ids and takes the first one in the set's iteration order.
            List<String> list = new ArrayList<>(App.plantripRunningCountAltSet);
            if (list.size() > 0) {
                String routeId = list.get(0);
                nowRunningRouteId = routeId;
                // The flag is set before the background task is posted, so a bind during the
                // request only queues and does not start another.
                calAltProcessing = true;
                ((BaseActivity) activity).runOnBgThread(new Runnable() {
                    @Override
                    public void run() {
                        getElevations(routeId, courseMyRoutesViewModel, App.plantripRunningCountAltMap.get(routeId));
                    }
                });
            }
        }
    }

    /**
     * Each request posts exactly one value. On success with a gain it holds routeId and gain;
     * otherwise it is an empty JSONObject, so the observer can still refresh and call
     * queueCompleted.
     */
    private void getElevations(final String routeId, final CourseMyRoutesViewModel courseMyRoutesViewModel, final JSONArray latLngJsonArray) {
        courseMyRoutesViewModel.getElevations(new JSONObject(), latLngJsonArray, new BrytonRouteRepositoryHandler() {
            @Override
            public void onComplete(JSONObject json) {
                JSONObject retGain = new JSONObject();
                if(json != null) {
                    if (json.has("gain")) {
                        try {
                            int gain = json.getInt("gain");
                            // put 原始ID 跟爬升
                            retGain.put("routeId", routeId);
                            retGain.put("gain", gain);
                            Log.d(TAG, "高度計算結果 onComplete: " + routeId + ", gain = " + gain);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // 可能無回傳但要更新UI, 用空表情況
                courseMyRoutesViewModel.brytonAltCountServerLiveData.postValue(retGain);
            }
            @Override
            public void onFail(int code) {
                Log.d(TAG, "高度計算結果 onFail: " + routeId);
                // 可能無回傳但要更新UI, 用空表情況
                courseMyRoutesViewModel.brytonAltCountServerLiveData.postValue(new JSONObject());
            }
        });
    }


    /**
     * Removes the finished route from both static collections, then clears the in-flight flag and
     * starts the next pending route, if any.
     */
    public void queueCompleted() {
        if(!nowRunningRouteId.isEmpty()) {
            if(App.plantripRunningCountAltMap.containsKey(nowRunningRouteId)) {
                App.plantripRunningCountAltMap.remove(nowRunningRouteId);
            }
            if(App.plantripRunningCountAltSet.contains(nowRunningRouteId)) {
                App.plantripRunningCountAltSet.remove(nowRunningRouteId);
            }
        }

        calAltProcessing = false;
        processQueue();
    }

}
