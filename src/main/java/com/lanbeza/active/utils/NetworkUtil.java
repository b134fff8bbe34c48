/*
 * Small static helpers for network calls: a connectivity check and readers that turn a Retrofit
 * response body into a String, logging it and returning an empty string when there is no body or
 * reading fails.
 */
package com.lanbeza.active.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class NetworkUtil {
    private static final String TAG = "NetworkUtil" + ">>>>";
    public enum ApiResultState {
        SUCCESS,
        FAILURE,
        TIMEOUT,
    }

    /**
     * True when the active network is connected or still connecting; no active network gives
     * false.
     */
    public static boolean isNetworkConnect(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    /**
     * string() consumes the OkHttp body, so it can only be read once per response.
     */
    public static String parseResponseBody(Response<ResponseBody> response) {
        String body = "";
        try {
            if(response.body() != null)
                body = response.body().string();
            Log.d(TAG, "parseResponseBody: " + body);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * Reads the error body without checking it for null; an IOException while reading leaves the
     * result as "".
     */
    public static String parseResponseErrorBody(Response<ResponseBody> response) {
        String body = "";
        try {
            body = response.errorBody().string();
            Log.d(TAG, "parseResponseErrorBody: "+body);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return body;
    }
}
