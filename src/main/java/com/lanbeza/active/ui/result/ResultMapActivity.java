/*
 * Draws a finished activity's recorded route on a Mapbox map, with a blue line through the track
 * and an icon at its first and last point. onCreate reads the point list from
 * App.resultMapPointsObj. Only when that list is non-empty does it start the asynchronous map load
 * in initMap and then fill points, latLngList and latLngBounds in setMapPoints. When the style
 * loads, the callback registers marker images and symbol layers, moves the camera, draws the line
 * from those filled fields and then adds the marker sources. mMapboxMap and mapBoxStyle are set
 * only inside the callbacks, so any method that uses them must run after the style has loaded.
 */
package com.lanbeza.active.ui.result;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.base.BaseActivity;
import com.lanbeza.active.databinding.ActivityResultMapBinding;
import com.lanbeza.active.utils.i18N;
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
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.PropertyValue;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class ResultMapActivity extends BaseActivity<ActivityResultMapBinding, ResultInfoViewModel> {
    private static final int RC_LOCATION = 24;
    /**
     * Route as GeoJSON points (longitude first); feeds both the line and the start and end
     * markers.
     */
    private List<Point> points = new ArrayList<>();
    /**
     * Same coordinates as LatLng (latitude first), used only to build latLngBounds.
     */
    private List<LatLng> latLngList = new ArrayList<>();
    private MapboxMap mMapboxMap;
    /**
     * Stays null when the route has fewer than two points, which makes setMapView skip the camera
     * move.
     */
    private LatLngBounds latLngBounds;
    /**
     * Created on the first setMapView call; later calls only replace its geometry.
     */
    private GeoJsonSource geoJsonSource;
    private ResultInfoViewModel.ResultSummaryObj resultSummary;
    private Style mapBoxStyle;
    private ResultInfoViewModel.ResultMapPointsObj resultMapPointsObj;

    // 初始化起始點地圖上icon資源用
    private String ICON_START_SOURCE_ID = "icon-start-source-id";
    /**
     * The symbol layers in initSymbolLayer look up their sources by these two IDs, and
     * addStartMarkerImage and addEndMarkerImage add sources under the same IDs, so both sides must
     * use the same strings.
     */
    private String ICON_END_SOURCE_ID = "icon-end-source-id";


    @Override
    protected ActivityResultMapBinding createViewBinding(LayoutInflater inflater) {
        return ActivityResultMapBinding.inflate(inflater);
    }

    @Override
    protected ResultInfoViewModel createViewModel() {
        return new ViewModelProvider(this).get(ResultInfoViewModel.class);
    }

    @Override
    protected void initText() {

    }

    @Override
    protected void initFont() {

    }

    @Override
    protected void initColor() {

    }

    @Override
    protected void setListeners() {

    }


    @Override
    protected void onCreate() {
        super.onCreate();

        resultMapPointsObj = App.resultMapPointsObj;
        decideShowMapView();
        setTitle(i18N.get("map"));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView needs lifecycle callbacks forwarded by its host activity; this one hands it
        // the state bundle.
        binding.mapView.onSaveInstanceState(outState);
    }

    /**
     * Builds a one-feature source at the given point; GeoJSON takes longitude before latitude,
     * hence the swapped argument order in fromLngLat.
     */
    private void addEndMarkerImage(@NonNull Style style, double lat, double lng) {
        List<Feature> symbolLayerIconFeatureList = new ArrayList<>();
        symbolLayerIconFeatureList.add(Feature.fromGeometry(
                Point.fromLngLat(lng, lat)));

        style.addSource(new GeoJsonSource(ICON_END_SOURCE_ID,
                FeatureCollection.fromFeatures(symbolLayerIconFeatureList)));
    }

    /**
     * Uses the first and last route points; with a single recorded point both markers land on the
     * same spot. The style must already be loaded, since mapBoxStyle is only set in onStyleLoaded.
     */
    private void addStartEndMarker() {
        if (points != null && points.size() > 0) {
            Point startPoint = points.get(0);
            Point endPoint = points.get(points.size() - 1);

            addStartMarkerImage(mapBoxStyle,
                    startPoint.latitude(),
                    startPoint.longitude());

            addEndMarkerImage(mapBoxStyle,
                    endPoint.latitude(),
                    endPoint.longitude());
        }
    }

    /**
     * Same as addEndMarkerImage but for the start source, which the "symbol-layer-id" layer draws
     * with the start icon.
     */
    private void addStartMarkerImage(@NonNull Style style, double lat, double lng) {
        List<Feature> symbolLayerIconFeatureList = new ArrayList<>();
        symbolLayerIconFeatureList.add(Feature.fromGeometry(
                Point.fromLngLat(lng, lat)));

        style.addSource(new GeoJsonSource(ICON_START_SOURCE_ID,
                FeatureCollection.fromFeatures(symbolLayerIconFeatureList)));
    }


    private void decideShowMapView() {
        // A missing or empty point list leaves the map uninitialized, so nothing is drawn.
        if (resultMapPointsObj.mapPointList != null && resultMapPointsObj.mapPointList.size() > 0) {
            initMap();
            // The style is fetched asynchronously after initMap returns, so the point lists and
            // bounds are normally filled before onStyleLoaded reads them.
            setMapPoints();
        }
    }


    private void initMap() {
        // Passing null means no saved map state is restored here.
        binding.mapView.onCreate(null);
        binding.mapView.SetActivityAndMode(null, false);
        binding.mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull MapboxMap mapboxMap) {
                mMapboxMap = mapboxMap;

                // Everything below depends on the style, because images, layers and sources are
                // added to a loaded Style.
                mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", new Style.OnStyleLoaded() {

                    @Override
                    public void onStyleLoaded(@NonNull Style style) {
                        mapBoxStyle = style;
                        // Layers are registered before setMapView and addStartEndMarker add the
                        // route line and the marker sources; the layers find their sources by ID.
                        initSymbolLayer(style);
                        setMapView();

                        addStartEndMarker();

                        LocalizationPlugin localizationPlugin = new LocalizationPlugin(binding.mapView, mapboxMap, style);
                        // A failure to localize map labels is logged and ignored so the route
                        // still shows.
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

    /**
     * Registers the two icon bitmaps under the names that the symbol layers look up with
     * iconImage, then adds one layer per marker source. Icons are scaled to 30% and anchored at
     * the bottom, so each image's bottom edge sits on its coordinate.
     */
    private void initSymbolLayer(@NonNull Style style) {
        style.addImage("icon-start-point", BitmapUtils.getBitmapFromDrawable(
                getResources().getDrawable(R.drawable.icon_on_map_start_point)
        ));

        style.addImage("icon-end-point", BitmapUtils.getBitmapFromDrawable(
                getResources().getDrawable(R.drawable.icon_on_map_end_point)
        ));

        SymbolLayer symbolLayer = new SymbolLayer("symbol-layer-id", ICON_START_SOURCE_ID);
        symbolLayer.withProperties(
                PropertyFactory.iconImage("icon-start-point"),
                PropertyFactory.iconSize(0.3f),
                PropertyFactory.iconAnchor(Property.ICON_ANCHOR_BOTTOM)
        );
        style.addLayer(symbolLayer);

        SymbolLayer symbolLayer2 = new SymbolLayer("symbol-layer-id2", ICON_END_SOURCE_ID);
        symbolLayer2.withProperties(
                PropertyFactory.iconImage("icon-end-point"),
                PropertyFactory.iconSize(0.3f),
                PropertyFactory.iconAnchor(Property.ICON_ANCHOR_BOTTOM)
        );
        style.addLayer(symbolLayer2);

    }

    /**
     * Converts each stored point into both a Point and a LatLng, appending to the existing lists.
     * Bounds are built on the first call only if there are at least two points: one point leaves
     * latLngBounds null, while three points give the box enclosing all three. On a later call with
     * existing bounds, they are rebuilt from the whole accumulated latLngList.
     */
    private void setMapPoints() {
        if (points == null) {
            points = new ArrayList<>();
        }

        if (resultMapPointsObj.mapPointList != null
                && resultMapPointsObj.mapPointList.size() > 0) {
            for (int i = 0; i < resultMapPointsObj.mapPointList.size(); i++) {
                Point point = Point.fromLngLat(
                        resultMapPointsObj.mapPointList.get(i).lng,
                        resultMapPointsObj.mapPointList.get(i).lat);
                points.add(point);
                LatLng latLng = new LatLng(
                        resultMapPointsObj.mapPointList.get(i).lat,
                        resultMapPointsObj.mapPointList.get(i).lng);
                latLngList.add(latLng);
            }

            // find LatLng Boundaries
            if (latLngBounds == null) {
                if (points.size() >= 2) {
                    latLngBounds = new LatLngBounds.Builder()
                            .includes(latLngList)
                            .build();
                }
            } else {
                latLngBounds = null;
                latLngBounds = new LatLngBounds.Builder()
                        .includes(latLngList)
                        .build();
            }
        }
    }

    private void setMapView() {
        // Eases over 1000 ms to fit the route's bounds with 150 pixels of padding.
        if (latLngBounds != null) {
            mMapboxMap.easeCamera(
                    CameraUpdateFactory.newLatLngBounds(latLngBounds, 150),
                    1000);
        }

        // The full point list becomes one line feature, kept in recorded order.
        Feature feature = Feature.fromGeometry(LineString.fromLngLats(points));
        // The first call adds the source and a 4-pixel, round-joined line layer; later calls reuse
        // the same source rather than adding its ID again.
        if (geoJsonSource == null) {
            geoJsonSource = new GeoJsonSource("geojson-source", feature);
            mapBoxStyle.addSource(geoJsonSource);
            mapBoxStyle.addLayer(new LineLayer("linelayer", "geojson-source").withProperties(
                    PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND),
                    PropertyFactory.lineWidth(4f),
                    PropertyFactory.lineColor(Color.parseColor("#003ADB"))
            ));
        } else {
            geoJsonSource.setGeoJson(feature);
        }

    }


}
