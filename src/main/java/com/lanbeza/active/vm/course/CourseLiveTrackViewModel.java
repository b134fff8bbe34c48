/*
 * Drives live tracking for a course screen by turning user actions into JSON setting commands sent
 * through the BLE repository, and into mail and group operations on the live-track repository.
 * Auto-send, the email list and the 24-hour extension flag are read from and written to the
 * ProfileUtil store, so these calls rely on that store already holding those keys. Results come
 * back only through the repository's LiveData, which the three getters expose unchanged.
 */
package com.lanbeza.active.vm.course;

import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.repo.course.LiveTrackRepository;
import com.lanbeza.active.utils.DevLogStateUtil;
import com.lanbeza.active.utils.LiveTrackUtil;
import com.lanbeza.active.utils.ProfileUtil;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseLiveTrackViewModel extends BaseViewModel {

    @Inject
    LiveTrackRepository liveTrackRepository;

    @Inject
    BleRepository bleRepository;

    /**
     * nowDevLogState starts at DevLogStateUtil.LOG_STATE_STOP and nowActionItem at -1. Nothing in
     * this class changes them afterwards, so callers own their updates.
     */
    public int nowDevLogState;
    public int nowActionItem;

    @Inject
    public CourseLiveTrackViewModel() {
        super();

        nowDevLogState = DevLogStateUtil.LOG_STATE_STOP;
        nowActionItem = -1;
    }

    /**
     * Sends the one-element command ["get.log.state"]; the answer arrives asynchronously through
     * the BLE layer, not as a return value.
     */
    public void getDevLogState() {
        JSONArray settingJSONArray = new JSONArray();
        settingJSONArray.put("get.log.state");
        bleRepository.passSettingCommand(settingJSONArray);
    }

    public void checkAutoSendMail() {
        boolean autoSendMail = (Boolean) ProfileUtil.getInstance().get("live_track_auto_send_mail");
        final String emailList = (String) ProfileUtil.getInstance().get("live_track_email_list");
        boolean hasMail = false;

        String emailPostContent = "";
        if (!emailList.isEmpty()) {
            try {
                JSONArray emailListJson = new JSONArray(emailList);
                String items = "";
                for (int i = 0; i < emailListJson.length(); i++) {
                    String email = emailListJson.getString(i);
                    items = items + "{\"email\":" + JSONObject.quote(email) + "}";
                    // A comma goes between items only, never after the last one.
                    if (i < emailListJson.length() - 1) {
                        items = items + ",";
                    }
                }
                emailPostContent = "[" + items + "]";
                hasMail = !items.isEmpty();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (autoSendMail && hasMail) {
            liveTrackRepository.sendmail(emailPostContent);
        }
    }

    public void manualEndLiveTrack() {
        // set live_track_manual_state flag to be false
        ProfileUtil.getInstance().set("live_track_manual_state", false);

        // Both branches stop tracking; the stored 24-hour extension flag only decides whether the
        // share button is marked visible afterwards.
        if ((Boolean) ProfileUtil.getInstance().get("live_track_extend_24_hour")) {
            setLiveTrackingSwitchStop();
            ProfileUtil.getInstance().set("live_track_share_btn_visible", true);
        } else {
            setLiveTrackingSwitchStop();
            ProfileUtil.getInstance().set("live_track_share_btn_visible", false);
        }
    }

    public void closeExtend24HourSwitch() {
        // Passes null as the operation payload; the outcome is reported through
        // getAddOperationSuccessLiveData.
        liveTrackRepository.addOperation("delete_group", null);
    }

    public void manualStartLiveTrack() {
        if ((Boolean) ProfileUtil.getInstance().get("live_track_auto_start")) {
            setLiveTrackingSwitch(LiveTrackUtil.liveTrackInterval);
        } else {
            setLiveTrackingSwitch(LiveTrackUtil.liveTrackInterval);
        }
    }

    /**
     * true starts tracking with LiveTrackUtil.liveTrackInterval, and false sends the stop command.
     */
    public void notifyDeviceLiveAutoStartChange(boolean enable) {
        if (enable) {
            setLiveTrackingSwitch(LiveTrackUtil.liveTrackInterval);
        } else {
            setLiveTrackingSwitchStop();
        }
    }

    /**
     * Sends ["set.liveTracking.switch",0,0], which is the switch turned off with a zero interval.
     */
    public void setLiveTrackingSwitchStop() {
        JSONArray settingJSONArray = new JSONArray();
        settingJSONArray.put("set.liveTracking.switch");
        settingJSONArray.put(0);
        settingJSONArray.put(0);

        bleRepository.passSettingCommand(settingJSONArray);
    }

    /**
     * Sends ["set.liveTracking.switch",1,interval]; the interval is forwarded as given, with no
     * range check here.
     */
    public void setLiveTrackingSwitch(int interval) {
        JSONArray settingJSONArray = new JSONArray();
        settingJSONArray.put("set.liveTracking.switch");
        settingJSONArray.put(1);
        settingJSONArray.put(interval);
        bleRepository.passSettingCommand(settingJSONArray);
    }

    public MutableLiveData<Boolean> getAddOperationSuccessLiveData() {
        return liveTrackRepository.getAddOperationSuccessLiveData();
    }

    public MutableLiveData<Boolean> getCreateGroupSuccessLiveData() {
        return liveTrackRepository.getCreateGroupSuccessLiveData();
    }

    public MutableLiveData<Boolean> getSendMailSuccessLiveData() {
        return liveTrackRepository.getSendMailSuccessLiveData();
    }
}
