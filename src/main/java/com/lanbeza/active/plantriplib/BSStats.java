package com.lanbeza.active.plantriplib;

/**
 * Route statistics.
 */
public class BSStats {

    /**
     * Gain is the sum of every rise between consecutive points: altitudes 10, 15, 12, 20 give 13.
     */
    public RouteResult calRouteDiff(RoutePoint[] points) {
        RouteResult result = new RouteResult();
        for (int i = 1; i < points.length; i++) {
            double rise = points[i].alt - points[i - 1].alt;
            if (rise > 0) {
                result.gain += rise;
            }
        }
        return result;
    }
}
