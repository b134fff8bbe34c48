/*
 * Turns route data into the JSON forms the course screens use and passes plan-trip actions on to
 * injected repositories. The constructor publishes four menu-visibility flags, each derived from
 * whether testProductId appears in FeatureUtil's support lists. gpxContextParser walks GPX text
 * converted by XmlToJson through gpx, trk, trkseg and trkpt, builds a plan-trip JSON, and fills
 * mAltitudeList for getElevationGain; getDistance adds up the track length. getAbstract reduces a
 * route JSON to a small summary, and the remaining methods forward file, share, upload and
 * elevation requests to PlanTripRepository, BrytonRouteRepository and BleRepository.
 */
package com.lanbeza.active.vm.course;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.base.App;
import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.plantriplib.RouteResult;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.repo.course.BrytonRouteRepository;
import com.lanbeza.active.repo.course.BrytonRouteRepositoryHandler;
import com.lanbeza.active.repo.course.PlanTripRepository;
import com.lanbeza.active.utils.FeatureUtil;
import com.lanbeza.active.utils.NetworkUtil;
import com.lanbeza.active.utils.PlanTripUtil;
import com.lanbeza.active.utils.xml.XmlToJson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseViewModel extends BaseViewModel{
    /**
     * True when the product id is in the live-track list, the group-track list or both; false only
     * when it is in neither.
     */
    private MutableLiveData<Boolean> liveIsShowTrackTitle;
    private MutableLiveData<Boolean> liveIsShowNavigationMenu;//If SPT does not support 「line navigation」, this menu will be hidden.
    private MutableLiveData<Boolean> liveIsShowLiveTrackMenu;//If SPT does not support 「line Track」, this menu will be hidden.
    private MutableLiveData<Boolean> liveIsShowGroupTrackMenu;//If SPT does not support 「group Track」, this menu will be hidden.
    /**
     * The one product id that every visibility check in this class tests against the FeatureUtil
     * lists.
     */
    private String testProductId = "2103";
    @Inject BrytonRouteRepository brytonRouteRepository;
    @Inject PlanTripRepository planTripRepository;
    @Inject BleRepository bleRepository;

    /**
     * Returns null for null input, and also when "points" is missing or malformed, because the
     * JSONException is caught. Missing gain or distance becomes 0. For example, a route with
     * distance 1200.5, no gain, and points [{}, {position_lat:24.1, position_long:120.6}] gives
     * altGain 0, distance 1200.5 and startPoint {lat:24.1, lng:120.6}, since the first point lacks
     * coordinates.
     */
    public JSONObject getAbstract(JSONObject routeJson) {
        if (routeJson == null) {
            return null;
        }

        try {
            JSONObject abs = new JSONObject();
            abs.put("ver", 1);

            // updateAt
            Date date = new Date();
            // updateAt is the time of this call in epoch milliseconds, not a value taken from the
            // route.
            long timestamp = date.getTime();
            abs.put("updateAt", timestamp);

            // gain
            if (routeJson.has("gain")) {
                abs.put("altGain", routeJson.getDouble("gain"));
            } else {
                abs.put("altGain", 0);
            }

            // distance
            if (routeJson.has("distance")) {
                abs.put("distance", routeJson.getDouble("distance"));
            } else {
                abs.put("distance", 0);
            }

            // startPoint
            JSONObject startPoint = new JSONObject();
            // getJSONArray throws when "points" is absent, which sends control to the catch and
            // returns null instead of a summary.
            JSONArray points = routeJson.getJSONArray("points");
            // Only the first point with both keys is used, so leading points without a position
            // are skipped.
            for (int i=0; i < points.length(); i++) {
                if (points.getJSONObject(i).has("position_lat")
                    && points.getJSONObject(i).has("position_long")) {
                    startPoint.put("lat", points.getJSONObject(i).getDouble("position_lat"));
                    startPoint.put("lng", points.getJSONObject(i).getDouble("position_long"));
                    break;
                }
            }
            // If no point has both coordinates, startPoint is written as an empty object rather
            // than left out.
            abs.put("startPoint", startPoint);

            return abs;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int mLaunchFrom = 0;

    //Record the incoming file name.
    public String mPassedFilename = "";

    //Record the incoming file format.
    public int mFileFmt = 0;

    //Record the data of the file
    public String mFileData = "";

    /**
     * Only gpxContextParser and getElevationGain write these values, and gpxContextParser resets
     * them at the start of each parse.
     */
    private int mGain = 0, mLoss = 0;
    /**
     * Integer altitudes gathered during the current gpxContextParser run, in point order across
     * every segment; getElevationGain reads it.
     */
    private List<Integer> mAltitudeList = new ArrayList<>();

    /**
     * The constructor runs before field injection, so it may rely only on FeatureUtil and
     * testProductId, never on the injected repositories.
     */
    @Inject
    public CourseViewModel() {
        liveIsShowTrackTitle = new MutableLiveData<>();
        liveIsShowNavigationMenu = new MutableLiveData<>();
        liveIsShowLiveTrackMenu = new MutableLiveData<>();
        liveIsShowGroupTrackMenu = new MutableLiveData<>();

        mLaunchFrom = 0;
        mPassedFilename = "";
        mFileFmt = 0;
        mFileData = "";

        //According to the current FW feature, please refer to FeatureUtil.
        checkIsShowTrackingTitle();
        //If SPT does not support 「line navigation」, this menu will be hidden.
        checkIsShowNavigationMenu();
        //If SPT does not support 「line Track」, this menu will be hidden.
        checkIsShowLiveTrackMenu();
        //If SPT does not support 「group Track」, this menu will be hidden.
        checkIsShowGroupTrackMenu();
    }

    public MutableLiveData<Boolean> getLiveIsShowTrackTitle() {
        return liveIsShowTrackTitle;
    }
    public MutableLiveData<Boolean> getLiveIsShowNavigationMenu() {
        return liveIsShowNavigationMenu;
    }
    public MutableLiveData<Boolean> getLiveIsShowLiveTrackMenu() {
        return liveIsShowLiveTrackMenu;
    }
    public MutableLiveData<Boolean> getLiveIsShowGroupTrackMenu() {
        return liveIsShowGroupTrackMenu;
    }
    private void checkIsShowGroupTrackMenu(){
        // postValue hands the value to the main thread, so observers receive it later rather than
        // during construction.
        liveIsShowGroupTrackMenu.postValue(FeatureUtil.sptGroupTrack.contains(testProductId));
    }
    private void checkIsShowLiveTrackMenu(){
        liveIsShowLiveTrackMenu.postValue(FeatureUtil.sptLiveTrack.contains(testProductId));
    }
    private void checkIsShowNavigationMenu(){
        liveIsShowNavigationMenu.postValue(FeatureUtil.sptNavigation.contains(testProductId));
    }
    private void checkIsShowTrackingTitle(){
        if(!FeatureUtil.sptLiveTrack.contains(testProductId) && !FeatureUtil.sptGroupTrack.contains(testProductId))
            liveIsShowTrackTitle.postValue(false);
        else
            liveIsShowTrackTitle.postValue(true);
    }
    /**
     * An empty name returns null without calling the repository. Otherwise the same filename is
     * passed as both the first and third argument, with an empty string in the middle.
     */
    public JSONObject getDetailFromFitFile(String filename) {
        if(!filename.isEmpty()){
            return planTripRepository.decodePlanTripFitForDetail(filename, "", filename);
        }else{
            return null;
        }
    }

    public void getPlanTripFileFromShare(String shareId, String fileId) {
        planTripRepository.getPlanTripFileFromShare(shareId, fileId);
    }
    public MutableLiveData<JSONObject> getGetShareRouteFileLiveData() {
        return planTripRepository.getGetShareRouteFileLiveData();
    }
    /**
     * true only means the encode call was made on a non-empty id; it does not report whether
     * encoding succeeded.
     */
    public boolean saveAsFitFile(String id, JSONObject item) {
        if(!id.isEmpty()){
            planTripRepository.encodePlanTripToFit(item, id);
            return true;
        }else{
            return false;
        }
    }
    /**
     * The route goes up tagged PlanTripUtil.PROVIDER_IMPORT with a null third argument; true only
     * means the call was issued.
     */
    public boolean uploadFitData(String id, JSONObject item) {
        if(!id.isEmpty()){
            planTripRepository.uploadToServer(id, PlanTripUtil.PROVIDER_IMPORT, null, item);
            return true;
        }else{
            return false;
        }
    }
    public MutableLiveData<Boolean> getIsPlanTripUploadLiveData(){
        return planTripRepository.getIsPlanTripUploadLiveData();
    }
    public boolean isDeviceSptGroupRide() {
        return bleRepository.isDeviceSptGroupRide();
    }
    /**
     * With no network connection, the handler gets onFail(3) at once and the repository is never
     * called.
     */
    public void getElevations(JSONObject routeJson, JSONArray points, BrytonRouteRepositoryHandler handler) {
        if (NetworkUtil.isNetworkConnect(App.getInstance())) {
            brytonRouteRepository.getElevations(routeJson, points, handler);
        } else {
            handler.onFail(3);
        }
    }
    /**
     * Great-circle distance in metres, using the spherical law of cosines on a sphere of radius
     * 6372795 m. For example, points one degree of latitude apart on the equator give acos(cos 1°)
     * = 0.0174533 rad, which is about 111226 m.
     */
    private float getDistance(float locationALatitude, float locationALongitude, float locationBLatitude, float locationBLongitude) {
        // Each coordinate is rounded to five decimal places before comparison, so points that
        // differ by less than that count as the same place.
        float latA = Math.round((locationALatitude * 100000)) / 100000f;
        float lonA = Math.round((locationALongitude * 100000)) / 100000f;
        float latB = Math.round((locationBLatitude * 100000)) / 100000f;
        float lonB = Math.round((locationBLongitude * 100000)) / 100000f;

        float distance = 0;
        // Equal coordinates return 0 without calling acos. For identical points the cosine sum can
        // come out slightly above 1 in floating point, and acos would then give NaN.
        if ((latA == latB) && (lonA == lonB)) {
            distance = 0.0f;
        } else {
            double dist;
            dist = Math.sin((latA * Math.PI) / 180) * Math.sin((latB * Math.PI) / 180) + Math.cos((latA * Math.PI) / 180) * Math.cos((latB * Math.PI) / 180) * Math.cos((lonB * Math.PI) / 180 - (lonA * Math.PI) / 180);
            dist = Math.acos(dist);
            //return distance (meter)
            distance = (float) (dist * 6372795.0);
        }
        return distance;
    }

    /**
     * Totals rises and falls between consecutive altitudes. For [10, 15, 12, 20] it gives gain 5 +
     * 8 = 13 and loss 3. It writes mGain and mLoss, and gpxContextParser then replaces mGain with
     * its own value.
     */
    private void getElevationGain() {
        int i, prev_elevation, alt_gain, alt_loss, max_elevation, min_elevation;

        // Requires a non-empty mAltitudeList, because get(0) throws on an empty list. The first
        // loop pass compares element 0 with itself and adds nothing.
        prev_elevation = mAltitudeList.get(0);
        alt_gain = 0;
        alt_loss = 0;
        max_elevation = 0;
        min_elevation = 1000000;

        for(i=0; i<mAltitudeList.size(); i++) {
            int next_elevation = mAltitudeList.get(i);

            if(next_elevation > prev_elevation) {
                alt_gain += (next_elevation - prev_elevation);
            }

            if(next_elevation < prev_elevation) {
                alt_loss += (prev_elevation - next_elevation);
            }

            if(next_elevation > max_elevation) {
                max_elevation = next_elevation;
            }

            if(next_elevation < min_elevation) {
                min_elevation = next_elevation;
            }
            prev_elevation = next_elevation;
        }

        mGain = alt_gain;
        mLoss = alt_loss;
    }
    /**
     * Returns an empty object when there is no gpx or trk key. jsonPoints, distance and the
     * previous coordinates are shared across all tracks and segments, and jsonPlantrip is
     * rewritten after each non-empty segment, so the result holds totals over the whole file.
     */
    public JSONObject gpxContextParser(String gpxText){
        String TAG = "TAG";
        String GRAD_DBG = "Grad Debug";
        JSONObject json = null, jsonPlantrip = new JSONObject();
        JSONObject version = new JSONObject();
        JSONArray jsonPoints = new JSONArray();
        // Clearing these here stops altitudes or gains from an earlier parse leaking into this
        // one.
        mAltitudeList.clear();
        mGain = 0;
        mLoss = 0;
        float prev_lat=0.0f, prev_lon=0.0f;
        float curr_lat=0.0f, curr_lon=0.0f;
        float distance = 0.0f;

        try {
            // XmlToJson turns an element that repeats into an array and a single one into an
            // object, which is why every level below is read both ways.
            XmlToJson xmlToJson = new XmlToJson.Builder(gpxText).build();
            json = xmlToJson.toJson();

            if (json.has("gpx")) {
                if(json.getJSONObject("gpx").has("trk")) {
                    JSONArray totalTrkpt = new JSONArray();
                    JSONArray trks;

                    // A lone trk comes back as an object, so it is wrapped in a one-element array
                    // and one loop handles both shapes.
                    JSONArray jsonArray = json.getJSONObject("gpx").optJSONArray("trk");
                    if (jsonArray == null) {
                        jsonArray = new JSONArray();
                        jsonArray.put(json.getJSONObject("gpx").getJSONObject("trk"));
                    }

                    trks = jsonArray;
                    Log.d(TAG, "gpxContextParser trk 數量: " + trks.length());
                    // Once any point lacks ele this stays true for the rest of the file, which
                    // switches off gain calculation for that segment and every later one.
                    boolean gpxHasNoEle = false;

                    for (int HasEleBlock=0; HasEleBlock < trks.length(); HasEleBlock++) {
                        JSONObject trk = trks.getJSONObject(HasEleBlock);
                        if (trk.has("trkseg")) {
                            JSONArray trksegs = trk.optJSONArray("trkseg");
                            if (trksegs == null) {
                                jsonArray = new JSONArray();
                                jsonArray.put(trk.getJSONObject("trkseg"));
                                trksegs = jsonArray;
                            }
                            Log.d(TAG, "gpxContextParser trkseg 數量: " + trksegs.length());

                            for (int i = 0; i < trksegs.length(); i++) {
                                JSONObject seg = trksegs.optJSONObject(i);
                                // A trkseg entry that is not an object gives an empty trkpt array,
                                // so the segment is skipped instead of throwing.
                                JSONArray trkpt = seg == null ? null : seg.optJSONArray("trkpt");
                                if (trkpt == null) {
                                    // A single trkpt comes back as an object; none means no key.
                                    trkpt = new JSONArray();
                                    JSONObject single = seg == null ? null : seg.optJSONObject("trkpt");
                                    if (single != null) {
                                        trkpt.put(single);
                                    }
                                }
                                int length = trkpt.length();
                                // Segments without track points are skipped
                                if (length > 0) {
                                    int j;
                                    Log.d(GRAD_DBG, "Total " + String.valueOf(length) + " item");

                                    version.put("major", 0);
                                    version.put("minor", 1);

                                    jsonPlantrip.put("version", version);

                                    for (j = 0; j < length; j++) {
                                        JSONObject onePoint = new JSONObject();
                                        JSONObject etrkpt = trkpt.getJSONObject(j);

                                        JSONArray pointsArray = new JSONArray();

                                        // A point without lat keeps curr_lat from the previous
                                        // point, and that stale value is what the distance step
                                        // below uses.
                                        if (etrkpt.has("lat")) {
                                            curr_lat = (float) etrkpt.getDouble("lat");
                                            onePoint.put("position_lat", curr_lat);
                                            pointsArray.put(curr_lat);
                                        }

                                        if (etrkpt.has("lon")) {
                                            curr_lon = (float) etrkpt.getDouble("lon");
                                            onePoint.put("position_long", curr_lon);
                                            pointsArray.put(curr_lon);
                                        }

                                        if (etrkpt.has("ele")) {
                                            // The cast truncates toward zero, so 12.9 m is stored
                                            // as 12.
                                            int ialt = (int) etrkpt.getDouble("ele");
                                            onePoint.put("altitude", ialt);
                                            mAltitudeList.add((ialt));
                                        } else {
                                            gpxHasNoEle = true;
                                        }

                                        jsonPoints.put(onePoint);

                                        // The j != 0 test resets at each segment, so the gap
                                        // between the end of one segment and the start of the next
                                        // is never added to distance.
                                        if (j != 0) {
                                            float d2p = getDistance(prev_lat, prev_lon, curr_lat, curr_lon);
                                            distance += d2p;
                                        }

                                        //Collect latitude and longitude in the current GPX file
                                        //Regardless it has elevation data or not, the array should be there.
                                        totalTrkpt.put(pointsArray);

                                        prev_lat = curr_lat;
                                        prev_lon = curr_lon;
                                    }

                                    // Rewriting these after each segment leaves the final object
                                    // with every point so far and the running distance.
                                    jsonPlantrip.put("points", jsonPoints);
                                    jsonPlantrip.put("distance", distance);

                                    if(!gpxHasNoEle) {
                                        // Sets mLoss (mGain is set again just below).
                                        getElevationGain();
                                        Log.d(TAG, "gpxContextParser gpx 內有高度資料，計算總升: ");
                                        List<JSONObject> points = new ArrayList<>();
                                        points.add(jsonPlantrip);

                                        // The gain from PlanTripUtil replaces the one computed by
                                        // getElevationGain; a null result gives 0.
                                        RouteResult rRt = PlanTripUtil.calPlanTripRouteGain(points);
                                        double gain = rRt==null ? 0 : rRt.gain;
                                        mGain = (int)gain;
                                    }

                                    // gain and loss are written whenever any altitude was
                                    // collected. If some points lack ele, the values are the ones
                                    // left by an earlier fully elevated segment, or the zeros from
                                    // the reset.
                                    if (mAltitudeList != null && mAltitudeList.size() > 0) {
                                        jsonPlantrip.put("gain", mGain);
                                        jsonPlantrip.put("loss", mLoss);
                                    }

                                    jsonPlantrip.put("pointsHasNoEle", gpxHasNoEle);
                                    if(gpxHasNoEle) {
                                        Log.d(TAG, "gpxContextParser gpx 內沒有高度資料，，則把經緯度陣列傳入參數: ");
                                        // Each entry holds lat and lon when present, so a point
                                        // missing one of them gives a one-element pair.
                                        jsonPlantrip.put("pointsTotalArray", totalTrkpt);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            Log.d(GRAD_DBG, "JSONArray() error.");
            e.printStackTrace();
            // A JSON error partway through returns whatever jsonPlantrip had gathered so far, not
            // null.
            return jsonPlantrip;
        }
        return jsonPlantrip;
    }
}
