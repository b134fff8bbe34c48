package com.lanbeza.active.utils;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a decoded activity ("samples" and "summaries", as BrytonActivity writes them) into a plan
 * trip object that BrytonPlanTrip can encode, and builds the upload "info" for it.
 */
public class Activity2PlanTripUtil {

    /**
     * Keeps the samples that have both coordinates. Distance, gain and loss come from the first
     * summary; without one, distance is the last sample distance and gain/loss are summed from the
     * kept altitudes.
     */
    public static JSONObject activity2PlanTripObj(JSONObject activityObj) {
        JSONObject planTripObj = new JSONObject();
        try {
            JSONArray points = new JSONArray();
            double distance = 0, gain = 0, loss = 0;
            Integer lastAltitude = null;
            JSONArray samples = activityObj.optJSONArray("samples");
            for (int i = 0; samples != null && i < samples.length(); i++) {
                JSONObject sample = samples.getJSONObject(i);
                if (sample.has("distance")) {
                    distance = sample.getDouble("distance");
                }
                if (!sample.has("position_lat") || !sample.has("position_long")) {
                    continue;
                }
                JSONObject point = new JSONObject();
                point.put("position_lat", sample.getDouble("position_lat"));
                point.put("position_long", sample.getDouble("position_long"));
                if (sample.has("altitude")) {
                    int altitude = (int) sample.getDouble("altitude");
                    point.put("altitude", altitude);
                    if (lastAltitude != null) {
                        gain += Math.max(0, altitude - lastAltitude);
                        loss += Math.max(0, lastAltitude - altitude);
                    }
                    lastAltitude = altitude;
                }
                points.put(point);
            }
            JSONArray summaries = activityObj.optJSONArray("summaries");
            if (summaries != null && summaries.length() > 0) {
                JSONObject summary = summaries.getJSONObject(0);
                distance = summary.optDouble("total_distance", distance);
                gain = summary.optDouble("total_ascent", gain);
                loss = summary.optDouble("total_descent", loss);
            }
            JSONObject version = new JSONObject();
            version.put("major", 0);
            version.put("minor", 1);
            planTripObj.put("version", version);
            planTripObj.put("distance", distance);
            planTripObj.put("gain", gain);
            planTripObj.put("loss", loss);
            planTripObj.put("points", points);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return planTripObj;
    }

    /**
     * The "info" part of a plan trip upload: ver, updateAt (now), altGain, distance and the first
     * point as startPoint {lat, lng} (empty when there is none).
     */
    public static JSONObject outputPlantripObj2InfoObj(JSONObject planTripObj) {
        JSONObject infoObj = new JSONObject();
        try {
            infoObj.put("ver", 1);
            infoObj.put("updateAt", new Date().getTime());
            infoObj.put("altGain", planTripObj.optDouble("gain", 0));
            infoObj.put("distance", planTripObj.optDouble("distance", 0));
            JSONObject startPoint = new JSONObject();
            JSONArray points = planTripObj.optJSONArray("points");
            if (points != null && points.length() > 0) {
                JSONObject first = points.getJSONObject(0);
                startPoint.put("lat", first.getDouble("position_lat"));
                startPoint.put("lng", first.getDouble("position_long"));
            }
            infoObj.put("startPoint", startPoint);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return infoObj;
    }
}
