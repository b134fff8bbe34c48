/*
 * Builds provider tags by joining source names with "|" and maps a route's source tag to the tag
 * used for turn-by-turn guidance. It also keeps per-provider turn flags in one JSON object in the
 * profile store, and merges route points into one array for elevation statistics. The read and
 * write helpers share the key plan_trip_is_there_any_turn_info, and writePlanTripTurn2Pref
 * rewrites the whole object while keeping other providers' flags.
 */
package com.lanbeza.active.utils;

import com.lanbeza.active.plantriplib.BSStats;
import com.lanbeza.active.plantriplib.RoutePoint;
import com.lanbeza.active.plantriplib.RouteResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlanTripUtil {
    static private String bryton = "bryton";
    static private String brytonChina = "brytonChina";

    public static String throughGH = "throughGH";
    public static String share = "brytonShare";
    public static String strava = "strava";

    public static String importProvider = "import";
    public static String komoot = "komoot";
    public static String rideWithGps = "rwgps";

    public static String orgFile = "orgFile";
    static private String separator = "|";

    /**
     * PROVIDER_NEW_BRYTON_PLAN_TRIP and PROVIDER_BRYTON_TURN_BY_TURN hold the same string, so
     * equals cannot tell them apart; the sync providers add a third orgFile part.
     */
    public static final String PROVIDER_NEW_BRYTON_PLAN_TRIP = PlanTripUtil.bryton + separator + PlanTripUtil.throughGH;
    public static final String PROVIDER_NEW_BRYTON_CHINA_PLAN_TRIP = PlanTripUtil.brytonChina;
    public static final String PROVIDER_BRYTON_TURN_BY_TURN = PlanTripUtil.bryton + separator + PlanTripUtil.throughGH;
    public static final String PROVIDER_BRYTON_ACTIVITY_TO_PLAN_TRIP = PlanTripUtil.bryton;
    public static final String PROVIDER_IMPORT = PlanTripUtil.importProvider;
    public static final String PROVIDER_SYNC_FROM_STRAVA = PlanTripUtil.strava + separator + PlanTripUtil.throughGH + separator + PlanTripUtil.orgFile;
    public static final String PROVIDER_SYNC_FROM_KOMOOT = PlanTripUtil.komoot + separator + PlanTripUtil.throughGH + separator + PlanTripUtil.orgFile;
    public static final String PROVIDER_SYNC_FROM_RIDE_WITH_GPS = PlanTripUtil.rideWithGps + separator + PlanTripUtil.throughGH + separator + PlanTripUtil.orgFile;
    public static final String PROVIDER_SHARE = PlanTripUtil.share;
    public static final String PROVIDER_SHARE_WITH_TURN = PlanTripUtil.share + separator + PlanTripUtil.throughGH;

    public static String getTurnByTurnProvider(String arrivedProvider) {
        // The argument must be non-null, since equals is called on it. Each of the five listed
        // sources maps to the same two-part turn-by-turn tag; any other value, including the share
        // tags, falls back to the bare base name.
        String provider = bryton;
        if (arrivedProvider.equals(PROVIDER_BRYTON_ACTIVITY_TO_PLAN_TRIP)) {
            provider = PlanTripUtil.bryton + separator + PlanTripUtil.throughGH;
        }
        else if (arrivedProvider.equals(PROVIDER_IMPORT)) {
            provider = PlanTripUtil.bryton + separator + PlanTripUtil.throughGH;
        }
        else if (arrivedProvider.equals(PROVIDER_SYNC_FROM_STRAVA)) {
            provider = PlanTripUtil.bryton + separator + PlanTripUtil.throughGH;
        }
        else if (arrivedProvider.equals(PROVIDER_SYNC_FROM_KOMOOT)) {
            provider = PlanTripUtil.bryton + separator + PlanTripUtil.throughGH;
        }
        else if (arrivedProvider.equals(PROVIDER_SYNC_FROM_RIDE_WITH_GPS)) {
            provider = PlanTripUtil.bryton + separator + PlanTripUtil.throughGH;
        }

        return provider;
    }

    public static Boolean readPlanTripTurnFromPref(String points_provider) {
        ProfileUtil pref = ProfileUtil.getInstance();
        String json_str = (String)pref.get("plan_trip_is_there_any_turn_info");

        // The result has three states: null when nothing is stored, when the provider has no key,
        // or when parsing or the boolean read fails; otherwise the stored flag.
        if (json_str== null || json_str.isEmpty()) return null;

        Boolean active = false;
        try {
            JSONObject jobj = new JSONObject(json_str);
            if (!jobj.has(points_provider)) return null;

            active = jobj.getBoolean(points_provider);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return active;
    }

    public static void writePlanTripTurn2Pref(String points_provider, boolean active) {
        ProfileUtil pref = ProfileUtil.getInstance();
        String json_str = (String)pref.get("plan_trip_is_there_any_turn_info");

        JSONObject jobj = null;
        try {
            // Read-modify-write of the shared object: other providers' entries are kept and this
            // one is replaced; malformed stored text throws here, and then nothing is written.
            if (json_str == null || json_str.isEmpty()) {
                jobj = new JSONObject();
            }
            else {
                jobj = new JSONObject(json_str);
            }

            jobj.put(points_provider, active);

            pref.set("plan_trip_is_there_any_turn_info", jobj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static RouteResult calPlanTripRouteGain(List<JSONObject> routes) {
        List<RoutePoint> points = new ArrayList<>();
        // Points from all routes are joined in list order into one sequence, using the
        // position_long, position_lat and altitude keys of each point.
        for (int i=0; i<routes.size(); i++) {
            JSONObject route = routes.get(i);

            if (route.has("points")) {
                try {
                    JSONArray jstr_points = route.getJSONArray("points");
                    for (int j = 0; j < jstr_points.length(); j++) {
                        JSONObject jstr_point = jstr_points.getJSONObject(j);

                        RoutePoint routePoint = new RoutePoint();
                        routePoint.lon = jstr_point.getDouble("position_long");
                        routePoint.lat = jstr_point.getDouble("position_lat");
                        routePoint.alt = jstr_point.getDouble("altitude");
                        points.add(routePoint);
                    }
                } catch (JSONException e) {
                    // A failure inside a route, such as a point lacking altitude, drops that
                    // route's remaining points, but points already added stay and later routes
                    // still load.
                    e.printStackTrace();
                }
            }
        }

        RouteResult result = null;
        // With no points at all the result is null; otherwise the list is copied to an array for
        // BSStats.calRouteDiff, whose result is returned as is.
        if (points.size() > 0) {
            RoutePoint[] mapPoints = new RoutePoint[points.size()];
            for (int i = 0; i < points.size(); i++) {
                mapPoints[i] = points.get(i);
            }
            BSStats bsStats = new BSStats();
            result = bsStats.calRouteDiff(mapPoints);
        }
        return result;
    }
}
