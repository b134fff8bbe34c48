package com.lanbeza.active.plantriplib;

/**
 * Result of BSStats.calRouteDiff: the total altitude gain in metres.
 */
public class RouteResult {
    public double gain;
}
