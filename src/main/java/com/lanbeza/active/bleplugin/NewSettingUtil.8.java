package com.lanbeza.active.bleplugin;

import android.util.Log;
import java.util.UUID;

import org.json.JSONArray;

/**
 * Routes setting-service commands by capability. It keeps one deferred command in the capBefore
 * fields while the device capability is read, then dispatches replies from the device by id and
 * app requests by action name.
 */
public class NewSettingUtil {
    private static final String TAG = "NewSettingUtil";

    private int gattWriteType;
    /**
     * The capBefore fields hold a single deferred command. A second deferral before the first is
     * resumed overwrites it.
     */
    String capBeforeCmdAction;
    JSONArray capBeforeParamArray;
    boolean capBeforeIsFromDevice;
    byte[] capBeforeData;
    private UUID characteristicUUID;
    CommandQueueUtil commandQueueUtil;
    int capBeforeType;
    /**
     * Commands requeued from this class always target the setting service together with the
     * current characteristicUUID and gattWriteType.
     */
    private UUID serviceUUID = SampleGattAttributes.SETTING_SERVICE_UUID;

    /*
     * Checks the device capability for a setting command and routes it, either to its
     * reply handler when it came from the device or to its action when it was issued
     * by the app. When the capability is not known yet, it is read first and the
     * command is put back into the queue.
     */
    public void checkDeviceCapability(int cmdId, String cmdAction, JSONArray paramArray, boolean isFromDevice, byte[] data) {
        Log.d(TAG, "checkDeviceCapability: cmdId=" + cmdId + ", cmdAction=" + cmdAction);
        // keyValue stays 0 unless the capability map supplies a value, or capabilities are off,
        // which also uses 0.
        int keyValue = 0;//cmd key get from cap
        boolean isRun = false;
        if (DeviceInfo.cap) {
            String subCmd = "";
            // Capability keys drop the first four characters, so "set.user.name" is looked up as
            // "user.name". An action of four characters or fewer, such as "get.", is logged and
            // dropped: nothing is dispatched and nothing is queued.
            if (cmdAction.length() > 4)
                subCmd = cmdAction.substring(4);
            else {
                Log.e(TAG, "checkDeviceCapability: cmdAction 沒有資料");
                return;
            }
            // The value stored for the key becomes keyValue and is passed to the handlers as
            // deviceVersion. Handlers that take no version ignore it.
            if (DeviceInfo.cmd.containsKey(subCmd)) {
                keyValue = DeviceInfo.cmd.get(subCmd);
                isRun = true;
            } else {
                // save action before read capability
                commandQueueUtil.nowRunCmdId = cmdId;
                capBeforeCmdAction = cmdAction;
                capBeforeParamArray = paramArray;
                capBeforeIsFromDevice = isFromDevice;
                capBeforeData = data;

                // Type 4 is held while the capability is being read. The run path later overwrites
                // it with 1 or 2.
                capBeforeType = 4;
                getCapability(cmdId);
                //if queue is run finish, put the original action back into the queue
                if (null != commandQueueUtil && commandQueueUtil.isRunOneCmdFinish) {
                    int actionType = 0;
                    // A length above four leaves at least three characters here. Any prefix other
                    // than "get" or "set" is queued with actionType 0.
                    String getAction = cmdAction.substring(0, 3);
                    if (getAction.equals("get"))
                        actionType = 2;
                    else if (getAction.equals("set"))
                        actionType = 1;

                    if (isFromDevice) {
                        // Device commands 58 and 60 are requeued as type 2 whatever their prefix,
                        // so a "set" action with either id still goes back as a get-type entry.
                        if (cmdId == 58 || cmdId == 60)
                            actionType = 2;

                        Log.d(TAG, "checkDeviceCapability 把原本的動作再放回 queue cmdId: " + cmdId + " (cmdAction): " + cmdAction);
                        // Commands from the device are requeued with their raw data and no param
                        // array.
                        commandQueueUtil.queueWriteFromDevice(cmdId,
                                actionType,
                                cmdAction,
                                serviceUUID,
                                characteristicUUID,
                                data,
                                gattWriteType);
                    } else {
                        Log.d(TAG, "checkDeviceCapability 把原本的動作再放回 queue cmdId:" + cmdId + " (paramArray): " + paramArray.toString());
                        // App commands are requeued with their param array and null data, the
                        // reverse of the device case.
                        commandQueueUtil.queueWrite(cmdId,
                                actionType,
                                cmdAction,
                                paramArray,
                                serviceUUID,
                                characteristicUUID,
                                null,
                                gattWriteType);
                    }
                }
            }
        } else {
            // Without capability data every command runs at version 0. setDeviceInfoSupCmdVersion
            // receives a null payload and version 0 for this id.
            setDeviceInfoSupCmdVersion(null, cmdId, 0, cmdAction);
            keyValue = 0;
            isRun = true;
        }

        // On the requeue path isRun stays false, so a command whose capability key is unknown is
        // not dispatched in this call; it runs only when it comes back from the queue.
        if (isRun) {
            // nowRunCmdId is set before routing, even when neither switch below has a matching
            // case.
            commandQueueUtil.nowRunCmdId = cmdId;
            int deviceVersion = keyValue;
            // capBeforeType is updated only for "get" (2) and "set" (1). Any other prefix leaves
            // the previous value, which may still be 4 from an earlier deferred command.
            String action = cmdAction.substring(0, 3);
            if (action.equals("get"))
                capBeforeType = 2;
            else if (action.equals("set"))
                capBeforeType = 1;

            // data sent by the device, routed by command id
            if (isFromDevice) {
                // Ids with no case here, 58 among them even though the requeue path forces its
                // type, are dropped without a log and without clearing the queue.
                switch (cmdId) {
                    case 23:
                        processTypeGetWiFi(data);
                        break;
                    // Some cases call clearCmdQueueAction after their handler. Ids 23, 37, 50, 59,
                    // 31 to 35 and 40 return without clearing the queue entry here.
                    case 24:
                        showDeviceBattery(data);
                        clearCmdQueueAction(cmdId);
                        break;
                    case 50:
                        returnCurrentTime(data);
                        break;
                    case 37:
                        returnServerEE(data, deviceVersion);
                        break;
                    case 52:
                        showHandshake(data);
                        clearCmdQueueAction(cmdId);
                        break;
                    case 63:
                        showDevInform(data);
                        clearCmdQueueAction(cmdId);
                        break;

                    case 59:
                        processTypeGetSpeechToText(data, deviceVersion);
                        break;
                    case 60:
                        Log.d(TAG, "checkDeviceCapability: return CMD_PLAN_TRIP");
                        returnPlanTripPos(data, deviceVersion);
                        clearCmdQueueAction(cmdId);
                        break;
                    case 41:
                        returnLogState(data);
                        clearCmdQueueAction(cmdId);
                        break;
                    case 73:
                        returnLiveTrackingInfo(data, deviceVersion);
                        clearCmdQueueAction(cmdId);
                        break;
                    case 75:
                        returnGroupRideInfo(data, deviceVersion);
                        clearCmdQueueAction(cmdId);
                        break;
                    case 76:
                        returnGroupRideMsgId(data, deviceVersion);
                        clearCmdQueueAction(cmdId);
                        break;
                    case 77:
                        // Function version replies pass true in place of deviceVersion.
                        returnFuncVersion(data, true);
                        clearCmdQueueAction(cmdId);
                        break;
                    case 68:
                    case 69:
                        returnSurpriseMe(data, deviceVersion);
                        clearCmdQueueAction(cmdId);
                        break;
                    case 39:
                        showDevNotify(data);
                        clearCmdQueueAction(cmdId);
                        break;

                    case 31:
                        returnCmdBike(data, deviceVersion);
                        break;
                    // Zone replies 32 to 35 share one handler that receives only the raw data, not
                    // the id or version.
                    case 32:
                    case 33:
                    case 34:
                    case 35:
                        returnZone(data);
                        break;
                    case 40:
                        returnGps(data, deviceVersion);
                        break;
                    default:
                        break;
                }
            } else {
                // command issued by the app, routed by action name
                switch (cmdAction) {
                    case "set.app.fun.support":
                        setAppFunSupport(deviceVersion, paramArray);
                        break;
                    case "get.abort":
                        getAbort(deviceVersion);
                        break;
                    case "set.updatepackage_info":
                        setUpdatePackageInfo(deviceVersion, paramArray);
                        break;
                    case "set.speechToText":
                        setSpeechToText(deviceVersion, paramArray);
                        break;
                    case "set.dev.notify":
                        setDevNotify(deviceVersion, paramArray);
                        break;
                    case "set.btnotifydev":
                        setBtNotifyDev(deviceVersion, paramArray);
                        break;
                    case "set.device.update":
                        setDevUpdate(deviceVersion, paramArray);
                        break;
                    case "set.voice_result":
                        setVoiceResult(deviceVersion, paramArray);
                        break;
                    case "set.dev.voiceLang":
                        setDevVoiceLang(deviceVersion, paramArray);
                        break;
                    case "set.currenttime":
                        setCurrentTime(deviceVersion, paramArray);
                        break;
                    case "set.latLon":
                        setLatLon(deviceVersion, paramArray);
                        break;
                    case "set.notification":
                        setAndroidNotification(deviceVersion, paramArray);
                        break;
                    case "set.liveTracking.switch":
                        setLiveTrackingSwitch(deviceVersion, paramArray);
                        break;
                    case "set.phone.name":
                        setPhoneName(deviceVersion, paramArray);
                        break;
                    case "set.plan_trip":
                        setPlanTrip(deviceVersion, paramArray);
                        break;
                    case "set.plantrip.name":
                        setPlantripName(deviceVersion, paramArray);
                        break;
                    case "set.surpriseMe.distance":
                        setSurpriseMeDistance(deviceVersion, paramArray);
                        break;
                    case "set.surpriseMe.selectId":
                        setSurpriseMeSelectId(deviceVersion, paramArray);
                        break;
                    case "set.groupRide.base":
                        setGroupRideBase(deviceVersion, paramArray);
                        break;
                    case "get.groupRide.base":
                        getGroupRideBase(deviceVersion, paramArray);
                        break;
                    // Plain get actions such as battery, serveree and the wifi queries take only
                    // the version, so any params in paramArray are not passed to them.
                    case "get.battery":
                        getBattery(deviceVersion);
                        break;
                    case "get.serveree":
                        getServerEE(deviceVersion);
                        break;
                    case "get.wifi.list":
                        getWifiList(deviceVersion);
                        break;
                    case "set.wifi.connect":
                        setWifiConnect(deviceVersion, paramArray);
                        break;
                    case "get.wifi.valid":
                        getWifiValid(deviceVersion);
                        break;
                    case "get.wifi.hotspot":
                        getWifiHotspot(deviceVersion);
                        break;
                    case "set.wifi.delete":
                        setWifiDelete(deviceVersion, paramArray);
                        break;
                    case "get.wifi.hotspot.list":
                        getWifiHotspotList(deviceVersion);
                        break;
                    case "set.wifi.add":
                        setWifiAdd(deviceVersion, paramArray);
                        break;
                    case "get.dev.inform":
                        getDevInform(deviceVersion);
                        break;
                    case "get.log.state":
                        getLogState(deviceVersion);
                        break;
                    case "get.user.name":
                        getUserName(deviceVersion, paramArray);
                        break;
                    case "set.user.name":
                        setUserName(deviceVersion, paramArray);
                        break;
                    case "get.user.gender":
                        getUserGender(deviceVersion, paramArray);
                        break;
                    case "set.user.gender":
                        setUserGender(deviceVersion, paramArray);
                        break;
                    case "get.user.height":
                        getUserHeight(deviceVersion, paramArray);
                        break;
                    case "set.user.height":
                        setUserHeight(deviceVersion, paramArray);
                        break;
                    case "get.user.weight":
                        getUserWeight(deviceVersion, paramArray);
                        break;
                    case "set.user.weight":
                        setUserWeight(deviceVersion, paramArray);
                        break;
                    case "get.user.lang":
                        getUserLang(deviceVersion, paramArray);
                        break;
                    case "get.user.langId":
                        getUserLangId(deviceVersion, paramArray);
                        break;
                    case "set.user.langId":
                        setUserLangId(deviceVersion, paramArray);
                        break;
                    case "get.user.bday":
                        getUserBDay(deviceVersion, paramArray);
                        break;
                    case "set.user.bday":
                        setUserBDay(deviceVersion, paramArray);
                        break;
                    case "set.new.app":
                        setNewApp(deviceVersion);
                        break;
                    case "get.backlight":
                        getBacklight(deviceVersion);
                        break;
                    case "set.backlight":
                        setBacklight(deviceVersion, paramArray);
                        break;
                    case "get.unit":
                        getUnit(deviceVersion);
                        break;
                    case "set.unit":
                        setUnit(deviceVersion, paramArray);
                        break;
                    case "get.keytone":
                        getKeyTone(deviceVersion);
                        break;
                    case "set.keytone":
                        setKeyTone(deviceVersion, paramArray);
                        break;
                    case "get.sound":
                        getSound(deviceVersion);
                        break;
                    case "set.sound":
                        setSound(deviceVersion, paramArray);
                        break;
                    case "get.auto.pause":
                        getAutoPause(deviceVersion, paramArray);
                        break;
                    case "set.auto.pause":
                        setAutoPause(deviceVersion, paramArray);
                        break;
                    case "get.auto.lap":
                        getAutoLap(deviceVersion, paramArray);
                        break;
                    case "set.auto.lap":
                        setAutoLap(deviceVersion, paramArray);
                        break;
                    case "get.gps":
                        getGps(deviceVersion, paramArray);
                        break;
                    case "set.gps":
                        setGps(deviceVersion, paramArray);
                        break;
                    case "get.bike.name":
                        getBikeName(deviceVersion, paramArray);
                        break;
                    case "set.bike.name":
                        setBikeName(deviceVersion, paramArray);
                        break;
                    case "get.bike.odo":
                        getBikeOdo(deviceVersion, paramArray);
                        break;
                    case "set.bike.odo":
                        setBikeOdo(deviceVersion, paramArray);
                        break;
                    case "get.bike.weight":
                        getBikeWeight(deviceVersion, paramArray);
                        break;
                    case "set.bike.weight":
                        setBikeWeight(deviceVersion, paramArray);
                        break;
                    case "set.bike.trip":
                        setBikeTrip(deviceVersion, paramArray);
                        break;
                    case "get.bike.trip":
                        getBikeTrip(deviceVersion, paramArray);
                        break;
                    case "set.bike.wheel":
                        setBikeWheel(deviceVersion, paramArray);
                        break;
                    case "get.bike.wheel":
                        getBikeWheel(deviceVersion, paramArray);
                        break;
                    case "get.bike.altgain":
                        getBikeAltGain(deviceVersion, paramArray);
                        break;
                    case "set.bike.altgain":
                        setBikeAltGain(deviceVersion, paramArray);
                        break;
                    case "get.bike.altloss":
                        getBikeAltLoss(deviceVersion, paramArray);
                        break;
                    case "set.bike.altloss":
                        setBikeAltLoss(deviceVersion, paramArray);
                        break;
                    case "get.zone.mhr":
                        getMhr(deviceVersion, paramArray);
                        break;
                    // The four zone set actions all call setZone, and the action name is not
                    // passed on. setZone gets only the version and the param array.
                    case "set.zone.mhr":
                        setZone(deviceVersion, paramArray);
                        break;
                    case "get.zone.ftp":
                        getFtp(deviceVersion, paramArray);
                        break;
                    case "set.zone.ftp":
                        setZone(deviceVersion, paramArray);
                        break;
                    case "get.zone.lthr":
                        getLthr(deviceVersion, paramArray);
                        break;
                    case "set.zone.lthr":
                        setZone(deviceVersion, paramArray);
                        break;
                    case "get.zone.map":
                        getMap(deviceVersion, paramArray);
                        break;
                    case "set.zone.map":
                        setZone(deviceVersion, paramArray);
                        break;
                    case "set.grid.one.page":
                        setGridOnePage(deviceVersion, paramArray);
                        break;
                    case "get.grid.page":
                        getGridPage(deviceVersion, paramArray);
                        break;
                    case "get.grid.setting":
                        getGridSetting(deviceVersion, paramArray);
                        break;
                    case "set.grid.setting":
                        setGridSetting(deviceVersion, paramArray);
                        break;
                    case "set.bike.active":
                        setBikeActive(deviceVersion, paramArray);
                        break;
                    case "get.bike.active":
                        getBikeActive(deviceVersion, paramArray);
                        break;
                    case "get.bike.ridetime":
                        getBikeRideTime(deviceVersion, paramArray);
                        break;
                    case "set.bike.ridetime":
                        setBikeRideTime(deviceVersion, paramArray);
                        break;
                    case "get.bike.spdSource":
                        getBikeSpdSource(deviceVersion, paramArray);
                        break;
                    case "set.bike.spdSource":
                        setBikeSpdSource(deviceVersion, paramArray);
                        break;
                    case "set.workout.send_end":
                        setWorkoutEnding(deviceVersion, paramArray);
                        break;
                    case "get.sensor.list":
                        getSensorList(deviceVersion, paramArray);
                        break;
                    case "get.sensor.status":
                        getSensorStatus(deviceVersion, paramArray);
                        break;
                    case "set.sensor.name":
                        setSensorName(deviceVersion, paramArray);
                        break;
                    case "set.sensor.status":
                        setSensorStatus(deviceVersion, paramArray);
                        break;
                }

            }
        }
    }

}
