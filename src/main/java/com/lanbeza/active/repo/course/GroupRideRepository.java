/*
 * Wraps the group ride REST calls and turns each asynchronous Retrofit response into a value
 * posted on a MutableLiveData, which every public method returns at once, before the callback
 * runs. Every method except getGroupRideInfo reads the stored user id and login token from
 * ProfileUtil for each call. Most failure paths post null, or false where the result is Boolean.
 * getGroupTrackLatLngHistory builds up the shared messages list and advances the mnPreMessagesCnt
 * offset across calls, and reSetData returns both to their starting state. getMemberCurrent and
 * putGroupMemberReport also change static collections on BleService, so their effects reach beyond
 * the posted value.
 */
package com.lanbeza.active.repo.course;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.api.ApiService;
import com.lanbeza.active.api.course.GroupTrackApi;
import com.lanbeza.active.service.BleService;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.vm.base.GroupRideInfoResponseData;
import com.lanbeza.active.vm.base.GroupRideMemberResponseData;
import com.lanbeza.active.vm.base.GroupTrackMemberInfo;
import com.lanbeza.active.vm.base.Message;
import com.lanbeza.active.vm.base.MessageDataResponseData;
import com.lanbeza.active.vm.base.MessageResponseData;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Normally reached through getInstance, but the constructor is public, so other instances can
 * exist, each with its own message list and offset.
 */
public class GroupRideRepository {

    final static String TAG = "GroupRideRepository";

    /**
     * Taken once from the ApiService instance at construction and used by every request method.
     */
    private final GroupTrackApi moGroupTrackApi;
    /**
     * Messages gathered by getGroupTrackLatLngHistory, with repeats filtered out by
     * checkMessageToAdd. Network callbacks append to it. reSetData swaps in a new list, so a
     * reference held from before the reset keeps the old contents.
     */
    public ArrayList<Message> messages;
    private static GroupRideRepository instance;
    /**
     * Offset sent with the next history request. It grows by the number of data entries each
     * successful response returns, not by the number of messages inside them.
     */
    private int mnPreMessagesCnt = 0;

    public GroupRideRepository() {
        moGroupTrackApi = ApiService.getInstance().getGroupTrackApi();
        messages = new ArrayList<>();
    }

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static GroupRideRepository getInstance() {
        if (instance == null) {
            instance = new GroupRideRepository();
        }
        return instance;
    }

    // Get group full information for join group
    public MutableLiveData<GroupRideInfoResponseData> getGroupRideInfo(String groupId, String token, String sn) {
        // Starts with no value. The caller observes it, and the callback later fills it with
        // postValue, which can be called from any thread.
        final MutableLiveData<GroupRideInfoResponseData> result = new MutableLiveData<GroupRideInfoResponseData>();
        moGroupTrackApi.getGroupInfo(groupId, token, sn).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                result.postValue(null);
                Log.d(this.toString(), t.toString());
            }
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    String responseData;
                    try {
                        // string() reads the whole body in one go and consumes it, so the body can
                        // be read only once.
                        responseData = body.string();
                    } catch (IOException e) {
                        e.printStackTrace();
                        result.postValue(null);
                        Log.d(this.toString(), e.toString());
                        return;
                    }

                    try {
                        // Parsing into a JSONObject first sends malformed text to the
                        // JSONException branch below. The object is then serialized again and
                        // handed to Gson.
                        JSONObject jsonObject = new JSONObject(responseData);
                        GroupRideInfoResponseData aGroupRideInfoResponseData = new Gson()
                                .fromJson(jsonObject.toString(), GroupRideInfoResponseData.class);

                        // A non-null error field marks a server-side failure. The caller gets
                        // null, the same as after a network or parse failure, so these cases look
                        // alike to it.
                        if (aGroupRideInfoResponseData.error == null) {
                            result.postValue(aGroupRideInfoResponseData); // return response success
                        }
                        else {
                            result.postValue(null); // return error
                        }
                        Log.d(this.toString(), "Success");

                    } catch (JSONException e) {
                        e.printStackTrace();
                        result.postValue(null);
                    }
                } else {
                    result.postValue(null);
                }
            }
        });
        return result;
    }

    // Get group track message for update
    public MutableLiveData<String> getGroupTrackLatLngHistory(String groupId) {

        // Copies the offset when the request is made. The callback adds to this copy, not to the
        // field, when it computes the next offset.
        int nPreMessagesCnt = mnPreMessagesCnt;
        String userId = ProfileUtil.getInstance().getPrefString("userId");
        String loginToken = ProfileUtil.getInstance().getPrefString("com.lanbeza.active.loginToken");

        final MutableLiveData<String> result = new MutableLiveData<String>();
        moGroupTrackApi.getGroupHistory(userId, loginToken, groupId, nPreMessagesCnt, 1000).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                result.postValue(null);
                Log.d(this.toString(), t.toString());
            }
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    String responseData;
                    try {
                        responseData = body.string();
                    } catch (IOException e) {
                        e.printStackTrace();
                        result.postValue(null);
                        Log.d(this.toString(), e.toString());
                        return;
                    }

                    try {
                        JSONObject jsonObject = new JSONObject(responseData);
                        // Expects a body shaped like {"result": {"data": [...]}}. get throws
                        // JSONException when a key is missing, and that ends in null.
                        JSONObject resultJSONObject = (JSONObject) jsonObject.get("result");
                        JSONArray messageReportJSONArray = (JSONArray) resultJSONObject.get("data");

                        // nGetLen counts data entries, and each entry can hold several messages.
                        // nGetReadCount is the list size before this batch, and nClientReadCount
                        // counts the messages newly added.
                        int nGetLen = messageReportJSONArray.length();
                        int nGetReadCount = messages.size();
                        int nClientReadCount = 0;
                        for (int i = 0; i < messageReportJSONArray.length(); i++) {
                            JSONObject memberReportJSONObject = messageReportJSONArray.optJSONObject(i);
                            // A null object here stops the whole batch with null. Messages added
                            // from earlier entries stay in the list, and the offset is not
                            // advanced.
                            if (memberReportJSONObject == null) {
                                result.postValue(null);
                                return;
                            }

                            MessageDataResponseData aMessageDataResponseData = new Gson().fromJson(String.valueOf(memberReportJSONObject), MessageDataResponseData.class);

                            ArrayList<MessageResponseData> aryMessageResponseData = aMessageDataResponseData.getMessage();

                            for (MessageResponseData aMessageResponseData : aryMessageResponseData) {
                                Message aMessage = new Message(aMessageResponseData);

                                // A message whose sender id matches the stored user id is marked
                                // as the user's own. For any other sender, the nickname and member
                                // info come from BleService.aryGroupTrackMember, and a sender that
                                // is missing there gets an empty name and null member info.
                                if (aMessage.userid.equals(userId)) {
                                    aMessage.isSelf = true;
                                }
                                else {
                                    String name = "";

                                    GroupTrackMemberInfo oGroupTrackMemberInfo = null;
                                    if (BleService.aryGroupTrackMember.containsKey(aMessage.userid)) {
                                        oGroupTrackMemberInfo = BleService.aryGroupTrackMember.get(aMessage.userid);

                                        if (oGroupTrackMemberInfo != null) {
                                            name = oGroupTrackMemberInfo.nickname;
                                        }
                                    }
                                    aMessage.isSelf = false;
                                    aMessage.name = name;
                                    aMessage.oGroupTrackMemberInfo = oGroupTrackMemberInfo;
                                }

                                // Only a message that is not already in the list is appended and
                                // counted. Messages that come again on a later poll are dropped.
                                if (checkMessageToAdd(aMessage) == false) {
                                    messages.add(aMessage);

                                    nClientReadCount++;
                                }
                            }
                        }

                        // Posts "offset@entries@previousSize@added". Example: offset 0, 3 entries,
                        // 5 messages already held and 4 new ones gives "0@3@5@4". The offset is
                        // read before it is updated on the next line.
                        result.postValue(mnPreMessagesCnt + "@" + nGetLen + "@" + nGetReadCount + "@" + nClientReadCount); // return response success

                        // Example: a request made at offset 10 that gets 3 entries sets the offset
                        // to 13. Because the base is the snapshot, two overlapping requests both
                        // start from the same offset.
                        mnPreMessagesCnt = nPreMessagesCnt + nGetLen;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        result.postValue(null);
                        Log.d(this.toString(), e.toString());
                        return;
                    }
                } else {
                    result.postValue(null);
                    // The HTTP status is only logged. The observer sees just null.
                    int nErrCode = response.code();
                    Log.d(this.toString(), "nErrCode = " + nErrCode);
                    return;
                }
            }
        });
        return result;
    }


    // Get group track members
    public MutableLiveData<ArrayList<GroupRideMemberResponseData>> getGroupTrackMember(String groupId, Integer limit, Integer offset) {

        final MutableLiveData<ArrayList<GroupRideMemberResponseData>> result = new MutableLiveData<ArrayList<GroupRideMemberResponseData>>();

        String userId = ProfileUtil.getInstance().getPrefString("userId");
        String loginToken = ProfileUtil.getInstance().getPrefString("com.lanbeza.active.loginToken");

        // Passes offset before limit to the API, which is the reverse of this method's own
        // parameter order.
        moGroupTrackApi.getGroupMember(userId, loginToken, groupId, offset, limit).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                result.postValue(null);
                Log.d(this.toString(), t.toString());
            }
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    String responseData;
                    try {
                        responseData = body.string();
                    } catch (IOException e) {
                        e.printStackTrace();
                        result.postValue(null);
                        Log.d(this.toString(), e.toString());
                        return;
                    }

                    try {
                        JSONObject jsonObject = new JSONObject(responseData);
                        // Expects "result" to be an array of member objects. If it is missing or
                        // is not an array, getJSONArray throws and null is posted.
                        JSONArray groupMemberJSONArray = jsonObject.getJSONArray("result");
                        // An empty member list posts an empty list, not null. Null from this
                        // method means the request, body read or parsing failed.
                        if (groupMemberJSONArray.length() == 0) {
                            // This path still logs "Success" below.
                            result.postValue(new ArrayList<GroupRideMemberResponseData>()); // return response success
                        }
                        else {
                            ArrayList<GroupRideMemberResponseData> aryGroupRideMemberResponseData = new ArrayList<GroupRideMemberResponseData>();
                            for (int i = 0; i < groupMemberJSONArray.length(); i++) {
                                // An element that is not an object makes getJSONObject throw, so
                                // the whole list is thrown away and null is posted.
                                JSONObject memberJSONObject = (JSONObject) groupMemberJSONArray.getJSONObject(i);
                                GroupRideMemberResponseData aGroupRideMemberResponseData = new Gson().fromJson(memberJSONObject.toString(), GroupRideMemberResponseData.class);
                                aryGroupRideMemberResponseData.add(aGroupRideMemberResponseData);
                            }
                            result.postValue(aryGroupRideMemberResponseData); // return response success
                        }

                        Log.d(this.toString(), "Success");

                    } catch (JSONException e) {
                        e.printStackTrace();
                        result.postValue(null);
                    }
                } else {
                    result.postValue(null);
                }
            }
        });
        return result;
    }

    // Get current location data of all members in group
    public MutableLiveData<Boolean> getMemberCurrent(String groupId) {

        // Posts only a success flag. The location data is written straight into the member objects
        // held in BleService.aryGroupTrackMember.
        final MutableLiveData<Boolean> result = new MutableLiveData<Boolean>();

        String userId = ProfileUtil.getInstance().getPrefString("userId");
        String loginToken = ProfileUtil.getInstance().getPrefString("com.lanbeza.active.loginToken");

        moGroupTrackApi.getGroupMemberCurrent(userId, loginToken, groupId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                result.postValue(false); // return response error
                Log.d(this.toString(), t.toString());
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    String responseData;
                    try {
                        responseData = body.string();
                    } catch (IOException e) {
                        e.printStackTrace();
                        result.postValue(false); // return response error
                        Log.d(this.toString(), e.toString());
                        return;
                    }


                    if (responseData != null) {
                        try {
                            // Expects an object keyed by user id. Each value holds timestamp,
                            // location with lat and lng, speed, distance and devGroupRideState.
                            JSONObject jsonObject = new JSONObject(responseData);

                            // Walks the locally known members by index, not the keys in the
                            // response, so response entries for users missing from the map are
                            // ignored.
                            for (int i = 0; i < BleService.aryGroupTrackMember.size(); i++) {

                                GroupTrackMemberInfo memberInfo = BleService.aryGroupTrackMember.valueAt(i);

                                if (memberInfo == null) {
                                    continue;
                                }

                                // A member with no entry in the response keeps its previous
                                // values.
                                if (jsonObject.has(memberInfo.userid) == false) {
                                    continue;
                                }

                                JSONObject memberObject = (JSONObject) jsonObject.get(memberInfo.userid);

                                // Only members whose join flag is true are updated. The others
                                // keep whatever values they had.
                                if (memberInfo.join == true) {
                                    // A missing or non-numeric field throws partway through the
                                    // loop. Members updated before that keep their new values, yet
                                    // false is posted.
                                    memberInfo.timestamp = memberObject.getLong("timestamp");

                                    // 取得 LOCATION
                                    JSONObject LocObject = (JSONObject) memberObject.get("location");
                                    memberInfo.lat = LocObject.getDouble("lat");
                                    memberInfo.lng = LocObject.getDouble("lng");

                                    memberInfo.speed = memberObject.getDouble("speed");
                                    memberInfo.distance = memberObject.getDouble("distance");
                                    memberInfo.devGroupRideState = memberObject.getInt("devGroupRideState");
                                }
                            }

                            // True means the response was parsed. It does not mean any member was
                            // actually updated.
                            result.postValue(true); // return response success
                            Log.d(this.toString(), BleService.aryGroupTrackMember.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            result.postValue(false); // return response error
                            Log.d(this.toString(), e.toString());
                        }
                    }
                } else {
                    result.postValue(false); // return response error

                    int nErrCode = response.code();
                    Log.d(this.toString(), "nErrCode = " + nErrCode);
                    return;
                }
            }
        });
        return result;
    }

    // Create Group Ride (Group Track)
    public MutableLiveData<String> putCreateGroupTrack(String aryMember)
    {
        final MutableLiveData<String> result = new MutableLiveData<String>();

        String userId = ProfileUtil.getInstance().getPrefString("userId");
        String loginToken = ProfileUtil.getInstance().getPrefString("com.lanbeza.active.loginToken");
        // aryMember is sent as the raw JSON request body. This method does not check it.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), aryMember);
        moGroupTrackApi.putCreateGroup(userId, loginToken, body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                result.postValue(null);
                Log.d(this.toString(), t.toString());
            }
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    String responseData;
                    try {
                        responseData = body.string();
                    } catch (IOException e) {
                        e.printStackTrace();
                        result.postValue(null);
                        Log.d(this.toString(), e.toString());
                        return;
                    }
                    if (responseData != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseData);
                            // "result" must be present and must be a string. It is posted as the
                            // new group's id.
                            String groupId = (String) jsonObject.get("result");
                            result.postValue(groupId); // return groupId
                        } catch (JSONException e) {
                            e.printStackTrace();
                            result.postValue(null);
                            Log.d(this.toString(), e.toString());
                        }
                    }
                    else {
                        result.postValue(null);
                    }
                } else {
                    result.postValue(null);

                    int nErrCode = response.code();
                    Log.d(this.toString(), "nErrCode = " + nErrCode);
                    return;
                }
            }
        });
        return result;
    }

    // Update member's current GPS data
    public MutableLiveData<Boolean> putGroupDevLatLng(String groupId, String aryArguments)
    {
        final MutableLiveData<Boolean> result = new MutableLiveData<Boolean>();

        String userId = ProfileUtil.getInstance().getPrefString("userId");
        String loginToken = ProfileUtil.getInstance().getPrefString("com.lanbeza.active.loginToken");
        // aryArguments is sent as the raw JSON body for the given group.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), aryArguments);
        moGroupTrackApi.putGroupLatLng(userId, loginToken, groupId, body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                result.postValue(false);
                Log.d(this.toString(), t.toString());
            }
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    String responseData;
                    try {
                        responseData = body.string();
                    } catch (IOException e) {
                        e.printStackTrace();
                        result.postValue(false);
                        Log.d(this.toString(), e.toString());
                        return;
                    }
                    if (responseData != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseData);
                            // "result" must be present and boolean. Its value is the outcome.
                            Boolean isSuccess = (Boolean) jsonObject.get("result");
                            result.postValue(isSuccess); // return server result
                        } catch (JSONException e) {
                            e.printStackTrace();
                            result.postValue(false);
                            Log.d(this.toString(), e.toString());
                        }
                    }
                    else {
                        result.postValue(false);
                    }
                } else {
                    result.postValue(false);

                    int nErrCode = response.code();
                    Log.d(this.toString(), "nErrCode = " + nErrCode);
                    return;
                }
            }
        });
        return result;
    }

    // Update member's report
    public MutableLiveData<Boolean> putGroupMemberReport(String groupId, String aryArguments)
    {
        final MutableLiveData<Boolean> result = new MutableLiveData<Boolean>();

        String userId = ProfileUtil.getInstance().getPrefString("userId");
        String loginToken = ProfileUtil.getInstance().getPrefString("com.lanbeza.active.loginToken");
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), aryArguments);
        moGroupTrackApi.putGroupReport(userId, loginToken, groupId, body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                result.postValue(false);
                Log.d(this.toString(), t.toString());
            }
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful()) {

                    // Runs on any successful HTTP status, before the body is read or the server
                    // result is checked. The pending messages are cleared even if the body later
                    // fails to read or parse, or if the result is false.
                    BleService.aryMessagesToSend.clear();

                    ResponseBody body = response.body();

                    String responseData;
                    try {
                        responseData = body.string();
                    } catch (IOException e) {
                        e.printStackTrace();
                        result.postValue(false);
                        Log.d(this.toString(), e.toString());
                        return;
                    }
                    // This method does not check for a null responseData, unlike the other put
                    // methods.
                    try {
                        JSONObject jsonObject = new JSONObject(responseData);

                        // "result" must be present and boolean. Its value is the outcome.
                        Boolean isSuccess = (Boolean) jsonObject.get("result");

                        // The server's boolean value is posted as is.
                        result.postValue(isSuccess); // return server result
                    } catch (JSONException e) {
                        e.printStackTrace();
                        result.postValue(false);
                        Log.d(this.toString(), e.toString());
                    }
                } else {
                    result.postValue(false);

                    int nErrCode = response.code();
                    Log.d(this.toString(), "nErrCode = " + nErrCode);
                    return;
                }
            }
        });
        return result;
    }

    // User(member) join group track
    public MutableLiveData<Boolean> putGroupTrackMemberToJoin(String groupId, String aryArguments)
    {
        final MutableLiveData<Boolean> result = new MutableLiveData<Boolean>();

        String userId = ProfileUtil.getInstance().getPrefString("userId");
        String loginToken = ProfileUtil.getInstance().getPrefString("com.lanbeza.active.loginToken");
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), aryArguments);
        moGroupTrackApi.putGroupMember(userId, loginToken, groupId, body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                result.postValue(false);
                Log.d(this.toString(), t.toString());
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    String responseData;
                    try {
                        responseData = body.string();
                    } catch (IOException e) {
                        e.printStackTrace();
                        result.postValue(false);
                        Log.d(this.toString(), e.toString());
                        return;
                    }

                    if (responseData != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseData);
                            // Checks only that "result" exists and can be read as an int. The
                            // value is ignored, so any such value leads to true.
                            jsonObject.getInt("result");

                            result.postValue(true); // return true

                        } catch (JSONException e) {
                            e.printStackTrace();
                            result.postValue(false);
                            Log.d(this.toString(), e.toString());
                        }
                    }
                    else {
                        result.postValue(false);
                    }
                } else {
                    result.postValue(false);

                    int nErrCode = response.code();
                    Log.d(this.toString(), "nErrCode = " + nErrCode);
                    return;
                }
            }
        });
        return result;
    }

    // User(member) leave group track, same request as join
    public MutableLiveData<Boolean> putGroupTrackMemberToLeave(String groupId, String aryArguments)
    {
        // Sends the same request to the same endpoint as joining. Whether the call joins or leaves
        // is decided only by what aryArguments contains.
        return putGroupTrackMemberToJoin(groupId, aryArguments);
    }


    // Check new message is in array or not
    private boolean checkMessageToAdd(Message aMessage) {

        // A message counts as a duplicate when its timestamp matches by == and its user id and
        // text match by equals. Each check is a linear scan, so adding n messages costs about n
        // squared comparisons.
        for (Message orgMessage : messages) {
            if (orgMessage.timestamp == aMessage.timestamp && orgMessage.userid.equals(aMessage.userid) && orgMessage.message.equals(aMessage.message) == true) {
                return true;
            }
        }
        return false;
    }

    // reset data in repository
    public void reSetData() {

        // With the offset back at 0, the next history request fetches from the start. Every
        // message in that response is then counted as new, because the list is empty.
        mnPreMessagesCnt = 0;
        messages = new ArrayList<>();
    }

}
