/*
 * Declares token calls, planned-trip fetches and a multipart activity upload, each on a URL the
 * caller builds.
 */
package com.lanbeza.active.api.profile;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface StravaApi {
    /**
     * getToken and refreshToken take only a URL and declare no body, so the caller must encode
     * every parameter into that URL.
     */
    @POST()
    Call<ResponseBody> getToken(@Url String url);

    @POST()
    Call<ResponseBody> refreshToken(@Url String url);

    @GET
    Call<ResponseBody> getPlanTrip(@Url String url, @Header("Authorization") String auth);

    @GET
    Call<ResponseBody> getPlanTripList(@Url String url, @Header("Authorization") String auth);

    /**
     * Sends a data_type part alongside the unnamed file part.
     */
    @Multipart
    @POST()
    Call<ResponseBody> uploadActivity(@Url String url, @Header("Authorization") String auth, @Part MultipartBody.Part file, @Part("data_type") RequestBody dataType);

}
