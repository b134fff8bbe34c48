/*
 * Computes great-circle distances with the spherical law of cosines, and rounds and formats
 * distances for display.
 */
package com.lanbeza.active.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DistanceUtil {

    /**
     * Returns metres on a sphere of radius 6372795 m. Identical coordinates return 0 before any
     * trigonometry is done.
     */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        if (lat1 == lat2 && lng1 == lng2) {
            return 0;
        } else {
            double radlat1 = (Math.PI * lat1) / 180;
            double radlat2 = (Math.PI * lat2) / 180;
            double theta = lng1 - lng2;
            double radtheta = (Math.PI * theta) / 180;
            double dist = Math.sin(radlat1) * Math.sin(radlat2) + Math.cos(radlat1) * Math.cos(radlat2)
                    * Math.cos(radtheta);
            // Clamping to 1.0 keeps acos from returning NaN when rounding pushes the cosine of a
            // tiny angle just above 1.
            dist = Math.acos(Math.min(1.0, dist));
            return dist * 6372795;
        }
    }

    /**
     * Returns statute miles by default: the angle in degrees times 60 nautical miles per degree
     * times 1.1515. Unit "K" converts to kilometres and "N" to nautical miles; any other string
     * keeps miles. unit must be non-null.
     */
    public static double distance(double lat1, double lon1, double lat2, double lon2, String unit) {
        if (lat1 == lat2 && lon1 == lon2) {
            return 0;
        }
        else {
            double theta = lon1 - lon2;
            double dist = Math.sin(Math.toRadians(lat1)) * Math.sin(Math.toRadians(lat2)) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.cos(Math.toRadians(theta));
            dist = Math.acos(Math.min(1.0, dist));
            dist = Math.toDegrees(dist);
            dist = dist * 60 * 1.1515;
            if (unit.equals("K")) {
                dist = dist * 1.609344;
            } else if (unit.equals("N")) {
                dist = dist * 0.8684;
            }
            return dist;
        }
    }

    /**
     * The test is inclusive, so exactly 1000 returns true.
     */
    public static boolean isDistanceOver1000Meteor(double distance){
        if (distance >= 1000)
            return true;
        else
            return false;

    }



    /**
     * CEILING rounds toward positive infinity, so negative values move toward zero: -1.234 at 2
     * digits becomes -1.23.
     */
    public static double aroundUp(double value, int bit)
    {
        // Rounded in decimal, so that 8.05 stays 8.05 rather than ceil(805.0000000000001).
        return BigDecimal.valueOf(value).setScale(bit, RoundingMode.CEILING).doubleValue();
    }


    /**
     * Example: 1234 m becomes 1.234, which is rounded up to 1.24 km.
     */
    public static double distanceMeteor2Km(double distance){
        return aroundUp(distance / 1000, 2);
    }

    public static String distanceDefaultFormat(double distance){
        // Rounds half-up to two decimals using the default locale, so the decimal separator can be
        // a comma.
        return String.format("%.2f", distance);
    }

}
