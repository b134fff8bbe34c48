// Stand-in for a map renderer (its native core does not load on the JVM): no map is drawn; it
// keeps what the code sets so getters return it, and delivers the map and style callbacks.
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.GeoJson;

/** Keeps the last GeoJSON set on it. */
public class GeoJsonSource extends Source {
    private GeoJson geoJson;

    public GeoJsonSource(String id, FeatureCollection features) {
        super(id);
        geoJson = features;
    }

    public GeoJsonSource(String id, Feature feature) {
        super(id);
        geoJson = feature;
    }

    public void setGeoJson(FeatureCollection features) {
        geoJson = features;
    }

    public void setGeoJson(Feature feature) {
        geoJson = feature;
    }
}
