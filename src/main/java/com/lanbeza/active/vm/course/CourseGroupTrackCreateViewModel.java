/*
 * Backs a screen that creates a group track. It holds draft state (a GroupTrack, a Date, a Profile
 * and the time unit read from App.profile) and sends a creation request to the server.
 * putCreateGroupTrack reads the user id and login token from preferences and sends the JSON body
 * through GroupTrackApi. It later publishes the server's "result" string, or null on any failure,
 * to the LiveData returned by putCreateGroupTrackLiveData. The user profile LiveData exists only
 * after loadUserProfileFromDb has run, and that call needs the injected loginRepository.
 */
package com.lanbeza.active.vm.course;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.api.ApiService;
import com.lanbeza.active.api.account.vo.AccountUserProfile;
import com.lanbeza.active.api.course.GroupTrackApi;
import com.lanbeza.active.base.App;
import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.vm.base.GroupTrack;
import com.lanbeza.active.vm.base.Profile;
import com.lanbeza.active.vm.base.TimeUnit;

import java.io.IOException;
import java.util.Date;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseGroupTrackCreateViewModel extends BaseViewModel {

    /**
     * Set by field injection after the constructor returns, so it is null inside the constructor
     * and inside anything the constructor calls.
     */
    @Inject
    LoginRepository loginRepository;
    private LiveData<AccountUserProfile> accountUserProfileLiveData;
    public Date date = new Date();
    public Profile profile;
    /**
     * Read once when the object is created, so reassigning App.profile.timeUnit later does not
     * change this field.
     */
    public TimeUnit timeUnit = App.profile.timeUnit;
    @Inject
    public CourseGroupTrackCreateViewModel() {
        // The API handle comes from the ApiService singleton, not from injection, which is why it
        // can be set here while injected fields are still null.
        moGroupTrackApi = ApiService.getInstance().getGroupTrackApi();
    }
    public GroupTrack groupTrack = new GroupTrack();
    /**
     * Returns null until loadUserProfileFromDb has run.
     */
    public LiveData<AccountUserProfile> getAccountUserProfileLiveData() {
        return accountUserProfileLiveData;
    }
    /**
     * Builds a new LiveData on every call and replaces the old one. Observers attached to an
     * earlier LiveData stay on it, so callers should fetch the LiveData again after calling this.
     */
    public void loadUserProfileFromDb() {
        accountUserProfileLiveData = loginRepository.loadUserProfileFromDb();
    }

    GroupTrackApi moGroupTrackApi;
    /**
     * The only result channel for create requests. A non-null value is the server's result string;
     * null means the request, the body read or the parse failed. postValue is used from the
     * callback thread, so quick successive posts can coalesce and an observer may see only the
     * latest.
     */
    private final MutableLiveData<String> _moputCreateGroupTrackLiveData = new MutableLiveData<>();
    /**
     * Asynchronous: returns as soon as the call is enqueued, and the outcome arrives only through
     * the LiveData. The json string is sent unchanged with media type application/json.
     */
    public void putCreateGroupTrack(String json){
        String user = ProfileUtil.getInstance().getPrefString("userId");
        String loginToken = ProfileUtil.getInstance().getPrefString("com.lanbeza.active.loginToken");
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        moGroupTrackApi.putCreateGroup(user, loginToken, body).enqueue(new Callback<ResponseBody>() {
            // Network or transport errors end here with a null result and a logged message.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                _moputCreateGroupTrackLiveData.postValue(null);
                Log.d(this.toString(), t.toString());
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any non-2xx response skips body parsing. For example, a 401 posts null and logs
                // "nErrCode = 401".
                if (response.isSuccessful()) {
                    String jsonStr = null;
                    ResponseBody jsonBody = response.body();
                    try {
                        // Reads the whole body into one string. If reading fails, null is posted
                        // and the method returns before any parsing.
                        jsonStr = jsonBody.string();
                    } catch (IOException e) {
                        e.printStackTrace();
                        _moputCreateGroupTrackLiveData.postValue(null);
                        Log.d(this.toString(), e.toString());
                        return;
                    }
                    if (jsonStr != null) {
                        try {
                            JSONObject json = new JSONObject(jsonStr);
                            // A body of {"result":"ok"} posts "ok". A body without a result key,
                            // or text that is not JSON, throws JSONException, which posts null.
                            String result = (String) json.get("result");
                            _moputCreateGroupTrackLiveData.postValue(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            _moputCreateGroupTrackLiveData.postValue(null);
                            Log.d(this.toString(), e.toString());
                        }
                    } else {
                        _moputCreateGroupTrackLiveData.postValue(null);
                    }
                } else {
                    _moputCreateGroupTrackLiveData.postValue(null);
                    String strMsg = "nErrCode = " + response.code();
                    Log.d(this.toString(), strMsg);
                }
            }
        });
    }
    public MutableLiveData<String> putCreateGroupTrackLiveData(){
        return _moputCreateGroupTrackLiveData;
    }
}
