// Stand-in for a map renderer (its native core does not load on the JVM): no map is drawn; it
// keeps what the code sets so getters return it, and delivers the map and style callbacks.
package com.mapbox.mapboxsdk.camera;

/** A camera move; with no map drawn there is nothing to move. */
public final class CameraUpdate {
    CameraUpdate() {
    }
}
