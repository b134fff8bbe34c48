/*
 * Shows one group ride's details (name, time span, creator, distance, climb, note, joined members
 * and group code) over a Mapbox map of the route, and offers alert settings, sharing, leaving the
 * group and entering the ride. Group data is read from BleService's latest group ride response in
 * onResume. The route comes from the view model's decoded object and is drawn only after both
 * location permissions are held and the map style has loaded. Drawing then runs setMapPoints,
 * drawMapRoute, initSymbolLayer and addStartEndMarker in that order, sharing the points list,
 * bounds and loaded style through fields. A broadcast receiver registered in onResume flags the
 * group track as Bluetooth-connected or disconnected, and leaving the group resets static
 * BleService state before the activity finishes.
 */
package com.lanbeza.active.ui.course;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivityCourseGroupTrackInfoBinding;
import com.lanbeza.active.repo.course.GroupRideRepository;
import com.lanbeza.active.service.BleService;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.SocialSharingUtil;
import com.lanbeza.active.utils.ToastUtil;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.PopupDialog;
import com.lanbeza.active.vm.base.GroupTrack;
import com.lanbeza.active.vm.base.GroupTrackMemberInfo;
import com.lanbeza.active.vm.course.CourseGroupTrackInfoViewModel;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.localization.LocalizationPlugin;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.utils.BitmapUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class CourseGroupTrackInfoActivity extends Hilt_CourseGroupTrackInfoActivity<ActivityCourseGroupTrackInfoBinding, CourseGroupTrackInfoViewModel> {

    /**
     * Returns an explicit intent that starts this activity and carries no extras; group data
     * reaches the screen through App.groupTrack and BleService rather than through the intent.
     */
    public static Intent createIntent(Context context, GroupTrack course) {
        Intent intent = new Intent(context, CourseGroupTrackInfoActivity.class);

        return intent;
    }
    static final String TAG = "CourseGroupTrackInfoActivity";
    private static final int RC_LOCATION = 24;
    private ImageView menuMoreIcon;
    /**
     * Route line source, created on the first drawMapRoute call and afterwards updated in place
     * with setGeoJson.
     */
    private GeoJsonSource geoJsonSource;
    private MapboxMap mMapboxMap;
    private Style mapBoxStyle;
    private List<Point> points = new ArrayList<>();
    private List<LatLng> latLngList = new ArrayList<>();
    /**
     * Stays null until setMapPoints has seen at least two points; while it is null, drawMapRoute
     * skips the camera move.
     */
    private LatLngBounds latLngBounds;
    private String ICON_START_SOURCE_ID = "icon-start-source-id";
    private String ICON_END_SOURCE_ID = "icon-end-source-id";

    private String ICON_POI_SOURCE_ID = "icon-poi-source-id";
    private String ICON_POI_PEAK_SOURCE_ID = "icon-poi-peak-source-id";
    private String ICON_POI_GENERAL_SOURCE_ID = "icon-poi-general-source-id";
    private String ICON_POI_FOOD_SOURCE_ID = "icon-poi-food-source-id";
    private String ICON_POI_EMERGENCY_SOURCE_ID = "icon-poi-emergency-source-id";
    private String ICON_POI_CHECK_POINT_SOURCE_ID = "icon-poi-checkpoint-source-id";
    private String ICON_POI_MEETING_POINT_SOURCE_ID = "icon-poi-meetingpoint-source-id";
    private String ICON_POI_DRINK_SOURCE_ID = "icon-poi-drink-source-id";
    /**
     * Type id recorded when the POI marker source is first created; addPoiMarkerImage compares
     * each requested id with it to decide whether the POI layer needs adding or a new icon.
     */
    private String NOW_POI_SOURCE_ID = "";

    private GeoJsonSource poiMarkerGeoJsonSource = null;
    /**
     * Uses the default locale and formats both the start and end times shown by getShowTimeText.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm a");

    /**
     * Keeps registration and unregistration of mGattUpdateReceiver paired across onResume, the
     * enter button and onDestroy.
     */
    Boolean mbBroadcastReceiverRegistered = false;
    /**
     * Set after the first connection query in onResume so the query runs once per activity
     * instance. The observer in onCreate has a parameter with the same name, which shadows this
     * field rather than writing it.
     */
    Boolean mbIsDeviceAlreadyConnected = false;

    StringBuilder msbLogText = new StringBuilder(8192);

    /**
     * Wraps the end coordinate in a GeoJSON source whose id matches the layer added in
     * initSymbolLayer; Point.fromLngLat takes longitude first, hence the swapped argument order.
     */
    private void addEndMarkerImage(@NonNull Style loadedStyle, double Lat, double Lng) {
        GeoJsonSource geoJsonSource = new GeoJsonSource(ICON_END_SOURCE_ID, FeatureCollection.fromFeatures(new Feature[]{
                Feature.fromGeometry(Point.fromLngLat(Lng, Lat))}));
        loadedStyle.addSource(geoJsonSource);
    }

    /**
     * Same as the end marker, but for the start source id read by the start symbol layer.
     */
    private void addStartMarkerImage(@NonNull Style loadedStyle, double Lat, double Lng) {
        GeoJsonSource geoJsonSource = new GeoJsonSource(ICON_START_SOURCE_ID, FeatureCollection.fromFeatures(new Feature[]{
                Feature.fromGeometry(Point.fromLngLat(Lng, Lat))}));
        loadedStyle.addSource(geoJsonSource);
    }

    /**
     * The layer is created with the image named icon-poi-point at 0.3 scale, bottom-anchored;
     * addPoiMarkerImage sets a different image on it for later type changes.
     */
    private void addPoiLayer(@NonNull Style loadedStyle) {
        loadedStyle.addLayer(new SymbolLayer("symbol-layer-id3", ICON_POI_SOURCE_ID)
                .withProperties(
                        PropertyFactory.iconImage("icon-poi-point"),
                        PropertyFactory.iconSize(0.3f),
                        PropertyFactory.iconAnchor(Property.ICON_ANCHOR_BOTTOM)
                ));
    }

    /**
     * Moves the single POI marker to the given coordinate. When the type id differs from the
     * recorded one, the layer is added if absent, or its icon image is set to the type id. The
     * source is created once, and the type id is recorded only at that point. Later calls just
     * replace its geometry, so at most one POI point is shown.
     */
    private void addPoiMarkerImage(@NonNull Style loadedStyle, String poiTypeSourceId, double Lat, double Lng) {
        if(!NOW_POI_SOURCE_ID.equals(poiTypeSourceId) ) {
            if(loadedStyle.getLayer("symbol-layer-id3") == null) {
                addPoiLayer(loadedStyle);
            } else {
                loadedStyle.getLayer("symbol-layer-id3").setProperties(PropertyFactory.iconImage(poiTypeSourceId));
            }
        }
        if(poiMarkerGeoJsonSource == null) {
            NOW_POI_SOURCE_ID = poiTypeSourceId;
            poiMarkerGeoJsonSource = new GeoJsonSource(ICON_POI_SOURCE_ID, FeatureCollection.fromFeatures(new Feature[]{
                    Feature.fromGeometry(Point.fromLngLat(Lng, Lat))}));

            loadedStyle.addSource(poiMarkerGeoJsonSource);
        } else {
            poiMarkerGeoJsonSource.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{
                    Feature.fromGeometry(Point.fromLngLat(Lng, Lat))}));
        }
    }

    /**
     * Takes the first and last route points for the start and end markers. It needs mapBoxStyle,
     * so it runs only from onStyleLoaded; an empty points list adds no marker sources.
     */
    private void addStartEndMarker() {
        if(points != null && points.size() > 0) {
            Point startPoint = points.get(0);
            Point endPoint = points.get(points.size() - 1);
            addStartMarkerImage(mapBoxStyle, startPoint.latitude(), startPoint.longitude());
            addEndMarkerImage(mapBoxStyle, endPoint.latitude(), endPoint.longitude());
        }
    }

    /**
     * Eases the camera to fit the route with 150 px padding over 1000 ms, then draws the points as
     * one line. It depends on mMapboxMap and mapBoxStyle having been set by initMap's callbacks.
     */
    private void drawMapRoute() {
        if(latLngBounds != null) {
            mMapboxMap.easeCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 150), 1000);
        }
        Feature feature = Feature.fromGeometry(LineString.fromLngLats(points));
        if (geoJsonSource == null) {
            geoJsonSource = new GeoJsonSource("geojson-source", feature);
            mapBoxStyle.addSource(geoJsonSource);
        } else {
            geoJsonSource.setGeoJson(feature);
        }
        // The layer reads from the source id geojson-source and draws a 4 px line with rounded
        // joins.
        mapBoxStyle.addLayer(new LineLayer("linelayer", "geojson-source")
                .withProperties(PropertyFactory.lineJoin("round"),
                        PropertyFactory.lineWidth(4f),
                        PropertyFactory.lineColor(Color.parseColor("#003ADB")))
        );
    }

    /**
     * startTime holds epoch seconds and is multiplied by 1000 for the millisecond Date
     * constructor, so "90" becomes 90000 ms. Any failure, such as a null or non-numeric value,
     * falls back to the current time.
     */
    private String getShowTimeText() throws ParseException {
        Date date = new Date();
        String startTime = "";
        try{
            date = new Date(Long.parseLong(viewModel.groupTrack.startTime) * 1000);
            startTime = dateFormat.format(date);
        } catch (Exception e) {
            startTime = dateFormat.format(new Date());
        }
        if(viewModel.groupTrack.msEndTime == null || viewModel.groupTrack.msEndTime.isEmpty()) {
            // Without an end time only the start time is shown
            return startTime;
        }
        // msEndTime is passed as text to the Date(String) constructor, which parses it as date
        // text rather than as a millisecond count.
        date = new Date(viewModel.groupTrack.msEndTime);
        String endTime = dateFormat.format(date);

        return startTime + " - " + endTime;
    }

    private void initMap() {
        // Both steps are asynchronous: the map loads, then the style. mMapboxMap and mapBoxStyle
        // are set only inside these callbacks, and nothing is drawn before them.
        binding.mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull final MapboxMap mapboxMap) {
                mMapboxMap = mapboxMap;
                mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", new Style.OnStyleLoaded() {
                    @Override
                    public void onStyleLoaded(@NonNull Style style) {
                        mapBoxStyle = style;
                        // Map is set up and the style has loaded. Now you can add data or make other map adjustments
                        LocalizationPlugin localizationPlugin = new LocalizationPlugin(binding.mapView, mapboxMap, style);

                        try {
                            // Match the label language to the phone's default language
                            localizationPlugin.matchMapLanguageWithDeviceDefault();
                        } catch (RuntimeException exception) {
                            Log.d(TAG, exception.toString());
                        }
                        // setMapPoints must run first to fill points and bounds. initSymbolLayer
                        // then registers icon images and layers, and addStartEndMarker supplies
                        // the sources those layers read by id.
                        if(viewModel.decodeObj != null) {
                            setMapPoints(viewModel.decodeObj);
                            drawMapRoute();
                            initSymbolLayer(style);
                            addStartEndMarker();
                        }
                    }
                });
            }
        });
    }

    /**
     * Registers the start and end icon images and adds one symbol layer per marker, scaled to 0.3
     * and anchored at the bottom so the icon's lower edge sits on the coordinate.
     */
    private void initSymbolLayer(@NonNull Style loadedStyle) {
        loadedStyle.addImage("icon-start-point",
                BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.icon_on_map_start_point)));

        loadedStyle.addImage("icon-end-point",
                BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.icon_on_map_end_point)));

        /* Add the start marker symbol layer to the map */
        loadedStyle.addLayer(new SymbolLayer("symbol-layer-id", ICON_START_SOURCE_ID)
                .withProperties(
                        PropertyFactory.iconImage("icon-start-point"),
                        PropertyFactory.iconSize(0.3f),
                        PropertyFactory.iconAnchor(Property.ICON_ANCHOR_BOTTOM)
                ));

        /* Add the end marker symbol layer to the map */
        loadedStyle.addLayer(new SymbolLayer("symbol-layer-id2", ICON_END_SOURCE_ID)
                .withProperties(
                        PropertyFactory.iconImage("icon-end-point"),
                        PropertyFactory.iconSize(0.3f),
                        PropertyFactory.iconAnchor(Property.ICON_ANCHOR_BOTTOM)
                ));
    }

    /**
     * Sends a leave action for the stored user id through the group ride repository. On success it
     * may send a device command, then clears the stored group ride id, the group ride flags, the
     * repository data and BleService storage before closing the screen; on failure it shows a
     * toast.
     */
    private void leaveGroup() {
        openLoading();
        String userId = ProfileUtil.getInstance().getPrefString("userId");
        String upTripinfoLeaveGroup = "{\"action\": \"leave\", \"payload\": {\"id\": \"" + userId + "\"}}";

        // The loading dialog is already showing here, so this early exit dismisses it before
        // returning.
        if(viewModel.groupTrack == null) { dismissProgressDialog(); return; }

        GroupRideRepository.getInstance().putGroupTrackMemberToLeave(viewModel.groupTrack.groupid, upTripinfoLeaveGroup).observe(this,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(final Boolean successUploadOnlineTrip) {

                        if(successUploadOnlineTrip) {
                            // mbDevExist is kept current by the connection observer in onCreate.
                            // The base command with action byte 0 is only sent when a device is
                            // present and reports group ride support.
                            if(BleService.mbDevExist && BleService.devSptGroupRide) {
                                BleService.msCurpassSettingCmd = "set.groupRide.base";
                                BleService.mnCurpassSettingCmdGroupAction = (byte) 0;
                                viewModel.passSettingCmdByDEVICE_CMD_SET_GROUP_RIDE_BASE( viewModel.groupTrack.groupid, BleService.mnCurpassSettingCmdGroupAction); //Info View: Passing commands to machines
                            }
                            ProfileUtil.getInstance().removeKey("groupRideId");
                            BleService.devStartGroupRide = false;

                            GroupRideRepository.getInstance().reSetData();

                            BleService.cleanData();
                            BleService.cleanGroupRideStorageData();
                            dismissProgressDialog();
                            finish();
                        } else {
                            dismissProgressDialog();
                            ToastUtil.showToast(CourseGroupTrackInfoActivity.this,
                                    "PutGroupMemberToLeaveLiveData error");
                        }

                    }
                });
    }

    /**
     * Both actions are app-internal; onReceive branches only on the connect/disconnect action.
     */
    private IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("com.lanbeza.active.SERVICE_DEVICE_CONNECT_OR_DISCONNECT_FOR_GROUP_RIDE");
        intentFilter.addAction("com.lanbeza.active.GROUP_RIDE_DOWNLOAD_LOCATION_SUCCESS");

        return intentFilter;
    }

    /**
     * Builds the map when both location permissions are held and route data exists; otherwise asks
     * for them with a localized rationale.
     */
    @AfterPermissionGranted(RC_LOCATION)
    private void methodRequiresTwoPermission() {
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Have permissions, do the thing!
            if(viewModel.decodeObj != null) {
                // onCreate calls this after decodePlanTripFitForDetail has run, so the check sees
                // the decoded value. When the grant arrives later, the method runs again and sees
                // the same value.
                initMap();
            }
        } else {
            // Ask for both permissions
            EasyPermissions.requestPermissions(this,
                    i18N.get("FaqGpsDirectionsFornine"), RC_LOCATION, perms);
        }
    }

    private void openLoading(){
        showProgressDialog("");
    }

    /**
     * Reads a raw resource as UTF-8 text in 1024-char chunks until read returns -1, closes the
     * stream in finally and logs the whole text before returning it.
     */
    private String readJsonFile(int resourceId) {
        String jsonStr = null;
        InputStream is = getResources().openRawResource(resourceId);
        Writer writer = new StringWriter();

        char[] buffer = new char[1024];
        try {
            Reader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // A failed read is logged and the read is attempted again
            while (true) {
                try {
                    int n = reader.read(buffer);
                    if (n == -1) {
                        break;
                    }
                    writer.write(buffer, 0, n);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        jsonStr = writer.toString();
        Log.d("", "readJsonFile: " + jsonStr);
        return jsonStr;
    }

    /**
     * Expects decode to hold a points array of objects with position_lat and position_long. Each
     * point is stored twice: as a Point for the route line and as a LatLng for the camera bounds.
     * A missing key or a wrong type throws JSONException, which is caught and printed, leaving
     * points with the entries read so far.
     */
    private void setMapPoints(final JSONObject decode) {
        points = new ArrayList<>();
        try{
            JSONArray jsonArray = decode.getJSONArray("points");
            if(jsonArray.length() > 0) {
                for (int i=0; i<jsonArray.length(); i++) {
                    JSONObject point = jsonArray.getJSONObject(i);
                    double lat = point.getDouble("position_lat");
                    double lng = point.getDouble("position_long");

                    Point p = Point.fromLngLat(lng, lat);
                    points.add(p);
                    LatLng llp = new LatLng(lat, lng);
                    latLngList.add(llp);
                }

                // Bounds need at least two points. With one point the first call leaves
                // latLngBounds null, so drawMapRoute draws without moving the camera. Once bounds
                // exist, every later call with a non-empty array rebuilds them.
                if(latLngBounds == null) {
                    if(points.size() >= 2) {
                        latLngBounds = new LatLngBounds.Builder()
                                .includes(latLngList)
                                .build();
                    }
                } else {
                    //先清空再搞
                    latLngBounds = null;
                    // Create a LatLngBounds with the options set in the Builder
                    latLngBounds = new LatLngBounds.Builder()
                            .includes(latLngList)
                            .build();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //事先加载活动信息的轨道信息，更新显示界面
    private void updateGroupInfo() throws ParseException {
        // Overwrites the group track seeded in createViewModel with the latest group ride response
        // held by BleService, on every onResume.
        viewModel.groupTrack = BleService.moGroupRideInfoResponseData.info;
        if(viewModel.groupTrack != null) {
            //設置界面標題app bar上的標題
            setTitle(viewModel.groupTrack.groupName);
            //displaying the name of the course,(最上面藍色標題宣告)
            binding.nameText.setText(viewModel.groupTrack.groupName);
            //displays the date of the record
            binding.timeText.setText(getShowTimeText());
            //displaying the name of the publisher
            binding.createdByText.setText(i18N.get("Createby") + viewModel.groupTrack.nickname);
            //displaying the total distance
            float dis = (float) (Double.parseDouble(viewModel.groupTrack.dist)/1000);
            Log.d(TAG, "updateGroupInfo 距離: " + viewModel.groupTrack.dist);
            float gain = (float) (Double.parseDouble(viewModel.groupTrack.totalEle));
            // dis is metres divided by 1000, so "12500" gives 12.5 before Utils.convertKMStr
            // formats it in the user's unit; gain is taken as metres and shown with the metre
            // unit.
            binding.distanceView.setValue(i18N.get("TotalDistances"), Utils.convertKMStr(dis) , Utils.getUnitByKM());
            //displaying the total altitude (m)
            binding.altitudeView.setValue(i18N.get("TotalClimbs"), Utils.convertMStr(gain) , Utils.getUnitByM());

            // An empty or missing note hides both the note title and the note text.
            if(viewModel.groupTrack.note == null || viewModel.groupTrack.note.isEmpty()) {
                binding.noteTitle.setVisibility(View.GONE);
                binding.noteText.setVisibility(View.GONE);
            } else {
                binding.noteTitle.setText(i18N.get("Note"));
                try {
                    // The note is URL-decoded, so "a%20b" and "a+b" both show as "a b".
                    binding.noteText.setText(URLDecoder.decode(viewModel.groupTrack.note, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }


            int totalMember = 0;
            //collecting the nicknames of the members who joined
            StringBuilder allmember = new StringBuilder();
            // moaryGroupTrackMember is walked by index with valueAt; only members with join set
            // are counted and listed.
            for(int i = 0; i < viewModel.groupTrack.moaryGroupTrackMember.size(); i++) {
                GroupTrackMemberInfo tagData = viewModel.groupTrack.moaryGroupTrackMember.valueAt(i);
                if(tagData.join) {
                    totalMember++;
                    // A missing nickname is replaced in the member object itself, so the
                    // placeholder stays in the shared group track.
                    if(tagData.nickname == null || tagData.nickname.isEmpty()) {
                        tagData.nickname = "Barringer";
                    }
                    allmember.append(tagData.nickname).append(", ");
                }
            }

            String newlocalText = allmember.toString();
            // Drops the trailing separator, so "A, B, " becomes "A, B". With no joined member the
            // title reads member(0) and the list is empty.
            if(allmember.toString().endsWith(", ")) {
                newlocalText = allmember.substring(0, allmember.length() - 2);
            }
            binding.memberTitle.setText(i18N.get("member") + "(" + totalMember + ")");
            binding.memberText.setText(newlocalText);

            binding.groupCodeText.setText(viewModel.groupTrack.groupid);

        }

    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // The overflow icon is kept so setListeners can attach the menu popup to it.
        menuMoreIcon = addMenu(R.drawable.icon_more);

        // The map view must receive onCreate before the other lifecycle calls forwarded in
        // onStart, onResume and the rest.
        binding.mapView.onCreate(null);
        binding.mapView.SetActivityAndMode(this, false);
        binding.groupCodeTitle.setText(i18N.get("GroupCode"));
        binding.enterButton.setText(i18N.get("B_Entertheroad"));

        // Decoding runs before the permission check because methodRequiresTwoPermission only
        // builds the map when decodeObj is set.
        viewModel.decodePlanTripFitForDetail();
        JSONObject paraObj = viewModel.decodeObj;

        methodRequiresTwoPermission();

        // Reacts to a leave result delivered through the view model. On success it sends the base
        // command with action 0 and removes the stored group ride id, without the device-presence
        // check that leaveGroup makes.
        viewModel.PutGroupMemberToLeaveLiveData().observe(this,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(final Boolean successUploadOnlineTrip) {
                        if(successUploadOnlineTrip) {
                            Log.d(TAG, "團騎流程0426: 離開團騎成功");

                            BleService.msCurpassSettingCmd = "set.groupRide.base";
                            BleService.mnCurpassSettingCmdGroupAction = (byte) 0;
                            viewModel.passSettingCmdByDEVICE_CMD_SET_GROUP_RIDE_BASE( viewModel.groupTrack.groupid, BleService.mnCurpassSettingCmdGroupAction); //Info View: Passing commands to machines

                            ProfileUtil.getInstance().removeKey("groupRideId");

                            dismissProgressDialog();
                            finish();
                        } else {
                            Log.d(TAG, "團騎流程0426: 離開團騎失敗");
                            dismissProgressDialog();
                            ToastUtil.showToast(activity,
                                    "PutGroupMemberToLeaveLiveData error");
                        }

                    }
                });

        // Copies the answer to the connection query started in onResume into
        // BleService.mbDevExist, which leaveGroup reads.
        viewModel.getIsDeviceAlreadyConnectedLive().observe(this,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(final Boolean mbIsDeviceAlreadyConnected) {


                        if (mbIsDeviceAlreadyConnected == true) {
                            BleService.mbDevExist = true;
                            Log.d(TAG, "團騎流程0426: 機器已連線 Info page -> BleService.devStartGroupRide: "+ BleService.devStartGroupRide);

                        } else {
                            Log.d(TAG, "團騎流程0426: 機器未連線 Info page ->");
                            BleService.mbDevExist = false;
                        }

                    }
                });

        // When the device has not started the group ride, the app-wide quick replies are cleared
        // and released.
        if(!BleService.devStartGroupRide && App.quickReplies != null) {
            Log.d(TAG, "團騎流程0426 進到GR Info 頁(機器GR尚未開始): 清除罐頭訊息 -> App.quickReplies");
            App.quickReplies.clear();
            App.quickReplies = null;
        }
    }

    @Override
    protected CourseGroupTrackInfoViewModel createViewModel() {
        // Seeds groupTrack from App.groupTrack so it has a value before onResume replaces it from
        // BleService.
        CourseGroupTrackInfoViewModel trackInfoViewModel = new ViewModelProvider(this).get(CourseGroupTrackInfoViewModel.class);
        trackInfoViewModel.groupTrack = App.groupTrack;
        return trackInfoViewModel;
    }

    @Override
    protected ActivityCourseGroupTrackInfoBinding createViewBinding(LayoutInflater inflater) {
        return ActivityCourseGroupTrackInfoBinding.inflate(inflater);
    }

    @Override
    protected void initColor() {

    }

    @Override
    protected void initFont() {

    }

    @Override
    protected void initText() {
    }

    @Override
    protected void setListeners() {
        // The tapped position is mapped back to an action by comparing its label with the same
        // localized strings used to build the list.
        menuMoreIcon.setOnClickListener(v -> {
            ArrayList<String> menuList = new ArrayList<>();
            menuList.add(i18N.get("T_AlertSettings"));
            menuList.add(i18N.get("Share"));
            menuList.add(i18N.get("B_Leave_gt"));

            new PopupDialog(this)
                    .setOnMenuItemClickListener(new PopupDialog.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(int pos) {
                            if(menuList.get(pos).equals(i18N.get("T_AlertSettings"))) {
                                startActivity(CourseGroupTrackAlertSettingActivity.createIntent(activity, viewModel.groupTrack));
                            } else if(menuList.get(pos).equals(i18N.get("Share"))) {
                                // The shared text is a link that ends with the group id.
                                SocialSharingUtil.getInst().shareTextUrl(getBaseContext(),
                                        "https://share.example/applink/#/?type=gr&id=" + viewModel.groupTrack.groupid);
                            } else if(menuList.get(pos).equals(i18N.get("B_Leave_gt"))) {
                                leaveGroup();
                            }
                        }
                    }).showPopup(menuList);

        });
        // Copies the group code as shown on screen and confirms with a localized toast; nothing
        // happens if the clipboard service is unavailable.
        binding.copyIcon.setOnClickListener(v -> {
            String inputText = binding.groupCodeText.getText().toString();
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", inputText);
            if (clipboard != null && clip!= null) {
                clipboard.setPrimaryClip(clip);
                ToastUtil.showToastI18N(activity, i18N.get("CopiedCode"));
            }
        });

        binding.enterButton.setOnClickListener(v -> {
            openLoading();
            // The receiver is unregistered before moving to the detail screen; onResume registers
            // it again when this screen comes back.
            if(mbBroadcastReceiverRegistered) {
                unregisterReceiver(mGattUpdateReceiver);
                mbBroadcastReceiverRegistered = false;
            }
            // If the detail activity is already in the task, CLEAR_TOP closes the activities above
            // it; from_activity names this screen as the caller.
            startActivity(CourseGroupTrackDetailActivity.createIntent(activity, null)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra("from_activity", "CourseGroupTrackInfoActivity")
            );
            dismissProgressDialog();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app, and the flag prevents
        // a second registration.
        if(!mbBroadcastReceiverRegistered) {
            ContextCompat.registerReceiver(this, mGattUpdateReceiver, makeGattUpdateIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
            mbBroadcastReceiverRegistered = true;
        }

        if(!mbIsDeviceAlreadyConnected) {
            // The query runs once per activity instance; its answer arrives through
            // getIsDeviceAlreadyConnectedLive.
            viewModel.isDeviceAlreadyConnected();
            mbIsDeviceAlreadyConnected = true;
        }


        try {
            // Group info is refreshed on every resume, so changes in BleService's response appear
            // when the user returns.
            updateGroupInfo();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The MapView lifecycle is forwarded in each callback, as the Mapbox MapView requires.
        binding.mapView.onResume();
    }
    public void onMapViewTouchCallback() {
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        binding.mapView.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        binding.mapView.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        binding.mapView.onLowMemory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if still registered, since the enter button may already have done so.
        if(mbBroadcastReceiverRegistered) {
            CourseGroupTrackInfoActivity.this.unregisterReceiver(mGattUpdateReceiver);
            mbBroadcastReceiverRegistered = false;
        }

        // Prevent leaks
        binding.mapView.onDestroy();
        // Drops the view model's group reference and resets BleService's group sending parameters.
        viewModel.groupTrack = null;
        GroupTrack groupTrack = App.groupTrack;
        BleService.initGrSendingParam();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 99 resets the map view's touch event flag.
        if(requestCode == 99) {
            binding.mapView.ResetTouchEventFlag();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions lets it run methodRequiresTwoPermission again through
        // @AfterPermissionGranted once the grant arrives.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Flags the current group track as Bluetooth-disconnected or connected; broadcasts are ignored
     * while groupTrack is null.
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (action.equals("com.lanbeza.active.SERVICE_DEVICE_CONNECT_OR_DISCONNECT_FOR_GROUP_RIDE") && viewModel.groupTrack != null) {
                // A missing extra defaults to 0 and counts as a disconnect; any non-zero value
                // counts as connected.
                int intConnect = intent.getIntExtra("com.lanbeza.active.SERVICE_INT_EXTRA_DATA", 0);
                if(intConnect == 0) { //disconnect
                    viewModel.groupTrack.mbBTDisconnected = true;

                }  else { //connect
                    viewModel.groupTrack.mbBTDisconnected = false;
                }
            }

        }

    };
}
