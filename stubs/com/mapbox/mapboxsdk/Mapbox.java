// Stand-in for a map renderer (its native core does not load on the JVM): no map is drawn; it
// keeps what the code sets so getters return it, and delivers the map and style callbacks.
package com.mapbox.mapboxsdk;

import android.content.Context;

public final class Mapbox {
    private static Mapbox instance;
    private final Context context;

    private Mapbox(Context context) {
        this.context = context;
    }

    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        if (instance == null) {
            instance = new Mapbox(context.getApplicationContext());
        }
        return instance;
    }

    /** Throws, as the renderer does, when getInstance was never called. */
    public static Context getApplicationContext() {
        if (instance == null) {
            throw new IllegalStateException("Mapbox.getInstance(Context, String) was not called");
        }
        return instance.context;
    }
}
