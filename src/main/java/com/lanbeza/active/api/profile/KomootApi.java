/*
 * Declares calls on caller-built URLs with a caller-supplied Authorization value: fetching one
 * planned trip or a list, and getting or refreshing a token. The token calls declare no body.
 */
package com.lanbeza.active.api.profile;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface KomootApi {
    @GET
    Call<ResponseBody> getPlanTrip(@Url String url, @Header("Authorization") String auth);

    @GET
    Call<ResponseBody> getPlanTripList(@Url String url, @Header("Authorization") String auth);


    /**
     * Because there is no body, any token request parameters must be carried in the URL itself.
     */
    @POST
    Call<ResponseBody> getToken(@Url String url, @Header("Accept") String accept, @Header("Authorization") String auth);

    @POST
    Call<ResponseBody> refreshToken(@Url String url, @Header("Accept") String accept, @Header("Authorization") String auth);
}
