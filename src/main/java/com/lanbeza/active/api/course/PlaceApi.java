/*
 * Declares calls on URLs the caller builds in full: fetching turn-by-turn data, text place search,
 * and posting GPX data for conversion, with an explicit content-type header.
 */
package com.lanbeza.active.api.course;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface PlaceApi {
    @GET
    Call<ResponseBody> getTurnByTurn(@Url String url);

    @GET
    Call<ResponseBody> searchPoiUseTextSearch(@Url String url);

    @POST
    Call<ResponseBody> gpx2TurnByTurnJson(@Url String url, @Header("content-type") String type, @Body RequestBody body);

}
