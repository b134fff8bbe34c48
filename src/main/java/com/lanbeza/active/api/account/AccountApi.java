package com.lanbeza.active.api.account;

import com.lanbeza.active.api.account.vo.AccountLoginVo;
import com.lanbeza.active.api.account.vo.AccountLogoutResponse;
import com.lanbeza.active.api.account.vo.AccountUserIdResponse;
import com.lanbeza.active.api.account.vo.AccountUserInfo;
import com.lanbeza.active.api.account.vo.AccountUserProfile;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The account service. Paths have no leading slash, so they resolve under the base URL's path.
 * Apart from log-in, sign-up and the announcement, every call names the user with the X-User-Id
 * and X-Auth-Token headers that log-in returns. Errors come back as {"status": "error",
 * "message": ...} with the HTTP status code.
 */
public interface AccountApi {
    /** Log-in: answers {"status": "success", "data": {"userId": ..., "authToken": ...}}. */
    @POST("api/login")
    Call<AccountUserIdResponse> getUserId(@Body AccountLoginVo accountLoginVo);

    @POST("api/logout")
    Call<AccountLogoutResponse> logout(@Header("X-User-Id") String userId, @Header("X-Auth-Token") String authToken);

    /** Sign-up with email and password. */
    @POST("api/users")
    Call<ResponseBody> createUserAccount(@Body AccountLoginVo accountLoginVo);

    @GET("api/user")
    Call<AccountUserInfo> getUserInfo(@Header("X-User-Id") String userId, @Header("X-Auth-Token") String authToken);

    /** body is the changed part of the user info; changeItem names it. */
    @PUT("api/user")
    Call<ResponseBody> setUserInfo(@Header("X-User-Id") String userId, @Header("X-Auth-Token") String authToken,
                                   @Body RequestBody body, @Query("item") String changeItem);

    /** Answers {"code": ..., "message": ...}. */
    @DELETE("api/user")
    Call<ResponseBody> deleteUserAccount(@Header("X-User-Id") String userId, @Header("X-Auth-Token") String authToken);

    /** Sets the email and sends the verification mail to it. */
    @FormUrlEncoded
    @PUT("api/user/email")
    Call<ResponseBody> updateEmail(@Header("X-User-Id") String userId, @Header("X-Auth-Token") String authToken,
                                   @Field("email") String email);

    @FormUrlEncoded
    @PUT("api/user/password")
    Call<ResponseBody> changePassword(@Header("X-User-Id") String userId, @Header("X-Auth-Token") String authToken,
                                      @Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    /** Sends the password-reset mail. */
    @FormUrlEncoded
    @POST("api/user/password/forgot")
    Call<ResponseBody> forgotPassword(@Header("X-User-Id") String userId, @Header("X-Auth-Token") String authToken,
                                      @Field("email") String email);

    /** Unlinks a third-party service ("strava", "komoot", ...). */
    @DELETE("api/user/services/{service}")
    Call<ResponseBody> unbindService(@Header("X-User-Id") String userId, @Header("X-Auth-Token") String authToken,
                                     @Path("service") String serviceType);

    /** Answers {"status": "success"} when the token's life was extended. */
    @POST("api/user/token")
    Call<ResponseBody> refreshToken(@Header("X-User-Id") String userId, @Header("X-Auth-Token") String authToken);

    /** The profile as stored; the body of setUserProfile is {"data": profile}. */
    @GET("api/user/profile")
    Call<AccountUserProfile> getUserProfile(@Header("X-User-Id") String userId, @Header("X-Auth-Token") String authToken);

    @PUT("api/user/profile")
    Call<ResponseBody> setUserProfile(@Header("X-User-Id") String userId, @Header("X-Auth-Token") String authToken,
                                      @Body RequestBody body);

    /** Who owns the device with this uuid: {"owner": userId}, no "owner" when nobody does. */
    @GET("api/devices/{uuid}")
    Call<ResponseBody> checkUuid(@Header("X-User-Id") String userId, @Header("X-Auth-Token") String authToken,
                                 @Path("uuid") String uuid);

    /** Makes the calling user the device's owner. */
    @PUT("api/devices/{uuid}")
    Call<ResponseBody> overwriteUuid(@Header("X-User-Id") String userId, @Header("X-Auth-Token") String authToken,
                                     @Path("uuid") String uuid);

    @DELETE("api/devices/{uuid}")
    Call<ResponseBody> deleteUuid(@Header("X-User-Id") String userId, @Header("X-Auth-Token") String authToken,
                                  @Path("uuid") String uuid);

    /** The announcement file, a JSON object keyed by announcement. */
    @GET
    Call<ResponseBody> getAnnouncement(@Url String url);
}
