/*
 * Shows one group track as a route on a Mapbox map. The GroupTrack arrives as a string extra and
 * is parsed with Gson into the view model. The view model's decodeObj supplies a "points" array.
 * Once location permissions are held and decodeObj is set, initMap loads the map style and adds
 * the start and end symbol layers. It then turns the points into Mapbox Points and a LatLngBounds,
 * places the start and end markers, draws the route line and eases the camera over the bounds. The
 * map and style references are set only inside the async callbacks, so helpers that read
 * mMapboxMap or mapBoxStyle must run after the style has loaded.
 */
package com.lanbeza.active.ui.course;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.databinding.ActivityCourseGroupTrackMapBinding;
import com.lanbeza.active.utils.ToastUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.base.GroupTrack;
import com.lanbeza.active.vm.course.CourseGroupTrackInfoViewModel;
import com.google.gson.Gson;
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class CourseGroupTrackMapActivity extends Hilt_CourseGroupTrackMapActivity<ActivityCourseGroupTrackMapBinding, CourseGroupTrackInfoViewModel> {

    private static final int RC_LOCATION = 24;

    /**
     * Set in onMapReady and read by drawMapRoute to move the camera; null until the map is ready.
     */
    private MapboxMap mMapboxMap;
    /**
     * Loaded style, set in onStyleLoaded; addStartEndMarker and drawMapRoute add their sources and
     * layers to it.
     */
    private Style mapBoxStyle;

    /**
     * Route as Mapbox Points in longitude-then-latitude order, replaced by setMapPoints; the first
     * and last entries become the start and end markers.
     */
    private List<Point> points = new ArrayList<Point>();
    /**
     * The same coordinates as LatLng in latitude-then-longitude order, used to build latLngBounds.
     */
    private List<LatLng> latLngList = new ArrayList<>();

    /**
     * Route source, created on the first drawMapRoute call and updated in place with setGeoJson
     * after that.
     */
    private GeoJsonSource geoJsonSource;
    /**
     * Camera target for the route; it stays null when the first setMapPoints pass reads fewer than
     * two points, and drawMapRoute then leaves the camera alone.
     */
    private LatLngBounds latLngBounds;

    /**
     * The start and end symbol layers in initSymbolLayer look up their sources by these IDs, so
     * the sources added in addStartMarkerImage and addEndMarkerImage must use the same strings.
     */
    private String ICON_START_SOURCE_ID = "icon-start-source-id";
    private String ICON_END_SOURCE_ID = "icon-end-source-id";

    /**
     * Source ID for the single POI marker source that the "symbol-layer-id3" layer reads.
     */
    private String ICON_POI_SOURCE_ID = "icon-poi-source-id";
    private String ICON_POI_PEAK_SOURCE_ID = "icon-poi-peak-source-id";
    private String ICON_POI_GENERAL_SOURCE_ID = "icon-poi-general-source-id";
    private String ICON_POI_FOOD_SOURCE_ID = "icon-poi-food-source-id";
    private String ICON_POI_EMERGENCY_SOURCE_ID = "icon-poi-emergency-source-id";
    private String ICON_POI_CHECK_POINT_SOURCE_ID = "icon-poi-checkpoint-source-id";
    private String ICON_POI_MEETING_POINT_SOURCE_ID = "icon-poi-meetingpoint-source-id";
    private String ICON_POI_DRINK_SOURCE_ID = "icon-poi-drink-source-id";

    /**
     * Icon id recorded when the POI source is first created; addPoiMarkerImage compares the
     * requested id against it to decide whether to touch the POI layer.
     */
    private String NOW_POI_SOURCE_ID = "";

    /**
     * Single POI marker source, created on the first addPoiMarkerImage call and reused afterwards,
     * so each call moves the one marker instead of adding another.
     */
    private GeoJsonSource poiMarkerGeoJsonSource = null;

    /**
     * The track travels as its encoded string under the "groupTrack" key, which
     * getGroupTrackFromBundle parses back with Gson.
     */
    public static Intent createIntent(Context context, GroupTrack groupTrack) {
        return new Intent(context, CourseGroupTrackMapActivity.class)
                .putExtra("groupTrack", groupTrack.encode());
    }

    private GroupTrack getGroupTrackFromBundle() {
        GroupTrack groupTrack = new Gson().fromJson(getIntent().getStringExtra("groupTrack"), GroupTrack.class);
        return groupTrack;
    }

    @Override
    protected CourseGroupTrackInfoViewModel createViewModel() {
        // The parsed track is attached before the view model is returned, so initText can read
        // viewModel.groupTrack.groupName.
        CourseGroupTrackInfoViewModel viewModel = new ViewModelProvider(this).get(CourseGroupTrackInfoViewModel.class);
        viewModel.groupTrack = getGroupTrackFromBundle();
        return viewModel;
    }

    @Override
    protected ActivityCourseGroupTrackMapBinding createViewBinding(LayoutInflater inflater) {
        return ActivityCourseGroupTrackMapBinding.inflate(inflater);
    }

    @Override
    protected void initText() {
        setTitle(viewModel.groupTrack.groupName);
    }

    @Override
    protected void initColor() {

    }

    @Override
    protected void initFont() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // MapView needs the activity lifecycle forwarded to it; it gets onCreate here with no
        // saved state and the other callbacks in the overrides below.
        binding.mapView.onCreate(null);

        // Starts the map here only if both permissions are held and decodeObj is already set;
        // otherwise it shows the permission request, and EasyPermissions runs this method again on
        // grant under the same checks.
        methodRequiresTwoPermission();

        viewModel.decodePlanTripFitForDetail();
    }

    /**
     * Places markers at the first and last route points. With a single point both land on the same
     * spot, and with an empty list nothing is added. It needs mapBoxStyle, so it is called from
     * onStyleLoaded.
     */
    private void addStartEndMarker() {
        if (points != null) {
            if (points.size() > 0) {
                Point startPoint = points.get(0);
                Point endPoint = points.get(points.size() - 1);

                addStartMarkerImage(mapBoxStyle, startPoint.latitude(), startPoint.longitude());
                addEndMarkerImage(mapBoxStyle, endPoint.latitude(), endPoint.longitude());
            }
        }
    }

    /**
     * Adds a one-feature source under ICON_START_SOURCE_ID, which the "symbol-layer-id" layer
     * draws; Point.fromLngLat takes longitude first, hence the swapped argument order.
     */
    private void addStartMarkerImage(Style style, double lat, double lon) {
        style.addSource(new GeoJsonSource(ICON_START_SOURCE_ID,
                FeatureCollection.fromFeature(Feature.fromGeometry(
                        Point.fromLngLat(lon, lat)
                ))
        ));
    }

    /**
     * Same as addStartMarkerImage but for the end point, which is drawn by "symbol-layer-id2".
     */
    private void addEndMarkerImage(Style style, double lat, double lon) {
        style.addSource(new GeoJsonSource(ICON_END_SOURCE_ID,
                FeatureCollection.fromFeature(Feature.fromGeometry(
                        Point.fromLngLat(lon, lat)
                ))
        ));
    }

    /**
     * Shows one POI marker and uses poiSourceId as the icon image name. When the id differs from
     * NOW_POI_SOURCE_ID, the POI layer is either created (first time, with addPoiLayer's
     * "icon-poi-point" image) or switched to poiSourceId. NOW_POI_SOURCE_ID is assigned only when
     * the source is first created.
     */
    private void addPoiMarkerImage(Style style, String poiSourceId, double lat, double lon) {
        if (!NOW_POI_SOURCE_ID.equals(poiSourceId)) {
            if (style.getLayer("symbol-layer-id3") == null) addPoiLayer(style);
            else
                style.getLayer("symbol-layer-id3").setProperties(PropertyFactory.iconImage(poiSourceId));
        }
        // The first call adds the source; later calls only replace its geometry, so at most one
        // POI marker is shown.
        if (poiMarkerGeoJsonSource == null) {
            NOW_POI_SOURCE_ID = poiSourceId;
            poiMarkerGeoJsonSource = new GeoJsonSource(ICON_POI_SOURCE_ID,
                    FeatureCollection.fromFeature(Feature.fromGeometry(
                            Point.fromLngLat(lon, lat)
                    ))
            );
            style.addSource(poiMarkerGeoJsonSource);
        } else {
            poiMarkerGeoJsonSource.setGeoJson(FeatureCollection.fromFeature(Feature.fromGeometry(
                    Point.fromLngLat(lon, lat)
            )));
        }

    }

    /**
     * Registers the start and end icon bitmaps and adds their symbol layers at 0.3 scale, anchored
     * at the icon's bottom so the icon's lower edge sits on the coordinate. The layers only name
     * their sources by ID; addStartEndMarker adds those sources afterwards.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void initSymbolLayer(Style style) {
        style.addImage("icon-start-point", BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.icon_on_map_start_point)));
        style.addImage("icon-end-point", BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.icon_on_map_end_point)));


        style.addLayer(new SymbolLayer("symbol-layer-id", ICON_START_SOURCE_ID).withProperties(
                PropertyFactory.iconImage("icon-start-point"),
                PropertyFactory.iconSize(.3f),
                PropertyFactory.iconAnchor(Property.ICON_ANCHOR_BOTTOM)));
        style.addLayer(new SymbolLayer("symbol-layer-id2", ICON_END_SOURCE_ID).withProperties(
                PropertyFactory.iconImage("icon-end-point"),
                PropertyFactory.iconSize(.3f),
                PropertyFactory.iconAnchor(Property.ICON_ANCHOR_BOTTOM)));


    }

    /**
     * The POI layer starts with the "icon-poi-point" image; addPoiMarkerImage later changes the
     * image on this same layer ID through setProperties.
     */
    private void addPoiLayer(Style style) {
        style.addLayer(new SymbolLayer("symbol-layer-id3", ICON_POI_SOURCE_ID).withProperties(
                PropertyFactory.iconImage("icon-poi-point"),
                PropertyFactory.iconSize(.3f),
                PropertyFactory.iconAnchor(Property.ICON_ANCHOR_BOTTOM)));
    }

    /**
     * Called from onCreate and, through the annotation, again by EasyPermissions once RC_LOCATION
     * is granted; the rationale text shown with the request comes from i18N.
     */
    @AfterPermissionGranted(RC_LOCATION)
    private void methodRequiresTwoPermission() {
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perms)) {

            if (viewModel.decodeObj != null)
                initMap();

        } else {
            // Ask for both location permissions
            EasyPermissions.requestPermissions(this, i18N.get("FaqGpsTitleFornine"),
                    RC_LOCATION, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handing the results to EasyPermissions is what triggers the @AfterPermissionGranted
        // method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Loads the map asynchronously: onMapReady stores the map, setStyle loads the streets style,
     * and all drawing happens in onStyleLoaded, because sources and layers are added to the loaded
     * style.
     */
    private void initMap() {

        binding.mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull MapboxMap mapboxMap) {
                mMapboxMap = mapboxMap;
                mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", new Style.OnStyleLoaded() {
                    @Override
                    public void onStyleLoaded(Style style) {

                        CourseGroupTrackMapActivity.this.mapBoxStyle = style;

                        initSymbolLayer(style);
                        // Map labels follow the device language; a RuntimeException from the
                        // plugin is only logged, so the route is still drawn.
                        LocalizationPlugin localizationPlugin = new LocalizationPlugin(binding.mapView, mapboxMap, style);
                        try {
                            localizationPlugin.matchMapLanguageWithDeviceDefault();
                        } catch (RuntimeException exception) {
                            Log.d("ActivityBase", exception.toString());
                        }

                        // Order matters: setMapPoints fills points and latLngBounds, which
                        // addStartEndMarker and drawMapRoute then read.
                        if (viewModel.decodeObj != null) {
                            setMapPoints(viewModel.decodeObj);
                            addStartEndMarker();
                            drawMapRoute();
                        } else
                            ToastUtil.showToast(activity, "fit檔解碼錯誤, 圖資顯示略過");


                    }

                });
            }
        });
    }


    /**
     * Each lifecycle override below passes its Activity callback on to the MapView, as Mapbox
     * requires for rendering and releasing map resources.
     */
    @Override
    protected void onStart() {
        super.onStart();
        binding.mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.onPause();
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
        binding.mapView.onDestroy();
    }


    /**
     * Eases the camera to fit latLngBounds with 150 px padding over 1000 ms, then draws all points
     * as one LineString through the "geojson-source" source and the "linelayer" line layer.
     */
    private void drawMapRoute() {

        if (latLngBounds != null)
            mMapboxMap.easeCamera(CameraUpdateFactory
                    .newLatLngBounds(latLngBounds, 150), 1000);

        Feature routeFeature = Feature.fromGeometry(LineString.fromLngLats(points));
        if (geoJsonSource == null) {
            geoJsonSource = new GeoJsonSource("geojson-source", routeFeature);
            mapBoxStyle.addSource(geoJsonSource);
        } else
            geoJsonSource.setGeoJson(routeFeature);

        LineLayer lineLayer = new LineLayer("linelayer", "geojson-source").withProperties(
                PropertyFactory.lineJoin("round"),
                PropertyFactory.lineWidth(4f),
                PropertyFactory.lineColor(Color.parseColor("#003ADB")));
        mapBoxStyle.addLayer(lineLayer);
    }

    /**
     * Rebuilds points from decodeObj's "points" array, where each item gives position_lat and
     * position_long. Each coordinate is stored both as a Point (lon, lat) and as a LatLng (lat,
     * lon). On a JSONException, the items read before the failing one stay in points.
     */
    private void setMapPoints(JSONObject decodeObj) {

        points = new ArrayList<Point>();
        try {
            JSONArray jsonArray = decodeObj.getJSONArray("points");
            if (jsonArray != null) {
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject itemObject = jsonArray.getJSONObject(i);

                        double lat = itemObject.getDouble("position_lat");
                        double lon = itemObject.getDouble("position_long");

                        Point point = Point.fromLngLat(lon, lat);
                        points.add(point);

                        LatLng latLng = new LatLng(lat, lon);
                        latLngList.add(latLng);
                    }
                    // LatLngBounds.Builder needs at least two points, so the first pass builds
                    // bounds only when there are two or more. For example, (25.0, 121.5) and
                    // (25.1, 121.6) give a box from south-west (25.0, 121.5) to north-east (25.1,
                    // 121.6).
                    if (latLngBounds == null) {
                        if (points.size() >= 2) {
                            latLngBounds = new LatLngBounds.Builder()
                                    .includes(latLngList)
                                    .build();
                        }
                    } else {
                        // When bounds already exist, they are rebuilt from the whole latLngList.
                        latLngBounds = null;
                        latLngBounds = new LatLngBounds.Builder()
                                .includes(latLngList)
                                .build();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads a raw resource as UTF-8 text in 1024-char chunks and returns it as one string. On an
     * IOException the error is printed and the text read so far is returned. The input stream is
     * closed in finally.
     */
    private String readJsonFile(int resourceId) {

        InputStream inputStream = getResources().openRawResource(resourceId);

        Writer writer = new StringWriter();

        char[] buffer = new char[1024];
        try {
            Reader reader = null;
            try {
                reader = new BufferedReader(
                        new InputStreamReader(inputStream, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        String jsonString = writer.toString();

        Log.d("", "readJsonFile: " + jsonString);
        return jsonString;
    }

}
