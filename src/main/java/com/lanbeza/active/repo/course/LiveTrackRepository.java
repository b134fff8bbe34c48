package com.lanbeza.active.repo.course;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.lanbeza.active.api.ApiService;
import com.lanbeza.active.api.course.GroupTrackApi;
import com.lanbeza.active.base.SingleLiveEvent;
import com.lanbeza.active.utils.LiveTrackUtil;
import com.lanbeza.active.utils.ProfileUtil;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Date;

import javax.inject.Inject;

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
 * Live tracking runs as a group on the group track server, owned by the rider. Its id and
 * credential are kept in ProfileUtil (live_track_group_id, live_track_group_cred) with the time it
 * was created (live_track_extend_24_time_stamp). Operations go to the group's operation endpoint as
 * {"action": ..., "cred": ..., "payload": ...}.
 */
public class LiveTrackRepository {
    final static String TAG = LiveTrackRepository.class.getSimpleName();
    static final long HOURS_24_MS = 24L * 60 * 60 * 1000;
    static final String OP_SEND_MAIL = "send_mail";

    private final GroupTrackApi groupTrackApi;
    private final MutableLiveData<Boolean> addOperationSuccessLiveData = new MutableLiveData<>();
    /** Shared by every instance: BleService creates the group, the live-track screen hears it once. */
    private static final MutableLiveData<Boolean> createGroupSuccessLiveData = new SingleLiveEvent<>();
    private final MutableLiveData<Boolean> sendMailSuccessLiveData = new MutableLiveData<>();

    @Inject
    public LiveTrackRepository() {
        groupTrackApi = ApiService.getInstance().getGroupTrackApi();
    }

    private static String pref(String key) {
        return ProfileUtil.getInstance().getPrefString(key);
    }

    private static RequestBody json(JSONObject body) {
        return RequestBody.create(MediaType.parse("application/json"), body.toString());
    }

    private static JSONObject bodyOf(Response<ResponseBody> response) {
        try {
            return new JSONObject(response.body().string());
        } catch (IOException | JSONException | NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void clearGroup() {
        ProfileUtil.getInstance().set(ProfileUtil.LIVE_TRACK_GROUP_ID, "");
        ProfileUtil.getInstance().set(ProfileUtil.LIVE_TRACK_GROUP_CRED, "");
        ProfileUtil.getInstance().set(ProfileUtil.LIVE_TRACK_SHARE_BTN_VISIBLE, false);
    }

    private void putOperation(String action, Object payload, MutableLiveData<Boolean> result, Runnable onSuccess) {
        String groupId = pref(ProfileUtil.LIVE_TRACK_GROUP_ID);
        if (groupId.isEmpty()) {
            result.postValue(false);
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("action", action);
            body.put("cred", pref(ProfileUtil.LIVE_TRACK_GROUP_CRED));
            body.put("payload", payload == null ? JSONObject.NULL : payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        groupTrackApi.putGroupMember(pref(ProfileUtil.USER_ID), pref(ProfileUtil.LOGIN_TOKEN), groupId, json(body)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d(TAG, action + " -> " + response.code());
                if (response.isSuccessful() && onSuccess != null) {
                    onSuccess.run();
                }
                result.postValue(response.isSuccessful());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d(TAG, action + " onFailure: " + t.getMessage());
                result.postValue(false);
            }
        });
    }

    /**
     * Sends an operation on the stored group; without a group false is posted at once. A
     * successful "delete_group" also forgets the group and hides the share button.
     */
    public void addOperation(String operation, Object payload) {
        putOperation(operation, payload, addOperationSuccessLiveData,
                LiveTrackUtil.LIVE_TRACK_OP_DELETE_GROUP.equals(operation) ? LiveTrackRepository::clearGroup : null);
    }

    /**
     * emailList is a JSON array of {"email": ...}. The mail body is LiveTrackUtil.emailContent
     * with the saved live track message and the group's link.
     */
    public void sendmail(String emailList) {
        JSONObject payload = new JSONObject();
        try {
            String groupId = pref(ProfileUtil.LIVE_TRACK_GROUP_ID);
            payload.put("to", new JSONArray(emailList));
            payload.put("subject", pref(ProfileUtil.NICK_NAME));
            payload.put("content", LiveTrackUtil.emailContent(pref(ProfileUtil.LIVE_TRACK_EMAIL_MESSAGE), groupId, ""));
        } catch (JSONException e) {
            e.printStackTrace();
            sendMailSuccessLiveData.postValue(false);
            return;
        }
        putOperation(OP_SEND_MAIL, payload, sendMailSuccessLiveData, null);
    }

    /**
     * Creates the rider's group with a new credential (main thread) and keeps its id, credential
     * and creation time; createGroupSuccessLiveData tells whether it was made.
     */
    public void createGroup() {
        String cred = LiveTrackUtil.generateString(new SecureRandom(), LiveTrackUtil.alphanum, 16);
        JSONObject body = new JSONObject();
        try {
            body.put("type", "livetrack");
            body.put("cred", cred);
            body.put("owner", pref(ProfileUtil.USER_ID));
            body.put("nickname", pref(ProfileUtil.NICK_NAME));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LiveData<String> created = GroupRideRepository.getInstance().putCreateGroupTrack(body.toString());
        created.observeForever(new Observer<String>() {
            @Override
            public void onChanged(String groupId) {
                created.removeObserver(this);
                if (groupId != null) {
                    ProfileUtil.getInstance().set(ProfileUtil.LIVE_TRACK_GROUP_ID, groupId);
                    ProfileUtil.getInstance().set(ProfileUtil.LIVE_TRACK_GROUP_CRED, cred);
                    ProfileUtil.getInstance().set(ProfileUtil.LIVE_TRACK_EXTEND_24_TIME_STAMP, new Date().getTime());
                }
                createGroupSuccessLiveData.postValue(groupId != null);
            }
        });
    }

    /**
     * Reads the group's current report. When the rider's last report (or, without one, the group's
     * creation) is more than 24 hours old, or the group is gone (404), the group is deleted and
     * forgotten.
     */
    public void getCurrentForCheckOver24Hour() {
        String userId = pref(ProfileUtil.USER_ID);
        String groupId = pref(ProfileUtil.LIVE_TRACK_GROUP_ID);
        groupTrackApi.getGroupMemberCurrent(userId, pref(ProfileUtil.LOGIN_TOKEN), groupId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 404) {
                    clearGroup();
                    return;
                }
                if (!response.isSuccessful()) {
                    return;
                }
                JSONObject reply = bodyOf(response);
                long last = (long) ProfileUtil.getInstance().get(ProfileUtil.LIVE_TRACK_EXTEND_24_TIME_STAMP);
                JSONObject own = reply == null ? null : reply.optJSONObject(userId);
                if (own != null) {
                    last = Math.max(last, own.optLong("timestamp", 0));
                }
                if (new Date().getTime() - last > HOURS_24_MS) {
                    addOperation(LiveTrackUtil.LIVE_TRACK_OP_DELETE_GROUP, null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d(TAG, "getCurrentForCheckOver24Hour onFailure: " + t.getMessage());
            }
        });
    }

    public MutableLiveData<Boolean> getAddOperationSuccessLiveData() {
        return addOperationSuccessLiveData;
    }

    public MutableLiveData<Boolean> getCreateGroupSuccessLiveData() {
        return createGroupSuccessLiveData;
    }

    public MutableLiveData<Boolean> getSendMailSuccessLiveData() {
        return sendMailSuccessLiveData;
    }
}
