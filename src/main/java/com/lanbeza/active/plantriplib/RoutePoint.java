package com.lanbeza.active.plantriplib;

/**
 * A route point: longitude, latitude and altitude in metres.
 */
public class RoutePoint {
    public double lon;
    public double lat;
    public double alt;
}
