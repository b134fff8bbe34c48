/*
 * Declares GET calls on caller-built URLs to resolve a user id and to fetch one planned trip or a
 * list.
 */
package com.lanbeza.active.api.profile;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface RideWithGpsApi {

    /**
     * Appends the email, password, apikey and version values to the given URL as query parameters.
     */
    @GET
    Call<ResponseBody> getUserId(@Url String url, @Query("email") String email, @Query("password") String password, @Query("apikey") String apikey, @Query("version") String version);


    @GET
    Call<ResponseBody> getPlanTrip(@Url String url);

    @GET
    Call<ResponseBody> getPlanTripList(@Url String url);
}
