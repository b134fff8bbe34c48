/*
 * Declares a form-encoded OAuth 2.0 authorization-code token request and a multipart activity
 * upload on caller-built URLs.
 */
package com.lanbeza.active.api.profile;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface TodaysplanApi {

    @FormUrlEncoded
    @POST()
    Call<ResponseBody> getToken(@Url String url, @Header("Content-Type") String contentType, @Field("client_id") String clientId, @Field("grant_type") String grantType
            , @Field("code") String code, @Field("redirect_uri")  String redirectUri, @Field("client_secret") String clientSecret);

    /**
     * The value passed as externalId is sent in a part named filename, not external_id.
     */
    @Multipart
    @POST()
    Call<ResponseBody> uploadActivity(@Url String url, @Header("Authorization") String auth, @Part MultipartBody.Part file, @Part("filename") RequestBody externalId);

}
