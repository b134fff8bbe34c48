/*
 * Defines sequential int type codes from 0 to 5 and maps a third-party provider name to its
 * plan-trip delete type by substring match.
 */
package com.lanbeza.active.utils;

public class FileIdHistoryUtil {

    /**
     * These fields are static but not final. Each value is computed once at class initialisation,
     * so reassigning one later does not shift the ones after it.
     */
    public static int TYPE_NONE = 0;
    public static int TYPE_GET_FIT_FILE = TYPE_NONE + 1;
    public static int TYPE_WORKOUT_DELETE = TYPE_GET_FIT_FILE + 1;
    public static int TYPE_PLAN_TRIP_STRAVA_DELETE = TYPE_WORKOUT_DELETE + 1;
    public static int TYPE_PLAN_TRIP_KOMOOT_DELETE = TYPE_PLAN_TRIP_STRAVA_DELETE + 1;
    public static int TYPE_PLAN_TRIP_RIDE_WITH_GPS_DELETE = TYPE_PLAN_TRIP_KOMOOT_DELETE + 1;

    public static int getTypeBy3rdPartyProvider(String providerName){
        int type = TYPE_NONE;

        // The checks run in order using contains, so the first provider name found inside the
        // string wins. No match returns TYPE_NONE, and a null name throws.
        if (providerName.contains(PlanTripUtil.strava)){
            type = TYPE_PLAN_TRIP_STRAVA_DELETE;
        }else if (providerName.contains(PlanTripUtil.komoot)){
            type = TYPE_PLAN_TRIP_KOMOOT_DELETE;
        }else if (providerName.contains(PlanTripUtil.rideWithGps)){
            type = TYPE_PLAN_TRIP_RIDE_WITH_GPS_DELETE;
        }

        return type;
    }

}
