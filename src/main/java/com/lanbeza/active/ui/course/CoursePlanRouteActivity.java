/*
 * Lets the user plan a route on a Mapbox map. Each map tap, or each place picked in the search
 * screen, adds a marker point. After the first point, each new point asks the view model for a leg
 * between the previous point and the new one. The LiveData observer in observeViewModel receives
 * each leg, stores it in viewModel.turnByTurnList and redraws the route line, the distance and
 * climb totals, the altitude chart, and the waypoint and turn lists. Deleting a point drops the
 * legs around it and may request a bridging leg. The activity and view model share
 * markerPointList, turnByTurnList, markerViewList and removePosition, and the isRouteCounting flag
 * makes taps wait while a leg request is pending.
 */
package com.lanbeza.active.ui.course;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.base.EasyBaseFragmentActivity;
import com.lanbeza.active.databinding.ActivityCoursePlanRouteBinding;
import com.lanbeza.active.ui.course.adapter.RoutePointAdapter;
import com.lanbeza.active.ui.course.adapter.RouteTurnAdapter;
import com.lanbeza.active.utils.ChartUtils;
import com.lanbeza.active.utils.DistanceUtil;
import com.lanbeza.active.utils.GestureUtils;
import com.lanbeza.active.utils.ManeuverUtil;
import com.lanbeza.active.utils.RouteModeConstantsUtil;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.ConfirmDialog;
import com.lanbeza.active.views.dialog.InputDialog;
import com.lanbeza.active.views.dialog.SelectPopupDialog;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.lanbeza.active.vm.base.RoutePoint;
import com.lanbeza.active.vm.base.RouteTurn;
import com.lanbeza.active.vm.base.SearchResult;
import com.lanbeza.active.vm.base.analysis.Altitude;
import com.lanbeza.active.vm.course.CoursePlanRouteViewModel;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.james.easyanimation.EasyAnimation;
import com.james.easydatabase.EasySharedPreference;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.localization.LocalizationPlugin;
import com.mapbox.mapboxsdk.plugins.markerview.MarkerView;
import com.mapbox.mapboxsdk.plugins.markerview.MarkerViewManager;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.utils.BitmapUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dagger.hilt.android.AndroidEntryPoint;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAnchor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconSize;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineJoin;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineWidth;

/**
 * Implements OnMapClickListener so that taps reach onMapClick. The listener is registered only
 * inside the style-loaded callback in initMap, so map taps arrive only once mapBoxStyle is set.
 */
@AndroidEntryPoint
public class CoursePlanRouteActivity extends Hilt_CoursePlanRouteActivity<ActivityCoursePlanRouteBinding, CoursePlanRouteViewModel> implements MapboxMap.OnMapClickListener {

    private static final int RC_LOCATION = 23;
    /**
     * Assigned in onMapReady and null before that. The search click handler checks it before
     * reading the last known location.
     */
    private MapboxMap mMapboxMap;

    /**
     * Source for the route line, created on the first drawMapRoute call under the id
     * "geojson-source" together with its LineLayer. Later calls only replace its GeoJSON, so the
     * layer is added once.
     */
    private GeoJsonSource geoJsonSource;

    /**
     * Single-feature sources for the start and end markers. addStartMarkerImage and
     * addEndMarkerImage create each one lazily, then move its point in place on later calls.
     */
    GeoJsonSource iconStartMarkerGeoJsonSource;
    GeoJsonSource iconEndMarkerGeoJsonSource;
    /**
     * One source per numbered waypoint index from 1 to 10, created lazily in updateAllPoint under
     * the id "housesale" plus the index. The switch there handles only these ten indexes, matching
     * the ten "icon-number-point-" images registered in initSymbolLayer.
     */
    GeoJsonSource iconNumberMarkerGeoJsonSource1;
    GeoJsonSource iconNumberMarkerGeoJsonSource2;
    GeoJsonSource iconNumberMarkerGeoJsonSource3;
    GeoJsonSource iconNumberMarkerGeoJsonSource4;
    GeoJsonSource iconNumberMarkerGeoJsonSource5;
    GeoJsonSource iconNumberMarkerGeoJsonSource6;
    GeoJsonSource iconNumberMarkerGeoJsonSource7;
    GeoJsonSource iconNumberMarkerGeoJsonSource8;
    GeoJsonSource iconNumberMarkerGeoJsonSource9;
    GeoJsonSource iconNumberMarkerGeoJsonSource10;

    /**
     * Source ids that the start and end SymbolLayers read from. A layer draws its icon only from
     * the source whose id it names, so these must match the ids used when the sources are created.
     */
    private String ICON_START_SOURCE_ID = "icon-start-source-id";
    private String ICON_END_SOURCE_ID = "icon-end-source-id";
    private String ICON_POINT_SOURCE_ID = "icon-point-source-";

    /**
     * Both adapters are rebuilt from scratch by setRoutePoints and setRouteTurns each time the
     * lists change, rather than updated in place.
     */
    private RoutePointAdapter routePointAdapter;

    private RouteTurnAdapter routeTurnAdapter;

    /**
     * Holds the concatenated route points that drawMapRoute sets. setMapPoints reads its size to
     * decide whether to build the first camera bounds, and it runs before drawMapRoute for the
     * same leg, so it sees the previous total.
     */
    private List<Point> points = new ArrayList<>();

    private ImageView menuUploadIcon;

    /**
     * Bounds rebuilt from latLngList. latLngList collects the coordinates of every leg received in
     * setMapPoints and is used to frame the camera.
     */
    private LatLngBounds latLngBounds;
    private List<LatLng> latLngList = new ArrayList<>();

    /**
     * Style saved when loading finishes. All marker, icon and line drawing goes through it.
     */
    private Style mapBoxStyle;

    /**
     * Created on first use in addMarkerView. Every MarkerView it adds is also kept in
     * viewModel.markerViewList so that removeMarkerPoint can take them all off the map.
     */
    private MarkerViewManager markerViewManager;
    private MarkerView markerView;

    //-----
    final String PREF_NAME = "plantripteach";
    /**
     * Preference file and key for the teaching overlay. closeDialog stores the check-box state
     * under this key, and onCreate reads it back with false as the default.
     */
    final String PREF_KEY_SHOW_PROMPT = "show_prompt";
    /**
     * Toggled by the check icon in the teaching overlay, and saved when the overlay closes.
     */
    private boolean dialogIsSelected = false;

    /**
     * True after a point was added and false after one was deleted. changeRouteType uses it to
     * decide whether to re-plan the last leg or the leg that bridges a deleted point.
     */
    boolean isRecentPlanTripModeAdd = true;

    /**
     * True while a leg request for a newly added or removed point is outstanding. Map clicks are ignored
     * until it clears.
     */
    private boolean isRouteCounting = false;

    /**
     * Endpoints of the most recent leg request from callPlanTrip. changeRouteType sends them again
     * when the route type changes after a deletion.
     */
    private Point recentPrePoint = null;
    private Point recentNowPoint = null;

    /**
     * Last place picked in the search screen. Its text is shown in the search field and its
     * coordinates become a new marker point.
     */
    SearchResult searchResult;

    /**
     * Plain explicit intent with no extras. Nothing needs to be supplied to start planning.
     */
    public static Intent createIntent(Context context){
        return new Intent(context, CoursePlanRouteActivity.class);
    }

    @Override
    protected ActivityCoursePlanRouteBinding createViewBinding(LayoutInflater inflater) {
        return ActivityCoursePlanRouteBinding.inflate(inflater);
    }

    @Override
    protected CoursePlanRouteViewModel createViewModel() {
        // Taking the view model from ViewModelProvider scoped to this activity keeps the marker
        // and leg lists across configuration changes. The lists live in the view model, not in the
        // activity.
        return new ViewModelProvider(this).get(CoursePlanRouteViewModel.class);
    }

    @Override
    protected void initFont() {

    }

    @Override
    protected void initColor() {

    }

    @Override
    protected void initText() {
        // Stores localized strings in App under fixed keys that the App.get calls below and in
        // setListeners read back. A key changed in only one place returns no localized text.
        App.put("PLAN ROUTE", i18N.get("PlanRoute"));
        App.put("Save", i18N.get("B_Save"));
        App.put("Where to start?", i18N.get("_750Wereto"));
        App.put("距離", i18N.get("TotalDistances"));
        App.put("總爬升", i18N.get("TotalClimbs"));
        App.put("Alt.", i18N.get("Altitude"));
        App.put("WayPoints", i18N.get("WayPoint"));
        App.put("Turns", i18N.get("B_cuesheet"));
        App.put("Road Bike", i18N.get("Cycling"));
        App.put("Mountain Bike", i18N.get("Mountainbiking"));
        App.put("Motorcycle", i18N.get("Motorcycle"));
        App.put("Car", i18N.get("Driving"));

        // The title and hint are set from the same App keys stored just above, so these calls must
        // stay after the puts.
        setTitle(App.get("PLAN ROUTE"));
        binding.searchEdit.setHint(App.get("Where to start?"));
        // Placeholder values shown until the first leg arrives. showDistance then overwrites both
        // views with the computed totals.
        binding.distanceView.setValue(App.get("距離"), "999.9", Utils.getUnitByKM());
        binding.altitudeView.setValue(App.get("總爬升"), "9999", Utils.getUnitByM());
        // The altitude tab starts selected. The tab handler in setListeners later clears all three
        // tabs and selects the tapped one.
        binding.altitudeTab.setSelected(true);
        binding.altitudeTab.setText(App.get("Alt."));
        binding.wayPointsTab.setText(App.get("WayPoints"));
        binding.turnsTab.setText(App.get("Turns"));
        //teach dialog
        binding.hintText.setText(i18N.get("M_CreatePlanTrip"));
        binding.firstPointText.setText(i18N.get("first_point"));
        binding.secondPointText.setText(i18N.get("second_point"));
        binding.wayPointText.setText(i18N.get("way_point"));
        binding.savePlanTripText.setText(i18N.get("save_plan_trip"));
        binding.planTripFinish.setText(i18N.get("plan_trip_finish"));
        binding.showPromptText.setText(i18N.get("M_ShowPrompt"));
        binding.okButton.setText(i18N.get("B_OK"));
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // The MapView needs its lifecycle forwarded by hand. Passing null means no saved map state
        // is restored.
        binding.mapView.onCreate(null);
        points = new ArrayList<>();

        // The upload icon stays hidden until the first leg response arrives, when the turn-by-turn
        // observer makes it visible.
        menuUploadIcon = addMenu(R.drawable.icon_route_uploading);
        changeMenuUploadIconVisible(false);

        // The bottom panel holding the totals, the chart and the lists is hidden until
        // showBottomLayout slides it in on the first response.
        binding.bottomLayout.setVisibility(View.GONE);

        // The map is set up only through the permission path, so it starts once location access is
        // granted, either now or on the callback after the grant.
        methodRequiresTwoPermission();

        // Observers are registered once in onCreate, and each emission from the view model drives
        // the redraw.
        observeViewModel();

        EasySharedPreference sharedPreference = new EasySharedPreference(this,PREF_NAME);
        boolean bShowDialog = sharedPreference.getBoolean(PREF_KEY_SHOW_PROMPT, false);
        Log.d("amap", "bShowDialog : " + bShowDialog);
        // The teaching overlay ends up hidden whichever value is stored.
        if (bShowDialog) {
            binding.dialogTeach.setVisibility(View.GONE);
        }
        else{
            binding.dialogTeach.setVisibility(View.GONE);
        }
    }

    private void changeMenuUploadIconVisible(boolean visible){
        // Toggles between VISIBLE and GONE. GONE also frees the space in the action bar.
        if(visible){
            menuUploadIcon.setVisibility(View.VISIBLE);
        }else{
            menuUploadIcon.setVisibility(View.GONE);
        }
    }

    @AfterPermissionGranted(RC_LOCATION)
    private void methodRequiresTwoPermission() {
        String[] perms = { Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // hasPermissions is true only when both coarse and fine location are granted. Otherwise
        // the rationale text is shown and both are requested together.
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing
            initMap();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, i18N.get("FaqGpsTitleFornine"),
                    RC_LOCATION, perms);
        }
    }

    private void initMap(){
        // Map setup runs in two asynchronous steps, map ready and then style loaded. Everything
        // that touches the style waits for the second callback.
        binding.mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull MapboxMap mapboxMap) {
                mMapboxMap = mapboxMap;
                // Loads the standard streets style by its style URI. The nested callback runs once
                // the style is ready.
                mMapboxMap.setStyle("mapbox://styles/mapbox/streets-v11",
                        new Style.OnStyleLoaded() {
                            @Override
                            public void onStyleLoaded(@NonNull Style style) {
                                mapBoxStyle = style;

                                // The location puck needs a loaded style, so it is enabled inside
                                // this callback.
                                enableLocationComponent(mapBoxStyle);

                                // The click listener is added only after mapBoxStyle is set, so
                                // onMapClick never reaches updateAllPoint with a null style.
                                mMapboxMap.addOnMapClickListener(CoursePlanRouteActivity.this);

                                // Marker images are registered before any SymbolLayer names them,
                                // because the layers look the images up by id.
                                initSymbolLayer(mapBoxStyle);

                                //語系
                                final LocalizationPlugin localizationPlugin = new LocalizationPlugin(binding.mapView, mapboxMap, style);
                                try {
                                    // The map's label language follows the device default. A
                                    // RuntimeException from the plugin is only logged, so map
                                    // setup still completes.
                                    localizationPlugin.matchMapLanguageWithDeviceDefault();
                                } catch (RuntimeException exception) {
                                    Log.d("ActivityBase", exception.toString());
                                }
                            }
                        });
            }
        });
    }

    @SuppressWarnings( {"MissingPermission"})
    private void enableLocationComponent(@NonNull Style loadedMapStyle) {
        // The component is activated before the permission check. If neither location permission
        // is granted, the method returns early, leaving it active but not enabled.
        LocationComponent locationComponent = mMapboxMap.getLocationComponent();
        locationComponent.activateLocationComponent(
                LocationComponentActivationOptions.builder(this, loadedMapStyle).build());
        // Check if permissions are enabled
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Enables the location puck. TRACKING makes the camera follow the user's position, and
        // COMPASS draws the puck with a bearing arrow.
        locationComponent.setLocationComponentEnabled(true);
        locationComponent.setCameraMode(CameraMode.TRACKING);
        locationComponent.setRenderMode(RenderMode.COMPASS);
    }

    /**
     * Register the marker images used by the symbol layers.
     * 註冊 symbol Layer 使用的標記圖片
     */
    private void initSymbolLayer(@NonNull Style loadedMapStyle) {
        // These image ids must match the iconImage values used by the layers. "icon-start-point"
        // and "icon-end-point" serve the start and end layers, and "icon-number-point-1" to "-10"
        // serve the numbered waypoint layers built in updateAllPoint.
        loadedMapStyle.addImage("icon-start-point",
                BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.icon_on_map_start_point)));
        loadedMapStyle.addImage("icon-end-point",
                BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.icon_on_map_end_point)));
        // Uses the mapBoxStyle field rather than the parameter. initMap passes that same field in,
        // so every image goes to the one style.
        mapBoxStyle.addImage("icon-number-point-1",
                BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.on_map_icon_mark_place_01)));
        mapBoxStyle.addImage("icon-number-point-2",
                BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.on_map_icon_mark_place_02)));
        mapBoxStyle.addImage("icon-number-point-3",
                BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.on_map_icon_mark_place_03)));
        mapBoxStyle.addImage("icon-number-point-4",
                BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.on_map_icon_mark_place_04)));
        mapBoxStyle.addImage("icon-number-point-5",
                BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.on_map_icon_mark_place_05)));
        mapBoxStyle.addImage("icon-number-point-6",
                BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.on_map_icon_mark_place_06)));
        mapBoxStyle.addImage("icon-number-point-7",
                BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.on_map_icon_mark_place_07)));
        mapBoxStyle.addImage("icon-number-point-8",
                BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.on_map_icon_mark_place_08)));
        mapBoxStyle.addImage("icon-number-point-9",
                BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.on_map_icon_mark_place_09)));
        mapBoxStyle.addImage("icon-number-point-10",
                BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.on_map_icon_mark_place_10)));
    }

    @SuppressLint("WrongConstant")
    private void observeViewModel(){
        // Each emission is the result of a single leg request, either a route between two points
        // or an object with "errorMsg".
        viewModel.getTurnByTurnResultLiveData().observe(this, new Observer<JSONObject>() {
            @Override
            public void onChanged(JSONObject jsonObject) {
                // The upload icon and bottom panel are shown for every response, including errors.
                changeMenuUploadIconVisible(true);
                showBottomLayout();
                // Error response. The dialog title shows the "code" value only when one was
                // present, since -1 means absent. isRouteCounting is cleared so the user can tap
                // again, and nothing is added to turnByTurnList.
                if(jsonObject.has("errorMsg")){
                    int code = -1;
                    try {
                        if(jsonObject.has("code")){
                            code = jsonObject.getInt("code");
                        }
                        String errorMsg = jsonObject.getString("errorMsg");
                        ConfirmDialog.showSelf(activity, code == -1? "": "GH code: " + code, errorMsg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    isRouteCounting = false;

                }else{
                    //combine multiTurn route's multiturn_stepsIndex
                    viewModel.combineMultiTurnStepIndex(jsonObject);

                    // A removePosition of -1 means a new point was added at the end, so the leg is
                    // appended. Otherwise this is the bridging leg for a deleted point. For
                    // example, with points A,B,C,D and legs [AB,BC,CD], deleting C (position 2)
                    // leaves [AB], and the new BD leg goes in at 2-1=1, giving [AB,BD].
                    if (viewModel.removePosition == -1) {
                        viewModel.turnByTurnList.add(jsonObject);
                    } else {
                        viewModel.turnByTurnList.add(viewModel.removePosition - 1, jsonObject);
                    }

                    // Totals are recomputed from the whole turnByTurnList rather than added to, so
                    // the order of insertion does not affect them.
                    viewModel.concatDistance();

                    showDistance();

                    // This local list shadows the field of the same name and holds only this leg's
                    // points.
                    JSONArray points = null;
                    try {
                        points = jsonObject.getJSONArray("points");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The map, chart and waypoint list are updated only for a leg that has points.
                    // setMapPoints goes first so latLngList includes the leg when bounds are
                    // built, concatAltitude must come before drawChart, and prepareRoutePoints
                    // fills the list that setRoutePoints binds.
                    if(points!=null && points.length() > 0){
                        setMapPoints(jsonObject);

                        drawMapRoute();

                        viewModel.concatAltitude();

                        drawChart();

                        prepareRoutePoints(jsonObject);
                        setRoutePoints();
                    }

                    JSONArray steps = null;
                    try {
                        steps = jsonObject.getJSONArray("steps");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if(steps!=null && steps.length() > 0){
                        // The turn list is rebuilt from the concatenated steps of all legs, and
                        // only when this leg has steps.
                        viewModel.concatSteps();

                        setRouteTurns();
                    }

                    // Cleared only after the leg has been processed, so a tap during processing is
                    // still ignored.
                    isRouteCounting = false;
                }
            }
        });

        // closeLoading runs for every upload result. On true a confirmation dialog is shown and
        // the activity finishes, and on false only the loading dialog goes away.
        viewModel.getIsPlanTripUploadLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                closeLoading();

                if(aBoolean){
                    ConfirmDialog.showSelf(activity, i18N.get("saveRoute"), i18N.get("saveRouteNote"));

                    finish();
                }
            }
        });
    }

    /**
     * Add the marker image to the map.
     * 添加起點標記圖片到地圖上
     * @param loadedStyle the style that has been loaded。已加載好的 map style
     */
    private void addStartMarkerImage(@NonNull Style loadedStyle, double latitude, double longitude) {
        // The layer is added once, checked by its id. It reads from ICON_START_SOURCE_ID, so the
        // layer can exist before its source. removeMarkerPoint removes this layer but not the
        // source, so later calls take the else branch, re-add the layer and just move the source's
        // point.
        if(loadedStyle.getLayer("symbol-layer-id") == null){
            loadedStyle.addLayer(new SymbolLayer("symbol-layer-id", ICON_START_SOURCE_ID)
                    .withProperties(iconImage("icon-start-point"),
                            iconSize(0.3f),
                            iconAnchor(Property.ICON_ANCHOR_BOTTOM)
                    ));
        }

        if(iconStartMarkerGeoJsonSource == null){
            // Point.fromLngLat takes longitude first, the reverse of this method's latitude,
            // longitude parameters.
            iconStartMarkerGeoJsonSource = new GeoJsonSource(ICON_START_SOURCE_ID,
                    FeatureCollection.fromFeatures(new Feature[] {
                            Feature.fromGeometry(Point.fromLngLat(longitude, latitude))
                    }));
            loadedStyle.addSource(iconStartMarkerGeoJsonSource);
        }else{
            iconStartMarkerGeoJsonSource.setGeoJson(FeatureCollection.fromFeatures(new Feature[] {
                    Feature.fromGeometry(Point.fromLngLat(longitude, latitude))
            }));
        }
    }

    private void addEndMarkerImage(@NonNull Style loadedStyle, double latitude, double longitude) {
        // Same pattern as the start marker, under the layer id "symbol-layer-id2" that
        // removeMarkerPoint also removes when layers are cleared.
        if(loadedStyle.getLayer("symbol-layer-id2") == null){
            loadedStyle.addLayer(new SymbolLayer("symbol-layer-id2", ICON_END_SOURCE_ID)
                    .withProperties(iconImage("icon-end-point"),
                            iconSize(0.3f),
                            iconAnchor(Property.ICON_ANCHOR_BOTTOM)
                    ));
        }

        if(iconEndMarkerGeoJsonSource == null){
            iconEndMarkerGeoJsonSource = new GeoJsonSource(ICON_END_SOURCE_ID,
                    FeatureCollection.fromFeatures(new Feature[] {
                            Feature.fromGeometry(Point.fromLngLat(longitude, latitude))
                    }));
            loadedStyle.addSource(iconEndMarkerGeoJsonSource);
        }else{
            iconEndMarkerGeoJsonSource.setGeoJson(FeatureCollection.fromFeatures(new Feature[] {
                    Feature.fromGeometry(Point.fromLngLat(longitude, latitude))
            }));
        }
    }

    private void addMarkerView(int index, LatLng latLng) {
        // The manager is created the first time a label is added, using the map that onMapReady
        // stored.
        if (markerViewManager == null) {
            markerViewManager = new MarkerViewManager(binding.mapView, mMapboxMap);
        }
        // The label is inflated without a parent, so it gets no layout params from one. The params
        // are set explicitly just below.
        View customView = LayoutInflater.from(this).inflate(R.layout.marker_view_custom, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_TOP);
        customView.setLayoutParams(params);
        ((TextView) customView.findViewById(R.id.marker_window_snippet)).setText(String.valueOf(index));

        //shift the label slightly away from the point
        latLng.setLatitude(latLng.getLatitude() + 0.0001);
        latLng.setLongitude(latLng.getLongitude() - 0.0001);
        markerView = new MarkerView(latLng, customView);
        markerViewManager.addMarker(markerView);
        // Kept in the view model's list so removeMarkerPoint can remove every label together.
        viewModel.markerViewList.add(markerView);
    }

    /**
     * Set the route points to the map
     *
     * @param jsonObject 路線資料的物件
     */
    private void setMapPoints(JSONObject jsonObject){
        // A JSONException stops the loop partway. Coordinates appended before the failure stay in
        // latLngList.
        try {
            JSONArray points = jsonObject.getJSONArray("points");

            if(points!=null && points.length() > 0 ){

                for (int i = 0; i < points.length(); i++) {
                    JSONObject pointsObject = points.getJSONObject(i);

                    // Each point object must carry "position_lat" and "position_long". These
                    // coordinates feed only latLngList and the camera bounds.
                    double latitude = pointsObject.getDouble("position_lat");
                    double longitude = pointsObject.getDouble("position_long");

                    Point point = Point.fromLngLat(longitude, latitude);

                    LatLng latLng = new LatLng(latitude, longitude);

                    latLngList.add(latLng);
                }

                // The first bounds are built only once this.points already holds two or more route
                // points. After that, the bounds are rebuilt from all collected coordinates on
                // each leg.
                if(latLngBounds == null){
                    if(this.points.size() >= 2){
                        latLngBounds = new LatLngBounds.Builder()
                                .includes(latLngList)
                                .build();
                    }
                }else{
                    latLngBounds = null;
                    latLngBounds = new LatLngBounds.Builder()
                            .includes(latLngList)
                            .build();
                }

                //當添加兩個點時，調整 mapbox 相機位置
                if(viewModel.markerPointList.size() == 2 && latLngList.size() > 1){
                    latLngBounds = new LatLngBounds.Builder()
                            .includes(latLngList)
                            .build();
                    // Padding order is left, top, right, bottom. 150 on three sides and 900 at the
                    // bottom keeps the framed route in the upper part of the view, and the move
                    // eases over 1000 ms.
                    mMapboxMap.easeCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 150, 150, 150, 900), 1000);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Draw the map route
     *
     * 畫路線
     */
    private void drawMapRoute(){

        // The line is drawn from viewModel.concatPoints, so it always reflects every leg in
        // turnByTurnList rather than only the newest. removeMarkerPoint relies on this after
        // dropping legs.
        List<Point> list = viewModel.concatPoints();
        points = list;

        Feature feature = Feature.fromGeometry(LineString.fromLngLats(list));
        //判斷是否已經有建立 Source
        if(geoJsonSource == null){
            // The first call creates the source and a LineLayer that names it by id. Later calls
            // only swap the feature, which avoids adding a duplicate source or layer.
            geoJsonSource = new GeoJsonSource("geojson-source", feature);
            mapBoxStyle.addSource(geoJsonSource);

            // A 4 px line with rounded joins, coloured from the climb_line_color resource.
            LineLayer lineLayer = new LineLayer("linelayer", "geojson-source").withProperties(
                    lineJoin(Property.LINE_JOIN_ROUND),
                    lineWidth(4f),
                    lineColor(getResources().getColor(R.color.climb_line_color))
            );

            mapBoxStyle.addLayer(lineLayer);
        }else{
            geoJsonSource.setGeoJson(feature);
        }
    }

    /**
     * Build route turns from the steps of the route data
     *
     * @param jsonObject 路線資料的物件
     */
    private void setMapSteps(JSONObject jsonObject){
        // The unit is chosen once from the route's total distance. At 1000 m or more every step is
        // shown in km, and below that in m.
        int routeDistType = 0;// 0: M 1: KM  控制浮點數表達方式
        if(viewModel.totalDistance >= 1000){
            routeDistType = 1;
        }else{
            routeDistType = 0;
        }

        try {
            JSONArray steps = jsonObject.getJSONArray("steps");
            if(steps!=null && steps.length() > 0){
                for (int i = 0; i < steps.length(); i++) {
                    // Each step is a JSON array read by position: index 1 is the instruction code
                    // passed to ManeuverUtil, index 2 is the distance in metres, and index 4 is
                    // the road name.
                    JSONArray stepArray = steps.getJSONArray(i);
                    int instruction = stepArray.getInt(1);
                    double dist = stepArray.getDouble(2);
                    String name = stepArray.getString(4);

                    int resId = ManeuverUtil.getManeuverIcon(instruction);
                    double value;
                    if(routeDistType == 1)
                        value = DistanceUtil.distanceMeteor2Km(dist);
                    else
                        value = dist;
                    String unit = routeDistType == 1? "km" : "m";


                    RouteTurn routeTurn = new RouteTurn(resId, name, (float) value, unit);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void setRoutePoints(){
        // The adapter is built on the view model's own routePoints list. prepareRoutePoints and
        // refreshRoutePoints must fill that list before this call.
        ArrayList<RoutePoint> list = viewModel.routePoints;
        routePointAdapter = new RoutePointAdapter(activity, list);
        binding.wayPointsList.setLayoutManager(new AdvancedLinearLayoutManager(this));
        binding.wayPointsList.setAdapter(routePointAdapter);
        routePointAdapter.setOnActionClickListener(new RoutePointAdapter.OnActionClickListener() {
            @Override
            public void onAddClick() {

            }

            @Override
            public void onDeleteClick(int position, RoutePoint routePoint) {
                isRecentPlanTripModeAdd = false;
                removeMarkerPoint(position, true);
                routePointAdapter.removeItem(routePoint);
                routePointAdapter.notifyItemRangeChanged(position, routePointAdapter.getItemCount());
            }
        });

        //當添加兩個點時，調整 mapbox 相機位置
        if(viewModel.markerViewList.size() == 2){
            latLngBounds = new LatLngBounds.Builder()
                    .includes(latLngList)
                    .build();
            mMapboxMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 100), 1000);
        }
    }

    private void setRouteTurns(){
        // Binds the view model's routeTurns list, which concatSteps fills before each call.
        ArrayList<RouteTurn> list = viewModel.routeTurns;
        routeTurnAdapter = new RouteTurnAdapter(activity, list);
        binding.turnsList.setLayoutManager(new AdvancedLinearLayoutManager(this));
        binding.turnsList.setAdapter(routeTurnAdapter);
    }

    private void drawChart(){

        CombinedChart chart = binding.altitudeChart;
        // The chart is cleared first, so an empty altitudeList leaves a blank chart after the
        // early return.
        chart.clear();

        final ArrayList<Altitude> altitudeList = viewModel.altitudeList;

        if(altitudeList.size() == 0){
            return;
        }

        // The axis labels switch to km once the total distance passes 1000 m by DistanceUtil's
        // test. The entries themselves keep altitude in metres.
        boolean isKm = false;
        double totalDistance = viewModel.totalDistance;

        if(DistanceUtil.isDistanceOver1000Meteor(totalDistance)){
            isKm = true;
        }

        List<String> xAixs = new ArrayList<>();
        List<Entry> lineEntries = new ArrayList<>();

        for (int i = 0; i < altitudeList.size(); i++) {
            Altitude altitude = altitudeList.get(i);
            // X values are plain indexes 0, 1, 2 and so on, and the IndexAxisValueFormatter below
            // maps index i to xAixs[i]. The two lists are filled in the same loop, so they stay
            // aligned.
            lineEntries.add(new Entry(i, altitude.meter));

            if(isKm){
                xAixs.add(DistanceUtil.distanceDefaultFormat(DistanceUtil.distanceMeteor2Km(altitude.distance)) + " km");
                Log.d("amap", "value: " + DistanceUtil.distanceDefaultFormat(DistanceUtil.distanceMeteor2Km(altitude.distance)) + " km");
            }else{
                xAixs.add(DistanceUtil.distanceDefaultFormat(altitude.distance) + " m");
                Log.d("amap", "value: " + DistanceUtil.distanceDefaultFormat(altitude.distance) + " m");
            }
        }

        LineDataSet allDataSet = new LineDataSet(lineEntries, "");//設置資料

        allDataSet.setDrawCircles(false);
        allDataSet.setDrawFilled(true);//UI效果的-填滿
        allDataSet.setLineWidth(2f);

        allDataSet.setFillColor(0xFF00D343); //設置圖表的顏色
        allDataSet.setColor(0xFF00D343); //設置圖表的顏色

        //線-1
        LineData lineData = new LineData();
        lineData.addDataSet(allDataSet);
        lineData.setDrawValues(false);// 不顯示圖標上的數字

        CombinedData data = new CombinedData();
        data.setData(lineData);//將圖表資料堆進圖表物件

        ChartUtils.setDefaultChartStyle(chart);

        // The top of the axis is 10% above the highest altitude. For example, a 500 m peak gives a
        // maximum of 550, and the bottom is pinned at 0.
        chart.getAxisLeft().setAxisMaximum(ChartUtils.getMaxAltitude(altitudeList) * 1.1f);
        chart.getAxisLeft().setAxisMinimum(0f);

        // Data is set after the style helper and axis limits, and invalidate then redraws.
        chart.setData(data);//圖表設置

        IndexAxisValueFormatter indexAxisValueFormatter = new IndexAxisValueFormatter(xAixs);
        chart.getXAxis().setValueFormatter(indexAxisValueFormatter);
        chart.invalidate();//刷新圖表
    }


    /**
     * Builds one Altitude per point with cumulative distance. The first point of a leg starts from
     * the last distance already in viewModel.altitudeList, so a new leg continues the profile. For
     * example, if the last stored distance is 1200 m, point 0 is at 1200 and point 1 at 1200 plus
     * the distance between points 0 and 1.
     */
    private void prepareChart(JSONArray points){

        ArrayList<Altitude> chartItemArrayList = new ArrayList<>();

        for (int j = 0; j < points.length(); j++) {
            try {
                JSONObject pointsObject;
                pointsObject = points.getJSONObject(j);
                // Each point must carry an "altitude" value. It is truncated to int when stored,
                // so 12.9 becomes 12.
                double altitude = pointsObject.getDouble("altitude");
                double currentDistance = 0;
                if(viewModel.altitudeList.size() > 0){
                    currentDistance = viewModel.altitudeList.get(viewModel.altitudeList.size() - 1).distance;
                }
                double latitude = pointsObject.getDouble("position_lat");
                double longitude = pointsObject.getDouble("position_long");

                if(j > 0){
                    JSONObject lastPointsObject = points.getJSONObject(j - 1);
                    double lastLatitude = lastPointsObject.getDouble("position_lat");
                    double lastLongitude = lastPointsObject.getDouble("position_long");

                    double dist = DistanceUtil.distance(lastLatitude, lastLongitude, latitude, longitude);

                    currentDistance = dist + chartItemArrayList.get(j - 1).distance;
                }

                Log.d("ActivityBase", "prepareChart Altitude: " + altitude + ", int alt: " + (int) altitude);
                chartItemArrayList.add(new Altitude((int) altitude, (float)currentDistance));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // New entries are appended, not replaced, so the list grows leg by leg.
        viewModel.altitudeList.addAll(chartItemArrayList);
    }

    private void showDistance(){
        // Total distance in metres is converted to km and shown with two decimals, as is the climb
        // in metres. String.format uses the default locale, so the decimal separator follows the
        // device settings.
        binding.distanceView.setValue(App.get("距離"), String.format("%.2f",
                DistanceUtil.distanceMeteor2Km(viewModel.totalDistance)), Utils.getUnitByKM());

        binding.altitudeView.setValue(App.get("總爬升"), String.format("%.2f",
                viewModel.totalGainBySelfCal), Utils.getUnitByM());
    }

    private void showBottomLayout(){
        // Runs on every leg response, so the 200 ms slide-in animation replays each time.
        binding.bottomLayout.setVisibility(View.VISIBLE);
        binding.bottomLayout.startAnimation(EasyAnimation.getInstance().getBottomIn(200));
    }


    private void prepareRoutePoints(JSONObject jsonObject){
        // Rebuilt from the start each time. The first point gets distance 0, and each later point
        // takes its distance from pointDistanceList at the same index.
        viewModel.routePoints.clear();

        for (int i = 0; i < viewModel.markerPointList.size(); i++) {
            // The loop stops at the first point that has no distance yet. For example, with three
            // markers and two distances, only the start and waypoint 1 are listed.
            if(i >= viewModel.pointDistanceList.size()){
                break;
            }
            RoutePoint routePoint = null;
            if(i == 0){
                // The first constructor argument, 7 for the start, 8 for waypoints and 9 for the
                // end, is passed through to RoutePoint as given.
                routePoint = new RoutePoint(7, i18N.get("StartingPoint"), 0, "km", 0);
            }else{
                if (i == viewModel.markerPointList.size() - 1) {
                    routePoint = new RoutePoint(9, i18N.get("EndPoint"), viewModel.pointDistanceList.get(i).floatValue(), "km", 0);
                } else {
                    // Waypoints are labelled by their current index, so the numbers shift after a
                    // deletion.
                    routePoint = new RoutePoint(8, i18N.get("WayPoint") + " " + i, viewModel.pointDistanceList.get(i).floatValue(), "km", 0);
                }
            }

            viewModel.routePoints.add(routePoint);

        }
    }

    /**
     * Works like prepareRoutePoints, except that an index with no distance does not stop the loop.
     * It is skipped by the catch, and later indexes are still tried.
     */
    private void refreshRoutePoints() {

        viewModel.routePoints.clear();

        for (int i = 0; i < viewModel.markerPointList.size(); i++) {
            RoutePoint routePoint = null;

            try{
                if(i == 0){
                    routePoint = new RoutePoint(7, i18N.get("StartingPoint"), 0, "km", 0);
                }else {
                    if (i == viewModel.markerPointList.size() - 1) {
                        routePoint = new RoutePoint(9, i18N.get("EndPoint"), viewModel.pointDistanceList.get(i).floatValue(), "km", 0);
                    } else {
                        routePoint = new RoutePoint(8, i18N.get("WayPoint") + " " + i, viewModel.pointDistanceList.get(i).floatValue(), "km", 0);
                    }
                }

                viewModel.routePoints.add(routePoint);
            }catch (Exception e){
                // points without a distance yet are skipped
            }
        }

        // The rebuilt list is bound to a new adapter straight away, since this runs from
        // removeMarkerPoint without waiting for a leg response.
        setRoutePoints();
    }

    final void addNewMarkerPoint(LatLng latLng) {

        // The counter goes up once per added point and is not read elsewhere in this class.
        viewModel.markerIndex++;

        viewModel.markerPointList.add(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));

        // Markers are redrawn before the request, so the new point shows as the end marker at once
        // and the previous end becomes a numbered waypoint. For example, on the third point, B
        // moves to waypoint source 1 and C is the end.
        updateAllPoint();

        // A leg needs two points. A single point sends no request, so the flag is cleared here
        // instead of in the observer.
        if (viewModel.markerPointList.size() > 1) {
            Point nowPoint = viewModel.markerPointList.get(viewModel.markerPointList.size() - 1);
            Point prePoint = viewModel.markerPointList.get(viewModel.markerPointList.size() - 2);
            callPlanTrip(prePoint, nowPoint);

        } else {
            isRouteCounting = false;
        }
    }

    private void callPlanTrip(Point prePoint, Point nowPoint) {
        // The endpoints are stored before the request so that changeRouteType can send them again
        // later. The result arrives asynchronously in the turn-by-turn observer.
        recentPrePoint = prePoint;
        recentNowPoint = nowPoint;
        viewModel.getTurnByTurn(prePoint.latitude(), prePoint.longitude(),
                nowPoint.latitude(), nowPoint.longitude());
    }

    //Remove a route point and re-plan the affected route
    private void removeMarkerPoint(int removePosition, boolean bDeleteLayer) {
        // Stored in the view model so the observer knows where to insert the bridging leg and
        // changeRouteType knows what was removed.
        viewModel.removePosition = removePosition;
        // With true, the start, end and every numbered layer up to the current count are removed,
        // so updateAllPoint re-adds only the layers the smaller set still needs. With false, as in
        // a route-type change, the layers stay.
        if(bDeleteLayer){
            mapBoxStyle.removeLayer("symbol-layer-id");
            mapBoxStyle.removeLayer("symbol-layer-id2");

            for (int i = 0; i < viewModel.markerPointList.size(); i++) {
                mapBoxStyle.removeLayer("cluster-" + i);
            }
        }

        // Removing the start drops the first leg. The old second point becomes the start and
        // already has its outgoing leg, so no request is needed and everything is redrawn from the
        // remaining legs.
        if(removePosition == 0){
            if(viewModel.turnByTurnList.size() > 0){
                viewModel.turnByTurnList.remove(0);
            }
            drawMapRoute();

            viewModel.concatDistance();

            showDistance();

            // The point is removed after the route and totals are redrawn. Those depend only on
            // turnByTurnList, and refreshRoutePoints needs the reduced markerPointList.
            viewModel.markerPointList.remove(removePosition);
            refreshRoutePoints();

            viewModel.concatAltitude();

            drawChart();
        }
        else if (removePosition - 1 == viewModel.turnByTurnList.size() - 1){
            viewModel.turnByTurnList.remove(viewModel.turnByTurnList.size() - 1);
            drawMapRoute();

            viewModel.concatDistance();

            showDistance();

            viewModel.markerPointList.remove(removePosition);
            refreshRoutePoints();

            viewModel.concatAltitude();

            drawChart();
        }else{
            viewModel.turnByTurnList.remove( removePosition);
            viewModel.turnByTurnList.remove( removePosition - 1);

            // The neighbours are read before the point is removed, because the indexes shift after
            // removal. The line and totals are redrawn when the observer receives the bridging
            // leg.
            Point nowPoint = viewModel.markerPointList.get(removePosition + 1);
            Point prePoint = viewModel.markerPointList.get(removePosition - 1);
            // Set before the request so that map taps are ignored until the bridging leg arrives.
            isRouteCounting = true;
            callPlanTrip(prePoint, nowPoint);

            viewModel.markerPointList.remove(removePosition);
        }

        // All labels are removed, not only the deleted point's, and the tracking list is emptied
        // to match.
        if(markerViewManager != null){
            for (MarkerView markerView: viewModel.markerViewList) {
                markerViewManager.removeMarker(markerView);
            }
            viewModel.markerViewList.clear();

        }

        // The remaining markers are re-placed, and the turn list is rebuilt immediately from the
        // legs that are left.
        updateAllPoint();
        viewModel.concatSteps();
        setRouteTurns();

    }

    private void updateAllPoint() {
        // Index 0 gets the start marker, the last index the end marker, and each index in between
        // a numbered icon. A single point shows only the start, and two points show start and end.
        // Sources are created or moved here but never removed. A numbered icon disappears because
        // removeMarkerPoint removed its layer and this loop does not re-add it once its index is
        // no longer in the middle.
        for (int i = 0; i < viewModel.markerPointList.size(); i++) {
            Point points = viewModel.markerPointList.get(i);
            if (i == 0) {
                addStartMarkerImage(mapBoxStyle, points.latitude(), points.longitude());
            } else {
                if (i == viewModel.markerPointList.size() - 1) {
                    addEndMarkerImage(mapBoxStyle, points.latitude(), points.longitude());
                } else {
                    // The numbered layer "cluster-" plus the index reads from source "housesale"
                    // plus the index and uses the image "icon-number-point-" plus the index. All
                    // three must use the same index for the icon to appear.
                    if (mapBoxStyle.getLayer("cluster-" + i) == null) {
                        mapBoxStyle.addLayer(new SymbolLayer("cluster-" + i, "housesale" + i)
                                .withProperties(iconImage("icon-number-point-" + i), iconSize(1f),
                                        iconAnchor(Property.ICON_ANCHOR_BOTTOM)));
                    }

                    //update geo json source
                    switch (i) {
                        // Every case follows the same steps and differs only in the field that
                        // holds the source. The first time, the source is created, and if the
                        // style has none by that id it is added. After that, its single point is
                        // moved.
                        case 1:
                            if (iconNumberMarkerGeoJsonSource1 == null) {
                                iconNumberMarkerGeoJsonSource1 = new GeoJsonSource("housesale" + i,
                                        FeatureCollection.fromFeatures(new Feature[]{
                                                Feature.fromGeometry(Point.fromLngLat(points.longitude(), points.latitude()))
                                        }));

                                // Guards against adding a second source under the same id, which
                                // the style would reject.
                                if (mapBoxStyle.getSource("housesale" + i) == null) {
                                    mapBoxStyle.addSource(iconNumberMarkerGeoJsonSource1);
                                }
                            } else {
                                iconNumberMarkerGeoJsonSource1.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{
                                        Feature.fromGeometry(Point.fromLngLat(points.longitude(), points.latitude()))
                                }));
                            }
                            break;
                        case 2:
                            if (iconNumberMarkerGeoJsonSource2 == null) {
                                iconNumberMarkerGeoJsonSource2 = new GeoJsonSource("housesale" + i,
                                        FeatureCollection.fromFeatures(new Feature[]{
                                                Feature.fromGeometry(Point.fromLngLat(points.longitude(), points.latitude()))
                                        }));

                                if (mapBoxStyle.getSource("housesale" + i) == null) {
                                    mapBoxStyle.addSource(iconNumberMarkerGeoJsonSource2);
                                }
                            } else {
                                iconNumberMarkerGeoJsonSource2.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{
                                        Feature.fromGeometry(Point.fromLngLat(points.longitude(), points.latitude()))
                                }));
                            }
                            break;
                        case 3:
                            if (iconNumberMarkerGeoJsonSource3 == null) {
                                iconNumberMarkerGeoJsonSource3 = new GeoJsonSource("housesale" + i,
                                        FeatureCollection.fromFeatures(new Feature[]{
                                                Feature.fromGeometry(Point.fromLngLat(points.longitude(), points.latitude()))
                                        }));

                                if (mapBoxStyle.getSource("housesale" + i) == null) {
                                    mapBoxStyle.addSource(iconNumberMarkerGeoJsonSource3);
                                }
                            } else {
                                iconNumberMarkerGeoJsonSource3.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{
                                        Feature.fromGeometry(Point.fromLngLat(points.longitude(), points.latitude()))
                                }));
                            }
                            break;
                        case 4:
                            if (iconNumberMarkerGeoJsonSource4 == null) {
                                iconNumberMarkerGeoJsonSource4 = new GeoJsonSource("housesale" + i,
                                        FeatureCollection.fromFeatures(new Feature[]{
                                                Feature.fromGeometry(Point.fromLngLat(points.longitude(), points.latitude()))
                                        }));

                                if (mapBoxStyle.getSource("housesale" + i) == null) {
                                    mapBoxStyle.addSource(iconNumberMarkerGeoJsonSource4);
                                }
                            } else {
                                iconNumberMarkerGeoJsonSource4.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{
                                        Feature.fromGeometry(Point.fromLngLat(points.longitude(), points.latitude()))
                                }));
                            }
                            break;
                        case 5:
                            if (iconNumberMarkerGeoJsonSource5 == null) {
                                iconNumberMarkerGeoJsonSource5 = new GeoJsonSource("housesale" + i,
                                        FeatureCollection.fromFeatures(new Feature[]{
                                                Feature.fromGeometry(Point.fromLngLat(points.longitude(), points.latitude()))
                                        }));

                                if (mapBoxStyle.getSource("housesale" + i) == null) {
                                    mapBoxStyle.addSource(iconNumberMarkerGeoJsonSource5);
                                }
                            } else {
                                iconNumberMarkerGeoJsonSource5.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{
                                        Feature.fromGeometry(Point.fromLngLat(points.longitude(), points.latitude()))
                                }));
                            }
                            break;
                        case 6:
                            if (iconNumberMarkerGeoJsonSource6 == null) {
                                iconNumberMarkerGeoJsonSource6 = new GeoJsonSource("housesale" + i,
                                        FeatureCollection.fromFeatures(new Feature[]{
                                                Feature.fromGeometry(Point.fromLngLat(points.longitude(), points.latitude()))
                                        }));

                                if (mapBoxStyle.getSource("housesale" + i) == null) {
                                    mapBoxStyle.addSource(iconNumberMarkerGeoJsonSource6);
                                }
                            } else {
                                iconNumberMarkerGeoJsonSource6.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{
                                        Feature.fromGeometry(Point.fromLngLat(points.longitude(), points.latitude()))
                                }));
                            }
                            break;
                        case 7:
                            if (iconNumberMarkerGeoJsonSource7 == null) {
                                iconNumberMarkerGeoJsonSource7 = new GeoJsonSource("housesale" + i,
                                        FeatureCollection.fromFeatures(new Feature[]{
                                                Feature.fromGeometry(Point.fromLngLat(points.longitude(), points.latitude()))
                                        }));

                                if (mapBoxStyle.getSource("housesale" + i) == null) {
                                    mapBoxStyle.addSource(iconNumberMarkerGeoJsonSource7);
                                }
                            } else {
                                iconNumberMarkerGeoJsonSource7.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{
                                        Feature.fromGeometry(Point.fromLngLat(points.longitude(), points.latitude()))
                                }));
                            }
                            break;
                        case 8:
                            if (iconNumberMarkerGeoJsonSource8 == null){
                                iconNumberMarkerGeoJsonSource8 = new GeoJsonSource("housesale" + i,
                                        FeatureCollection.fromFeatures(new Feature[]{
                                                Feature.fromGeometry(Point.fromLngLat(points.longitude(), points.latitude()))
                                        }));

                                if (mapBoxStyle.getSource("housesale" + i) == null) {
                                    mapBoxStyle.addSource(iconNumberMarkerGeoJsonSource8);
                                }
                            }else{
                                iconNumberMarkerGeoJsonSource8.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{
                                        Feature.fromGeometry(Point.fromLngLat(points.longitude(), points.latitude()))
                                }));
                            }
                            break;
                        case 9:
                            if (iconNumberMarkerGeoJsonSource9 == null){
                                iconNumberMarkerGeoJsonSource9 = new GeoJsonSource("housesale" + i,
                                        FeatureCollection.fromFeatures(new Feature[]{
                                                Feature.fromGeometry(Point.fromLngLat(points.longitude(), points.latitude()))
                                        }));

                                if (mapBoxStyle.getSource("housesale" + i) == null) {
                                    mapBoxStyle.addSource(iconNumberMarkerGeoJsonSource9);
                                }
                            }else{
                                iconNumberMarkerGeoJsonSource9.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{
                                        Feature.fromGeometry(Point.fromLngLat(points.longitude(), points.latitude()))
                                }));
                            }
                            break;
                        case 10:
                            if (iconNumberMarkerGeoJsonSource10 == null){
                                iconNumberMarkerGeoJsonSource10 = new GeoJsonSource("housesale" + i,
                                        FeatureCollection.fromFeatures(new Feature[]{
                                                Feature.fromGeometry(Point.fromLngLat(points.longitude(), points.latitude()))
                                        }));

                                if (mapBoxStyle.getSource("housesale" + i) == null) {
                                    mapBoxStyle.addSource(iconNumberMarkerGeoJsonSource10);
                                }
                            }else{
                                iconNumberMarkerGeoJsonSource10.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{
                                        Feature.fromGeometry(Point.fromLngLat(points.longitude(), points.latitude()))
                                }));
                            }
                            break;
                    }
                }
            }
        }
    }

    @Override
    public boolean onMapClick(@NonNull LatLng latLng) {
        // While a leg request is pending, the tap is not used and false is returned, so the click
        // passes on to other listeners. Otherwise the flag is set before adding, and returning
        // true consumes the tap.
        if(!isRouteCounting){
            isRouteCounting = true;
            isRecentPlanTripModeAdd = true;

            // Reset so the observer appends the coming leg instead of inserting it at a stale
            // removal position.
            viewModel.removePosition = -1;
            addNewMarkerPoint(latLng);
            return true;
        }
        return false;
    }

    @Override
    protected void setListeners() {

        binding.checkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check icon just flips the stored choice and its image. The choice is saved
                // only when the overlay closes.
                dialogIsSelected = !dialogIsSelected;
                binding.checkIcon.setImageResource(dialogIsSelected? R.drawable.icon_selected : R.drawable.icon_to_select);
            }
        });

        // Tapping the overlay or the OK button both close it and save the check-box state.
        binding.dialogTeach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });

        binding.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });

        menuUploadIcon.setOnClickListener(view -> {
            // Upload needs at least one received leg. Otherwise a notice is shown.
            if(viewModel.turnByTurnList.size() < 1){
                ConfirmDialog.showSelfSingle(activity, i18N.get("M_NoRouteToUpload"), i18N.get("B_OK"));
            }else{
                new InputDialog(activity)
                        .setTitle(i18N.get("EnterTripName"))
                        .setHint("")
                        .setOnInputConfirmListener(input -> {
                            // An empty name is ignored and nothing is uploaded. Any other name
                            // shows the loading dialog, which the upload observer closes.
                            if(input.isEmpty()){
                                return;
                            }

                            openLoading();
                            encodeFitAndUpload(input);
                        })
                        .show();
            }
        });

        binding.searchEdit.setOnClickListener(view -> {
            // The search screen opens only when the map and location component exist and a last
            // known location is available. Otherwise the click does nothing.
            if(mMapboxMap != null && mMapboxMap.getLocationComponent() != null && mMapboxMap.getLocationComponent().getLastKnownLocation() != null){
                startActivityForResult(CourseSearchActivity.createIntent(this,
                        mMapboxMap.getLocationComponent().getLastKnownLocation().getLatitude(),
                        mMapboxMap.getLocationComponent().getLastKnownLocation().getLongitude()), new EasyBaseFragmentActivity.OnActivityResultCall() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
                        // The picked place comes back as a string extra "data", which SearchResult
                        // parses. It then goes through the same add path as a map tap, with
                        // removePosition reset so its leg is appended.
                        if(resultCode == RESULT_OK && data.hasExtra("data")){
                            String searchResultStr = data.getStringExtra("data");
                            searchResult = new SearchResult(searchResultStr);
                            binding.searchEdit.setText(searchResult.text);

                            LatLng latLng = new LatLng(searchResult.lat, searchResult.lng);

                            isRecentPlanTripModeAdd = true;
                            viewModel.removePosition = -1;
                            addNewMarkerPoint(latLng);
                        }
                    }
                });
            }
        });

        // Both drag areas share the same behaviour. While the panel is dragged, the action bar,
        // search bar and hint are hidden, and they return when it is released.
        GestureUtils.dragBottomLayout(this, binding.touchLayout, draged -> {
            setActionbarVisibility(draged? View.GONE: View.VISIBLE);
            binding.searchLayout.setVisibility(draged? View.GONE: View.VISIBLE);
            binding.hintText.setVisibility(draged? View.GONE: View.VISIBLE);
        });

        GestureUtils.dragBottomLayout(this, binding.valueLayout, draged -> {
            setActionbarVisibility(draged? View.GONE: View.VISIBLE);
            binding.searchLayout.setVisibility(draged? View.GONE: View.VISIBLE);
            binding.hintText.setVisibility(draged? View.GONE: View.VISIBLE);
        });

        // One handler serves all three tabs. It clears every selection and hides every layout,
        // then selects the tapped tab and shows its matching layout.
        View.OnClickListener tabClick = view -> {
            binding.altitudeTab.setSelected(false);
            binding.wayPointsTab.setSelected(false);
            binding.turnsTab.setSelected(false);

            view.setSelected(true);

            binding.altitudeLayout.setVisibility(View.GONE);
            binding.wayPointsLayout.setVisibility(View.GONE);
            binding.turnsLayout.setVisibility(View.GONE);

            if(view.equals(binding.altitudeTab)){
                binding.altitudeLayout.setVisibility(View.VISIBLE);
            } else if (view.equals(binding.wayPointsTab)) {
                binding.wayPointsLayout.setVisibility(View.VISIBLE);
            } else if (view.equals(binding.turnsTab)) {
                binding.turnsLayout.setVisibility(View.VISIBLE);
            }
        };
        binding.altitudeTab.setOnClickListener(tabClick);
        binding.wayPointsTab.setOnClickListener(tabClick);
        binding.turnsTab.setOnClickListener(tabClick);

        binding.typeIcon.setOnClickListener(view -> {
            ArrayList<String> list = new ArrayList<>();
            list.add(App.get("Road Bike"));
            list.add(App.get("Mountain Bike"));
            list.add(App.get("Motorcycle"));
            list.add(App.get("Car"));

            // Menu positions follow the order of the list above, 0 to 3 for road bike, mountain
            // bike, motorcycle and car. Each sets the icon and viewModel.routeMode before
            // changeRouteType re-plans with the new mode.
            SelectPopupDialog dialog = new SelectPopupDialog(activity)
                    .setOnMenuItemClickListener(position -> {
                        if(position == 0){
                            binding.typeIcon.setImageResource(R.drawable.button_route_type_road_gn);
                            viewModel.routeMode = RouteModeConstantsUtil.ROUTE_MODE_RACING_BIKE;
                        } else if(position == 1){
                            binding.typeIcon.setImageResource(R.drawable.button_route_type_mtb_gn);
                            viewModel.routeMode = RouteModeConstantsUtil.ROUTE_MODE_MTB;
                        } else if(position == 2){
                            binding.typeIcon.setImageResource(R.drawable.button_route_type_moto_gn);
                            viewModel.routeMode = RouteModeConstantsUtil.ROUTE_MODE_SCOOTER;
                        } else if(position == 3){
                            binding.typeIcon.setImageResource(R.drawable.button_route_type_car_gn);
                            viewModel.routeMode = RouteModeConstantsUtil.ROUTE_MODE_CAR;
                        }

                        changeRouteType(position);
                    });

            dialog.showPopup(list);
        });
    }

    private void closeDialog() {
        // commit writes the preference synchronously before the overlay is hidden.
        EasySharedPreference sharedPreference = new EasySharedPreference(activity,PREF_NAME);
        SharedPreferences.Editor editor = sharedPreference.getEditor();
        editor.putBoolean(PREF_KEY_SHOW_PROMPT,dialogIsSelected);
        editor.commit();
        binding.dialogTeach.setVisibility(View.GONE);
    }


    private void changeRouteType(int position) {
        // Re-planning is attempted only when more than one marker point exists.
        if (viewModel.markerPointList.size() > 1) {
            // After an add, the last point is removed without touching layers and added again at
            // the same place, which requests its leg under the new mode. For example, with 3
            // points and 2 legs, removing position 2 leaves 1 leg, and the new leg is inserted at
            // 2-1=1, the end of the list.
            if (isRecentPlanTripModeAdd) {
                Point point = viewModel.markerPointList.get(viewModel.markerPointList.size() - 1);
                LatLng latLng = new LatLng(point.latitude(), point.longitude());
                removeMarkerPoint(viewModel.markerPointList.size() - 1, false);
                addNewMarkerPoint(latLng);
            } else {
                // After a deletion, a removed start (0) or a removed end, where removePosition now
                // equals the point count, left no bridging leg, so nothing is re-planned.
                if (viewModel.removePosition == 0) {
                    //Unused data, skip
                } else if (viewModel.removePosition == viewModel.markerPointList.size()) {
                    // Unused data, skip
                } else {
                    // Otherwise the bridging leg at removePosition-1 is dropped and requested
                    // again with the stored endpoints. removePosition has not changed, so the
                    // observer puts the new leg back at the same index.
                    viewModel.turnByTurnList.remove(viewModel.removePosition - 1);

                    if(recentPrePoint != null && recentNowPoint != null){
                        isRouteCounting = true;
                        callPlanTrip(recentPrePoint, recentNowPoint);
                    }
                }
            }
        }
    }

    private void openLoading(){
        // Shown with empty text. The upload observer closes it.
        showProgressDialog("");
    }

    private void closeLoading(){
        dismissProgressDialog();
    }

    private void encodeFitAndUpload(String fileName){
        try {
            // The name is URL-encoded as UTF-8 before it reaches the view model, a space as %20:
            // the route list takes a '+' in a name literally. UTF-8 is always available in Java,
            // so the catch does not run in practice and the raw name would be kept.
            fileName = URLEncoder.encode(fileName, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The loading dialog opened before this call stays up until getIsPlanTripUploadLiveData
        // emits, because closeLoading is called only in that observer.
        viewModel.encodePlanTripToFit(fileName);
    }

    @Override
    protected void onResume() {
        // Each activity lifecycle callback is forwarded to the MapView after super, as a MapView
        // embedded by hand needs.
        super.onResume();
        binding.mapView.onResume();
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
    protected void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the MapView here releases its map resources together with the activity.
        binding.mapView.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passing results to EasyPermissions lets it call the method annotated with RC_LOCATION
        // once both permissions are granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
