// Stand-in for a map renderer (its native core does not load on the JVM): no map is drawn; it
// keeps what the code sets so getters return it, and delivers the map and style callbacks.
package com.mapbox.mapboxsdk.style.layers;

/** Keeps its id; nothing is drawn with the properties set on it. */
public abstract class Layer {
    private final String id;

    protected Layer(String id, String sourceId) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setProperties(PropertyValue<?>... values) {
    }
}
