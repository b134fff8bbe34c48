// Stand-in for a map renderer (its native core does not load on the JVM): no map is drawn; it
// keeps what the code sets so getters return it, and delivers the map and style callbacks.
package com.mapbox.mapboxsdk.plugins.markerview;

import android.view.View;

import com.mapbox.mapboxsdk.geometry.LatLng;

/** A view pinned to a point of the map. */
public class MarkerView {
    private final View view;

    public MarkerView(LatLng latLng, View view) {
        this.view = view;
    }

    View getView() {
        return view;
    }
}
