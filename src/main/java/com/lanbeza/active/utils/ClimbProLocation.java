package com.lanbeza.active.utils;

/**
 * One route point for the climb calculations: its distance along the route and altitude in metres,
 * and, for points added between two others, a position.
 */
public class ClimbProLocation {
    public float distance;
    public float meter;
    public float lat;
    public float lon;

    public ClimbProLocation() {
    }

    public ClimbProLocation(float distance, float meter) {
        this.distance = distance;
        this.meter = meter;
    }
}
