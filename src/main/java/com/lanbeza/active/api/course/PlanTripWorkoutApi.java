/*
 * Declares calls that list, download, upload, update and delete route files and workout files.
 * Listing and deleting send the user id and token headers to /api/files. Uploads and updates
 * instead put an id in the path and send the file as a multipart part plus metadata parts. Every
 * result is a raw ResponseBody.
 */
package com.lanbeza.active.api.course;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface PlanTripWorkoutApi {
    /**
     * The leading slash makes Retrofit resolve this path at the host root and ignore any path in
     * the base URL; the same holds for every fixed path here.
     */
    @GET("/api/files")
    Call<ResponseBody> getPlanTripWorkoutList(@Header("X-User-Id") String userId, @Header("X-Auth-Token") String token);

    /**
     * This overload adds the user id and token headers to a download from a caller-built URL; the
     * overload below sends the URL alone.
     */
    @GET
    Call<ResponseBody> downloadFitWithDynamicUrl(@Header("X-User-Id") String userId, @Header("X-Auth-Token") String token
            , @retrofit2.http.Url  String userUrl);

    @GET()
    Call<ResponseBody> downloadFitWithDynamicUrl(@retrofit2.http.Url String url);

    /**
     * Has the same request shape as the header-less downloadFitWithDynamicUrl overload: a bare GET
     * to the given URL.
     */
    @GET
    Call<ResponseBody> downloadFit(@Url String userUrl);


    /**
     * Each PartMap key becomes a part name, so the map decides which metadata parts are sent; the
     * file Part has no annotation name, so the MultipartBody.Part must carry its own.
     */
    @POST("/route/upload/{userId}")
    @Multipart
    Call<ResponseBody> uploadPlanTripFitToServer(@Path("userId") String userId,
                                                    @Part MultipartBody.Part file,
                                                    @PartMap() Map<String, RequestBody> partMap);

    /**
     * This overload targets the same endpoint but sends three fixed parts, route, provider and
     * info, in place of the map.
     */
    @POST("/route/upload/{userId}")
    @Multipart
    Call<ResponseBody> uploadPlanTripFitToServer(@Path("userId") String userId,
                                                 @Part MultipartBody.Part file,
                                                 @Part("route") RequestBody route,
                                                 @Part("provider") RequestBody provider,
                                                 @Part("info") RequestBody info);

    /**
     * Workout upload mirrors the route map upload, differing only in path.
     */
    @POST("/workout/upload/{userId}")
    @Multipart
    Call<ResponseBody> uploadWorkoutFitToServer(@Path("userId") String userId,
                                                @Part MultipartBody.Part file,
                                                @PartMap() Map<String, RequestBody> partMap);

    /**
     * Differs from the route upload only in the PUT method and in carrying the route id in the
     * path slot that upload uses for the user id.
     */
    @PUT("/route/upload/{routeId}")
    @Multipart
    Call<ResponseBody> updatePlanTripToServer(@Path("routeId") String routeId,
                                                 @Part MultipartBody.Part file,
                                                 @PartMap() Map<String, RequestBody> partMap);

    @PUT("/workout/upload/{routeId}")
    @Multipart
    Call<ResponseBody> updateWorkoutToServer(@Path("routeId") String routeId,
                                                 @Part MultipartBody.Part file,
                                                 @PartMap() Map<String, RequestBody> partMap);

    /**
     * Deletes by the id query parameter on the listing path, with the same header pair as listing.
     */
    @DELETE("/api/files")
    Call<ResponseBody> deletePlanTrip(@Header("X-User-Id") String userId, @Header("X-Auth-Token") String token, @Query("id") String fileId);


}
