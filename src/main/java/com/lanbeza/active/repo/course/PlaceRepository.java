/*
 * Runs two kinds of remote lookup and reports their results through two LiveData holders that
 * callers observe. A free-text place search goes to the Google Places text-search endpoint; its
 * results are flattened, given their distance from the caller's position, sorted nearest first and
 * posted to searchPoiListLiveData. Route requests go to GraphHopper, either by map-matching a GPX
 * track or by routing between two points. Both route paths decode the returned polyline, wrap the
 * first path in prepareEncodeRoute and reshape it in parseNavigation into points and step arrays
 * posted to turnByTurnResultLiveData. decodeJson2GpxStr turns that posted shape back into a
 * minimal GPX string.
 */
package com.lanbeza.active.repo.course;

import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.api.APIError;
import com.lanbeza.active.api.ApiService;
import com.lanbeza.active.api.ErrorUtils;
import com.lanbeza.active.api.account.vo.AccountErrorVo;
import com.lanbeza.active.api.course.PlaceApi;
import com.lanbeza.active.utils.ApiUtil;
import com.lanbeza.active.utils.DistanceUtil;
import com.lanbeza.active.utils.RouteModeConstantsUtil;
import com.lanbeza.active.utils.SignTableUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All work is asynchronous through Retrofit enqueue, so results arrive only through the two
 * LiveData fields; the public request methods return nothing and callers must observe the getters.
 */
public class PlaceRepository {
    static final String TAG = "PlaceRepository";

    private final PlaceApi placeApi;

    /**
     * Shared by getTurnByTurn and gpx2TurnByTurnJson, so an observer sees the latest result of
     * either call without knowing which one produced it; values can be a route object, an error
     * object with errorMsg, or null.
     */
    private final MutableLiveData<JSONObject> turnByTurnResultLiveData;
    /**
     * Receives {"data": [...]} on success, an empty object when the search reports ZERO_RESULTS,
     * or an object with errorMsg and an optional code on failure.
     */
    private final MutableLiveData<JSONObject> searchPoiListLiveData;

    //poi search
    private String textSearchBaseUrl = com.lanbeza.active.api.ServerAddress.of("https://maps.googleapis.com/maps/api/place/textsearch/json?");

    //graphHopper service
    private String graphHopperBaseUrl = com.lanbeza.active.api.ServerAddress.of("https://graphhopper.com/api/1/");
    /**
     * Appended as the key query parameter in both GraphHopper URLs; the match log line in
     * gpx2TurnByTurnJson builds its URL without it.
     */
    private String graphHopperKey = "YOUR_GRAPHHOPPER_API_KEY";

    /**
     * Used only to timestamp the log lines around polyline decoding in the two route callbacks.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    /**
     * Creates both LiveData holders before any request can post to them and takes the PlaceApi
     * from the ApiService singleton.
     */
    @Inject
    public PlaceRepository() {
        searchPoiListLiveData = new MutableLiveData<>();
        turnByTurnResultLiveData = new MutableLiveData<>();
        placeApi = ApiService.getInstance().getPlaceApi();
    }

    public MutableLiveData<JSONObject> getSearchPoiListLiveData() {
        return searchPoiListLiveData;
    }
    public MutableLiveData<JSONObject> getTurnByTurnResultLiveData() {
        return turnByTurnResultLiveData;
    }

    /**
     * Builds the common error shape {code, errorMsg} and posts it; code is left out when null,
     * which is how transport and parsing failures differ from HTTP error statuses.
     */
    private void postError(MutableLiveData<JSONObject> liveData, Integer code, String errorMsg) {
        JSONObject errObj = new JSONObject();
        try {
            if (code != null) {
                errObj.put("code", code);
            }
            errObj.put("errorMsg", errorMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        liveData.postValue(errObj);
    }

    /**
     * Results are posted asynchronously to searchPoiListLiveData; the nowLat and nowLng arguments
     * are also captured by the callback to compute each result's distance.
     */
    public void searchPoiUseTextSearch(double nowLat, double nowLng, String searchString, String language) {

        String textSearchUrl = textSearchBaseUrl + "location=%f,%f&query=%s&language=%s&rankby=%s&key=%s";
        // Locale.ENGLISH keeps a dot as the decimal separator, and %f prints six decimals, so
        // 25.03 becomes 25.030000; the query text is URI-encoded so spaces and non-ASCII
        // characters survive in the URL.
        String url = String.format(Locale.ENGLISH, textSearchUrl,  nowLat,nowLng,  Uri.encode(searchString),language, "distance", "YOUR_GOOGLE_MAPS_API_KEY");

        placeApi.searchPoiUseTextSearch(url)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            ResponseBody body = response.body();
                            String returnStr = null;

                            try {
                                 // A ResponseBody can be read only once, so the string is kept
                                 // here and reused; a read failure posts an error without a code
                                 // and stops.
                                 returnStr =  body.string();
                            } catch (IOException e) {
                                e.printStackTrace();
                                postError(searchPoiListLiveData, null, e.getMessage());
                                return;
                            }
                            try {
                                JSONObject returnObj = new JSONObject(returnStr);
                                // An empty object, rather than an error object, tells observers
                                // the search ran but found nothing.
                                if( returnObj.getString("status").equals("ZERO_RESULTS")) {
                                    JSONObject errorObj = new JSONObject();
                                    searchPoiListLiveData.postValue(errorObj);

                                    return ;
                                }

                                //判斷當前位置跟搜尋到的poi，距離多遠，由近排到遠
                                JSONArray allStepJsonArr = returnObj.getJSONArray("results");
                                JSONObject dataJsonObj = new JSONObject();
                                JSONArray dataJsonArr = new JSONArray();
                                // Each result becomes {idx, name, vicinity, latlng, placeId,
                                // distance}; idx keeps the result's original position, so it still
                                // identifies the server's order after sorting. A result missing
                                // any of these keys throws and ends the whole parse.
                                for (int i = 0; i < allStepJsonArr.length(); i++) {
                                    JSONObject stepObj = new JSONObject();
                                    stepObj.put("idx", i);
                                    stepObj.put("name", allStepJsonArr.getJSONObject(i).getString("name"));
                                    stepObj.put("vicinity", allStepJsonArr.getJSONObject(i).getString("formatted_address"));
                                    JSONObject latlngObj = new JSONObject();
                                    double latStep = allStepJsonArr.getJSONObject(i).getJSONObject("geometry").getJSONObject("location").getDouble("lat");
                                    double lngStep = allStepJsonArr.getJSONObject(i).getJSONObject("geometry").getJSONObject("location").getDouble("lng");
                                    latlngObj.put("lat", latStep);
                                    latlngObj.put("lng", lngStep);

                                    stepObj.put("latlng", latlngObj);

                                    stepObj.put("placeId", allStepJsonArr.getJSONObject(i).getString("place_id"));
                                    // Distance from the caller's position to this result, computed
                                    // by DistanceUtil and used only as the sort key below.
                                    stepObj.put("distance", DistanceUtil.distance(latStep, lngStep, nowLat, nowLng));
                                    dataJsonArr.put(stepObj);
                                }

                                //由近排到遠
                                List<JSONObject> stepList = new ArrayList<>();
                                for (int i = 0; i < dataJsonArr.length(); i++) {
                                    stepList.add(dataJsonArr.getJSONObject(i));
                                }
                                // Ascending by distance: results at distances 800, 120 and 450
                                // come out in the order 120, 450, 800. Double.compare keeps the
                                // order consistent for equal values.
                                Collections.sort(stepList, new Comparator<JSONObject>() {
                                    @Override
                                    public int compare(JSONObject o1, JSONObject o2) {
                                        try {
                                            double aDist = o1.getDouble("distance");
                                            double bDist = o2.getDouble("distance");
                                            return Double.compare(aDist, bDist);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // Reached only when a distance cannot be read, treating
                                        // that pair as equal; every entry built above has a
                                        // distance, so this does not happen for items from this
                                        // method.
                                        return 0;
                                    }
                                });

                                JSONArray sortDataJsonArr = new JSONArray();
                                for (int i = 0; i < stepList.size(); i++) {
                                    sortDataJsonArr.put(stepList.get(i));
                                }
                                // Only this success path and the ZERO_RESULTS branch post a value
                                // for a well-formed body; if parsing throws, the exception is
                                // printed and observers receive nothing for this search.
                                dataJsonObj.put("data", sortDataJsonArr);
                                searchPoiListLiveData.postValue(dataJsonObj);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            Log.d(TAG, "onResponse: " + body.toString());

                        } else {

                            // The HTTP status code and the parsed message are both posted, so
                            // observers can tell server errors from the code-less transport errors
                            // below.
                            APIError error = ErrorUtils.parseError(response);
                            AccountErrorVo accountErrorVo = new AccountErrorVo(response.code(), error.message());
                            Log.d(TAG, "searchPoiUseTextSearch error message: " + error.message());
                            postError(searchPoiListLiveData, response.code(), error.message());
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.d(TAG, "onFailure: " + t.getMessage());
                        // Network or conversion failures carry no HTTP status, so postError
                        // receives a null code.
                        postError(searchPoiListLiveData, null, t.getLocalizedMessage());

                    }
                });

    }

    /*
        Map-match a GPX string through GraphHopper to get the route with turn-by-turn instructions
     */
    public void gpx2TurnByTurnJson(String gpxStr){
        // The match vehicle is always the MTB route mode constant, unlike getTurnByTurn where the
        // caller picks the mode.
        String bikeMode = RouteModeConstantsUtil.ROUTE_MODE_MTB;
        String url = graphHopperBaseUrl + "match?elevation=true&vehicle="+ bikeMode +"&key=" + graphHopperKey;
        Log.d(TAG, "gpx2TurnByTurnJson: url = " + graphHopperBaseUrl + "match?elevation=true&vehicle=" + bikeMode);

        // The GPX text is sent as the raw request body with the application/gpx+xml media type,
        // and the same value is passed separately to the API method.
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/gpx+xml"), gpxStr);
        placeApi.gpx2TurnByTurnJson(url, "application/gpx+xml", requestFile).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "encodeAndUploadTurnByTrunFit: 透過graphHopper把Gpx轉出有trunByTurn資訊 成功");

                    ResponseBody body = response.body();
                    String responseStr = null;
                    try {
                        responseStr = body.string();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Unlike getTurnByTurn, failures here post null instead of an error
                        // object, so observers of the shared LiveData must handle null as a failed
                        // match.
                        turnByTurnResultLiveData.postValue(null);
                        return;
                    }

                    try {
                        JSONObject responseObj = new JSONObject(responseStr);
                        // Only the first entry of paths is used; an empty paths array throws and
                        // is caught below, and then no value is posted.
                        JSONObject pathObj = (JSONObject) responseObj.getJSONArray("paths").get(0);
                        Log.d(TAG, "onResponse: pathObj -> " + pathObj);

                        //points 欄位需要解密decode
                        String pointsEncodeStr = pathObj.getString("points");
                        Log.d(TAG, "onResponse: pointsEncodeStr -> " + pointsEncodeStr.length());
                        Log.d(TAG, "getTurnByTurn: 開始decode -> " + sdf.format(new Date()));
                        // The decoded array replaces the encoded string under the same key, which
                        // is the shape prepareEncodeRoute and parseNavigation expect.
                        JSONArray decodePointsJsonArr = ApiUtil.decodePolyline(pointsEncodeStr, 1, true);
                        Log.d(TAG, "getTurnByTurn: decode 完成-> " + sdf.format(new Date()));
                        pathObj.put("points", decodePointsJsonArr);

                        Log.d(TAG, "onResponse: pathObj 解密完 -> " + pathObj);

                        //準備fit format
                        prepareEncodeRoute(pathObj);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Log.d(TAG, "onResponse: " + body.toString());
                } else {
                    // The error body is read and parsed only to log the GraphHopper error; it has
                    // no effect on what is posted.
                    ResponseBody errorBody = response.errorBody();
                    String errorBodyString = null;
                    try {
                        errorBodyString = errorBody.string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    try {
                        JSONObject errorObj = new JSONObject(errorBodyString);
                        Log.d(TAG, "encodeAndUploadTurnByTrunFit: 透過graphHopper把Gpx轉出有trunByTurn資訊 " + ("code: " + response.code() + ", error: " + errorObj.toString()));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }



                    APIError error = ErrorUtils.parseError(response);
                    AccountErrorVo accountErrorVo = new AccountErrorVo(response.code(), error.message());
                    // Null is the map-matching failure signal, as in onFailure.
                    turnByTurnResultLiveData.postValue(null);
                    Log.d(TAG, "getTurnByTurn error message: " + error.message());                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                turnByTurnResultLiveData.postValue(null);

                Log.d(TAG, "onFailure: " + t.getMessage());

                Log.d(TAG, "encodeAndUploadTurnByTrunFit: 透過graphHopper把Gpx轉出有trunByTurn資訊 onFailure" + t.getMessage());

            }
        });
    }

    /*
        Request a route with turn-by-turn instructions between two points from GraphHopper
     */
    public void getTurnByTurn(int bearing, double fromLat, double fromLng, double toLat, double toLng, String routeMode) {
        boolean pathDetail = true;
        boolean calcPoints = true;
        boolean disAlt = true;
        int headingPenalty = 300;
        // Java's remainder keeps the sign, so 370 becomes 10 but -30 stays -30; values from 0 to
        // 359 pass through unchanged.
        int bearingInt = bearing % 360;
        // Argument order must match the placeholders exactly: two points, elevation, vehicle,
        // calc_points, ch.disable, heading, heading_penalty, key. The three booleans are all true,
        // so %b prints true for each.
        String url = graphHopperBaseUrl + "route?point=%f,%f&point=%f,%f&elevation=%b&vehicle=%s&calc_points=%b&ch.disable=%b&heading=%d&heading_penalty=%d&key=%s";

        // Locale.ENGLISH keeps dots in the coordinates; for example fromLat 25.5 renders as
        // 25.500000.
        String parseUrl = String.format(Locale.ENGLISH, url, fromLat, fromLng, toLat, toLng, pathDetail, routeMode, calcPoints, disAlt, bearingInt, headingPenalty, graphHopperKey);

        placeApi.getTurnByTurn(parseUrl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    ResponseBody body = response.body();
                    String responseStr = null;
                    try {
                        responseStr = body.string();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Unlike gpx2TurnByTurnJson, this path reports every failure as an error
                        // object, so observers get errorMsg instead of null.
                        postError(turnByTurnResultLiveData, null, e.getMessage());
                        return;
                    }

                    try {
                        JSONObject responseObj = new JSONObject(responseStr);
                        JSONObject pathObj = (JSONObject) responseObj.getJSONArray("paths").get(0);
                        Log.d(TAG, "onResponse: pathObj -> " + pathObj);

                        //points 欄位需要解密decode
                        String pointsEncodeStr = pathObj.getString("points");
                        Log.d(TAG, "onResponse: pointsEncodeStr -> " + pointsEncodeStr.length());
                        Log.d(TAG, "getTurnByTurn: 開始decode -> " + sdf.format(new Date()));
                        JSONArray decodePointsJsonArr = ApiUtil.decodePolyline(pointsEncodeStr, 1, true);
                        Log.d(TAG, "getTurnByTurn: decode 完成-> " + sdf.format(new Date()));
                        pathObj.put("points", decodePointsJsonArr);

                        Log.d(TAG, "onResponse: pathObj 解密完 -> " + pathObj);

                        prepareEncodeRoute(pathObj);


                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A JSON failure anywhere in reading the first path or its points posts a
                        // code-less error; failures inside prepareEncodeRoute are caught there
                        // instead and post nothing.
                        postError(turnByTurnResultLiveData, null, e.getMessage());
                    }

                    Log.d(TAG, "onResponse: " + body.toString());
                } else {

                    // Uses the Gson-based error parser rather than parseError used by the other
                    // two calls; the result is reported with the HTTP status code.
                    APIError error = ErrorUtils.parseErrorByGson(response);
                    Log.d(TAG, "getTurnByTurn error message: " + error.message());
                    JSONObject errObj = new JSONObject();
                    try {
                        errObj.put("code", response.code());
                        errObj.put("errorMsg", error.message());
                        turnByTurnResultLiveData.postValue(errObj);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t.getMessage());
                JSONObject errObj = new JSONObject();
                try {
                    errObj.put("errorMsg", t.getLocalizedMessage());
                    // Same code-less error shape as postError builds, written inline.
                    turnByTurnResultLiveData.postValue(errObj);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //準備fit format
    private void prepareEncodeRoute(JSONObject pathObj) {

        // Wraps one GraphHopper path as [{"paths": [path], "version": {...}}], the shape
        // parseNavigation reads with index 0 at both levels.
        JSONArray routesJsonArr = new JSONArray();
        JSONObject routeJsonObj = new JSONObject();

        JSONArray pathsJsonArr = new JSONArray();
        JSONObject pathJsonObj = new JSONObject();

        try {
            pathJsonObj.put("distance", pathObj.getDouble("distance"));
            // GraphHopper's ascend and descend are renamed gain and loss; parseNavigation reads
            // them back under these new names.
            pathJsonObj.put("gain", pathObj.getDouble("ascend"));
            pathJsonObj.put("loss", pathObj.getDouble("descend"));
            pathJsonObj.put("instructions", pathObj.getJSONArray("instructions"));
            pathJsonObj.put("points", pathObj.getJSONArray("points"));

            // Added only after all five fields were copied; if any is missing, paths stays empty,
            // parseNavigation then fails on index 0 and nothing is posted.
            pathsJsonArr.put(pathJsonObj);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Version 0.1 is fixed here and copied unchanged into the posted result.
        JSONObject versionJsonObj = new JSONObject();
        try {
            versionJsonObj.put("major", 0);
            versionJsonObj.put("minor", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            routeJsonObj.put("paths", pathsJsonArr);
            routeJsonObj.put("version", versionJsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        routesJsonArr.put(routeJsonObj);

        Log.d(TAG, "prepareEncodeRoute: brytonPlanTrip -> " + routeJsonObj);

    // Runs on the Retrofit callback that triggered it; its result reaches observers only through
    // turnByTurnResultLiveData.
    parseNavigation(routesJsonArr);
    }

    private void createFileWithByte(byte[] buffer, String gpxString) {
    }

    // Maps a sign code string to an instruction icon id
    private  int SignTable(String signItem) {
        // Any code string not listed in the switch, including values with extra spaces or leading
        // zeros, maps to 0.
        int sign = 0;
        switch (signItem) {
            case "-3":
                sign = 7;
                break;
            case "-2":
                sign = 3;
                break;
            case "-1":
                sign = 5;
                break;
            case "-6":
                sign = 32;
                break;
            case "-7":
                sign = 14;
                break;
            case "-8":
                sign = 12;
                break;
            case "0":
                sign = 1;
                break;
            case "1":
                sign = 4;
                break;
            case "2":
                sign = 2;
                break;
            case "3":
                sign = 6;
                break;
            case "4":
                sign = 33;
                break;
            case "5":
                sign = 30;
                break;
            case "6":
                sign = 31;
                break;
            case "7":
                sign = 13;
                break;
            case "8":
                sign = 11;
                break;
            default:
                sign = 0;
        }
        return sign;
    }



    private void parseNavigation(JSONArray vivoRoute) {
        JSONObject path;
        JSONArray locations;

        try {
            // Reads back exactly the wrapper prepareEncodeRoute builds: the first route, its first
            // path, and the decoded points array.
            JSONObject resp = vivoRoute.getJSONObject(0);
            JSONArray pathsArray = resp.getJSONArray("paths");
            path = pathsArray.getJSONObject(0);
            locations = path.getJSONArray("points");
            JSONArray newLocArr = new JSONArray();

            double distance = path.getDouble("distance");

            //要再改一下格式 -> [{idx, description, sign(等於vivo的instruction icon), distance, duration }, ...]
            JSONArray vivoStringArr = new JSONArray();
            // Each instruction becomes a five-element array [interval start index, sign, distance,
            // time, street_name], in that fixed order, which readers of steps rely on.
            JSONArray instructionArr = path.getJSONArray("instructions");
            for (int i = 0; i < instructionArr.length(); i++) {
                JSONArray vivoStepArr = new JSONArray();

                String description = instructionArr.getJSONObject(i).getString("street_name");
                // The returned bytes are not used; this call is the only source of the checked
                // UnsupportedEncodingException caught at the end.
                description.getBytes("UTF-8");
                int sign = instructionArr.getJSONObject(i).getInt("sign");
                // Sign 6 is mapped with the whole instruction object so roundabout data can be
                // considered; other values below 100, negatives included, go through the code
                // table, and values of 100 or more are kept unchanged.
                if(sign == 6){
                    sign = SignTableUtil.getRoundaboutMappingId(instructionArr.getJSONObject(i), sign);
                }else if(sign < 100) {
                    sign = SignTableUtil.SignTable(sign + "");
                }

                // The first index of interval points into the points array, linking each step to
                // its position on the track.
                vivoStepArr.put(instructionArr.getJSONObject(i).getJSONArray("interval").getInt(0));
                vivoStepArr.put(sign);
                vivoStepArr.put(instructionArr.getJSONObject(i).getDouble("distance"));
                // An instruction without a readable time still produces a full step, with null in
                // the time slot so the array keeps five elements.
                try {
                    vivoStepArr.put(instructionArr.getJSONObject(i).getLong("time"));
                } catch (Exception ex) {
                    vivoStepArr.put(null);
                }
                vivoStepArr.put(description);

                vivoStringArr.put(vivoStepArr);
            }

            // Each decoded point is ordered longitude, latitude, altitude, then an optional fourth
            // value stored as grade; [121.5, 25.0, 12.7] becomes position_lat 25.0, position_long
            // 121.5, altitude 12.
            for (int i = 0; i < locations.length(); i++) {
                JSONObject newLocObj = new JSONObject();
                if(locations.getJSONArray(i).length() == 3) {
                    newLocObj.put("position_lat", locations.getJSONArray(i).getDouble(1));
                    newLocObj.put("position_long", locations.getJSONArray(i).getDouble(0));
                    // getInt truncates the altitude toward zero, so 12.7 is stored as 12.
                    newLocObj.put("altitude", locations.getJSONArray(i).getInt(2));

                }else if(locations.getJSONArray(i).length() == 4) {
                    newLocObj.put("position_lat", locations.getJSONArray(i).getDouble(1));
                    newLocObj.put("position_long", locations.getJSONArray(i).getDouble(0));
                    newLocObj.put("altitude", locations.getJSONArray(i).getInt(2));
                    newLocObj.put("grade", locations.getJSONArray(i).getDouble(3));
                }
                // Added for every point, so a point with neither three nor four values still adds
                // an empty object and points keeps the same count as the decoded array.
                newLocArr.put(newLocObj);

            }
            // Posted shape: version, points, distance, steps, gain and loss; decodeJson2GpxStr
            // reads the points entries back by their position_lat and position_long keys.
            JSONObject resultObj = new JSONObject();
            resultObj.put("version", resp.getJSONObject("version"));
            //重新定義一下，points 從locationArray 重新塞成下面的格式
            // [ {altitude: , position_lat:, position_long}, .. ]
            resultObj.put("points", newLocArr);
            resultObj.put("distance", distance);
            resultObj.put("steps", vivoStringArr);
            resultObj.put("gain", path.getDouble("gain"));
            resultObj.put("loss", path.getDouble("loss"));
            turnByTurnResultLiveData.postValue(resultObj);

            Log.d(TAG, "parseNavigation: " );

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a bare GPX track with one trkpt for each point that has both position_lat and
     * position_long; points without them are skipped, and no elevation or grade is written.
     */
    public String decodeJson2GpxStr(JSONObject decodeJson){

        // Without a points key the result is the empty string rather than an empty GPX document.
        if(decodeJson.has("points")){

            String trkptList = "";

            try {
                JSONArray pointsJsonArr = decodeJson.getJSONArray("points");

                for(int i = 0; i < pointsJsonArr.length(); i++){
                    JSONObject pointJsonObj = pointsJsonArr.getJSONObject(i);
                    if(pointJsonObj.has("position_lat") && pointJsonObj.has("position_long")){
                        double position_lat = pointJsonObj.getDouble("position_lat");
                        double position_long = pointJsonObj.getDouble("position_long");
                        // Locale.ENGLISH with %f gives six decimals using a dot, so lat 25.0 and
                        // long 121.5 produce lat="25.000000" lon="121.500000".
                        String trkptString = String.format(Locale.ENGLISH, "<trkpt lat=\"%f\" lon=\"%f\"></trkpt>", position_lat, position_long);
                        trkptList += trkptString;
                    }
                }



            } catch (JSONException e) {
                e.printStackTrace();
            }


            // Only %s appears in this template, so the default locale used by this format call
            // does not change the output.
            String gpxDataStr = "<gpx><trk><trkseg>%s</trkseg></trk></gpx>";
            String formatGpxStr = String.format(gpxDataStr, trkptList);

            return formatGpxStr;

        }


        return "";
    }




}
