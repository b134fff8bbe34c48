/*
 * Holds the string identifiers for each route mode; the fields are static but not final, so any
 * assignment changes them app-wide.
 */
package com.lanbeza.active.utils;

/**
 * 路線模式常數, 使用字串的是App存取
 */
public class RouteModeConstantsUtil {

    //單車
    public static  String ROUTE_MODE_RACING_BIKE = "racingbike";
    public static  String ROUTE_MODE_CAR = "car";
    //登山車
    public static  String ROUTE_MODE_MTB = "mtb";
    public static  String ROUTE_MODE_SCOOTER = "scooter";

}
