package com.lanbeza.active.utils;

import java.util.ArrayList;

/**
 * Reply of the climb service, parsed by Gson: climb_indexes holds one [start, end] pair of point
 * indexes per climb, slope_indexes the point indexes where the grade changes.
 */
public class ClimbResponseData {
    public ArrayList<ArrayList<Double>> climb_indexes = new ArrayList<>();
    public int[] slope_indexes;
}
