/*
 * Point along a route with a type code, name, distance, altitude and unit, mapped to a drawable by
 * getIcon. The ten type codes split into seven point-of-interest kinds listed in TYPES and the
 * start, waypoint and end markers, which TYPES leaves out. loadMockData builds a random-length
 * list of start, waypoint and end markers.
 */
package com.lanbeza.active.vm.base;

import com.lanbeza.active.R;
import com.lanbeza.active.utils.Utils;

import java.util.ArrayList;

public class RoutePoint {
    //===== Static
    public static final int TYPE_PEAK = 0;
    public static final int TYPE_GENERAL = 1;
    public static final int TYPE_FOOD = 2;
    public static final int TYPE_EMERGENCY = 3;
    public static final int TYPE_CHECK_POINT = 4;
    public static final int TYPE_MEETING_POINT = 5;
    public static final int TYPE_DRINK = 6;
    public static final int TYPE_START = 7;
    public static final int TYPE_POINT = 8;
    public static final int TYPE_END = 9;
    /**
     * Only the seven point-of-interest codes; TYPE_START, TYPE_POINT and TYPE_END are absent, so a
     * random pick from this array never yields a marker type.
     */
    public static final int[] TYPES = {TYPE_PEAK, TYPE_GENERAL, TYPE_FOOD, TYPE_EMERGENCY, TYPE_CHECK_POINT, TYPE_MEETING_POINT, TYPE_DRINK};
    //===== Attrs
    public float altitude;
    public float distance;
    /**
     * Stays -1 when the constructor without a pointIndex is used; stepsValue3 likewise stays 0
     * unless the seven-argument constructor sets it.
     */
    public int pointIndex = -1;
    public int stepsValue3 = 0;
    public String name;
    public int type;
    public String unit;

    //===== Life cycle
    public RoutePoint(int pointIndex, int type, String name, float distance, String unit, float altitude) {
        this.pointIndex = pointIndex;
        this.type = type;
        this.name = name;
        this.distance = distance;
        this.unit = unit;
        this.altitude = altitude;
    }

    public RoutePoint(int pointIndex, int type, String name, float distance, String unit, float altitude, int stepsValue3) {
        this.pointIndex = pointIndex;
        this.type = type;
        this.name = name;
        this.distance = distance;
        this.altitude = altitude;
        this.unit = unit;
        this.stepsValue3 = stepsValue3;
    }

    public RoutePoint(int type, String name, float distance, String unit, float altitude) {
        this.type = type;
        this.name = name;
        this.distance = distance;
        this.unit = unit;
        this.altitude = altitude;
    }

    //===== Methods
    public int getIcon() {
        // Compares type against each code in turn; any type outside 0..9 falls through to the food
        // icon, the same one TYPE_FOOD gets.
        if (TYPE_PEAK == this.type)
            return R.drawable.icon_poi_peak_s_wt_2;
        else if (TYPE_GENERAL == this.type)
            return R.drawable.icon_poi_emergency_s_wt_5;
        else if (TYPE_FOOD == this.type)
            return R.drawable.icon_poi_food_s_wt;
        else if (TYPE_EMERGENCY == this.type)
            return R.drawable.icon_poi_emergency_s_wt_4;
        else if (TYPE_CHECK_POINT == this.type)
            return R.drawable.icon_poi_check_s_wt_2;
        else if (TYPE_MEETING_POINT == this.type)
            return R.drawable.icon_poi_meet_s_wt_2;
        else if (TYPE_DRINK == this.type)
            return R.drawable.icon_poi_water_s_wt_2;
        else if (TYPE_START == this.type)
            return R.drawable.icon_start_point;
        else if (TYPE_POINT == this.type)
            return R.drawable.icon_waypoint;
        else if (TYPE_END == this.type)
            return R.drawable.icon_end_point;
        return R.drawable.icon_poi_food_s_wt;
    }

    //===== Mock
    public static ArrayList<RoutePoint> loadMockData() {
        ArrayList<RoutePoint> routePoints = new ArrayList<>();
        // length is in 0..14 because Math.random() is below 1, and a length of 0 returns an empty
        // list.
        int length = (int)(Math.random() * 15);
        for (int i = 0; i < length; ++i) {
            int type = TYPES[(int)(TYPES.length * Math.random())];
            String name = "Waypoint " + i;
            // The i == 0 test runs first, so with length 1 the single point is the start and no
            // end point is added; with length 5 the types are start, waypoint, waypoint, waypoint,
            // end.
            if (i == 0) {
                name = "Start Point";
                type  = TYPE_START;
            } else if (i == (length - 1)) {
                name = "End Point";
                type = TYPE_END;
            }
            else
                type = TYPE_POINT;
            // Every point gets the same altitude, 40 passed through convertKM, and a random
            // distance in [0, 10) labelled with the unit from getUnitByKM; pointIndex equals the
            // loop index.
            RoutePoint routePoint = new RoutePoint(i, type, name, (float)(Math.random() * 10), Utils.getUnitByKM(), Utils.convertKM(40));
            routePoints.add(routePoint);
        }
        return routePoints;
    }
}
