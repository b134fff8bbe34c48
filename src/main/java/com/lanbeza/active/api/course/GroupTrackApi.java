/*
 * Declares the Retrofit calls for group tracking: reading, creating and deleting a group, changing
 * and listing its members, and sending or reading members' position reports. Every method sends
 * the same pair of user id and auth token headers and returns a Call of raw ResponseBody, so
 * callers must run the call and then parse and close the body themselves.
 */
package com.lanbeza.active.api.course;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The paths have no leading slash, so Retrofit resolves them below the base URL's own path rather
 * than at the host root; adding a slash would drop any path prefix the base URL carries.
 */
public interface GroupTrackApi {
    @GET("api/v2/groups/{groupId}")
    Call<ResponseBody> getGroupInfo(@Header("X-User-Id") String userId, @Header("X-Auth-Token") String authToken,
                                    @Path("groupId") String groupdId);

    /**
     * This method and putGroupLatLng have the same method, path and parameters, so the request is
     * the same; only the body the caller builds can differ.
     */
    @PUT("api/v2/report/{groupId}")
    Call<ResponseBody> putGroupReport(@Header("X-User-Id") String userId, @Header("X-Auth-Token") String authToken,
                                 @Path("groupId") String groupdId, @Body RequestBody body);

    /**
     * Membership changes go to the operation sub-resource, which is the same path getGroupMember
     * reads page by page.
     */
    @PUT("api/v2/groups/{groupId}/operation")
    Call<ResponseBody> putGroupMember(@Header("X-User-Id") String userId, @Header("X-Auth-Token") String authToken,
                                 @Path("groupId") String groupdId, @Body RequestBody body);

    @PUT("api/v2/report/{groupId}")
    Call<ResponseBody> putGroupLatLng(@Header("X-User-Id") String userId, @Header("X-Auth-Token") String authToken,
                                      @Path("groupId") String groupdId, @Body RequestBody body);

    /**
     * The uuid goes in the cred query parameter; if it is null, Retrofit leaves the parameter out
     * of the URL.
     */
    @DELETE("api/v2/groups/{groupId}")
    Call<ResponseBody> deleteGroupInfo(@Header("X-User-Id") String userId, @Header("X-Auth-Token") String authToken,
                               @Path("groupId") String groupdId, @Query("cred") String uuid);

    /**
     * skip and limit are boxed Integers, so passing null leaves that query parameter out, and a
     * call can send one, both or neither.
     */
    @GET("api/v2/groups/{groupId}/operation")
    Call<ResponseBody> getGroupMember(@Header("X-User-Id") String userId, @Header("X-Auth-Token") String authToken,
                                      @Path("groupId") String groupdId, @Query("skip") Integer skip, @Query("limit") Integer limit);

    /**
     * Reads the latest report for each member from the current sub-path, with no paging.
     */
    @GET("api/v2/report/{groupId}/current")
    Call<ResponseBody> getGroupMemberCurrent(@Header("X-User-Id") String userId, @Header("X-Auth-Token") String authToken,
                                             @Path("groupId") String groupdId);

    /**
     * The history read pages with the same nullable skip and limit rules as getGroupMember.
     */
    @GET("api/v2/report/{groupId}/history")
    Call<ResponseBody> getGroupHistory(@Header("X-User-Id") String userId, @Header("X-Auth-Token") String authToken,
                                       @Path("groupId") String groupdId, @Query("skip") Integer skip, @Query("limit") Integer limit);

    /**
     * Creation POSTs to the collection path with no group id; everything about the new group comes
     * from the body.
     */
    @POST("api/v2/groups")
    Call<ResponseBody> putCreateGroup(@Header("X-User-Id") String userId, @Header("X-Auth-Token") String authToken,
                                      @Body RequestBody body);

}
