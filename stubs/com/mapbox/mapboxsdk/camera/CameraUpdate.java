// Stand-in for a map renderer (its native core does not load on the JVM): no map is drawn; it
// keeps what the code sets so getters return it, and delivers the map and style callbacks.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

/** Where a camera move goes: a target point or bounds with padding (left, top, right, bottom). */
public final class CameraUpdate {
    public final LatLng target;
    public final LatLngBounds bounds;
    public final int[] padding;

    CameraUpdate(LatLng target, LatLngBounds bounds, int[] padding) {
        this.target = target;
        this.bounds = bounds;
        this.padding = padding;
    }
}
