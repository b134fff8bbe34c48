/*
 * Plain holder for one climb segment: its start, length and altitude, each paired with a unit
 * string, plus the chart Entry points at its two ends. No conversion happens here; values are
 * stored exactly as passed.
 */
package com.lanbeza.active.vm.base;

import com.github.mikephil.charting.data.Entry;

public class RouteClimb {
    //===== Attrs
    public float start;
    public String startUnit;
    public float distance;
    public String distanceUnit;
    public float altitude;
    public String altitudeUnit;

    public Entry startEntry;
    public Entry endEntry;

    //===== Life cycle
    public RouteClimb() {}

    public RouteClimb(float start, String startUnit, float distance, String distanceUnit, float altitude, String altitudeUnit, Entry startEntry, Entry endEntry) {
        this.start = start;
        this.startUnit = startUnit;
        this.distance = distance;
        this.distanceUnit = distanceUnit;
        this.altitude = altitude;
        this.altitudeUnit = altitudeUnit;
        this.startEntry = startEntry;
        this.endEntry = endEntry;
    }
}
