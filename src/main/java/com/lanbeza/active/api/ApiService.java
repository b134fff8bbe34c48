package com.lanbeza.active.api;

import android.os.Handler;
import android.os.Looper;

import com.lanbeza.active.api.account.AccountApi;
import com.lanbeza.active.api.course.BrytonRouteApi;
import com.lanbeza.active.api.course.GroupTrackApi;
import com.lanbeza.active.api.course.PlaceApi;
import com.lanbeza.active.api.course.PlanTripWorkoutApi;
import com.lanbeza.active.api.result.BrytonActivityApi;
import com.lanbeza.active.api.setting.FirmwareApi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit clients of the app's servers, built once and shared (Gson over one OkHttp client).
 * The cloud serves the account, activity, route and workout calls; group rides have their own
 * server; the place, elevation and language calls carry full addresses. Every base URL passes
 * through ServerAddress.of. Callbacks of enqueued calls run on the main thread, as Retrofit's
 * Android platform hands them over.
 */
public class ApiService {
    private static final String CLOUD_URL = "https://upload.example/";
    private static final String GROUP_TRACK_URL = "https://tracks.example/";
    private static ApiService instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Retrofit retrofit = build(CLOUD_URL);
    private final AccountApi accountApi = retrofit.create(AccountApi.class);
    private final BrytonActivityApi brytonActivityApi = retrofit.create(BrytonActivityApi.class);
    private final PlanTripWorkoutApi planTripWorkoutApi = retrofit.create(PlanTripWorkoutApi.class);
    private final PlaceApi placeApi = retrofit.create(PlaceApi.class);
    private final BrytonRouteApi brytonRouteApi = retrofit.create(BrytonRouteApi.class);
    private final FirmwareApi firmwareApi = retrofit.create(FirmwareApi.class);
    private final GroupTrackApi groupTrackApi = build(GROUP_TRACK_URL).create(GroupTrackApi.class);

    public static synchronized ApiService getInstance() {
        if (instance == null) {
            instance = new ApiService();
        }
        return instance;
    }

    private Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(ServerAddress.of(baseUrl))
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /** The HTTP client every API here shares. */
    public OkHttpClient getClient() {
        return client;
    }

    /** The cloud client, whose converters ErrorUtils uses for error bodies. */
    public Retrofit getRetrofit() {
        return retrofit;
    }

    public AccountApi getAccountApi() {
        return accountApi;
    }

    public BrytonActivityApi getBrytonActivityApi() {
        return brytonActivityApi;
    }

    public PlanTripWorkoutApi getPlanTripWorkoutApi() {
        return planTripWorkoutApi;
    }

    public PlaceApi getPlaceApi() {
        return placeApi;
    }

    public BrytonRouteApi getBrytonRouteApi() {
        return brytonRouteApi;
    }

    public FirmwareApi getFirmwareApi() {
        return firmwareApi;
    }

    public GroupTrackApi getGroupTrackApi() {
        return groupTrackApi;
    }
}
