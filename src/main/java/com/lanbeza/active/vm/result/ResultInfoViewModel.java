/*
 * Decodes a stored activity FIT file into one JSON object and turns it into the models behind the
 * result screens: map points, the summary card, laps, the detail figures and the analysis charts.
 * decodeActivityFit drives the flow. It decodes, caches the JSON in the app files dir, then runs
 * prepareResultMap, prepareResultSummary, prepareResultLap, prepareResultAnalysis and
 * prepareResultDetail in that order; the detail step reads zone lists and flags that the analysis
 * step fills in resultDetailObj. Most absent fields become "-", and a JSON error is printed and
 * ends only the block it occurs in. Peak power that the file lacks is computed on four worker
 * threads and delivered through LiveData. The class also offers a static map thumbnail download,
 * plan-trip export and repository actions; onDestroy aborts a running decode and clear drops the
 * prepared data.
 */
package com.lanbeza.active.vm.result;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.api.ApiService;
import com.lanbeza.active.api.account.vo.AccountUserInfo;
import com.lanbeza.active.api.account.vo.Strava;
import com.lanbeza.active.base.App;
import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.base.SingleLiveEvent;
import com.lanbeza.active.bleplugin.ParserUtil;
import com.lanbeza.active.db.setting.entity.DeviceManagerEntity;
import com.lanbeza.active.fit.BrytonActivity;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.repo.course.PlanTripRepository;
import com.lanbeza.active.repo.result.ActivityRepository;
import com.lanbeza.active.repo.setting.DeviceRepository;
import com.lanbeza.active.utils.Activity2PlanTripUtil;
import com.lanbeza.active.utils.ActivityFileUtil;
import com.lanbeza.active.utils.AppUnitUtil;
import com.lanbeza.active.utils.DistanceUtil;
import com.lanbeza.active.utils.GearCalUtil;
import com.lanbeza.active.utils.GearDataObj;
import com.lanbeza.active.utils.NumberFormatUtil;
import com.lanbeza.active.utils.PlanTripUtil;
import com.lanbeza.active.utils.PowerCalUtil;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.TimeUtilByLee;
import com.lanbeza.active.utils.TimeUtils;
import com.lanbeza.active.utils.UpDownHillResultObj;
import com.lanbeza.active.utils.UpDownHillStats;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.utils.ZoneUtil;
import com.lanbeza.active.vm.base.Balance;
import com.lanbeza.active.vm.base.Cadence;
import com.lanbeza.active.vm.base.DayActivity;
import com.lanbeza.active.vm.base.Gear;
import com.lanbeza.active.vm.base.HeartRate;
import com.lanbeza.active.vm.base.PCO;
import com.lanbeza.active.vm.base.Position;
import com.lanbeza.active.vm.base.Power;
import com.lanbeza.active.vm.base.PowerPhase;
import com.lanbeza.active.vm.base.Zone;
import com.lanbeza.active.vm.base.analysis.Altitude;
import com.lanbeza.active.vm.base.analysis.Speed;
import com.lanbeza.active.vm.base.analysis.Temperature;
import com.james.easyinternet.EasyResponseObjectParser;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The getters hand out these model fields directly, so callers see the very objects that the
 * prepare methods fill or replace.
 */
public class ResultInfoViewModel extends BaseViewModel {
    static final String TAG = "ResultInfoViewModel";
    /**
     * Shown for any value whose key is absent from the decoded JSON. prepareResultDetail also
     * compares rideTime against it to decide whether paused time and moving ratio can be computed.
     */
    private static final String DEFAULT_NO_VALUE = "-";
    /**
     * Target sample count passed to activityRepository.shrinkSameple before the chart lists are
     * built in prepareResultAnalysis. Every chart series and every gear sample index is based on
     * the shrunk array, not the full one.
     */
    private static final int chartShrinkSamplesCount = 3000;

    public String activityId = "";

    /**
     * Strings for the summary card. The constructor fills them from loadMockResultSummary, and
     * prepareResultSummary overwrites the fields it finds in the first summaries entry and the
     * activity section.
     */
    public static class ResultSummaryObj {
        public String date;
        public String avgSpeed;
        public String distance;
        public String altGain;
        public String rideTime;
        public String tripTime;
        public String calories;
        public String heartRate;
    }

    public ResultSummaryObj getResultSummary() { return resultSummaryObj; }
    private ResultSummaryObj resultSummaryObj;

    /**
     * One GPS point in whatever units the decoded samples store under position_lat and
     * position_long. getJsonArraySamples treats -1 in either coordinate as having no position.
     */
    public static class ResultMapPoint {
        public double lat;
        public double lng;
    }

    public static class ResultMapPointsObj {
        public List<ResultMapPoint> mapPointList;

        public ResultMapPointsObj() {
            mapPointList = new ArrayList<>();
        }
    }

    public ResultMapPointsObj getResultMapPointsObj() { return resultMapPointsObj; }
    private ResultMapPointsObj resultMapPointsObj = new ResultMapPointsObj();

    /**
     * Formatted strings for the detail page, filled by prepareResultDetail. The two zone lists are
     * filled by prepareResultAnalysis and read back by calTimeInHrZone and calTimeInPowerZone when
     * the file lacks usable zone times.
     */
    public static class ResultDetailObj {
        public String rideTime;
        public String tripTime;
        public String calories;
        public String pausedTime;
        public String movingRatio;
        public String uphillTime;
        public String downhillTime;

        public String distance;
        public String uphillDistance;
        public String downhillDistance;

        public String avgSpeed;
        public String maxSpeed;
        public String uphillAvgSpeed;
        public String downhillAvgSpeed;
        public String vam;
        public String maxAltitude;
        public String elevationGain;
        public String elevationLoss;
        public String minTemperature;
        public String avgTemperature;
        public String maxTemperature;

        public String avgPower;
        public String maxPower;
        public String avgCadence;
        public String maxCadence;

        public String avgHeartRate;
        public String maxHeartRate;

        public String specificPower;
        public String vi;

        public String totalWork;
        public String normalizedPower;
        public String powerBalance;
        public String torqueEffectiveness;
        public String pedalSmoothness;
        public String tss;
        public String ifText;

        public String heartRateZone1;
        public String heartRateZone2;
        public String heartRateZone3;
        public String heartRateZone4;
        public String heartRateZone5a;
        public String heartRateZone5b;
        public String heartRateZone5c;

        public String powerZone1;
        public String powerZone2;
        public String powerZone3;
        public String powerZone4;
        public String powerZone5a;
        public String powerZone5b;
        public String powerZone5c;

        public String peakPower5Secs;
        public String peakPower1Min;
        public String peakPower5Mins;
        public String peakPower20Mins;

        public ArrayList<Zone> powerZoneList = new ArrayList<>();
        public ArrayList<Zone> heartRateZoneList = new ArrayList<>();

        // 通知前端 UI是否應該顯示 cadence
        public boolean hasCadenceDataToShow = false;

        // Tell the UI whether zone data can be shown
        public boolean hasHeartRateZoneDataToShow = false;
        /**
         * prepareResultAnalysis sets this to whether any shrunk sample has a power value above
         * zero. The analysis object's flag of the same name depends instead on ftp and the
         * analysis zone list.
         */
        public boolean hasPowerZoneDataToShow = false;
    }

    public ResultDetailObj getResultDetail() { return resultDetailObj; }
    private ResultDetailObj resultDetailObj = new ResultDetailObj();

    /**
     * Per-lap display strings built by prepareResultLap. Every field is already formatted, with
     * "-" for sensor values that the lap lacks.
     */
    public static class ResultLap {
        public String distance;
        public String tripTime;
        public String np;
        public String speedAvg;
        public String speedMax;
        public String cadenceAvg;
        public String cadenceMax;
        public String heartRateAvg;
        public String heartRateMax;
        public String powerAvg;
        public String powerMax;
        public String calories;
        public String kj;
    }

    public static class ResultLapObj {
        public ArrayList<ResultLap> resultLaps;

        public ResultLapObj() {
            resultLaps = new ArrayList<>();
        }
    }

    private ResultLapObj resultLapObj = new ResultLapObj();

    /**
     * Chart series and flags for the analysis page. Altitude and temperature get one entry per
     * shrunk sample, and so do speed, power, cadence and heart rate whenever that channel appears
     * in any sample. Index i in those lists therefore refers to the same moment; balance, PCO,
     * power phase, position and gear lists are sparse.
     */
    public static class ResultAnalysisObj {

        public ArrayList<Speed> speedList = new ArrayList<>();
        public ArrayList<HeartRate> heartRateList;
        public ArrayList<Cadence> cadenceList;
        public ArrayList<Altitude> altitudeList;
        public ArrayList<Temperature> temperatureList;
        public ArrayList<Power> powerList;
        public ArrayList<Balance> balanceList;

        public ArrayList<PowerPhase> powerPhaseList;
        public ArrayList<PCO> pcoList;
        public ArrayList<Position> positionList;
        public ArrayList<Gear> gearList;
        public ArrayList<Zone> heartRateZoneList;
        public ArrayList<Zone> powerZoneList;
        public String avgSpeed;
        public String speedMax;
        public String avgCadence;
        public String elevationGain;
        public String elevationLoss;
        public GearDataObj gearDataObj;
        public PowerPhase avgPowerPhase;
        /**
         * -1 means the performance section gave no value. The zone conversion and the zone flags
         * in prepareResultAnalysis test for it.
         */
        public int ftp = -1;
        public int mhr = -1;

        public boolean hasGearDataToShow = false;
        public boolean hasPositionDataToShow = false;
        public boolean hasCadenceDataToShow = false;
        public boolean hasBalanceDataToShow = false;
        public boolean hasPowerPhaseDataToShow = false;
        public boolean hasHeartRateZoneDataToShow = false;
        public boolean hasPowerZoneDataToShow = false;
        public boolean hasPCODataToShow = false;
        public boolean hasPowerDataToShow = false;
        public boolean hasHeartRateDataToShow = false;

        public ResultAnalysisObj() {
            heartRateList = new ArrayList<>();
            cadenceList = new ArrayList<>();
            altitudeList = new ArrayList<>();
            temperatureList = new ArrayList<>();
            powerList = new ArrayList<>();
            balanceList = new ArrayList<>();
            powerPhaseList = new ArrayList<>();
            pcoList = new ArrayList<>();
            positionList = new ArrayList<>();
            gearList = new ArrayList<>();
            heartRateZoneList = new ArrayList<>();
            powerZoneList = new ArrayList<>();
            gearDataObj = new GearDataObj();
            avgPowerPhase = null;
        }
    }

    public ResultAnalysisObj getResultAnalysis() { return resultAnalysisObj; }
    private ResultAnalysisObj resultAnalysisObj = new ResultAnalysisObj();

    /**
     * Set by onDestroy. decodeActivityFit checks it after decoding, so results for a closed screen
     * are not prepared.
     */
    private boolean isActDestroy = false;
    /**
     * Starts empty. getStaticMap sets it to the activity file id after an HTTP success and to an
     * empty string after any failure.
     */
    public MutableLiveData<String> mShareBGFilepath = new MutableLiveData<>("");

    @Inject
    ActivityRepository activityRepository;

    @Inject
    PlanTripRepository planTripRepository;

    @Inject
    LoginRepository loginRepository;

    /**
     * Shared formatter with at most two fraction digits and no trailing zeros, e.g. 36.0 → "36"
     * and 8.3333 → "8.33". The constructor forces '.' as the decimal separator whatever the device
     * locale.
     */
    DecimalFormat decimalFormat = new DecimalFormat("##0.##");

    /**
     * Results from the worker threads started in prepareResultDetail. They stay unset when the
     * file supplies peak_power; in that case the values are in resultDetailObj instead.
     */
    private MutableLiveData<Float> peakPower5SecsLiveData = new MutableLiveData<>();
    private MutableLiveData<Float> peakPower1MinLiveData = new MutableLiveData<>();
    private MutableLiveData<Float> peakPower5MinsLiveData = new MutableLiveData<>();
    private MutableLiveData<Float> peakPower20MinsLiveData = new MutableLiveData<>();

    private MutableLiveData<UpDownHillResultObj> upDownHillResultObjLiveData = new MutableLiveData<>();

    @Inject
    public ResultInfoViewModel() {
        // Fills the summary with the fixed values of loadMockResultSummary, so the card has
        // strings before any decode. A parse error is only printed.
        try {
            resultSummaryObj = new ResultSummaryObj();
            EasyResponseObjectParser.startParsing(loadMockResultSummary().toString(), resultSummaryObj);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(symbols);

        // Both flags start false. prepareResultAnalysis sets them from the zone totals found in
        // the file.
        fitHasTimeInHrZone = false;
        fitHasTimeInPowerZone = false;
    }

    /**
     * Builds a JSON object whose resultLaps array holds three identical lap entries with fixed
     * display strings, one key for each ResultLap field.
     */
    public JSONObject loadMockResultLap() throws JSONException {
        JSONObject mockup = new JSONObject();
        JSONArray array = new JSONArray();
        array.put(new JSONObject()
                .put("distance", "99.00 km")
                .put("tripTime", "02:41:02")
                .put("np", "146 w")
                .put("speedAvg", "99.9")
                .put("speedMax", "99.9")
                .put("cadenceAvg", "999")
                .put("cadenceMax", "999")
                .put("heartRateAvg", "999")
                .put("heartRateMax", "999")
                .put("powerAvg", "9999")
                .put("powerMax", "9999")
                .put("calories", "9999 kcal")
                .put("kj", "9999"));
        array.put(new JSONObject()
                .put("distance", "99.00 km")
                .put("tripTime", "02:41:02")
                .put("np", "146 w")
                .put("speedAvg", "99.9")
                .put("speedMax", "99.9")
                .put("cadenceAvg", "999")
                .put("cadenceMax", "999")
                .put("heartRateAvg", "999")
                .put("heartRateMax", "999")
                .put("powerAvg", "9999")
                .put("powerMax", "9999")
                .put("calories", "9999 kcal")
                .put("kj", "9999"));
        array.put(new JSONObject()
                .put("distance", "99.00 km")
                .put("tripTime", "02:41:02")
                .put("np", "146 w")
                .put("speedAvg", "99.9")
                .put("speedMax", "99.9")
                .put("cadenceAvg", "999")
                .put("cadenceMax", "999")
                .put("heartRateAvg", "999")
                .put("heartRateMax", "999")
                .put("powerAvg", "9999")
                .put("powerMax", "9999")
                .put("calories", "9999 kcal")
                .put("kj", "9999"));
        mockup.put("resultLaps", array);
        return mockup;
    }

    /**
     * Fixed summary values keyed like the ResultSummaryObj fields. The constructor parses this
     * object into resultSummaryObj.
     */
    public JSONObject loadMockResultSummary() throws JSONException { return new JSONObject()
            .put("date", "2021/05/24 3:45 PM")
            .put("avgSpeed", "999.9")
            .put("distance", "999.9")
            .put("altGain", "999.9")
            .put("rideTime", "00:00:00")
            .put("tripTime", "00:00:00")
            .put("calories", "9999")
            .put("heartRate", "999");
    }

    /**
     * The last decoded activity. decodeActivityFit replaces it and activity2PlanTripEncodeToFit
     * reads it; clear sets it to null.
     */
    public JSONObject decodeActivityJsonObj = new JSONObject();
    /**
     * The activity that deleteActivity and editActivityName pass to the repository. The caller
     * must set it first, and clear sets it to null.
     */
    public DayActivity dayActivity = new DayActivity();

    /**
     * True when the summary's time_in_hr_zone or time_in_power_zone values sum to a non-zero
     * number of seconds. prepareResultAnalysis uses them to choose between the mhr or ftp value
     * and 0 for each Zone it builds.
     */
    private boolean fitHasTimeInHrZone;
    private boolean fitHasTimeInPowerZone;

    /**
     * Decodes <filesDir>/<userId>/<activityId>.fit into a new JSON object and, unless the screen
     * was destroyed meanwhile, rebuilds every result model from it and returns it. The call does
     * the whole decode and preparation before returning. A failed decode or an exception is only
     * logged; the object returned is then whatever the decoder wrote, possibly empty, and the
     * prepare methods fall back to their defaults.
     */
    public JSONObject decodeActivityFit(String username, String userId, String activityId) {
        Date start = new Date();

        // Prepare fit file path
        File fitsDirPath = App.getInstance().getFilesDir();
        String filepath = fitsDirPath + File.separator + userId + File.separator + activityId + ".fit";

        // Decode fit file
        mBrytonActivity = new BrytonActivity();
        mBrytonActivity.encodeFileSet(filepath);
        JSONObject activityJsonObj = new JSONObject();
        // The selected device and the stored user's Strava service entry are handed to the
        // decoder. strava stays null when there is no user or the user has no services.
        DeviceManagerEntity device = DeviceRepository.getInstance().loadDeviceIsChoice();
        AccountUserInfo user = loginRepository.getUserInfoFromDb();

        Strava strava = null;
        if (user != null && user.getServices() != null) {
            strava = user.getServices().getStrava();
        }

        try {
            BrytonActivity.DecodeResult result = mBrytonActivity.decode(activityRepository, activityJsonObj, activityId, userId, device, strava);
            if (result == BrytonActivity.DecodeResult.SUCCESS) {
                // Only a successful decode is cached, as activity_<id>.json in the app files dir.
                // The leading slash still resolves inside that dir, because File(dir, name)
                // appends the name.
                String idMockup = "/activity_" + activityId + ".json";
                writeJsonFile(idMockup, activityJsonObj);
            }
        } catch (Exception e) {
            Log.d(TAG, "" + activityId + " decode Exception: " + e.getMessage());
        }

        // Checked after decode returns, because abortDecode from onDestroy only ends the decode.
        // Without this check the prepare steps would still run and replace the models for a closed
        // screen; returning null also leaves decodeActivityJsonObj at its previous value.
        if (isActDestroy) {
            Log.d(TAG, "Ignore decode result");
            return null;
        }

        // Stored before preparing, so later calls such as activity2PlanTripEncodeToFit work on
        // this decode.
        decodeActivityJsonObj = activityJsonObj;

        Date end = new Date();
        Date startResultMapTime = new Date();

        // Prepare data for various pages
        prepareResultMap(decodeActivityJsonObj);
        prepareResultSummary(decodeActivityJsonObj);
        prepareResultLap(decodeActivityJsonObj);

        Date endResultMapTime = new Date();

        // The preparation time is logged in seconds as a millisecond difference divided by 1000.0,
        // e.g. 1530 ms → 1.53.
        Log.d(TAG, "decodeActivityFit: 準備分頁 時間: " + ((endResultMapTime.getTime() - startResultMapTime.getTime()) / 1000.0) + " 秒");

        // prepareResultAnalysis must run before prepareResultDetail. It fills resultDetailObj's
        // zone lists and the fitHasTimeIn* flags that the detail step falls back to, and it sets
        // resultDetailObj.hasPowerZoneDataToShow.
        Date startResultAnalysisTime = new Date();
        prepareResultAnalysis(decodeActivityJsonObj);
        Date endResultAnalysisTime = new Date();
        Log.d(TAG, "decodeActivityFit: 準備圖表 時間: " + ((endResultAnalysisTime.getTime() - startResultAnalysisTime.getTime()) / 1000.0) + " 秒");
        prepareResultDetail(decodeActivityJsonObj);

        return decodeActivityJsonObj;
    }
    private BrytonActivity mBrytonActivity = null;

    /**
     * Appends one point for each sample that has both position_lat and position_long, in sample
     * order. Samples without a fix are skipped, so list positions do not match sample indices, and
     * points already in the list are kept.
     */
    private void prepareResultMap(JSONObject decodeActivityJsonObj) {
        if (resultMapPointsObj.mapPointList == null) {
            resultMapPointsObj.mapPointList = new ArrayList<>();
        }

        try {
            if (decodeActivityJsonObj.has("samples")) {
                JSONArray jsonArray = decodeActivityJsonObj.getJSONArray("samples");
                JSONObject jsonObject;

                // A JSONException on any sample ends the loop; points added before it remain.
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);

                    if (jsonObject.has("position_lat") && jsonObject.has("position_long")) {
                        ResultMapPoint resultMapPoint = new ResultMapPoint();
                        resultMapPoint.lat = jsonObject.getDouble("position_lat");
                        resultMapPoint.lng = jsonObject.getDouble("position_long");
                        resultMapPointsObj.mapPointList.add(resultMapPoint);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the summary card from the first summaries entry, and the trip time from the activity
     * section. Example: total_distance 36000 with total_timer_time 3600 gives distance "36.0" and
     * avgSpeed 10 m/s × 3.6 = "36.0". These go through String.valueOf, not decimalFormat, so they
     * keep full double precision.
     */
    private void prepareResultSummary(JSONObject decodeActivityJsonObj) {
        if (resultSummaryObj == null) {
            resultSummaryObj = new ResultSummaryObj();
        }

        if (decodeActivityJsonObj.has("summaries")) {
            try {
                JSONArray jsonArray = decodeActivityJsonObj.getJSONArray("summaries");
                JSONObject jsonObject;
                // Only index 0 is read, and an empty array leaves the earlier strings in place. If
                // start_time, total_distance, total_timer_time, total_ascent or total_calories is
                // missing, the throw skips every assignment after it.
                if (jsonArray.length() > 0) {
                    jsonObject = jsonArray.getJSONObject(0);

                    resultSummaryObj.date = TimeUtilByLee.getAllDate(jsonObject.getLong("start_time"));

                    double km = jsonObject.getDouble("total_distance");
                    km = km/1000;

                    int m = jsonObject.getInt("total_distance");
                    int second = jsonObject.getInt("total_timer_time");

                    double mpss = jsonObject.getDouble("total_distance") / jsonObject.getDouble("total_timer_time");
                    double kmh = mpss * 3.6;
                    resultSummaryObj.avgSpeed = String.valueOf(kmh);
                    resultSummaryObj.distance = String.valueOf(km);
                    resultSummaryObj.altGain = String.valueOf(jsonObject.getDouble("total_ascent"));
                    // rideTime comes from total_timer_time, while prepareResultDetail's rideTime
                    // uses total_moving_time.
                    resultSummaryObj.rideTime = TimeUtilByLee.secondsToTime(jsonObject.getInt("total_timer_time"));
                    resultSummaryObj.calories = String.valueOf(jsonObject.getInt("total_calories"));
                    resultSummaryObj.heartRate = jsonObject.has("avg_heart_rate") ? String.valueOf(jsonObject.getInt("avg_heart_rate")) : "--";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // tripTime comes from the activity section's total_timer_time; without that key it keeps
        // its earlier value.
        if (decodeActivityJsonObj.has("activity")) {
            try {
                JSONObject jsonObject = decodeActivityJsonObj.getJSONObject("activity");
                if (jsonObject.has("total_timer_time")) {
                    resultSummaryObj.tripTime = TimeUtilByLee.secondsToTime(jsonObject.getInt("total_timer_time"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the lap list from the lap array, one ResultLap per entry in order. Example: 10000 m
     * in 1200 s gives distance "10" and speedAvg 8.333 × 3.6 = "30"; max_speed 12.5 m/s gives
     * speedMax "45".
     */
    private void prepareResultLap(JSONObject decodeActivityJsonObj) {
        resultLapObj.resultLaps = new ArrayList<>();

        // Each lap must have total_distance, total_timer_time, max_speed and total_calories. A
        // missing one throws and ends the loop, keeping only the earlier laps; the optional sensor
        // fields fall back to "-".
        try {
            if (decodeActivityJsonObj.has("lap")) {
                JSONArray jsonArray = decodeActivityJsonObj.getJSONArray("lap");
                JSONObject jsonObject;
                ResultLap resultLap;
                double km, kmh;
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);

                    resultLap = new ResultLap();
                    km = jsonObject.getDouble("total_distance");
                    km = km/1000;
                    resultLap.distance = decimalFormat.format(km);
                    resultLap.tripTime = TimeUtilByLee.secondsToTime(jsonObject.getInt("total_timer_time"));
                    // np stays a whole number through getInt, so 146.7 in the JSON would show as
                    // "146".
                    resultLap.np = jsonObject.has("normalized_power") ?
                            String.valueOf(jsonObject.getInt("normalized_power")) : DEFAULT_NO_VALUE;

                    kmh = jsonObject.getDouble("total_distance") / jsonObject.getInt("total_timer_time");
                    kmh = kmh * 3.6;
                    resultLap.speedAvg = decimalFormat.format(kmh);

                    kmh = jsonObject.getDouble("max_speed");
                    kmh = kmh * 3.6;
                    resultLap.speedMax = decimalFormat.format(kmh);

                    resultLap.cadenceAvg = jsonObject.has("avg_cadence")
                            ? String.valueOf(jsonObject.getInt("avg_cadence")) : DEFAULT_NO_VALUE;
                    resultLap.cadenceMax = jsonObject.has("max_cadence")
                            ? String.valueOf(jsonObject.getInt("max_cadence")) : DEFAULT_NO_VALUE;
                    resultLap.heartRateAvg = jsonObject.has("avg_heart_rate")
                            ? String.valueOf(jsonObject.getInt("avg_heart_rate")) : DEFAULT_NO_VALUE;
                    resultLap.heartRateMax = jsonObject.has("max_heart_rate")
                            ? String.valueOf(jsonObject.getInt("max_heart_rate")) : DEFAULT_NO_VALUE;

                    resultLap.powerAvg = jsonObject.has("avg_power")
                            ? String.valueOf(jsonObject.getInt("avg_power")) : DEFAULT_NO_VALUE;
                    resultLap.powerMax = jsonObject.has("max_power")
                            ? String.valueOf(jsonObject.getInt("max_power")) : DEFAULT_NO_VALUE;
                    resultLap.calories = String.valueOf(jsonObject.getInt("total_calories"));
                    // total_work is shown unscaled here, while prepareResultDetail divides the
                    // summary's total_work by 1000.
                    resultLap.kj = jsonObject.has("total_work")
                            ? String.valueOf(jsonObject.getLong("total_work")) : DEFAULT_NO_VALUE;

                    resultLapObj.resultLaps.add(resultLap);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the detail page from the samples, the first summaries entry and peak_power. Each
     * section has its own try, so a JSON error ends only its own section, at the failing key, and
     * leaves the others intact.
     */
    private void prepareResultDetail(JSONObject decodeActivityJsonObj) {
        if (resultDetailObj == null) {
            resultDetailObj = new ResultDetailObj();
        }

        // Boxed so that null can mean no sample had a temperature; the field then becomes "-".
        Integer minTemperature = null;

        if (decodeActivityJsonObj.has("samples")) {
            try {
                JSONArray jsonArray = decodeActivityJsonObj.getJSONArray("samples");
                JSONObject jsonObject;

                UpDownHillStats upDownHillStats = new UpDownHillStats();

                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);

                    if (jsonObject.has("temperature")) {
                        int temperatureTemp = jsonObject.getInt("temperature");

                        if (minTemperature == null || (temperatureTemp < minTemperature)) {
                            minTemperature = temperatureTemp;
                        }
                    }
                }

                resultDetailObj.minTemperature = minTemperature != null ? String.valueOf(minTemperature) : DEFAULT_NO_VALUE;
            } catch (JSONException e) {
            }
        }

        if (decodeActivityJsonObj.has("summaries")) {
            try {
                JSONArray jsonArray = decodeActivityJsonObj.getJSONArray("summaries");
                JSONObject jsonObject;
                if (jsonArray.length() > 0) {
                    jsonObject = jsonArray.getJSONObject(0);

                    // rideTime uses total_moving_time and tripTime uses total_elapsed_time, each
                    // "-" when absent.
                    resultDetailObj.rideTime = jsonObject.has("total_moving_time")
                            ? TimeUtilByLee.secondsToTime(jsonObject.getInt("total_moving_time")) : DEFAULT_NO_VALUE;
                    resultDetailObj.tripTime = jsonObject.has("total_elapsed_time")
                            ? TimeUtilByLee.secondsToTime(jsonObject.getInt("total_elapsed_time")) : DEFAULT_NO_VALUE;

                    // Paused time and moving ratio need both times. Example: elapsed 3600 s and
                    // moving 3000 s give 600 s paused and a ratio of 3000 × 100 / 3600 = 83.33 →
                    // "83.33%". If total_moving_time exists but total_elapsed_time does not,
                    // getInt throws and the rest of this section is skipped.
                    if (!resultDetailObj.rideTime.equals(DEFAULT_NO_VALUE)) {
                        resultDetailObj.pausedTime =
                                TimeUtilByLee.secondsToTime(jsonObject.getInt("total_elapsed_time") - jsonObject.getInt("total_moving_time"));
                        resultDetailObj.movingRatio = decimalFormat.format((jsonObject.getInt("total_moving_time") * 100.0) / jsonObject.getInt("total_elapsed_time")) + "%";
                    }

                    // Uphill and downhill time, distance and speed are set to "-" in this method.
                    resultDetailObj.uphillTime = DEFAULT_NO_VALUE;
                    resultDetailObj.downhillTime = DEFAULT_NO_VALUE;

                    double km = jsonObject.getDouble("total_distance") / 1000;
                    resultDetailObj.distance = decimalFormat.format(km);
                    resultDetailObj.uphillDistance = DEFAULT_NO_VALUE;
                    resultDetailObj.downhillDistance = DEFAULT_NO_VALUE;

                    // Average speed here divides by moving time, while the summary card and the
                    // analysis page divide by total_timer_time. Example: 36000 m over 3000 s
                    // moving is 12 m/s → "43.2".
                    double kmh = jsonObject.getDouble("total_distance") / jsonObject.getInt("total_moving_time");
                    kmh = kmh * 3.6;
                    resultDetailObj.avgSpeed = decimalFormat.format(kmh);
                    resultDetailObj.maxSpeed =
                            jsonObject.has("max_speed") ? decimalFormat.format(jsonObject.getDouble("max_speed") * 3.6) : DEFAULT_NO_VALUE;
                    resultDetailObj.uphillAvgSpeed = DEFAULT_NO_VALUE;
                    resultDetailObj.downhillAvgSpeed = DEFAULT_NO_VALUE;
                    resultDetailObj.vam =
                            jsonObject.has("avg_vam") ? String.valueOf(jsonObject.getDouble("avg_vam")) : DEFAULT_NO_VALUE;

                    // Max altitude goes through decimalFormat; gain and loss below use
                    // String.valueOf and keep forms such as "350.0".
                    resultDetailObj.maxAltitude =
                            jsonObject.has("max_altitude") ? decimalFormat.format(jsonObject.getDouble("max_altitude")) : DEFAULT_NO_VALUE;
                    resultDetailObj.elevationGain =
                            jsonObject.has("total_ascent") ? String.valueOf(jsonObject.getDouble("total_ascent")) : DEFAULT_NO_VALUE;
                    resultDetailObj.elevationLoss =
                            jsonObject.has("total_descent") ? String.valueOf(jsonObject.getDouble("total_descent")) : DEFAULT_NO_VALUE;

                    resultDetailObj.avgHeartRate =
                            jsonObject.has("avg_heart_rate") ? String.valueOf(jsonObject.getInt("avg_heart_rate")) : DEFAULT_NO_VALUE;
                    resultDetailObj.maxHeartRate =
                            jsonObject.has("max_heart_rate") ? String.valueOf(jsonObject.getInt("max_heart_rate")) : DEFAULT_NO_VALUE;

                    // Heart rate zones are offered only for a positive average heart rate. This
                    // method only ever sets the flag to true, so otherwise it keeps its earlier
                    // value.
                    if ((jsonObject.has("avg_heart_rate")) && (jsonObject.getInt("avg_heart_rate") > 0)) {
                        resultDetailObj.hasHeartRateZoneDataToShow = true;
                    }

                    resultDetailObj.avgCadence =
                            jsonObject.has("avg_cadence") ? String.valueOf(jsonObject.getInt("avg_cadence")) : DEFAULT_NO_VALUE;
                    resultDetailObj.maxCadence =
                            jsonObject.has("max_cadence") ? String.valueOf(jsonObject.getInt("max_cadence")) : DEFAULT_NO_VALUE;

                    resultDetailObj.calories =
                            jsonObject.has("total_calories") ? String.valueOf(jsonObject.getInt("total_calories")) : DEFAULT_NO_VALUE;

                    resultDetailObj.avgTemperature =
                            jsonObject.has("avg_temperature") ? String.valueOf(jsonObject.getInt("avg_temperature")) : DEFAULT_NO_VALUE;
                    resultDetailObj.maxTemperature =
                            jsonObject.has("max_temperature") ? String.valueOf(jsonObject.getInt("max_temperature")) : DEFAULT_NO_VALUE;

                    // Power figures are whole numbers from getInt.
                    resultDetailObj.avgPower =
                            jsonObject.has("avg_power") ? String.valueOf(jsonObject.getInt("avg_power")) : DEFAULT_NO_VALUE;
                    resultDetailObj.maxPower =
                            jsonObject.has("max_power") ? String.valueOf(jsonObject.getInt("max_power")) : DEFAULT_NO_VALUE;

                    // Integer division by 1000 drops the remainder, e.g. 523456 → "523".
                    resultDetailObj.totalWork =
                            jsonObject.has("total_work") ? String.valueOf(jsonObject.getLong("total_work") / 1000) : DEFAULT_NO_VALUE;
                    resultDetailObj.normalizedPower =
                            jsonObject.has("normalized_power") ? String.valueOf(jsonObject.getInt("normalized_power")) : DEFAULT_NO_VALUE;
                    resultDetailObj.powerBalance =
                            jsonObject.has("left_right_balance") ? String.valueOf(jsonObject.getInt("left_right_balance")) : DEFAULT_NO_VALUE;

                    // Left and right values are joined, e.g. "72.5%, " + "70.1%" = "72.5%, 70.1%";
                    // a side that is absent contributes "-" instead.
                    String torqueEffectivenessLeftValueTemp
                            = "" + (jsonObject.has("avg_left_torque_effectiveness") ? jsonObject.getDouble("avg_left_torque_effectiveness") + "%, " : DEFAULT_NO_VALUE);
                    String torqueEffectivenessRightValueTemp
                            = "" + (jsonObject.has("avg_right_torque_effectiveness") ? jsonObject.getDouble("avg_right_torque_effectiveness") + "%" : DEFAULT_NO_VALUE);
                    resultDetailObj.torqueEffectiveness = torqueEffectivenessLeftValueTemp + torqueEffectivenessRightValueTemp;

                    String pedalSmoothnessLeftValueTemp
                            = "" + (jsonObject.has("avg_left_pedal_smoothness") ? jsonObject.getDouble("avg_left_pedal_smoothness") + "%, " : DEFAULT_NO_VALUE);
                    String pedalSmoothnessRightValueTemp
                            = "" + (jsonObject.has("avg_right_pedal_smoothness") ? jsonObject.getDouble("avg_right_pedal_smoothness") + "%" : DEFAULT_NO_VALUE);
                    resultDetailObj.pedalSmoothness = pedalSmoothnessLeftValueTemp + pedalSmoothnessRightValueTemp;

                    // The stored values are scaled down: training_stress_score 853 → "85.3" and
                    // intensity_factor 850 → "0.85".
                    resultDetailObj.tss =
                            jsonObject.has("training_stress_score") ? String.valueOf(jsonObject.getDouble("training_stress_score") / 10) : DEFAULT_NO_VALUE;
                    resultDetailObj.ifText =
                            jsonObject.has("intensity_factor") ? String.valueOf(jsonObject.getDouble("intensity_factor") / 1000) : DEFAULT_NO_VALUE;

                    // Watts per kilogram. The weight is the file profile's weight when present,
                    // otherwise App.profile.getWeightValue(). Example with the file weight: 200 W
                    // / 70 kg = 2.857…, × 100 rounds to 286, / 100 = 2.86 → "2.86". A zero or
                    // absent avg_power keeps "-".
                    resultDetailObj.specificPower = DEFAULT_NO_VALUE;
                    if (jsonObject.has("avg_power")) {
                        if (jsonObject.getInt("avg_power") == 0) {
                            resultDetailObj.specificPower = DEFAULT_NO_VALUE;
                        } else {
                            if (decodeActivityJsonObj.has("user_profile")) {
                                JSONObject profile = decodeActivityJsonObj.getJSONObject("user_profile");
                                if (profile.has("weight")) {
                                    int weightKg = profile.getInt("weight");
                                    DecimalFormat df = new DecimalFormat("##0.00");
                                    DecimalFormatSymbols symbols = new DecimalFormatSymbols();
                                    symbols.setDecimalSeparator('.');
                                    df.setDecimalFormatSymbols(symbols);
                                    float powerTemp = jsonObject.getInt("avg_power");
                                    float weight = weightKg;
                                    resultDetailObj.specificPower = df.format(Math.round((powerTemp / weight * 100.00)) / 100.00);
                                } else {
                                    resultDetailObj.specificPower =
                                            String.valueOf(NumberFormatUtil.doubleValueFormatDigit(jsonObject.getInt("avg_power") / App.profile.getWeightValue(), NumberFormatUtil.DEFAULT_DIGIT_NUMBER));
                                }
                            } else {
                                resultDetailObj.specificPower =
                                        String.valueOf(NumberFormatUtil.doubleValueFormatDigit(jsonObject.getInt("avg_power") / App.profile.getWeightValue(), NumberFormatUtil.DEFAULT_DIGIT_NUMBER));
                            }
                        }
                    }

                    // Ratio of normalized to average power, e.g. 220 / 200 = 1.1, formatted by
                    // NumberFormatUtil. It needs both keys and a non-zero average.
                    resultDetailObj.vi = DEFAULT_NO_VALUE;
                    if (jsonObject.has("normalized_power") && jsonObject.has("avg_power")) {
                        if (jsonObject.getInt("avg_power") == 0) {
                            resultDetailObj.vi = DEFAULT_NO_VALUE;
                        } else {
                            double value = jsonObject.getInt("normalized_power");
                            value = value / jsonObject.getInt("avg_power");
                            resultDetailObj.vi = String.valueOf(NumberFormatUtil.doubleValueFormatDigit(value, NumberFormatUtil.DEFAULT_DIGIT_NUMBER));
                        }
                    }

                    // File zone times are used when they sum above zero and hold at least seven
                    // entries, in seconds for zones 1 to 5c. A non-zero sum with fewer entries
                    // leaves the zone strings unchanged. Otherwise calTimeInHrZone takes the zones
                    // that prepareResultAnalysis already built, which is why that method runs
                    // first.
                    if (jsonObject.has("time_in_hr_zone")) {
                        Log.d(TAG, "prepareResultDetail: 有 time_in_hr_zone ");

                        JSONArray hrZoneJsonArray = jsonObject.getJSONArray("time_in_hr_zone");
                        if (ZoneUtil.calTotalTime(hrZoneJsonArray) > 0) {
                            if (hrZoneJsonArray.length() >= 7) {
                                resultDetailObj.heartRateZone1 = TimeUtilByLee.secondsToTime(hrZoneJsonArray.getInt(0));
                                resultDetailObj.heartRateZone2 = TimeUtilByLee.secondsToTime(hrZoneJsonArray.getInt(1));
                                resultDetailObj.heartRateZone3 = TimeUtilByLee.secondsToTime(hrZoneJsonArray.getInt(2));
                                resultDetailObj.heartRateZone4 = TimeUtilByLee.secondsToTime(hrZoneJsonArray.getInt(3));
                                resultDetailObj.heartRateZone5a = TimeUtilByLee.secondsToTime(hrZoneJsonArray.getInt(4));
                                resultDetailObj.heartRateZone5b = TimeUtilByLee.secondsToTime(hrZoneJsonArray.getInt(5));
                                resultDetailObj.heartRateZone5c = TimeUtilByLee.secondsToTime(hrZoneJsonArray.getInt(6));
                            }
                        } else {
                            Log.d(TAG, "prepareResultDetail: 有 time_in_hr_zone 但值都是0，需要自己算");

                            calTimeInHrZone();
                        }
                    } else {
                        Log.d(TAG, "prepareResultDetail: 沒有 time_in_hr_zone 需要自己算");

                        calTimeInHrZone();
                    }

                    // Power zones follow the same rule, falling back to calTimeInPowerZone.
                    if (jsonObject.has("time_in_power_zone")) {
                        Log.d(TAG, "prepareResultDetail: 有 time_in_power_zone ");

                        JSONArray powerZoneJsonArray = jsonObject.getJSONArray("time_in_power_zone");
                        if (ZoneUtil.calTotalTime(powerZoneJsonArray) > 0) {
                            if (powerZoneJsonArray.length() >= 7) {
                                resultDetailObj.powerZone1 = TimeUtilByLee.secondsToTime(powerZoneJsonArray.getInt(0));
                                resultDetailObj.powerZone2 = TimeUtilByLee.secondsToTime(powerZoneJsonArray.getInt(1));
                                resultDetailObj.powerZone3 = TimeUtilByLee.secondsToTime(powerZoneJsonArray.getInt(2));
                                resultDetailObj.powerZone4 = TimeUtilByLee.secondsToTime(powerZoneJsonArray.getInt(3));
                                resultDetailObj.powerZone5a = TimeUtilByLee.secondsToTime(powerZoneJsonArray.getInt(4));
                                resultDetailObj.powerZone5b = TimeUtilByLee.secondsToTime(powerZoneJsonArray.getInt(5));
                                resultDetailObj.powerZone5c = TimeUtilByLee.secondsToTime(powerZoneJsonArray.getInt(6));
                            }
                        } else {
                            Log.d(TAG, "prepareResultDetail: 有 time_in_power_zone 但值都是0，需要自己算");

                            calTimeInPowerZone();
                        }
                    } else {
                        Log.d(TAG, "prepareResultDetail: 沒有 time_in_power_zone 需要自己算");

                        calTimeInPowerZone();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (decodeActivityJsonObj.has("user_profile")) {
            try {
                JSONObject jsonObject = decodeActivityJsonObj.getJSONObject("user_profile");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Peak power: read from the file, otherwise computed from the samples in background threads
        if (decodeActivityJsonObj.has("peak_power")) {
            // Keys 5s, 1m, 5m and 20m are read independently, and each missing one becomes "-".
            try {
                JSONObject jsonObject = decodeActivityJsonObj.getJSONObject("peak_power");
                resultDetailObj.peakPower5Secs = jsonObject.has("5s") ? String.valueOf(jsonObject.getInt("5s")) : DEFAULT_NO_VALUE;
                resultDetailObj.peakPower1Min = jsonObject.has("1m") ? String.valueOf(jsonObject.getInt("1m")) : DEFAULT_NO_VALUE;
                resultDetailObj.peakPower5Mins = jsonObject.has("5m") ? String.valueOf(jsonObject.getInt("5m")) : DEFAULT_NO_VALUE;
                resultDetailObj.peakPower20Mins = jsonObject.has("20m") ? String.valueOf(jsonObject.getInt("20m")) : DEFAULT_NO_VALUE;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Log.d(TAG, "prepareResultDetail: Fit檔沒有提供Peak Power，自行計算(需花大量時間)");
            // All four threads share the same samples array, and each posts one value when done.
            // In this branch the peakPower* strings are not assigned, so the UI takes these values
            // from the four LiveData getters. With no samples, neither source provides them.
            if (decodeActivityJsonObj.has("samples")) {
                try {
                    JSONArray samples = decodeActivityJsonObj.getJSONArray("samples");

                    new Thread(new PeakPower5SecsRunnable(this, samples)).start();

                    new Thread(new PeakPower1MinRunnable(this, samples)).start();

                    new Thread(new PeakPower5MinsRunnable(this, samples)).start();

                    new Thread(new PeakPower20MinsRunnable(this, samples)).start();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // The bodies of the four peak power threads above, which the PeakPower*Runnable classes
    // beside this file run (in source order: 5 s, 1 min, 5 min, 20 min).
    void computePeakPower5Secs(JSONArray samples) {
        // postValue may be called from a worker thread and delivers the value on the main thread.
        // If several posts land before it runs, observers see only the last one.
        peakPower5SecsLiveData.postValue(PowerCalUtil.intervalPowerPeak(5, samples));
    }

    void computePeakPower1Min(JSONArray samples) {
        peakPower1MinLiveData.postValue(PowerCalUtil.intervalPowerPeak(60, samples));
    }

    void computePeakPower5Mins(JSONArray samples) {
        // 60 * 5 = 300 and, below, 60 * 20 = 1200, in the same unit as the 5 and 60 passed above.
        peakPower5MinsLiveData.postValue(PowerCalUtil.intervalPowerPeak(60 * 5, samples));
    }

    void computePeakPower20Mins(JSONArray samples) {
        peakPower20MinsLiveData.postValue(PowerCalUtil.intervalPowerPeak(60 * 20, samples));
    }

    /**
     * Fills the heart rate zone strings from the Zone list that prepareResultAnalysis stored in
     * resultDetailObj. Zone times are milliseconds (seconds × 1000), hence msToTime rather than
     * secondsToTime. With fewer than seven zones the strings stay as they were.
     */
    private void calTimeInHrZone() {
        if (resultDetailObj.heartRateZoneList != null && resultDetailObj.heartRateZoneList.size() >= 7) {
            resultDetailObj.heartRateZone1 = TimeUtils.msToTime(resultDetailObj.heartRateZoneList.get(0).getTime());
            resultDetailObj.heartRateZone2 = TimeUtils.msToTime(resultDetailObj.heartRateZoneList.get(1).getTime());
            resultDetailObj.heartRateZone3 = TimeUtils.msToTime(resultDetailObj.heartRateZoneList.get(2).getTime());
            resultDetailObj.heartRateZone4 = TimeUtils.msToTime(resultDetailObj.heartRateZoneList.get(3).getTime());
            resultDetailObj.heartRateZone5a = TimeUtils.msToTime(resultDetailObj.heartRateZoneList.get(4).getTime());
            resultDetailObj.heartRateZone5b = TimeUtils.msToTime(resultDetailObj.heartRateZoneList.get(5).getTime());
            resultDetailObj.heartRateZone5c = TimeUtils.msToTime(resultDetailObj.heartRateZoneList.get(6).getTime());
        }
    }

    /**
     * Works like calTimeInHrZone for power zones, with the same seven-zone minimum and millisecond
     * times.
     */
    private void calTimeInPowerZone() {
        if (resultDetailObj.powerZoneList != null && resultDetailObj.powerZoneList.size() >= 7) {
            resultDetailObj.powerZone1 = TimeUtils.msToTime(resultDetailObj.powerZoneList.get(0).getTime());
            resultDetailObj.powerZone2 = TimeUtils.msToTime(resultDetailObj.powerZoneList.get(1).getTime());
            resultDetailObj.powerZone3 = TimeUtils.msToTime(resultDetailObj.powerZoneList.get(2).getTime());
            resultDetailObj.powerZone4 = TimeUtils.msToTime(resultDetailObj.powerZoneList.get(3).getTime());
            resultDetailObj.powerZone5a = TimeUtils.msToTime(resultDetailObj.powerZoneList.get(4).getTime());
            resultDetailObj.powerZone5b = TimeUtils.msToTime(resultDetailObj.powerZoneList.get(5).getTime());
            resultDetailObj.powerZone5c = TimeUtils.msToTime(resultDetailObj.powerZoneList.get(6).getTime());
        }
    }

    /**
     * Builds the analysis page: the zone time tables with their bpm or watt bounds, the per-sample
     * chart series from the shrunk samples, the power phase, balance, PCO, rider position and gear
     * series, and the flags that tell the UI which charts have data. It also writes into
     * resultDetailObj (zone lists and hasPowerZoneDataToShow), into App.totalDistance and into a
     * ProfileUtil preference.
     */
    private void prepareResultAnalysis(JSONObject decodeActivityJsonObj) {
        // The lists are replaced rather than cleared, so lists handed out by earlier calls keep
        // their old contents.
        resultAnalysisObj.altitudeList = new ArrayList<Altitude>();
        resultAnalysisObj.speedList = new ArrayList<Speed>();
        resultAnalysisObj.temperatureList = new ArrayList<Temperature>();

        resultAnalysisObj.powerList = new ArrayList<Power>();
        resultAnalysisObj.cadenceList = new ArrayList<Cadence>();
        resultAnalysisObj.heartRateList = new ArrayList<HeartRate>();

        resultAnalysisObj.pcoList = new ArrayList<PCO>();
        resultAnalysisObj.powerPhaseList = new ArrayList<PowerPhase>();
        resultAnalysisObj.positionList = new ArrayList<Position>();

        resultAnalysisObj.balanceList = new ArrayList<Balance>();
        resultAnalysisObj.heartRateZoneList = new ArrayList<Zone>();
        resultAnalysisObj.powerZoneList = new ArrayList<Zone>();
        resultAnalysisObj.gearList = new ArrayList<Gear>();

        // Zone times and bounds start as empty arrays; an empty array makes the zone-building
        // loops below do nothing.
        JSONArray hr_time_in_zone = new JSONArray();
        JSONArray power_time_in_zone = new JSONArray();

        JSONArray hr_zone_low = new JSONArray(); //模版
        JSONArray hr_zone_high = new JSONArray(); //模版
        JSONArray ftp_zone_low = new JSONArray(); //模版
        JSONArray ftp_zone_high = new JSONArray(); //模版

        // Sums of the zone times in seconds. A zero here, whether from a missing key or from
        // all-zero values, triggers recomputation from the samples.
        int hrTotalSeconds = 0;
        int powerTotalSeconds = 0;

        if (decodeActivityJsonObj.has("performance")) {
            try {
                JSONObject jsonObject = decodeActivityJsonObj.getJSONObject("performance");
                // ftp and mhr become -1 when the performance section lacks them; without that
                // section at all they keep their previous values.
                resultAnalysisObj.ftp = jsonObject.has("ftp") ? jsonObject.getInt("ftp") : -1;
                resultAnalysisObj.mhr = jsonObject.has("mhr") ? jsonObject.getInt("mhr") : -1;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        JSONArray summaoriesJsonArray = new JSONArray();
        if (decodeActivityJsonObj.has("summaries")) {
            try {
                summaoriesJsonArray = decodeActivityJsonObj.getJSONArray("summaries");

                if (summaoriesJsonArray.length() > 0) {
                    JSONObject jsonObject = summaoriesJsonArray.getJSONObject(0);

                    if (jsonObject != null) {
                        resultAnalysisObj.elevationGain = jsonObject.has("total_ascent") ? String.valueOf(jsonObject.getDouble("total_ascent")) : DEFAULT_NO_VALUE;
                        resultAnalysisObj.elevationLoss = jsonObject.has("total_descent") ? String.valueOf(jsonObject.getDouble("total_descent")) : DEFAULT_NO_VALUE;
                        // Uses total_timer_time, e.g. 36000 m / 3600 s = 10 m/s → "36.0".
                        // max_speed is required: if it is missing, the throw skips balance, zone
                        // times and power phase below.
                        double avg_speed = jsonObject.getDouble("total_distance") / jsonObject.getDouble("total_timer_time");
                        resultAnalysisObj.avgSpeed = String.valueOf((avg_speed * 3.6));
                        resultAnalysisObj.speedMax = String.valueOf((jsonObject.getDouble("max_speed") * 3.6));
                        resultAnalysisObj.avgCadence = jsonObject.has("avg_cadence") ? String.valueOf(jsonObject.getInt("avg_cadence")) : DEFAULT_NO_VALUE;

                        // The balance chart is enabled only when bit 0x8000 of the summary value
                        // is set, e.g. 0x8034 → true and 0x0034 → false. The raw value is kept in
                        // preferences under result_analysis_left_right_balance.
                        if (jsonObject.has("left_right_balance")) {
                            long left_right_balance = jsonObject.getLong("left_right_balance");
                            int TYPE_LEFT_RIGHT_BALANCE_FIELD = (int) left_right_balance;
                            resultAnalysisObj.hasBalanceDataToShow = (TYPE_LEFT_RIGHT_BALANCE_FIELD & 0x8000) > 0;

                            ProfileUtil.getInstance().set("result_analysis_left_right_balance", left_right_balance);
                        } else {
                            resultAnalysisObj.hasBalanceDataToShow = false;
                        }

                        // Example: [600, 1200, 900, 600, 300, 0, 0] sums to 3600, so
                        // fitHasTimeInHrZone becomes true.
                        if (jsonObject.has("time_in_hr_zone")) {
                            hr_time_in_zone = jsonObject.getJSONArray("time_in_hr_zone");
                            int seconds = 0;
                            for (int i = 0; i < hr_time_in_zone.length(); i++) {
                                seconds += hr_time_in_zone.getInt(i);
                            }
                            hrTotalSeconds = seconds;
                        }
                        fitHasTimeInHrZone = hrTotalSeconds != 0;

                        if (jsonObject.has("time_in_power_zone")) {
                            power_time_in_zone = jsonObject.getJSONArray("time_in_power_zone");
                            int seconds = 0;
                            for (int i = 0; i < power_time_in_zone.length(); i++) {
                                seconds += power_time_in_zone.getInt(i);
                            }
                            powerTotalSeconds = seconds;
                        }
                        fitHasTimeInPowerZone = powerTotalSeconds != 0;

                        // All four arrays must be present; index 0 is the start and index 1 the
                        // end. They go to PowerPhase as left start, left peak start, left end,
                        // left peak end, then the same for the right side, with time 0 and
                        // distance 0.
                        if(jsonObject.has("avg_left_power_phase") && jsonObject.has("avg_left_power_phase_peak") && jsonObject.has("avg_right_power_phase") && jsonObject.has("avg_right_power_phase_peak")) {
                            int avg_left_power_phase_start = jsonObject.getJSONArray("avg_left_power_phase").getInt(0);
                            int avg_left_power_phase_end = jsonObject.getJSONArray("avg_left_power_phase").getInt(1);
                            int avg_left_power_phase_peak_start = jsonObject.getJSONArray("avg_left_power_phase_peak").getInt(0);
                            int avg_left_power_phase_peak_end = jsonObject.getJSONArray("avg_left_power_phase_peak").getInt(1);
                            int avg_right_power_phase_start = jsonObject.getJSONArray("avg_right_power_phase").getInt(0);
                            int avg_right_power_phase_end = jsonObject.getJSONArray("avg_right_power_phase").getInt(1);
                            int avg_right_power_phase_peak_start = jsonObject.getJSONArray("avg_right_power_phase_peak").getInt(0);
                            int avg_right_power_phase_peak_end = jsonObject.getJSONArray("avg_right_power_phase_peak").getInt(1);

                            PowerPhase powerPhase = new PowerPhase(0, 0f, avg_left_power_phase_start,
                                    avg_left_power_phase_peak_start, avg_left_power_phase_end, avg_left_power_phase_peak_end,
                                    avg_right_power_phase_start, avg_right_power_phase_peak_start, avg_right_power_phase_end, avg_right_power_phase_peak_end);

                            resultAnalysisObj.avgPowerPhase = powerPhase;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Profile zone bounds replace the empty defaults only when present. Outside the
        // recomputation below they keep the profile's raw numbers.
        if (decodeActivityJsonObj.has("user_profile")) {
            try {
                JSONObject user_profile = decodeActivityJsonObj.getJSONObject("user_profile");
                hr_zone_low = user_profile.has("mhr_zone_low") ? user_profile.getJSONArray("mhr_zone_low") : hr_zone_low;
                hr_zone_high = user_profile.has("mhr_zone_high") ? user_profile.getJSONArray("mhr_zone_high") : hr_zone_high;
                ftp_zone_low = user_profile.has("ftp_zone_low") ? user_profile.getJSONArray("ftp_zone_low") : ftp_zone_low;
                ftp_zone_high = user_profile.has("ftp_zone_high") ? user_profile.getJSONArray("ftp_zone_high") : ftp_zone_high;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // 時間區間缺少時，從 samples 自行計算
        if ((hrTotalSeconds == 0 || powerTotalSeconds == 0) && decodeActivityJsonObj.has("samples")) {
            // Either total being zero recomputes both zone kinds from the full, unshrunk samples.
            // An array that ZoneUtil returns replaces the file's array, even for the kind whose
            // times the file already had.
            try {
                JSONArray samples = decodeActivityJsonObj.getJSONArray("samples");

                // 有 mhr_zone_low、mhr_zone_high 時，以 mhr 的百分比換算
                if (hr_zone_low.length() != 0 && hr_zone_high.length() != 0) {
                    // Profile bounds are percentages: each is divided by 100, formatted by
                    // NumberFormatUtil and multiplied by mhr. Example: mhr 190 and 60 give
                    // (int)(190 × 0.6) = 114 when the formatted ratio stays 0.6.
                    JSONArray temp_hr_zone_low = new JSONArray();
                    JSONArray temp_hr_zone_high = new JSONArray();
                    for (int i = 0; i < hr_zone_low.length(); i++) {
                        temp_hr_zone_low.put((int) (resultAnalysisObj.mhr * NumberFormatUtil.doubleValueFormatDigit(hr_zone_low.getInt(i) / 100.0, NumberFormatUtil.DEFAULT_DIGIT_NUMBER)));
                    }
                    for (int i = 0; i < hr_zone_high.length(); i++) {
                        temp_hr_zone_high.put((int) (resultAnalysisObj.mhr * NumberFormatUtil.doubleValueFormatDigit(hr_zone_high.getInt(i) / 100.0, NumberFormatUtil.DEFAULT_DIGIT_NUMBER)));
                    }
                    hr_zone_low = temp_hr_zone_low;
                    hr_zone_high = temp_hr_zone_high;
                } else if (resultAnalysisObj.mhr != -1){// 沒有區間時用預設比例計算
                    // Without profile bounds, ZoneUtil's default ratios are multiplied by mhr into
                    // the still-empty arrays. With mhr -1 the bounds stay empty, and no heart rate
                    // zones are built.
                    for (int i = 0; i < ZoneUtil.default_mhr_zone_low.length; i++) {
                        hr_zone_low.put((int) (resultAnalysisObj.mhr * ZoneUtil.default_mhr_zone_low[i]));
                    }

                    for (int i = 0; i < ZoneUtil.default_mhr_zone_high.length; i++) {
                        hr_zone_high.put((int) (resultAnalysisObj.mhr * ZoneUtil.default_mhr_zone_high[i]));
                    }
                }
                // 有 ftp_zone_low、ftp_zone_high 時，以 ftp 的百分比換算
                if (ftp_zone_low.length() != 0 && ftp_zone_high.length() != 0) {
                    JSONArray temp_ftp_zone_low = new JSONArray();
                    JSONArray temp_ftp_zone_high = new JSONArray();
                    for (int i = 0; i < ftp_zone_low.length(); i++) {
                        // Power bounds use the same conversion against ftp, e.g. ftp 250 and 75
                        // give (int)(250 × 0.75) = 187 when the ratio stays 0.75.
                        temp_ftp_zone_low.put((int) (resultAnalysisObj.ftp * NumberFormatUtil.doubleValueFormatDigit(ftp_zone_low.getInt(i) / 100.0, NumberFormatUtil.DEFAULT_DIGIT_NUMBER)));
                    }
                    for (int i = 0; i < ftp_zone_high.length(); i++) {
                        temp_ftp_zone_high.put((int) (resultAnalysisObj.ftp * NumberFormatUtil.doubleValueFormatDigit(ftp_zone_high.getInt(i) / 100.0, NumberFormatUtil.DEFAULT_DIGIT_NUMBER)));
                    }
                    ftp_zone_low = temp_ftp_zone_low;
                    ftp_zone_high = temp_ftp_zone_high;
                } else if (resultAnalysisObj.ftp != -1) {// 沒有區間時用預設比例計算
                    // The default ftp ratios apply only when ftp is known; otherwise the power
                    // bounds stay empty.
                    for (int i = 0; i < ZoneUtil.default_ftp_zone_low.length; i++) {
                        ftp_zone_low.put((int) (resultAnalysisObj.ftp * ZoneUtil.default_ftp_zone_low[i]));
                    }

                    for (int i = 0; i < ZoneUtil.default_ftp_zone_high.length; i++) {
                        ftp_zone_high.put((int) (resultAnalysisObj.ftp * ZoneUtil.default_ftp_zone_high[i]));
                    }
                }

                // ZoneUtil bins the raw samples against these bounds. An absent key or an empty
                // result leaves the file's arrays and totals as they were.
                ZoneUtil zoneUtil = new ZoneUtil(hr_zone_low, hr_zone_high, ftp_zone_low, ftp_zone_high, samples);
                JSONObject jsonObject = zoneUtil.getTimeInHrPowerZone();
                if (jsonObject != null && jsonObject.length() > 0) {
                    if (jsonObject.has("time_in_hr_zone")) {
                        hr_time_in_zone = jsonObject.getJSONArray("time_in_hr_zone");
                        hrTotalSeconds = ZoneUtil.calTotalTime(hr_time_in_zone);
                    }
                    if (jsonObject.has("time_in_power_zone")) {
                        power_time_in_zone = jsonObject.getJSONArray("time_in_power_zone");
                        powerTotalSeconds = ZoneUtil.calTotalTime(power_time_in_zone);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Builds seven Zone objects, index i covering zones 1 to 5c. A missing index throws inside
        // the per-zone try and skips only that zone. Example: 600 s out of 3600 gives a share of
        // about 0.167 before NumberFormatUtil formatting, and a time of 600000 ms.
        if (hr_time_in_zone.length() > 0 && hr_zone_low.length() > 0 && hr_zone_high.length() > 0) {
            for (int i = 0; i < 7; i++) {
                try {
                    int time_in_zone = hr_time_in_zone.getInt(i);
                    int range_low = hr_zone_low.getInt(i);
                    int range_high = hr_zone_high.getInt(i);
                    float range_percentage = time_in_zone == 0 ? 0.00f : (float) time_in_zone / (float) hrTotalSeconds;
                    // The Zone carries mhr only when the file itself had zone times, and 0
                    // otherwise.
                    Zone zone = new Zone(time_in_zone * 1000L, range_low, range_high, (float) NumberFormatUtil.doubleValueFormatDigit(range_percentage, NumberFormatUtil.DEFAULT_DIGIT_NUMBER), fitHasTimeInHrZone ? resultAnalysisObj.mhr : 0);
                    // resultDetailObj receives every zone built here, while the analysis list
                    // receives them only when the times sum above zero.
                    if (ZoneUtil.calTotalTime(hr_time_in_zone) > 0) {
                        resultAnalysisObj.heartRateZoneList.add(zone);
                    }
                    resultDetailObj.heartRateZoneList.add(zone);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Requires both a known mhr and at least one analysis zone; the power flag below follows
        // the same rule with ftp.
        resultAnalysisObj.hasHeartRateZoneDataToShow = ((resultAnalysisObj.mhr != -1) && (resultAnalysisObj.heartRateZoneList.size() != 0));

        if (power_time_in_zone.length() > 0 && ftp_zone_low.length() > 0 && ftp_zone_high.length() > 0) {
            for (int i = 0; i < 7; i++) {
                try {
                    int time_in_zone = power_time_in_zone.getInt(i);
                    int range_low = ftp_zone_low.getInt(i);
                    int range_high = ftp_zone_high.getInt(i);
                    float range_percentage = time_in_zone == 0 ? 0.00f : (float) time_in_zone / (float) powerTotalSeconds;
                    Log.d(TAG, "prepareResultAnalysis: seconds= " + time_in_zone + ", totalTimeInPowerZone= " + powerTotalSeconds + ", percent= " + range_percentage);
                    Zone zone = new Zone(time_in_zone * 1000L, range_low, range_high, (float) NumberFormatUtil.doubleValueFormatDigit(range_percentage, NumberFormatUtil.DEFAULT_DIGIT_NUMBER), fitHasTimeInPowerZone ? resultAnalysisObj.ftp : 0);
                    if (ZoneUtil.calTotalTime(power_time_in_zone) > 0) {
                        resultAnalysisObj.powerZoneList.add(zone);
                    }
                    resultDetailObj.powerZoneList.add(zone);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        resultAnalysisObj.hasPowerZoneDataToShow = ((resultAnalysisObj.ftp != -1) && (resultAnalysisObj.powerZoneList.size() != 0));

        // 算 gear 與騎姿需要的事件
        JSONArray lap = new JSONArray();
        // The events feed the rider positions and the gear calculation. Without events_orgin the
        // array stays empty and the position step is skipped.
        if (decodeActivityJsonObj.has("events_orgin")) {
            try {
                lap = decodeActivityJsonObj.getJSONArray("events_orgin");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (decodeActivityJsonObj.has("samples")) {
            // 坐 counts samples whose matched state is 2 and is only logged. 速度, 踏頻, 功率 and 心率
            // become 1 when any shrunk sample has that channel, and 真實的功率 becomes true when any
            // power value is above zero.
            int 坐 = 0;
            int 速度;
            int 踏頻;
            int 功率;
            int 心率;

            try {

                JSONArray jsonArray = decodeActivityJsonObj.getJSONArray("samples");
                // Everything after this point, including gear sampleIdx, indexes this shrunk
                // array.
                JSONArray jsonArrayShrink = activityRepository.shrinkSameple(jsonArray, chartShrinkSamplesCount, "");
                JSONObject jsonObject;
                JSONObject lapObject;
                long time_zero = 0;
                // 當地狀態 lives outside the sample loop and starts at 2, so a matched event without
                // riderPosition reuses the state of the last event that had one.
                int 當地狀態 = 2;

                速度 = 0;
                踏頻 = 0;
                功率 = 0;
                心率 = 0;
                boolean 真實的功率 = false;
                // This first pass only detects which channels exist. That lets the second pass
                // give each present channel exactly one entry per sample, filling 0 where a sample
                // lacks the value.
                for (int i = 0; i < jsonArrayShrink.length(); i++) {
                    jsonObject = jsonArrayShrink.getJSONObject(i);
                    if (jsonObject.has("speed")) {速度 = 1;}
                    if (jsonObject.has("cadence")) {踏頻 = 1;}
                    if (jsonObject.has("power")) {功率 = 1; if (jsonObject.getDouble("power") > 0) {真實的功率 = true;}}
                    if (jsonObject.has("heart_rate")) {心率 = 1;}
                }
                // Only power values above zero enable the detail page's power zones.
                resultDetailObj.hasPowerZoneDataToShow = 真實的功率;

                for (int i = 0; i < jsonArrayShrink.length(); i++) {
                    jsonObject = jsonArrayShrink.getJSONObject(i);
                    double dist = 0;
                    long time;
                    long timeRaw;

                    // App.totalDistance ends as the distance of the last shrunk sample that has
                    // one; dist stays 0 for samples without distance.
                    if (jsonObject.has("distance")) {
                        App.totalDistance = jsonObject.getDouble("distance");
                        dist = DistanceUtil.distanceMeteor2Km(jsonObject.getDouble("distance"));
                    }
                    // Times are milliseconds from the first shrunk sample, e.g. a timestamp 90 s
                    // after it gives 90000. Samples without a timestamp get time 0 and timeRaw 0.
                    // If the first sample has none, time_zero stays 0 and later times are the raw
                    // timestamps × 1000.
                    if (jsonObject.has("timestamp")) {
                        timeRaw = jsonObject.getLong("timestamp");
                        // 執行時間 reset 為 0
                        if (i == 0) {
                            time_zero = timeRaw;
                        }
                        time = (timeRaw - time_zero) * 1000;
                    } else {
                        time = 0;
                        timeRaw = 0;
                    }

                    // Altitude and temperature are added for every sample, 0 when missing, so
                    // altitudeList always has one entry per shrunk sample. The gear step below
                    // relies on that.
                    if (jsonObject.has("altitude")) {
                        Altitude altitude = new Altitude(time, (float) dist, (float) NumberFormatUtil.doubleValueFormatDigit(jsonObject.getDouble("altitude"), 0));
                        resultAnalysisObj.altitudeList.add(altitude);
                    } else {
                        Altitude altitude = new Altitude(time, (float) dist, 0);
                        resultAnalysisObj.altitudeList.add(altitude);
                    }

                    if (速度 == 1) {
                        if (jsonObject.has("speed")) {
                            float speed = (float) jsonObject.getDouble("speed");
                            // Speed is converted by Utils.convertKmH only when AppUnitUtil reports
                            // a non-metric unit.
                            if (!AppUnitUtil.isAppUnitMetric()) {
                                speed = Utils.convertKmH(speed);
                            }
                            float finalSpeedKmH = speed;

                            Speed speed1 = new Speed(time, (float) dist, finalSpeedKmH);
                            resultAnalysisObj.speedList.add(speed1);
                        } else {
                            Speed speed = new Speed(time, (float) dist, 0);
                            resultAnalysisObj.speedList.add(speed);
                        }
                    }

                    if (jsonObject.has("temperature")) {
                        Temperature temperature = new Temperature(time, (float) dist, (float) NumberFormatUtil.doubleValueFormatDigit(jsonObject.getDouble("temperature"), 0));
                        resultAnalysisObj.temperatureList.add(temperature);
                    } else {
                        Temperature temperature = new Temperature(time, (float) dist, 0);
                        resultAnalysisObj.temperatureList.add(temperature);
                    }

                    if (功率 == 1) {
                        if (jsonObject.has("power")) {
                            // Power, cadence and heart rate entries keep the raw double values as
                            // floats, 0 for samples lacking them.
                            Power power = new Power(time, (float) dist, (float) jsonObject.getDouble("power"));
                            resultAnalysisObj.powerList.add(power);
                        } else {
                            Power power = new Power(time, (float) dist, 0);
                            resultAnalysisObj.powerList.add(power);
                        }
                    }

                    if (踏頻 == 1) {
                        if (jsonObject.has("cadence")) {
                            Cadence cadence = new Cadence(time, (float) dist, (float) jsonObject.getDouble("cadence"));
                            resultAnalysisObj.cadenceList.add(cadence);
                        } else {
                            Cadence cadence = new Cadence(time, (float) dist, 0);
                            resultAnalysisObj.cadenceList.add(cadence);
                        }
                    }

                    if (心率 == 1) {
                        if (jsonObject.has("heart_rate")) {
                            HeartRate heartRate = new HeartRate(time, (float) dist, (float) jsonObject.getDouble("heart_rate"));
                            resultAnalysisObj.heartRateList.add(heartRate);
                        } else {
                            HeartRate heartRate = new HeartRate(time, (float) dist, 0);
                            resultAnalysisObj.heartRateList.add(heartRate);
                        }
                    }

                    // PCO entries are added only for samples holding both sides, so this list is
                    // not index-aligned with the channel lists.
                    if (jsonObject.has("left_pco") && jsonObject.has("right_pco")) {
                        PCO pco = new PCO(time, (float) dist,
                                (float) jsonObject.getDouble("left_pco"), (float) jsonObject.getDouble("right_pco"));
                        resultAnalysisObj.pcoList.add(pco);
                    } else {
                        new PCO(time, (float) dist, 0, 0);
                    }

                    // Only the low seven bits are used. Example: 0x8034 & 127 = 52, giving
                    // valueLeft 100 − 52 = 48 and value 52; a result of 0 gives 0 for both.
                    // Balance entries are added only for samples that have the key.
                    if (jsonObject.has("left_right_balance")) {
                        int value = jsonObject.getInt("left_right_balance");
                        value = value & 127;

                        int valueLeft = 0;
                        if (value == 0) {
                            valueLeft = 0;
                        } else {
                            valueLeft = 100 - value;
                        }

                        Balance balance = new Balance(time, (float) dist, valueLeft, value);
                        resultAnalysisObj.balanceList.add(balance);
                    }

                    if (jsonObject.has("left_power_phase") && jsonObject.has("left_power_phase_peak")
                            && jsonObject.has("right_power_phase") && jsonObject.has("right_power_phase_peak")) {
                        // The per-sample arrays follow the same start/end layout as the summary's
                        // average power phase, and entries exist only where all four arrays are
                        // present.
                        int left_power_phase_start = jsonObject.getJSONArray("left_power_phase").getInt(0);
                        int left_power_phase_end = jsonObject.getJSONArray("left_power_phase").getInt(1);
                        int left_power_phase_peak_start = jsonObject.getJSONArray("left_power_phase_peak").getInt(0);
                        int left_power_phase_peak_end = jsonObject.getJSONArray("left_power_phase_peak").getInt(1);
                        int right_power_phase_start = jsonObject.getJSONArray("right_power_phase").getInt(0);
                        int right_power_phase_end = jsonObject.getJSONArray("right_power_phase").getInt(1);
                        int right_power_phase_peak_start = jsonObject.getJSONArray("right_power_phase_peak").getInt(0);
                        int right_power_phase_peak_end = jsonObject.getJSONArray("right_power_phase_peak").getInt(1);

                        PowerPhase powerPhase = new PowerPhase(time, (float) dist, left_power_phase_start,
                                left_power_phase_peak_start, left_power_phase_end, left_power_phase_peak_end,
                                right_power_phase_start, right_power_phase_peak_start, right_power_phase_end, right_power_phase_peak_end);
                        resultAnalysisObj.powerPhaseList.add(powerPhase);
                    }


                    if (lap.length() > 0) { // 檔案可能沒有事件資料
                        boolean 有左右位置 = false;
                        // Each sample scans the events until one matches, so the cost grows as
                        // samples × events. A match needs event 44 and a timestamp exactly equal
                        // to this sample's raw timestamp, so events at samples dropped by the
                        // shrink never match. Every event must carry timestamp and event, or the
                        // JSONException ends the whole sample loop and skips the flags below.
                        for (int j = 0; j < lap.length(); j++) {
                            lapObject = lap.getJSONObject(j);
                            long timeLapOriginal = lapObject.getLong("timestamp");

                            // Event 44 carries the rider position at this timestamp
                            if (lapObject.getInt("event") == 44 && timeRaw == timeLapOriginal) {
                                if (lapObject.has("riderPosition")) {
                                    當地狀態 = lapObject.getInt("riderPosition");
                                }
                                有左右位置 = true;
                                break;
                            }
                        }
                        // A Position is added only at samples with a matched event: state 3 gives
                        // flag 1, and state 2 or any other value gives 0.
                        if (有左右位置) {
                            int bflag;
                            if (當地狀態 == 2) { // 坐
                                坐 += 1;
                                bflag = 0;
                            } else if (當地狀態 == 3) { // 站
                                bflag = 1;
                            } else {
                                bflag = 0;
                            }

                            Position position = new Position(time, (float) dist, bflag);
                            resultAnalysisObj.positionList.add(position);
                        }
                    }
                }

                // Each chart flag is true exactly when its list got at least one entry.
                if (resultAnalysisObj.powerList.size() == 0) {
                    resultAnalysisObj.hasPowerDataToShow = false;
                } else {
                    resultAnalysisObj.hasPowerDataToShow = true;
                }
                resultAnalysisObj.hasCadenceDataToShow = resultAnalysisObj.cadenceList.size() != 0;
                // 通知前端 UI是否應該顯示 cadence
                resultDetailObj.hasCadenceDataToShow = resultAnalysisObj.cadenceList.size() != 0;

                if (resultAnalysisObj.heartRateList.size() == 0) {
                    resultAnalysisObj.hasHeartRateDataToShow = false;
                } else {
                    resultAnalysisObj.hasHeartRateDataToShow = true;
                }

                if (resultAnalysisObj.pcoList.size() == 0) {
                    resultAnalysisObj.hasPCODataToShow = false;
                } else {
                    resultAnalysisObj.hasPCODataToShow = true;
                }

                if (resultAnalysisObj.powerPhaseList.size() == 0) {
                    resultAnalysisObj.hasPowerPhaseDataToShow = false;
                } else {
                    resultAnalysisObj.hasPowerPhaseDataToShow = true;
                }

                if (resultAnalysisObj.positionList.size() == 0) {
                    resultAnalysisObj.hasPositionDataToShow = false;
                } else {
                    resultAnalysisObj.hasPositionDataToShow = true;
                }

                // calGearInfo receives the summaries, the shrunk samples and the events. Each
                // returned sampleIdx is used as an index into altitudeList to take that sample's
                // time and distance.
                GearDataObj gearDataObj = GearCalUtil.calGearInfo(summaoriesJsonArray, jsonArrayShrink, lap);
                if (gearDataObj != null) {
                    Log.d(TAG, "prepareResultAnalysis: GearDataObj = " + gearDataObj.toString());
                    resultAnalysisObj.gearDataObj = gearDataObj;
                    if (gearDataObj.gearIdx != null) {
                        if (gearDataObj.gearIdx.size() > 0) {
                            for (int i = 0; i < gearDataObj.gearIdx.size(); i++) {
                                long time = resultAnalysisObj.altitudeList.get(gearDataObj.gearIdx.get(i).sampleIdx).time;
                                float dist = resultAnalysisObj.altitudeList.get(gearDataObj.gearIdx.get(i).sampleIdx).distance;
                                Log.d(TAG, "prepareResultAnalysis: index= " + gearDataObj.gearIdx.get(i).sampleIdx + ", time= " + time + ", dist= " + dist);
                                Gear gear = new Gear(time, dist, gearDataObj.gearIdx.get(i).sampleIdx, gearDataObj.gearIdx.get(i).Front, gearDataObj.gearIdx.get(i).Rear);
                                resultAnalysisObj.gearList.add(gear);
                            }
                        }
                    }
                }

                if (resultAnalysisObj.gearList.size() == 0) {
                    resultAnalysisObj.hasGearDataToShow = false;
                } else {
                    resultAnalysisObj.hasGearDataToShow = true;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // These logs run even when the try above failed, so they show how far each list got.
            Log.d(TAG, "prepareResultAnalysis speedList: " + resultAnalysisObj.speedList.size());
            Log.d(TAG, "prepareResultAnalysis altitudeList: " + resultAnalysisObj.altitudeList.size());
            Log.d(TAG, "prepareResultAnalysis temperatureList: " + resultAnalysisObj.temperatureList.size());
            Log.d(TAG, "prepareResultAnalysis powerList: " + resultAnalysisObj.powerList.size());
            Log.d(TAG, "prepareResultAnalysis cadenceList: " + resultAnalysisObj.cadenceList.size());
            Log.d(TAG, "prepareResultAnalysis heartRateList: " + resultAnalysisObj.heartRateList.size());
            Log.d(TAG, "prepareResultAnalysis positionList: " + resultAnalysisObj.positionList.size() + ", 坐: " + 坐 + ", 站: " + String.valueOf(resultAnalysisObj.positionList.size() - 坐));
            Log.d(TAG, "prepareResultAnalysis pcoList: " + resultAnalysisObj.pcoList.size());
            Log.d(TAG, "prepareResultAnalysis balanceList: " + resultAnalysisObj.balanceList.size());
            Log.d(TAG, "prepareResultAnalysis powerPhaseList: " + resultAnalysisObj.powerPhaseList.size());
            Log.d(TAG, "prepareResultAnalysis powerZoneList: " + resultAnalysisObj.powerZoneList.size());
            Log.d(TAG, "prepareResultAnalysis heartRateZoneList: " + resultAnalysisObj.heartRateZoneList.size());
            Log.d(TAG, "prepareResultAnalysis gearList: " + resultAnalysisObj.gearList.size());
        }
    }

    /**
     * Stops any running decode and marks the screen gone, so decodeActivityFit returns null
     * instead of preparing the models. Nothing in this class resets the flag, so later
     * decodeActivityFit calls on this instance also return null.
     */
    public void onDestroy() {
        isActDestroy = true;
        if (mBrytonActivity != null) {
            mBrytonActivity.abortDecode();
        }
    }

    /**
     * Writes the JSON text into the app files dir under fileName, replacing any existing file. An
     * IOException is printed and logged, and the caller gets no result.
     */
    private void writeJsonFile(String fileName, JSONObject json) {
        String jsonString = json.toString();

        FileWriter fileWriter = null;
        BufferedWriter bufferedWriter = null;
        File file;
        try {
            File filesDir = App.getInstance().getFilesDir();
            file = new File(filesDir, fileName);
            fileWriter = new FileWriter(file);
            bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(jsonString);
            bufferedWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("Grad Debug", "writeJsonFile() failed.");
        }
    }

    // JSON 檔轉回 Fit，再丟給 Plan Trip 頁
    public void activity2PlanTripEncodeToFit(String activeFileId) {
        // After clear the object is null and nothing happens; before any decode it is the initial
        // empty JSONObject and is converted as it is.
        if (decodeActivityJsonObj == null) {
            return;
        }

        // The activity becomes a plan trip object, which is encoded to <activeFileId>.fit and then
        // uploaded together with an info object derived from the same plan trip.
        JSONObject planTripObj = Activity2PlanTripUtil.activity2PlanTripObj(decodeActivityJsonObj);
        JSONObject wrapInfoObj = Activity2PlanTripUtil.outputPlantripObj2InfoObj(planTripObj);
        planTripRepository.encodePlanTripToFit(planTripObj, activeFileId + ".fit");
        planTripRepository.uploadToServer(activeFileId + ".fit", wrapInfoObj, PlanTripUtil.PROVIDER_BRYTON_ACTIVITY_TO_PLAN_TRIP);
    }

    /**
     * Rebuilds position samples from the map points. A point with -1 in either coordinate becomes
     * an empty object, so the array keeps one entry per map point.
     */
    public JSONArray getJsonArraySamples() {
        JSONArray jsonArray = new JSONArray();
        try {
            for (ResultMapPoint point : resultMapPointsObj.mapPointList) {
                JSONObject jsonObject = new JSONObject();
                jsonObject = point.lat == -1 || point.lng == -1 ?
                        jsonObject : jsonObject.put("position_lat", point.lat).put("position_long", point.lng);
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * Builds a path from the points, requests a rendered thumbnail with the stored user id and
     * login token, and saves it as <userId>/png/<activityFileId>.png under the app files dir.
     * mShareBGFilepath reports the outcome: the file id after an HTTP success, whether or not the
     * write to disk succeeded, and an empty string otherwise.
     */
    public void getStaticMap(String date, JSONArray jsonArray, String activityFileId) {
        final String userId = ProfileUtil.getInstance().getPrefString("userId");
        final String loginToken = ProfileUtil.getInstance().getPrefString("com.lanbeza.active.loginToken");
        String stringBuilder = "";
        try {
            // Each point becomes "lng,lat|" with six decimals, e.g. 10.5, 45.25 →
            // "10.500000,45.250000|"; Locale.ENGLISH keeps '.' as the separator. The catch covers
            // the whole loop, so the first point without coordinates ends the path there.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                double lat = jsonObject.getDouble("position_lat");
                double lng = jsonObject.getDouble("position_long");
                stringBuilder += String.format(Locale.ENGLISH, "%.6f,%.6f", lng, lat);
                stringBuilder += "|";
            }
        } catch (Exception exception) {

        }

        Log.d(TAG, "getStaticMap: 取得縮圖 > " + activityFileId);
        String url = String.format(com.lanbeza.active.api.ServerAddress.of("http://tiles.example/styles/terrain/static/auto/640x640.png?stroke=blue&width=8&path=|%s"), stringBuilder);
        // The final request URL is kept in preferences under activityGetStaticMapTemp.
        ProfileUtil.getInstance().set("activityGetStaticMapTemp", url);
        ApiService.getInstance().getBrytonActivityApi().downloadFitWithDynamicUrl(userId, loginToken, url)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
                        // Retrofit delivers enqueue callbacks on the Android main thread, which
                        // setValue requires.
                        if (response.isSuccessful()) {
                            boolean writtenToDisk =
                                    ActivityFileUtil.writeResponseBodyToDisk(App.getInstance(), response.body(), userId + "/" + "png", activityFileId + ".png");
                            // offlineUrl is the same relative path the writer was given, used here
                            // only for the log.
                            String offlineUrl = userId + File.separator + "png" + File.separator + activityFileId + ".png";
                            Log.d(TAG, offlineUrl + " download was a success? " + writtenToDisk);
                            mShareBGFilepath.setValue(activityFileId);
                        } else {
                            Log.d(TAG, "server contact failed");
                            mShareBGFilepath.setValue("");
                        }
                    }

                    @Override
                    public void onFailure(final Call<ResponseBody> call, final Throwable t) {
                        Log.e(TAG, "error");
                        mShareBGFilepath.setValue("");
                    }
                });
    }

    /**
     * Asks the repository for the activity file using the given activity's _id and localStartTime.
     */
    public void getActivityFitFileFromServer(DayActivity dayActivity) {
        activityRepository.getActivityFileByDetailPage(dayActivity._id, dayActivity.localStartTime);
    }

    public MutableLiveData<Boolean> getActivityDeleteResultLive() {
        return activityRepository.getActivityDeleteResultLive();
    }

    public SingleLiveEvent<Boolean> getActivityFitDownloadSuccessLive() {
        return activityRepository.getActivityFitDownloadSuccessLive();
    }

    public MutableLiveData<Boolean> getEditActivityNameSuccessLive() {
        return activityRepository.getEditActivityNameSuccessLive();
    }

    /**
     * Both of these act on the dayActivity field, which must be set before calling them.
     */
    public void deleteActivity() {
        activityRepository.deleteActivityFromInfoPage(dayActivity);
    }

    public void editActivityName() {
        activityRepository.editActivityName(dayActivity);
    }

    public MutableLiveData<Boolean> getIsPlanTripUploadLiveData() {
        return planTripRepository.getIsPlanTripUploadLiveData();
    }

    /**
     * Looks for <filesDir>/<userId>/fit/<formatted id>.fit, using the stored userId preference.
     */
    public boolean isActivityFileExist(Long activeFileId) {
        String userId = ProfileUtil.getInstance().getPrefString("userId");
        String sampleFilePath = userId + "/" + "fit" + File.separator + ParserUtil.fileIdToFormatString(activeFileId) + ".fit";
        File defaultSampleFitFile = new File(App.getInstance().getFilesDir() + File.separator +  sampleFilePath);
        return defaultSampleFitFile.exists();
    }

    /**
     * Checks the folder that getStaticMap writes to, <userId>/png/<id>.png. It finds that file
     * only when the id string used there equals ParserUtil.fileIdToFormatString of this id.
     */
    public boolean isActivityPngExist(Integer activeFileId) {
        String userId = ProfileUtil.getInstance().getPrefString("userId");
        String sampleFilePath = userId + "/" + "png" + File.separator + ParserUtil.fileIdToFormatString(activeFileId) + ".png";
        File defaultSamplePngFile = new File(App.getInstance().getFilesDir() + File.separator + sampleFilePath);
        return defaultSamplePngFile.exists();
    }

    /**
     * Returns the list that prepareResultLap built last; each decode replaces it with a new list.
     */
    public ArrayList<ResultLap> getResultLaps() {
        return resultLapObj.resultLaps;
    }

    /**
     * Looks for <filesDir>/<username>/<activeFileId>.fit, the layout decodeActivityFit reads with
     * a user id in that slot, and returns null when the file is absent.
     */
    public File getFitFile(String fitsDir, String username, String activeFileId) {
        File fitsDirPath = App.getInstance().getFilesDir();
        String filepath = fitsDirPath + File.separator + username + File.separator + activeFileId + ".fit";
        File fitFile = new File(filepath);
        if (fitFile.exists()) {
            return fitFile;
        }
        return null;
    }

    /**
     * The four peak power getters return the same LiveData that the worker threads post to, so
     * observers can be attached before or after a decode.
     */
    public MutableLiveData<Float> getPeakPower5SecsLiveData() {
        return peakPower5SecsLiveData;
    }

    public MutableLiveData<Float> getPeakPower1MinLiveData() {
        return peakPower1MinLiveData;
    }

    public MutableLiveData<Float> getPeakPower5MinsLiveData() {
        return peakPower5MinsLiveData;
    }

    public MutableLiveData<Float> getPeakPower20MinsLiveData() {
        return peakPower20MinsLiveData;
    }

    public MutableLiveData<UpDownHillResultObj> getUpDownHillResultObjLiveData() { return upDownHillResultObjLiveData; }

    /**
     * Empties the map and analysis lists before dropping the models, so a caller still holding one
     * of those lists sees it empty. Afterwards the result getters return null.
     */
    public void clear() {
        dayActivity = null;

        if (resultMapPointsObj != null && resultMapPointsObj.mapPointList != null) {
            resultMapPointsObj.mapPointList.clear();
            resultMapPointsObj = null;
        }

        if (resultAnalysisObj != null) {
            resultAnalysisObj.speedList.clear();
            resultAnalysisObj.heartRateList.clear();
            resultAnalysisObj.cadenceList.clear();
            resultAnalysisObj.altitudeList.clear();
            resultAnalysisObj.temperatureList.clear();
            resultAnalysisObj.powerList.clear();
            resultAnalysisObj.balanceList.clear();
            resultAnalysisObj.powerPhaseList.clear();
            resultAnalysisObj.pcoList.clear();
            resultAnalysisObj.positionList.clear();
            resultAnalysisObj.gearList.clear();
            resultAnalysisObj.heartRateZoneList.clear();
            resultAnalysisObj.powerZoneList.clear();
            resultAnalysisObj = null;
        }

        resultSummaryObj = null;
        resultDetailObj = null;

        resultLapObj = null;

        decodeActivityJsonObj = null;
    }

    /**
     * Delegates to the repository's resetUploadData.
     */
    public void reset() {
        activityRepository.resetUploadData();
    }

    /**
     * Keeps every n-th sample (plus the last one) so that about shrinkAmount samples remain.
     *
     * @param samples      Source samples of JSONArray
     * @param shrinkAmount Shrink Amount
     * @return Shrinked samples of JSONArray
     */
    public JSONArray shrinkSameple(JSONArray samples, int shrinkAmount) {
        // shrinkAmount must be positive, because it divides the length before the length check
        // runs. Example: 7000 samples with shrinkAmount 3000 give repeat 2, keeping indices 0, 2,
        // …, 6998 plus the last, 6999, for 3501 samples, somewhat more than the target.
        int repeat = samples.length() / shrinkAmount;
        // 原始長度不大於目標長度時，直接回傳原始資料
        if(samples.length() <= shrinkAmount)
            return samples;
        JSONArray jsonArray = new JSONArray();

        for(int i = 0; i < samples.length(); i++){
            try {
                if (i % repeat == 0) {
                    jsonArray.put(samples.getJSONObject(i));
                } else if (i == samples.length() - 1) {
                    jsonArray.put(samples.getJSONObject(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }
        return jsonArray;
    }
}
