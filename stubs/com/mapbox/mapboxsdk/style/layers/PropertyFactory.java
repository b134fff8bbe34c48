// Stand-in for a map renderer (its native core does not load on the JVM): no map is drawn; it
// keeps what the code sets so getters return it, and delivers the map and style callbacks.
package com.mapbox.mapboxsdk.style.layers;

public class PropertyFactory {
    public static PropertyValue<String> iconImage(String value) {
        return new PropertyValue<>();
    }

    public static PropertyValue<Float> iconSize(Float value) {
        return new PropertyValue<>();
    }

    public static PropertyValue<String> iconAnchor(String value) {
        return new PropertyValue<>();
    }

    public static PropertyValue<String> lineColor(int value) {
        return new PropertyValue<>();
    }

    public static PropertyValue<String> lineJoin(String value) {
        return new PropertyValue<>();
    }

    public static PropertyValue<Float> lineWidth(Float value) {
        return new PropertyValue<>();
    }
}
