/*
 * Pairs speed in km/h with altitude in meters, plus the inherited time and distance; the
 * one-argument constructor sets meter only.
 */
package com.lanbeza.active.vm.base.analysis;

public class SpeedAltitude extends Analysis {

    public float kmh;
    public float meter;

    public SpeedAltitude(float meter) {
        this.meter = meter;
    }

    public SpeedAltitude(long time, float distance, float meter, float kmh) {
        this.time = time;
        this.distance = distance;
        this.meter = meter;
        this.kmh = kmh;
    }
}
