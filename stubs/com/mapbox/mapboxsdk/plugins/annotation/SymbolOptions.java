// Stand-in for a map renderer (its native core does not load on the JVM): no map is drawn; it
// keeps what the code sets so getters return it, and delivers the map and style callbacks.
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class SymbolOptions {
    public SymbolOptions withLatLng(LatLng latLng) {
        return this;
    }

    public SymbolOptions withIconImage(String iconImage) {
        return this;
    }

    public SymbolOptions withIconSize(float iconSize) {
        return this;
    }

    public SymbolOptions withIconAnchor(String iconAnchor) {
        return this;
    }

    public SymbolOptions withDraggable(boolean draggable) {
        return this;
    }
}
