/*
 * Plans a course route from a series of turn-by-turn segments held in turnByTurnList, which is the
 * shared state the other methods read. getTurnByTurn asks PlaceRepository for a route between two
 * coordinates, and the answer is exposed through its LiveData. concatDistance, concatAltitude,
 * concatPoints and concatSteps each rebuild a derived view from all segments: distances and gain,
 * an altitude profile, map points, and turn rows. encodePlanTripToFit merges the segments into one
 * plan-trip object plus a route summary and passes them to PlanTripRepository to encode and
 * upload. It takes its gain from totalGainBySelfCal, so concatDistance must run first, or the gain
 * is 0 or from an older list.
 */
package com.lanbeza.active.vm.course;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.plantriplib.RouteResult;
import com.lanbeza.active.repo.course.PlaceRepository;
import com.lanbeza.active.repo.course.PlanTripRepository;
import com.lanbeza.active.utils.DistanceUtil;
import com.lanbeza.active.utils.ManeuverUtil;
import com.lanbeza.active.utils.PlanTripUtil;
import com.lanbeza.active.utils.RouteModeConstantsUtil;
import com.lanbeza.active.vm.base.RoutePoint;
import com.lanbeza.active.vm.base.RouteTurn;
import com.lanbeza.active.vm.base.analysis.Altitude;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.plugins.markerview.MarkerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoursePlanRouteViewModel extends BaseViewModel {

    /**
     * Passed unchanged to PlaceRepository in getTurnByTurn as the routing mode.
     */
    public String routeMode = RouteModeConstantsUtil.ROUTE_MODE_RACING_BIKE;
    public int markerIndex = 0;
    public double totalDistance = 0;
    public double totalGainBySelfCal = 0;
    /**
     * Rebuilt by concatDistance as a leading 0 followed by one kilometre value per segment that
     * has a distance.
     */
    public List<Float> pointDistanceList = new ArrayList();
    public JSONObject planTripTurnByTurnResultObj = new JSONObject();
    public List<JSONObject> turnByTurnList = new ArrayList<>();
    public List<Point> markerPointList = new ArrayList<>();
    public List<MarkerView> markerViewList = new ArrayList<>();
    public int removePosition = -1;
    /**
     * The three lists below are reassigned again in the constructor.
     */
    public ArrayList<Altitude> altitudeList = new ArrayList<>();
    public ArrayList<RouteTurn> routeTurns = new ArrayList<>();
    public ArrayList<RoutePoint> routePoints=new ArrayList<>();

    /**
     * Field injection runs after this constructor, so placeRepository and planTripRepository
     * cannot be used here.
     */
    @Inject
    public CoursePlanRouteViewModel(){
        altitudeList = new ArrayList<>();
        routeTurns = new ArrayList<>();
        routePoints = new ArrayList<>();

    }


    /**
     * Required by getTurnByTurn and getTurnByTurnResultLiveData. planTripRepository is required by
     * encodePlanTripToFit and getIsPlanTripUploadLiveData.
     */
    @Inject
    PlaceRepository placeRepository;
    @Inject
    PlanTripRepository planTripRepository;


    /**
     * Flattens the arrays in list order. For example, [a,b] and [c] give [a,b,c], and an empty
     * list gives an empty array.
     */
    private JSONArray concatArray(List<JSONArray> jsonArrayList) throws JSONException {
        JSONArray result = new JSONArray();
        for (JSONArray jsonArray : jsonArrayList) {
            for (int i = 0; i < jsonArray.length(); i++) {
                result.put(jsonArray.get(i));
            }
        }
        return result;
    }

    /**
     * Shifts every step index in routeObj by the total point count of the segments already in
     * turnByTurnList. The shift is done in place, and routeObj itself is returned. For example,
     * with existing segments of 10 and 5 points, a step [3, …] becomes [18, …], which matches the
     * position of that point in the merged array that concatArray builds when routeObj is appended
     * after them. With a null or empty list, routeObj is left unchanged and a new empty object is
     * returned instead.
     */
    public JSONObject combineMultiTurnStepIndex(JSONObject routeObj) {
        JSONObject resultRouteObj = new JSONObject();
        try {
            if (turnByTurnList != null && turnByTurnList.size() > 0) {
                int addPointSize = 0;
                for (int i = 0; i < turnByTurnList.size(); i++) {
                    JSONObject jObj = turnByTurnList.get(i);
                    JSONArray pointsArray = new JSONArray();
                    // A segment without points adds nothing to the offset.
                    if (jObj.has("points")) {
                        pointsArray = jObj.getJSONArray("points");
                        addPointSize = addPointSize + pointsArray.length();
                    }
                }
                JSONArray routeStepsArray = new JSONArray();
                if (routeObj.has("steps")) {
                    routeStepsArray = routeObj.getJSONArray("steps");
                }
                for (int j = 0; j < routeStepsArray.length(); j++) {
                    JSONArray stepArray = routeStepsArray.getJSONArray(j);
                    int stepIndex = stepArray.getInt(0);
                    // Overwrites element 0 of the step array inside routeObj, so calling this
                    // twice on the same object shifts the indices twice.
                    stepArray.put(0, stepIndex + addPointSize);
                }

                return routeObj;


            }


        } catch (JSONException e) {
            // After an exception, some steps may already be shifted while the empty object is
            // returned.
            e.printStackTrace();
        }


        return resultRouteObj;
    }

    public void concatDistance() {
        // This local is never updated. The totals go into the fields.
        double distance = 0;
        totalDistance = 0;
        totalGainBySelfCal = 0;
        pointDistanceList.clear();
        if (turnByTurnList != null && turnByTurnList.size() > 0) {
            try {
                // Seeds the list with 0, so segments of 1200 and 800 give [0,
                // distanceMeteor2Km(1200), distanceMeteor2Km(800)]. A segment without a distance
                // shifts later entries down by one.
                pointDistanceList.add(0f);
                for (int i = 0; i < turnByTurnList.size(); i++) {
                    JSONObject jObj = turnByTurnList.get(i);
                    if (jObj.has("distance")) {
                        //計算全部的距離
                        totalDistance = totalDistance + jObj.getDouble("distance");

                        pointDistanceList.add(Double.valueOf(DistanceUtil.distanceMeteor2Km(jObj.getDouble("distance"))).floatValue());
                    }
                }
                // The gain is computed from all segments by PlanTripUtil rather than by summing
                // their gain fields. A null result gives 0.
                RouteResult result = PlanTripUtil.calPlanTripRouteGain(turnByTurnList);
                totalGainBySelfCal = result != null ? result.gain : 0;
            } catch (JSONException e) {
                // An exception leaves totalDistance and pointDistanceList holding only the
                // segments read before it.
                e.printStackTrace();
            }
        }
    }
    /**
     * Rebuilds altitudeList from every merged point. Each point needs altitude, position_lat and
     * position_long, or getDouble throws and the list stops at the points already added.
     */
    public void concatAltitude() {

        List<JSONArray> jsonArrayList = new ArrayList<>();
        altitudeList.clear();

        if (turnByTurnList != null && turnByTurnList.size() > 0) {
            try {
                for (JSONObject jObj : turnByTurnList) {
                    if (jObj.has("points")) {
                        jsonArrayList.add(jObj.getJSONArray("points"));
                    }
                }

                //合併points

                JSONArray resultArray = concatArray(jsonArrayList);
                for (int i = 0; i < resultArray.length(); i++) {
                    JSONObject jObj = resultArray.getJSONObject(i);
                    double altitude = jObj.getDouble("altitude");

                    double distance = 0;
                    // The last entry already holds the running total, because the list is cleared
                    // above and grows by one entry per point.
                    if (altitudeList.size() > 0) {
                        distance = altitudeList.get(altitudeList.size() - 1).distance;
                    }
                    double lat = jObj.getDouble("position_lat");
                    double lng = jObj.getDouble("position_long");

                    // The first point starts at distance 0. Each later point adds
                    // DistanceUtil.distance from the point before it, so three points spaced d
                    // apart give 0, d and 2d.
                    if (i > 0) {
                        JSONObject lastjObj = resultArray.getJSONObject(i - 1);
                        double lastlat = lastjObj.getDouble("position_lat");
                        double lastlng = lastjObj.getDouble("position_long");
                        distance = distance + DistanceUtil.distance(lastlat, lastlng, lat, lng);
                    }
                    Log.d("TAG", "prepareChart Altitude: " + altitude + ", int alt: " + (int) altitude);
                    // The cast truncates the altitude, so 12.9 becomes 12.
                    altitudeList.add(new Altitude((int) altitude, (float) distance));
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns a new list on each call and does not store it. A point missing either coordinate is
     * skipped rather than failing.
     */
    public List<Point>concatPoints(){

        List<Point> pointList=new ArrayList<>();

        if (turnByTurnList != null && turnByTurnList.size() > 0) {
            try {
                for (JSONObject jObj : turnByTurnList) {
                    if (jObj.has("points")) {
                        JSONArray jsonArray = jObj.getJSONArray("points");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            if (jsonArray.getJSONObject(i).has("position_lat") && jsonArray.getJSONObject(i).has("position_long")) {
                                // Point.fromLngLat takes longitude first, so the JSON order is
                                // swapped here.
                                pointList.add(Point.fromLngLat(jsonArray.getJSONObject(i).getDouble("position_long"), jsonArray.getJSONObject(i).getDouble("position_lat")));
                            }
                        }

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return pointList;

    }

    /**
     * Rebuilds routeTurns from every segment's steps. Each step array is read at index 1 for the
     * maneuver type, index 2 for the distance and index 4 for the name.
     */
    public void concatSteps() {
        DistanceUtil.isDistanceOver1000Meteor(totalDistance);
        routeTurns.clear();
        if (turnByTurnList != null && turnByTurnList.size() > 0) {
            try {
                for (JSONObject jObj : turnByTurnList) {
                    if (jObj.has("steps")) {
                        JSONArray jsonArray = jObj.getJSONArray("steps");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONArray stepArray = jsonArray.getJSONArray(i);
                            int maneuverTypeInt = stepArray.getInt(1);

                            int resId = ManeuverUtil.getManeuverIcon(maneuverTypeInt);

                            double stepDistanceDouble = stepArray.getDouble(2);

                            String name = stepArray.getString(4);

                            float distance;
                            String distanceUnit;

                            // Every step is converted to kilometres and labelled km, whatever its
                            // length.
                            distance = Double.valueOf(DistanceUtil.distanceMeteor2Km(stepDistanceDouble)).floatValue();
                            distanceUnit = "km";
                            RouteTurn turn = new RouteTurn(resId, name, distance, distanceUnit);
                            routeTurns.add(turn);
                        }

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    public void getTurnByTurn(double startLat, double startLng, double endLat, double endLng) {
        // Returns nothing itself. Callers read the result through getTurnByTurnResultLiveData.
        placeRepository.getTurnByTurn(0, startLat, startLng, endLat, endLng, routeMode);
    }

    public MutableLiveData<JSONObject> getTurnByTurnResultLiveData() {
        return placeRepository.getTurnByTurnResultLiveData();
    }



    /**
     * Does nothing when no segments exist. The version comes from the first segment only. Distance
     * and loss are summed over all segments, while points and steps are merged in segment order.
     * Step indices are copied as they are, so any offset must already be present in the segments,
     * as combineMultiTurnStepIndex produces.
     */
    public void encodePlanTripToFit(String fileName) {

        if (turnByTurnList != null && turnByTurnList.size() > 0) {
            List<JSONArray> jsonArrayList = new ArrayList<>();
            JSONObject planTripJSONObject = new JSONObject();
            double distance = 0;
            double lossResult = 0;
            if (turnByTurnList.get(0).has("version")) {
                try {
                    planTripJSONObject.put("version", turnByTurnList.get(0).getJSONObject("version"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            List<JSONArray> stepsJsonArrayList = new ArrayList<>();
            try {
                for (JSONObject jObj : turnByTurnList) {
                    if (jObj.has("distance")) {
                        distance = distance + jObj.getDouble("distance");
                    }
                    if (jObj.has("gain")) {
                        // value is read but not used; gain is self-calculated
                        jObj.getDouble("gain");
                    }
                    if (jObj.has("loss")) {

                        lossResult = lossResult + jObj.getDouble("loss");
                    }
                    if (jObj.has("points")) {
                        jsonArrayList.add(jObj.getJSONArray("points"));

                    }
                    if (jObj.has("steps")) {
                        stepsJsonArrayList.add(jObj.getJSONArray("steps"));
                    }
                }
            } catch (JSONException e) {
                // An exception here stops the loop, so later segments are left out while encoding
                // still goes ahead with what was collected.
                e.printStackTrace();
            }

            try {
                //合併points
                planTripJSONObject.put("points", concatArray(jsonArrayList));
                planTripJSONObject.put("distance", distance);
                planTripJSONObject.put("steps", concatArray(stepsJsonArrayList));

                // Relies on concatDistance having been run on the current list.
                planTripJSONObject.put("gain", totalGainBySelfCal);


                planTripJSONObject.put("loss", lossResult);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The summary holds format version 1, a timestamp, gain, total distance and the first
            // point that has both coordinates. If no point qualifies, startPoint is an empty
            // object.
            JSONObject routeInfo = new JSONObject();
            try {


                routeInfo.put("ver", 1);

                //getTime是utc time距離1970/01/01有幾毫秒
                routeInfo.put("updateAt", new Date().getTime());

                routeInfo.put("altGain", totalGainBySelfCal);

                routeInfo.put("distance", distance);

                JSONObject startPointObj = new JSONObject();
                // Throws if putting points failed above. The catch then leaves startPoint out of
                // routeInfo.
                JSONArray pointsArray = planTripJSONObject.getJSONArray("points");
                for (int i = 0; i < pointsArray.length(); i++) {
                    if (pointsArray.getJSONObject(i).has("position_lat") && pointsArray.getJSONObject(i).has("position_long")) {
                        startPointObj.put("lat", pointsArray.getJSONObject(i).getDouble("position_lat"));
                        startPointObj.put("lng", pointsArray.getJSONObject(i).getDouble("position_long"));
                        break;
                    }
                }
                routeInfo.put("startPoint", startPointObj);


            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Both calls run even after the exceptions above were caught, and the upload uses the
            // same fileName that was just encoded.
            planTripRepository.encodePlanTripToFit(planTripJSONObject, fileName);
            planTripRepository.uploadToServer(fileName, routeInfo, PlanTripUtil.PROVIDER_NEW_BRYTON_PLAN_TRIP);
        }


    }

    /**
     * Comes from planTripRepository, so it reflects the upload started in encodePlanTripToFit.
     */
    public MutableLiveData<Boolean> getIsPlanTripUploadLiveData() {
        return planTripRepository.getIsPlanTripUploadLiveData();
    }


}
