// Stand-in for a map renderer (its native core does not load on the JVM): no map is drawn; it
// keeps what the code sets so getters return it, and delivers the map and style callbacks.
package com.mapbox.mapboxsdk.maps;

import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the last camera update and the click listeners (no map is drawn, so none is clicked);
 * setStyle hands a new, empty style over on the main looper.
 */
public final class MapboxMap {
    private final MapView mapView;
    private final LocationComponent locationComponent = new LocationComponent();
    private final List<OnMapClickListener> clickListeners = new ArrayList<>();
    private CameraUpdate camera;

    public interface OnMapClickListener {
        boolean onMapClick(LatLng point);
    }

    MapboxMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setStyle(String uri, Style.OnStyleLoaded callback) {
        Style style = new Style();
        mapView.deliver(() -> {
            if (callback != null) {
                callback.onStyleLoaded(style);
            }
        });
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    public void easeCamera(CameraUpdate update) {
        camera = update;
    }

    public void easeCamera(CameraUpdate update, int durationMs) {
        camera = update;
    }

    public void animateCamera(CameraUpdate update, int durationMs) {
        camera = update;
    }

    public void addOnMapClickListener(OnMapClickListener listener) {
        clickListeners.add(listener);
    }

    public LocationComponent getLocationComponent() {
        return locationComponent;
    }
}
