/*
 * Declares calls for the user's recorded activities: listing, downloading, renaming, deleting, and
 * uploading activity files and device logs. Listing, single fetch, rename and delete share the
 * /api/activity path and the user id and token headers, and are told apart by HTTP method and
 * query parameters. The uploads put the user id in the path instead.
 */
package com.lanbeza.active.api.result;

import androidx.lifecycle.LiveData;

import com.lanbeza.active.api.ApiResponse;
import com.lanbeza.active.db.result.entity.ActivityEntity;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface BrytonActivityApi {
    /**
     * Returns LiveData of ApiResponse rather than Call, so the Retrofit instance needs a call
     * adapter that produces it; since and limit are primitive ints, so both are always sent.
     */
    @GET("/api/activity")
    LiveData<ApiResponse<List<ActivityEntity>>> getActivityList(@Header("X-User-Id") String userId, @Header("X-Auth-Token") String token, @Query("since") int since, @Query("limit") int limit);

    /**
     * Sends the same request as getActivityList, but as a Call whose body a converter must turn
     * straight into ActivityEntity objects.
     */
    @GET("/api/activity")
    Call<List<ActivityEntity>> getActivityListFromServer(@Header("X-User-Id") String userId, @Header("X-Auth-Token") String token
            , @Query("since") int since, @Query("limit") int limit);

    /**
     * Downloads from a caller-built URL while still sending the user id and token headers.
     */
    @GET
    Call<ResponseBody> downloadFitWithDynamicUrl(@Header("X-User-Id") String userId, @Header("X-Auth-Token") String token
            , @Url() String userUrl);

    /**
     * Uses the same GET path as the list calls; the id query asks for one activity instead of a
     * page.
     */
    @GET("/api/activity")
    Call<ResponseBody> getActivityFit(@Header("X-User-Id") String userId, @Header("X-Auth-Token") String token, @Query("id") String fileId);

    @DELETE("/api/activity")
    Call<ResponseBody> deleteActivity(@Header("X-User-Id") String userId, @Header("X-Auth-Token") String token, @Query("id") String fileId);

    /**
     * The rename sends both the id and the new name as query parameters, with no body.
     */
    @PATCH("/api/activity")
    Call<ResponseBody> editActivityName(@Header("X-User-Id") String userId, @Header("X-Auth-Token") String token
            , @Query("id") String fileId, @Query("name") String name);

    /**
     * Sends the file part and a track part, with the user id in the path rather than in headers.
     */
    @POST("/user/upload/{userId}")
    @Multipart
    Call<ResponseBody> uploadActivityFitToServer(@Path("userId") String userId,
                                                 @Part MultipartBody.Part file,
                                                 @Part("track") RequestBody track);

    /**
     * The device log upload sends metadata through a PartMap, whose keys become part names.
     */
    @POST("/device/log/{userId}")
    @Multipart
    Call<ResponseBody> uploadActivityLogToServer(@Path("userId") String userId,
                                                 @Part MultipartBody.Part file,
                                                 @PartMap() Map<String, RequestBody> partMap);

}
