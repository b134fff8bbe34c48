/*
 * Drives the group-track screens by calling the group-track web API with the user id and login
 * token kept in preferences, and reports each outcome through its own LiveData. getGroupTrackInfo
 * fills a ten-slot string array with the group details and resets the member map so it holds only
 * the group's owner. getGroupTrackMember then replays join and leave events onto that same map,
 * numbering and colouring newcomers in arrival order. The delete and put calls report only success
 * or failure, and getGroupTrackFitFile downloads a file straight to a local path with OkHttp.
 * Every request is asynchronous, and results go out through postValue.
 */
package com.lanbeza.active.vm.course;

import android.graphics.BitmapFactory;
import android.util.ArrayMap;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.api.ApiService;
import com.lanbeza.active.api.course.GroupTrackApi;
import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.vm.base.GroupTrackMemberInfo;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;

import dagger.hilt.android.lifecycle.HiltViewModel;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@HiltViewModel
public class CourseGroupTrackCodeViewModel extends BaseViewModel {
    /**
     * Group details in fixed slots filled by getGroupTrackInfo: 0 id, 1 nickname, 2 group name, 3
     * start time, 4 duration as text, 5 note or empty, 6 route name, 7 url, 8 total elevation, 9
     * distance, all read from the reply's info object.
     */
    public String[] moGroupTrackInfo = new String[10];
    public int mnStartTimeUTC = 0;
    public int mnDuration = 0;
    public String msEndTime = "";
    /**
     * Members keyed by user id. getGroupTrackInfo clears it and puts the owner in, and
     * getGroupTrackMember adds entries or flags existing ones. The member LiveData posts this same
     * instance, not a copy.
     */
    public ArrayMap<String, GroupTrackMemberInfo> aryGroupTrackMember = new ArrayMap<>();

    GroupTrackApi moGroupTrackApi;

    /**
     * Takes the group-track API from the ApiService singleton. This runs before the factory
     * injects the base-class repositories, so those fields are not yet set here.
     */
    @Inject
    public CourseGroupTrackCodeViewModel(){
        moGroupTrackApi = ApiService.getInstance().getGroupTrackApi();
    }

    /**
     * Posts the ten-slot group array on success, a one-element array holding the server's error
     * text when the reply carries error, and null on transport, status or parse failures.
     * Observers tell the first two apart by array length.
     */
    private MutableLiveData<String[]> _moGetGroupInfoLiveData = new MutableLiveData<String[]>();
    public MutableLiveData<String[]> GetGroupInfoLiveData() {
        return _moGetGroupInfoLiveData;
    }

    /**
     * True only when the delete reply body parses as a JSON object; false for transport errors,
     * non-2xx codes and unparsable bodies.
     */
    private MutableLiveData<Boolean> _moDeleteGroupInfoLiveData = new MutableLiveData<Boolean>();
    public MutableLiveData<Boolean> DeleteGroupInfoLiveData() {
        return _moDeleteGroupInfoLiveData;
    }

    /**
     * Receives aryGroupTrackMember after a member sync, or null when the request or parsing fails.
     */
    private MutableLiveData<ArrayMap> _moGetGroupMemberLiveData = new MutableLiveData<ArrayMap>();
    public MutableLiveData<ArrayMap> GetGroupMemberLiveData() {
        return _moGetGroupMemberLiveData;
    }

    /**
     * True only when the reply carries an integer result field; false otherwise, including when
     * the body text is null.
     */
    private MutableLiveData<Boolean> _moPutGroupMemberToJoinLiveData = new MutableLiveData<Boolean>();
    public MutableLiveData<Boolean> PutGroupMemberToJoinLiveData() {
        return _moPutGroupMemberToJoinLiveData;
    }

    /**
     * True once the downloaded file has been fully written and closed; false on network error,
     * non-2xx status or any exception while writing.
     */
    private MutableLiveData<Boolean> _moGetGroupTrackFitFile = new MutableLiveData<Boolean>();
    public MutableLiveData<Boolean> GetGroupTrackFitFile() {
        return _moGetGroupTrackFitFile;
    }

    /**
     * Fetches one group's details, fills moGroupTrackInfo, seeds aryGroupTrackMember with the
     * owner, then posts to GetGroupInfoLiveData. It should finish before getGroupTrackMember runs,
     * so that the owner holds member slot 0.
     */
    public void getGroupTrackInfo(String groupId) {
        // Credentials are re-read from preferences on every call, so a new login takes effect on
        // the next request without recreating the view model.
        String userId = ProfileUtil.getInstance().getPrefString("userId");
        String loginToken = ProfileUtil.getInstance().getPrefString("com.lanbeza.active.loginToken");

        Call<ResponseBody> getGroupInfoApi = moGroupTrackApi.getGroupInfo(userId, loginToken, groupId);
        getGroupInfoApi.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()){
                    ResponseBody responseBody = response.body();
                    String result_msg = null;
                    try {
                        // string() consumes the body, so it can be read only once; a read error
                        // posts null and stops.
                        result_msg = responseBody.string();
                    } catch (IOException e) {
                        e.printStackTrace();
                        _moGetGroupInfoLiveData.postValue(null);
                        Log.d(this.toString(), e.toString());
                        return;
                    }

                    if (result_msg != null){
                        try{
                            JSONObject jsonObject_root = new JSONObject(result_msg);
                            // The reply holds either info or error. Info is checked first, so it
                            // wins when both are present.
                            if(jsonObject_root.has("info") == true) {
                                JSONObject jsonObject_info = (JSONObject)jsonObject_root.get("info");

                                // set group info
                                moGroupTrackInfo[0] = (String)jsonObject_info.get("id");
                                moGroupTrackInfo[1] = (String)jsonObject_info.get("nickname");
                                moGroupTrackInfo[2] = (String)jsonObject_info.get("groupName");
                                moGroupTrackInfo[3] = (String)jsonObject_info.get("startTime");
                                // duration must be a JSON integer; it is stored as decimal text,
                                // so 3600 becomes "3600".
                                moGroupTrackInfo[4] = (Integer)jsonObject_info.get("duration") + "";
                                // note is optional and falls back to an empty string, so slot 5
                                // never keeps the previous group's note.
                                if (jsonObject_info.has("note") == true)
                                    moGroupTrackInfo[5] = (String)jsonObject_info.get("note");
                                else
                                    moGroupTrackInfo[5] = "";
                                moGroupTrackInfo[6] = (String)jsonObject_info.get("routeName");
                                moGroupTrackInfo[7] = (String)jsonObject_info.get("url");
                                moGroupTrackInfo[8] = (String)jsonObject_info.get("totalEle");
                                moGroupTrackInfo[9] = (String)jsonObject_info.get("dist");

                                // set group member
                                aryGroupTrackMember.clear();
                                GroupTrackMemberInfo oNewMemberInfo = new GroupTrackMemberInfo();
                                oNewMemberInfo.userid = (String)jsonObject_info.get("id");
                                oNewMemberInfo.icon = (String)jsonObject_info.get("icon");
                                // The first 22 characters of icon are skipped and the rest is
                                // Base64-decoded into a bitmap. An icon of 22 characters or fewer
                                // leaves bmp unset.
                                if (oNewMemberInfo.icon.length() > 22) {
                                    byte[] decodedString = Base64.decode(oNewMemberInfo.icon.substring(22, oNewMemberInfo.icon.length()), Base64.DEFAULT);
                                    oNewMemberInfo.bmp = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                }
                                oNewMemberInfo.nickname = (String)jsonObject_info.get("nickname");
                                oNewMemberInfo.join = true;
                                // The owner gets slot id 0 and colour 0. Joiners added by
                                // getGroupTrackMember are numbered from the map size, so they
                                // start at 1 after the owner.
                                oNewMemberInfo.id = 0;
                                oNewMemberInfo.colorid = 0;
                                aryGroupTrackMember.put(oNewMemberInfo.userid, oNewMemberInfo);

                                // The same array instance is posted on each load, so a later load
                                // overwrites what earlier observers hold.
                                _moGetGroupInfoLiveData.postValue(moGroupTrackInfo);
                                Log.d(this.toString(), moGroupTrackInfo.toString());
                            } else if(jsonObject_root.has("error") == true) {
                                // The error text is wrapped in a one-element array so observers
                                // can tell it from the ten-slot result.
                                String sError = (String) jsonObject_root.get("error");
                                String []sErrorArray = new String[1];
                                sErrorArray[0] = sError;
                                _moGetGroupInfoLiveData.postValue(sErrorArray);
                                Log.d(this.toString(), sError);
                            } else {
                                // A reply with neither key is treated like a failure and posts
                                // null.
                                _moGetGroupInfoLiveData.postValue(null);
                                Log.d(this.toString(), "no error");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            _moGetGroupInfoLiveData.postValue(null);
                            Log.d(this.toString(), e.toString());
                        }
                    }
                } else {
                    // Non-2xx status: null is posted and the HTTP code is only logged.
                    _moGetGroupInfoLiveData.postValue(null);
                    int nErrCode = response.code();
                    Log.d(this.toString(), "nErrCode = " + nErrCode);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failure or cancellation also posts null, so observers see the same
                // signal for transport and parse failures.
                _moGetGroupInfoLiveData.postValue(null);
                Log.d(this.toString(), t.toString());
            }
        });
    }

    /**
     * Asks the server to delete an entry, passing groupId and Id through unchanged, and reports
     * only true or false on DeleteGroupInfoLiveData; no local field is touched.
     */
    public void deleteGroupTrackInfo(String groupId, String Id) {
        String userId = ProfileUtil.getInstance().getPrefString("userId");
        String loginToken = ProfileUtil.getInstance().getPrefString("com.lanbeza.active.loginToken");

        Call<ResponseBody> getGroupInfoApi = moGroupTrackApi.deleteGroupInfo(userId, loginToken, groupId, Id);
        getGroupInfoApi.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()){
                    ResponseBody responseBody = response.body();
                    String result_msg = null;
                    try {
                        result_msg = responseBody.string();
                    } catch (IOException e) {
                        e.printStackTrace();
                        _moDeleteGroupInfoLiveData.postValue(false);
                        Log.d(this.toString(), e.toString());
                        return;
                    }

                    if (result_msg != null){
                        try{
                            // only checks that the reply is valid JSON
                            new JSONObject(result_msg);
                            _moDeleteGroupInfoLiveData.postValue(true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            _moDeleteGroupInfoLiveData.postValue(false);
                            Log.d(this.toString(), e.toString());
                        }
                    }
                } else {
                    _moDeleteGroupInfoLiveData.postValue(false);
                    int nErrCode = response.code();
                    Log.d(this.toString(), "nErrCode = " + nErrCode);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                _moDeleteGroupInfoLiveData.postValue(false);
                Log.d(this.toString(), t.toString());
            }
        });
    }

    /**
     * Fetches member events for the group, with nOffset and nLimit passed to the API unchanged. It
     * applies them in order to aryGroupTrackMember, then posts the map.
     */
    public void getGroupTrackMember(String groupId, Integer nOffset, Integer nLimit) {
        String userId = ProfileUtil.getInstance().getPrefString("userId");
        String loginToken = ProfileUtil.getInstance().getPrefString("com.lanbeza.active.loginToken");

        Call<ResponseBody> getGroupInfoApi = moGroupTrackApi.getGroupMember(userId, loginToken, groupId, nOffset, nLimit);
        getGroupInfoApi.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()){
                    ResponseBody responseBody = response.body();
                    String result_msg = null;
                    try {
                        result_msg = responseBody.string();
                    } catch (IOException e) {
                        e.printStackTrace();
                        _moGetGroupMemberLiveData.postValue(null);
                        Log.d(this.toString(), e.toString());
                        return;
                    }

                    if (result_msg != null){
                        try{
                            JSONObject jsonObject_root = new JSONObject(result_msg);
                            // result must be an array of events, each with an action and a payload
                            // object. A missing key ends parsing and posts null, though events
                            // already applied stay in the map.
                            JSONArray jsonArray =  (JSONArray)jsonObject_root.get("result");
                            for(int i = 0; i < jsonArray.length(); ++i){
                                JSONObject jsonOneObject = (JSONObject) jsonArray.get(i);
                                // Only the action join adds a member or re-flags one; any other
                                // action is treated as leaving.
                                if(((String) jsonOneObject.get("action")).equals("join") == true) {
                                    JSONObject jsonObject_payload = (JSONObject)jsonOneObject.get("payload");

                                    // Events whose payload id is null or missing are skipped.
                                    if (jsonObject_payload.isNull("id") == false) {
                                        String sId = (String) jsonObject_payload.get("id");
                                        // A rejoining member keeps its original id, colour and
                                        // icon; only the join flag turns back on.
                                        if (aryGroupTrackMember.containsKey(sId) == true) {
                                            GroupTrackMemberInfo oOldMemberInfo = aryGroupTrackMember.get(sId);
                                            oOldMemberInfo.join = true;
                                        } else {
                                            GroupTrackMemberInfo oNewMemberInfo = new GroupTrackMemberInfo();
                                            oNewMemberInfo.userid = (String) jsonObject_payload.get("id");
                                            oNewMemberInfo.icon = (String) jsonObject_payload.get("icon");
                                            if (oNewMemberInfo.icon.length() > 22) {
                                                byte[] decodedString = Base64.decode(oNewMemberInfo.icon.substring(22, oNewMemberInfo.icon.length()), Base64.DEFAULT);
                                                oNewMemberInfo.bmp = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                            }
                                            oNewMemberInfo.nickname = (String) jsonObject_payload.get("nickname");
                                            oNewMemberInfo.join = true;
                                            // Numbering uses the map size before insertion. With
                                            // just the owner present (size 1), the newcomer gets
                                            // id 1 and colorid (1-1)%8+1 = 1. At size 9 it gets id
                                            // 9 and colorid 8%8+1 = 1, so colours cycle through 1
                                            // to 8. If the map were empty, id would be 0 and
                                            // colorid (-1)%8+1 = 0, under Java's remainder rule.
                                            oNewMemberInfo.id = aryGroupTrackMember.size();
                                            oNewMemberInfo.colorid = (aryGroupTrackMember.size() - 1) % 8 + 1;
                                            aryGroupTrackMember.put(oNewMemberInfo.userid, oNewMemberInfo);
                                        }
                                    }
                                } else {
                                    // Unknown members in a non-join event are ignored. Known ones
                                    // stay in the map with join cleared instead of being removed,
                                    // so their id and colour survive a rejoin.
                                    JSONObject jsonObject_payload = (JSONObject)jsonOneObject.get("payload");

                                    if (jsonObject_payload.isNull("id") == false) {
                                        String sId = (String) jsonObject_payload.get("id");
                                        if (aryGroupTrackMember.containsKey(sId) == true) {
                                            GroupTrackMemberInfo oOldMemberInfo = aryGroupTrackMember.get(sId);
                                            oOldMemberInfo.join = false;
                                        }
                                    }
                                }
                            }
                            // Posted even when the result array is empty, so observers still get
                            // the unchanged map.
                            _moGetGroupMemberLiveData.postValue(aryGroupTrackMember);
                            Log.d(this.toString(), aryGroupTrackMember.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            _moGetGroupMemberLiveData.postValue(null);
                            Log.d(this.toString(), e.toString());
                        }
                    }
                } else {
                    _moGetGroupMemberLiveData.postValue(null);
                    int nErrCode = response.code();
                    Log.d(this.toString(), "nErrCode = " + nErrCode);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                _moGetGroupMemberLiveData.postValue(null);
                Log.d(this.toString(), t.toString());
            }
        });
    }

    /**
     * Sends bodyParams as a JSON request body to the group's member endpoint and reports true or
     * false on PutGroupMemberToJoinLiveData. aryGroupTrackMember is not touched here.
     */
    public void putGroupTrackMemberToJoin(String groupId, String bodyParams) {
        String userId = ProfileUtil.getInstance().getPrefString("userId");
        String loginToken = ProfileUtil.getInstance().getPrefString("com.lanbeza.active.loginToken");

        // bodyParams is not checked here; it is sent exactly as given with an application/json
        // content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), bodyParams);
        Call<ResponseBody> getGroupInfoApi = moGroupTrackApi.putGroupMember(userId, loginToken, groupId, body);
        getGroupInfoApi.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()){
                    ResponseBody responseBody = response.body();
                    String result_msg = null;
                    try {
                        result_msg = responseBody.string();
                    } catch (IOException e) {
                        e.printStackTrace();
                        _moPutGroupMemberToJoinLiveData.postValue(false);
                        Log.d(this.toString(), e.toString());
                        return;
                    }

                    if (result_msg != null){
                        try{
                            JSONObject jsonObject_root = new JSONObject(result_msg);

                            // only checks that the reply carries an integer "result"
                            jsonObject_root.getInt("result");
                            _moPutGroupMemberToJoinLiveData.postValue(true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            _moPutGroupMemberToJoinLiveData.postValue(false);
                            Log.d(this.toString(), e.toString());
                        }
                    } else {
                        // Unlike the other calls, a null body text here still posts false, so
                        // observers are not left waiting on this path.
                        _moPutGroupMemberToJoinLiveData.postValue(false);
                    }
                } else {
                    _moPutGroupMemberToJoinLiveData.postValue(false);
                    int nErrCode = response.code();
                    Log.d(this.toString(), "nErrCode = " + nErrCode);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                _moPutGroupMemberToJoinLiveData.postValue(false);
                Log.d(this.toString(), t.toString());
            }
        });
    }

    /**
     * Downloads sFitFileURL with a fresh OkHttpClient and writes the bytes to sFitFileLocalPath,
     * replacing any existing file there, then posts true or false. The caller must supply a
     * writable path.
     */
    public void getGroupTrackFitFile(String sFitFileURL, String sFitFileLocalPath){
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(sFitFileURL)
                .build();

        // OkHttp runs these callbacks on a background thread, which is why results go through
        // postValue.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull okhttp3.Call call, @NonNull IOException e) {
                    _moGetGroupTrackFitFile.postValue(false);
                    Log.d(this.toString(), e.toString());
            }

            @Override
            public void onResponse(@NonNull okhttp3.Call call, @NonNull okhttp3.Response response) {
                if(response.isSuccessful()){
                    try (InputStream in = response.body().byteStream();
                         BufferedInputStream bis = new BufferedInputStream(in);
                         OutputStream outputStream = new FileOutputStream(sFitFileLocalPath)) {
                        // Copies in 1024-byte chunks until read returns -1, so memory use stays
                        // flat whatever the file size.
                        byte[] data = new byte[1024];
                        int count;
                        while ((count = bis.read(data)) != -1) {
                            outputStream.write(data, 0, count);
                        }
                        // The streams are closed explicitly before posting true, so observers are
                        // not told of success while the file is still open. The later automatic
                        // close of the same streams does no harm.
                        outputStream.flush();
                        outputStream.close();
                        bis.close();
                        _moGetGroupTrackFitFile.postValue(true);
                    } catch (Exception e) {
                        _moGetGroupTrackFitFile.postValue(false);
                        Log.d(this.toString(), e.toString());
                    }
                } else { // show error
                    // Closing the unsuccessful response releases its connection; the status code
                    // stays readable for the log.
                    response.close();
                    _moGetGroupTrackFitFile.postValue(false);
                    Log.d(this.toString(), response.code() + "");
                }
            }
        });
    }
}
