package com.lanbeza.active.utils;

import org.json.JSONArray;

/**
 * Helpers for replies of the route-planning service.
 */
public class ApiUtil {

    /**
     * Decodes an encoded polyline (precision 1e5) into [longitude, latitude] or, when is3D,
     * [longitude, latitude, elevation] arrays; elevations are encoded in centimetres. initCap is
     * the expected point count, a sizing hint only.
     */
    public static JSONArray decodePolyline(String encoded, int initCap, boolean is3D) {
        JSONArray points = new JSONArray();
        int index = 0;
        int lat = 0, lng = 0, ele = 0;
        int[] pos = new int[1];
        while (index < encoded.length()) {
            pos[0] = index;
            lat += nextValue(encoded, pos);
            lng += nextValue(encoded, pos);
            JSONArray point = new JSONArray();
            try {
                point.put(lng / 1e5);
                point.put(lat / 1e5);
                if (is3D) {
                    ele += nextValue(encoded, pos);
                    point.put(ele / 100.0);
                }
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
            index = pos[0];
            points.put(point);
        }
        return points;
    }

    private static int nextValue(String encoded, int[] pos) {
        int b, shift = 0, result = 0;
        do {
            b = encoded.charAt(pos[0]++) - 63;
            result |= (b & 0x1f) << shift;
            shift += 5;
        } while (b >= 0x20);
        return (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
    }
}
