/*
 * Shows a map centred on the user's position and opens place search and the favorites list from
 * it. In onCreate the favorite menu icon starts hidden, a background thread checks whether the
 * device supports favorites, and the location permission check either starts the map or asks the
 * user first. Once the map and then its style have loaded, the location layer is switched on and
 * the map labels are localized. The search field needs that location: it opens the search screen
 * with the last known coordinates, and a returned result opens the mark-position screen. Each
 * lifecycle callback is passed on to the map view.
 */
package com.lanbeza.active.ui.course;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.base.EasyBaseFragmentActivity;
import com.lanbeza.active.databinding.ActivityCourseNavigationBinding;
import com.lanbeza.active.repo.setting.DeviceRepository;
import com.lanbeza.active.utils.FeatureUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.base.SearchResult;
import com.lanbeza.active.vm.course.CourseNavigationViewModel;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.localization.LocalizationPlugin;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class CourseNavigationActivity extends Hilt_CourseNavigationActivity<ActivityCourseNavigationBinding, CourseNavigationViewModel> {
    private static final int RC_LOCATION = 20;
    /**
     * Stays null until the map is ready, so any code that reads it must check for null.
     */
    private MapboxMap mMapboxMap;
    /**
     * Set in onCreate from addMenu and read by the click listener and the visibility observer.
     */
    ImageView menuFavoriteIcon;
    private Style mapBoxStyle;

    private void checkMyFavSettingSupport() {
        // Query the device feature off the UI thread, then react on the UI thread.
        new Thread(() -> {
            int isSupport = DeviceRepository.getInstance().deviceFeatureSupportSync(FeatureUtil.FeatureType.NaviMyFavorite);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A result of zero hides favorites for good: the icon stays INVISIBLE, keeps
                    // its layout space, and the list is never requested.
                    if (isSupport != 0) {
                        // The observer is tied to this activity's lifecycle, so it gets updates
                        // only while the screen is active. The icon shows only when the list
                        // reports it is ready.
                        CourseNavigationActivity.this.viewModel.mIsMyFavListReady.observe((LifecycleOwner) CourseNavigationActivity.this.activity, new Observer<Boolean>() {
                            @Override
                            public void onChanged(Boolean isReady) {
                                if (CourseNavigationActivity.this.menuFavoriteIcon != null) {
                                    CourseNavigationActivity.this.menuFavoriteIcon.setVisibility(isReady ? View.VISIBLE : View.INVISIBLE);
                                }
                            }
                        });
                        // The list is requested after the observer is registered, so the readiness
                        // change that follows is not missed.
                        CourseNavigationActivity.this.viewModel.requestMyFavList();
                    }
                }
            });
        }).start();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, CourseNavigationActivity.class);
    }

    /**
     * Needs a fully loaded style, so it is called only from onStyleLoaded. The camera follows the
     * user and the marker shows heading.
     */
    private void enableLocationComponent(Style style) {
        LocationComponent locationComponent = this.mMapboxMap.getLocationComponent();
        locationComponent.activateLocationComponent(LocationComponentActivationOptions.builder(this, style).build());
        locationComponent.setLocationComponentEnabled(true);
        locationComponent.setCameraMode(CameraMode.TRACKING);
        locationComponent.setRenderMode(RenderMode.COMPASS);
    }

    private void initMap() {
        this.binding.mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(MapboxMap mapboxMap) {
                CourseNavigationActivity.this.mMapboxMap = mapboxMap;
                // Everything that needs the style runs inside this second callback, because the
                // map and its style load one after the other, both asynchronously.
                mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", new Style.OnStyleLoaded() {
                    @Override
                    public void onStyleLoaded(Style style) {
                        CourseNavigationActivity.this.mapBoxStyle = style;
                        CourseNavigationActivity.this.enableLocationComponent(CourseNavigationActivity.this.mapBoxStyle);
                        LocalizationPlugin localizationPlugin = new LocalizationPlugin(CourseNavigationActivity.this.binding.mapView, mapboxMap, style);
                        // A failure to localize is only logged, so the map still works with its
                        // default language.
                        try {
                            localizationPlugin.matchMapLanguageWithDeviceDefault();
                        } catch (RuntimeException e) {
                            Log.d("ActivityBase", e.toString());
                        }
                        // This may still be null just after activation, in which case nothing is
                        // logged.
                        Location lastLocation = CourseNavigationActivity.this.mMapboxMap.getLocationComponent().getLastKnownLocation();
                        if (lastLocation != null) {
                            Log.d("ActivityBase", "onStyleLoaded: " + lastLocation.getLatitude() + ", " + lastLocation.getLongitude());
                        }
                    }
                });
            }
        });
    }

    /**
     * The 20 here matches the request code used below. When both permissions are granted,
     * EasyPermissions calls this method again, and this time it reaches initMap.
     */
    @AfterPermissionGranted(20)
    private void methodRequiresTwoPermission() {
        String[] strArr = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(this, strArr)) {
            initMap();
        } else {
            // If the user denies the request, initMap is never called, mMapboxMap stays null, and
            // the search field does nothing.
            EasyPermissions.requestPermissions(this, i18N.get("FaqGpsTitleFornine"), 20, strArr);
        }
    }

    @Override
    protected ActivityCourseNavigationBinding createViewBinding(LayoutInflater layoutInflater) {
        return ActivityCourseNavigationBinding.inflate(layoutInflater);
    }

    @Override
    protected CourseNavigationViewModel createViewModel() {
        return new ViewModelProvider(this).get(CourseNavigationViewModel.class);
    }

    @Override
    protected void initColor() {
    }

    @Override
    protected void initFont() {
    }

    @Override
    protected void initText() {
        // The strings are stored in App under these keys, and the search hint is then read back
        // from the "Where to?" key.
        App.put("NAVIGATION", i18N.get("navigation"));
        App.put("Where to?", i18N.get("_750Wereto"));
        setTitle(i18N.get("navigation"));
        this.binding.searchEdit.setHint(App.get("Where to?"));
        this.binding.hintText.setHint(i18N.get("M_CreatePlanTrip"));
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView addMenu = addMenu(R.drawable.icon_my_fav);
        this.menuFavoriteIcon = addMenu;
        addMenu.setVisibility(View.INVISIBLE);
        checkMyFavSettingSupport();
        methodRequiresTwoPermission();
        // Called with null, so no saved map state is restored when the activity is recreated.
        this.binding.mapView.onCreate(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.binding.mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.binding.mapView.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Passing the result to EasyPermissions is what brings back the annotated method after a
        // grant.
        EasyPermissions.onRequestPermissionsResult(i, strArr, iArr, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.binding.mapView.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.binding.mapView.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.binding.mapView.onStop();
    }

    @Override
    protected void setListeners() {
        // Tapping the icon opens the favorites screen; the icon can be tapped only once it is
        // visible.
        this.menuFavoriteIcon.setOnClickListener(view -> startActivity(CourseFavoriteActivity.createIntent(this.activity)));
        this.binding.searchEdit.setOnClickListener(view -> {
            // Each check covers a separate gap: no map yet, no location component, or no fix yet.
            // If any one fails, the tap is ignored.
            if (this.mMapboxMap != null && this.mMapboxMap.getLocationComponent() != null && this.mMapboxMap.getLocationComponent().getLastKnownLocation() != null) {
                // Latitude and longitude are read separately from the same last known location,
                // and the callback below handles the search screen's result.
                startActivityForResult(CourseSearchActivity.createIntent(this.activity, this.mMapboxMap.getLocationComponent().getLastKnownLocation().getLatitude(), this.mMapboxMap.getLocationComponent().getLastKnownLocation().getLongitude()), new EasyBaseFragmentActivity.OnActivityResultCall() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        // The result is used only when the search screen returns a "data" string,
                        // which is parsed into a SearchResult.
                        if (resultCode == RESULT_OK && data.hasExtra("data")) {
                            SearchResult searchResult = new SearchResult(data.getStringExtra("data"));
                            // The parsed result goes straight to the mark-position screen, and
                            // nothing changes on this map.
                            CourseNavigationActivity.this.startActivity(CourseMarkPositionActivity.createIntent(CourseNavigationActivity.this.activity, searchResult));
                        }
                    }
                });
            }
        });
    }
}
