// Stand-in for a map renderer (its native core does not load on the JVM): no map is drawn; it
// keeps what the code sets so getters return it, and delivers the map and style callbacks.
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

/** Hands out symbols; nothing is drawn, so none is clicked. */
public class SymbolManager {
    public SymbolManager(MapView mapView, MapboxMap mapboxMap, Style style) {
    }

    public Symbol create(SymbolOptions options) {
        return new Symbol();
    }

    public void update(Symbol symbol) {
    }

    public void deleteAll() {
    }

    public void addClickListener(OnSymbolClickListener listener) {
    }

    public void setIconAllowOverlap(Boolean value) {
    }

    public void setTextAllowOverlap(Boolean value) {
    }
}
