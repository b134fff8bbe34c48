/*
 * Declares form-encoded OAuth 2.0 token calls and a multipart activity upload on URLs the caller
 * builds.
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

public interface SelfloopsApi {
    /**
     * The client identity travels only in the Authorization header; the form carries just
     * grant_type and the authorization code.
     */
    @FormUrlEncoded
    @POST()
    Call<ResponseBody> getToken(@Url String url, @Header("Authorization") String auth, @Header("Content-Type") String contentType, @Field("grant_type") String grantType
            , @Field("code") String code);

    /**
     * Refresh keeps the same header pair and swaps the code field for refresh_token.
     */
    @FormUrlEncoded
    @POST()
    Call<ResponseBody> refreshToken(@Url String url, @Header("Authorization") String auth, @Header("Content-Type") String contentType, @Field("grant_type") String grantType
            , @Field("refresh_token") String refreshToken);

    /**
     * The upload sends the file part plus an external_id part under the caller's Authorization
     * value.
     */
    @Multipart
    @POST()
    Call<ResponseBody> uploadActivity(@Url String url, @Header("Authorization") String auth, @Part MultipartBody.Part file, @Part("external_id") RequestBody externalId);

}
