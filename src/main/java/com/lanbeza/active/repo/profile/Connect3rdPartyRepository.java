package com.lanbeza.active.repo.profile;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.lanbeza.active.api.ApiService;
import com.lanbeza.active.api.ServerAddress;
import com.lanbeza.active.api.account.AccountApi;
import com.lanbeza.active.api.profile.KomootApi;
import com.lanbeza.active.api.profile.ReliveApi;
import com.lanbeza.active.api.profile.RideWithGpsApi;
import com.lanbeza.active.api.profile.SelfloopsApi;
import com.lanbeza.active.api.profile.StravaApi;
import com.lanbeza.active.api.profile.TodaysplanApi;
import com.lanbeza.active.base.App;
import com.lanbeza.active.fit.BrytonWorkout;
import com.lanbeza.active.utils.ActivityFileUtil;
import com.lanbeza.active.utils.ClimbProLocation;
import com.lanbeza.active.utils.ClimbResponseData;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.vm.base.TrainingPlan;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The third-party services a rider links in the profile. Linking opens the service's sign-in page
 * (getAuthCodeUrl); the code it returns is traded for a token (getTokenByCode), and the token is
 * saved on the account server as that service's entry in the user info ("services"), where the
 * next user info load picks it up. Refreshing a token ends the same way and reports through
 * getToken2ServerLiveData. The other calls upload activity FIT files, fetch route lists and GPX
 * routes (Strava, Komoot, Ride with GPS), TrainingPeaks workouts and the climbs of a route.
 * <p>
 * Replies posted as String are the body on success, the HTTP status code (e.g. "401") on an error
 * reply and null when no reply came. Every address passes through ServerAddress.of.
 */
public class Connect3rdPartyRepository {
    final static String TAG = Connect3rdPartyRepository.class.getSimpleName();

    /** Outcome of saving a refreshed token of service name on the account server. */
    public record Token2ServerResult(String name, boolean result) {}

    /**
     * A service's OAuth registration: sign-in page (formatted with client id and redirect address)
     * and token address. The app's client ids and secrets are not part of the sources; fill them
     * in here.
     */
    private static final class OAuth {
        final String authorize, token, clientId, secret;

        OAuth(String authorize, String token, String clientId, String secret) {
            this.authorize = authorize;
            this.token = token;
            this.clientId = clientId;
            this.secret = secret;
        }
    }

    private static final Map<String, OAuth> OAUTH = new HashMap<>();

    static {
        OAUTH.put("strava", new OAuth("https://www.strava.com/oauth/mobile/authorize?client_id=%s&redirect_uri=%s&response_type=code&approval_prompt=auto&scope=read,read_all,activity:write",
                "https://www.strava.com/oauth/token", "", ""));
        OAUTH.put("trainingpeaks", new OAuth("https://oauth.trainingpeaks.com/OAuth/Authorize?response_type=code&client_id=%s&redirect_uri=%s&scope=file:write%%20workouts:read",
                "https://oauth.trainingpeaks.com/oauth/token", "", ""));
        OAUTH.put("relive", new OAuth("https://www.relive.cc/oauth/authorize?response_type=code&client_id=%s&redirect_uri=%s&scope=activity:write",
                "https://www.relive.cc/oauth/token", "", ""));
        OAUTH.put("todaysplan", new OAuth("https://whats.todaysplan.com.au/authorize/%s?response_type=code&redirect_uri=%s",
                "https://whats.todaysplan.com.au/rest/oauth/access_token", "", ""));
        OAUTH.put("selfloops", new OAuth("https://www.selfloops.com/oauth/authorize?response_type=code&client_id=%s&redirect_uri=%s",
                "https://www.selfloops.com/oauth/token", "", ""));
        OAUTH.put("komoot", new OAuth("https://auth.komoot.de/oauth/authorize?response_type=code&client_id=%s&redirect_uri=%s&scope=profile",
                "https://auth.komoot.de/oauth/token", "", ""));
        OAUTH.put("routeyou", new OAuth("https://www.routeyou.com/oauth/authorize?response_type=code&client_id=%s&redirect_uri=%s",
                "https://api.routeyou.com/oauth/token", "", ""));
    }

    private static final String STRAVA_API = "https://www.strava.com/api/v3/";
    private static final String KOMOOT_API = "https://external-api.komoot.de/v007/";
    private static final String TP_API = "https://api.trainingpeaks.com/";
    private static final String RELIVE_UPLOAD = "https://public.api.relive.cc/v1/activities";
    private static final String TODAYSPLAN_UPLOAD = "https://whats.todaysplan.com.au/rest/files/upload";
    private static final String SELFLOOPS_UPLOAD = "https://www.selfloops.com/restapi/public/activities/upload.json";
    private static final String RWGPS = "https://ridewithgps.com/";
    /** The app's Ride with GPS API key (not part of the sources). */
    private static final String RWGPS_API_KEY = "";
    private static final String CLIMB_URL = "https://climb.vendor.example/climbs";
    private static final String FORM = "application/x-www-form-urlencoded";
    private static final MediaType JSON = MediaType.parse("application/json");

    private final AccountApi accountApi;
    private final StravaApi stravaApi;
    private final KomootApi komootApi;
    private final ReliveApi reliveApi;
    private final RideWithGpsApi rideWithGpsApi;
    private final SelfloopsApi selfloopsApi;
    private final TodaysplanApi todaysplanApi;
    private final OkHttpClient client = ApiService.getInstance().getClient();

    private final MutableLiveData<Token2ServerResult> token2ServerLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> updateService2ServerSuccessLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> upload2StravaLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> upload2TrainingPeaksLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> upload2ReliveLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> upload2TodaysplanLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> upload2SelfloopsLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isGetRideWithGpsUserIdLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> rideWithGpsPlanTripListLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> rideWithGpsRouteLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> stravaPlanTripListLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> stravaRouteLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> komootPlanTripListLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> komootPlanTripOnlyUnlockListLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> komootRouteLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> trainingPeaksNeedRefreshToken = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<TrainingPlan>> trainingPeaksLiveData = new MutableLiveData<>();

    @Inject
    public Connect3rdPartyRepository() {
        // Every call here carries its full address, so the cloud client's base address is unused.
        Retrofit retrofit = ApiService.getInstance().getRetrofit();
        accountApi = ApiService.getInstance().getAccountApi();
        stravaApi = retrofit.create(StravaApi.class);
        komootApi = retrofit.create(KomootApi.class);
        reliveApi = retrofit.create(ReliveApi.class);
        rideWithGpsApi = retrofit.create(RideWithGpsApi.class);
        selfloopsApi = retrofit.create(SelfloopsApi.class);
        todaysplanApi = retrofit.create(TodaysplanApi.class);
    }

    // region helpers

    private interface Reply {
        /** code is -1 when no reply came; body is the (error) body text or null. */
        void on(int code, String body);
    }

    private static String text(ResponseBody body) {
        try {
            return body == null ? null : body.string();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void enqueue(Call<ResponseBody> call, Reply reply) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                reply.on(response.code(), text(response.isSuccessful() ? response.body() : response.errorBody()));
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d(TAG, call.request().url() + " onFailure: " + t.getMessage());
                reply.on(-1, null);
            }
        });
    }

    /** Posts the body on 2xx, the status code on other replies, null without a reply. */
    private static void enqueue(Call<ResponseBody> call, MutableLiveData<String> result) {
        enqueue(call, (code, body) -> result.postValue(code < 0 ? null : ok(code) ? body : String.valueOf(code)));
    }

    private static boolean ok(int code) {
        return code >= 200 && code < 300;
    }

    private static String of(String url) {
        return ServerAddress.of(url);
    }

    private static String enc(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    private static String bearer(String token) {
        return "Bearer " + token;
    }

    private static String basic(OAuth oAuth) {
        return "Basic " + Base64.getEncoder().encodeToString((oAuth.clientId + ":" + oAuth.secret).getBytes(StandardCharsets.UTF_8));
    }

    private static JSONObject json(String body) {
        try {
            return body == null ? null : new JSONObject(body);
        } catch (JSONException e) {
            return null;
        }
    }

    private static String userId() {
        return ProfileUtil.getInstance().getPrefString(ProfileUtil.USER_ID);
    }

    /** An activity FIT file: files/userId/fit/fileName.fit. */
    private static File activityFile(String fileName) {
        return new File(App.getInstance().getFilesDir(), userId() + File.separator + "fit" + File.separator + fileName + ".fit");
    }

    private static MultipartBody.Part filePart(File file) {
        return MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
    }

    private static RequestBody textPart(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /** Runs a plain OkHttp call on OkHttp's threads and hands its outcome to reply. */
    private void enqueue(Request request, Reply reply) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Log.d(TAG, request.url() + " onFailure: " + e.getMessage());
                reply.on(-1, null);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                try (okhttp3.Response r = response) {
                    reply.on(r.code(), text(r.body()));
                }
            }
        });
    }

    // endregion

    // region linking and tokens

    /**
     * The sign-in page of serviceKey that returns to redirectUrl with a code; null for an unknown
     * service.
     */
    public String getAuthCodeUrl(String serviceKey, String redirectUrl) {
        OAuth oAuth = OAUTH.get(serviceKey);
        return oAuth == null ? null : of(String.format(oAuth.authorize, enc(oAuth.clientId), enc(redirectUrl)));
    }

    /**
     * Trades a sign-in code for a token and saves it on the account server; the outcome goes to
     * getUpdateService2ServerSuccessLiveData.
     */
    public void getTokenByCode(String serviceKey, String code, String redirectUrl) {
        requestToken(serviceKey, code, redirectUrl, null);
    }

    public void refreshStravaToken(String refreshToken) {
        requestToken("strava", null, null, refreshToken);
    }

    public void refreshTrainingPeaksToken(String refreshToken) {
        requestToken("trainingpeaks", null, null, refreshToken);
    }

    public void refreshReliveToken(String refreshToken) {
        requestToken("relive", null, null, refreshToken);
    }

    public void refreshSelfloopsToken(String refreshToken) {
        requestToken("selfloops", null, null, refreshToken);
    }

    public void refreshKomootToken(String refreshToken) {
        requestToken("komoot", null, null, refreshToken);
    }

    /**
     * With a refresh token this refreshes (result to getToken2ServerLiveData), otherwise it trades
     * the code (result to getUpdateService2ServerSuccessLiveData).
     */
    private void requestToken(String serviceKey, String code, String redirectUrl, String refreshToken) {
        OAuth oAuth = OAUTH.get(serviceKey);
        boolean refresh = refreshToken != null;
        if (oAuth == null) {
            postService2Server(serviceKey, refresh, false);
            return;
        }
        String grant = refresh ? "refresh_token" : "authorization_code";
        String token = of(oAuth.token);
        Call<ResponseBody> call;
        switch (serviceKey) {
            case "strava": {
                String url = token + "?client_id=" + enc(oAuth.clientId) + "&client_secret=" + enc(oAuth.secret) + "&grant_type=" + grant
                        + (refresh ? "&refresh_token=" + enc(refreshToken) : "&code=" + enc(code));
                call = refresh ? stravaApi.refreshToken(url) : stravaApi.getToken(url);
                break;
            }
            case "komoot": {
                String url = token + "?grant_type=" + grant
                        + (refresh ? "&refresh_token=" + enc(refreshToken) : "&code=" + enc(code) + "&redirect_uri=" + enc(redirectUrl));
                call = refresh ? komootApi.refreshToken(url, "application/json", basic(oAuth)) : komootApi.getToken(url, "application/json", basic(oAuth));
                break;
            }
            case "selfloops":
                call = refresh ? selfloopsApi.refreshToken(token, basic(oAuth), FORM, grant, refreshToken)
                        : selfloopsApi.getToken(token, basic(oAuth), FORM, grant, code);
                break;
            case "todaysplan":
                call = refresh ? reliveApi.refreshToken(token, FORM, oAuth.clientId, grant, oAuth.secret, refreshToken)
                        : todaysplanApi.getToken(token, FORM, oAuth.clientId, grant, code, redirectUrl, oAuth.secret);
                break;
            default:
                // trainingpeaks, relive and routeyou take the plain OAuth form.
                call = refresh ? reliveApi.refreshToken(token, FORM, oAuth.clientId, grant, oAuth.secret, refreshToken)
                        : reliveApi.getToken(token, FORM, oAuth.clientId, grant, code, redirectUrl, oAuth.secret);
                break;
        }
        enqueue(call, (status, body) -> {
            JSONObject reply = ok(status) ? json(body) : null;
            if (reply == null || !reply.has("access_token")) {
                Log.d(TAG, serviceKey + " token failed: " + status + " " + body);
                postService2Server(serviceKey, refresh, false);
            } else if (serviceKey.equals("strava")) {
                loadUserInfoGetStravaProfile(reply.optString("access_token"), reply);
            } else {
                updateService2Server(serviceKey, serviceInfo(serviceKey, reply), refresh);
            }
        });
    }

    /**
     * The account server's form of a token reply: accessToken, refreshToken, expiresIn (seconds),
     * tokenCreateAt (epoch milliseconds) and, for Komoot, the user name as ID.
     */
    private static JSONObject serviceInfo(String serviceKey, JSONObject reply) {
        JSONObject info = new JSONObject();
        try {
            info.put("accessToken", reply.optString("access_token"));
            if (reply.has("refresh_token")) {
                info.put("refreshToken", reply.optString("refresh_token"));
            }
            info.put("expiresIn", reply.optLong("expires_in", 0));
            info.put("tokenCreateAt", new Date().getTime());
            if (serviceKey.equals("komoot")) {
                info.put("ID", reply.optString("username"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Runs on its own thread (StravaProfileRunnable): a reply without the athlete (a refresh) gets
     * it from the athlete address first.
     */
    private void loadUserInfoGetStravaProfile(String accessToken, JSONObject tokenReply) {
        new Thread(new StravaProfileRunnable(this, accessToken, tokenReply)).start();
    }

    /** Body of loadUserInfoGetStravaProfile's thread. */
    public void fetchStravaProfile(String accessToken, JSONObject tokenReply) {
        boolean refresh = !tokenReply.has("athlete");
        JSONObject athlete = tokenReply.optJSONObject("athlete");
        if (athlete == null) {
            try {
                Response<ResponseBody> response = stravaApi.getPlanTrip(of(STRAVA_API + "athlete"), bearer(accessToken)).execute();
                athlete = response.isSuccessful() ? json(text(response.body())) : null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        JSONObject info = new JSONObject();
        try {
            info.put("accessToken", accessToken);
            info.put("refreshToken", tokenReply.optString("refresh_token"));
            info.put("expiresAt", tokenReply.optLong("expires_at", 0));
            if (athlete != null) {
                info.put("id", athlete.optLong("id"));
                info.put("firstname", athlete.optString("firstname"));
                info.put("lastname", athlete.optString("lastname"));
                info.put("sex", athlete.optString("sex"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        updateService2Server("strava", info, refresh);
    }

    /**
     * Saves info as services.serviceKey of the user info on the account server.
     */
    private void updateService2Server(String serviceKey, JSONObject info, boolean refresh) {
        JSONObject body = new JSONObject();
        try {
            body.put("services", new JSONObject().put(serviceKey, info));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String loginToken = ProfileUtil.getInstance().getPrefString(ProfileUtil.LOGIN_TOKEN);
        enqueue(accountApi.setUserInfo(userId(), loginToken, RequestBody.create(JSON, body.toString()), "services"),
                (status, reply) -> postService2Server(serviceKey, refresh, ok(status)));
    }

    private void postService2Server(String serviceKey, boolean refresh, boolean success) {
        if (refresh) {
            token2ServerLiveData.postValue(new Token2ServerResult(serviceKey, success));
        } else {
            updateService2ServerSuccessLiveData.postValue(success);
        }
    }

    // endregion

    // region activity uploads (fileName: the activity's FIT name without ".fit")

    public void uploadActivity2Strava(String accessToken, String fileName) {
        enqueue(stravaApi.uploadActivity(of(STRAVA_API + "uploads"), bearer(accessToken), filePart(activityFile(fileName)), textPart("fit")),
                upload2StravaLiveData);
    }

    /**
     * TrainingPeaks takes the file as base64 in a JSON body.
     */
    public void uploadActivity2TrainingPeaks(String accessToken, String fileName) {
        File file = activityFile(fileName);
        JSONObject body = new JSONObject();
        try {
            body.put("UploadClient", App.getInstance().getPackageName());
            body.put("Filename", file.getName());
            body.put("Data", Base64.getEncoder().encodeToString(Files.readAllBytes(file.toPath())));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            upload2TrainingPeaksLiveData.postValue(null);
            return;
        }
        Request request = new Request.Builder().url(of(TP_API + "v3/file")).header("Authorization", bearer(accessToken))
                .post(RequestBody.create(JSON, body.toString())).build();
        enqueue(request, (code, reply) -> upload2TrainingPeaksLiveData.postValue(code < 0 ? null : ok(code) ? reply : String.valueOf(code)));
    }

    public void uploadActivity2Relive(String accessToken, String fileName) {
        enqueue(reliveApi.uploadActivity(of(RELIVE_UPLOAD), bearer(accessToken), filePart(activityFile(fileName)), textPart(fileName)),
                upload2ReliveLiveData);
    }

    public void uploadActivity2Todaysplan(String accessToken, String fileName) {
        enqueue(todaysplanApi.uploadActivity(of(TODAYSPLAN_UPLOAD), bearer(accessToken), filePart(activityFile(fileName)), textPart(fileName + ".fit")),
                upload2TodaysplanLiveData);
    }

    public void uploadActivity2Selfloops(String accessToken, String fileName) {
        enqueue(selfloopsApi.uploadActivity(of(SELFLOOPS_UPLOAD), bearer(accessToken), filePart(activityFile(fileName)), textPart(fileName)),
                upload2SelfloopsLiveData);
    }

    // endregion

    // region routes: lists are posted as the service's reply; a route as JSON text holding the
    // list entry's keys given here and the route as "gpx"

    private static void postRoute(MutableLiveData<String> result, int code, String gpx, String... keysAndValues) {
        if (code < 0 || !ok(code)) {
            result.postValue(code < 0 ? null : String.valueOf(code));
            return;
        }
        JSONObject route = new JSONObject();
        try {
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                route.put(keysAndValues[i], keysAndValues[i + 1]);
            }
            route.put("gpx", gpx);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        result.postValue(route.toString());
    }

    /** Planned tours of the Komoot user; onlyUnlock asks only for tours in unlocked regions. */
    public void getKomootPlanTripList(String accessToken, String komootUserId, boolean onlyUnlock) {
        String url = of(KOMOOT_API + "users/" + enc(komootUserId) + "/tours/?type=tour_planned" + (onlyUnlock ? "&only_unlocked=true" : ""));
        enqueue(komootApi.getPlanTripList(url, bearer(accessToken)), onlyUnlock ? komootPlanTripOnlyUnlockListLiveData : komootPlanTripListLiveData);
    }

    /** Posts {"id", "name", "changed_at", "gpx"}. */
    public void getKomootPlanTrip(String accessToken, String id, String name, Object changedAt) {
        enqueue(komootApi.getPlanTrip(of(KOMOOT_API + "tours/" + enc(id) + ".gpx"), bearer(accessToken)),
                (code, gpx) -> postRoute(komootRouteLiveData, code, gpx, "id", id, "name", name, "changed_at", String.valueOf(changedAt)));
    }

    public void getStravaPlanTripList(String accessToken, String athleteId) {
        enqueue(stravaApi.getPlanTripList(of(STRAVA_API + "athletes/" + enc(athleteId) + "/routes"), bearer(accessToken)),
                stravaPlanTripListLiveData);
    }

    /** Posts {"id", "name", "updated_at", "gpx"}. */
    public void getStravaPlanTrip(String accessToken, String routeId, String name, Object updatedAt) {
        enqueue(stravaApi.getPlanTrip(of(STRAVA_API + "routes/" + enc(routeId) + "/export_gpx"), bearer(accessToken)),
                (code, gpx) -> postRoute(stravaRouteLiveData, code, gpx, "id", routeId, "name", name, "updated_at", String.valueOf(updatedAt)));
    }

    /**
     * Signs in to Ride with GPS and keeps the user id (ProfileUtil rideWithGpsUserId); true on
     * success.
     */
    public void getRideWithGpsUserId(String email, String password) {
        enqueue(rideWithGpsApi.getUserId(of(RWGPS + "users/current.json"), email, password, RWGPS_API_KEY, "2"), (code, body) -> {
            JSONObject reply = ok(code) ? json(body) : null;
            JSONObject user = reply == null ? null : reply.optJSONObject("user");
            if (user == null || !user.has("id")) {
                isGetRideWithGpsUserIdLiveData.postValue(false);
                return;
            }
            ProfileUtil.getInstance().set(ProfileUtil.RIDE_WITH_GPS_USER_ID, user.optString("id"));
            isGetRideWithGpsUserIdLiveData.postValue(true);
        });
    }

    /** Routes of the signed-in Ride with GPS user. */
    public void getRideWithGpsPlanTripList() {
        String rwUserId = ProfileUtil.getInstance().getPrefString(ProfileUtil.RIDE_WITH_GPS_USER_ID);
        enqueue(rideWithGpsApi.getPlanTripList(of(RWGPS + "users/" + enc(rwUserId) + "/routes.json?version=2&apikey=" + enc(RWGPS_API_KEY))),
                rideWithGpsPlanTripListLiveData);
    }

    /** Posts {"id", "created_at", "gpx"}. */
    public void getRideWithGpsPlanTrip(String routeId, Object createdAt) {
        enqueue(rideWithGpsApi.getPlanTrip(of(RWGPS + "routes/" + enc(routeId) + ".gpx?version=2&apikey=" + enc(RWGPS_API_KEY))),
                (code, gpx) -> postRoute(rideWithGpsRouteLiveData, code, gpx, "id", routeId, "created_at", String.valueOf(createdAt)));
    }

    // endregion

    // region TrainingPeaks workouts

    /**
     * Planned workouts from dateStr (yyyy-MM-dd) for the next 7 days, as TrainingPlans; a 401 asks
     * for a token refresh through getTrainingPeaksNeedRefreshToken.
     */
    public void getTrainingPeaksWorkoutList(String accessToken, String dateStr) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String endStr = dateStr;
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(dateStr));
            calendar.add(Calendar.DATE, 7);
            endStr = format.format(calendar.getTime());
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder().url(of(TP_API + "v2/workouts/" + dateStr + "/" + endStr))
                .header("Authorization", bearer(accessToken)).build();
        enqueue(request, (code, body) -> {
            if (code == 401) {
                trainingPeaksNeedRefreshToken.postValue(true);
                return;
            }
            ArrayList<TrainingPlan> plans = new ArrayList<>();
            try {
                JSONArray workouts = ok(code) && body != null ? new JSONArray(body) : new JSONArray();
                for (int i = 0; i < workouts.length(); i++) {
                    JSONObject workout = workouts.getJSONObject(i);
                    TrainingPlan plan = TrainingPlan.createWithTrainingPeaksJson(workout);
                    plan.hasZwo = workout.has("Structure") && !workout.isNull("Structure");
                    plans.add(plan);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            trainingPeaksLiveData.postValue(plans);
        });
    }

    /** Saves the workout file as files/userId/workout_tp/orgId.extension. */
    private void getTrainingPeaksWorkoutFile(String accessToken, String orgId, String extension, Connect3rdPartyRepositoryHandler handler, Runnable afterSave) {
        Request request = new Request.Builder().url(of(TP_API + "v2/workouts/wod/file/" + enc(orgId) + "/?format=" + extension))
                .header("Authorization", bearer(accessToken)).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                handler.onFail();
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                try (okhttp3.Response r = response) {
                    if (r.isSuccessful() && ActivityFileUtil.writeResponseBodyToDisk(App.getInstance(), r.body(),
                            userId() + File.separator + "workout_tp", orgId + "." + extension)) {
                        afterSave.run();
                    } else {
                        handler.onFail();
                    }
                }
            }
        });
    }

    /**
     * Downloads the workout FIT and decodes it to files/workoutjson/orgId.json, where
     * TrainingPlan.loadWorkoutJSON reads it.
     */
    public void getTrainingPeaksWorkoutFit(String accessToken, String orgId, Connect3rdPartyRepositoryHandler handler) {
        getTrainingPeaksWorkoutFile(accessToken, orgId, "fit", handler, () -> {
            if (BrytonWorkout.decodeFitToJson(userId() + File.separator + "workout_tp", orgId) != null) {
                handler.onComplete();
            } else {
                handler.onFail();
            }
        });
    }

    public void getTrainingPeaksWorkoutZwo(String accessToken, String orgId, Connect3rdPartyRepositoryHandler handler) {
        getTrainingPeaksWorkoutFile(accessToken, orgId, "zwo", handler, handler::onComplete);
    }

    // endregion

    /**
     * Sends the route's [distance, altitude] points to the climb service; the returned LiveData gets
     * its reply, or null when it fails.
     */
    public MutableLiveData<ClimbResponseData> climbApi(ArrayList<ClimbProLocation> locations) {
        MutableLiveData<ClimbResponseData> result = new MutableLiveData<>();
        JSONArray points = new JSONArray();
        try {
            for (ClimbProLocation location : locations) {
                points.put(new JSONArray().put((double) location.distance).put((double) location.meter));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = "{\"points\":" + points + "}";
        Request request = new Request.Builder().url(of(CLIMB_URL)).post(RequestBody.create(JSON, body)).build();
        enqueue(request, (code, reply) -> {
            ClimbResponseData data = null;
            if (ok(code) && reply != null) {
                try {
                    data = new Gson().fromJson(reply, ClimbResponseData.class);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
            result.postValue(data);
        });
        return result;
    }

    // region LiveData

    public MutableLiveData<Token2ServerResult> getToken2ServerLiveData() {
        return token2ServerLiveData;
    }

    public MutableLiveData<Boolean> getUpdateService2ServerSuccessLiveData() {
        return updateService2ServerSuccessLiveData;
    }

    public MutableLiveData<String> getUpload2StravaLiveData() {
        return upload2StravaLiveData;
    }

    public MutableLiveData<String> getUpload2TrainingPeaksLiveData() {
        return upload2TrainingPeaksLiveData;
    }

    public MutableLiveData<String> getUpload2ReliveLiveData() {
        return upload2ReliveLiveData;
    }

    public MutableLiveData<String> getUpload2TodaysplanLiveData() {
        return upload2TodaysplanLiveData;
    }

    public MutableLiveData<String> getUpload2SelfloopsLiveData() {
        return upload2SelfloopsLiveData;
    }

    public MutableLiveData<Boolean> getIsGetRideWithGpsUserIdLiveData() {
        return isGetRideWithGpsUserIdLiveData;
    }

    public MutableLiveData<String> getRideWithGpsPlanTripListLiveData() {
        return rideWithGpsPlanTripListLiveData;
    }

    public MutableLiveData<String> getRideWithGpsRouteLiveData() {
        return rideWithGpsRouteLiveData;
    }

    public MutableLiveData<String> getStravaPlanTripListLiveData() {
        return stravaPlanTripListLiveData;
    }

    public MutableLiveData<String> getStravaRouteLiveData() {
        return stravaRouteLiveData;
    }

    public MutableLiveData<String> getKomootPlanTripListLiveData() {
        return komootPlanTripListLiveData;
    }

    public MutableLiveData<String> getKomootPlanTripOnlyUnlockListLiveData() {
        return komootPlanTripOnlyUnlockListLiveData;
    }

    public MutableLiveData<String> getKomootRouteLiveData() {
        return komootRouteLiveData;
    }

    public MutableLiveData<Boolean> getTrainingPeaksNeedRefreshToken() {
        return trainingPeaksNeedRefreshToken;
    }

    public MutableLiveData<ArrayList<TrainingPlan>> getTrainingPeaksLiveData() {
        return trainingPeaksLiveData;
    }

    // endregion
}
