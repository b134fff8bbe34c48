/*
 * Backs a group-ride track screen by talking to a BLE device through BleRepository and to the
 * group-track web API through GroupTrackApi. Data sent to the device is built as byte streams of
 * single-byte counts, ids and length-prefixed strings, then handed to postData with a numeric
 * type. Incoming quick-reply data is parsed back using the same layout. decodePlanTripFitForDetail
 * reads a FIT file from app storage into the public decodeObj. Callers must set groupTrack before
 * building the member list, and the leave-group request reports its result later through a Boolean
 * LiveData.
 */
package com.lanbeza.active.vm.course;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.api.ApiService;
import com.lanbeza.active.api.course.GroupTrackApi;
import com.lanbeza.active.base.App;
import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.fit.BrytonPlanTrip;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.repo.setting.DeviceRepository;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.vm.base.GroupTrack;
import com.lanbeza.active.vm.base.GroupTrackMemberInfo;
import com.lanbeza.active.vm.base.QuickReply;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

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

public class CourseGroupTrackInfoViewModel extends BaseViewModel {

    /**
     * Taken from the ApiService singleton when the view model is constructed and cast to
     * GroupTrackApi. Only putGroupTrackMemberToLeave uses it.
     */
    GroupTrackApi moGroupTrackApi = (GroupTrackApi) ApiService.getInstance().getGroupTrackApi();
    /**
     * Written with postValue from the Retrofit callback, so observers receive the value on the
     * main thread whichever thread the callback runs on.
     */
    private final MutableLiveData<Boolean> _moPutGroupMemberToLeaveLiveData = new MutableLiveData<>();
    /**
     * Field injection fills this and deviceRepository after the no-argument constructor runs, so
     * both are still null inside the constructor.
     */
    @Inject
    BleRepository bleRepository;
    @Inject
    DeviceRepository deviceRepository;
    /**
     * Must be set before postDataBySEND_FILE_TYPE_GROUP_RIDE_ACTIVE_MEMBER_LIST runs; if it is
     * null there, that method returns -2 through its catch block.
     */
    public GroupTrack groupTrack;
    /**
     * Starts as an empty object but becomes null whenever decodePlanTripFitForDetail fails, so
     * readers must check for null after a decode.
     */
    public JSONObject decodeObj = new JSONObject();

    @Inject
    public CourseGroupTrackInfoViewModel() {

    }

    /**
     * Returns false when there is no points key, or when any entry cannot be read as an object
     * with numeric coordinates, since the JSONException is caught. Otherwise it returns true.
     */
    private Boolean fitDecodeOk(JSONObject decodeObj) {
        if(true == decodeObj.has("points")) {
            try {
                JSONArray keyPoints = decodeObj.getJSONArray("points");
                JSONArray arrayPoints = new JSONArray();
                for(int i=0; i< keyPoints.length(); i++) {
                    JSONObject pointItem = keyPoints.getJSONObject(i);
                    if(  pointItem.has("position_lat") && pointItem.has("position_long")) {
                        if( (pointItem.getDouble("position_lat") != -1) && (pointItem.getDouble("position_long") != -1) ) {
                            arrayPoints.put(pointItem);
                        }
                    }
                }
                if(arrayPoints.length()>0) {
                    if(arrayPoints.length() == 1) {
                        arrayPoints.put(arrayPoints.getJSONObject(0));
                    }
                }
            }catch (JSONException e) {
                e.printStackTrace();
                return false;
            }

            return true;

        } else {
            return false;
        }
    }

    public MutableLiveData<Boolean> PutGroupMemberToLeaveLiveData() {
        return _moPutGroupMemberToLeaveLiveData;
    }

    /**
     * Decodes GroupTrack.fit from the app files directory. decodeObj is replaced on success and
     * set to null when decode returns false, when fitDecodeOk rejects the result, or when any
     * exception is thrown.
     */
    public void decodePlanTripFitForDetail() {

        String fileName = App.getInstance().getFilesDir() + File.separator + "GroupTrack.fit";
        BrytonPlanTrip brytonPlanTrip = new BrytonPlanTrip();

        // decode receives no path, so the file name has to be supplied through this call before
        // decoding.
        brytonPlanTrip.encodeFileSet(fileName);
        try {
            JSONObject decodeInfo = new JSONObject();
            // decode fills decodeInfo in place and reports success through its return value.
            if ( brytonPlanTrip.decode(decodeInfo) ) {
                boolean bOK;
                bOK = fitDecodeOk(decodeInfo);
                if(bOK) {
                    decodeObj = decodeInfo;
                }
                else {
                    decodeObj = null;
                }
            }else{
                decodeObj = null;
            }
        } catch (Exception e) {
            decodeObj = null;
        }
    }

    public MutableLiveData<Boolean> getIsDeviceAlreadyConnectedLive() {
        return deviceRepository.getIsDeviceAlreadyConnectedLive();
    }

    public void isDeviceAlreadyConnected() {
        deviceRepository.isDeviceAlreadyConnected();
    }

    /**
     * Sends a set.groupRide.base command as a JSON array holding the command name, the mode, the
     * group id bytes and the constant 5.
     */
    public void passSettingCmdByDEVICE_CMD_SET_GROUP_RIDE_BASE(String groupID, byte mode) {
        byte[] groupid;
        if (mode == 0) { // mode 0 sends an all-zero group id
            groupid = new byte[15];
            groupid[0] = 0;
            groupid[1] = 0;
            groupid[2] = 0;
            groupid[3] = 0;
            groupid[4] = 0;
            groupid[5] = 0;
            groupid[6] = 0;
            groupid[7] = 0;
            groupid[8] = 0;
            groupid[9] = 0;
            groupid[10] = 0;
            groupid[11] = 0;
            groupid[12] = 0;
            groupid[13] = 0;
            groupid[14] = 0;
        } else {
            // For a non-zero mode the id is the string's bytes in the platform default charset.
            // Its length therefore follows the string, not the fixed 15 bytes used for mode 0.
            groupid = groupID.getBytes();
        }
        JSONArray ja = new JSONArray();
        ja.put("set.groupRide.base");
        ja.put(mode);
        ja.put(groupid);
        ja.put(5);
        bleRepository.passSettingCommand(ja);
    }

    public void passSettingCmdByDEVICE_CMD_SET_PLAN_TRIP_NAME(String planTripName) {
        JSONArray ja = new JSONArray();
        ja.put("set.plantrip.name");
        ja.put(planTripName);
        bleRepository.passSettingCommand(ja);
    }

    /**
     * Returns 0 after passing the buffer to postData with type 17, -1 when the stored userId is
     * not a key in the member map, and -2 on any exception. The layout is: name length, name
     * bytes, joined count, the user's member id, then for each joined member its id, a constant 1,
     * color id, nickname length and nickname. Example: group "AB" with two joined members starts
     * 2, 'A', 'B', 2, followed by the user's id.
     */
    public int postDataBySEND_FILE_TYPE_GROUP_RIDE_ACTIVE_MEMBER_LIST() {
        ByteArrayOutputStream baos;
        try {
            baos = new ByteArrayOutputStream();
            byte[] byteWrite = new byte[1];
            // Lengths, counts and ids are cast to one byte, keeping only their low eight bits. A
            // 300-byte name is announced as 44.
            byteWrite[0] = (byte) groupTrack.groupName.getBytes().length;
            baos.write(byteWrite, 0, byteWrite.length);
            byteWrite = groupTrack.groupName.getBytes();
            baos.write(byteWrite, 0, byteWrite.length);

            // Members who have not joined stay in the map but are skipped when writing, so the
            // count includes only joined members to match the entries that follow.
            int n = 0;
            for (int i = 0; i < groupTrack.moaryGroupTrackMember.size(); i++) {
                if (groupTrack.moaryGroupTrackMember.valueAt(i).join)
                    n++;
            }
            byteWrite = new byte[1];
            byteWrite[0] = (byte) n;
            baos.write(byteWrite, 0, byteWrite.length);
            String userId = ProfileUtil.getInstance().getPrefString("userId");
            // Three fields are already in the buffer by this point, but returning drops the
            // buffer, so nothing is sent.
            if (!groupTrack.moaryGroupTrackMember.containsKey(userId)) {
                return -1;
            }

            byteWrite = new byte[1];
            byteWrite[0] = (byte) groupTrack.moaryGroupTrackMember.get(userId).id;
            baos.write(byteWrite, 0, byteWrite.length);
            for (int i = 0; i < groupTrack.moaryGroupTrackMember.size(); i++) {
                GroupTrackMemberInfo memberInfo;
                memberInfo = groupTrack.moaryGroupTrackMember.valueAt(i);
                if (memberInfo.join == false)
                    continue;
                byteWrite = new byte[1];
                byteWrite[0] = (byte) memberInfo.id;
                baos.write(byteWrite, 0, byteWrite.length);
                byteWrite = new byte[1];
                byteWrite[0] = (byte) 1;
                baos.write(byteWrite, 0, byteWrite.length);
                byteWrite = new byte[1];
                byteWrite[0] = (byte) memberInfo.colorid;
                baos.write(byteWrite, 0, byteWrite.length);
                byteWrite = new byte[1];
                byteWrite[0] = (byte) memberInfo.nickname.getBytes().length;
                baos.write(byteWrite, 0, byteWrite.length);
                byteWrite = memberInfo.nickname.getBytes();
                baos.write(byteWrite, 0, byteWrite.length);
            }
            baos.flush();

            bleRepository.postData(17, baos.toByteArray());
            baos.close();
            return 0;
        } catch (Exception e) {
            return -2;
        }
    }

    /**
     * Reads the whole file into one array and sends it with type 11. Returns false if the file is
     * missing, opening or reading throws, or the read reports end of stream. An empty file gives a
     * zero-length read that returns 0, so an empty array is still sent and true is returned.
     */
    public Boolean postDataBySEND_FILE_TYPE_PLAN_TRIP(String filepath) {
        File file = new File(filepath);
        if (!file.exists())
            return false;

        byte[] b = new byte[(int) file.length()];
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            if (fis.read(b) != -1) {
                bleRepository.postData(11, b);
            } else
                return false;
        } catch (FileNotFoundException e) {
            return false;
        } catch (IOException e1) {
            return false;
        } finally {
            // The finally block also runs on the early return inside the try, so the stream is
            // closed on every path once it has been opened.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
        return true;
    }

    /**
     * Sends quick replies with type 20: one count byte, then for each reply its id byte, a length
     * byte and the message bytes. Returns false on any exception, such as a null list or a null
     * message.
     */
    public Boolean postDataBypostDataBySEND_FILE_TYPE_GROUP_RIDE_ACTIVE_MESSAGE_CAN(ArrayList<QuickReply> quickreplies) {
        ByteArrayOutputStream baos;
        try {
            baos = new ByteArrayOutputStream();
            byte[] byteWrite = new byte[1];
            // the count is sent as a single byte and also bounds the loop
            byte count = (byte) quickreplies.size();
            byteWrite[0] = count;
            baos.write(byteWrite, 0, byteWrite.length);

            for (int i = 0; i < count; i++) {
                QuickReply quickreply = quickreplies.get(i);

                byteWrite = new byte[1];
                byteWrite[0] = (byte) quickreply.id;
                baos.write(byteWrite, 0, byteWrite.length);
                byteWrite = new byte[1];
                byteWrite[0] = (byte) quickreply.message.getBytes().length;
                baos.write(byteWrite, 0, byteWrite.length);
                // The write length is read back from the stored length byte masked to 0–255, so
                // the bytes written always match the prefix; a 300-byte message is cut to its
                // first 44 bytes.
                baos.write(quickreply.message.getBytes(), 0, byteWrite[0] & 0xFF);
            }
            baos.flush();
            bleRepository.postData(20, baos.toByteArray());
            baos.close();
        } catch (Exception e) {
            return false;
        }
        return true;
    }


    /**
     * Reverses the quick-reply layout, decoding messages in the platform default charset, and
     * returns null if parsing throws. Empty input leaves byteRead at 0, so the count is 0 and an
     * empty list is returned rather than null.
     */
    public ArrayList<QuickReply> processRequestByREQUEST_FILE_TYPE_GROUP_TRACK_MSG(byte[] byteArr) {
        ByteArrayInputStream bais = new ByteArrayInputStream(byteArr);
        byte[] byteRead = new byte[1];
        byte[] byteTmp = new byte[256];
        ArrayList<QuickReply> quickreplies = new ArrayList<>();
        int CanMsg = 0;

        try {
            bais.read(byteRead);
            CanMsg = byteRead[0];
            for (int i = 0; i < CanMsg; i++) {
                bais.read(byteRead);
                byte id = byteRead[0];
                bais.read(byteRead);
                // Masking with 0xFF keeps the length within 0–255, which always fits the 256-byte
                // byteTmp.
                int length = byteRead[0] & 0xFF;
                bais.read(byteTmp, 0, length);
                String message = new String(byteTmp, 0, length);
                // ids 1 and 2 are the group-assigned replies
                quickreplies.add(new QuickReply(id == 1 || id == 2, id, message));
            }
        } catch (Exception e) {
            quickreplies = null;
        }
        return quickreplies;
    }

    /**
     * Only asks the device for data type 2 and always returns true, without waiting for or
     * checking any reply.
     */
    public Boolean requestDataByREQUEST_FILE_TYPE_GROUP_TRACK_MSG() {
        bleRepository.requestData(2);
        return true;
    }

    /**
     * Sends memberId as the raw JSON request body, along with the stored user id and login token.
     * The result arrives later on _moPutGroupMemberToLeaveLiveData.
     */
    public void putGroupTrackMemberToLeave(String groupId, String memberId) {
        String userId = ProfileUtil.getInstance().getPrefString("userId");
        String loginToken = ProfileUtil.getInstance().getPrefString("com.lanbeza.active.loginToken");
        RequestBody reqMap = RequestBody.create(MediaType.parse("application/json"), memberId);
        Call<ResponseBody> oCall = moGroupTrackApi.putGroupMember(userId, loginToken, groupId, reqMap);

        oCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody responseBody;
                String strResponse;
                Boolean bSuccess = false;
                // True is posted when the HTTP status is successful and the body parses as a JSON
                // object holding an integer result. Every other path in this method posts false,
                // including an IOException while reading the body.
                if (response.isSuccessful()) {
                    int nCode;
                    responseBody = response.body();
                    try {
                        strResponse = responseBody.string();
                    } catch (IOException e) {
                        e.printStackTrace();
                        bSuccess = false;
                        _moPutGroupMemberToLeaveLiveData.postValue(bSuccess);
                        Log.d(this.toString(), e.toString());
                        return;
                    }
                    if (strResponse != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(strResponse);
                            nCode = jsonObject.getInt("result");
                            bSuccess = true;
                            _moPutGroupMemberToLeaveLiveData.postValue(bSuccess);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            bSuccess = false;
                            _moPutGroupMemberToLeaveLiveData.postValue(bSuccess);
                            Log.d(this.toString(), e.toString());
                        }
                    } else {
                        _moPutGroupMemberToLeaveLiveData.postValue(bSuccess);
                    }
                } else {
                    bSuccess = false;
                    _moPutGroupMemberToLeaveLiveData.postValue(bSuccess);
                    int nErrCode = response.code();
                    Log.d(this.toString(), "nErrCode = " + nErrCode);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure also posts false, so observers get false whether the call
                // fails before or after a response.
                Boolean bSuccess = false;
                _moPutGroupMemberToLeaveLiveData.postValue(bSuccess);
                Log.d(this.toString(), t.toString());
            }
        });

    }
}
