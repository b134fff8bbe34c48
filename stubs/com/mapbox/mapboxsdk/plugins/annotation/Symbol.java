// Stand-in for a map renderer (its native core does not load on the JVM): no map is drawn; it
// keeps what the code sets so getters return it, and delivers the map and style callbacks.
package com.mapbox.mapboxsdk.plugins.annotation;

import com.google.gson.JsonElement;
import com.mapbox.mapboxsdk.geometry.LatLng;

/** One symbol on the map: keeps what its options and setters give it. */
public class Symbol {
    private final long id;
    private LatLng latLng;
    private String iconImage;
    private Float iconSize;
    private String iconAnchor;
    private boolean draggable;
    private JsonElement data;

    Symbol(long id, SymbolOptions options) {
        this.id = id;
        latLng = options.latLng;
        iconImage = options.iconImage;
        iconSize = options.iconSize;
        iconAnchor = options.iconAnchor;
        draggable = options.draggable;
    }

    public long getId() {
        return id;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public JsonElement getData() {
        return data;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }
}
