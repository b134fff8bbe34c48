// Stand-in for a map renderer (its native core does not load on the JVM): no map is drawn; it
// keeps what the code sets so getters return it, and delivers the map and style callbacks.
package com.mapbox.mapboxsdk.plugins.localization;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

/** Map label language; no labels are drawn. */
public final class LocalizationPlugin {
    public LocalizationPlugin(MapView mapView, MapboxMap mapboxMap, Style style) {
    }

    public void matchMapLanguageWithDeviceDefault() {
    }
}
