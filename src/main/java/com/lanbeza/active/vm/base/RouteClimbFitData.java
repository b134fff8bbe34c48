package com.lanbeza.active.vm.base;

/**
 * A climb of a route as kept for its FIT file; the route detail screen only holds a list of these.
 */
public class RouteClimbFitData {
}
