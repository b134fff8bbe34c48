/*
 * Shows a planned route from the search result's current position to its chosen destination on a
 * Mapbox map, with distance, total ascent and an altitude profile chart, and lets the user switch
 * route mode or send the plan to a paired device. Control runs from onCreate through the location
 * permission check into initMap, whose style-loaded callback asks the view model for a
 * turn-by-turn route. The observer set up in observeViewModel then fills the text values, rebuilds
 * the point lists and camera bounds, draws the route line and the start and end symbols, and
 * builds the altitude chart. The map, style, point lists and GeoJSON sources are fields shared by
 * these steps, set by the map callbacks before the route observer uses them. A broadcast receiver,
 * registered in onCreate and unregistered in onDestroy, closes the progress dialog after a device
 * upload and writes received bytes to an internal file.
 */
package com.lanbeza.active.ui.course;

import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconSize;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivityCourseNavigationInfoBinding;
import com.lanbeza.active.utils.ChartUtils;
import com.lanbeza.active.utils.DeviceBusyStatusUtil;
import com.lanbeza.active.utils.DeviceBusyStatusUtil.DeviceStatus;
import com.lanbeza.active.utils.DistanceUtil;
import com.lanbeza.active.utils.GestureUtils;
import com.lanbeza.active.utils.RouteModeConstantsUtil;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.ConfirmDialog;
import com.lanbeza.active.views.dialog.SelectPopupDialog;
import com.lanbeza.active.vm.base.SearchResult;
import com.lanbeza.active.vm.base.analysis.Altitude;
import com.lanbeza.active.vm.course.CourseNavigationInfoViewModel;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.james.easyanimation.EasyAnimation;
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
import com.mapbox.mapboxsdk.plugins.markerview.MarkerView;
import com.mapbox.mapboxsdk.plugins.markerview.MarkerViewManager;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.utils.BitmapUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dagger.hilt.android.AndroidEntryPoint;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Hilt-injected screen whose binding and view model types come from the generic base class; the
 * overridden hooks below are where this screen plugs in its own view model setup, labels,
 * listeners and lifecycle handling.
 */
@AndroidEntryPoint
public class CourseNavigationInfoActivity extends Hilt_CourseNavigationInfoActivity<ActivityCourseNavigationInfoBinding, CourseNavigationInfoViewModel> {

    /**
     * Assigned in onMapReady and null before that, so drawMapRoute, setMapView and addMarkerView
     * only work once the map callback has run.
     */
    private MapboxMap mMapboxMap;

    private static final int RC_LOCATION = 22;
    /**
     * Loaded map style, null until onStyleLoaded; the route-mode menu checks it before clearing
     * layers and requesting again, while the first route request is only issued after it has been
     * set.
     */
    private Style mapBoxStyle;
    /**
     * Route points in longitude/latitude order for GeoJSON geometry; setMapPoints replaces the
     * whole list on each result, and its first and last entries become the start and end markers.
     */
    private List<Point> points = new ArrayList<>();
    /**
     * Same coordinates as points but as LatLng, kept in the same order and used only to build
     * latLngBounds.
     */
    private List<LatLng> latLngList = new ArrayList<>();
    private MarkerView markerView;
    private MarkerViewManager markerViewManager;
    /**
     * Bounds of the current route; null when the latest route has fewer than two points, in which
     * case drawMapRoute leaves the camera where it is.
     */
    private LatLngBounds latLngBounds;

    /**
     * Source IDs shared by the GeoJSON sources created in addStartMarkerImage and
     * addEndMarkerImage and by the symbol layers added in the route observer, so the layers find
     * their data.
     */
    private String ICON_START_SOURCE_ID = "icon-start-source-id";
    private String ICON_END_SOURCE_ID = "icon-end-source-id";
    /**
     * Created on the first route result and afterwards only updated with setGeoJson, so the same
     * source ID is registered with the style once.
     */
    GeoJsonSource iconStartMarkerGeoJsonSource;
    GeoJsonSource iconEndMarkerGeoJsonSource;
    /**
     * Holds the route line for the "linelayer" layer; follows the same create-once, update-later
     * pattern as the marker sources.
     */
    private GeoJsonSource geoJsonSource;

    /**
     * Packs the search result as a string extra under "data"; getSearchResultFromBundle reads the
     * same key, so the two must stay in sync.
     */
    public static Intent createIntent(Context context, SearchResult searchResult) {
        return new Intent(context, CourseNavigationInfoActivity.class).putExtra("data", searchResult.encode());
    }

    @Override
    protected CourseNavigationInfoViewModel createViewModel() {
        // ViewModelProvider returns the same instance across configuration changes for this
        // activity, and searchResult is set again from the intent each time.
        CourseNavigationInfoViewModel courseNavigationInfoViewModel = new ViewModelProvider(this).get(CourseNavigationInfoViewModel.class);
        courseNavigationInfoViewModel.searchResult = getSearchResultFromBundle();
        return courseNavigationInfoViewModel;
    }

    private SearchResult getSearchResultFromBundle() {
        // Rebuilds the SearchResult from the string that createIntent stored with encode().
        return new SearchResult(getIntent().getStringExtra("data"));
    }

    @Override
    protected ActivityCourseNavigationInfoBinding createViewBinding(LayoutInflater layoutInflater) {
        return ActivityCourseNavigationInfoBinding.inflate(layoutInflater);
    }

    @Override
    protected void initFont() {

    }

    @Override
    protected void initColor() {

    }

    @Override
    protected void initText() {
        // Caches translated labels in App under fixed keys; initText and the menu and button code
        // in setListeners read them back with App.get, so the keys here and there must match
        // exactly.
        App.put("Navigation", i18N.get("navigation"));
        App.put("距離", i18N.get("Distance"));
        App.put("總爬升", i18N.get("TotalAscent"));
        App.put("Road Bike", i18N.get("Cycling"));
        App.put("Mountain Bike", i18N.get("Mountainbiking"));
        App.put("Motorcycle", i18N.get("Motorcycle"));
        App.put("Car", i18N.get("Driving"));
        App.put("Send to Paired Device", i18N.get("B_DownloadToDev"));


        // Distance and ascent show "-" until the route observer overwrites them with real values.
        this.setTitle(App.get("Navigation"));
        binding.nameText.setText(viewModel.searchResult.text);
        binding.distanceView.setValue(App.get("距離"), "-", Utils.getUnitByKM());
        binding.altitudeView.setValue(App.get("總爬升"), "-", Utils.getUnitByM());
        binding.sendToPairedDeviceButton.setText(App.get("Send to Paired Device"));
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Registered as not exported, so broadcasts from other apps do not reach it; onDestroy
        // unregisters it to pair with this call.
        ContextCompat.registerReceiver(this, mGattUpdateReceiver, makeGattUpdateIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
        // MapView needs every lifecycle event forwarded; it starts here with no saved state, and
        // the onStart, onResume, onPause, onStop and onDestroy overrides forward the rest.
        binding.mapView.onCreate(null);
        // The bottom panel starts hidden and slides in after 500 ms with a 200 ms animation.
        binding.bottomLayout.setVisibility(View.GONE);
        postDelayed(() -> {
            binding.bottomLayout.setVisibility(View.VISIBLE);
            binding.bottomLayout.startAnimation(EasyAnimation.getInstance().getBottomIn(200));
        }, 500);
        // The map, and with it the route request, only starts once location permission is held;
        // otherwise both wait until the user grants it.
        methodRequiresTwoPermission();
        // The activity is the lifecycle owner, so route results are delivered only while it is
        // started and the observer is removed when it is destroyed.
        observeViewModel();
    }

    private void initSymbolLayer(Style style) {
        // Registers the bitmaps under the names that iconImage refers to in the start and end
        // symbol layers; the names must match for the icons to show.
        style.addImage("icon-start-point",
                BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.icon_on_map_start_point)));
        style.addImage("icon-end-point",
                BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.icon_on_map_end_point)));
    }

    @AfterPermissionGranted(RC_LOCATION)
    private void methodRequiresTwoPermission() {
        // hasPermissions is true only when both coarse and fine location are granted.
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Have permission, do the thing!
            initMap();
        } else {
            // Shows the rationale text and asks for both permissions; when they are granted, the
            // annotation calls this method again, which then reaches initMap.
            EasyPermissions.requestPermissions(this, i18N.get("FaqGpsTitleFornine"), RC_LOCATION, perms);
        }
    }

    private void initMap() {
        // Two asynchronous steps happen in order: the map becomes ready, then the style loads, and
        // only the second step sets mapBoxStyle and starts the route request.
        binding.mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull MapboxMap mapboxMap) {
                mMapboxMap = mapboxMap;
                mMapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", new Style.OnStyleLoaded() {
                    @Override
                    public void onStyleLoaded(@NonNull Style style) {
                        mapBoxStyle = style;
                        // Requested only now, so the route result finds the style to draw on.
                        callPlanTrip();
                        initSymbolLayer(style);
                        // Centers the camera on the destination right away; drawMapRoute later
                        // eases to the whole route's bounds.
                        setMapView();
                        // Matches map labels to the device language; a RuntimeException here is
                        // logged and swallowed so the map still works in its default language.
                        LocalizationPlugin localizationPlugin = new LocalizationPlugin(binding.mapView, mapboxMap, style);
                        try {
                            localizationPlugin.matchMapLanguageWithDeviceDefault();
                        } catch (RuntimeException exception) {
                            Log.d("ActivityBase", exception.toString());
                        }
                    }

                });
            }

        });
    }

    private void callPlanTrip() {
        // Origin is the search result's current position (nowLat/nowLng) and destination its
        // lat/lng; the answer comes back through getTurnByTurnResultLiveData, which
        // observeViewModel handles.
        viewModel.getTurnByTurn(viewModel.searchResult.nowLat, viewModel.searchResult.nowLng, viewModel.searchResult.lat, viewModel.searchResult.lng);
    }

    private void observeViewModel() {
        viewModel.getTurnByTurnResultLiveData().observe(this, new Observer<JSONObject>() {
            @Override
            public void onChanged(JSONObject jsonObject) {
                // Stored before any checks, so even a result without points replaces the previous
                // one on the view model.
                viewModel.turnByTurnResultObj = jsonObject;
                // Each field is optional; a missing key leaves the earlier text in place (or "-").
                // The distance is treated as meters, converted to km, then to the user's unit, and
                // shown with two decimals.
                if (jsonObject.has("distance")) {
                    try {
                        double distance = jsonObject.getDouble("distance");
                        // Kept for drawChart, which compares it with 1000 to choose between
                        // km-based and meter axis labels.
                        viewModel.totalDistance = distance;
                        binding.distanceView.setValue(App.get("距離"), String.format("%.2f", Utils.convertKM((float) DistanceUtil.distanceMeteor2Km(distance))), Utils.getUnitByKM());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (jsonObject.has("gain")) {
                    try {
                        double gain = jsonObject.getDouble("gain");
                        binding.altitudeView.setValue(App.get("總爬升"), String.format("%.2f", Utils.convertM((float) gain)), Utils.getUnitByM());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Stays null when "points" is missing or is not an array; the early return below
                // then leaves the map and chart unchanged.
                JSONArray pointsArray = null;
                try {
                    pointsArray = jsonObject.getJSONArray("points");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (pointsArray == null || pointsArray.length() <= 0){
                    return;
                }
                // Order matters: setMapPoints fills points and bounds, and drawMapRoute reads
                // both.
                setMapPoints(jsonObject);
                drawMapRoute();
                // Icons are scaled to 0.3 and anchored at their bottom edge so the tip sits on the
                // coordinate; the layer IDs match those removed in clearRoutePath, and
                // addStartEndMarker creates or updates the sources these layers name.
                mapBoxStyle.addLayer(new SymbolLayer("symbol-layer-id", ICON_START_SOURCE_ID)
                        .withProperties(iconImage("icon-start-point"),
                                iconSize(0.3f),
                                PropertyFactory.iconAnchor(Property.ICON_ANCHOR_BOTTOM))
                );
                mapBoxStyle.addLayer(new SymbolLayer("symbol-layer-id2", ICON_END_SOURCE_ID)
                        .withProperties(iconImage("icon-end-point"),
                                iconSize(0.3f),
                                PropertyFactory.iconAnchor(Property.ICON_ANCHOR_BOTTOM))
                );

                addStartEndMarker();
                // prepareChart stores the altitude list on the view model and drawChart reads it
                // from there, so it must run first.
                prepareChart(pointsArray);
                drawChart();
            }
        });
    }

    /**
     * Inflates the custom marker layout showing the value as text; the marker manager is created
     * on the first call and reused after that.
     */
    private void addMarkerView(int value, LatLng latLng) {
        if (markerViewManager == null) {
            markerViewManager = new MarkerViewManager(binding.mapView, mMapboxMap);
        }
        View customView = LayoutInflater.from(this).inflate(R.layout.marker_view_custom, null);
        customView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        TextView titleTextView = customView.findViewById(R.id.marker_window_snippet);
        titleTextView.setText(String.valueOf(value));
        markerView = new MarkerView(latLng, customView);
        markerViewManager.addMarker(markerView);
    }

    /**
     * Removes the line and both symbol layers by the IDs used when they were added, so the next
     * result can add layers with the same IDs again; the sources stay and are later updated with
     * setGeoJson.
     */
    private void clearRoutePath() {
        mapBoxStyle.removeLayer("linelayer");
        mapBoxStyle.removeLayer("symbol-layer-id");
        mapBoxStyle.removeLayer("symbol-layer-id2");
    }

    private void addStartEndMarker() {
        // With no route points, no start or end marker is placed.
        if (points == null || points.size() <= 0) {
            return;
        }
        Point start = points.get(0);
        Point end = points.get(points.size() - 1);
        // Point stores longitude and latitude separately, and latitude() and longitude() unpack
        // them into the lat, lng order these helpers take.
        addStartMarkerImage(mapBoxStyle, start.latitude(), start.longitude());
        addEndMarkerImage(mapBoxStyle, end.latitude(), end.longitude());
    }

    private void addStartMarkerImage(@NonNull Style loadedMapStyle, double lat, double lng) {
        if (iconStartMarkerGeoJsonSource == null) {
            // GeoJSON points take longitude first, so the arguments are passed in the reverse
            // order of this method's parameters.
            FeatureCollection featureCollection = FeatureCollection.fromFeatures(new Feature[]{Feature.fromGeometry(
                    Point.fromLngLat(lng, lat))});

            // The first call creates and registers the source; later calls reach the else branch
            // and only replace its data.
            iconStartMarkerGeoJsonSource = new GeoJsonSource(ICON_START_SOURCE_ID, featureCollection);
            loadedMapStyle.addSource(iconStartMarkerGeoJsonSource);
        } else {
            FeatureCollection featureCollection = FeatureCollection.fromFeatures(new Feature[]{Feature.fromGeometry(
                    Point.fromLngLat(lng, lat))});
            iconStartMarkerGeoJsonSource.setGeoJson(featureCollection);
        }
    }

    /**
     * Same create-once, update-later handling as addStartMarkerImage, for the end marker's source.
     */
    private void addEndMarkerImage(@NonNull Style loadedMapStyle, double lat, double lng) {
        if (iconEndMarkerGeoJsonSource == null) {
            FeatureCollection featureCollection = FeatureCollection.fromFeatures(new Feature[]{Feature.fromGeometry(
                    Point.fromLngLat(lng, lat))});


            iconEndMarkerGeoJsonSource = new GeoJsonSource(ICON_END_SOURCE_ID, featureCollection);
            loadedMapStyle.addSource(iconEndMarkerGeoJsonSource);
        } else {
            FeatureCollection featureCollection = FeatureCollection.fromFeatures(new Feature[]{Feature.fromGeometry(
                    Point.fromLngLat(lng, lat))});
            iconEndMarkerGeoJsonSource.setGeoJson(featureCollection);
        }
    }

    private void setMapPoints(JSONObject jsonObject) {
        // Fresh lists on each call, so a shorter new route keeps no points from the previous one.
        points = new ArrayList<>();
        latLngList = new ArrayList<>();

        try {
            JSONArray pointsArray = jsonObject.getJSONArray("points");
            if (pointsArray != null && pointsArray.length() > 0) {
                for (int i = 0; i < pointsArray.length(); i++) {
                    JSONObject pointsObj = pointsArray.getJSONObject(i);
                    // A point without position_lat or position_long throws JSONException; the
                    // catch below then leaves the lists with the points read so far and skips
                    // rebuilding the bounds.
                    double lat = pointsObj.getDouble("position_lat");
                    double lng = pointsObj.getDouble("position_long");
                    Point point = Point.fromLngLat(lng, lat);
                    points.add(point);

                    LatLng latLng = new LatLng(lat, lng);
                    latLngList.add(latLng);
                }
                // Bounds are only built from two or more points; with fewer, latLngBounds ends up
                // null (or stays null), and drawMapRoute does not move the camera.
                if (latLngBounds == null) {
                    if (points.size() >= 2) {
                        latLngBounds = new LatLngBounds.Builder()
                                .includes(latLngList)
                                .build();
                    }
                } else {
                    // Once bounds exist, every later result rebuilds them from the new points
                    // when it has two or more.
                    latLngBounds = null;
                    if (points.size() >= 2) {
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

    private void drawMapRoute() {
        if (latLngBounds != null) {
            // Padding is left, top, right, bottom in pixels, so the route fits in the area above a
            // 900 px bottom margin; the move is animated over 1000 ms.
            mMapboxMap.easeCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 150, 150, 150, 900), 1000);
        }
        // The whole points list becomes one line geometry in the same order as the JSON array.
        Feature feature = Feature.fromGeometry(
                LineString.fromLngLats(points));
        if (geoJsonSource == null) {
            geoJsonSource = new GeoJsonSource("geojson-source", feature);
            mapBoxStyle.addSource(geoJsonSource);
        } else {
            geoJsonSource.setGeoJson(feature);
        }

        // A new line layer is added for each result; clearRoutePath removes it before the mode
        // menu requests another route.
        mapBoxStyle.addLayer(new LineLayer("linelayer", "geojson-source").withProperties(
                PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND),
                PropertyFactory.lineWidth(4f),
                PropertyFactory.lineColor(Color.parseColor("#003ADB"))
        ));
    }

    private void setMapView() {
        // Uses the destination coordinates, since no route exists yet when this runs.
        LatLng A = new LatLng(viewModel.searchResult.lat, viewModel.searchResult.lng);
        mMapboxMap.moveCamera(CameraUpdateFactory.newLatLng(A));
    }

    private void prepareChart(JSONArray pointsArray) {
        // One altitude entry per point, with the accumulated distance from the start
        ArrayList<Altitude> newList = new ArrayList<>();
        for (int i = 0; i < pointsArray.length(); i++) {
            try {
                JSONObject obj = pointsArray.getJSONObject(i);
                double alt = obj.getDouble("altitude");
                double lat = obj.getDouble("position_lat");
                double lng = obj.getDouble("position_long");

                // Accumulated distance from the first point, in the unit DistanceUtil.distance
                // returns, which drawChart treats as meters; for example, if consecutive steps
                // measure 100 and 50, the entries get 0, 100 and 150.
                double v = 0;
                if (i > 0) {
                    JSONObject beforeObj = pointsArray.getJSONObject(i - 1);
                    double beforeLat = beforeObj.getDouble("position_lat");
                    double beforeLng = beforeObj.getDouble("position_long");
                    // Reads the previous accumulated distance from the entry added in the previous
                    // iteration.
                    Altitude beforeAltitude = newList.get(i - 1);
                    double distance = DistanceUtil.distance(beforeLat, beforeLng, lat, lng) + beforeAltitude.distance;
                    v = distance;
                }
                // Altitude and distance are narrowed to float for the chart entries.
                Altitude altitude = new Altitude((float) alt, (float) v);
                newList.add(altitude);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Replaces any earlier list, so the chart always reflects only the latest route.
        viewModel.altitudeList = newList;
    }

    private void drawChart() {
        CombinedChart altitudeChart = binding.altitudeChart;

        ArrayList<Altitude> newList = viewModel.altitudeList;

        // At 1000 or more, labels use the user's distance unit; below that they show raw meters,
        // e.g. a point 120 m along an 850 m route is labeled "120.00 m".
        boolean isGoKM = viewModel.totalDistance >= 1000;
        List<String> labelList = new ArrayList();
        List<Entry> entries = new ArrayList();
        for (int i = 0; i < newList.size(); i++) {
            Altitude altitude = newList.get(i);
            // The X value is the point's index, not its distance; IndexAxisValueFormatter maps
            // each index to the labelList entry at the same position, so both lists are filled in
            // the same loop.
            entries.add(new Entry(i, altitude.meter));
            if (isGoKM) {
                labelList.add(String.format("%.2f", Utils.convertKM((float) DistanceUtil.distanceMeteor2Km(altitude.distance))) + Utils.getUnitByKM());
            } else {
                labelList.add(String.format("%.2f", altitude.distance) + " m");
            }
        }

        // The data set has an empty label, no point circles or value text, a filled area under the
        // curve and cubic Bezier smoothing.
        LineDataSet dataSet = new LineDataSet(entries, "");
        dataSet.setDrawCircles(false);
        dataSet.setDrawFilled(true);
        dataSet.setLineWidth(2f);
        dataSet.setFillColor(0xff00d343);
        dataSet.setColor(0xff00d343);
        dataSet.setDrawValues(false);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        LineData lineData = new LineData();
        lineData.addDataSet(dataSet);

        CombinedData data = new CombinedData();
        data.setData(lineData);

        ChartUtils.setDefaultChartStyle(altitudeChart);
        // The Y axis maximum is 1.5 times the value ChartUtils.getMaxAltitude returns, leaving
        // headroom; a peak of 400 gives an axis maximum of 600.
        altitudeChart.getAxisLeft().setAxisMaximum(ChartUtils.getMaxAltitude(newList) * 1.5f);
        altitudeChart.setData(data);
        // Only horizontal zoom is allowed, so the user can stretch the distance axis while the
        // altitude scale stays fixed.
        altitudeChart.setScaleXEnabled(true);
        altitudeChart.setScaleYEnabled(false);
        altitudeChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labelList));
        altitudeChart.invalidate();
    }

    @Override
    protected void setListeners() {
        // Dragging either the touch strip or the value area hides the action bar while the drag
        // lasts.
        GestureUtils.dragBottomLayout(this, binding.touchLayout, isDrag -> {
            setActionbarVisibility(isDrag ? View.GONE : View.VISIBLE);
        });
        GestureUtils.dragBottomLayout(this, binding.valueLayout, isDrag -> {
            setActionbarVisibility(isDrag ? View.GONE : View.VISIBLE);
        });
        // Menu positions 0 to 3 follow the order the items are added here, and the click handler
        // below maps them in that same order.
        binding.typeIcon.setOnClickListener(v -> {
            ArrayList<String> menuList = new ArrayList();
            menuList.add(App.get("Road Bike"));
            menuList.add(App.get("Mountain Bike"));
            menuList.add(App.get("Motorcycle"));
            menuList.add(App.get("Car"));
            new SelectPopupDialog(activity)
                    .setOnMenuItemClickListener(new SelectPopupDialog.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(int position) {
                            if (position == 0) {
                                binding.typeIcon.setImageResource(R.drawable.button_route_type_road_gn);
                                viewModel.routeMode = RouteModeConstantsUtil.ROUTE_MODE_RACING_BIKE;
                            } else if (position == 1) {
                                binding.typeIcon.setImageResource(R.drawable.button_route_type_mtb_gn);
                                viewModel.routeMode = RouteModeConstantsUtil.ROUTE_MODE_MTB;
                            } else if (position == 2) {
                                binding.typeIcon.setImageResource(R.drawable.button_route_type_moto_gn);
                                viewModel.routeMode = RouteModeConstantsUtil.ROUTE_MODE_SCOOTER;
                            } else if (position == 3) {
                                binding.typeIcon.setImageResource(R.drawable.button_route_type_car_gn);
                                viewModel.routeMode = RouteModeConstantsUtil.ROUTE_MODE_CAR;
                            }
                            // Before the style is loaded, only the icon and routeMode change; the
                            // style callback issues the first route request on its own.
                            if (mapBoxStyle != null) {
                                clearRoutePath();
                                callPlanTrip();
                            }
                        }
                    })
                    .showPopup(menuList);
        });

        binding.sendToPairedDeviceButton.setOnClickListener(v -> {
            // Upload is refused in three busy states, each with its own message; otherwise a
            // progress dialog is shown, and the receiver closes it when the device post broadcast
            // arrives.
            DeviceStatus nowDeviceStatus = DeviceBusyStatusUtil.getNowDeviceStatus();
            if(nowDeviceStatus.equals(DeviceStatus.SyncActivity)){
                ConfirmDialog.showSelfSingle(activity, i18N.get("M_ReadDevice"), i18N.get("B_OK"));
            } else if (nowDeviceStatus.equals(DeviceStatus.RunningGroupRide)){
                ConfirmDialog.showSelfSingle(activity, i18N.get("StopGRFrist"), i18N.get("B_OK"));
            } else if (nowDeviceStatus.equals(DeviceStatus.SendServerEeToDev)){
                ConfirmDialog.showSelfSingle(activity, i18N.get("M_DeviceBusy"), i18N.get("B_OK"));
            } else {
                showProgressDialog("");
                viewModel.sendPlanTripToDevice();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded so the MapView resumes rendering together with the activity.
        binding.mapView.onResume();
    }

    @Override
    protected void onPause() {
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
    protected void onDestroy() {
        super.onDestroy();
        binding.mapView.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(mGattUpdateReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions then invokes the @AfterPermissionGranted method for RC_LOCATION once
        // every requested permission is granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * These two actions are exactly the ones the switch in onReceive handles.
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanbeza.active.SERVICE_POST_DATA");
        intentFilter.addAction("com.lanbeza.active.SERVICE_REQUEST_DATA");
        return intentFilter;
    }

    /**
     * Runs on the main thread because it is registered without a handler, so it can touch dialogs
     * and the view model directly.
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d("ActivityBase", "mGattUpdateReceiver action: " + action);
            switch (action) {
                case "com.lanbeza.active.SERVICE_POST_DATA":
                    int postDataContentType = intent.getIntExtra("com.lanbeza.active.SERVICE_POST_FILE_TYPE", 0);
                    Log.d("ActivityBase", "onReceive post data ok, postDataContentType -> " + postDataContentType);
                    // The progress dialog is closed on any post-data broadcast; only content type
                    // 11 shows the success dialog and then sends the plan name to the device. A
                    // missing extra reads as 0.
                    dismissProgressDialog();
                    if (postDataContentType == 11) {
                        ConfirmDialog.showSelf(activity, i18N.get("routeToDev"), i18N.get("UploadSuccess"));
                        viewModel.sendPlanTripNameToDevice();
                    }

                    break;
                case "com.lanbeza.active.SERVICE_REQUEST_DATA":
                    byte[] bytes = intent.getByteArrayExtra("com.lanbeza.active.SERVICE_BYTE_ARRAY_EXTRA_DATA");
                    // Writes the received bytes to files/fav/favcontent in app-internal storage,
                    // replacing any earlier copy.
                    createFileWithByte(bytes, "/fav/", "favcontent");
                    break;
            }
        }
    };

    // 傳入byte[] ,建立檔案
    private void createFileWithByte(byte[] bytes, String storagePath, String fileName) {
        // Expects non-null bytes, since their length is read before anything else.
        Log.d("ActivityBase", "createFileWithByte: bytes size = " + bytes.length);

        // 取得檔案的根路徑
        File root = this.getFilesDir();
        // Builds the path by string concatenation, e.g. files dir + "/fav/" gives a folder
        // ".../files/fav", and the file below becomes ".../files/fav/favcontent".
        File fileDir = new File(root + storagePath);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        File file = new File(fileDir + "/" + fileName);
        Log.d("ActivityBase", "createFileWithByte: 路徑 = " + file.getAbsolutePath());
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            // 如果存在則刪除
            if (file.exists()) {
                file.delete();
            }
            // Deleting and recreating the file means the write replaces its content entirely
            // rather than appending.
            file.createNewFile();
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);// 輸出
            bos.write(bytes);
            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Close failures are only logged, as are write failures above, so the caller gets no
            // signal that the file was not written.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        for (String fileNameInternal : fileList()) {

        }
    }
}
