/*
 * Decides, for a connected device, whether each optional app feature is available and at what
 * level. It returns 0 for unsupported and a positive level otherwise, except for the group-ride
 * message limit, which is a count. isSupport takes the first four characters of the device string
 * as a model id and dispatches on FeatureType to one check method. Some checks read static
 * capability flags on DeviceInfo or DeviceSupportFeature, others test the id against hard-coded id
 * lists, and several combine both, so results reflect whatever those flags hold at call time.
 * isSptBleBinding separately decides BLE binding from a Device's uuid prefix, firmware major
 * version or name.
 */
package com.lanbeza.active.utils;

import android.util.Log;

import com.lanbeza.active.bleplugin.DeviceInfo;
import com.lanbeza.active.bleplugin.DeviceSupportFeature;
import com.lanbeza.active.vm.base.Device;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeatureUtil {

    /**
     * Log tag used by debugMsg for every verdict line.
     */
    static final String TAG = "FeatureUtil";
    /**
     * Public, growable copies of model-id lists keyed by the same four-character prefix isSupport
     * extracts; wrapping Arrays.asList in ArrayList lets callers add or remove ids at run time.
     */
    public static List<String> sptNavigation = new ArrayList<>(Arrays.asList("1902", "2007", "2101", "2103", "2202"));
    public static List<String> sptWorkoutJSON = new ArrayList<>(Arrays.asList( "2101", "2103", "2202"));
    public static List<String> sptLiveTrack = new ArrayList<>(Arrays.asList( "2101", "1902", "2103", "2202"));
    public static List<String> sptGroupTrack = new ArrayList<>(Arrays.asList("2103", "2202"));
    /**
     * Single switch for all logging in debugMsg; it is fixed to true here, so every check writes a
     * Log.d line.
     */
    private static boolean showDebugMsg = true;

    /**
     * One constant per feature isSupport can answer; a new constant needs its own case in
     * isSupport, or the default branch reports it as 0.
     */
    public enum FeatureType{
        AutoSyncFit,
        AutoCalAlt,
        CalAlt,
        FTP,
        Workout,
        Plantrip,
        Setting,
        FwUpdate,
        Wifi,
        FastBt,
        Grid,
        Cap,
        BikeSetting,
        SurpriseMe,
        Compress,
        CompressActivity,
        CompressPlantrip,
        GroupRide,
        LiveTrack,
        AndroidNotification,
        Language,
        Plantrip3rdParty,
        POI,
        Navigation,
        VirtualRide,
        FitWithVersion,
        ServerEE,
        ClimbPro,
        WorkoutJson,
        UsbImgDownload,
        UsbMapDownlaod,
        NaviMyFavorite,
        ODO,
        GPS,
        AutoPause,
        DeviceName,
        Handshake,
        AutoLap,
        WorkoutPlan,
        SpeedPriority,
        GroupRideMaxMsg
    }

    /**
     * Returns 0 without checking anything when verifyDevice is false or the device string is
     * shorter than four characters. With verifyDevice true, a null device throws
     * NullPointerException at length(); with verifyDevice false the && short-circuits and null is
     * harmless.
     */
    public static int isSupport(FeatureType feature, String device, boolean verifyDevice ){
        if(verifyDevice && device.length() >= 4){
            // The model id is the first four characters, e.g. "2101AB12" gives "2101"; every id
            // list below compares against such prefixes with exact String equality.
            String id = device.substring(0,4);
            // Cases that call a no-argument check ignore the id entirely and depend only on global
            // capability flags.
            switch (feature){
                case AutoSyncFit:
                    return checkAutoSyncFit();
                case AutoCalAlt:
                    return  checkAutoCalAlt();
                case CalAlt:
                    return  checkCalAlt();
                case FTP:
                    return checkFTP();
                case Workout:
                    return checkWorkout();
                case Plantrip:
                    return checkPlantrip();
                case Setting:
                    return checkSetting();
                case FwUpdate:
                    return checkFwUpdate();
                case Wifi:
                    return checkWifi();
                case FastBt:
                    return checkFastBt();
                case Cap:
                    return checkCap();
                case BikeSetting:
                    return checkBikeSetting(id);
                case SurpriseMe:
                    return checkSurpriseMe();
                case Compress:
                    return checkCompress();
                case CompressActivity:
                    return checkCompressActivity();
                case CompressPlantrip:
                    return checkCompressPlantrip(id);
                case GroupRide:
                    return checkGroupRide();
                case LiveTrack:
                    return checkLiveTrack();
                case AndroidNotification:
                    return checkAndroidNotification();
                case Grid:
                    return checkGridSetting(id);
                case Language:
                    return checkLanguage(id);
                case Plantrip3rdParty:
                    return check3rdPartyPlantrip(id);
                case POI:
                    return checkPOI(id);
                case Navigation:
                    return checkNavigation(id);
                case VirtualRide:
                    return checkVR(id);
                case FitWithVersion:
                    return checkFitWithVer(id);
                case ServerEE:
                    return checkServerEE(id);
                case ClimbPro:
                    return checkClimbPro(id);
                case WorkoutJson:
                    return checkWorkoutJson(id);
                case UsbImgDownload:
                    return checkUsbImage(id);
                case UsbMapDownlaod:
                    return checkUsbMap(id);
                case NaviMyFavorite:
                    return checkMyFavo(id);
                case ODO:
                    return checkODO(id);
                case GPS:
                    return checkGPS(id);
                case AutoPause:
                    return checkAutoPause(id);
                case DeviceName:
                    return checkDeviceName();
                case Handshake:
                    return checkHandshake(id);
                case AutoLap:
                    return checkAutoLap(id);
                case WorkoutPlan:
                    return checkWorkoutPlan(id);
                case SpeedPriority:
                    return checkSpeedPriority(id);
                // Unlike the other cases this is a message limit (10 or 100), not a 0/1/2 level,
                // so callers must not treat it as a boolean.
                case GroupRideMaxMsg:
                    return getGroupRideMaxMsg(id);
                // Every current constant has a case, so this only catches constants added without
                // one.
                default:
                    return 0;
            }
        }else{
            debugMsg("No device found!");
        }
        return 0;
    }

    public static int checkAutoSyncFit(){
        int support = 0;
        // Shares the DeviceInfo.setting flag with checkSetting, so both always report the same
        // value.
        support = DeviceInfo.setting?1:0;
        debugMsg("["+((support >0 )?"支援":"不支援")+"] AutoSyncFit");
        return support;
    }

    public static int checkAutoCalAlt(){
        int support = 0;
        // No flag or id is consulted; the result is 0 for every device.
        debugMsg("[不支援] AutoCalAlt");
        return support;
    }

    public static int checkCalAlt(){
        int support = 0;
        support = DeviceInfo.alt?1:0;
        debugMsg("["+((support >0 )?"支援":"不支援")+"] CalAlt");
        return support;
    }

    public static int checkFTP(){
        int support = 0;
        support = DeviceInfo.ftp?1:0;
        debugMsg("["+((support >0 )?"支援":"不支援")+"] Fit FTP");
        return support;
    }

    public static int checkWorkout(){
        int support = 0;
        support = DeviceInfo.workout?1:0;
        debugMsg("["+((support >0 )?"支援":"不支援")+"] Workout");
        return support;
    }

    /**
     * Level 0 means no plantrip flag, 1 means plantrip only, 2 means plantrip plus the setting
     * flag; the setting flag alone still yields 0.
     */
    public static int checkPlantrip(){
        int support = 0;
        int level = 0;
        support = DeviceInfo.plantrip?1:0;
        if(support > 0 ){
            level = (DeviceInfo.setting)?2:1;
        }
        debugMsg("["+((level >0 )?"支援":"不支援")+"] Plantrip["+level+"]");
        return level;
    }

    public static int checkSetting(){
        int support = 0;
        support = DeviceInfo.setting?1:0;
        debugMsg("["+((support >0 )?"支援":"不支援")+"] Setting");
        return support;
    }

    public static int checkFwUpdate(){
        int support = 0;
        support = DeviceInfo.fwUpt?1:0;
        debugMsg("["+((support >0 )?"支援":"不支援")+"] Firmware Update");
        return support;
    }

    /**
     * Level 1 when the wifi flag is set, raised to 2 when the cap flag is also set; cap without
     * wifi stays 0.
     */
    public static int checkWifi(){
        int support = 0;
        int level = 0;
        support = DeviceInfo.wifi?1:0;
        if(support > 0 ){
            level = (DeviceInfo.cap)?2:1;
        }
        debugMsg("["+((level >0 )?"支援":"不支援")+"] Wifi setting["+level+"]");
        return level;
    }

    public static int checkFastBt(){
        int support = 0;
        support = DeviceInfo.fastBt?1:0;
        debugMsg("["+((support >0 )?"支援":"不支援")+"] Bt傳輸提速");
        return support;
    }
    public static int checkCap(){
        int support = 0;
        support = DeviceInfo.cap?1:0;
        debugMsg("["+((support >0 )?"支援":"不支援")+"] Capability");
        return support;
    }

    /**
     * Grid level builds in steps: 0 when the id is not listed, 1 when listed, 2 when listed and
     * DeviceInfo.setting is set, 3 when checkBikeSetting also returns 2. Example: "2101" with
     * setting and cap gives 3, while "1901" with both flags gives 2 because its bike-setting level
     * is held at 1.
     */
    public static int checkGridSetting(String deviceId){
        int support = 0;
        int level = 0;
        List<String> SptGH = new ArrayList<>(Arrays.asList("1508", "1602", "1509", "1608", "1610","1611","1703", "1704", "1706", "1801", "1803", "1901", "2001", "1902", "2004","2007", "2102", "2101", "2103", "2203", "2202"));
        support = SptGH.contains(deviceId)? 1:0;
        level = support;
        if(support > 0 && DeviceInfo.setting){
            level = 2;
            if(FeatureUtil.checkBikeSetting(deviceId) == 2){
                level = 3;
            }
        }
        debugMsg("["+((level >0 )?"支援":"不支援")+"] Grid setting["+level+"]");
        return level;
    }

    /**
     * Passes "", which matches no id in the exception list, so the level depends only on the
     * setting and cap flags.
     */
    public static int checkBikeSetting(){
        return checkBikeSetting("");
    }

    /**
     * Level 0 without the setting flag, otherwise 1, or 2 when cap is also set; id "1901" is held
     * at 1 even with cap.
     */
    public static int checkBikeSetting(String deviceId){
        int support = 0;
        int level = 0;
        List<String> flag = new ArrayList<>(Arrays.asList("1901"));
        support = DeviceInfo.setting?1:0;
        if(support > 0  ){
            level = (DeviceInfo.cap)?2:1;
            if(flag.contains(deviceId))
                level = 1;
        }
        debugMsg("["+((level >0 )?"支援":"不支援")+"] Bike setting["+level+"]");
        return level;
    }

    public static int checkSurpriseMe(){
        int support = 0;
        support = DeviceSupportFeature.SURPRISE_ME?1:0;
        debugMsg("["+((support >0 )?"支援":"不支援")+"] Surprise Me");
        return support;
    }

    public static int checkCompress(){
        int support = 0;
        support = DeviceSupportFeature.LOG_COMPRESS?1:0;
        debugMsg("["+((support >0 )?"支援":"不支援")+"] Compress");
        return support;
    }

    public static int checkCompressActivity(){
        int support = 0;
        support = DeviceSupportFeature.LOG_COMPRESS?1:0;
        debugMsg("["+((support >0 )?"支援":"不支援")+"] Activity Compress");
        return support;
    }

    /**
     * Supported whenever LOG_COMPRESS is set; when it is not, ids "2007" and "1902" are still
     * reported as supported.
     */
    public static int checkCompressPlantrip(String deviceId){
        int support = 0;
        List<String> SptID = new ArrayList<>(Arrays.asList( "2007", "1902"));
        support = DeviceSupportFeature.LOG_COMPRESS?1:0;
        if(support == 0 )
            support = SptID.contains(deviceId)?1:0;

        debugMsg("["+((support >0 )?"支援":"不支援")+"] Plantrip Compress");
        return support;
    }

    public static int checkGroupRide(){
        int support = 0;
        support = DeviceSupportFeature.GROUP_RIDE?1:0;
        debugMsg("["+((support >0 )?"支援":"不支援")+"] Group Ride");
        return support;
    }

    public static int checkLiveTrack(){
        int support = 0;
        support = DeviceSupportFeature.LIVE_TRACKING?1:0;
        debugMsg("["+((support >0 )?"支援":"不支援")+"] Live Track");
        return support;
    }

    public static int checkAndroidNotification(){
        int support = 0;
        support = DeviceSupportFeature.ANDROID_NOTIFICATION?1:0;
        debugMsg("["+((support >0 )?"支援":"不支援")+"] Android Notification 加長");
        return support;
    }

    /**
     * Returns 1 or 2 for two disjoint id groups so callers can tell the kinds of language change
     * apart; a match returns early, so only the unsupported case reaches the log line.
     */
    public static int checkLanguage(String deviceId){
        int support = 0;
        List<String> sptMTKLangauge = new ArrayList<>(Arrays.asList("2001"));
        List<String> sptEINKLanguage = new ArrayList<>(Arrays.asList("1902", "2101", "2103", "2203", "2202"));
        if(sptMTKLangauge.contains(deviceId)){return 1;}
        if(sptEINKLanguage.contains(deviceId)){return 2;}
        debugMsg("["+((support >0 )?"支援":"不支援")+"] 更換Language["+support+"]");
        return support;
    }

    /**
     * Pure membership test on the id; like the other list checks below it returns 1 immediately on
     * a match and only logs the 0 case.
     */
    public static int check3rdPartyPlantrip(String deviceId){
        int support = 0;
        List<String> SptMember = new ArrayList<>(Arrays.asList("1703", "1704",  "1901", "1804","1902", "2007","2101", "2103", "2203", "2202"));
        if(SptMember.contains(deviceId)) {return 1;}
        debugMsg("["+((support >0 )?"支援":"不支援")+"] 同步第三方Plantrip]");
        return support;
    }

    /**
     * Membership test only; no capability flag is consulted, so a listed id is supported even if
     * the device reports no plantrip flag.
     */
    public static int checkPOI(String deviceId){
        int support = 0;
        List<String> sptPOI = new ArrayList<>(Arrays.asList("1901","1902", "2007","2101", "2103", "2203", "2202"));
        if(sptPOI.contains(deviceId)) {return 1;}
        debugMsg("["+((support >0 )?"支援":"不支援")+"] Plantrip POI]");
        return support;
    }

    public static int checkNavigation(String deviceId){
        int support = 0;
        List<String> sptNavi = new ArrayList<>(Arrays.asList("1902", "2007", "2101", "2103", "2203", "2202"));
        if(sptNavi.contains(deviceId)) {return 1;}
        debugMsg("["+((support >0 )?"支援":"不支援")+"] Navigation]");
        return support;
    }

    public static int checkVR(String deviceId){
        int support = 0;
        List<String> sptVR = new ArrayList<>(Arrays.asList("1902", "2007", "2101", "2103", "2203", "2202"));
        if(sptVR.contains(deviceId)) {return 1;}
        debugMsg("["+((support >0 )?"支援":"不支援")+"] Virtual Ride]");
        return support;
    }

    public static int checkFitWithVer(String deviceId){
        int support = 0;
        List<String> sptVersion= new ArrayList<>(Arrays.asList("1902",  "2007","2101", "2103","2203", "2202"));
        if(sptVersion.contains(deviceId)) {return 1;}
        debugMsg("["+((support >0 )?"支援":"不支援")+"] Fit with Version]");
        return support;
    }

    /**
     * Membership test; this list is wider than the navigation one and includes several older ids
     * that lack navigation.
     */
    public static int checkServerEE(String deviceId){
        int support = 0;
        List<String> sptVersion= new ArrayList<>(Arrays.asList("1703", "1704", "1706",  "1901",  "1902",    "2101", "2103","2203", "2202"));
        if(sptVersion.contains(deviceId)) {return 1;}
        debugMsg("["+((support >0 )?"支援":"不支援")+"] Server EE]");
        return support;
    }

    /**
     * Only the four newest listed ids qualify; the same four make up the workout JSON, USB image
     * and USB map lists.
     */
    public static int checkClimbPro(String deviceId){
        int support = 0;
        List<String> sptClimb= new ArrayList<>(Arrays.asList( "2101", "2103","2203", "2202"));
        if(sptClimb.contains(deviceId)) {return 1;}
        debugMsg("["+((support >0 )?"支援":"不支援")+"] Climb Pro]");
        return support;
    }

    public static int checkWorkoutJson(String deviceId){
        int support = 0;
        List<String> sptWJson = new ArrayList<>(Arrays.asList( "2101", "2103", "2203", "2202"));
        if(sptWJson.contains(deviceId)) {return 1;}
        debugMsg("["+((support >0 )?"支援":"不支援")+"] Workout JSON]");
        return support;
    }

    /**
     * Follows DeviceInfo.setting but is forced to 0 for ids "1703", "1704" and "1706" whatever the
     * flag says.
     */
    public static int checkHandshake(String deviceId){
        int support = 0;
        List<String> flag = new ArrayList<>(Arrays.asList("1703", "1704", "1706"));
        support = DeviceInfo.setting?1:0;
        if(flag.contains(deviceId))
            support = 0;
        debugMsg("["+((support >0 )?"支援":"不支援")+"] Handshake]");
        return support;
    }

    /**
     * Passes the bike-setting level (0, 1 or 2) straight through, so callers may see 2 rather than
     * 1; ODO and GPS work the same way.
     */
    public static int checkAutoPause(String deviceId){
        int support = 0;
        support = FeatureUtil.checkBikeSetting(deviceId);
        debugMsg("["+((support >0 )?"支援":"不支援")+"] Auto Pause");
        return support;
    }

    /**
     * Inverted list: every id, including unknown or empty ones, gets 1 except "2203"; no flag is
     * consulted.
     */
    public static int checkAutoLap(String deviceId){
        int support = 0;
        List<String> flag = new ArrayList<>(Arrays.asList("2203"));
        support = flag.contains(deviceId)? 0:1;
        debugMsg("["+((support >0 )?"支援":"不支援")+" Auto Lap設定]");
        return support;
    }

    /**
     * Requires workout JSON support first, then excludes "2203"; since "2203" is itself in the
     * workout JSON list, only "2101", "2103" and "2202" end up with 1.
     */
    public static int checkWorkoutPlan(String deviceId){
        int level = 0;
        List<String> flag = new ArrayList<>(Arrays.asList("2203"));
        level = FeatureUtil.checkWorkoutJson(deviceId);
        if(level > 0){
            level = flag.contains(deviceId)? 0:1;
        }
        debugMsg("["+((level >0 )?"支援":"不支援")+"] Workout Plan]");
        return level;
    }

    public static int checkUsbImage(String deviceId){
        int support = 0;
        List<String> sptImage = new ArrayList<>(Arrays.asList( "2101", "2103", "2203", "2202"));
        if(sptImage.contains(deviceId)) {return 1;}
        debugMsg("["+((support >0 )?"支援":"不支援")+"] USB update image]");
        return support;
    }

    public static int checkUsbMap(String deviceId){
        int support = 0;
        List<String> sptMap = new ArrayList<>(Arrays.asList( "2101", "2103", "2203", "2202"));
        if(sptMap.contains(deviceId)) {return 1;}
        debugMsg("["+((support >0 )?"支援":"不支援")+"] USB download map]");
        return support;
    }

    /**
     * Tied to the cap flag, so it always matches checkCap.
     */
    public static int checkDeviceName(){
        int support = 0;
        support = DeviceInfo.cap?1:0;
        debugMsg("["+((support >0 )?"支援":"不支援")+"] Device name");
        return support;
    }

    public static int checkMyFavo(String deviceId){
        int support = 0;
        List<String> sptFavo= new ArrayList<>(Arrays.asList("2007", "2101", "2103", "2203","2202"));
        if(sptFavo.contains(deviceId)) {return 1;}
        debugMsg("["+((support >0 )?"支援":"不支援")+"] Navigation my favorite]");
        return support;
    }

    public static int checkODO(String deviceId){
        int support = 0;
        support = FeatureUtil.checkBikeSetting(deviceId);
        debugMsg("["+((support >0 )?"支援":"不支援")+"] ODO");
        return support;
    }

    public static int checkGPS(String deviceId){
        int support = 0;
        support = FeatureUtil.checkBikeSetting(deviceId);
        debugMsg("["+((support >0 )?"支援":"不支援")+"] GPS");
        return support;
    }

    /**
     * Same exclusion rule as checkAutoLap: 1 for every id except "2203".
     */
    public static int checkSpeedPriority(String deviceId){
        int support = 0;
        List<String> flag = new ArrayList<>(Arrays.asList("2203"));
        support = flag.contains(deviceId)? 0:1;
        debugMsg("["+((support >0 )?"支援":"不支援")+" Speed Priority設定]");
        return support;
    }

    /**
     * Returns 10 for id "1901" and 100 for every other id; the log label is picked by comparing
     * the count with 10.
     */
    public static int getGroupRideMaxMsg(String deviceId){
        int support = 0;
        List<String> flag = new ArrayList<>(Arrays.asList("1901"));
        support = flag.contains(deviceId)?10:100;
        debugMsg("["+((support >10 )?"RiderS800":"Rider420")+" Group Ride 傳輸訊息數量的最大值]");
        return support;
    }

    /**
     * Every check funnels its verdict through here so one flag can silence them all.
     */
    public static void debugMsg(String msg){
        if(showDebugMsg)
            Log.d(TAG, "debugMsg: "+ msg);
    }

    /**
     * Chooses one of three paths: a uuid longer than four characters is matched by its prefix, or,
     * for two older ids, by firmware major version; a null or short uuid falls back to matching
     * the device name. A null cDevice throws at the first field access.
     */
    public static boolean isSptBleBinding(Device cDevice){
        boolean sptBLEBinding = false;
        boolean sptBleFW = false;
        // Ids supported regardless of firmware; "1803" and "2004" are deliberately absent so they
        // go through the firmware test.
        List<String> list = new ArrayList<String>(Arrays.asList("1611", "1706", "1703", "1704" , "1804", "1901", "2001", "1902", "2007", "2101", "2103", "2203", "2202"));
        // Exact names for devices identified without a uuid; the first two entries end with a
        // space, so the reported name must carry the same trailing space to match.
        List<String> listOld = new ArrayList<String>(Arrays.asList( "Rider15 ","Rider15 neo ", "Riderone", "Rider410", "Aero60", "Rider450", "Rider860", "Rider420", "Rider320", "Rider750", "RiderS500", "RiderS800", "Rider750SE"));
        String id = null;
        // Requires more than four characters, so a uuid of exactly four characters takes the
        // device-name path rather than the prefix path.
        if(cDevice.uuid != null && cDevice.uuid.length() > 4){
            id = cDevice.uuid.substring(0,4);
            if(list.contains(id)){
                sptBLEBinding = true;
            }else {
                // The firmware string must be longer than four characters before its major version
                // is read; shorter strings leave sptBleFW false.
                if(cDevice.firmware != null && cDevice.firmware.length() > 4){
                    // Splits on literal dots, so "31.2.0" yields major 31, enough for "1803"
                    // (needs 30); "19.5.0" on "2004" gives false because it needs 20.
                    String[] fw = cDevice.firmware.split("\\.");
                    if(fw.length > 0 ) {
                        int ver = Integer.parseInt(fw[0]);
                        // Older models support BLE binding only from a minimum firmware major version
                        switch (id) {
                            case "1803":
                                sptBleFW = ver >= 30 ? true:false;
                                break;
                            case "2004":
                                sptBleFW = ver >= 20 ? true:false;
                                break;
                        }
                    }
                }
            }
        }else{
            if(cDevice.deviceName != ""){
                if(listOld.contains(cDevice.deviceName)){
                    sptBLEBinding = true;
                }
            }
        }
        // sptBleFW is only ever set on the firmware path, so OR-ing merges that result without
        // disturbing the list or name matches.
        sptBLEBinding |= sptBleFW;
        debugMsg("["+((sptBLEBinding)?"支援":"不支援")+"] 藍芽綁定");
        return sptBLEBinding;
    }

}
