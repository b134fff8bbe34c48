/*
 * Shows one saved route. The route arrives encoded in the intent, and the view model decodes its
 * FIT data on a background thread. Once both that decode and the Mapbox style have finished,
 * mapAndDataReady draws the altitude chart, the route line, the start and end markers and the POI
 * symbols. Tabs switch the bottom panel between altitude, turns, POIs and climbs; POIs are placed
 * by picking a point on a second chart, and climbs come from saved data, a climb-detection API or
 * a range dialog, with overlapping climbs merged. The drawing, editing and sending code all share
 * viewModel.decodeObj, the route's point list and the view model's POI and climb lists, and
 * rebuild step rows of the form [pointIndex, type, distance, value, name] from them. Device
 * feature checks run on plain threads and post back to the UI thread, and BLE service broadcasts
 * end a running send.
 */
package com.lanbeza.active.ui.course;

import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAnchor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconSize;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineJoin;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineWidth;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivityCourseRouteDetailBinding;
import com.lanbeza.active.repo.profile.Connect3rdPartyRepository;
import com.lanbeza.active.repo.setting.DeviceRepository;
import com.lanbeza.active.service.BleService;
import com.lanbeza.active.ui.course.adapter.RouteClimbAdapter;
import com.lanbeza.active.ui.course.adapter.RoutePointAdapter;
import com.lanbeza.active.ui.course.adapter.RouteTurnAdapter;
import com.lanbeza.active.ui.course.dialog.AddRouteClimbDialog;
import com.lanbeza.active.ui.course.view.ValueView;
import com.lanbeza.active.utils.ChartUtils;
import com.lanbeza.active.utils.ClimbProLocation;
import com.lanbeza.active.utils.ClimbProUtil;
import com.lanbeza.active.utils.ClimbResponseData;
import com.lanbeza.active.utils.DistanceUtil;
import com.lanbeza.active.utils.FeatureUtil;
import com.lanbeza.active.utils.GestureUtils;
import com.lanbeza.active.utils.ManeuverUtil;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.SocialSharingUtil;
import com.lanbeza.active.utils.TimeUtils;
import com.lanbeza.active.utils.ToastUtil;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.CheckboxConfirmDialog;
import com.lanbeza.active.views.dialog.ConfirmDialog;
import com.lanbeza.active.views.dialog.InputDialog;
import com.lanbeza.active.views.dialog.PopupDialog;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.lanbeza.active.vm.base.Route;
import com.lanbeza.active.vm.base.RouteClimb;
import com.lanbeza.active.vm.base.RoutePoint;
import com.lanbeza.active.vm.base.RouteTurn;
import com.lanbeza.active.vm.base.analysis.Altitude;
import com.lanbeza.active.vm.course.CourseRouteDetailViewModel;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.IHighlighter;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.james.easydatabase.EasySharedPreference;
import com.james.views.FreeLayout;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.MultiLineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;
import com.mapbox.mapboxsdk.plugins.localization.LocalizationPlugin;
import com.mapbox.mapboxsdk.plugins.markerview.MarkerView;
import com.mapbox.mapboxsdk.plugins.markerview.MarkerViewManager;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.utils.BitmapUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The Hilt-generated base injects connect3rdPartyRepository. The binding and view model it works
 * with come from createViewBinding and createViewModel below, and the view model holds all route
 * data this screen reads and edits.
 */
public class CourseRouteDetailActivity extends Hilt_CourseRouteDetailActivity<ActivityCourseRouteDetailBinding, CourseRouteDetailViewModel> {
    /**
     * The route is carried as the string from Route.encode() under the "data" key.
     * getRouteFromBundle rebuilds it with the Route string constructor, so those two must keep
     * agreeing on the format.
     */
    public static Intent createIntent(Context context, Route mRoute) {
        return new Intent(context, CourseRouteDetailActivity.class)
                .putExtra("data", mRoute.encode());
    }

    /**
     * Set to true when a plan-trip send to the device starts. The broadcast receiver clears it
     * when a post-data result arrives or the device disconnects, and the disconnect dialog is
     * shown only while it is still true.
     */
    boolean isRunningDownload = false;
    @Inject
    Connect3rdPartyRepository connect3rdPartyRepository;
    private RouteTurnAdapter routeTurnAdapter;
    private RouteClimbAdapter routeClimbAdapter;
    private RoutePointAdapter routePointAdapter;
    private Route route;
    private ImageView menuMoreIcon;
    /**
     * Set in the getMapAsync callback. mapAndDataReady draws nothing until this map is non-null.
     */
    private MapboxMap mMapboxMap;
    private MapView mapView;
    private MarkerView markerView;
    private MarkerViewManager markerViewManager;
    /**
     * Set once the map style has loaded. Most map helpers dereference it directly, so they must
     * not run before onStyleLoaded.
     */
    private Style mapBoxStyle;
    /**
     * Holds the full route line. drawMapRoute creates it on its first call and afterwards only
     * replaces its GeoJSON.
     */
    private GeoJsonSource geoJsonSource;
    /**
     * Created by the first drawClimbsRoute call. drawClimbLine treats a non-null value as the sign
     * that climbs have already been drawn and should be redrawn.
     */
    private GeoJsonSource climbsGeoJsonSource;
    /**
     * Source behind the climb start marker for index 0. addClimbStartMarkerImage creates it once
     * and then moves its single point.
     */
    GeoJsonSource iconStartMarkerGeoJsonSource;
    /**
     * Source behind the climb end marker for index 0, which the chart selection and the range
     * dialog both move. addClimbEndMarkerImage creates it once and then only updates it.
     */
    GeoJsonSource iconEndMarkerGeoJsonSource;
    /**
     * Single source for the preview POI marker shown while picking a point. The first
     * addPoiMarkerImage call creates it, and later calls only move its point.
     */
    private GeoJsonSource poiMarkerGeoJsonSource;
    /**
     * The start-point symbol layer in initSymbolLayer reads from this source id, and
     * addStartMarkerImage adds the source under the same id.
     */
    private String ICON_START_SOURCE_ID = "icon-start-source-id";
    private String ICON_END_SOURCE_ID = "icon-end-source-id";

    /**
     * Prefix only: the climb index is appended, giving for example "icon-climb-start-source-id-0"
     * for the climb start marker source.
     */
    private String ICON_CLIMB_START_SOURCE_ID = "icon-climb-start-source-id-";
    private String ICON_CLIMB_END_SOURCE_ID = "icon-climb-end-source-id-";
    /**
     * Id of the preview POI source. addPoiLayer also registers an image under this same id.
     */
    private String ICON_POI_SOURCE_ID = "icon-poi-source-id";

    /**
     * These seven ids serve both as image names registered in initSymbolLayer and as the values
     * getPoiIconSourceIdByPoiType returns, so POI symbols and the preview layer find their icons
     * under them.
     */
    private String ICON_POI_PEAK_SOURCE_ID = "icon-poi-peak-source-id";
    private String ICON_POI_GENERAL_SOURCE_ID = "icon-poi-general-source-id";
    private String ICON_POI_FOOD_SOURCE_ID = "icon-poi-food-source-id";
    private String ICON_POI_EMERGENCY_SOURCE_ID = "icon-poi-emergency-source-id";
    private String ICON_POI_CHECK_POINT_SOURCE_ID = "icon-poi-checkpoint-source-id";
    private String ICON_POI_MEETING_POINT_SOURCE_ID = "icon-poi-meetingpoint-source-id";
    private String ICON_POI_DRINK_SOURCE_ID = "icon-poi-drink-source-id";
    /**
     * Written with the POI image id only when the preview source is first created in
     * addPoiMarkerImage.
     */
    private String NOW_POI_SOURCE_ID = ""; // 紀錄目前

    /**
     * Assigned from viewModel.altitudeList when POI placement starts. The picker chart's selection
     * listener reads distances from it by the selected x index.
     */
    public ArrayList<Altitude> totalAltitudeList;
    /**
     * The POI picker chart, built in initText and filled by the three-argument drawChart. It is
     * separate from binding.altitudeChart, which shows the route profile.
     */
    private CombinedChart chart;
    private FreeLayout cancelLayout;
    /**
     * Marker drawn on the picker chart. onPoiTypeSelected swaps its image to match the chosen POI
     * type.
     */
    private PointMarker pointMarker;
    private ValueView startView;
    private ValueView altitudeView;
    /**
     * Last entry selected on the picker chart. onPoiNameConfirmed uses its x as the point index
     * and its y as the altitude of the new POI.
     */
    private Entry selectedEntry;
    private Symbol symbol;

    /**
     * Both are set by the three-argument drawChart, which then highlights currentAltitude's
     * position in altitudeList.
     */
    private Altitude currentAltitude;
    private ArrayList<Altitude> altitudeList;

    /**
     * Read by the three-argument drawChart to choose km or m labels at the 1000 threshold.
     */
    public float totalDistance; // 總距離
    public float totalGain;

    /**
     * 紀錄所有座標，用來計算地圖顯示範圍
     */
    private List<LatLng> latLngList = new ArrayList<>();
    /**
     * Built in setMapPoints once at least two coordinates exist. drawMapRoute eases the camera to
     * it when it is non-null.
     */
    private LatLngBounds latLngBounds;

    /**
     * 座標點（該路線所有點）
     */
    private List<Point> points = new ArrayList<>();

    /**
     * Set from the decode LiveData. It is one of the conditions in mapAndDataReady, and it decides
     * whether loadSptClimbProSupport may set up climbs right away.
     */
    private boolean isPlanTripAlreadyDecode = false;
    /**
     * When true, a post-data broadcast of type 11 sends the route name to the device, shows the
     * done dialog and resets this flag.
     */
    private boolean isSendPlanTripByApp = false;

    public void setSendPlanTripByApp(boolean sendPlanTripByApp) {
        isSendPlanTripByApp = sendPlanTripByApp;
    }

    @Override
    protected ActivityCourseRouteDetailBinding createViewBinding(LayoutInflater inflater) {
        return ActivityCourseRouteDetailBinding.inflate(inflater);
    }

    @Override
    protected CourseRouteDetailViewModel createViewModel() {
        // Every later read of viewModel.route, such as the title and totals in initText, depends
        // on this setRoute call.
        CourseRouteDetailViewModel viewModel = new ViewModelProvider(this).get(CourseRouteDetailViewModel.class);
        viewModel.setRoute(getRouteFromBundle());
        return viewModel;
    }

    public Route getRouteFromBundle() {
        // Builds a new Route from the intent extra on each call. Callers use it for the route id
        // and for decoding, never keeping the instance.
        return new Route(getIntent().getStringExtra("data"));
    }

    @Override
    protected void initFont() {

    }

    @Override
    protected void initColor() {

    }

    @Override
    protected void initText() {
        // These App.put calls fill a label table keyed by fixed strings; the App.get calls below
        // and in the menu and dialogs read it back by the same keys. The first key means total
        // route distance, and the next two mean total climb and slope count.
        App.put("路線總距離", i18N.get("TotalDistances"));
        App.put("路線總爬升", i18N.get("TotalClimbs"));
        App.put("Points", "POI");
        App.put("坡段數", i18N.get("Slopeamount"));
        App.put("坡段總距離", i18N.get("SlopeDistance"));
        App.put("坡段總爬升", i18N.get("TotalSlopeAscent"));

        App.put("Alti.", i18N.get("B_Altchart"));
        App.put("Turns", i18N.get("B_cuesheet"));
        App.put("Climbs", i18N.get("B_climbsct"));
        App.put("Send to Device", i18N.get("B_DownloadToDev"));
        App.put("Delete Route", i18N.get("B_remove"));
        App.put("Ok", i18N.get("B_Done"));
        App.put("The route has been sent to device!", "The route has been sent to device!");
        App.put("Yes", i18N.get("B_Yes"));
        App.put("Cancel", i18N.get("B_Cancel"));
        App.put("Are you sure you want to delete the route?", i18N.get("M_DeleteTrack"));
        setTitle(viewModel.route.name);
        // These first totals use the raw route values. setCountValue rewrites them with
        // two-decimal and one-decimal formatting once the map and the decoded data are ready.
        binding.distanceView.setValue(App.get("路線總距離"), String.valueOf(Utils.convertKM(viewModel.route.distance)), Utils.getUnitByKM());
        binding.altitudeView.setValue(App.get("路線總爬升"), String.valueOf(Utils.convertM(viewModel.route.altitude)), Utils.getUnitByM());
        // The POI and climb figures start at zero. setRoutePoints and updateClimbInfo set the real
        // counts later.
        binding.pointView.setValue(i18N.get("POIamount"), "0", "");
        binding.climbCountView.setValue(App.get("坡段數"), "0", "");
        binding.climbDistanceView.setValue(App.get("坡段總距離"), String.valueOf(Utils.convertKM(0)), Utils.getUnitByKM());
        binding.climbAltitudeView.setValue(App.get("坡段總爬升"), String.valueOf(Utils.convertM(0)), Utils.getUnitByM());
        binding.altitudeTab.setText(App.get("Alti."));
        binding.turnsTab.setText(App.get("Turns"));
        binding.pointsTab.setText(App.get("Points"));
        binding.climbsTab.setText(App.get("Climbs"));

        // These value views form the POI picker panel. The picker chart's selection listener fills
        // in distance from start and altitude.
        startView = new ValueView(activity);
        startView.setValue(i18N.get("StartingPointDist"), "--", Utils.getUnitByKM());
        binding.poiValueLayout.addView(startView);
        altitudeView = new ValueView(activity);
        altitudeView.setValue(i18N.get("Altitude"), "--", Utils.getUnitByM());
        binding.poiValueLayout.addView(altitudeView);

        // Layout params of -1, -1 make the chart fill chartLayout. Scaling is disabled so that
        // touches select values instead of zooming.
        chart = new CombinedChart(activity);
        chart.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        binding.chartLayout.addView(chart);

        cancelLayout = new FreeLayout(activity);
        binding.bottomLayout.addView(cancelLayout);

        chart.setScaleEnabled(false);
        pointMarker = new PointMarker(activity, chart);
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // The receiver is registered as not exported, so only broadcasts from this app reach it.
        // onDestroy unregisters it.
        ContextCompat.registerReceiver(this, mGattUpdateReceiver, makeGattUpdateIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
        // Starts the MapView lifecycle with no saved state. The onStart through onDestroy
        // overrides forward the remaining lifecycle calls.
        binding.mapView.onCreate(null);
        menuMoreIcon = addMenu(R.drawable.icon_more);
        post(this::startBottomLayoutAnimation);

        // Starts with the altitude tab selected, which matches the panels onTabClick shows for
        // that tab.
        binding.altitudeTab.setSelected(true);
        binding.turnsTab.setSelected(false);
        binding.pointsTab.setSelected(false);
        binding.climbsTab.setSelected(false);

        // The map is initialized only once location permission is held, so every map drawing waits
        // on this grant.
        methodRequiresTwoPermission();

        // Decoding is slow, so it runs off the UI thread. The result reaches observeViewModel
        // through getPlanTripDecodeLiveData.
        runOnBgThread(new Runnable() {
            @Override
            public void run() {
                viewModel.decodePlanTripFitForDetail(getRouteFromBundle());
            }
        });

        // setListeners attaches listeners to routeTurnAdapter, routePointAdapter and
        // routeClimbAdapter, so all three are created here first.
        setRouteTurns();
        setRoutePoints();

        // A first climb adapter so that listeners can be attached. setRouteClimbs or
        // getRouteClimbs replace it once climbs are known.
        routeClimbAdapter = new RouteClimbAdapter(activity, viewModel.routeClimbs);
        observeViewModel();
        // Starts the ClimbPro support check. Climbs are set up only if the device supports
        // ClimbPro.
        checkSptClimbPro();
    }

    void startBottomLayoutAnimation() {
        binding.bottomLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.trans_bottom_in));
    }

    /**
     * Binds the turn list to viewModel.routeTurns, which setMapSteps fills later once map and data
     * are ready.
     */
    private void setRouteTurns() {
        ArrayList<RouteTurn> routeTurns = viewModel.routeTurns;
        routeTurnAdapter = new RouteTurnAdapter(activity, routeTurns);
        binding.turnsList.setLayoutManager(new AdvancedLinearLayoutManager(this));
        binding.turnsList.setAdapter(routeTurnAdapter);
    }

    /**
     * Builds the display list with a null first entry, followed by one row per view-model POI
     * carrying its maneuver icon. For routes of 1000 m or more the distance is converted to km: a
     * POI at 1500 m on a 5200 m route shows 1.5, while on an 800 m route it stays in metres.
     */
    private void setRoutePoints() {
        ArrayList<RoutePoint> routePointsForView = new ArrayList<>();
        routePointsForView.add(null);
        boolean isKm = viewModel.route.distance >= 1000;
        for (RoutePoint point : viewModel.routePoints) {
            int icon = ManeuverUtil.getPoiManeuverIcon(point.type);
            float routePointDistance = isKm ? (float) DistanceUtil.distanceMeteor2Km(point.distance) : point.distance;
            routePointsForView.add(new RoutePoint(point.pointIndex, icon, point.name, routePointDistance, "m", 0));
        }
        // The first call creates the adapter. Later calls, made from addPoiMarker after the map is
        // drawn, swap in the new rows instead.
        if (routePointAdapter == null) {
            routePointAdapter = new RoutePointAdapter(activity, routePointsForView);
        } else {
            routePointAdapter.swapItems(routePointsForView);
        }
        binding.pointsList.setLayoutManager(new AdvancedLinearLayoutManager(this));
        binding.pointsList.setAdapter(routePointAdapter);
        // The POI count comes from getAllRoutePoints, so it reflects whatever the adapter counts
        // as a real point.
        binding.pointView.setValue(String.valueOf(routePointAdapter.getAllRoutePoints().size()));
    }

    /**
     * The two actions handled by mGattUpdateReceiver: a finished data post and a disconnected
     * peripheral.
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanbeza.active.SERVICE_POST_DATA");
        intentFilter.addAction("com.lanbeza.active.ACTION_DISCONNECTED_PERIPHERAL");
        return intentFilter;
    }

    /**
     * Runs on the main thread as a registered receiver. It ends the progress state of a send to
     * the device.
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            Log.d(TAG, "mGattUpdateReceiver action: " + action);
            switch (action) {
                case "com.lanbeza.active.SERVICE_POST_DATA": {
                    // The file type defaults to 0 when the extra is missing, so only an explicit
                    // 11 triggers the name send below.
                    int postDataContentType = intent.getIntExtra("com.lanbeza.active.SERVICE_POST_FILE_TYPE", 0);
                    Log.d(TAG, "onReceive post data ok, postDataContentType -> " + postDataContentType);
                    dismissProgressDialog();
                    isRunningDownload = false;
                    if (postDataContentType == 11) {
                        if (isSendPlanTripByApp) {
                            viewModel.sendPlanTripNameToDevice();
                            ConfirmDialog.showSelfSingle(activity, i18N.get("sendRouteToDev"), i18N.get("B_Done"));
                            setSendPlanTripByApp(false);
                        }
                    }
                    break;
                }
                case "com.lanbeza.active.ACTION_DISCONNECTED_PERIPHERAL": {

                    // A disconnect is reported only while a send is running; otherwise it is
                    // ignored.
                    if (isRunningDownload) {
                        isRunningDownload = false;
                        ConfirmDialog.showSelf(activity,
                                i18N.get("M_NoConnectedDev"), "");
                        dismissProgressDialog();
                    }
                }
                break;
            }
        }
    };

    /**
     * Clears every tab, value view and panel, then re-enables only the ones belonging to the
     * clicked tab. The altitude and turns tabs both show total distance and total climb.
     */
    public void onTabClick(View view) {
        Log.d(TAG, "altitudeList: size = onClickListener");
        binding.altitudeTab.setSelected(false);
        binding.turnsTab.setSelected(false);
        binding.pointsTab.setSelected(false);
        binding.climbsTab.setSelected(false);
        view.setSelected(true);

        binding.distanceView.setVisibility(View.GONE);
        binding.altitudeView.setVisibility(View.GONE);
        binding.pointView.setVisibility(View.GONE);
        binding.climbCountView.setVisibility(View.GONE);
        binding.climbDistanceView.setVisibility(View.GONE);
        binding.climbAltitudeView.setVisibility(View.GONE);

        binding.altitudeLayout.setVisibility(View.GONE);
        binding.turnsLayout.setVisibility(View.GONE);
        binding.pointsLayout.setVisibility(View.GONE);
        binding.climbsLayout.setVisibility(View.GONE);

        if (view.equals(binding.altitudeTab)) {
            binding.distanceView.setVisibility(View.VISIBLE);
            binding.altitudeView.setVisibility(View.VISIBLE);
            binding.altitudeLayout.setVisibility(View.VISIBLE);
        } else if (view.equals(binding.turnsTab)) {
            binding.distanceView.setVisibility(View.VISIBLE);
            binding.altitudeView.setVisibility(View.VISIBLE);
            binding.turnsLayout.setVisibility(View.VISIBLE);
        } else if (view.equals(binding.pointsTab)) {
            binding.pointView.setVisibility(View.VISIBLE);
            binding.pointsLayout.setVisibility(View.VISIBLE);
        } else if (view.equals(binding.climbsTab)) {
            binding.climbCountView.setVisibility(View.VISIBLE);
            binding.climbDistanceView.setVisibility(View.VISIBLE);
            binding.climbAltitudeView.setVisibility(View.VISIBLE);
            binding.climbsLayout.setVisibility(View.VISIBLE);
            // A size above one means at least one climb besides the leading null entry. Only then
            // is the climb line redrawn.
            if (viewModel.routeClimbs.size() > 1) {
                setClimbsPoints();
            }
        }
    }

    /**
     * Filters used by getSteps: ALL keeps every row; TURNS keeps maneuvers below 100 or 200 to
     * 249; POI keeps 100 to 189; CLIMB keeps 190 and 191.
     */
    private final int STEPS_TYPE_ALL = 0;
    private final int STEPS_TYPE_TURNS = 1;
    private final int STEPS_TYPE_POI = 2;
    private final int STEPS_TYPE_CLIMB = 3;

    /**
     * Connects every view-model result to the UI: decode completion, FIT download, FIT update,
     * route deletion, turn-by-turn chunk conversion and the final upload. All callbacks run on the
     * main thread while this activity is at least started.
     */
    private void observeViewModel() {
        // May fire before or after the style loads; mapAndDataReady decides whether both are
        // ready. Climbs are set up here if the ClimbPro check has already set isSptClimb by this
        // time; otherwise the check sets them up once it finishes.
        viewModel.getPlanTripDecodeLiveData().observe(this, it -> {
            isPlanTripAlreadyDecode = it;
            if (isPlanTripAlreadyDecode) {
                mapAndDataReady();
                if (isSptClimb) {
                    setRouteClimbs();
                }
            }

        });
        // When the FIT download reports success, the FIT is decoded again from the bundled route,
        // which feeds the decode observer above.
        viewModel.getPlanTripFitDownloadLiveData().observe(this, aBoolean -> {
            Log.d(TAG, "PlanTripFitDownload 狀態: " + aBoolean);
            if (aBoolean) {
                viewModel.decodePlanTripFitForDetail(getRouteFromBundle());
            }
        });

        // After a successful update, the local FIT is deleted and onBackPressed runs again; the
        // modified flags are already false, so that call leaves. A failed update shows the
        // failure dialog and stays; the next press leaves without the POI edits.
        viewModel.getIsPlanTripUpdateLiveData().observe(this, aBoolean -> {
            Log.d(TAG, "Result of update is " + aBoolean);
            if (!aBoolean) {
                showUploadTurnFitFailedDlg();
                return;
            }
            viewModel.deleteCurrentFitFile(getRouteFromBundle().id);
            onBackPressed();
        });

        // Ends the progress dialog shown when deletion was confirmed. The activity closes only on
        // success.
        viewModel.getPlanTripDeleteResultLive().observe(this, aBoolean -> {
            dismissProgressDialog();
            if (aBoolean) {
                finish();
            } else {
                ToastUtil.showToast(this, "failed to delete");
            }
        });

        // Each result is one converted chunk of the turn-by-turn conversion. A null chunk stops
        // the process with the failure dialog; otherwise its turns are merged into the view
        // model's running list before the next chunk is requested.
        viewModel.getTurnByTurnResultLiveData().observe(this, jsonObject -> {
            if (jsonObject == null) {
                showUploadTurnFitFailedDlg();
            } else {
                ArrayList<RoutePoint> currentConvertedTurns = getSteps(jsonObject, STEPS_TYPE_TURNS);
                Collections.sort(currentConvertedTurns, new Comparator<RoutePoint>() {
                    @Override
                    public int compare(RoutePoint o1, RoutePoint o2) {
                        return Integer.compare(o1.pointIndex, o2.pointIndex);
                    }
                });
                // Chunk results use indices relative to the chunk start, so the start offset is
                // added. With a start of 500, a local index of 3 becomes 503.
                int nStartIdx = viewModel.getRunningTurnByTurnStartIdx();
                Log.d(TAG, "0410 TurnByTurn nStartIdx: " + nStartIdx);
                for (RoutePoint routePoint : currentConvertedTurns) {
                    routePoint.pointIndex += nStartIdx;
                }

                int currentSize = viewModel.getConvertedTurnList().size();
                Log.d(TAG, "0410 TurnByTurn currentSize: " + currentSize);
                // A negative value that no non-negative point index can equal, so with fewer than
                // one or two existing turns the duplicate checks below never match.
                int endPointIndex = -10001;
                int secondLastPointIndex = -10001;
                if (currentSize >= 1) {
                    RoutePoint endPoint = viewModel.getConvertedTurnList().get(currentSize - 1);
                    endPointIndex = endPoint.pointIndex;
                }
                if (currentSize >= 2) {
                    RoutePoint secondLastPoint = viewModel.getConvertedTurnList().get(currentSize - 2);
                    secondLastPointIndex = secondLastPoint.pointIndex;
                }
                // Up to two leading turns are dropped when their index equals the last or
                // second-last turn already collected, so a turn repeated at a chunk boundary is
                // not added twice. For example, if the list ends with 498 and 503 and the new
                // chunk starts 503, 510, then 503 is removed and 510 is kept.
                if (currentConvertedTurns.size() >= 1 && (currentConvertedTurns.get(0).pointIndex == secondLastPointIndex || currentConvertedTurns.get(0).pointIndex == endPointIndex)) {
                    currentConvertedTurns.remove(0);
                    if (currentConvertedTurns.size() >= 1 && (currentConvertedTurns.get(0).pointIndex == secondLastPointIndex || currentConvertedTurns.get(0).pointIndex == endPointIndex)) {
                        currentConvertedTurns.remove(0);
                    }
                }
                viewModel.getConvertedTurnList().addAll(currentConvertedTurns);

                viewModel.concatTurnByTurn(jsonObject);
                // When this returns false, the collected turns are merged with the points of
                // decodeObj and uploaded under the chosen filename. A null merge or a failed
                // upload shows the failure dialog.
                if (!viewModel.runNextTurnByTurnConvert()) {
                    JSONObject obj = viewModel.concatPointAndTurn(viewModel.decodeObj, null);
                    if (obj != null) {
                        if (!viewModel.uploadFit(viewModel.getFilenameToUpload(), obj)) {
                            showUploadTurnFitFailedDlg();
                        }
                    } else {
                        showUploadTurnFitFailedDlg();
                    }
                }
            }
        });

        // Final upload result. Both branches end the progress dialog started in uploadTurnFit.
        viewModel.getIsPlanTripUploadLiveData().observe(this, aBoolean -> {
            if (aBoolean) {
                dismissProgressDialog();
                showUploadTurnFitSuccessDlg();
            } else {
                showUploadTurnFitFailedDlg();
                dismissProgressDialog();
            }
        });
    }

    /**
     * Converts the altitude list to ClimbPro locations and asks the climb API for climb ranges. A
     * null response or an empty list leaves the climb list as it is. Otherwise the view model
     * stores the climbs and optional slope grades, a new adapter gets mClickListener, and the
     * totals are refreshed.
     */
    private void getRouteClimbs() {
        ArrayList<ClimbProLocation> altitudes = ClimbProUtil.pointsToClimbIndex(viewModel.altitudeList);
        connect3rdPartyRepository.climbApi(altitudes).observe(this, new Observer<ClimbResponseData>() {
            @Override
            public void onChanged(ClimbResponseData response) {
                if (response == null || response.climb_indexes.size() == 0) {
                    return;
                }
                viewModel.setClimbsData(response.climb_indexes);
                if (response.slope_indexes != null) {
                    viewModel.countClimbGrade(response.slope_indexes);
                }
                routeClimbAdapter = new RouteClimbAdapter(activity, viewModel.routeClimbs);
                routeClimbAdapter.setOnActionClickListener(mClickListener);
                binding.climbsList.setLayoutManager(new AdvancedLinearLayoutManager(activity));
                binding.climbsList.setAdapter(routeClimbAdapter);
                updateClimbInfo();
            }
        });
    }

    /**
     * These three helpers run their blocking DeviceRepository checks on a new thread each time.
     * The work they do then posts UI changes back with runOnUiThread.
     */
    private void checkSptClimbPro() {
        Thread thread = new Thread(() -> loadSptClimbProSupport());
        thread.start();
    }

    final void checkSptClimbProModeAndSend() {
        Thread thread = new Thread(() -> sendClimbProModeAndPlanTrip());
        thread.start();
    }

    private void checkSptPlanTrip() {
        Thread thread = new Thread(() -> sendSptPlanTrip());
        thread.start();
    }

    /**
     * Written only on the UI thread. It gates climb setup in the decode observer and the climb
     * drawing in setClimbsPoints.
     */
    private boolean isSptClimb = false;

    /**
     * A result of 0 hides the climbs tab, and 1 enables climbs; any other value changes nothing.
     * Because the decode observer also runs on the UI thread, whichever of the two finishes second
     * sees the other's flag and calls setRouteClimbs.
     */
    public void loadSptClimbProSupport() {
        int isSptClimbPro = DeviceRepository.getInstance().deviceFeatureSupportSync(FeatureUtil.FeatureType.ClimbPro);
        switch (isSptClimbPro) {
            case 0:
                Log.d(TAG, "checkSptClimbProMode: 0: 不支援");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.climbsTab.setVisibility(View.GONE);
                        isSptClimb = false;
                    }
                });
                break;
            case 1:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isSptClimb = true;
                        if (isPlanTripAlreadyDecode) {
                            setRouteClimbs();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    // check support and send plantrip, done
    public void sendClimbProModeAndPlanTrip() {
        boolean isAvailable = DeviceRepository.getInstance().isDeviceAlreadyConnectedSync();
        int isSptClimbPro = DeviceRepository.getInstance().deviceFeatureSupportSync(FeatureUtil.FeatureType.ClimbPro);
        int isSptCompressPlanTrip = DeviceRepository.getInstance().deviceFeatureSupportSync(FeatureUtil.FeatureType.CompressPlantrip);
        switch (isSptClimbPro) {
            case 0:
                Log.d(TAG, "checkSptClimbProMode: 0: 不支援");

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAvailable) {
                            ConfirmDialog.showSelfSingle(activity, i18N.get("M_NoConnectedDev"));

                        } else {
                            isRunningDownload = true;
                            ArrayList<RoutePoint> currentConvertedTurns = getSteps(viewModel.decodeObj, STEPS_TYPE_TURNS);
                            JSONArray turnJsonArrs = getMergedStepsJsonArray(viewModel.routePoints, currentConvertedTurns);
                            // The climb rows are appended after the merged POI and turn rows, not
                            // interleaved by index.
                            JSONArray fail = getClimbJsonArray();
                            JSONArray allJsonArrs = getMergedStepsJsonArray(turnJsonArrs, fail);
                            viewModel.decodeObj = getStepsReplacedFit(viewModel.decodeObj, allJsonArrs);
                            viewModel.sendPlanTripToDevice(isSptCompressPlanTrip);
                        }
                    }
                });

                break;
            case 1:
                Log.d(TAG, "checkSptClimbProMode: 1: 支援");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<RoutePoint> currentConvertedTurns = getSteps(viewModel.decodeObj, STEPS_TYPE_TURNS);
                        JSONArray turnJsonArrs = getMergedStepsJsonArray(viewModel.routePoints, currentConvertedTurns);
                        JSONArray fail = getClimbJsonArray();
                        JSONArray allJsonArrs = getMergedStepsJsonArray(turnJsonArrs, fail);
                        viewModel.decodeObj = getStepsReplacedFit(viewModel.decodeObj, allJsonArrs);
                        viewModel.sendPlanTripToDevice(isSptCompressPlanTrip);
                    }
                });

                break;
        }
    }

    /**
     * Turns each climb into two step rows: [start, 190, 0, 0, ""] and [end, 191, 0, 0, ""], with
     * the index taken from the entry's x value. A climb from 120 to 340 yields [120,190,0,0,""]
     * and [340,191,0,0,""]. Null entries are skipped, and an empty or null list gives an empty
     * array.
     */
    private JSONArray getClimbJsonArray() {
        JSONArray jsonArrs = new JSONArray();

        if (viewModel.routeClimbs != null) {
            for (RouteClimb mRouteClimb : viewModel.routeClimbs) {
                if (mRouteClimb == null) { // add btn item
                    continue;
                }

                JSONArray climbStartArr = new JSONArray();
                climbStartArr.put((int) mRouteClimb.startEntry.getX());
                climbStartArr.put(190);
                climbStartArr.put(0);
                climbStartArr.put(0);
                climbStartArr.put("");
                jsonArrs.put(climbStartArr);

                JSONArray climbEndArr = new JSONArray();
                climbEndArr.put((int) mRouteClimb.endEntry.getX());
                climbEndArr.put(191);
                climbEndArr.put(0);
                climbEndArr.put(0);
                climbEndArr.put("");
                jsonArrs.put(climbEndArr);
            }
        }
        return jsonArrs;
    }

    /**
     * Copies decodeObj by re-parsing its string, then sets "steps" to inputArr. Grades are written
     * into the "points" array taken from decodeObj itself, which is then put into the copy, so
     * decodeObj's points change too. A grade of 0.065 is stored as 6.5. Any JSONException,
     * including an index past the array end, returns null.
     */
    private JSONObject getStepsReplacedFit(JSONObject decodeObj, JSONArray inputArr) {
        if (decodeObj == null || inputArr == null) {
            return null;
        }

        JSONObject obj = null;
        try {
            obj = new JSONObject(decodeObj.toString());
            obj.put("steps", inputArr);
            JSONArray decodeObjPointArr = (JSONArray) decodeObj.get("points");
            JSONArray newPointArr = new JSONArray();
            if (viewModel.routeClimbs != null && viewModel.pointsArray != null) {

                for (RouteClimb routeClimb : viewModel.routeClimbs) {
                    if (routeClimb == null) { // add btn item
                        continue;
                    }

                    int startIndex = (int) routeClimb.startEntry.getX();
                    int endIndex = (int) routeClimb.endEntry.getX();
                    // The loop includes endIndex, so every point of the climb, both ends included,
                    // gets its grade.
                    for (int i = startIndex; i < endIndex + 1; i++) {
                        JSONObject oldObj = decodeObjPointArr.getJSONObject(i);
                        if (oldObj == null) {
                            continue;
                        }

                        if (viewModel.pointsArray.get(i).grade != null) {
                            oldObj.put("grade", viewModel.pointsArray.get(i).grade * 100);
                        }
                    }
                }
            }

            obj.put("points", decodeObjPointArr);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return obj;
    }

    /**
     * Appends all elements of the first array, then all of the second, into a new array. An
     * element that cannot be read is logged and left out.
     */
    private JSONArray getMergedStepsJsonArray(JSONArray inputArr1, JSONArray inputArr2) {
        JSONArray outputArr = new JSONArray();
        for (int i = 0; i < inputArr1.length(); i++) {
            try {
                Object obj = inputArr1.get(i);
                outputArr.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        for (int i = 0; i < inputArr2.length(); i++) {
            try {
                Object obj = inputArr2.get(i);
                outputArr.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return outputArr;
    }

    /**
     * Merges POIs and turns into rows ordered by point index. Both input lists are sorted in place
     * first, so a caller's list, such as viewModel.routePoints, comes back reordered. On equal
     * indices the turn comes first: POIs at 50 and 200 with turns at 10, 50 and 300 give 10T, 50T,
     * 50P, 200P, 300T. If turns is null the result is empty.
     */
    private JSONArray getMergedStepsJsonArray(ArrayList<RoutePoint> points, ArrayList<RoutePoint> turns) {
        JSONArray resultJsonArrs = new JSONArray();

        if (points != null && points.size() > 0) {
            Collections.sort(points, new Comparator<RoutePoint>() {
                public int compare(RoutePoint o1, RoutePoint o2) {
                    return Integer.compare(o1.pointIndex, o2.pointIndex);
                }
            });
        }

        if (turns != null && turns.size() > 0) {
            Collections.sort(turns, new Comparator<RoutePoint>() {
                public int compare(RoutePoint o1, RoutePoint o2) {
                    return Integer.compare(o1.pointIndex, o2.pointIndex);
                }
            });
        }

        if (points == null && turns != null) {
            for (RoutePoint turn : turns) {
                JSONArray turnJsonArr = new JSONArray();
                turnJsonArr.put(turn.pointIndex);
                turnJsonArr.put(turn.type);
                // The distance is cast to int, which truncates toward zero: 1234.9 becomes 1234.
                turnJsonArr.put((int) turn.distance);
                turnJsonArr.put(turn.stepsValue3);
                turnJsonArr.put(turn.name);
                resultJsonArrs.put(turnJsonArr);
            }
        } else if (points != null && turns != null) {
            if (points.size() == 0) {
                for (RoutePoint turn : turns) {
                    JSONArray turnJsonArr = new JSONArray();
                    turnJsonArr.put(turn.pointIndex);
                    turnJsonArr.put(turn.type);
                    turnJsonArr.put((int) turn.distance);
                    turnJsonArr.put(turn.stepsValue3);
                    turnJsonArr.put(turn.name);
                    resultJsonArrs.put(turnJsonArr);
                }

                return resultJsonArrs;
            } else if (turns.size() == 0) {

                for (RoutePoint point : points) {
                    JSONArray pointJsonArr = new JSONArray();
                    pointJsonArr.put(point.pointIndex);
                    pointJsonArr.put(point.type);
                    pointJsonArr.put((int) point.distance);
                    pointJsonArr.put(point.stepsValue3);
                    pointJsonArr.put(point.name);
                    resultJsonArrs.put(pointJsonArr);
                }

                return resultJsonArrs;
            }

            RoutePoint nextPoint;
            RoutePoint nextTurn;
            int pIdx = 0;
            int tIdx = 0;
            int pLen = points.size();
            int tLen = turns.size();
            while (pIdx < pLen || tIdx < tLen) {
                nextPoint = pIdx < pLen ? points.get(pIdx) : null;
                nextTurn = tIdx < tLen ? turns.get(tIdx) : null;

                // A turn is emitted when the POIs are used up or the next turn's index is not
                // greater than the next POI's index. Otherwise the POI is emitted.
                if (nextPoint == null || (nextTurn != null && nextTurn.pointIndex <= nextPoint.pointIndex)) {
                    assert nextTurn != null;
                    JSONArray turnJsonArr = new JSONArray();
                    turnJsonArr.put(nextTurn.pointIndex);
                    turnJsonArr.put(nextTurn.type);
                    turnJsonArr.put((int) nextTurn.distance);
                    turnJsonArr.put(nextTurn.stepsValue3);
                    turnJsonArr.put(nextTurn.name);
                    resultJsonArrs.put(turnJsonArr);
                    tIdx++;
                    continue;
                }

                JSONArray pointJsonArr = new JSONArray();
                pointJsonArr.put(nextPoint.pointIndex);
                pointJsonArr.put(nextPoint.type);
                pointJsonArr.put((int) nextPoint.distance);
                pointJsonArr.put(nextPoint.stepsValue3);
                pointJsonArr.put(nextPoint.name);
                resultJsonArrs.put(pointJsonArr);
                pIdx++;
            }
        }

        return resultJsonArrs;
    }

    /**
     * Reads decodeObj.steps, whose rows are [pointIndex, maneuver, distance, value, label], and
     * keeps those matching stepsType. With no "steps" key or an empty array the result is an empty
     * list. A row that fails to parse is logged and skipped while the rest are kept.
     */
    private ArrayList<RoutePoint> getSteps(JSONObject decodeObj, int stepsType) {
        ArrayList<RoutePoint> steps = new ArrayList<>();
        if (decodeObj == null || !decodeObj.has("steps")) {
            return steps;
        }
        try {
            JSONArray stepsArray = decodeObj.getJSONArray("steps");
            if (stepsArray == null || stepsArray.length() <= 0) {
                return steps;
            }
            int length = stepsArray.length();
            for (int i = 0; i < length; i++) {
                JSONArray stepArr = stepsArray.getJSONArray(i);
                try {
                    int pointIndex = stepArr.getInt(0);
                    int maneuverIndex = stepArr.getInt(1);
                    double stepDistance = stepArr.getDouble(2);
                    int stepsValue3 = stepArr.getInt(3);
                    String labelDesc = stepArr.getString(4);

                    // 依類型篩選：轉彎(<100、200~249)、POI(100~189)、爬坡起終點(190、191)
                    boolean isMatched;
                    if (stepsType == STEPS_TYPE_ALL) {
                        isMatched = true;
                    } else if (stepsType == STEPS_TYPE_TURNS) {
                        // For example, maneuver 12 and 210 count as turns, 105 is a POI, 190 is a
                        // climb start, and 250 matches none of the typed filters.
                        isMatched = maneuverIndex < 100 || (maneuverIndex >= 200 && maneuverIndex < 250);
                    } else if (stepsType == STEPS_TYPE_POI) {
                        isMatched = maneuverIndex >= 100 && maneuverIndex < 190;
                    } else if (stepsType == STEPS_TYPE_CLIMB) {
                        isMatched = maneuverIndex == 190 || maneuverIndex == 191;
                    } else {
                        isMatched = false;
                    }
                    if (isMatched) {
                        steps.add(new RoutePoint(pointIndex, maneuverIndex, labelDesc, (float) stepDistance, "m", 0f, stepsValue3));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return steps;
    }

    /**
     * A result of 0 or below shows the not-supported dialog. Otherwise, on the UI thread, it marks
     * the send as running, sends the route name, merges POIs with the current turns and hands off
     * to PlanTripSendRunnable. Its run() is called directly, so that work executes on the UI
     * thread inside this callback.
     */
    public void sendSptPlanTrip() {
        int isSptPlanTrip = DeviceRepository.getInstance().deviceFeatureSupportSync(FeatureUtil.FeatureType.Plantrip);
        if (isSptPlanTrip <= 0) {
            Log.d(TAG, "checkSptClimbProMode: 0: 不支援");

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ConfirmDialog.showSelfSingle(CourseRouteDetailActivity.this, i18N.get("M_NotSupportThisDev"));
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    isRunningDownload = true;

                    viewModel.sendPlanTripNameToDevice();

                    ArrayList<RoutePoint> currentConvertedTurns = getSteps(viewModel.decodeObj, STEPS_TYPE_TURNS);
                    JSONArray turnJsonArrs = getMergedStepsJsonArray(viewModel.routePoints, currentConvertedTurns);
                    JSONObject obj = viewModel.concatPointAndTurnDelayAfter(viewModel.decodeObj, turnJsonArrs);
                    new PlanTripSendRunnable(CourseRouteDetailActivity.this).run();
                }
            });
        }
    }

    /**
     * Indices 0 and 1 are always Send and Delete. Later items are matched by their text because
     * the turn-by-turn item appears only for routes not yet converted, which moves Share to index
     * 2 or 3.
     */
    public void onRouteMenuItemClick(ArrayList<String> menuItems, int menuIndex) {
        if (menuIndex == 0) {
            // A static flag from BleService decides whether a device is present before the support
            // check thread starts.
            if (!BleService.mbDevExist) {
                ConfirmDialog.showSelfSingle(this,
                        i18N.get("M_NoConnectedDev"));
            } else {

                checkSptPlanTrip();
            }
        } else if (menuIndex == 1) {
            ConfirmDialog.showSelf(activity, App.get("Yes"), App.get("Cancel"), "", App.get("Are you sure you want to delete the route?"), (dialog, which) -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    showProgressDialog("");
                    viewModel.deletePlanTrip();
                }
            });
        } else if (menuItems.get(menuIndex).equals(i18N.get("tranferToTurnByTurn"))) {
            showComfirmUploadTurnFitDlg();
        } else if (menuItems.get(menuIndex).equals(i18N.get("Share"))) {
            // The route's url value is URL-encoded as UTF-8 and appended as the "fit" parameter of
            // the share link. If encoding throws, the raw value is used.
            String uuid = viewModel.route.url;
            try {
                uuid = URLEncoder.encode(uuid, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String deepLink = "Https://www.share.example/applink/#/?type=pt&fit=" + uuid;
            SocialSharingUtil.getInst().sharePlantripUrl(activity, deepLink);
        }
    }

    /**
     * Builds the popup items in a fixed order. For an already converted route the list is Send,
     * Delete, Share.
     */
    public void showRouteMenu(View view) {
        ArrayList<String> menuItems = new ArrayList<>();
        menuItems.add(App.get("Send to Device"));
        menuItems.add(App.get("Delete Route"));
        if (!viewModel.isRouteAlreadyTurnByTurn()) {
            menuItems.add(i18N.get("tranferToTurnByTurn"));
        }
        menuItems.add(i18N.get("Share"));

        new PopupDialog(this)
                .setOnMenuItemClickListener((menuIndex) -> {
                    onRouteMenuItemClick(menuItems, menuIndex);
                })
                .showPopup(menuItems);
    }

    /**
     * The explanation dialog appears while the "show_prompt" preference is true, which is the
     * default. Confirming with the box checked stores false, so later calls go straight to the
     * filename dialog. Cancel or any other button only dismisses.
     */
    private void showComfirmUploadTurnFitDlg() {
        EasySharedPreference easyPref = new EasySharedPreference(this, "turnbyturn");
        boolean bFirstPopup = easyPref.getBoolean("show_prompt", true);
        if (bFirstPopup) {
            CheckboxConfirmDialog.showSelf(activity, i18N.get("tranferToTurninfo"),
                    "", i18N.get("M_ShowPrompt"),
                    i18N.get("B_OK"), i18N.get("B_Cancel"),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                boolean bButtonChecked = ((CheckboxConfirmDialog) dialog).isChecked();

                                SharedPreferences.Editor prefs = new EasySharedPreference(activity, "turnbyturn").getEditor();
                                prefs.putBoolean("show_prompt", !bButtonChecked);
                                prefs.commit();

                                showInputTurnFitFilenameDlg();
                            } else if (which == DialogInterface.BUTTON_NEGATIVE) {

                                dialog.dismiss();
                            } else {

                                dialog.dismiss();
                            }
                        }
                    });
        } else
            showInputTurnFitFilenameDlg();
    }

    /**
     * Suggests the route name plus "-1", so "Ride" becomes "Ride-1". The suggestion is only the
     * hint and the fallback, not prefilled text.
     */
    private void showInputTurnFitFilenameDlg() {
        Route route = viewModel.route;
        String strFileNameSuggestion = route.name + "-1";

        new InputDialog(activity)
                .setTitle(i18N.get("importRouteName"))
                .setHint(strFileNameSuggestion)
                .setOnInputConfirmListener((input) -> {
                    uploadTurnFit(strFileNameSuggestion, input);
                })
                .show();
    }

    /**
     * An empty input falls back to the suggestion. If encoding fails at once, the failure dialog
     * ends the progress; otherwise the turn-by-turn observer continues the process chunk by chunk.
     */
    public void uploadTurnFit(String strFileNameSuggestion, String filenameInput) {
        viewModel.setFilenameToUpload(filenameInput.isEmpty() ? strFileNameSuggestion : filenameInput);
        showProgressDialog(i18N.get("M_Loading"));
        if (!viewModel.encodeAndUploadTurnByTrunFit()) {
            showUploadTurnFitFailedDlg();
        }
    }

    /**
     * Both result dialogs end the progress dialog first, so they can be called from any step of
     * the upload.
     */
    private void showUploadTurnFitSuccessDlg() {
        dismissProgressDialog();
        ConfirmDialog.showSelf(activity, "", i18N.get("saveRouteNote"));
    }

    private void showUploadTurnFitFailedDlg() {
        dismissProgressDialog();
        ConfirmDialog.showSelf(activity, "", i18N.get("transferFileFail"));
    }

    /**
     * This and the next three overrides forward each lifecycle step to the MapView, as Mapbox
     * requires for rendering and resource handling.
     */
    @Override
    protected void onStart() {
        super.onStart();
        binding.mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        binding.mapView.onStop();
    }

    /**
     * The map is destroyed before the receiver is unregistered. The receiver was registered in
     * onCreate, so the two calls pair up.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.mapView.onDestroy();
        unregisterReceiver(mGattUpdateReceiver);
    }

    /**
     * Clears each modified flag before saving, so that a second pass through this method leaves.
     * Climb edits are stored as step rows under the route id and the screen stays open. POI edits
     * delete the local FIT and upload a rebuilt one with POI and turn steps; the update observer
     * then calls this method again. Only when the rebuild returns null does the screen close at
     * once.
     */
    @Override
    public void onBackPressed() {
        if (viewModel.mIsPOIModified || viewModel.mIsClimbModified) {
            if (viewModel.mIsClimbModified) {
                viewModel.mIsClimbModified = false;
                JSONArray fail = getClimbJsonArray();

                ProfileUtil.getInstance().set(getRouteFromBundle().id, fail);
            }
            if (viewModel.mIsPOIModified) {
                viewModel.mIsPOIModified = false;
                viewModel.deleteCurrentFitFile(getRouteFromBundle().id);
                ArrayList<RoutePoint> currentConvertedTurns = getSteps(viewModel.decodeObj, STEPS_TYPE_TURNS);
                JSONArray turnJsonArrs = getMergedStepsJsonArray(viewModel.routePoints, currentConvertedTurns);
                JSONObject temp = getStepsReplacedFit(viewModel.decodeObj, turnJsonArrs);
                if (temp != null) {
                    showProgressDialog("");
                    viewModel.updateFit(temp);
                } else {

                    super.onBackPressed();
                }
            }
        } else {

            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 拖拉 Bottom layout 時隱藏 Actionbar
     */
    void updateActionbarVisibility(boolean isDrag) {
        // The action bar is hidden while the bottom layout is being dragged and shown again when
        // the drag ends.
        setActionbarVisibility(isDrag ? View.GONE : View.VISIBLE);
    }

    /**
     * 取得定位權限後才初始化地圖
     */
    @AfterPermissionGranted(RC_LOCATION)
    private void methodRequiresTwoPermission() {
        // Both coarse and fine location are required. Until they are granted initMap never runs,
        // so mapAndDataReady stays idle and nothing is drawn.
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perms)) {
            initMap();
        } else {
            EasyPermissions.requestPermissions(this, i18N.get("FaqGpsTitleFornine"), RC_LOCATION, perms);
        }
    }

    /**
     * mapbox 初始化
     */
    private void initMap() {
        // Loads a Mapbox streets style. Its load callback is the second trigger of mapAndDataReady
        // besides decode completion. A failure to localize the map's labels is only logged.
        binding.mapView.getMapAsync(mapboxMap -> {
            mMapboxMap = mapboxMap;
            mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", new Style.OnStyleLoaded() {
                @Override
                public void onStyleLoaded(Style style) {
                    mapBoxStyle = style;
                    mapAndDataReady();

                    LocalizationPlugin localizationPlugin = new LocalizationPlugin(binding.mapView, mapboxMap, style);
                    try {
                        localizationPlugin.matchMapLanguageWithDeviceDefault();
                    } catch (RuntimeException exception) {
                        Log.d(TAG, exception.toString());
                    }
                }
            });
        });
    }

    private static final int RC_LOCATION = 24;

    /**
     * Registers every marker image the map uses, then adds the start and end symbol layers. Those
     * layers read from the ICON_START and ICON_END sources, which addStartEndMarker adds right
     * after this in mapAndDataReady.
     */
    private void initSymbolLayer(Style style) {
        style.addImage("icon-start-point", BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.icon_on_map_start_point)));
        style.addImage("icon-end-point", BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.icon_on_map_end_point)));
        style.addImage("icon-poi-point", BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.on_map_icon_check_point)));

        style.addImage(ICON_POI_PEAK_SOURCE_ID, BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.on_map_icon_peak)));
        style.addImage(ICON_POI_GENERAL_SOURCE_ID, BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.on_map_icon_general)));
        style.addImage(ICON_POI_FOOD_SOURCE_ID, BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.on_map_icon_food)));
        style.addImage(ICON_POI_EMERGENCY_SOURCE_ID, BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.on_map_icon_emergency)));
        style.addImage(ICON_POI_CHECK_POINT_SOURCE_ID, BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.on_map_icon_check_point)));
        style.addImage(ICON_POI_MEETING_POINT_SOURCE_ID, BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.on_map_icon_meeting_point)));
        style.addImage(ICON_POI_DRINK_SOURCE_ID, BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.on_map_icon_water)));

        // Icons are drawn at 0.3 scale and anchored at the bottom, so the icon's lower edge sits
        // on the coordinate.
        SymbolLayer symbolLayer = (SymbolLayer) new SymbolLayer("symbol-layer-id", ICON_START_SOURCE_ID).withProperties(
                PropertyFactory.iconImage("icon-start-point"),
                iconSize(0.3f),
                iconAnchor(Property.ICON_ANCHOR_BOTTOM)
        );
        style.addLayer(symbolLayer);

        SymbolLayer symbolLayer2 = (SymbolLayer) new SymbolLayer("symbol-layer-id2", ICON_END_SOURCE_ID).withProperties(
                PropertyFactory.iconImage("icon-end-point"),
                iconSize(0.3f),
                iconAnchor(Property.ICON_ANCHOR_BOTTOM)
        );
        style.addLayer(symbolLayer2);
    }

    /**
     * Returns 15 times the route length in units of 5000 m, and never less than 15. A 20000 m
     * route gives 4 × 15 = 60; a 3000 m route gives 15.
     */
    private float getDistanceLevel() {
        float level = 5000;
        float cur = (float) viewModel.route.distance / level;
        if (cur > 1) {
            cur *= 15;
        } else {
            cur = 15;
        }
        return cur;
    }

    /**
     * True for the first entry, or when the altitude differs from the last entry's y by more than
     * the distance level. With a level of 15, going from 200 to 216 counts and 200 to 210 does
     * not.
     */
    private boolean isNeedCount(List<Entry> entries, Altitude altitude) {
        float distanceLevel = getDistanceLevel();
        if (entries.size() == 0) {
            return true;
        }
        Entry lastEntry = entries.get(entries.size() - 1);
        return Math.abs(altitude.meter - lastEntry.getY()) > distanceLevel;
    }

    /**
     * Sorts each step row into the view model: maneuvers below 100 and from 200 to 240 become
     * turns with their distance in km, and 100 to 189 become POIs in metres. Climb rows 190 and
     * 191 and every other value are skipped. Turns whose direction is -1 are dropped. Each call
     * appends to the existing lists.
     */
    private void setMapSteps(JSONObject decoded) {
        float totalDistance = viewModel.route.distance;
        try {
            if (!decoded.has("steps"))
                return;
            JSONArray stepsArray = decoded.getJSONArray("steps");
            if (stepsArray.length() > 0) {
                for (int i = 0; i < stepsArray.length(); i++) {
                    JSONArray stepObject = stepsArray.getJSONArray(i);
                    int pointIndex = stepObject.getInt(0);
                    int maneuverIndex = stepObject.getInt(1);
                    double stepDistance = stepObject.getDouble(2);
                    String labelDesc = stepObject.getString(4);

                    float distance = (float) DistanceUtil.distanceMeteor2Km(stepDistance);
                    if (maneuverIndex < 100) {
                        RouteTurn routeTurn = new RouteTurn(ManeuverUtil.getManeuverIcon(maneuverIndex), labelDesc, distance, "km");
                        if (routeTurn.direction != -1) {
                            viewModel.routeTurns.add(routeTurn);
                        }
                    } else if (maneuverIndex < 190) {
                        RoutePoint routePoint = new RoutePoint(pointIndex, maneuverIndex, labelDesc, (float) stepDistance, "m", 0);
                        viewModel.routePoints.add(routePoint);
                    } else if (maneuverIndex != 190 && maneuverIndex != 191) {
                        if (maneuverIndex >= 200 && maneuverIndex <= 240) {
                            RouteTurn routeTurn = new RouteTurn(ManeuverUtil.getManeuverIcon(maneuverIndex), labelDesc, distance, "km");
                            if (routeTurn.direction != -1) {
                                viewModel.routeTurns.add(routeTurn);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces points with the decoded coordinates, so list positions equal the FIT point indices
     * that steps and chart x values use. latLngList is appended to, not reset. The bounds are
     * built on a first call only when at least two points exist, and rebuilt from the whole list
     * on later calls.
     */
    private void setMapPoints(JSONObject decoded) {
        points = new ArrayList<>();
        try {
            JSONArray pointsObject = decoded.getJSONArray("points");
            if (pointsObject.length() > 0) {
                for (int i = 0; i < pointsObject.length(); i++) {
                    JSONObject object = pointsObject.getJSONObject(i);
                    double lat = object.getDouble("position_lat");
                    double lng = object.getDouble("position_long");
                    Point point = Point.fromLngLat(lng, lat);
                    points.add(point);
                    LatLng latLng = new LatLng(lat, lng);
                    latLngList.add(latLng);
                }
                if (latLngBounds == null) {
                    if (points.size() >= 2) {
                        latLngBounds = new LatLngBounds.Builder().includes(latLngList).build();
                    }
                } else {
                    latLngBounds = null;
                    latLngBounds = new LatLngBounds.Builder().includes(latLngList).build();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both helpers add a new one-point source under a fixed id, read by the symbol layers from
     * initSymbolLayer.
     */
    private void addStartMarkerImage(Style style, double latitude, double longitude) {
        style.addSource(new GeoJsonSource(ICON_START_SOURCE_ID,
                FeatureCollection.fromFeatures(new Feature[]{Feature.fromGeometry(
                        Point.fromLngLat(longitude, latitude))})));
    }

    private void addEndMarkerImage(Style style, double latitude, double longitude) {
        style.addSource(new GeoJsonSource(ICON_END_SOURCE_ID,
                FeatureCollection.fromFeatures(new Feature[]{Feature.fromGeometry(
                        Point.fromLngLat(longitude, latitude))})));
    }

    /**
     * Shows the preview marker for the point picked on the chart. It makes sure the layer named by
     * symbolId exists and shows the current type's icon, then creates the single preview source or
     * moves its point.
     */
    private void addPoiMarkerImage(Style style, String poiSourceId, double latitude, double longitude) {

        if (style.getLayer(symbolId) == null) {
            addPoiLayer(symbolId, style);
        } else {
            style.getLayer(symbolId).setProperties(iconImage(poiSourceId));
        }
        if (poiMarkerGeoJsonSource == null) {
            NOW_POI_SOURCE_ID = poiSourceId;
            poiMarkerGeoJsonSource = new GeoJsonSource(ICON_POI_SOURCE_ID,
                    FeatureCollection.fromFeatures(new Feature[]{Feature.fromGeometry(
                            Point.fromLngLat(longitude, latitude))}));
            style.addSource(poiMarkerGeoJsonSource);
        } else {
            poiMarkerGeoJsonSource.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{Feature.fromGeometry(
                    Point.fromLngLat(longitude, latitude))}));
        }
    }

    /**
     * Layer id of the POI preview, built as "poi-layer-id" plus the current POI count when
     * placement starts. For example, "poi-layer-id3".
     */
    private String symbolId;
    /**
     * The picked POI type: 0 peak, 1 general, 2 food, 3 emergency, 4 checkpoint, 5 meeting point,
     * 6 drink. These match the cases in getPoiIconSourceIdByPoiType.
     */
    private int type;// 目前選取的 POI 類型

    /**
     * Creates the SymbolManager on first use, allowing icon and text overlap so that POIs close
     * together all stay visible. It then adds one symbol at the given position.
     */
    private void addPoiSymbol(String poiSourceId, double lat, double lng) {
        if (symbolManager == null) {
            symbolManager = new SymbolManager(binding.mapView, mMapboxMap, mapBoxStyle);
            symbolManager.setIconAllowOverlap(true);
            symbolManager.setTextAllowOverlap(true);
        }
        SymbolOptions options = new SymbolOptions()
                .withLatLng(new LatLng(lat, lng))
                .withIconImage(poiSourceId)
                .withIconSize(0.3f)
                .withIconAnchor(Property.ICON_ANCHOR_BOTTOM);
        symbol = symbolManager.create(options);
    }

    /**
     * Adds the preview layer on ICON_POI_SOURCE_ID, starting with the checkpoint image. Callers
     * then set iconImage to the image of the chosen type.
     */
    private void addPoiLayer(String poiId, Style style) {
        Log.d("robin", "addPoiLayer: " + poiId);
        style.addImage(ICON_POI_SOURCE_ID, BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.on_map_icon_peak)));
        SymbolLayer symbolLayer = (SymbolLayer) new SymbolLayer(poiId, ICON_POI_SOURCE_ID).withProperties(
                PropertyFactory.iconImage("icon-poi-point"),
                iconSize(0.3f),
                iconAnchor(Property.ICON_ANCHOR_BOTTOM)
        );
        style.addLayer(symbolLayer);
    }

    /**
     * The distance is converted from metres to km, passed through Utils.convertKM and printed with
     * two decimals. The climb uses the "####.#" pattern, so 1234.56 is shown as 1234.6.
     */
    private void setCountValue() {
        binding.distanceView.setValue(App.get("路線總距離"), String.format("%.2f", Utils.convertKM((float) DistanceUtil.distanceMeteor2Km(viewModel.route.distance))), Utils.getUnitByKM());
        DecimalFormat df = new DecimalFormat("####.#");
        binding.altitudeView.setValue(App.get("路線總爬升"), String.valueOf(df.format(Utils.convertM(viewModel.route.altitude))), Utils.getUnitByM());
    }

    /**
     * Created lazily by addPoiSymbol or by POI deletion. Deletion calls deleteAll before
     * addPoiMarker redraws the remaining POIs.
     */
    private SymbolManager symbolManager;

    /**
     * Reached from both the style-load callback and the decode observer, and it draws only after
     * both have happened. The order matters: steps fill the POI and turn lists, points fill the
     * coordinates, the route line needs those coordinates, and the symbol layers need to exist
     * before the markers.
     */
    private void mapAndDataReady() {
        synchronized (this) {
            Log.d(TAG, "mapAndDataReady: isPlanTripAlreadyDecode(" + isPlanTripAlreadyDecode + "), mapBoxStyle(" + (mapBoxStyle != null) + ")");
            if (isPlanTripAlreadyDecode && mMapboxMap != null && mapBoxStyle != null) {
                setCountValue();
                drawChart();
                setMapSteps(viewModel.decodeObj);
                setMapPoints(viewModel.decodeObj);
                drawMapRoute();
                initSymbolLayer(mapBoxStyle);
                addStartEndMarker();
                addPoiMarker();
            }
        }
    }

    /**
     * Adds one map symbol per view-model POI, placed at points[pointIndex] with its type's icon,
     * then rebuilds the POI list. It does not remove earlier symbols itself; the delete path
     * clears them first.
     */
    private void addPoiMarker() {
        if (viewModel.routePoints == null || viewModel.routePoints.size() <= 0) {
            return;
        }
        for (int i = 0; i < viewModel.routePoints.size(); i++) {
            RoutePoint routePoint = viewModel.routePoints.get(i);
            String imageId = getPoiIconSourceIdByPoiType(ManeuverUtil.getPoiManeuverIcon(routePoint.type));
            addPoiSymbol(imageId, points.get(routePoint.pointIndex).latitude(),
                    points.get(routePoint.pointIndex).longitude());
        }

        setRoutePoints();
    }

    /**
     * The start marker goes on the first decoded point and the end marker on the last. With no
     * points neither is added.
     */
    private void addStartEndMarker() {
        // start and end marker
        if (points != null && points.size() > 0) {

            Point startPoint = points.get(0);
            Point endPoint = points.get(points.size() - 1);

            addStartMarkerImage(mapBoxStyle, startPoint.latitude(), startPoint.longitude());
            addEndMarkerImage(mapBoxStyle, endPoint.latitude(), endPoint.longitude());
        }

    }

    private void drawMapRoute() {
        if (latLngBounds != null) {
            mMapboxMap.easeCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 150), 1000); // 地圖移動到定點
        }


        Feature feature = Feature.fromGeometry(LineString.fromLngLats(points));
        if (geoJsonSource == null) {
            geoJsonSource = new GeoJsonSource("geojson-source", feature);
            mapBoxStyle.addSource(geoJsonSource);
        } else {
            geoJsonSource.setGeoJson(feature);
        }
        mapBoxStyle.addLayer(new LineLayer("linelayer", "geojson-source").withProperties(
                lineJoin(Property.LINE_JOIN_ROUND),
                lineWidth(4f),
                lineColor(getResources().getColor(R.color.climb_line_color))
        ));

        drawClimbLine();
    }

    /**
     * Redraws climbs only when the climb source already exists. The first climb drawing comes from
     * the climbs tab or the range dialog.
     */
    private void drawClimbLine() {
        if (climbsGeoJsonSource != null) {
            setClimbsPoints();
        }
    }

    /**
     * The first call adds the climb source and a 6 px yellow line layer. Later calls only replace
     * the geometry.
     */
    private void drawClimbsRoute(Feature feature) {
        if (climbsGeoJsonSource == null) {
            climbsGeoJsonSource = new GeoJsonSource("climbs-geojson-source", feature);
            mapBoxStyle.addSource(climbsGeoJsonSource);
            mapBoxStyle.addLayer(new LineLayer("climbs-linelayer", "climbs-geojson-source").withProperties(
                    lineJoin(Property.LINE_JOIN_ROUND),
                    lineWidth(6f),
                    lineColor(getResources().getColor(R.color.climb_yellow))
            ));
        } else {
            climbsGeoJsonSource.setGeoJson(feature);
        }
    }

    /**
     * Registers the image and adds the symbol layer for the given climb index if that layer is
     * missing. Only index 0 gets a source here, created once and then moved. The chart and the
     * range dialog both pass 0.
     */
    private void addClimbEndMarkerImage(double latitude, double longitude, int climbIndex) {

        mapBoxStyle.addImage("climb_pro_end_" + climbIndex, BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.on_map_icon_mark_place_alt)));
        if (mapBoxStyle.getLayer("climb_pro_end_id_" + climbIndex) == null) {
            SymbolLayer symbolLayer = new SymbolLayer(
                    "climb_pro_end_id_" + climbIndex,
                    ICON_CLIMB_END_SOURCE_ID + climbIndex);
            mapBoxStyle.addLayer(symbolLayer.withProperties(
                    PropertyFactory.iconImage("climb_pro_end_" + climbIndex),
                    iconSize(1f),
                    iconAnchor(Property.ICON_ANCHOR_BOTTOM)
            ));
        }

        if (climbIndex == 0) {
            if (iconEndMarkerGeoJsonSource == null) {
                iconEndMarkerGeoJsonSource = new GeoJsonSource(ICON_CLIMB_END_SOURCE_ID + climbIndex,
                        FeatureCollection.fromFeatures(new Feature[]{Feature.fromGeometry(
                                Point.fromLngLat(longitude, latitude))}));
                if (mapBoxStyle.getSource(ICON_CLIMB_END_SOURCE_ID + climbIndex) == null) {
                    mapBoxStyle.addSource(iconEndMarkerGeoJsonSource);
                }
            } else {
                iconEndMarkerGeoJsonSource.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{Feature.fromGeometry(
                        Point.fromLngLat(longitude, latitude))}));
            }
        }
    }

    /**
     * The start-marker counterpart of addClimbEndMarkerImage, using a different image and the
     * ICON_CLIMB_START prefix. As there, only index 0 has its source created or moved.
     */
    private void addClimbStartMarkerImage(double latitude, double longitude, int climbIndex) {

        mapBoxStyle.addImage("climb_pro_start_" + climbIndex, BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.on_map_icon_climb_pro_yew)));
        if (mapBoxStyle.getLayer("climb_pro_start_id_" + climbIndex) == null) {
            SymbolLayer symbolLayer = new SymbolLayer(
                    "climb_pro_start_id_" + climbIndex,
                    ICON_CLIMB_START_SOURCE_ID + climbIndex);
            mapBoxStyle.addLayer(symbolLayer.withProperties(
                    PropertyFactory.iconImage("climb_pro_start_" + climbIndex),
                    iconSize(1f),
                    iconAnchor(Property.ICON_ANCHOR_BOTTOM)
            ));
        }

        if (climbIndex == 0) {
            if (iconStartMarkerGeoJsonSource == null) {
                iconStartMarkerGeoJsonSource = new GeoJsonSource(ICON_CLIMB_START_SOURCE_ID + climbIndex,
                        FeatureCollection.fromFeatures(new Feature[]{Feature.fromGeometry(
                                Point.fromLngLat(longitude, latitude))}));
                if (mapBoxStyle.getSource(ICON_CLIMB_START_SOURCE_ID + climbIndex) == null) {
                    mapBoxStyle.addSource(iconStartMarkerGeoJsonSource);
                }
            } else {
                iconStartMarkerGeoJsonSource.setGeoJson(FeatureCollection.fromFeatures(new Feature[]{Feature.fromGeometry(
                        Point.fromLngLat(longitude, latitude))}));
            }
        }
    }

    /**
     * Built in setListeners and attached to each climb adapter this class creates. It handles add,
     * edit and delete for climbs.
     */
    private RouteClimbAdapter.OnActionClickListener mClickListener;

    /**
     * Resets the climbs to a single null entry and loads the saved climbs for this route id. If
     * only the null entry remains, the climb API is asked instead; otherwise the list is shown
     * directly and the totals are refreshed.
     */
    private void setRouteClimbs() {
        viewModel.routeClimbs = new ArrayList<>();
        viewModel.routeClimbs.add(null);
        viewModel.setClimbsData(getRouteFromBundle().id);

        if (viewModel.routeClimbs.size() == 1) { // 只剩下add btn
            getRouteClimbs(); // call api
        } else {
            routeClimbAdapter = new RouteClimbAdapter(activity, viewModel.routeClimbs);
            routeClimbAdapter.setOnActionClickListener(mClickListener);
            binding.climbsList.setLayoutManager(new AdvancedLinearLayoutManager(this));
            binding.climbsList.setAdapter(routeClimbAdapter);
            updateClimbInfo();
        }
    }

    /**
     * Shows the climb count, distance and climb from the adapter's totals, formatted with
     * "####.#", then redraws the climb lines.
     */
    private void updateClimbInfo() {
        binding.climbCountView.setValue(String.valueOf(routeClimbAdapter.getAllRouteClimbs().size()));
        DecimalFormat df = new DecimalFormat("####.#");
        binding.climbDistanceView.setValue(df.format(routeClimbAdapter.getDistance()));
        binding.climbAltitudeView.setValue(df.format(routeClimbAdapter.getAltitude()));
        drawClimbLine();
    }

    /**
     * Draws every climb as one multi-line geometry, skipping null entries. Reversed ranges are
     * swapped, and subList leaves the end out: a climb from 340 to 120 draws points 120 through
     * 339. Nothing is drawn without points or ClimbPro support.
     */
    private void setClimbsPoints() {
        if (points == null || points.size() == 0 || !isSptClimb)
            return;
        List<LineString> pointList = new ArrayList<>();
        for (int i = 0; i < viewModel.routeClimbs.size(); i++) {
            if (viewModel.routeClimbs.get(i) == null) {
                continue;
            }
            RouteClimb r = viewModel.routeClimbs.get(i);
            int startIndex = (int) r.startEntry.getX();
            int endIndex = (int) r.endEntry.getX();
            int start = startIndex;
            int end = endIndex;
            if (startIndex > endIndex) {
                start = endIndex;
                end = startIndex;
            }

            List<Point> temp = points.subList(start, end);
            LineString lineString = LineString.fromLngLats(temp);
            pointList.add(lineString);
        }

        Feature feature = Feature.fromGeometry(MultiLineString.fromLineStrings(pointList));
        drawClimbsRoute(feature);
    }

    /**
     * Draws a single preview climb line and moves the index-0 start and end markers. The range is
     * swapped if reversed and clamped to the point list: with 500 points, 480 to 520 becomes 480
     * to 499, the line covers 480 to 498 and the markers sit at 480 and 499.
     */
    private void setClimbsPoints(int startIndex, int endIndex) {
        if (endIndex < startIndex) {
            int temp = startIndex;
            startIndex = endIndex;
            endIndex = temp;
        } else if (endIndex == startIndex) {
            Log.d(TAG, "endIndex == startIndex");
        }



        if (points != null && points.size() > 0) {
            if (startIndex < 0) {
                startIndex = 0;
            }

            if (endIndex >= points.size()) {
                endIndex = points.size() - 1;
            }
            Feature feature = Feature.fromGeometry(LineString.fromLngLats(points.subList(startIndex, endIndex)));

            drawClimbsRoute(feature);
            addClimbStartMarkerImage(points.get(startIndex).latitude(), points.get(startIndex).longitude(), 0);
            addClimbEndMarkerImage(points.get(endIndex).latitude(), points.get(endIndex).longitude(), 0);
        } else {
            Log.d(TAG, "points == null || points.size() == 0");
        }

    }

    /**
     * Sorts the climbs by start, resolves the first conflicting neighbour pair found, and starts
     * over until one pass finds none. Overlapping climbs are replaced by one climb from the
     * earlier start to the later end, so 100–300 and 250–400 become 100–400. A contained climb is
     * dropped, and of two climbs sharing a start or an end the longer one is kept.
     */
    private void mergeClimbData() {

        boolean isOverlapping = false;
        do {
            isOverlapping = false;
            Collections.sort(viewModel.routeClimbs, new Comparator<RouteClimb>() {
                public int compare(RouteClimb o1, RouteClimb o2) {
                    if (o1 != null && o2 != null) {
                        return o1.startEntry.getX() > o2.startEntry.getX() ? 1 : -1;
                    }
                    return 1;
                }
            });

            if (viewModel.routeClimbs.size() >= 2) {

                for (int j = 0; j < viewModel.routeClimbs.size() - 1; j++) {
                    RouteClimb rcDeformationPrevious = viewModel.routeClimbs.get(j);
                    RouteClimb rcDeformationNext = viewModel.routeClimbs.get(j + 1);
                    if (rcDeformationPrevious == null || rcDeformationNext == null) {
                        Log.d(TAG, "viewModel.routeClimbs.get(" + j + ") = null");
                        continue;
                    }
                    // 情況1：重疊
                    if (rcDeformationPrevious.endEntry.getX() > rcDeformationNext.startEntry.getX()) {

                        RouteClimb rcDeformationCurrent = viewModel.getNewRouteClimb(rcDeformationPrevious.startEntry,
                                rcDeformationPrevious.endEntry.getX() > rcDeformationNext.endEntry.getX() ? rcDeformationPrevious.endEntry : rcDeformationNext.endEntry);
                        //判斷後直接去掉交錯路段
                        viewModel.routeClimbs.add(rcDeformationCurrent);

                        deleteClimbData(rcDeformationPrevious);
                        deleteClimbData(rcDeformationNext);


                        isOverlapping = true;
                        break;// 有重疊就重來
                    }
                    // 情況2：長區間中包含短的需刪除短的
                    else if (rcDeformationPrevious.startEntry.getX() < rcDeformationNext.startEntry.getX() && rcDeformationPrevious.endEntry.getX() > rcDeformationNext.endEntry.getX()) {

                        // just delete it
                        deleteClimbData(rcDeformationNext);

                        isOverlapping = true;
                        break;// 有重疊就重來
                    }
                    // 情況3：起點同，則保留長的那條
                    else if (rcDeformationPrevious.startEntry.getX() == rcDeformationNext.startEntry.getX()) {

                        // just delete it
                        if (rcDeformationPrevious.endEntry.getX() < rcDeformationNext.endEntry.getX()) { // delete pre.
                            deleteClimbData(rcDeformationPrevious);
                        } else { // delete next.
                            deleteClimbData(rcDeformationNext);
                        }

                        isOverlapping = true;
                        break;// 有重疊就重來
                    }
                    // 情況4：終點同，則保留長的那條
                    else if (rcDeformationPrevious.endEntry.getX() == rcDeformationNext.endEntry.getX()) {
                        // just delete it
                        if (rcDeformationPrevious.startEntry.getX() < rcDeformationNext.startEntry.getX()) { // delete next.
                            deleteClimbData(rcDeformationNext);
                        } else { // delete pre.
                            deleteClimbData(rcDeformationPrevious);
                        }

                        isOverlapping = true;
                        break;// 有重疊就重來
                    }
                }
            }
        } while (isOverlapping);

        routeClimbAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the climb from both the view-model list and the adapter. Rows from its old position
     * onward are then refreshed.
     */
    private void deleteClimbData(RouteClimb needDeleteClimb) {
        viewModel.routeClimbs.remove(needDeleteClimb);

        int currentPosition = routeClimbAdapter.getItems().indexOf(needDeleteClimb);
        routeClimbAdapter.removeItem(needDeleteClimb);
        routeClimbAdapter.notifyItemRangeChanged(currentPosition, routeClimbAdapter.getItemCount());
    }

    /**
     * 設置高度折線圖
     */
    private void drawChart() {
        // Draws the route profile in the layout's altitude chart. Each entry's x is its index in
        // altitudeList, and the selection listener below uses it as an index into points. The
        // labels are km with two decimals for routes of 1000 m or more, otherwise m.
        CombinedChart chartView = binding.altitudeChart;
        ArrayList<Altitude> altitudeList = viewModel.altitudeList;
        boolean isKm = viewModel.route.distance >= 1000;
        List<String> xAxisTagList = new ArrayList<>();
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < altitudeList.size(); i++) {
            Altitude altitude = altitudeList.get(i);
            Entry entry = new Entry(i, (float) altitude.meter);
            entries.add(entry);
            if (isKm) {
                xAxisTagList.add(String.format("%.2f", Utils.convertKM((float) DistanceUtil.distanceMeteor2Km(altitude.distance))) + Utils.getUnitByKM());
            } else {
                xAxisTagList.add(String.format("%.2f", altitude.distance) + " m");
            }
        }
        final LineDataSet lineDataSet = new LineDataSet(entries, "");
        // 不畫座標圓點
        lineDataSet.setDrawCircles(false);
        // 填充背景
        lineDataSet.setDrawFilled(true);
        // 兩点之间的連线
        lineDataSet.setLineWidth(2f);
        lineDataSet.setFillColor(getResources().getColor(R.color.main_green));
        lineDataSet.setColor(getResources().getColor(R.color.main_green));

        LineData lineData = new LineData();
        lineData.addDataSet(lineDataSet);
        // 不顯示數值
        lineData.setDrawValues(false);

        CombinedData combinedData = new CombinedData();
        combinedData.setData(lineData);

        // 设置折线图样式
        ChartUtils.setDefaultChartStyle(chartView);

        // 设置左侧坐标轴最大值
        chartView.getAxisLeft().setAxisMaximum(ChartUtils.getMaxAltitude(altitudeList) * 1.4f);
        // Takes the lowest altitude minus 10% of itself; if that is positive the axis starts at 0,
        // otherwise at that value. A minimum of 200 gives 0, and a minimum of -50 gives -45.
        float min = ChartUtils.getMinAltitude(altitudeList) - ChartUtils.getMinAltitude(altitudeList) * 0.1f > 0 ? 0 : ChartUtils.getMinAltitude(altitudeList) - ChartUtils.getMinAltitude(altitudeList) * 0.1f;
        chartView.getAxisLeft().setAxisMinimum(min);

        // 给图表加数据
        chartView.setData(combinedData);

        // Uses the prepared label when the value is a valid index. Any other value is formatted as
        // a time of that many seconds.
        chartView.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                long ms = Math.round(value) * 1000; // 秒转毫秒
                if (xAxisTagList.size() > (int) value)
                    return xAxisTagList.get((int) value);
                else
                    return TimeUtils.msToTime(ms);
            }
        });

        chartView.invalidate();

        // Lifting the finger removes the index-0 climb end marker layer, so the marker shows only
        // while touching. Returning false lets the chart still handle the touch.
        chartView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (mapBoxStyle.getLayer("climb_pro_end_id_" + 0) != null) {
                    mapBoxStyle.removeLayer("climb_pro_end_id_" + 0);
                }
            }
            return false;
        });

        // Places the index-0 climb end marker on the map point at the selected chart index.
        chartView.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight highlight) {
                int index = (int) entry.getX();
                addClimbEndMarkerImage(points.get(index).latitude(), points.get(index).longitude(), 0);
            }

            @Override
            public void onNothingSelected() {
            }
        });

    }

    /**
     * Fills the POI picker chart and marks the given altitude. The marker x is proportional to the
     * altitude's index: with a width of 900 and index 100 of 300 points, x is 300. highlightValue
     * is passed true, so the selection listener fires at once and reads totalAltitudeList and
     * points.
     */
    private void drawChart(Altitude altitude, ArrayList<Altitude> altitudeList, Activity pipActivity) {
        currentAltitude = altitude;
        this.altitudeList = altitudeList;
        boolean isKm = totalDistance >= 1000;
        List<String> xAxisTagList = new ArrayList<>();
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < altitudeList.size(); i++) {
            Altitude currentAltitude = altitudeList.get(i);
            Entry entry = new Entry(i, (float) currentAltitude.meter);
            entries.add(entry);
            if (isKm) {
                xAxisTagList.add(String.format("%.2f", DistanceUtil.distanceMeteor2Km(currentAltitude.distance)) + " km");
            } else {
                xAxisTagList.add(String.format("%.2f", currentAltitude.distance) + " m");
            }
        }
        final LineDataSet lineDataSet = new LineDataSet(entries, "");
        // 不畫座標圓點
        lineDataSet.setDrawCircles(false);
        // 填充背景
        lineDataSet.setDrawFilled(true);
        // 兩点之间的連线
        lineDataSet.setLineWidth(2f);
        lineDataSet.setFillColor(pipActivity.getResources().getColor(R.color.main_green));
        lineDataSet.setColor(pipActivity.getResources().getColor(R.color.main_green));
        lineDataSet.setHighLightColor(Color.TRANSPARENT);

        LineData lineData = new LineData();
        lineData.addDataSet(lineDataSet);
        // 不顯示數值
        lineData.setDrawValues(false);

        CombinedData combinedData = new CombinedData();
        combinedData.setData(lineData);

        // 设置折线图样式
        ChartUtils.setDefaultChartStyle(chart);

        // 设置左侧坐标轴最大值
        chart.getAxisLeft().setAxisMaximum(ChartUtils.getMaxAltitude(altitudeList) * 1.5f);

        // 设置点的标记
        chart.setMarker(pointMarker); // 可点击

        // 给图表加数据
        chart.setData(combinedData);

        // 设置自定义坐标轴
        chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xAxisTagList));

        chart.invalidate();

        // 将标记置于目前高度点
        Rect chartRect = new Rect();
        chart.getGlobalVisibleRect(chartRect);
        int index = altitudeList.indexOf(currentAltitude);
        float x = (float) (chartRect.width() * index) / altitudeList.size(); // x轴坐标
        IHighlighter highlighter = chart.getHighlighter();
        Highlight highLight = highlighter.getHighlight(x, 0f);
        chart.highlightValue(highLight, true); // 设置值
    }

    /**
     * Chart marker showing the chosen POI icon. It is centred horizontally on the point and kept
     * at a fixed height above the x-axis labels.
     */
    private class PointMarker extends com.github.mikephil.charting.components.MarkerView {
        private CombinedChart chart;
        private ImageView markerImage;

        public PointMarker(Context context, CombinedChart chart) {
            super(context, R.layout.view_marker);
            markerImage = findViewById(R.id.marker_image);
            this.chart = chart;
        }

        @Override
        public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
            MPPointF offset = super.getOffsetForDrawingAtPoint(posX, posY);
            offset.x -= getWidth() / 2.0f;
            // Cancels the point's own y, so the top of the marker is placed at chart height minus
            // icon height minus two label heights. With a 400 px chart, a 60 px icon and 12 px
            // labels, that is 316.
            offset.y = -posY + (chart.getHeight() - findViewById(R.id.marker_image).getHeight() - chart.getXAxis().mLabelHeight * 2);
            return offset;
        }

        /**
         * Changes the marker icon and asks for a redraw and relayout so that the new image takes
         * effect.
         */
        public void setImageResource(int image) {
            markerImage.setImageResource(image);
            postInvalidate();
            requestLayout();
        }
    }

    public void deleteRouteTurn(RouteTurn point) {
        routeTurnAdapter.deletePoint(point);
    }

    /**
     * Sets every type button to its idle image, then highlights the clicked one and stores its
     * type 0 to 6. The picker marker image is updated too, and the preview layer's icon follows
     * through onPoiIconSelected.
     */
    public void onPoiTypeSelected(View view) {
        binding.peakIcon.setImageResource(R.drawable.button_point_peak_gy);
        binding.generalIcon.setImageResource(R.drawable.button_point_general_gy);
        binding.foodIcon.setImageResource(R.drawable.button_point_food_gy);
        binding.emergencyIcon.setImageResource(R.drawable.button_point_emergencty_gn);
        binding.checkPointIcon.setImageResource(R.drawable.button_point_check_point_gy);
        binding.meetingPointIcon.setImageResource(R.drawable.button_point_meeting_point_gy);
        binding.drinkIcon.setImageResource(R.drawable.button_point_drink_gy);

        if (view.equals(binding.peakIcon)) {
            type = 0;
            binding.peakIcon.setImageResource(R.drawable.button_point_peak_gy_2);
            pointMarker.setImageResource(R.drawable.marker_poi_peak);
        } else if (view.equals(binding.generalIcon)) {
            type = 1;
            binding.generalIcon.setImageResource(R.drawable.button_point_general_gy_2);
            pointMarker.setImageResource(R.drawable.marker_poi_general);
        } else if (view.equals(binding.foodIcon)) {
            type = 2;
            binding.foodIcon.setImageResource(R.drawable.button_point_food_gy_2);
            pointMarker.setImageResource(R.drawable.marker_poi_food);
        } else if (view.equals(binding.emergencyIcon)) {
            type = 3;
            binding.emergencyIcon.setImageResource(R.drawable.button_point_emergencty_gy);
            pointMarker.setImageResource(R.drawable.marker_poi_emergency);
        } else if (view.equals(binding.checkPointIcon)) {
            type = 4;
            binding.checkPointIcon.setImageResource(R.drawable.button_point_check_point_gy_2);
            pointMarker.setImageResource(R.drawable.marker_poi_check_point);
        } else if (view.equals(binding.meetingPointIcon)) {
            type = 5;
            binding.meetingPointIcon.setImageResource(R.drawable.button_point_meeting_point_gy_2);
            pointMarker.setImageResource(R.drawable.marker_poi_meeting_point);
        } else if (view.equals(binding.drinkIcon)) {
            type = 6;
            binding.drinkIcon.setImageResource(R.drawable.button_point_drink_gy_2);
            pointMarker.setImageResource(R.drawable.marker_poi_water);
        }
        chart.postInvalidate();

        onPoiIconSelected(type);
    }

    /**
     * Needs symbolId to be set and the style to be loaded. It adds the preview layer if missing,
     * then switches its icon to the given type.
     */
    public void onPoiIconSelected(int type) {
        String poiSourceId = getPoiIconSourceIdByPoiType(type);

        if (mapBoxStyle.getLayer(symbolId) == null) {
            addPoiLayer(symbolId, mapBoxStyle);
        }
        mapBoxStyle.getLayer(symbolId).setProperties(iconImage(poiSourceId));
    }

    /**
     * Types 0 to 6 map to the seven POI image ids. Any other value returns an empty string.
     */
    private String getPoiIconSourceIdByPoiType(int type) {
        String sourceId = "";
        switch (type) {
            case 0:
                sourceId = ICON_POI_PEAK_SOURCE_ID;
                break;
            case 1:
                sourceId = ICON_POI_GENERAL_SOURCE_ID;
                break;
            case 2:
                sourceId = ICON_POI_FOOD_SOURCE_ID;
                break;
            case 3:
                sourceId = ICON_POI_EMERGENCY_SOURCE_ID;
                break;
            case 4:
                sourceId = ICON_POI_CHECK_POINT_SOURCE_ID;
                break;
            case 5:
                sourceId = ICON_POI_MEETING_POINT_SOURCE_ID;
                break;
            case 6:
                sourceId = ICON_POI_DRINK_SOURCE_ID;
                break;
        }
        return sourceId;
    }

    /**
     * Hides the picker and removes the preview layer, if one exists.
     */
    public void onPoiCancelClick(View view) {
        binding.poiBottomLayout.setVisibility(View.GONE);
        if (mapBoxStyle.getLayer(symbolId) != null) {
            mapBoxStyle.removeLayer(symbolId);
        }
    }

    /**
     * Picks a default name for the current type. It serves both as the dialog hint and as the name
     * used when the input is left empty.
     */
    public void onPoiAddClick(View view) {
        String name = "";
        if (type == 0) {
            name = i18N.get("Peak");
        } else if (type == 1) {
            name = i18N.get("General");
        } else if (type == 2) {
            name = i18N.get("Food");
        } else if (type == 3) {
            name = i18N.get("Emergency");
        } else if (type == 4) {
            name = i18N.get("Checkingpoint");
        } else if (type == 5) {
            name = i18N.get("Meetingpoint");
        } else if (type == 6) {
            name = i18N.get("Waterpoint");
        }

        int finalType = type;
        String finalName = name;
        new InputDialog(activity)
                .setTitle(i18N.get("POIName"))
                .setHint(name)
                .setOnInputConfirmListener((input) -> {
                    onPoiNameConfirmed(finalName, finalType, input);
                })
                .show();
    }

    /**
     * A blank user entry falls back to the hint name. The POI uses the last chart selection: its x
     * as the point index and its y as the altitude.
     */
    public void onPoiNameConfirmed(String poiNameOnHint, int poiType, String poiNameByUser) {
        String finalName = poiNameOnHint;
        if (!TextUtils.isEmpty(poiNameByUser)) {
            finalName = poiNameByUser;
        }
        RoutePoint routePoint = new RoutePoint((int) selectedEntry.getX(), poiType, finalName, (float) selectedEntry.getX(), Utils.getUnitByKM(), (float) selectedEntry.getY());

        onSaveClick(routePoint);
        binding.poiBottomLayout.setVisibility(View.GONE);
    }

    /**
     * Adds the POI twice: the view model gets the maneuver index and the distance in metres, and
     * the adapter gets the type and the distance in km. A point at 2350 m is shown as 2.35.
     * Setting mIsPOIModified makes onBackPressed save the change.
     */
    public void onSaveClick(RoutePoint point) {

        viewModel.mIsPOIModified = true;

        float totalDistance = viewModel.route.distance;
        float pointDistance = viewModel.altitudeList.get(point.pointIndex).distance;
        float routePointDistance = (float) DistanceUtil.distanceMeteor2Km(pointDistance);
        float alti = point.altitude;
        viewModel.routePoints.add(new RoutePoint(point.pointIndex, ManeuverUtil.getPoiManeuverIdx(point.type), point.name, pointDistance, "m", alti));
        routePointAdapter.addItem(new RoutePoint(point.pointIndex, point.type, point.name, routePointDistance, "km", alti));
        binding.pointView.setValue(String.valueOf(routePointAdapter.getAllRoutePoints().size()));

    }

    /**
     * Attaches all click, drag and chart listeners. The three adapters and chart must already
     * exist, as onCreate and initText create them.
     */
    @Override
    protected void setListeners() {
        menuMoreIcon.setOnClickListener(view -> showRouteMenu(view));
        GestureUtils.dragBottomLayout(this, binding.touchLayout, (isDrag) -> {
            updateActionbarVisibility(isDrag);
        });
        GestureUtils.dragBottomLayout(this, binding.valueLayout, (isDrag) -> {
            updateActionbarVisibility(isDrag);
        });
        binding.altitudeTab.setOnClickListener(this::onTabClick);
        binding.turnsTab.setOnClickListener(this::onTabClick);

        routeTurnAdapter.setOnActionClickListener((routeTurn) -> deleteRouteTurn(routeTurn));
        binding.pointsTab.setOnClickListener(this::onTabClick);
        binding.climbsTab.setOnClickListener(this::onTabClick);

        // points tab
        routePointAdapter.setOnActionClickListener(new RoutePointAdapter.OnActionClickListener() {
            // Opens the POI picker with the type reset to peak, preselecting the point one third
            // along the altitude list (integer division: 300 points give index 100). symbolId
            // takes the current POI count.
            @Override
            public void onAddClick() {
                int size = viewModel.altitudeList.size();
                Log.d(TAG, "altitudeList: size = " + size);
                Altitude currentAltitude = viewModel.altitudeList.get(1 * size / 3);
                binding.poiBottomLayout.setVisibility(View.VISIBLE);
                type = 0;
                symbolId = "poi-layer-id" + routePointAdapter.getAllRoutePoints().size();
                Log.d("robin", symbolId);
                onPoiIconSelected(type);
                // Assigned before drawChart because its highlight call fires the selection
                // listener, which reads totalAltitudeList.
                totalAltitudeList = viewModel.altitudeList;
                drawChart(currentAltitude, viewModel.altitudeList, activity);
            }

            @Override
            public void onDeleteClick(int index, RoutePoint routePoint) {
                viewModel.mIsPOIModified = true;
                routePointAdapter.removeItem(routePoint);
                routePointAdapter.notifyItemRangeChanged(index, routePointAdapter.getItemCount());
                binding.pointView.setValue(String.valueOf(routePointAdapter.getAllRoutePoints().size()));
                for (RoutePoint point : viewModel.routePoints) {
                    if (point.pointIndex == routePoint.pointIndex) {
                        viewModel.routePoints.remove(point);
                        break;
                    }
                }
                if (symbolManager == null) {
                    symbolManager = new SymbolManager(binding.mapView, mMapboxMap, mapBoxStyle);
                    symbolManager.setIconAllowOverlap(true);
                    symbolManager.setTextAllowOverlap(true);
                }

                symbolManager.deleteAll();
                addPoiMarker();
            }
        });
        // climb tab
        mClickListener = new RouteClimbAdapter.OnActionClickListener() {
            @Override
            public void onAddClick() {
                new AddRouteClimbDialog(activity)
                        .setOnActionClickListener(new AddRouteClimbDialog.OnActionClickListener() {
                            // Cancelling redraws the saved climbs and removes the index-0 preview
                            // markers left by onRangeChanged.
                            @Override
                            public void onCancelClick() {
                                setClimbsPoints();
                                if (mapBoxStyle.getLayer("climb_pro_start_id_" + 0) != null) {
                                    mapBoxStyle.removeLayer("climb_pro_start_id_" + 0);
                                }

                                if (mapBoxStyle.getLayer("climb_pro_end_id_" + 0) != null) {
                                    mapBoxStyle.removeLayer("climb_pro_end_id_" + 0);
                                }
                            }

                            @Override
                            public void onSaveClick(RouteClimb routeClimb) {
                                viewModel.mIsClimbModified = true;
                                routeClimbAdapter.addItem(routeClimb);

                                mergeClimbData();

                                updateClimbInfo();
                            }

                            @Override
                            public void onRangeChanged(Entry startPoint, Entry endPoint, String mAddText) {
                                int startIndex = (int) startPoint.getX();
                                int endIndex = (int) endPoint.getX();

                               //強制起點小於終點
                                int start = startIndex;
                                int end = endIndex;
                                if (endIndex < startIndex) {
                                    start = endIndex;
                                    end = startIndex;
                                } else if (endIndex == startIndex) {
                                    Log.d(TAG, "endIndex == startIndex");
                                }

                                Log.d(TAG, "onRangeChanged -> start: " + startPoint.getX() + ", end: " + endPoint.getX());
                                setClimbsPoints(start, end);
                            }

                        })
                        .showPopup(viewModel.route.distance, viewModel.route.altitude, viewModel.altitudeList);
            }

            @Override
            public void onDeleteClick(RouteClimb mRouteClimb) {

                //just delete it
                int currentPosition = routeClimbAdapter.getItems().indexOf(mRouteClimb);
                routeClimbAdapter.removeItem(mRouteClimb);
                routeClimbAdapter.notifyItemRangeChanged(currentPosition, routeClimbAdapter.getItemCount());

                updateClimbInfo();

                viewModel.mIsClimbModified = true;
            }

            @Override
            public void onEditClick(RouteClimb routeClimb) {
                new AddRouteClimbDialog(activity)
                        .setRouteClimb(routeClimb)
                        .setOnActionClickListener(new AddRouteClimbDialog.OnActionClickListener() {
                            @Override
                            public void onCancelClick() {
                                setClimbsPoints();
                                if (mapBoxStyle.getLayer("climb_pro_start_id_" + 0) != null) {
                                    mapBoxStyle.removeLayer("climb_pro_start_id_" + 0);
                                }

                                if (mapBoxStyle.getLayer("climb_pro_end_id_" + 0) != null) {
                                    mapBoxStyle.removeLayer("climb_pro_end_id_" + 0);
                                }
                            }

                            @Override
                            public void onSaveClick(RouteClimb routeClimb) {
                                viewModel.mIsClimbModified = true;
                                routeClimbAdapter.notifyItem(routeClimb);
                                mergeClimbData();
                                updateClimbInfo();
                            }

                            @Override
                            public void onRangeChanged(Entry startPoint, Entry endPoint, String mAddText) {
                                int startIndex = (int) startPoint.getX();
                                int endIndex = (int) endPoint.getX();

                                //強制起點小於終點
                                int start = startIndex;
                                int end = endIndex;
                                if (endIndex < startIndex) {
                                    start = endIndex;
                                    end = startIndex;
                                } else if (endIndex == startIndex) {
                                    Log.d(TAG, "endIndex == startIndex");
                                }

                                Log.d(TAG, "onRangeChanged -> start: " + startPoint.getX() + ", end: " + endPoint.getX());
                                setClimbsPoints(start, end);
                            }

                        })
                        .showPopup(viewModel.route.distance, viewModel.route.altitude, viewModel.altitudeList);
            }
        };
        routeClimbAdapter.setOnActionClickListener(mClickListener);
        binding.peakIcon.setOnClickListener(this::onPoiTypeSelected);
        binding.generalIcon.setOnClickListener(this::onPoiTypeSelected);
        binding.foodIcon.setOnClickListener(this::onPoiTypeSelected);
        binding.emergencyIcon.setOnClickListener(this::onPoiTypeSelected);
        binding.checkPointIcon.setOnClickListener(this::onPoiTypeSelected);
        binding.meetingPointIcon.setOnClickListener(this::onPoiTypeSelected);
        binding.drinkIcon.setOnClickListener(this::onPoiTypeSelected);
        binding.cancelText.setOnClickListener(this::onPoiCancelClick);
        binding.saveText.setOnClickListener(this::onPoiAddClick);
        // A picker chart selection records the entry, shows its km distance and one-decimal
        // altitude, and moves the preview marker to points at the same index. The chart's x is the
        // array position.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight highlight) {
                selectedEntry = entry;
                DecimalFormat f = new DecimalFormat("###0.0");
                f.format(entry.getX());
                String altitude = f.format(entry.getY());
                String distance = String.format("%.2f", DistanceUtil.distanceMeteor2Km(totalAltitudeList.get((int) entry.getX()).distance));
                startView.setValue(distance);
                altitudeView.setValue(altitude);
                String cumulativeDistance = String.format("%.2f", DistanceUtil.distanceMeteor2Km(viewModel.altitudeList.get((int) entry.getX()).distance));
                int index = (int) entry.getX(); // x軸的值就是陣列的位置
                String imageId = getPoiIconSourceIdByPoiType(type);
                addPoiMarkerImage(mapBoxStyle, imageId, points.get(index).latitude(),
                        points.get(index).longitude());
            }

            @Override
            public void onNothingSelected() {
            }
        });
    }

    // Target of the listener class beside this activity (DeleteRouteDialogClickHandler): it does
    // what the matching listener above does.
    final void deleteRouteIfConfirmed(DialogInterface dialog, int which) {
        // Only the positive button deletes. The progress dialog stays until the delete-result
        // observer dismisses it.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            showProgressDialog("");
            viewModel.deletePlanTrip();
        }
    }
}
