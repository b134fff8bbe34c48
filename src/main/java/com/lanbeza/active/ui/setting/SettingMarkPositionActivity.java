/*
 * Shows one place picked from search, received as an encoded SearchResult in the "data" extra. Its
 * name and distance appear in an animated bottom panel, and a pin marks it on a map. Cancel
 * finishes with no result. Mark returns RESULT_OK with "data" set to a JSON array of latitude then
 * longitude, which SettingMarkNavigationActivity passes on to its own caller. The map is built
 * only after location permission is held: getMapAsync, then the style load, then the pin image and
 * symbol layer, and last the GeoJSON source and a camera move to the place. The layer and the
 * source are tied together by the ICON_SOURCE_ID string.
 */
package com.lanbeza.active.ui.setting;

import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAnchor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconSize;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivitySettingMarkPositionBinding;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.base.SearchResult;
import com.lanbeza.active.vm.setting.SettingMarkPositionViewModel;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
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
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import dagger.hilt.android.AndroidEntryPoint;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

@AndroidEntryPoint
public class SettingMarkPositionActivity extends Hilt_SettingMarkPositionActivity<ActivitySettingMarkPositionBinding, SettingMarkPositionViewModel> {
    private LatLngBounds latLngBounds;
    private List<LatLng> latLngList = new ArrayList<>();

    private MapboxMap mMapboxMap;
    private Style mapBoxStyle;

    /**
     * The SearchResult is sent as the string from encode() and rebuilt by the SearchResult(String)
     * constructor in getSearchResultFromBundle.
     */
    public static Intent createIntent(Context context, SearchResult searchResult) {
        Intent intent = new Intent(context, SettingMarkPositionActivity.class);
        intent.putExtra("data", searchResult.encode());
        return intent;
    }

    /**
     * Each call parses the intent extra again and returns a fresh object. initText and onCreate
     * each call it.
     */
    private SearchResult getSearchResultFromBundle() {
        return new SearchResult(getIntent().getStringExtra("data"));
    }

    private List<Point> points = new ArrayList<>();

    private MarkerViewManager markerViewManager;
    private MarkerView markerView;

    @Override
    protected ActivitySettingMarkPositionBinding createViewBinding(LayoutInflater inflater) {
        return ActivitySettingMarkPositionBinding.inflate(inflater);
    }

    @Override
    protected SettingMarkPositionViewModel createViewModel() {
        return new ViewModelProvider(this).get(SettingMarkPositionViewModel.class);
    }

    @Override
    protected void initFont() {

    }

    @Override
    protected void initColor() {

    }

    @Override
    protected void initText() {
        App.put("Mark", "Mark");
        // Stored on the ViewModel so the Mark button and setMapView read the same coordinates.
        viewModel.searchResult = getSearchResultFromBundle();

        binding.nameText.setText(viewModel.searchResult.text);
        binding.distanceText.setText(viewModel.searchResult.distance);
        binding.addressText.setText(viewModel.searchResult.address);

        binding.markText.setText(App.get("Mark"));
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding.mapView.onCreate(null);
        viewModel.searchResult = getSearchResultFromBundle();
        if (viewModel.searchResult != null) {
            // Shows the raw coordinates in the address field. For example, lat 51.5 and lng -0.12
            // give "(51.5, -0.12)".
            binding.addressText.setText("(" + viewModel.searchResult.lat + ", " + viewModel.searchResult.lng + ")");
        }
        setActionbarVisibility(View.GONE);
        post(new Runnable() {
            @Override
            public void run() {
                // The bottom panel slides in using the trans_bottom_in animation, started through
                // post rather than directly inside onCreate.
                binding.bottomLayout.startAnimation(AnimationUtils.loadAnimation(SettingMarkPositionActivity.this, R.anim.trans_bottom_in));
            }
        });
        methodRequiresTwoPermission();
        observeViewModel();
    }

    /**
     * EasyPermissions runs this again once request code RC_LOCATION is granted, so initMap then
     * runs from here.
     */
    @AfterPermissionGranted(RC_LOCATION)
    private void methodRequiresTwoPermission() {
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION};

        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing
            initMap();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, i18N.get("FaqGpsTitleFornine"), RC_LOCATION, perms);
        }
    }

    private void observeViewModel() {
    }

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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.mapView.onDestroy();
    }

    @Override
    protected void setListeners() {
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.markButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a two-element array, for example lat 51.5 and lng -0.12 give
                // "[51.5,-0.12]". JSONArray.put(double) throws for NaN or infinite values, which
                // is caught and printed here.
                JSONArray jsonArray = new JSONArray();
                try {
                    jsonArray.put(viewModel.searchResult.lat);
                    jsonArray.put(viewModel.searchResult.lng);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // SettingMarkNavigationActivity checks for this "data" extra and forwards the
                // intent unchanged to its caller.
                setResult(RESULT_OK, new Intent().putExtra("data", jsonArray.toString()));
                finish();
            }
        });
    }

    private void initMap() {
        binding.mapView.getMapAsync(new OnMapReadyCallback() {
                                        @Override
                                        public void onMapReady(@NonNull MapboxMap mapboxMap) {
                                            mMapboxMap = mapboxMap;
                                            mMapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", new Style.OnStyleLoaded() {
                                                @Override
                                                public void onStyleLoaded(@NonNull Style style) {
                                                    mapBoxStyle = style;
                                                    // The image and layer are added first. setMapView
                                                    // then adds the source under ICON_SOURCE_ID and
                                                    // moves the camera. Both need the loaded style, so
                                                    // they run inside this callback.
                                                    initSymbolLayer(style);
                                                    setMapView();
                                                    LocalizationPlugin localizationPlugin = new LocalizationPlugin(binding.mapView, mapboxMap, style);
                                                    try {
                                                        // A RuntimeException from language matching is only
                                                        // logged, so the pin and the camera position are
                                                        // kept.
                                                        localizationPlugin.matchMapLanguageWithDeviceDefault();
                                                    } catch (RuntimeException exception) {
                                                        Log.d("ActivityBase", exception.toString());
                                                    }
                                                }
                                            });
                                        }
                                    }
        );
    }

    /**
     * Shared by the SymbolLayer in initSymbolLayer and the GeoJsonSource in addMarkerImage. This
     * is how the layer finds the point it draws.
     */
    private String ICON_SOURCE_ID = "icon-source-id";

    private void initSymbolLayer(@NonNull Style style) {
        Drawable drawable = getResources().getDrawable(R.drawable.icon_on_map_end_point);
        // The bitmap is registered under the image name that iconImage refers to below, so both
        // strings must match.
        style.addImage("moving-pink-dot", BitmapUtils.getBitmapFromDrawable(drawable));

        SymbolLayer symbolLayer = new SymbolLayer("symbol-layer-id", ICON_SOURCE_ID);
        // iconSize 0.3 draws the bitmap at 30 percent of its size. The bottom anchor puts the
        // icon's lower edge on the point, so the pin's tip marks the place.
        symbolLayer.withProperties(
                iconImage("moving-pink-dot"),
                iconSize(0.3f),
                iconAnchor(Property.ICON_ANCHOR_BOTTOM)
        );
        style.addLayer(symbolLayer);
    }

    private GeoJsonSource geoJsonSource;

    private void addMarkerImage(@NonNull Style loadedStyle, double latitude, double longitude) {
        // GeoJSON points take longitude first, the reverse of LatLng. The arguments are swapped
        // here on purpose.
        GeoJsonSource iconGeoJsonSource = new GeoJsonSource(ICON_SOURCE_ID, FeatureCollection.fromFeatures(new Feature[]{Feature.fromGeometry(
                Point.fromLngLat(longitude, latitude))}));
        loadedStyle.addSource(iconGeoJsonSource);
    }

    private void setMapView() {
        // LatLng takes latitude first.
        LatLng latLng = new LatLng(viewModel.searchResult.lat, viewModel.searchResult.lng);
        try {
            // Any exception from adding the source is logged, so the camera still moves to the
            // place without a pin.
            addMarkerImage(mapBoxStyle, viewModel.searchResult.lat, viewModel.searchResult.lng);
        } catch (Exception e) {
            Log.e("ActivityBase", "setMapView: ", e);
        }
        // moveCamera jumps straight to the point without animating and keeps the current zoom.
        mMapboxMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    private static final int RC_LOCATION = 21;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions is what calls the annotated permission method
        // again after a grant.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
