/*
 * Wraps the account web API and the local user tables behind one repository object. Most online
 * actions read the stored userId and login token from ProfileUtil, enqueue a Retrofit call, and
 * report the outcome by posting to a LiveData field that the UI observes through a matching
 * getter. Non-2xx replies are also turned into an AccountErrorVo and posted to one shared error
 * LiveData, while transport failures only post the action's own failure value. login is the only
 * call here that stores the userId and token the others send. Fetched user info and profiles are
 * copied into local DAOs on worker threads, and getAnnouncement reports its data through an
 * app-wide broadcast instead of its own LiveData.
 */
package com.lanbeza.active.repo.account;

import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.api.APIError;
import com.lanbeza.active.api.ApiService;
import com.lanbeza.active.api.ErrorUtils;
import com.lanbeza.active.api.account.AccountApi;
import com.lanbeza.active.api.account.vo.AccountErrorVo;
import com.lanbeza.active.api.account.vo.AccountLoginVo;
import com.lanbeza.active.api.account.vo.AccountLogoutResponse;
import com.lanbeza.active.api.account.vo.AccountUserIdResponse;
import com.lanbeza.active.api.account.vo.AccountUserInfo;
import com.lanbeza.active.api.account.vo.AccountUserProfile;
import com.lanbeza.active.api.account.vo.AccountZoneVo;
import com.lanbeza.active.base.App;
import com.lanbeza.active.db.AppDatabase;
import com.lanbeza.active.db.account.dao.UserInfoDao;
import com.lanbeza.active.db.account.dao.UserProfileDao;
import com.lanbeza.active.utils.ProfileUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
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

/**
 * Holds one LiveData per online action plus the shared error LiveData. A caller starts an action
 * on an instance and must observe the getters of that same instance, because an instance built by
 * injection and the one from getInstance each keep their own fields.
 */
public class LoginRepository {
    static final String TAG = LoginRepository.class.getSimpleName();

    /**
     * Shared by all online actions. Every non-2xx reply posts an AccountErrorVo here with the HTTP
     * status and a message, so observers see only the latest error. Except for getUserProfile,
     * which adds an action name, they cannot tell which call produced it. Transport failures in
     * onFailure never post here.
     */
    private final MutableLiveData<AccountErrorVo> liveAccountErrorResponse = new MutableLiveData<>();
    public MutableLiveData<AccountErrorVo> getLiveAccountErrorResponse() {
        return liveAccountErrorResponse;
    }

    /**
     * Lazily created by getInstance; the constructor stays public for injection, so this is not
     * the only way an instance can come into being.
     */
    private static LoginRepository instance;
    private final AccountApi loginApi;
    /**
     * Each action below posts its outcome to its own field. Boolean fields get true only on a 2xx
     * reply and false otherwise; the JSONObject and AccountUserInfo fields carry data described at
     * the action that fills them.
     */
    private final MutableLiveData<Boolean> _isLoginSuccessLiveData;
    private final MutableLiveData<Boolean> _isLogoutSuccessLiveData;
    private final MutableLiveData<Boolean> _isUserInfoSuccessLiveData;
    /**
     * Receives the fetched AccountUserInfo on success and null on any failure, so observers must
     * null-check before use.
     */
    private final MutableLiveData<AccountUserInfo> _isUserInfoVerifiedLiveData;
    /**
     * Gets the fetched AccountUserInfo, or a freshly constructed empty AccountUserInfo on failure
     * instead of null.
     */
    private final MutableLiveData<AccountUserInfo> userInfoForConfirmEmailLive;
    private final MutableLiveData<Boolean> _isSetUserInfoSuccessLiveData;
    private final MutableLiveData<Boolean> _isUserProfileSuccessLiveData;
    private final MutableLiveData<Boolean> _isSignSuccessLiveData;
    private final MutableLiveData<Boolean> _isSendVerifyEmailSuccessLiveData;
    private final MutableLiveData<Boolean> _isSetUserProfileSuccessLiveData;
    private final MutableLiveData<Boolean> _isChangePwdSuccessLiveData;
    private final MutableLiveData<Boolean> _isForgotPwdSuccessLiveData;
    private final MutableLiveData<Boolean> _isUnbindServiceSuccessLiveData;
    /**
     * Holds a JSONObject with a successful flag and, when the server sends one, an owner string;
     * an empty object means the request never got a reply.
     */
    private final MutableLiveData<JSONObject> checkUuidHasOwnerLiveData;
    private final MutableLiveData<Boolean> overwriteUuidSuccessLiveData;
    private final MutableLiveData<Boolean> deleteUuidSuccessLiveData;
    /**
     * Holds the parsed success body, or the server error body with its code replaced by the HTTP
     * status, or a one-key object with the transport error message.
     */
    private final MutableLiveData<JSONObject> _isDeleteAccountResultLiveData;
    /**
     * Gets successful plus either data or errorStatus and errorMsg; an empty object marks a
     * transport failure.
     */
    private final MutableLiveData<JSONObject> refreshTokenLiveData;
    /**
     * Posted by both callbacks of getUserProfile, carrying the HTTP code and, on errors, the
     * status, message and action name.
     */
    private final MutableLiveData<JSONObject> userProfileForLoginResultLiveData;
    public MutableLiveData<JSONObject> get_isDeleteAccountResultLiveData() {
        return _isDeleteAccountResultLiveData;
    }

    /**
     * The insert and update helpers use these DAOs on worker threads, but the delete methods and
     * getUserInfoFromDb call them directly on the caller's thread.
     */
    private final UserInfoDao userInfoDao;
    private final UserProfileDao userProfileDao;
    /**
     * Creates every LiveData empty, so observers get no value until the first action posts one.
     */
    @Inject
    public LoginRepository() {
        _isLoginSuccessLiveData = new MutableLiveData<>();
        _isLogoutSuccessLiveData = new MutableLiveData<>();
        _isUserInfoSuccessLiveData = new MutableLiveData<>();
        _isUserInfoVerifiedLiveData = new MutableLiveData<>();
        userInfoForConfirmEmailLive = new MutableLiveData<>();
        _isSetUserInfoSuccessLiveData = new MutableLiveData<>();
        _isUserProfileSuccessLiveData = new MutableLiveData<>();
        _isSignSuccessLiveData = new MutableLiveData<>();
        _isSendVerifyEmailSuccessLiveData = new MutableLiveData<>();
        _isSetUserProfileSuccessLiveData = new MutableLiveData<>();
        _isChangePwdSuccessLiveData = new MutableLiveData<>();
        _isForgotPwdSuccessLiveData = new MutableLiveData<>();
        _isUnbindServiceSuccessLiveData = new MutableLiveData<>();
        checkUuidHasOwnerLiveData = new MutableLiveData<>();
        overwriteUuidSuccessLiveData = new MutableLiveData<>();
        deleteUuidSuccessLiveData = new MutableLiveData<>();
        _isDeleteAccountResultLiveData = new MutableLiveData<>();
        refreshTokenLiveData = new MutableLiveData<>();
        userProfileForLoginResultLiveData = new MutableLiveData<>();

        // The API proxy is taken once from the ApiService singleton and reused for every call this
        // instance makes.
        loginApi = ApiService.getInstance().getAccountApi();

        // App.getInstance() must already be set when this runs, since the database is opened
        // through its application context; both DAOs come from that same database object.
        userInfoDao = AppDatabase.getInstance(App.getInstance().getApplicationContext()).userInfoDao();
        userProfileDao = AppDatabase.getInstance(App.getInstance().getApplicationContext()).userProfileDao();
    }

    /**
     * Returns the lazily created instance; later calls reuse it along with all its LiveData, so
     * results posted earlier are still held for new observers.
     */
    public static LoginRepository getInstance() {
        if (instance == null) {
            instance = new LoginRepository();
        }
        return instance;
    }

    // #--- Db Actions
    private void insertUserInfoToDb(AccountUserInfo userInfo) {
        // Writes the fetched user info on a new thread each call, so callers return at once and
        // nothing tells them when the row is stored; two quick calls may finish in either order.
        Log.d(TAG, "insertUserInfoToDb: UserInfo 寫入DB");
        String userId = (String) ProfileUtil.getInstance().get("userId");
        //insert() 是 DB 相關的動作需要開一條 thread 來執行
        new Thread(() -> {
            AccountUserInfo oldUserInfo = userInfoDao.loadAccountUserInfoByUserId(userId);
            userInfoDao.insert(userInfo);
        }).start();
    }
    /**
     * Same background pattern as insertUserInfoToDb, used both for profiles fetched from the
     * server and for the default profile built locally.
     */
    private void insertUserProfileToDb(AccountUserProfile userProfile) {
        Log.d(TAG, "insertUserProfileToDb: 將UserProfile 寫入DB");
        //DB使用
        //insert() 是 DB 相關的動作需要開一條 thread 來執行
        String userId = (String) ProfileUtil.getInstance().get("userId");
        new Thread(() -> {
            AccountUserProfile oldUserProfile = userProfileDao.loadAccountUserProfileByUserId(userId);
            userProfileDao.insert(userProfile);
        }).start();
    }
    /**
     * Updates an existing profile row in the background. Unlike the insert helpers it is public,
     * and it sends nothing to the server.
     */
    public void updateUserProfileToDb(AccountUserProfile userProfile) {
        Log.d(TAG, "updateUserProfileToDb: 將UserProfile 更新到DB");
        //update() 是 DB 相關的動作需要開一條 thread 來執行
        new Thread(() -> userProfileDao.update(userProfile)).start();
    }

    /**
     * Short form that also uploads the new default profile, by passing setAsCurrent as true.
     */
    public void createDefaultUserProfileToDb(String nickName) {
        createDefaultUserProfileToDb(nickName,true);
    }
    /**
     * Builds a profile for the stored userId with fixed default body values and zone tables. It
     * stores the profile locally and, when setAsCurrent is true, also sends it to the server
     * through setUserProfile.
     */
    public void createDefaultUserProfileToDb(String nickName, boolean setAsCurrent) {
        Log.d(TAG, "createDefaultUserProfileToDb: 新增預設的 UserProfile 寫入DB");
        String userId = (String) ProfileUtil.getInstance().get("userId");
        AccountUserProfile userProfile = new AccountUserProfile();
        userProfile.setUserId(userId);
        userProfile.setNickName(nickName);

        // Each measure is set twice, once through the plain setter and once through the _I setter,
        // each with its own default.
        userProfile.setWeight(50f);
        userProfile.setWeight_I(130f);
        userProfile.setHeight(170f);
        userProfile.setHeight_I(70f);
        userProfile.setBirthday("1990/10/10");
        userProfile.setGender(0);

        AccountZoneVo zoneNums = new AccountZoneVo();
        // Every zone list here holds 15 integers. They are copied into new ArrayLists because
        // Arrays.asList returns a fixed-size list that would reject later adds or removes.
        zoneNums.setMhr(new ArrayList<>(Arrays.asList(173, 0, 134, 134, 145, 145, 153, 153, 165, 165, 168, 168, 168, 168, 168)));
        zoneNums.setLthr(new ArrayList<>(Arrays.asList(165, 65, 81, 81, 88, 88, 93, 93, 100, 100, 102, 102, 102, 102, 102)));

        zoneNums.setMap(new ArrayList<>(Arrays.asList(600, 0, 100, 100, 200, 200, 300, 300, 400, 400, 500, 500, 500, 500, 500)));
        zoneNums.setFtp(new ArrayList<>(Arrays.asList(500, 0, 95, 95, 150, 150, 250, 250, 350, 350, 450, 450, 450, 450, 450)));

        userProfile.setZones(zoneNums);


        // The insert runs on its own thread, so the upload below starts without waiting for it and
        // the two can finish in either order.
        insertUserProfileToDb(userProfile);


        // When setAsCurrent is false the profile exists only in the local table; this method does
        // not upload it.
        if (setAsCurrent) {
            setUserProfile(userProfile);
        }
    }

    /**
     * Runs the DAO call directly on the caller's thread, unlike the insert and update helpers, so
     * the caller chooses the thread.
     */
    public void deleteUserInfoAllData() {
        userInfoDao.deleteAll();
    }
    public void deleteUserProfileAllData() {
        userProfileDao.deleteAll();
    }


    //#--- online actions
    public void login(String email, String password) {
        // Exchanges email and password for a userId and auth token. On success both are stored in
        // ProfileUtil, where the later authenticated calls read them.
        AccountLoginVo accountLoginVo = new AccountLoginVo();
        accountLoginVo.setEmail(email);
        accountLoginVo.setPassword(password);

        Log.d(TAG, "login: "+email);

        // enqueue runs the request asynchronously, so login returns at once and results arrive
        // only through the LiveData fields.
        loginApi.getUserId(accountLoginVo).enqueue(new Callback<AccountUserIdResponse>() {
            @Override
            public void onResponse(Call<AccountUserIdResponse> call, Response<AccountUserIdResponse> response) {
                // isSuccessful is true for HTTP 200 to 299. Other statuses go to the else branch,
                // while network and conversion errors go to onFailure instead.
                if (response.isSuccessful()) {
                    Log.d(TAG, "login onResponse: "+response.body());
                    AccountUserIdResponse accountUserIdResponse = response.body();
                    // The userId and token both come from the data object of the reply body.
                    String userId = accountUserIdResponse.getData().getUserId();
                    String authToken = accountUserIdResponse.getData().getAuthToken();
                    Log.d(TAG, "login userId: "+userId);
                    // The stored values are set before true is posted, so an observer reacting to
                    // the success already finds the new userId and token.
                    ProfileUtil.getInstance().set("userId", userId);
                    ProfileUtil.getInstance().set("com.lanbeza.active.loginToken", authToken);
                    // Date.getTime gives milliseconds since the epoch; refreshToken renews the
                    // same key after a successful refresh.
                    ProfileUtil.getInstance().set("loginTokenUpdateTime", (new Date()).getTime());
                    _isLoginSuccessLiveData.postValue(true);
                } else {
                    AccountErrorVo accountErrorVo;
                    // The error body is parsed with the Gson-based parser, and its message
                    // together with the HTTP status becomes the shared AccountErrorVo.
                    APIError error = ErrorUtils.parseErrorByGson(response);
                    accountErrorVo = new AccountErrorVo(response.code(),error.message());
                    liveAccountErrorResponse.postValue(accountErrorVo);
                    Log.d(TAG, "login error message: "+error.message());
                    _isLoginSuccessLiveData.postValue(false);
                }
            }
            @Override
            public void onFailure(Call<AccountUserIdResponse> call, Throwable t) {
                // A transport failure reports only false; no AccountErrorVo is posted, so error
                // observers see nothing for this case.
                _isLoginSuccessLiveData.postValue(false);
            }
        });
    }

    /**
     * Asks the server to end the session for the stored userId and token; the stored values
     * themselves are left in ProfileUtil.
     */
    public void logout() {
        String userId = (String) ProfileUtil.getInstance().get("userId");
        String loginToken = (String) ProfileUtil.getInstance().get("com.lanbeza.active.loginToken");
        loginApi.logout(userId, loginToken).enqueue(new Callback<AccountLogoutResponse>() {
            @Override
            public void onResponse(Call<AccountLogoutResponse> call, Response<AccountLogoutResponse> response) {
                // A 2xx reply is enough; the body is logged, but nothing in it decides the
                // outcome.
                if (response.isSuccessful()) {
                    Log.d(TAG, "logout onResponse: "+response.body());
                    AccountLogoutResponse responseVo = response.body();
                    _isLogoutSuccessLiveData.postValue(true);
                } else {
                    AccountErrorVo accountErrorVo;
                    // Starts empty so a missing error body, or one that cannot be read, still
                    // leaves a string for the JSON step below.
                    String errorStr = "";
                    if (response.errorBody() == null) {
                        Log.d(TAG, "getActivityListFromServer errorBody == null");
                    } else {
                        try {
                            errorStr = response.errorBody().string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Log.d(TAG, "getActivityListFromServer errorBody: "+errorStr);
                    }

                    JSONObject errorJsonObject;
                    String message = "";
                    try {
                        // The error body is parsed by hand here; if it is not valid JSON the
                        // exception is caught and message keeps its empty default. Only message is
                        // kept; status is just logged.
                        errorJsonObject = new JSONObject(errorStr);
                        if (errorJsonObject.has("status")) {
                            String status = errorJsonObject.getString("status");
                            Log.d(TAG, "getActivityListFromServer status: "+status);
                        }
                        if (errorJsonObject.has("message")) {
                            message = errorJsonObject.getString("message");
                            Log.d(TAG, "getActivityListFromServer errorBody message: "+message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The error sent to observers carries the HTTP status and the hand-parsed
                    // message.
                    accountErrorVo = new AccountErrorVo(response.code(),message);

                    APIError error = ErrorUtils.parseError(response);
                    liveAccountErrorResponse.postValue(accountErrorVo);
                    Log.d(TAG, "logout error Message: "+accountErrorVo.getMessage());
                    Log.d(TAG, "logout error code: "+response.code());
                    _isLogoutSuccessLiveData.postValue(false);
                }
            }
            @Override
            public void onFailure(Call<AccountLogoutResponse> call, Throwable t) {
                // A transport failure posts false without any AccountErrorVo.
                _isLogoutSuccessLiveData.postValue(false);
            }
        });


    }
    /**
     * Fetches the account info for the stored userId, caches it in the local table and reports
     * only a success flag. Observers read the data back through loadUserInfoFromDb or
     * getUserInfoFromDb.
     */
    public void getUserInfo() {
        String userId = (String) ProfileUtil.getInstance().get("userId");
        String authToken = (String) ProfileUtil.getInstance().get("com.lanbeza.active.loginToken");
        loginApi.getUserInfo(userId, authToken).enqueue(new Callback<AccountUserInfo>() {
            @Override
            public void onResponse(Call<AccountUserInfo> call, Response<AccountUserInfo> response) {
                if (response.isSuccessful()) {
                    AccountUserInfo accountUserInfo = response.body();
                    // The insert runs on its own thread, so true may be posted before the row is
                    // written; a reader querying the table at once may still see the old row.
                    insertUserInfoToDb(accountUserInfo);
                    Gson gson = new Gson();
                    String jsonUserInfo = gson.toJson(accountUserInfo);
                    Log.d(TAG, "getUserInfo onResponse: "+jsonUserInfo);
                    // The Gson dump is only for the log; observers get just the flag.
                    _isUserInfoSuccessLiveData.postValue(true);
                } else {
                    AccountErrorVo accountErrorVo;
                    APIError error = ErrorUtils.parseErrorByGson(response);
                    accountErrorVo = new AccountErrorVo(response.code(),error.message());
                    liveAccountErrorResponse.postValue(accountErrorVo);

                    _isUserInfoSuccessLiveData.postValue(false);
                }
            }
            @Override
            public void onFailure(Call<AccountUserInfo> call, Throwable t) {
                _isUserInfoSuccessLiveData.postValue(false);
            }
        });
    }
    /**
     * Same request and caching as getUserInfo, but the fetched object itself is posted, or null on
     * any failure.
     */
    public void getUserInfoWithVerified() {
        String userId = (String) ProfileUtil.getInstance().get("userId");
        String authToken = (String) ProfileUtil.getInstance().get("com.lanbeza.active.loginToken");
        loginApi.getUserInfo(userId, authToken).enqueue(new Callback<AccountUserInfo>() {
            @Override
            public void onResponse(Call<AccountUserInfo> call, Response<AccountUserInfo> response) {
                if (response.isSuccessful()) {
                    AccountUserInfo accountUserInfo = response.body();
                    insertUserInfoToDb(accountUserInfo);
                    Gson gson = new Gson();
                    String jsonUserInfo = gson.toJson(accountUserInfo);
                    Log.d(TAG, "getUserInfo onResponse: "+jsonUserInfo);
                    // Posts the same object that was handed to the insert thread, so observers and
                    // the database write share one instance.
                    _isUserInfoVerifiedLiveData.postValue(accountUserInfo);
                } else {
                    AccountErrorVo accountErrorVo;
                    APIError error = ErrorUtils.parseErrorByGson(response);
                    accountErrorVo = new AccountErrorVo(response.code(),error.message());
                    liveAccountErrorResponse.postValue(accountErrorVo);

                    _isUserInfoVerifiedLiveData.postValue(null);
                }
            }
            @Override
            public void onFailure(Call<AccountUserInfo> call, Throwable t) {
                _isUserInfoVerifiedLiveData.postValue(null);
            }
        });
    }
    /**
     * Queries the table synchronously on the caller's thread for the stored userId and returns
     * whatever the DAO finds.
     */
    public AccountUserInfo getUserInfoFromDb() {
        String userId = (String) ProfileUtil.getInstance().get("userId");
        AccountUserInfo accountUserInfo = userInfoDao.loadAccountUserInfoByUserId(userId);
        return accountUserInfo;
    }
    /**
     * Returns the DAO's LiveData for the userId stored at call time; if the stored userId changes
     * later, a new call is needed to follow the new user.
     */
    public LiveData<AccountUserInfo> loadUserInfoFromDb() {
        Log.d(TAG, "loadUserInfoFromDb: ");
        String userId = (String) ProfileUtil.getInstance().get("userId");
        return userInfoDao.loadAccountUserInfoByUserIdLive(userId);
    }
    /**
     * Sends the given JSON object unchanged as the request body, with changeItem passed as a
     * separate argument to the API. The local table is not updated here, so the cached info stays
     * as it was until getUserInfo runs again.
     */
    public void setUserInfo(JSONObject jsonUserInfo, String changeItem) {
        Log.d(TAG, "setUserInfo: ");
        String userId = (String) ProfileUtil.getInstance().get("userId");
        String authToken = (String) ProfileUtil.getInstance().get("com.lanbeza.active.loginToken");

        // JSONObject.toString gives compact JSON text, sent with the application/json media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonUserInfo.toString());

        loginApi.setUserInfo(userId, authToken, requestBody, changeItem).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "setUserInfo onResponse: "+response.body());
                    ResponseBody body = response.body();
                    _isSetUserInfoSuccessLiveData.postValue(true);
                } else {
                    AccountErrorVo accountErrorVo;
                    APIError error = ErrorUtils.parseError(response);
                    accountErrorVo = new AccountErrorVo(response.code(),error.message());
                    liveAccountErrorResponse.postValue(accountErrorVo);
                    Log.d(TAG, "setUserInfo error message: "+error.message() );
                    _isSetUserInfoSuccessLiveData.postValue(false);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                _isSetUserInfoSuccessLiveData.postValue(false);
            }
        });

    }
    public void setAgreeToUserInfo(JSONObject jsonUserInfo) {

    }

    /**
     * Creates a new account from email and password. It stores nothing in ProfileUtil, so a later
     * login is still needed to get a userId and token.
     */
    public void sign(String email, String password) {
        AccountLoginVo accountLoginVo = new AccountLoginVo();
        accountLoginVo.setEmail(email);
        accountLoginVo.setPassword(password);

        Log.d(TAG, "sign: "+email);

        // Only the 2xx check decides the flag; the body is logged and otherwise ignored.
        loginApi.createUserAccount(accountLoginVo).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "sign onResponse: "+response.body());
                    ResponseBody responseVo = response.body();
                    _isSignSuccessLiveData.postValue(true);
                } else {
                    AccountErrorVo accountErrorVo;
                    APIError error = ErrorUtils.parseError(response);
                    accountErrorVo = new AccountErrorVo(response.code(),error.message());
                    liveAccountErrorResponse.postValue(accountErrorVo);
                    Log.d(TAG, "sign error message: "+error.message());
                    _isSignSuccessLiveData.postValue(false);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                _isSignSuccessLiveData.postValue(false);
            }
        });
    }
    /**
     * Deletes the account of the stored userId. Results go to a JSON LiveData rather than a
     * Boolean, so observers inspect its keys to tell the cases apart.
     */
    public void deleteAccount() {
        Log.d(TAG, "deleteAccount: ");
        String userId = (String) ProfileUtil.getInstance().get("userId");
        String authToken = (String) ProfileUtil.getInstance().get("com.lanbeza.active.loginToken");
        loginApi.deleteUserAccount(userId, authToken).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "deleteAccount onResponse: "+response.body());
                    ResponseBody responseVo = response.body();
                    String jsonStr = null;
                    try {
                        // ResponseBody.string reads and closes the body, so it can be called only
                        // once per reply.
                        jsonStr = responseVo.string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        // On success the whole reply body is posted as parsed; if it is not valid
                        // JSON nothing is posted to the result LiveData.
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        _isDeleteAccountResultLiveData.postValue(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    AccountErrorVo accountErrorVo;
                    String errorStr = "";
                    if (response.errorBody() == null) {
                        Log.d(TAG, "deleteAccount errorBody == null");
                    } else {
                        try {
                            errorStr = response.errorBody().string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Log.d(TAG, "deleteAccount errorBody: "+errorStr);
                    }

                    JSONObject errorJsonObject = new JSONObject();
                    String message = "";
                    try {
                        errorJsonObject = new JSONObject(errorStr);
                        // The error body must itself carry a code key for a result to be posted,
                        // and that key's value is then replaced by the HTTP status. Example: a 403
                        // reply with body {"code":7,"message":"x"} posts
                        // {"code":403,"message":"x"}; a body without code posts nothing here and
                        // only the shared error is sent.
                        if (errorJsonObject.has("code")) {
                            errorJsonObject.put("code",response.code());
                            _isDeleteAccountResultLiveData.postValue(errorJsonObject);
                        }
                        if (errorJsonObject.has("status")) {
                            String status = errorJsonObject.getString("status");
                            Log.d(TAG, "deleteAccount status: "+status);
                        }
                        if (errorJsonObject.has("message")) {
                            message = errorJsonObject.getString("message");
                            Log.d(TAG, "deleteAccount errorBody message: "+message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The shared error always gets the HTTP status and the parsed message, or an
                    // empty message when the body has none.
                    accountErrorVo = new AccountErrorVo(response.code(),message);

                    liveAccountErrorResponse.postValue(accountErrorVo);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure posts an object whose only key is message, holding the
                // throwable's localized text.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("message", t.getLocalizedMessage());
                    _isDeleteAccountResultLiveData.postValue(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Sends the given email to the updateEmail endpoint for the stored user. Only a success flag
     * comes back, and the local user table is not changed.
     */
    public void sendVerifyEmail(String email) {
        Log.d(TAG, "sendVerifyEmail: "+email);
        String userId = (String) ProfileUtil.getInstance().get("userId");
        String authToken = (String) ProfileUtil.getInstance().get("com.lanbeza.active.loginToken");
        loginApi.updateEmail(userId,authToken,email).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful()) {
                    Log.d(TAG, "sendVerifyEmail onResponse: "+response.body());
                    ResponseBody responseVo = response.body();
                    _isSendVerifyEmailSuccessLiveData.postValue(true);
                } else {
                    AccountErrorVo accountErrorVo;
                    APIError error = ErrorUtils.parseError(response);
                    accountErrorVo = new AccountErrorVo(response.code(),error.message());
                    liveAccountErrorResponse.postValue(accountErrorVo);
                    Log.d(TAG, "sign error message: "+error.message());
                    _isSendVerifyEmailSuccessLiveData.postValue(false);
                }

            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                _isSendVerifyEmailSuccessLiveData.postValue(false);
            }
        });
    }
    /**
     * Each getter hands out the mutable LiveData object itself and returns the same object for the
     * life of this instance.
     */
    public MutableLiveData<Boolean> isSendVerifyEmailSuccessLiveData() {
        return _isSendVerifyEmailSuccessLiveData;
    }
    public MutableLiveData<Boolean> isLoginSuccessLiveData() {
        return _isLoginSuccessLiveData;
    }
    public MutableLiveData<Boolean> isLogoutSuccessLiveData() {
        return _isLogoutSuccessLiveData;
    }
    public MutableLiveData<Boolean> isUserInfoSuccessLiveData() {
        return _isUserInfoSuccessLiveData;
    }
    public MutableLiveData<AccountUserInfo> isUserInfoVerifiedLiveData() {
        return _isUserInfoVerifiedLiveData;
    }
    public MutableLiveData<AccountUserInfo> getUserInfoForConfirmEmailLive() {
        return userInfoForConfirmEmailLive;
    }
    public MutableLiveData<Boolean> isUserProfileSuccessLiveData() {
        return _isUserProfileSuccessLiveData;
    }
    public MutableLiveData<Boolean> isSignSuccessLiveData() {
        return _isSignSuccessLiveData;
    }
    public MutableLiveData<Boolean> isSetUserInfoSuccessLiveData() {
        return _isSetUserInfoSuccessLiveData;
    }
    public MutableLiveData<Boolean> isSetUserProfileSuccessLiveData() {
        return _isSetUserProfileSuccessLiveData;
    }
    public MutableLiveData<Boolean> isChangePwdSuccessLiveData() {
        return _isChangePwdSuccessLiveData;
    }
    public MutableLiveData<Boolean> isForgotPwdSuccessLiveData() {
        return _isForgotPwdSuccessLiveData;
    }
    public MutableLiveData<Boolean> isUnbindServiceSuccessLiveData() {
        return _isUnbindServiceSuccessLiveData;
    }
    public MutableLiveData<JSONObject> getCheckUuidHasOwnerLiveData() {
        return checkUuidHasOwnerLiveData;
    }
    public MutableLiveData<Boolean> getOverwriteUuidSuccessLiveData() {
        return overwriteUuidSuccessLiveData;
    }
    public MutableLiveData<Boolean> getDeleteUuidSuccessLiveData() {
        return deleteUuidSuccessLiveData;
    }
    public MutableLiveData<JSONObject> getRefreshTokenLiveData() {
        return refreshTokenLiveData;
    }
    public MutableLiveData<JSONObject> getUserProfileForLoginResultLiveData() {
        return userProfileForLoginResultLiveData;
    }


    /**
     * Same pattern as loadUserInfoFromDb: the LiveData follows the profile row of the userId
     * stored at call time.
     */
    public LiveData<AccountUserProfile> loadUserProfileFromDb() {
        Log.d(TAG, "loadUserProfileFromDb: ");
        String userId = (String) ProfileUtil.getInstance().get("userId");
        return userProfileDao.loadAccountUserProfileByUserIdLive(userId);
    }
    /**
     * Converts the profile to JSON text with Gson and then to a JSONObject, so it can go through
     * the JSON overload. Gson leaves out null fields by default, so unset fields are absent from
     * the upload. If the parse fails, the profile is not sent and no result is posted.
     */
    public void setUserProfile(AccountUserProfile accountUserProfile) {
        Gson gson = new Gson();
        String jsonGotSaveUserProfile = gson.toJson(accountUserProfile);
        try {
            setUserProfile(new JSONObject(jsonGotSaveUserProfile));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Wraps the profile under a data key before upload, so {"nickName":"A"} is sent as
     * {"data":{"nickName":"A"}}; the local table is not touched here.
     */
    public void setUserProfile(JSONObject jsonUserProfile) {
        Log.d(TAG, "setUserProfile: ");
        String userId = (String) ProfileUtil.getInstance().get("userId");
        String loginToken = (String) ProfileUtil.getInstance().get("com.lanbeza.active.loginToken");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("data",jsonUserProfile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody
                = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        // Sends the stored userId and token with the wrapped body; true is posted on any 2xx
        // reply, and nothing from the reply is written locally.
        loginApi.setUserProfile(userId, loginToken, requestBody).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "setUserProfile onResponse: "+response.body());
                    ResponseBody responseVo = response.body();
                    _isSetUserProfileSuccessLiveData.postValue(true);
                } else {
                    AccountErrorVo accountErrorVo;
                    APIError error = ErrorUtils.parseError(response);
                    accountErrorVo = new AccountErrorVo(response.code(),error.message());
                    liveAccountErrorResponse.postValue(accountErrorVo);
                    Log.d(TAG, "setUserProfile error message: "+error.message());
                    _isSetUserProfileSuccessLiveData.postValue(false);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                _isSetUserProfileSuccessLiveData.postValue(false);
            }
        });

    }
    /**
     * Downloads the profile, keys it to the stored userId, caches it locally and copies the
     * nickname and avatar into ProfileUtil. Two LiveData fields report the outcome: a Boolean and
     * a JSON summary.
     */
    public void getUserProfile() {
        String userId = (String) ProfileUtil.getInstance().get("userId");
        String loginToken = (String) ProfileUtil.getInstance().get("com.lanbeza.active.loginToken");
        loginApi.getUserProfile(userId, loginToken).enqueue(new Callback<AccountUserProfile>() {
            @Override
            public void onResponse(Call<AccountUserProfile> call, Response<AccountUserProfile> response) {
                // Built before the success check so both branches share it; it starts with the
                // HTTP status under code.
                JSONObject loginResultJsonObjects = new JSONObject();
                try {
                    loginResultJsonObjects.put("code",response.code());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (response.isSuccessful()) {
                    AccountUserProfile accountUserProfile = response.body();
                    // The userId captured when the call started is set on the profile, so the
                    // cached row belongs to the user the request was made for.
                    accountUserProfile.setUserId(userId);
                    insertUserProfileToDb(accountUserProfile);

                    Gson gson = new Gson();
                    String jsonUserProfile = gson.toJson(accountUserProfile);
                    Log.d(TAG, "getUserProfile onResponse: "+jsonUserProfile);
                    // A missing nickname is stored as an empty string and a missing avatar as a
                    // default image name, so readers of these keys get a String either way.
                    ProfileUtil.getInstance().set("nickName", accountUserProfile.getNickName() == null ? "":accountUserProfile.getNickName());

                    ProfileUtil.getInstance().set("avatar", accountUserProfile.getAvatar() == null ? "bryton-gray.jpg":accountUserProfile.getAvatar().getImage());

                    _isUserProfileSuccessLiveData.postValue(true);
                } else {
                    AccountErrorVo accountErrorVo;
                    String errorStr = "";
                    try {
                        errorStr = response.errorBody().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Log.d(TAG, "errorBody: "+errorStr);

                    // Status and message default to empty strings and are filled only when the
                    // error body has those keys. Example: a 401 reply with
                    // {"status":"fail","message":"expired"} yields a summary of
                    // {"code":401,"status":"fail","message":"expired","action":"action_getUserProfile"}.
                    String status = "";
                    String message = "";
                    try {
                        JSONObject errorJsonObject = new JSONObject(errorStr);
                        if (errorJsonObject.has("status")) {
                            status = errorJsonObject.getString("status");

                        }
                        if (errorJsonObject.has("message")) {
                            message = errorJsonObject.getString("message");
                        }
                        loginResultJsonObjects.put("status",status);
                        loginResultJsonObjects.put("message",message);
                        loginResultJsonObjects.put("action","action_getUserProfile");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The three-argument form attaches the action name, which lets observers of
                    // the shared error tell this call's errors apart from the others.
                    accountErrorVo = new AccountErrorVo(response.code(),message,"action_getUserProfile");

                    APIError error = ErrorUtils.parseError(response);
                    liveAccountErrorResponse.postValue(accountErrorVo);
                    Log.d(TAG, "getUserProfile error message: "+error.message());
                    _isUserProfileSuccessLiveData.postValue(false);
                }

                // Posted after either branch, so the summary arrives on success too, then holding
                // only code.
                userProfileForLoginResultLiveData.postValue(loginResultJsonObjects);
            }
            @Override
            public void onFailure(Call<AccountUserProfile> call, Throwable t) {
                // A transport failure posts false and a summary with only message and no code key,
                // which separates it from any reply that arrived.
                _isUserProfileSuccessLiveData.postValue(false);
                JSONObject loginResultJsonObjects = new JSONObject();
                try {
                    loginResultJsonObjects.put("message",t.getLocalizedMessage());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                userProfileForLoginResultLiveData.postValue(loginResultJsonObjects);
            }
        });
    }
    /**
     * Sends the old and new passwords with the stored userId and token. Only a success flag and,
     * on a non-2xx reply, the shared error come back; the stored token is not replaced here.
     */
    public void changePassword(String oldPassword, String newPassword) {
        Log.d(TAG, "changePassword: ");
        String userId = (String) ProfileUtil.getInstance().get("userId");
        String loginToken = (String) ProfileUtil.getInstance().get("com.lanbeza.active.loginToken");
        loginApi.changePassword(userId,loginToken,oldPassword,newPassword).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "changePassword onResponse: "+response.body());
                    ResponseBody responseVo = response.body();
                    _isChangePwdSuccessLiveData.postValue(true);
                } else {
                    AccountErrorVo accountErrorVo;
                    APIError error = ErrorUtils.parseError(response);
                    accountErrorVo = new AccountErrorVo(response.code(),error.message());
                    liveAccountErrorResponse.postValue(accountErrorVo);
                    Log.d(TAG, "sign error message: "+error.message());
                    _isChangePwdSuccessLiveData.postValue(false);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                _isChangePwdSuccessLiveData.postValue(false);
            }
        });
    }
    /**
     * Requests a password reset for the given email, sending the stored userId and token alongside
     * it.
     */
    public void forgotPassword(String email) {
        Log.d(TAG, "forgotPassword: email -> "+email);
        String userId = (String) ProfileUtil.getInstance().get("userId");
        String loginToken = (String) ProfileUtil.getInstance().get("com.lanbeza.active.loginToken");
        loginApi.forgotPassword(userId,loginToken,email).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "forgotPassword onResponse: "+response.body());
                    Log.d(TAG, "forgotPassword onResponse.message: "+response.message());
                    ResponseBody responseVo = response.body();
                    _isForgotPwdSuccessLiveData.postValue(true);
                } else {
                    AccountErrorVo accountErrorVo;
                    APIError error = ErrorUtils.parseError(response);
                    accountErrorVo = new AccountErrorVo(response.code(),error.message());
                    liveAccountErrorResponse.postValue(accountErrorVo);
                    Log.d(TAG, "sign error message: "+error.message());
                    _isForgotPwdSuccessLiveData.postValue(false);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                _isForgotPwdSuccessLiveData.postValue(false);
            }
        });
    }
    /**
     * Unbinds the named service type for the stored user. Error replies are parsed with the
     * Gson-based parser, as in login and the user info fetches.
     */
    public void unbindService(String serviceType) {
        Log.d(TAG, "unbindService: "+serviceType);
        String userId = (String) ProfileUtil.getInstance().get("userId");
        String loginToken = (String) ProfileUtil.getInstance().get("com.lanbeza.active.loginToken");
        loginApi.unbindService(userId,loginToken,serviceType).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "unbindService onResponse: "+response.body());
                    ResponseBody responseVo = response.body();
                    _isUnbindServiceSuccessLiveData.postValue(true);
                } else {
                    AccountErrorVo accountErrorVo;
                    APIError error = ErrorUtils.parseErrorByGson(response);
                    accountErrorVo = new AccountErrorVo(response.code(),error.message());
                    liveAccountErrorResponse.postValue(accountErrorVo);
                    Log.d(TAG, "unbindService error message: "+error.message());
                    _isUnbindServiceSuccessLiveData.postValue(false);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                _isUnbindServiceSuccessLiveData.postValue(false);
            }
        });
    }
    /**
     * Asks the server to refresh the stored token. When the reply body has status success, only
     * loginTokenUpdateTime is renewed, while the stored token string stays the same.
     */
    public void refreshToken() {
        Log.d(TAG, "refreshToken: ");
        String userId = (String) ProfileUtil.getInstance().get("userId");
        String loginToken = (String) ProfileUtil.getInstance().get("com.lanbeza.active.loginToken");
        loginApi.refreshToken(userId,loginToken).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Every reply posts one object that starts with successful set to the 2xx check.
                // Example: a 2xx reply with body {"status":"success"} posts
                // {"successful":true,"data":{"status":"success"}} and resets loginTokenUpdateTime;
                // a 401 posts successful false plus errorStatus and errorMsg from parseError.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("successful",response.isSuccessful());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (response.isSuccessful()) {
                    Log.d(TAG, "refreshToken onResponse: "+response.body());
                    ResponseBody responseVo = response.body();
                    String strJsonObject = null;
                    try {
                        strJsonObject = responseVo.string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        JSONObject responseJsonObject = new JSONObject(strJsonObject);
                        jsonObject.put("data",responseJsonObject);
                        // Any other status value, or none, keeps the old update time, though the
                        // reply still counts as successful.
                        if (responseJsonObject.has("status")) {
                            String status = responseJsonObject.getString("status");
                            if (status!=null && status.equals("success")) {
                                ProfileUtil.getInstance().set("loginTokenUpdateTime", (new Date()).getTime());
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    AccountErrorVo accountErrorVo;
                    APIError error = ErrorUtils.parseError(response);
                    accountErrorVo = new AccountErrorVo(response.code(),error.message());
                    liveAccountErrorResponse.postValue(accountErrorVo);

                    try {
                        jsonObject.put("errorStatus",error.status());
                        jsonObject.put("errorMsg",error.message());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                // Posted for both branches; a body that cannot be parsed leaves only successful in
                // the object.
                refreshTokenLiveData.postValue(jsonObject);
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures post an empty object, which observers can tell from a reply
                // by the missing successful key.
                refreshTokenLiveData.postValue(new JSONObject());
            }
        });
    }
    /**
     * Asks the server about the given uuid and reports the answer as a JSON object on
     * checkUuidHasOwnerLiveData.
     */
    public void checkUuid(String uuid) {
        Log.d(TAG, "checkUuid: uuid -> "+uuid);
        String userId = (String) ProfileUtil.getInstance().get("userId");
        String loginToken = (String) ProfileUtil.getInstance().get("com.lanbeza.active.loginToken");
        loginApi.checkUuid(userId,loginToken,uuid).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("successful",response.isSuccessful());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (response.isSuccessful()) {
                    Log.d(TAG, "checkUuid onResponse: "+response.body());
                    ResponseBody responseVo = response.body();
                    String strJsonObject = null;
                    try {
                        strJsonObject = responseVo.string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        JSONObject responseJasonObject = new JSONObject(strJsonObject);
                        // Only the owner string is copied. Example: body {"owner":"abc"} posts
                        // {"successful":true,"owner":"abc"}, and a body without owner posts just
                        // {"successful":true}.
                        if (responseJasonObject.has("owner")) {
                            String owner = responseJasonObject.getString("owner");
                            jsonObject.put("owner",owner);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // The shared error here takes its message from getErrorBodyMessage, and the
                    // result object still goes out below with successful false.
                    String message = ErrorUtils.getErrorBodyMessage(response);
                    Log.d(TAG, "checkUuid error code: "+response.code());
                    Log.d(TAG, "checkUuid error message: "+message);
                    AccountErrorVo accountErrorVo;
                    APIError error = ErrorUtils.parseError(response);
                    accountErrorVo = new AccountErrorVo(response.code(),message);
                    liveAccountErrorResponse.postValue(accountErrorVo);
                    Log.d(TAG, "checkUuid error message: "+error.message());

                }
                // Posted for replies of any status, so observers check successful before looking
                // for owner.
                checkUuidHasOwnerLiveData.postValue(jsonObject);
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // An empty object marks a transport failure, the same convention as refreshToken.
                checkUuidHasOwnerLiveData.postValue(new JSONObject());
            }
        });
    }
    /**
     * Sends the overwriteUuid request for the given uuid with the stored userId and token.
     */
    public void overwriteUuid(String uuid) {
        Log.d(TAG, "overwriteUuid: uuid -> "+uuid);
        String userId = (String) ProfileUtil.getInstance().get("userId");
        String loginToken = (String) ProfileUtil.getInstance().get("com.lanbeza.active.loginToken");
        loginApi.overwriteUuid(userId,loginToken,uuid).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "overwriteUuid onResponse: "+response.body());
                    ResponseBody responseVo = response.body();

                    String strJsonObject = null;
                    try {
                        strJsonObject = responseVo.string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        JSONObject responseJasonObject = new JSONObject(strJsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // True is posted for any 2xx reply, whatever the body holds or whether it
                    // parses.
                    overwriteUuidSuccessLiveData.postValue(true);
                } else {
                    AccountErrorVo accountErrorVo;
                    APIError error = ErrorUtils.parseError(response);
                    accountErrorVo = new AccountErrorVo(response.code(),error.message());
                    liveAccountErrorResponse.postValue(accountErrorVo);
                    Log.d(TAG, "sign error message: "+error.message());
                    overwriteUuidSuccessLiveData.postValue(false);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                overwriteUuidSuccessLiveData.postValue(false);
            }
        });
    }
    /**
     * Sends the deleteUuid request for the given uuid. Like overwriteUuid, it posts true for any
     * 2xx reply regardless of the body, and false for error replies and transport failures.
     */
    public void deleteUuid(String uuid) {
        Log.d(TAG, "deleteUuid: uuid -> "+uuid);
        String userId = (String) ProfileUtil.getInstance().get("userId");
        String loginToken = (String) ProfileUtil.getInstance().get("com.lanbeza.active.loginToken");
        loginApi.deleteUuid(userId,loginToken,uuid).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "deleteUuid onResponse: "+response.body());
                    ResponseBody responseVo = response.body();

                    String strJsonObject = null;
                    try {
                        strJsonObject = responseVo.string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        JSONObject responseJasonObject = new JSONObject(strJsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    deleteUuidSuccessLiveData.postValue(true);
                } else {
                    AccountErrorVo accountErrorVo;
                    APIError error = ErrorUtils.parseError(response);
                    accountErrorVo = new AccountErrorVo(response.code(),error.message());
                    liveAccountErrorResponse.postValue(accountErrorVo);
                    Log.d(TAG, "sign error message: "+error.message());
                    deleteUuidSuccessLiveData.postValue(false);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                deleteUuidSuccessLiveData.postValue(false);
            }
        });
    }

    /**
     * Third variant of the user info fetch. It does not cache the result, and on failure posts an
     * empty AccountUserInfo rather than null, so observers must check its fields instead of
     * testing for null.
     */
    public void getUserInfoForConfirmEmail() {
        String userId = (String) ProfileUtil.getInstance().get("userId");
        String authToken = (String) ProfileUtil.getInstance().get("com.lanbeza.active.loginToken");
        loginApi.getUserInfo(userId, authToken).enqueue(new Callback<AccountUserInfo>() {
            @Override
            public void onResponse(Call<AccountUserInfo> call, Response<AccountUserInfo> response) {
                if (response.isSuccessful()) {
                    AccountUserInfo accountUserInfo = response.body();
                    Gson gson = new Gson();
                    String jsonUserInfo = gson.toJson(accountUserInfo);
                    Log.d(TAG, "getUserInfoForConfirmEmail onResponse: "+jsonUserInfo);
                    userInfoForConfirmEmailLive.postValue(accountUserInfo);
                } else {
                    AccountErrorVo accountErrorVo;
                    APIError error = ErrorUtils.parseErrorByGson(response);
                    accountErrorVo = new AccountErrorVo(response.code(),error.message());
                    liveAccountErrorResponse.postValue(accountErrorVo);
                    userInfoForConfirmEmailLive.postValue(new AccountUserInfo());
                }
            }
            @Override
            public void onFailure(Call<AccountUserInfo> call, Throwable t) {
                userInfoForConfirmEmailLive.postValue(new AccountUserInfo());
            }
        });
    }
    /**
     * Fetches the announcement JSON from an address resolved by ServerAddress.of and sends no user
     * credentials. The data reaches receivers only through broadcastGetAnnouncement; error replies
     * additionally post the shared AccountErrorVo.
     */
    public void getAnnouncement() {
        String url =  com.lanbeza.active.api.ServerAddress.of("https://www.vendor.example/download/Docs/announcement-nativeapp.json");
        loginApi.getAnnouncement(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    ResponseBody responseVo = response.body();
                    String jsonResult = null;
                    try {
                        jsonResult = responseVo.string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        // A valid JSON body is broadcast as parsed; a body that fails to parse is
                        // not broadcast at all, so receivers get nothing for that reply.
                        JSONObject jsonObject = new JSONObject(jsonResult);
                        Log.d(TAG, "getAnnouncement onResponse: "+jsonObject.toString());
                        broadcastGetAnnouncement(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    AccountErrorVo accountErrorVo;
                    APIError error = ErrorUtils.parseError(response);
                    accountErrorVo = new AccountErrorVo(response.code(),error.message());
                    liveAccountErrorResponse.postValue(accountErrorVo);
                    Log.d(TAG, "getAnnouncement error message: "+error.message());

                    // Error replies and transport failures broadcast an empty JSON object, so
                    // receivers get "{}" rather than no broadcast.
                    broadcastGetAnnouncement(new JSONObject());
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                broadcastGetAnnouncement(new JSONObject());
            }
        });
    }

    /**
     * Sends an implicit app-wide broadcast carrying the JSON as text under the result extra;
     * receivers registered for the action must parse the string back into JSON.
     */
    private void broadcastGetAnnouncement(JSONObject jsonObject) {
        Intent intent = new Intent("com.lanbeza.active.getAnnouncement");
        intent.putExtra("com.lanbeza.active.getAnnouncementResult", jsonObject.toString());
        App.getInstance().sendBroadcast(intent);
    }
}
