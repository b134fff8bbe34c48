// Stand-in for a map renderer (its native core does not load on the JVM): no map is drawn; it
// keeps what the code sets so getters return it, and delivers the map and style callbacks.
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;

/** Nothing is drawn with the GeoJSON set on it. */
public class GeoJsonSource extends Source {
    public GeoJsonSource(String id, FeatureCollection features) {
        super(id);
    }

    public GeoJsonSource(String id, Feature feature) {
        super(id);
    }

    public void setGeoJson(FeatureCollection features) {
    }

    public void setGeoJson(Feature feature) {
    }
}
