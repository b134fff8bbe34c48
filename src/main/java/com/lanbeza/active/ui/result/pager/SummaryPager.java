/*
 * Builds one result page that shows a ride's summary figures as text and, when the route has
 * points, a Mapbox map with the route line and start and end icons; otherwise a placeholder image
 * is shown. The constructor and setData run the same three steps in order: setView fills the text,
 * decideShowMapView picks map or placeholder and starts the map request, and setMapPoints builds
 * the point list and camera bounds. The map request and style load finish later, and onStyleLoaded
 * then reads the points, latLngBounds, mapBoxStyle and mMapboxMap fields to draw.
 */
package com.lanbeza.active.ui.result.pager;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.PagerSummaryBinding;
import com.lanbeza.active.ui.result.ResultInfoActivity;
import com.lanbeza.active.utils.TimeUtils;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.vm.result.ResultInfoViewModel;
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
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.utils.BitmapUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SummaryPager extends RelativeLayout {

    /**
     * Each icon name is both the image id registered in initSymbolLayer and the name the symbol
     * layers in setMapView use; each source id is shared by addStart/EndMarkerImage and the
     * matching symbol layer, so the pairs must stay equal.
     */
    private final String ICON_START_SOURCE_ID = "icon-start-source-id";
    private final String ICON_START = "icon-start-point";
    private final String ICON_END_SOURCE_ID = "icon-end-source-id";
    private final String ICON_END = "icon-end-point";
    protected final String TAG = "ResultSummaryPage";
    /**
     * Route line source, reused by setMapView only while the current style still has a source
     * named "geojson-source".
     */
    private GeoJsonSource geoJsonSource;
    private Style mapBoxStyle;
    private MapboxMap mMapboxMap;

    private ResultInfoViewModel.ResultSummaryObj resultSummary;
    private ResultInfoViewModel.ResultMapPointsObj resultMapPointsObj;

    private PagerSummaryBinding binding;

    private List<LatLng> latLngList = new ArrayList<>();
    /**
     * Camera framing for the route; stays null until setMapPoints sees at least two points, and
     * setMapView skips the camera move while it is null.
     */
    private LatLngBounds latLngBounds;
    private List<Point> points = new ArrayList<>();
    private ResultInfoActivity activity;

    /**
     * Prints at most two decimals and drops trailing zeros, e.g. 12.3456 becomes "12.35" and 3.0
     * becomes "3".
     */
    DecimalFormat decimalFormat = new DecimalFormat("##0.##");

    /**
     * Order matters: setView needs the summary, decideShowMapView starts the async map load, and
     * setMapPoints fills points and bounds that the style callback reads later.
     */
    public SummaryPager(ResultInfoActivity activity, ResultInfoViewModel.ResultSummaryObj summary, ResultInfoViewModel.ResultMapPointsObj resultMapPointsObj) {
        super(activity);
        this.activity = activity;
        this.resultSummary = summary;
        this.resultMapPointsObj = resultMapPointsObj;
        binding = PagerSummaryBinding.inflate(LayoutInflater.from(activity));
        addView(binding.getRoot());
        setView();
        decideShowMapView();
        setMapPoints();
    }

    /**
     * A non-empty list shows the map even if every entry is null, in which case setMapPoints
     * leaves points empty and no markers are added.
     */
    private void decideShowMapView(){
        if (resultMapPointsObj.mapPointList != null && resultMapPointsObj.mapPointList.size() > 0) {
            binding.noMapImageView.setVisibility(View.GONE);
            binding.mapView.setVisibility(VISIBLE);
            initMap();
        } else {
            binding.noMapImageView.setVisibility(View.VISIBLE);
            binding.mapView.setVisibility(View.GONE);
        }
    }

    private void initMap(){
        binding.mapView.SetResultActivityAndMode(activity, true);
        binding.mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull MapboxMap mapboxMap) {
                mMapboxMap = mapboxMap;
                // Images, sources and layers can only be added to a loaded style, so all drawing
                // is done inside onStyleLoaded.
                mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", new Style.OnStyleLoaded() {
                    @Override
                    public void onStyleLoaded(@NonNull Style style) {
                        mapBoxStyle = style;
                        // The icon images are registered before setMapView adds the symbol layers
                        // that name them.
                        initSymbolLayer(mapBoxStyle);
                        setMapView();
                        // Adds the start and end sources whose ids the two symbol layers from
                        // setMapView refer to.
                        addStartEndMarker();
                        // Map labels are switched to the device language once the style is loaded;
                        // styles that reject this throw and are left as they are.
                        LocalizationPlugin localizationPlugin = new LocalizationPlugin(binding.mapView, mapboxMap, mapBoxStyle);
                        try {
                            localizationPlugin.matchMapLanguageWithDeviceDefault();
                        } catch (RuntimeException exception) {
                            // The style may not support localization; keep the default language.
                            Log.d(TAG, exception.toString());
                        }
                    }
                });
            }
        });
    }
    private void initSymbolLayer(@NonNull Style style) {
        style.addImage(ICON_START,
                BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.icon_on_map_start_point)));
        style.addImage(ICON_END,
                BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.icon_on_map_end_point)));
    }

    /**
     * Rebuilds both lists from scratch on every call and skips null entries. A point whose LatLng
     * constructor throws IllegalArgumentException stays in points, so it is still part of the
     * line, but is left out of latLngList and the camera bounds.
     */
    private void setMapPoints() {
        points = new ArrayList<>();
        latLngList = new ArrayList<>();
        if (resultMapPointsObj.mapPointList != null && resultMapPointsObj.mapPointList.size() > 0) {
            for (int i = 0; i < resultMapPointsObj.mapPointList.size(); i++) {
                if (resultMapPointsObj.mapPointList.get(i) != null) {
                    Point point = Point.fromLngLat(resultMapPointsObj.mapPointList.get(i).lng, resultMapPointsObj.mapPointList.get(i).lat);
                    points.add(point);
                    try {
                        LatLng pp = new LatLng(resultMapPointsObj.mapPointList.get(i).lat, resultMapPointsObj.mapPointList.get(i).lng);
                        latLngList.add(pp);
                    } catch (IllegalArgumentException ignored) {

                    }

                }
            }
            // The first build needs at least two entries in points; once bounds exist, each later
            // call rebuilds them from latLngList with no count check.
            if (latLngBounds == null) {
                if (points.size() >= 2)
                    latLngBounds = new LatLngBounds.Builder()
                            .includes(latLngList)
                            .build();
            } else {
                latLngBounds = null;
                latLngBounds = new LatLngBounds.Builder()
                        .includes(latLngList)
                        .build();
            }
        }
    }

    /**
     * Eases the camera over 1000 ms to fit the bounds with 150 px padding, then draws the route as
     * one LineString through points in list order.
     */
    private void setMapView() {
        if (latLngBounds != null) {
            mMapboxMap.easeCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 150), 1000);
        }
        Feature feature = Feature.fromGeometry(
                LineString.fromLngLats(points)
        );
        // The line source and layer are created once per style; later calls only replace the geometry.
        if (geoJsonSource == null || mapBoxStyle.getSource("geojson-source") == null) {
            geoJsonSource = new GeoJsonSource("geojson-source", feature);
            mapBoxStyle.addSource(geoJsonSource);
            mapBoxStyle.addLayer(new LineLayer("linelayer", "geojson-source").withProperties(
                    PropertyFactory.lineJoin("round"),
                    PropertyFactory.lineWidth(4f),
                    PropertyFactory.lineColor(Color.parseColor("#003ADB"))
            ));
        } else {
            geoJsonSource.setGeoJson(feature);
        }
        // Both marker icons are scaled to 0.3 and anchored at the bottom, so each icon's lower
        // edge sits on its point.
        mapBoxStyle.addLayer(new SymbolLayer("symbol-layer-id", ICON_START_SOURCE_ID).withProperties(
                PropertyFactory.iconImage(ICON_START),
                PropertyFactory.iconSize(0.3f),
                PropertyFactory.iconAnchor("bottom")
        ));
        mapBoxStyle.addLayer(new SymbolLayer("symbol-layer-id2", ICON_END_SOURCE_ID).withProperties(
                PropertyFactory.iconImage(ICON_END),
                PropertyFactory.iconSize(0.3f),
                PropertyFactory.iconAnchor("bottom")
        ));
    }


    /**
     * Start is the first point and end the last; with a single point both markers land on the same
     * place.
     */
    private void addStartEndMarker() {
        if (points != null && points.size() > 0) {
            Point startPoint = points.get(0);
            Point endPoint = points.get(points.size() - 1);
            // The helpers take latitude first, and each one swaps the pair back with
            // Point.fromLngLat(lon, lat).
            addStartMarkerImage(mapBoxStyle, startPoint.latitude(), startPoint.longitude());
            addEndMarkerImage(mapBoxStyle, endPoint.latitude(), endPoint.longitude());
        }
    }

    private void addStartMarkerImage(@NonNull Style loadedMapStyle, double lat, double lon) {
        loadedMapStyle.addSource(new GeoJsonSource(ICON_START_SOURCE_ID,
                FeatureCollection.fromFeatures(new Feature[]{Feature.fromGeometry(
                        Point.fromLngLat(lon, lat))})));

    }
    private void addEndMarkerImage(@NonNull Style loadedMapStyle, double lat, double lon) {
        loadedMapStyle.addSource(new GeoJsonSource(ICON_END_SOURCE_ID,
                FeatureCollection.fromFeatures(new Feature[]{Feature.fromGeometry(
                        Point.fromLngLat(lon, lat))})));
    }
    /**
     * Titles come from App.get with a unit suffix from Utils; the values are parsed from the
     * summary strings and converted before display.
     */
    private void setView() {
        binding.distanceTitle.setText(App.get("Distance(km)"));
        binding.avgSpeedTitle.setText(App.get("Avg. Spd(kmh)") + "(" + Utils.getUnitByKmH() + ")");
        binding.altGainTitle.setText(App.get("Alt. Gain(m)") + "(" + Utils.getUnitByM() + ")");
        binding.rideTimeTitle.setText(App.get("Ride Time"));
        binding.tripTimeTitle.setText(App.get("Trip Time"));
        binding.caloriesTitle.setText(App.get("Calories(kcal)") + "(" + Utils.getUnitByKcal() + ")");
        binding.hearRateTitle.setText(App.get("Heart Rate(bpm)") + "(" + Utils.getUnitByBpm() + ")");

        binding.dateText.setText(resultSummary.date);

        String avgSpeedVal;
        // Any failure while parsing avgSpeed, such as a null or non-numeric string, shows "0"
        // instead.
        try {
            avgSpeedVal = decimalFormat.format(Utils.convertKM(Double.parseDouble(resultSummary.avgSpeed)));
        }catch (Exception e){
            avgSpeedVal = "0";
        }
        binding.avgSpeedText.setText(avgSpeedVal);
        binding.distanceText.setText(decimalFormat.format(Utils.convertKM(Double.parseDouble(resultSummary.distance))));

        // The converted altitude gain is cast to int, which truncates toward zero, e.g. 12.9 shows
        // as "12".
        binding.altGainText.setText(String.valueOf((int)Utils.convertM(Float.parseFloat(resultSummary.altGain))));
        binding.rideTimeText.setText(TimeUtils.hmsToMSTime(resultSummary.rideTime));
        binding.tripTimeText.setText(TimeUtils.hmsToMSTime(resultSummary.tripTime));
        binding.caloriesText.setText(resultSummary.calories);

        String heartRate;
        // A heart rate of exactly "0" is shown as "--".
        if(resultSummary.heartRate.equals("0")) {
            heartRate = "--";
        }else {
            heartRate = resultSummary.heartRate;
        }
        binding.hearRateText.setText(heartRate);
    }

    public void ResetTouchEventFlag(){
        binding.mapView.ResetTouchEventFlag();
    }
    /**
     * Drops the map and point references and then asks the VM to collect garbage.
     */
    public void destroyActivity(){
        mMapboxMap = null;
        points = null;
        Runtime.getRuntime().gc();
    }

    /**
     * Runs the same sequence as the constructor; because latLngBounds is already set after a first
     * route, the bounds are rebuilt here without the two-point check.
     */
    public void setData(ResultInfoViewModel.ResultSummaryObj summary, ResultInfoViewModel.ResultMapPointsObj resultMapPointsObj){
        this.resultSummary = summary;
        this.resultMapPointsObj = resultMapPointsObj;
        setView();
        decideShowMapView();
        setMapPoints();
    }
}
