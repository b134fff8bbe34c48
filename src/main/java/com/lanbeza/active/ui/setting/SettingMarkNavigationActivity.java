/*
 * Shows a map that follows the user's location and chains two child screens to pick a place.
 * Tapping the search field opens SettingMarkSearchActivity with the last known coordinates. A
 * successful result carrying a "data" extra is wrapped in a SearchResult and handed to
 * SettingMarkPositionActivity. When that screen returns RESULT_OK with "data", this activity
 * passes the same intent back to its own caller and finishes. Map setup only starts once location
 * permission is held, and goes through getMapAsync and then the style load. Every activity
 * lifecycle hook is forwarded to the MapView.
 */
package com.lanbeza.active.ui.setting;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.base.App;
import com.lanbeza.active.base.EasyBaseFragmentActivity;
import com.lanbeza.active.databinding.ActivityCourseNavigationBinding;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.base.SearchResult;
import com.lanbeza.active.vm.setting.SettingMarkNavigationViewModel;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.localization.LocalizationPlugin;

import dagger.hilt.android.AndroidEntryPoint;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

@AndroidEntryPoint
public class SettingMarkNavigationActivity extends Hilt_SettingMarkNavigationActivity<ActivityCourseNavigationBinding, SettingMarkNavigationViewModel> {

    /**
     * The intent carries no extras, and callers get a result only through the setResult in
     * handleSearchResult.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, SettingMarkNavigationActivity.class);
        return intent;
    }

    /**
     * Stays null until onMapReady runs, which only happens after permission is granted. The search
     * click checks it so that taps made earlier are ignored.
     */
    private MapboxMap mMapboxMap;
    private Style mapBoxStyle;

    @Override
    protected ActivityCourseNavigationBinding createViewBinding(LayoutInflater inflater) {
        return ActivityCourseNavigationBinding.inflate(inflater);
    }

    @Override
    protected SettingMarkNavigationViewModel createViewModel() {
        return new ViewModelProvider(this).get(SettingMarkNavigationViewModel.class);
    }

    @Override
    protected void initFont() {

    }

    @Override
    protected void initColor() {

    }

    @Override
    protected void initText() {
        // Each key is passed to App.put with itself as the value, and then read back with App.get
        // for the title and the search hint.
        App.put("MARK THE PLACE","MARK THE PLACE");
        App.put("Where to?","Where to?");
        setTitle(App.get("MARK THE PLACE"));
        binding.searchEdit.setHint(App.get("Where to?"));
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // If permissions are missing, a request is shown instead, and initMap is reached later
        // through the @AfterPermissionGranted annotation once the user grants them.
        methodRequiresTwoPermission();
        // Passing null means no saved map state is restored.
        binding.mapView.onCreate(null);
    }

    /**
     * EasyPermissions calls this method again when request code RC_LOCATION is fully granted, so
     * the hasPermissions check then passes and the map is set up.
     */
    @AfterPermissionGranted(RC_LOCATION)
    private void methodRequiresTwoPermission() {
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION};

        if (EasyPermissions.hasPermissions(this, perms)) {
            initMap();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, i18N.get("FaqGpsTitleFornine"),RC_LOCATION, perms);
        }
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
        binding.searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three guards: no map yet, no location component, or no location fix yet. In any
                // of these cases the tap does nothing, because the search screen needs a starting
                // coordinate.
                if (mMapboxMap != null && mMapboxMap.getLocationComponent() != null &&
                        mMapboxMap.getLocationComponent().getLastKnownLocation() != null){
                    // The current latitude and longitude go to the search screen, which presumably
                    // uses them as a search origin or for distances.
                    startActivityForResult(
                            SettingMarkSearchActivity.createIntent(
                                    SettingMarkNavigationActivity.this,
                                    mMapboxMap.getLocationComponent().getLastKnownLocation().getLatitude(),
                                    mMapboxMap.getLocationComponent().getLastKnownLocation().getLongitude()
                            ),
                            new EasyBaseFragmentActivity.OnActivityResultCall() {
                                @Override
                                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                    // Results are used only when they are RESULT_OK and carry a
                                    // "data" extra. A cancelled or empty search leaves this screen
                                    // open.
                                    if (resultCode == RESULT_OK){
                                        if (data.hasExtra("data")){
                                            // The extra is the encoded string form of a
                                            // SearchResult, and
                                            // SettingMarkPositionActivity.createIntent encodes it
                                            // again with encode().
                                            SearchResult searchResult = new SearchResult(data.getStringExtra("data"));
                                            handleSearchResult(searchResult);
                                        }
                                    }
                                }
                            }
                    );
                }
            }
        });
    }

    /**
     * This is the second step of the chain: the chosen place is shown on
     * SettingMarkPositionActivity for confirmation.
     */
    private void handleSearchResult(SearchResult searchResult) {
        startActivityForResult(
                SettingMarkPositionActivity.createIntent(
                        SettingMarkNavigationActivity.this,
                        searchResult
                ),
                new EasyBaseFragmentActivity.OnActivityResultCall() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        if (resultCode == RESULT_OK){
                            if (data.hasExtra("data")){
                                // Forwards the position screen's intent unchanged. Its "data"
                                // extra is a JSON array of latitude then longitude, built by that
                                // screen's Mark button.
                                setResult(resultCode,data);
                                finish();
                            }
                        }
                    }
                }
        );
    }

    private void initMap() {
        binding.mapView.getMapAsync(new OnMapReadyCallback() {

            @Override
            public void onMapReady(@NonNull MapboxMap mapboxMap) {
                mMapboxMap = mapboxMap;
                // The style loads asynchronously. The location component and the localization
                // plugin both need the loaded style, so they are set up in this callback.
                mMapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", new Style.OnStyleLoaded() {
                    @Override
                    public void onStyleLoaded(@NonNull Style style) {
                        mapBoxStyle = style;
                        enableLocationComponent(mapBoxStyle);
                        LocalizationPlugin localizationPlugin = new LocalizationPlugin(binding.mapView, mapboxMap, style);
                        try {
                            // A RuntimeException from language matching is only logged, so the map
                            // still works in its default language.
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
     * The lint suppression relies on initMap being reached only after hasPermissions succeeded.
     */
    @SuppressWarnings({"MissingPermission"})
    private void enableLocationComponent(@NonNull Style loadedMapStyle) {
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

    /**
     * The request code links requestPermissions to the annotated method.
     * SettingMarkPositionActivity uses 21 for the same purpose.
     */
    private static final int RC_LOCATION = 20;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what triggers the @AfterPermissionGranted
        // method on a grant.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
