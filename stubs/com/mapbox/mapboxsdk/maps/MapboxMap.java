// Stand-in for a map renderer (its native core does not load on the JVM): no map is drawn; it
// keeps what the code sets so getters return it, and delivers the map and style callbacks.
package com.mapbox.mapboxsdk.maps;

import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;

/**
 * No map is drawn, so the camera does not move and nothing is clicked; setStyle hands a new, empty
 * style over on the main looper.
 */
public final class MapboxMap {
    private final MapView mapView;
    private final LocationComponent locationComponent = new LocationComponent();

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
    }

    public void easeCamera(CameraUpdate update, int durationMs) {
    }

    public void animateCamera(CameraUpdate update, int durationMs) {
    }

    public void addOnMapClickListener(OnMapClickListener listener) {
    }

    public LocationComponent getLocationComponent() {
        return locationComponent;
    }
}
