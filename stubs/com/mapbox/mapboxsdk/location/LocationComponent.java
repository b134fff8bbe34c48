// Stand-in for a map renderer (its native core does not load on the JVM): no map is drawn; it
// keeps what the code sets so getters return it, and delivers the map and style callbacks.
package com.mapbox.mapboxsdk.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/** The user's position on the map: keeps its options and modes; the position is the phone's last fix. */
public final class LocationComponent {
    private LocationComponentActivationOptions options;

    public void activateLocationComponent(LocationComponentActivationOptions options) {
        this.options = options;
    }

    /** Throws, as the renderer does, before activateLocationComponent. */
    public void setLocationComponentEnabled(boolean enabled) {
        if (options == null) {
            throw new IllegalStateException("The LocationComponent has to be activated with one of the"
                    + " LocationComponent#activateLocationComponent overloads before any other methods are invoked.");
        }
    }

    /** The phone's last GPS fix, which the renderer's default location engine reads too; null before activation. */
    public Location getLastKnownLocation() {
        return options == null ? null : ((LocationManager) options.context.getSystemService(Context.LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }

    public void setCameraMode(int cameraMode) {
    }

    public void setRenderMode(int renderMode) {
    }
}
