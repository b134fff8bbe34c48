package com.lanbeza.active.api.course;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The elevation service: url is the full address, the body a JSON object with the points.
 */
public interface BrytonRouteApi {
    /** Answers {"elevations": [altitude, ...]}, one per point. */
    @POST
    Call<ResponseBody> getElevations(@Url String url, @Header("Content-Type") String contentType, @Body RequestBody body);
}
