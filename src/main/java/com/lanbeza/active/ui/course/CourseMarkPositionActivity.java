/*
 * Shows one searched place on a Mapbox map with its name, distance and address in a bottom panel,
 * and lets the user save it as a favorite or go on to route planning. The place arrives as an
 * encoded string in the "data" extra written by createIntent; createViewModel decodes it onto the
 * view model, where initText, setMapView and the button listeners read it. Map setup in initMap
 * runs only after location permission is held, while observeViewModel registers at once, so route
 * points from the turn-by-turn LiveData can arrive before or after the style loads. The fields
 * mMapboxMap, mapBoxStyle, points and geoJsonSource are shared between initMap, setMapPoints and
 * drawMapRoute to cover both cases.
 */
package com.lanbeza.active.ui.course;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivityCourseMarkPositionBinding;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.InputDialog;
import com.lanbeza.active.vm.base.SearchResult;
import com.lanbeza.active.vm.course.CourseMarkPositionViewModel;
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
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.localization.LocalizationPlugin;
import com.mapbox.mapboxsdk.plugins.markerview.MarkerView;
import com.mapbox.mapboxsdk.plugins.markerview.MarkerViewManager;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.utils.BitmapUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAnchor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconSize;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineJoin;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineWidth;

public class CourseMarkPositionActivity extends Hilt_CourseMarkPositionActivity<ActivityCourseMarkPositionBinding, CourseMarkPositionViewModel> {


    /**
     * Used both for the request and for the AfterPermissionGranted annotation, so EasyPermissions
     * calls methodRequiresTwoPermission again once the user grants access.
     */
    private static final int RC_LOCATION = 21;
    /**
     * Stays null until the getMapAsync callback in initMap runs; drawMapRoute checks for this.
     */
    private MapboxMap mMapboxMap;
    /**
     * Set only when the style finishes loading; until then no sources or layers can be added.
     */
    private Style mapBoxStyle;
    private MarkerView markerView;
    /**
     * Created lazily on the first addMarkerView call; markerView holds only the most recently
     * added marker.
     */
    private MarkerViewManager markerViewManager;
    /**
     * Built only once at least two route points are known, then used by drawMapRoute to fit the
     * camera around the whole route.
     */
    private LatLngBounds latLngBounds;
    /**
     * latLngList and points grow in step, one entry per route point; neither is ever cleared, so
     * each emission adds to the existing route.
     */
    private List<LatLng> latLngList = new ArrayList<>();
    private List<Point> points = new ArrayList<>();
    /**
     * Created together with the line layer on the first drawMapRoute call; later calls only
     * replace its geometry, because the style rejects a second source under the same id.
     */
    private GeoJsonSource geoJsonSource;
    /**
     * The pin symbol layer reads from this id, and addMarkerImage registers its point source under
     * the same literal, which is what links the pin to the place.
     */
    private String ICON_SOURCE_ID = "icon-source-id";

    /**
     * Rebuilds the place from the string that createIntent stored with searchResult.encode().
     */
    private SearchResult getSearchResultFromBundle() {
        SearchResult searchResult = new SearchResult(getIntent().getStringExtra("data"));
        return searchResult;
    }

    @Override
    protected CourseMarkPositionViewModel createViewModel() {
        CourseMarkPositionViewModel courseMarkPositionViewModel = new ViewModelProvider(this).get(CourseMarkPositionViewModel.class);
        // Attached before returning, so every later reader of viewModel.searchResult sees the
        // place from the intent.
        courseMarkPositionViewModel.searchResult = getSearchResultFromBundle();
        return courseMarkPositionViewModel;
    }

    @Override
    protected ActivityCourseMarkPositionBinding createViewBinding(LayoutInflater inflater) {
        return ActivityCourseMarkPositionBinding.inflate(inflater);
    }

    @Override
    protected void initText() {
        // Registers translated strings under English keys in App, so the later App.get calls for
        // the save button, route button and favorite dialog return localized text.
        App.put("Save as Favorite", i18N.get("SavePoiFavorite"));
        App.put("You can find the saved locations in “My Favorites”.", i18N.get("FindSaveFavoritesPOI"));
        App.put("My Favorite 01", i18N.get("MyFavorite") + "01");
        App.put("Save", i18N.get("B_Save"));
        App.put("Plan Route", i18N.get("PlanRoute"));
        binding.nameText.setText(viewModel.searchResult.text);
        // Splits a value such as "2.50 mi" into number and unit; the number is reformatted with at
        // most two fraction digits and no trailing zeros, giving "2.5 mi", and a value with no
        // unit such as "3.5" becomes "3.5 km".
        String temp[] = viewModel.searchResult.distance.split(" ");
        if (temp != null && temp.length > 0) {
            // The number is parsed with the English locale, so a dot is read as the decimal
            // separator, while DecimalFormat writes it with the device locale's symbols.
            String distance = new DecimalFormat("#####.##").format(Utils.parseDouble(temp[0], Locale.ENGLISH));
            String unit = "km";
            if (temp.length > 1) {
                unit = temp[1];
            }
            binding.distanceText.setText(distance + " " + unit);
        } else {
            binding.distanceText.setText(viewModel.searchResult.distance);
        }
        binding.addressText.setText(viewModel.searchResult.address);
        binding.saveText.setText(App.get("Save"));
        binding.planRouteButton.setText(App.get("Plan Route"));
        // A place that is already a favorite shows the star and hides the save button, matching
        // the state the save dialog leaves behind.
        if (viewModel.searchResult.isFavorite) {
            binding.favoriteIcon.setVisibility(View.VISIBLE);
            binding.saveButton.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initColor() {

    }

    @Override
    protected void initFont() {
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // MapView needs each activity lifecycle call forwarded to it; this and the overrides below
        // do that, and no saved state is passed here.
        binding.mapView.onCreate(null);
        setActionbarVisibility(View.GONE);
        // Posted rather than started directly, so the slide-in animation runs after onCreate
        // returns.
        post(() -> {
            binding.bottomLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.trans_bottom_in));
        });
        // The map is only set up here if permission is already held; otherwise EasyPermissions
        // re-invokes this method after the user grants it.
        methodRequiresTwoPermission();
        observeViewModel();
    }

    /**
     * Checks both location permissions and either starts the map or asks for them with a localized
     * rationale.
     */
    @AfterPermissionGranted(RC_LOCATION)
    private void methodRequiresTwoPermission() {
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing
            initMap();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, i18N.get("FaqGpsTitleFornine"),
                    RC_LOCATION, perms);
        }
    }

    private void initMap() {
        // Once the style loads, the order is: pin layer, user-location puck, pin source and camera
        // on the place, any route already received, then label localization.
        binding.mapView.getMapAsync(mapboxMap -> {
            mMapboxMap = mapboxMap;
            mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", style -> {
                mapBoxStyle = style;
                initSymbolLayer(style);
                enableLocationComponent(mapBoxStyle);
                setMapView();
                // Draws route points that arrived before the style loaded, since drawMapRoute
                // returned early for those.
                if (!points.isEmpty()) {
                    drawMapRoute();
                }
                LocalizationPlugin localizationPlugin = new LocalizationPlugin(binding.mapView, mapboxMap, style);
                // A localization failure is only logged, leaving the labels in the style's own
                // language while the map keeps working.
                try {
                    localizationPlugin.matchMapLanguageWithDeviceDefault();
                } catch (RuntimeException exception) {
                    Log.d("ActivityBase", exception.toString());
                }
                Location lastLocation = mMapboxMap.getLocationComponent().getLastKnownLocation();
                if (lastLocation != null) {
                    Log.d("ActivityBase", "onStyleLoaded: " + lastLocation.getLatitude() + ", " + lastLocation.getLongitude());
                }
            });
        });
    }


    private void observeViewModel() {
        // Only emissions with a non-empty "points" array change the route; a missing key is
        // caught, leaves jsonArray null and the emission is ignored.
        viewModel.getTurnByTurnResultLiveData().observe(CourseMarkPositionActivity.this, new Observer<JSONObject>() {
            @Override
            public void onChanged(JSONObject jsonObject) {
                JSONArray jsonArray = null;
                try {
                    jsonArray = jsonObject.getJSONArray("points");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonArray != null && jsonArray.length() > 0) {
                    setMapPoints(jsonObject);
                    drawMapRoute();
                }

            }
        });
        // The favorite sync result is only logged; the UI was already switched to the saved state
        // when the dialog was confirmed.
        viewModel.mIsMyFavSynced.observe(CourseMarkPositionActivity.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                Log.d("ActivityBase", "My fav sync result = " + aBoolean);
            }
        });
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

    /**
     * Passes the result on to EasyPermissions so it can call the method annotated with
     * RC_LOCATION.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void initSymbolLayer(Style style) {
        SymbolLayer symbolLayer = null;
        // The drawable is registered under the name that the symbol layer's iconImage refers to;
        // scaled to 30% and anchored at its bottom edge so the pin's tip sits on the coordinate.
        style.addImage(("moving-pink-dot"), BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.icon_on_map_end_point)));
        // add symbol layer
        symbolLayer = new SymbolLayer("symbol-layer-id", ICON_SOURCE_ID);
        symbolLayer.withProperties(
                iconImage("moving-pink-dot"),
                iconSize(0.30f),
                iconAnchor(Property.ICON_ANCHOR_BOTTOM));
        style.addLayer(symbolLayer);
    }

    /**
     * Adds a view marker showing the given number at latLng, creating the manager on first use;
     * each call adds a new marker.
     */
    private void addMarkerView(int position, LatLng latLng) {
        if (markerViewManager == null) {
            markerViewManager = new MarkerViewManager(binding.mapView, mMapboxMap);
        }
        View customView = LayoutInflater.from(this).inflate(R.layout.marker_view_custom, null);
        customView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tvSnippet = customView.findViewById(R.id.marker_window_snippet);
        tvSnippet.setText(String.valueOf(position));
        markerView = new MarkerView(latLng, customView);
        markerViewManager.addMarker(markerView);
    }

    /**
     * GeoJSON orders coordinates longitude first, so lat and lon are swapped when building the
     * point.
     */
    private void addMarkerImage(Style loadedMapStyle, double lat, double lon) {
        loadedMapStyle.addSource(new GeoJsonSource("icon-source-id",
                FeatureCollection.fromFeatures(new Feature[]{
                        Feature.fromGeometry(Point.fromLngLat(lon, lat))
                })));
    }

    private void setMapView() {
        LatLng start = new LatLng(viewModel.searchResult.lat, viewModel.searchResult.lng);
        // A failure to add the pin source is logged so the camera still moves to the place.
        try {
            addMarkerImage(mapBoxStyle, viewModel.searchResult.lat, viewModel.searchResult.lng);
        } catch (Exception e) {
            Log.e("ActivityBase", "setMapView: ", e);
        }
        mMapboxMap.moveCamera(CameraUpdateFactory.newLatLng(start));
    }

    /**
     * Appends each point's position_lat and position_long to both lists; a bad entry stops the
     * loop with the points read so far kept, and both lists stay the same length because each is
     * added to only after both values parse.
     */
    private void setMapPoints(JSONObject jsonObject) {
        if (points == null) {
            points = new ArrayList<>();
        }
        JSONArray jsonArray = null;
        try {
            jsonArray = jsonObject.getJSONArray("points");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObject = jsonArray.getJSONObject(i);
                    double lat = jObject.getDouble("position_lat");
                    double lon = jObject.getDouble("position_long");
                    Point point = Point.fromLngLat(lon, lat);
                    points.add(point);
                    LatLng latLng = new LatLng(lat, lon);
                    latLngList.add(latLng);
                }
                // LatLngBounds needs at least two points: e.g. a first emission with one point
                // leaves the bounds null, and a second with three brings the total to four, so
                // bounds over all four are built; after that every emission rebuilds them.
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
     * Returns early until the map and style exist; initMap calls it again once they do.
     */
    private void drawMapRoute() {
        if (mMapboxMap == null || mapBoxStyle == null) {
            return;
        }
        if (latLngBounds != null) {
            // Eases over 1000 ms to fit the whole route with 150 px padding; with fewer than two
            // points there are no bounds and the camera stays put.
            mMapboxMap.easeCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 150), 1000);
        }
        // All accumulated points form one polyline, so each redraw shows the full route, not just
        // the latest emission.
        Feature singlePolylineFeature = Feature.fromGeometry(
                LineString.fromLngLats(points)
        );
        if (geoJsonSource == null) {
            geoJsonSource = new GeoJsonSource("geojson-source",
                    singlePolylineFeature);
            mapBoxStyle.addSource(geoJsonSource);
            mapBoxStyle.addLayer(new LineLayer("linelayer", "geojson-source").withProperties(
                    // Set the line join to be round
                    lineJoin(Property.LINE_JOIN_ROUND),
                    // Thickness in pixels.
                    lineWidth(4f),
                    // Color of the line
                    lineColor(Color.parseColor("#003ADB"))
            ));
        } else {
            geoJsonSource.setGeoJson(singlePolylineFeature);
        }
    }


    /**
     * Called only from initMap, which runs after the permission check. It shows the user's
     * position with a compass arrow and sets the camera to follow it.
     */
    @SuppressWarnings({"MissingPermission"})
    private void enableLocationComponent(Style loadedMapStyle) {
        // Get an instance of the component
        LocationComponent locationComponent = mMapboxMap.getLocationComponent();
        // Activate with options
        locationComponent.activateLocationComponent(
                LocationComponentActivationOptions.builder(this, loadedMapStyle).build());
        // Enable to make component visible
        locationComponent.setLocationComponentEnabled(true);
        // Set the component's camera mode
        locationComponent.setCameraMode(CameraMode.TRACKING);
        // Set the component's render mode
        locationComponent.setRenderMode(RenderMode.COMPASS);
    }

    @Override
    protected void setListeners() {
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // On confirm the UI switches to the saved state immediately and the entered name is passed
        // to the view model for syncing.
        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                (new InputDialog(activity))
                        .setTitle(App.get("Save as Favorite"))
                        .setMessage(i18N.get("FindSaveFavoritesPOI"))
                        .setHint(App.get("My Favorite 01"))
                        .setOnInputConfirmListener(text -> {
                            binding.favoriteIcon.setVisibility(View.VISIBLE);
                            binding.saveButton.setVisibility(View.GONE);
                            viewModel.syncDeviceMyFavList(activity, text);
                        }).show();
            }
        });
        binding.planRouteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a last known position; without one the tap does nothing. The current
                // position is written onto the shared searchResult, which is then handed to the
                // navigation screen.
                if (mMapboxMap != null && mMapboxMap.getLocationComponent() != null
                        && mMapboxMap.getLocationComponent().getLastKnownLocation() != null) {
                    double nowLat = mMapboxMap.getLocationComponent().getLastKnownLocation().getLatitude();
                    double nowLng = mMapboxMap.getLocationComponent().getLastKnownLocation().getLongitude();
                    viewModel.searchResult.nowLat = nowLat;
                    viewModel.searchResult.nowLng = nowLng;
                    startActivity(CourseNavigationInfoActivity.createIntent(activity, viewModel.searchResult));
                }
            }
        });
    }

    /**
     * Encodes the place into the "data" extra that getSearchResultFromBundle decodes.
     */
    public static Intent createIntent(Context context, SearchResult searchResult) {
        return new Intent(context, CourseMarkPositionActivity.class)
                .putExtra("data", searchResult.encode());
    }

}
