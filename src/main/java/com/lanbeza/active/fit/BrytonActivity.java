/*
 * Converts activity data between FIT files and a JSON object, in both directions, through one
 * stateful instance. decode checks memory and the file, then lets a MesgBroadcaster drive
 * MyListener. The listener keeps the last message of each single kind and collects records (in
 * chunks of 5000), events, laps and sessions; a fixed run of *_get methods then turns that state
 * into JSON keys, and release empties the lists. encode reverses this: *Find methods read the same
 * keys into message objects, records, events and sessions are queued in timestamp order in
 * mEncodeMsgList, and everything is written through a FileEncoder in a fixed sequence. Both
 * directions use the path given to encodeFileSet, so that call must come first, and both share the
 * message fields and lists, so each call sees whatever an earlier call on the same instance left
 * behind.
 */
package com.lanbeza.active.fit;

import android.util.Log;

import com.lanbeza.active.api.account.vo.Strava;
import com.lanbeza.active.bleplugin.ParserUtil;
import com.lanbeza.active.db.setting.entity.DeviceManagerEntity;
import com.lanbeza.active.repo.result.ActivityRepository;
import com.lanbeza.active.utils.FirebaseCustomUtil;
import com.lanbeza.active.utils.ProfileUtil;
import com.garmin.fit.Activity;
import com.garmin.fit.ActivityMesg;
import com.garmin.fit.ActivityMesgListener;
import com.garmin.fit.BrytonLocal12Mesg;
import com.garmin.fit.BrytonLocal12MesgListener;
import com.garmin.fit.BrytonLocal14Mesg;
import com.garmin.fit.BrytonLocal14MesgListener;
import com.garmin.fit.BrytonLocal3Mesg;
import com.garmin.fit.BrytonLocal3MesgListener;
import com.garmin.fit.BrytonLocal4Mesg;
import com.garmin.fit.BrytonLocal4MesgListener;
import com.garmin.fit.DateTime;
import com.garmin.fit.Decode;
import com.garmin.fit.Event;
import com.garmin.fit.EventMesg;
import com.garmin.fit.EventMesgListener;
import com.garmin.fit.EventType;
import com.garmin.fit.File;
import com.garmin.fit.FileEncoder;
import com.garmin.fit.FileIdMesg;
import com.garmin.fit.FileIdMesgListener;
import com.garmin.fit.Fit;
import com.garmin.fit.FitRuntimeException;
import com.garmin.fit.LapMesg;
import com.garmin.fit.LapMesgListener;
import com.garmin.fit.LapTrigger;
import com.garmin.fit.MesgBroadcaster;
import com.garmin.fit.RecordMesg;
import com.garmin.fit.RecordMesgListener;
import com.garmin.fit.SessionMesg;
import com.garmin.fit.SessionMesgListener;
import com.garmin.fit.Sport;
import com.garmin.fit.SubSport;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Decoded state lives in fields rather than being passed between methods: the listener writes
 * them, the *_get methods read them, and the *Find methods overwrite them for encoding. release
 * clears the lists, but mRecordTab, the abort flag, sportObject and the single-message fields
 * survive it, so they carry into the next decode or encode on this object.
 */
public class BrytonActivity extends BaseFitActivity {

    final static private String TAG = "BrytonActivity";

    /**
     * Full path of the FIT file: decode reads it and encode creates it. Only encodeFileSet sets
     * it.
     */
    String fitFileName = "";
    /**
     * Last path segment of fitFileName, computed by encodeFileSet and passed only to getMemUsage
     * at the start of decode.
     */
    String dispFileName = "";
    /**
     * Set by abortDecode and read by samples_get before each record, which then stops adding
     * samples. Nothing here sets it back to false, and abort_get writes "abort": false whatever
     * its value.
     */
    boolean abort = false;
    /**
     * One listener object registered under all ten interfaces in decode. Each onMesg runs while
     * mesgBroadcaster.run reads the stream and stores straight into the enclosing instance, so the
     * collected state is complete only after run has returned; the *_get methods read it
     * afterwards.
     */
    private class MyListener implements FileIdMesgListener, RecordMesgListener, EventMesgListener,
            ActivityMesgListener, LapMesgListener, SessionMesgListener,
            BrytonLocal3MesgListener, BrytonLocal4MesgListener, BrytonLocal12MesgListener,
            BrytonLocal14MesgListener {

        /**
         * A decoded file id replaces the constructor's default object, local number included; if
         * the file holds several, the last one delivered is kept.
         */
        public void onMesg(FileIdMesg mesg) {
            fileIdMesg = mesg;
        }

        /**
         * Same replacement rule as for the file id: the last activity message wins, and
         * activity_get reads it.
         */
        public void onMesg(ActivityMesg mesg) {
            activityMesg = mesg;
        }

        /**
         * lapMesg holds only the most recent lap, while lapMesgList keeps every lap in file order.
         * lap_get reads the list, and when the list is empty it builds laps from the sessions
         * instead.
         */
        public void onMesg(LapMesg mesg) {
            lapMesg = mesg;
            lapMesgList.add(mesg);
        }

        /**
         * Each session is kept whole in sessionMesgList for summaries_get and lap_get, and it also
         * feeds the running sportObject that becomes one row of "sports".
         */
        public void onMesg(SessionMesg mesg) {
            sessionMesg = mesg;
            sessionMesgList.add(mesg);
            // Only present fields overwrite, so a session without elapsed time or sport inherits
            // the values carried over from the previous session.
            if( mesg.getTotalElapsedTime() != null )
                sportObject.total_elapsed_time = mesg.getTotalElapsedTime();
            if( mesg.getSport() != null )
                sportObject.sport = mesg.getSport().toString();
            // A session adds a row only when it has a start time, stored in whole seconds: a start
            // of 1500000123 ms gives 1500000. Sessions without a start time only update the
            // pending object, so their values can show up in the next row.
            if( mesg.getStartTime() != null ) {
                   sportObject.timestamp = mesg.getStartTime().getDate().getTime() / TIMESTAMP_FACTOR;
                   sportObjectList.add(sportObject);
                   // The row just added is now held by sportObjectList, so a fresh object is
                   // needed. Copying sport and elapsed time makes them defaults for the next
                   // session, while timestamp starts again at 0 until that session sets it.
                   SportObject next = new SportObject();
                   next.sport = sportObject.sport;
                   next.total_elapsed_time = sportObject.total_elapsed_time;
                   sportObject = next;
            }
        }

        public void onMesg(RecordMesg mesg) {
            // Records go into the current chunk. When the chunk already holds MAX_RECORD_IN_LIST
            // entries, a new chunk is appended first: 12000 records give chunks of 5000, 5000 and
            // 2000.
            List<RecordMesg> recordMesgListAryI = recordMesgListAry.get(recordMesgListIdx);
            // This needs recordMesgListAry to hold at least one list and recordMesgListIdx to
            // point at its last one, which decode sets up before run; otherwise get throws.
            if( recordMesgListAryI.size() >= MAX_RECORD_IN_LIST ) { // need new array of list
                recordMesgListAry.add(new ArrayList<>());
                recordMesgListIdx++;
                recordMesgListAryI = recordMesgListAry.get(recordMesgListIdx);
            }
            recordMesgListAryI.add(mesg);

            // Counts which fields this record carries, for record_fields_defined_get.
            chkRecordMesgObj(mesg);
        }

        /**
         * Events are kept in file order for events_get and events_orgin_get.
         */
        public void onMesg(EventMesg mesg) {
            eventMesgList.add(mesg);
        }

        /**
         * Each of the four local message kinds keeps only the last one delivered. gps_status_get,
         * device_status_get, user_profile_get, performance_get, peak_power_get, bike_id_get and
         * min_temp_get read them. If the file lacks one, the constructor's empty object stays in
         * place, and the matching keys come out skipped or empty.
         */
        public void onMesg(BrytonLocal3Mesg mesg) {
            brytonLocal3Mesg = mesg;
        }

        public void onMesg(BrytonLocal4Mesg mesg) {
            brytonLocal4Mesg = mesg;
        }

        public void onMesg(BrytonLocal12Mesg mesg) {
            brytonLocal12Mesg = mesg;
        }

        public void onMesg(BrytonLocal14Mesg mesg) {
            brytonLocal14Mesg = mesg;
        }
    }

    /**
     * Single-message slots. The constructor fills each with an empty message carrying its local
     * number, and decode's listener replaces them with decoded ones. The *Find methods set fields
     * on whatever object is there, so any field the JSON does not overwrite keeps its earlier
     * value in the next encode.
     */
    ActivityMesg activityMesg;
    FileIdMesg fileIdMesg;
    LapMesg lapMesg;
    RecordMesg recordMesg;
    EventMesg eventMesg;
    SessionMesg sessionMesg;
    BrytonLocal3Mesg brytonLocal3Mesg;
    BrytonLocal4Mesg brytonLocal4Mesg;
    BrytonLocal12Mesg brytonLocal12Mesg;
    BrytonLocal14Mesg brytonLocal14Mesg;
    /**
     * Created anew for every decode and handed to that call's MesgBroadcaster.
     */
    Decode decode;

    /**
     * Chunk size for records. samples_get clears each chunk, except the last, as soon as it has
     * been turned into JSON.
     */
    final int MAX_RECORD_IN_LIST = 5000;
    /**
     * Index of the chunk that onMesg(RecordMesg) is filling. It only grows during a decode and is
     * set back to 0 at the start of the next one.
     */
    int recordMesgListIdx = 0;
    /**
     * All record chunks in file order. After samples_get only the last chunk still holds records,
     * which last_timestamp_get and sample_get read. release then empties that chunk too, but the
     * outer list keeps its size until decode resets it.
     */
    List<List<RecordMesg>> recordMesgListAry = new ArrayList<>();
    /**
     * Filled by the listener during decode, and for laps also by lapMesgFind during encode;
     * release clears all three lists.
     */
    List<EventMesg> eventMesgList = new ArrayList<>();
    List<LapMesg> lapMesgList = new ArrayList<>();
    List<SessionMesg> sessionMesgList = new ArrayList<>();

    /**
     * One row of the "sports" output: the sport name, the start time in seconds and the session's
     * raw total elapsed time.
     */
    class SportObject
    {
        String sport = "";
        long timestamp;
        float total_elapsed_time;
    }
    /**
     * Completed rows, one per session with a start time. sportObject is the row still being filled
     * and is never null after construction.
     */
    List<SportObject> sportObjectList = new ArrayList<>();
    SportObject sportObject;

    /**
     * Outcome of decode. OUT_OF_MEMERY when the memory check trips, FILE_NOT_EXIST when
     * fitFileName does not exist, and FILE_IO_ERROR when opening or the final close fails.
     * DECODE_ERROR when the FIT SDK reports a problem other than a CRC failure, and SUCCESS once
     * the JSON has been filled.
     */
    public enum DecodeResult {
        SUCCESS,
        UNKNOWN,
        OUT_OF_MEMERY,
        DECODE_ERROR,
        FILE_IO_ERROR,
        FILE_NOT_EXIST
    }

    /**
     * Same as the seven-argument decode with isSyncActivity false, so decode failures go only to
     * the local log, with nothing sent to FirebaseCustomUtil or the upload thread.
     */
    public DecodeResult decode(ActivityRepository repository, JSONObject obj, String fileName, String status, DeviceManagerEntity deviceManagerEntity, Strava strava) {
        return decode(repository, obj, fileName, status, deviceManagerEntity, strava, false);
    }

    /**
     * Fills obj from the file at fitFileName; fileName, status, deviceManagerEntity and strava
     * only describe a failed decode. For every result other than SUCCESS, obj is left untouched.
     * After the stream has been read, release is skipped, so the lists keep what the listener
     * added until a later successful call releases them. A CRC failure does not count as a failure
     * here: decoding continues with what was collected.
     */
    public DecodeResult decode(ActivityRepository repository, JSONObject obj, String fileName, String status, DeviceManagerEntity deviceManagerEntity, Strava strava, boolean isSyncActivity) {

        // The memory check comes before the file is touched; a getMemUsage result of 0.75 or more
        // ends decode without opening anything.
        double mem = getMemUsage(dispFileName);
        if (mem >= 0.75) {
            Log.d(TAG, "[2]記憶體不足***********************");
            return DecodeResult.OUT_OF_MEMERY;
        }

        // fitFileName must have been set through encodeFileSet.
        java.io.File fit = new java.io.File(fitFileName);
        if (!fit.exists()) {
            Log.d("Grad Debug", "decode() fit file no exist.");
            return DecodeResult.FILE_NOT_EXIST;
        }

        // FileNotFoundException is an IOException, so a file that vanishes between the exists
        // check and the open also ends here.
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(fitFileName);
        } catch (IOException e) {
            return DecodeResult.FILE_IO_ERROR;
        }
        // A fresh decoder and broadcaster for each call.
        MyListener listener = new MyListener();
        decode = new Decode();
        MesgBroadcaster mesgBroadcaster = new MesgBroadcaster(decode);
        // The chunk list is reset here, not in release, because release only empties the inner
        // lists. Clearing the outer list, setting the index to 0 and adding one empty list gives
        // onMesg(RecordMesg) a chunk to fill from the first record.
        recordMesgListAry.clear();
        recordMesgListIdx = 0;
        recordMesgListAry.add(new ArrayList<>());

        // Each cast picks the addListener overload for one message kind. Dropping a line stops
        // that kind from being delivered, so its field or list keeps its old contents.
        mesgBroadcaster.addListener((FileIdMesgListener) listener);
        mesgBroadcaster.addListener((RecordMesgListener) listener);
        mesgBroadcaster.addListener((EventMesgListener) listener);
        mesgBroadcaster.addListener((ActivityMesgListener) listener);
        mesgBroadcaster.addListener((LapMesgListener) listener);
        mesgBroadcaster.addListener((SessionMesgListener) listener);
        mesgBroadcaster.addListener((BrytonLocal3MesgListener) listener);
        mesgBroadcaster.addListener((BrytonLocal4MesgListener) listener);
        mesgBroadcaster.addListener((BrytonLocal12MesgListener) listener);
        mesgBroadcaster.addListener((BrytonLocal14MesgListener) listener);

        // Two layers. The inner catch handles FIT decode failures. The outer one takes any other
        // RuntimeException, closes the stream and rethrows. That includes exceptions thrown inside
        // the inner handler, such as a NumberFormatException from Long.parseLong(fileName) or the
        // RuntimeException that wraps a failed close.
        try {
        try {
            // Reads the whole stream on this thread, calling the listener for each message before
            // returning.
            mesgBroadcaster.run(fis);
        } catch (FitRuntimeException e) {
            // These strings only build the diagnostic text; strStravaSwitch is set again below on
            // every path.
            String strDebugHelpSyncLogFirebase = "";

            String strUuid = "";
            String strDeviceFWVersion = "";
            String strStravaSwitch = "開關[OFF]";
            String strUserId;

            System.err.print("Exception decoding file: ");
            System.err.println(e.getMessage());

            // Read before the branches and cast to String, so a non-String value throws
            // ClassCastException, which the outer catch rethrows after closing the stream.
            strUserId = (String) ProfileUtil.getInstance().get("userId");

            // Without a device entity, strUuid stays empty, and the checks below then skip both
            // FirebaseCustomUtil and the upload.
            if (deviceManagerEntity != null) {
                strUuid = deviceManagerEntity.getDevUuid();
                strDeviceFWVersion = deviceManagerEntity.getDevVersion();
            }

            // "ON" only for a non-null strava whose id is present and not 0.
            if (strava != null && strava.getId() != null && strava.getId() != 0) {
                strStravaSwitch = "開關[ON]";
            } else {
                strStravaSwitch = "開關[OFF]";
            }

            // a CRC failure is logged and decoding goes on, any other error stops it
            String strErrMsg = e.getMessage();
            // A CRC failure leaves the catch without returning. The code after the try then closes
            // the stream and builds the JSON from whatever the listener received before the
            // exception.
            if (strErrMsg.contains("File CRC failed")) {

                // The remote message is built only for sync decodes of a device with a known uuid.
                if (isSyncActivity) {
                    if (!strUuid.isEmpty()) {

                        // fileName must be a decimal number, because it is parsed as a long for
                        // ParserUtil.fileIdToFormatString.
                        strDebugHelpSyncLogFirebase = "Activity Fit File Decode CRC failed -> " +
                                "fileName(" + ParserUtil.fileIdToFormatString(Long.parseLong(fileName)) + ")" +
                                " - userId(" + strUserId + ")" +
                                " - uuid(" + strUuid + ")" +
                                " - FW ver(" + strDeviceFWVersion + ")" +
                                " - Strava(" + strStravaSwitch + ")";

                        // strDebugHelpSyncLogFirebase is assigned twice, so it is not effectively
                        // final; the lambda below needs this single-assignment copy.
                        String finalStrDebugHelpSyncLogFirebase = strDebugHelpSyncLogFirebase;

                        FirebaseCustomUtil.getInstance().setActivityDecodeLogMessage(finalStrDebugHelpSyncLogFirebase);

                        // The upload runs on its own thread, so decode goes on without waiting for
                        // uploadActivityLogToServer; a null repository makes the thread do
                        // nothing. uploadDecodeLog has the same body.
                        new Thread(() -> {
                            if (repository != null) {
                                repository.uploadActivityLogToServer(fileName, status, finalStrDebugHelpSyncLogFirebase, null);
                            }
                        }).start();
                        Log.d(TAG, "decode: 有些紀錄會出現CRC error 略過CRC檢查繼續執行，但寫Log 到 firebase -> " + finalStrDebugHelpSyncLogFirebase);

                    }
                } else {
                    Log.d(TAG, "decode: CRC error 也寫Log 到 firebase -> 但非同步檔案時的decode 不打");
                }
            } else {

                // Other errors go to FirebaseCustomUtil with the SDK message included, are not
                // uploaded, and end decode.
                if (isSyncActivity) {
                    if (!strUuid.isEmpty()) {

                        strDebugHelpSyncLogFirebase = "Activity Fit File Decode failed(其他狀況) -> " +
                                "fileName(" + ParserUtil.fileIdToFormatString(Long.parseLong(fileName)) + ")" +
                                " - userId(" + strUserId + ")" +
                                " - uuid(" + strUuid + ")" +
                                " - FW ver(" + strDeviceFWVersion + ")" +
                                " - Strava(" + strStravaSwitch + ")" +
                                " - FIT SDK Message(" + strErrMsg + ")";

                        // A different FirebaseCustomUtil setter from the CRC case, so the two
                        // kinds of failure are reported separately.
                        FirebaseCustomUtil.getInstance().setActivityDecodeOtherErrorMessage(strDebugHelpSyncLogFirebase);
                        Log.d(TAG, "decode: 其他decode error 也寫Log 到 firebase -> " + strDebugHelpSyncLogFirebase);
                    }
                } else {
                    Log.d(TAG, "decode: 其他decode error 也寫Log 到 firebase -> 但非同步檔案時的decode 不打");
                }


                // The stream is closed before returning. A close failure becomes a
                // RuntimeException, which the outer catch takes; it tries closing again and
                // rethrows.
                try {
                    fis.close();
                } catch (IOException e1) {
                    throw new RuntimeException(e1);
                }

                // Returns before any *_get call or release, so obj gets nothing and the collected
                // lists stay filled.
                System.gc();
                return DecodeResult.DECODE_ERROR;
            }
        }
        } catch (RuntimeException e) {
            // an unexpected error closes the stream before it leaves decode
            try {
                // A second close failure is only printed, so the exception rethrown is the one
                // that left the try block.
                fis.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            throw e;
        }

        // A close failure here returns FILE_IO_ERROR even though all messages were read; obj is
        // left untouched.
        try {
            fis.close();
        } catch (IOException e) {
            return DecodeResult.FILE_IO_ERROR;
        }

        // parse record formated message to JSONobject
        record_fields_defined_get(obj);
        // The getters run in this order for a reason: samples_get clears every record chunk but
        // the last. last_timestamp_get and sample_get read that last chunk, so they must come
        // after it. events_get and events_orgin_get both read eventMesgList, which only release
        // clears, after all getters.
        samples_get(obj);
        events_get(obj);
        events_orgin_get(obj);
        time_offset_get(obj);
        performance_get(obj);
        sports_get(obj);
        summaries_get(obj);
        // abort_get and pause_get write fixed values. last_timestamp_get reads the last record of
        // the last chunk, and peak_power_get reads the local 14 message.
        abort_get(obj);
        last_timestamp_get(obj);
        pause_get(obj);
        peak_power_get(obj);

        // Reads the profile fields of brytonLocal12Mesg, just as performance_get reads its
        // threshold fields.
        user_profile_get(obj);

        // parse FIT header to JSONobject
        manufacturer_id_get(obj);
        // These read fileIdMesg and the local messages. If the file had none of them, the
        // constructor's empty objects are read, and most keys end up skipped or empty.
        product_id_get(obj);
        sample_get(obj);
        bike_id_get(obj);
        min_temp_get(obj);

        gps_status_get(obj);
        device_status_get(obj);
        activity_get(obj);
        // Builds "lap" from lapMesgList or, when that is empty, from sessionMesgList, so it must
        // run before release.
        lap_get(obj);

        // Must follow every getter: it empties each list they read, including the last record
        // chunk.
        release();

        mesgBroadcaster.clear();
        System.gc();

        return DecodeResult.SUCCESS;
    }

    /**
     * The body of the upload thread in decode, for BrytonActivityDecodeRunnable.
     */
    static void uploadDecodeLog(ActivityRepository repository, String fileName, String status, String message) {
        // A null repository means nothing is uploaded.
        if (repository != null) {
            repository.uploadActivityLogToServer(fileName, status, message, null);
        }
    }

    /**
     * samples_get checks the flag before each record, so setting it while samples are being built
     * cuts the sample list short. The flag is never cleared here, so every later decode on this
     * object builds an empty "samples" array.
     */
    public void abortDecode() {
        abort = true;
    }

    /**
     * Created by each encode call for fitFileName and closed at the end of that call.
     */
    FileEncoder encode;

    /**
     * One queued message for encode, with the seconds used to order it. The constructor makes an
     * empty message of the kind matching the local number, but each caller here replaces it with
     * its own filled message; an unknown number leaves all five references null. getType returns
     * the local number that encode switches on.
     */
    class ListObjects {

        private long mTimestamp;
        private int mType;

        public RecordMesg recordMesg;
        public EventMesg eventMesg;
        public ActivityMesg activityMesg;
        public LapMesg lapMesg;
        public SessionMesg sessionMesg;

        /**
         * The three record numbers share one branch, so all record kinds go through the same
         * field.
         */
        public ListObjects(int type, long timestamp) {
            switch (type) {
                case RECORD_MESG_LOCAL_NUM_TYPE1:
                case RECORD_MESG_LOCAL_NUM_TYPE2:
                case RECORD_MESG_LOCAL_NUM_TYPE3:
                    recordMesg = new RecordMesg();
                    recordMesg.setLocalNum(type);
                    break;
                case LAP_MESG_LOCAL_NUM:
                    lapMesg = new LapMesg();
                    lapMesg.setLocalNum(type);
                    break;
                case EVENT_MESG_LOCAL_NUM:
                    eventMesg = new EventMesg();
                    eventMesg.setLocalNum(type);
                    break;
                case SESSION_MESG_LOCAL_NUM:
                    sessionMesg = new SessionMesg();
                    sessionMesg.setLocalNum(type);
                    break;
                case ACTIVITY_MESG_LOCAL_NUM:
                    activityMesg = new ActivityMesg();
                    activityMesg.setLocalNum(type);
                    break;
            }
            // Stored in seconds, the unit msgQueueInsert compares.
            mTimestamp = timestamp;
            mType = type;
        }

        public int getType() {
            return mType;
        }

        public long getmTimestamp() {
            return mTimestamp;
        }
    }

    /**
     * Encode queue, sorted by ListObjects timestamp in seconds. msgQueueInsert keeps it sorted,
     * and release empties it.
     */
    ArrayList<ListObjects> mEncodeMsgList = new ArrayList<>();

    /**
     * Local message numbers. The constructor and the *Find methods stamp them on messages, and
     * ListObjects and encode switch on them. samples_get tells records with local number 1 from
     * those with 2 by them, and recordMesgFind picks 1, 2 or 8 for each sample.
     */
    private static final int FILE_ID_MESG_LOCAL_NUM = 13;
    private static final int RECORD_MESG_LOCAL_NUM_TYPE1 = 1;
    private static final int RECORD_MESG_LOCAL_NUM_TYPE2 = 2;
    private static final int RECORD_MESG_LOCAL_NUM_TYPE3 = 8;
    private static final int EVENT_MESG_LOCAL_NUM = 9;
    private static final int LAP_MESG_LOCAL_NUM = 5;
    private static final int SESSION_MESG_LOCAL_NUM = 6;
    private static final int ACTIVITY_MESG_LOCAL_NUM = 7;
    private static final int BRYTONMESGLOCAL3_MESG_LOCAL_NUM = 3;
    private static final int BRYTONMESGLOCAL4_MESG_LOCAL_NUM = 4;
    private static final int BRYTONMESGLOCAL12_MESG_LOCAL_NUM = 12;
    private static final int BRYTONMESGLOCAL14_MESG_LOCAL_NUM = 14;

    /**
     * Splits on the regex \/, which matches a literal slash, and keeps the last piece.
     * "/data/files/123.fit" gives "123.fit", a name with no slash is kept whole, and "a/b/" gives
     * "b", because split drops trailing empty strings.
     */
    public void encodeFileSet(String fName) {
        fitFileName = fName;
        String[] subStr;
        String delimeter = "\\/";
        subStr = fitFileName.split(delimeter);
        dispFileName = subStr[subStr.length - 1];
    }

    /**
     * Every single-message field starts as an empty message with its own local number, so the
     * *_get methods always have an object to read, even when the decoded file lacks that message.
     */
    public BrytonActivity() {
        fileIdMesg = new FileIdMesg();
        fileIdMesg.setLocalNum(FILE_ID_MESG_LOCAL_NUM);
        recordMesg = new RecordMesg();
        recordMesg.setLocalNum(RECORD_MESG_LOCAL_NUM_TYPE1);
        eventMesg = new EventMesg();
        eventMesg.setLocalNum(EVENT_MESG_LOCAL_NUM);
        activityMesg = new ActivityMesg();
        activityMesg.setLocalNum(ACTIVITY_MESG_LOCAL_NUM);
        lapMesg = new LapMesg();
        lapMesg.setLocalNum(LAP_MESG_LOCAL_NUM);
        sessionMesg = new SessionMesg();
        sessionMesg.setLocalNum(SESSION_MESG_LOCAL_NUM);
        brytonLocal3Mesg = new BrytonLocal3Mesg();
        brytonLocal3Mesg.setLocalNum(BRYTONMESGLOCAL3_MESG_LOCAL_NUM);
        brytonLocal4Mesg = new BrytonLocal4Mesg();
        brytonLocal4Mesg.setLocalNum(BRYTONMESGLOCAL4_MESG_LOCAL_NUM);
        brytonLocal12Mesg = new BrytonLocal12Mesg();
        brytonLocal12Mesg.setLocalNum(BRYTONMESGLOCAL12_MESG_LOCAL_NUM);
        brytonLocal14Mesg = new BrytonLocal14Mesg();
        brytonLocal14Mesg.setLocalNum(BRYTONMESGLOCAL14_MESG_LOCAL_NUM);
        sportObject = new SportObject();

        // Repeats the zero values the new int array already holds.
        for( int i=0; i<RECORD_MESG_OBJ_MAX; i++)
        mRecordTab[i] = 0;

    }

    /**
     * 2^31/180 is about 11930464.71 raw units per degree. Raw divided by the factor gives degrees:
     * 306612943 / 11930464.71 is about 25.7. Degrees times the factor, cast to int, goes back.
     * Both factors have the same value.
     */
    final private static double POSITION_LAT_FACTOR = Math.pow(2,31) / 180 ;
    final private static double POSITION_LONG_FACTOR = Math.pow(2,31) / 180 ;
    /**
     * Divisors between stored values and JSON values, applied by the *_get methods: a distance of
     * 123456 gives 1234.56, and a speed of 5432 gives 5.432.
     */
    final private static double DISTANCE_FACTOR = 100 ;
    final private static double SPEED_FACTOR = 1000 ;
    final private static double TOTAL_ELAPSED_TIME_FACTOR = 1000 ;
    final private static double TOTAL_TIMER_TIME_FACTOR = 1000 ;
    final private static double TOTAL_MOVING_TIME_FACTOR  = 1000 ;
    final private static double INTENSITY_FACTOR  = 1000 ;
    final private static double TRAINING_STRESS_FACTOR = 10 ;
    final private static double TIME_STANDING_FACTOR = 1000 ;
    /**
     * Torque effectiveness and pedal smoothness are halved on output: 160 gives 80.0.
     */
    final private static double AVG_LEFT_TORQUE_EFFECTIVENESS_FACTOR = 2.0 ;
    final static private double AVG_RIGHT_TORQUE_EFFECTIVENESS_FACTOR = 2.0 ;
    final static private double AVG_LEFT_PEDAL_SMOOTHNESS_FACTOR = 2.0 ;
    final static private double AVG_RIGHT_PEDAL_SMOOTHNESS_FACTOR = 2.0 ;
    /**
     * Power-phase divisor, about 256/360. A stored 64 becomes 64 / 0.7111111, about 90.000001,
     * which summaries_get rounds to 90 and sample_get writes unrounded.
     */
    final static private double AVG_LEFT_POWER_PHASE_FACTOR = 0.7111111 ;
    final static private double AVG_LEFT_POWER_PHASE_PEAK_FACTOR = 0.7111111 ;
    final static private double AVG_RIGHT_POWER_PHASE_FACTOR = 0.7111111 ;
    final static private double AVG_RIGHT_POWER_PHASE_PEAK_FACTOR = 0.7111111 ;
    /**
     * Altitude output is raw / 5 − 500: 2600 gives 520 − 500 = 20. lap_get applies the divisor
     * without the offset.
     */
    final private static double AVG_ALTITUDE_FACTOR = 5;
    /**
     * Milliseconds per second. It is a long, so the divisions truncate: 1500000999 ms gives
     * 1500000 s.
     */
    final private static long TIMESTAMP_FACTOR = 1000;
    final private static double MAX_ALTITUDE_FACTOR = 5;
    final private static double AVG_ALTITUDE_OFFSET = 500;
    final private static double MAX_ALTITUDE_OFFSET = 500;

    /**
     * Size of mRecordTab. chkRecordMesgObj and getRecordMesgItemName use indices 0 to 16, so the
     * last slot stays 0 and is never listed.
     */
    final static private int RECORD_MESG_OBJ_MAX = 18;
    /**
     * Per-field record counts, added to by chkRecordMesgObj. Neither decode nor release resets
     * them, so they accumulate across decodes on one instance.
     */
    int mRecordTab[] = new int[RECORD_MESG_OBJ_MAX];
    private int mIndex = 0;

    /**
     * Each index here must match the name getRecordMesgItemName returns for it, because
     * record_fields_defined_get lists a field by its index.
     */
    private void chkRecordMesgObj( RecordMesg mesg )
    {
        if( mesg.getTimestamp() != null )    mRecordTab[0]++;
        if( mesg.getPositionLat() != null )    mRecordTab[1]++;
        if( mesg.getPositionLong() != null )    mRecordTab[2]++;
        if( mesg.getDistance() != null )    mRecordTab[3]++;
        if( mesg.getCadence() != null )    mRecordTab[4]++;
        if( mesg.getSpeed() != null )    mRecordTab[5]++;
        if( mesg.getHeartRate() != null )    mRecordTab[6]++;
        if( mesg.getAltitude() != null )    mRecordTab[7]++;
        if( mesg.getTemperature() != null )    mRecordTab[8]++;
        if( mesg.getLeftRightBalance() != null )    mRecordTab[9]++;
        if( mesg.getPower() != null )    mRecordTab[10]++;

        if( mesg.getLeftPco() != null )    mRecordTab[11]++;
        if( mesg.getRightPco() != null )    mRecordTab[12]++;
        if( mesg.getLeftPowerPhase() != null )    mRecordTab[13]++;
        if( mesg.getLeftPowerPhasePeak() != null )    mRecordTab[14]++;
        if( mesg.getRightPowerPhase() != null )    mRecordTab[15]++;
        if( mesg.getRightPowerPhasePeak() != null )    mRecordTab[16]++;
    }
    /**
     * Inverse of the counter layout; an index outside 0 to 16 gives "".
     */
    private String getRecordMesgItemName( int j )
    {

        String tmp = "";
        switch( j )
        {
            case 0: tmp = "timestamp"; break;
            case 1: tmp = "position_lat"; break;
            case 2: tmp = "position_long"; break;
            case 3: tmp = "distance"; break;
            case 4: tmp = "cadence"; break;
            case 5: tmp = "speed"; break;
            case 6: tmp = "heartrate"; break;
            case 7: tmp = "altitude"; break;
            case 8: tmp = "temperature"; break;
            case 9: tmp = "left_right_balance"; break;
            case 10: tmp = "power"; break;
            case 11: tmp = "left_pco"; break;
            case 12: tmp = "right_pco"; break;
            case 13: tmp = "left_power_phase"; break;
            case 14: tmp = "left_power_phase_peak"; break;
            case 15: tmp = "right_power_phase"; break;
            case 16: tmp = "right_power_phase_peak"; break;
        }
        return tmp;
    }

    /**
     * One inner array per event, holding only the parts that exist, so positions shift when one is
     * missing: an event with no timestamp gives [name, {...}]. The key is written only when there
     * is at least one event.
     */
    private void events_get(JSONObject json) {
        // "events": [ [event, timestamp, {"rider_position": ordinal}, rider_position] ]
        JSONArray jEvents = new JSONArray();
        int nums = eventMesgList.size();
        if (nums > 0) {
            try {
                for (int i = 0; i < nums; i++) {
                    JSONArray jEventI = new JSONArray();
                    if (eventMesgList.get(i).getEvent() != null) {
                        // The name is the enum's toString, trimmed and lower-cased; getEventNum
                        // maps such names back on encode.
                        String events = eventMesgList.get(i).getEvent().toString().trim().toLowerCase();
                        jEventI.put(events);
                    }
                    if (eventMesgList.get(i).getTimestamp() != null) {
                        long timestamp = eventMesgList.get(i).getTimestamp().getDate().getTime() / TIMESTAMP_FACTOR;
                        jEventI.put(timestamp);
                    }
                    // Despite the key name, this holds the ordinal of the event type.
                    // eventMesgFind turns it back with EventType.values()[ordinal], so the enum
                    // order must match on both sides.
                    if (eventMesgList.get(i).getEventType() != null) {
                        JSONObject object = new JSONObject();
                        object.put("rider_position",eventMesgList.get(i).getEventType().ordinal());
                        jEventI.put(object);
                    }

                    // A fourth element, the rider position's numeric value, which eventMesgFind
                    // does not read.
                    if (eventMesgList.get(i).getRiderPosition() != null) {
                        jEventI.put(eventMesgList.get(i).getRiderPosition().getValue());
                    }

                    jEvents.put(jEventI);
                }
                json.put("events", jEvents);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * The same events as events_get, but as keyed objects with numeric getValue codes instead of
     * names and ordinals, plus the gear change data split into bytes.
     */
    private void events_orgin_get(JSONObject json) {
        JSONArray jEvents = new JSONArray();
        int nums = eventMesgList.size();
        if (nums > 0) {
            try {
                for (int i = 0; i < nums; i++) {
                    JSONObject object = new JSONObject();
                    // Each key is present only when its field is, so objects in one array can have
                    // different key sets.
                    if( eventMesgList.get(i).getTimestamp()!= null )
                    {
                        long timestamp = eventMesgList.get(i).getTimestamp().getDate().getTime() / TIMESTAMP_FACTOR;
                        object.put("timestamp",timestamp);
                    }
                    if( eventMesgList.get(i).getEvent()!= null )
                        object.put("event",eventMesgList.get(i).getEvent().getValue());
                    if( eventMesgList.get(i).getEventType()!= null )
                        object.put("eventType",eventMesgList.get(i).getEventType().getValue());
                    if( eventMesgList.get(i).getRiderPosition()!= null ) {
                        object.put("riderPosition", eventMesgList.get(i).getRiderPosition().getValue());
                        Log.d("BrytonActivity","events_orgin_get riderPosition: "+eventMesgList.get(i).getRiderPosition().getValue());
                    }

                    // The gear change value is written whole, then split. allocate(8).putLong
                    // stores it big-endian, the default, so the order call made afterwards changes
                    // nothing already written. For 0x01020B0C, bytes 4 to 7 are 1, 2, 11 and 12.
                    // The buffer always has 8 bytes, so the length check always passes.
                    if( eventMesgList.get(i).getGearChangeData()!= null )
                    {
                        object.put("gearChangeData",eventMesgList.get(i).getGearChangeData());
                        long blobDec = eventMesgList.get(i).getGearChangeData();
                        byte bytes[] = ByteBuffer.allocate(8).putLong(blobDec).order(ByteOrder.BIG_ENDIAN).array();
                        if( bytes.length >= 8 ) // the lower four bytes hold front gear, front gear count, rear gear, rear gear count
                        {
                            object.put("frontGear", ParserUtil.getUnsignedByte(bytes[4]));
                            object.put("frontGearNum",ParserUtil.getUnsignedByte(bytes[5]));
                            object.put("rearGear", ParserUtil.getUnsignedByte(bytes[6]));
                            object.put("rearGearNum",ParserUtil.getUnsignedByte(bytes[7]));
                        }

                    }
                    jEvents.put(object);
                }
                // Written only when at least one event exists, like "events".
                json.put("events_orgin", jEvents);
                Log.d("BrytonActivity","events_orgin_get 總數: "+jEvents.length());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns each record chunk into sample objects appended to one jSamples array that spans all
     * chunks. "samples" is written again after every chunk, so the last write holds the samples of
     * every chunk. Each chunk is cleared once converted, except the last.
     */
    private void samples_get(JSONObject json) {
        JSONArray jSamples = new JSONArray();
        for( int j=0; j<recordMesgListAry.size(); j++) {
            List<RecordMesg> recordMesgListAryI = recordMesgListAry.get(j);
            int nums = recordMesgListAryI.size();

            if (nums > 0) {
                try {
                    // two neighbouring records with the same timestamp: a position record belongs to another sample
                    int findRiderPosition = 0;
                    // Looks for two neighbouring records within this chunk with the same second;
                    // pairs across a chunk boundary are not compared. Records at 1000 and 1000 set
                    // findRiderPosition; records at 1000 and 1001 do not.
                    for (int i = 0; i < nums-1; i++)
                    {
                        RecordMesg mesg = recordMesgListAryI.get(i);
                        RecordMesg mesg1 = recordMesgListAryI.get(i + 1);
                        if (mesg.getTimestamp() != null && mesg1.getTimestamp() != null) {
                            long time = mesg.getTimestamp().getDate().getTime() / TIMESTAMP_FACTOR;
                            long time1 = mesg1.getTimestamp().getDate().getTime() / TIMESTAMP_FACTOR;
                            if (time == time1) {
                                findRiderPosition = 1;
                                break;
                            }
                        }
                    }

                    // Set when a position has been copied into an earlier sample. It decides,
                    // after the loop, whether samples with local number 1 are dropped.
                    int mergedPosition = 0;
                    // The abort flag is checked before each record, so abortDecode ends this
                    // chunk's samples early.
                    for (int i = 0; i < nums && !abort; i++)
                    {
                        JSONObject jSampleI = new JSONObject();
                        RecordMesg mesg = recordMesgListAryI.get(i);
                        int recordMesgType = mesg.getLocalNum();

                        // Searches back through all samples built so far, earlier chunks included,
                        // for the latest local-number-2 sample with this record's second. It
                        // copies latitude, longitude and altitude into it. The local-number-1
                        // sample is still added below and only removed by the filter after the
                        // loop.
                        if (recordMesgType == RECORD_MESG_LOCAL_NUM_TYPE1 && findRiderPosition != 0) {
                            // copy the position into the earlier sample with the same timestamp
                            for (int k = jSamples.length() - 1; k >= 0; k--) {
                                JSONObject jPrevSample = jSamples.getJSONObject(k);
                                if (jPrevSample.getInt("localNum") == RECORD_MESG_LOCAL_NUM_TYPE2
                                        && mesg.getTimestamp() != null
                                        && jPrevSample.getLong("timestamp") == mesg.getTimestamp().getDate().getTime() / TIMESTAMP_FACTOR) {
                                    if (mesg.getPositionLat() != null)
                                        jPrevSample.put("position_lat", Double.valueOf(mesg.getPositionLat()) / POSITION_LAT_FACTOR);
                                    if (mesg.getPositionLong() != null)
                                        jPrevSample.put("position_long", Double.valueOf(mesg.getPositionLong()) / POSITION_LONG_FACTOR);
                                    if (mesg.getAltitude() != null)
                                        jPrevSample.put("altitude", ((double) mesg.getAltitude()) / AVG_ALTITUDE_FACTOR - AVG_ALTITUDE_OFFSET);
                                    mergedPosition = 1;
                                    break;
                                }
                            }
                        }

                        // localNum stays in every sample, because the merge above and the filter
                        // below read it back from the JSON objects.
                        jSampleI.put("localNum", recordMesgType);
                        if (mesg.getTimestamp() != null)
                            jSampleI.put("timestamp", mesg.getTimestamp().getDate().getTime() / TIMESTAMP_FACTOR);
                        if (mesg.getPositionLat() != null)
                            jSampleI.put("position_lat", Double.valueOf(mesg.getPositionLat()) / POSITION_LAT_FACTOR);
                        if (mesg.getPositionLong() != null)
                            jSampleI.put("position_long", Double.valueOf(mesg.getPositionLong()) / POSITION_LONG_FACTOR);
                        // Distance 123456 gives 1234.56, and speed 5432 gives 5.432. Heart rate,
                        // cadence, power, balance and pedal offsets are written as the getters
                        // return them.
                        if (mesg.getDistance() != null)
                            jSampleI.put("distance", Double.valueOf(mesg.getDistance()) / DISTANCE_FACTOR);
                        if (mesg.getSpeed() != null)
                            jSampleI.put("speed", Double.valueOf(mesg.getSpeed()) / SPEED_FACTOR);
                        if (mesg.getHeartRate() != null)
                            jSampleI.put("heart_rate", mesg.getHeartRate());
                        if (mesg.getCadence() != null)
                            jSampleI.put("cadence", mesg.getCadence());
                        if (mesg.getPower() != null)
                            jSampleI.put("power", mesg.getPower());
                        if (mesg.getLeftRightBalance() != null)
                            jSampleI.put("left_right_balance", mesg.getLeftRightBalance());
                        if (mesg.getLeftPco() != null)
                            jSampleI.put("left_pco", mesg.getLeftPco());
                        if (mesg.getRightPco() != null)
                            jSampleI.put("right_pco", mesg.getRightPco());

                        // Only the first two entries of each power-phase array are written,
                        // unscaled; sample_get divides the same fields by the power-phase factor.
                        if (mesg.getLeftPowerPhase() != null) {
                            JSONArray jLeftPowwerPhases = new JSONArray();
                            jLeftPowwerPhases.put(mesg.getLeftPowerPhase()[0]);
                            jLeftPowwerPhases.put(mesg.getLeftPowerPhase()[1]);
                            jSampleI.put("left_power_phase", jLeftPowwerPhases);
                        }
                        if (mesg.getLeftPowerPhasePeak() != null) {
                            JSONArray jLeftPowwerPhasePeaks = new JSONArray();
                            jLeftPowwerPhasePeaks.put(mesg.getLeftPowerPhasePeak()[0]);
                            jLeftPowwerPhasePeaks.put(mesg.getLeftPowerPhasePeak()[1]);
                            jSampleI.put("left_power_phase_peak", jLeftPowwerPhasePeaks);
                        }
                        if (mesg.getRightPowerPhase() != null) {
                            JSONArray jRightPowwerPhases = new JSONArray();
                            jRightPowwerPhases.put(mesg.getRightPowerPhase()[0]);
                            jRightPowwerPhases.put(mesg.getRightPowerPhase()[1]);
                            jSampleI.put("right_power_phase", jRightPowwerPhases);
                        }
                        if (mesg.getRightPowerPhasePeak() != null) {
                            JSONArray jRightPowwerPhasePeaks = new JSONArray();
                            jRightPowwerPhasePeaks.put(mesg.getRightPowerPhasePeak()[0]);
                            jRightPowwerPhasePeaks.put(mesg.getRightPowerPhasePeak()[1]);
                            jSampleI.put("right_power_phase_peak", jRightPowwerPhasePeaks);
                        }
                        // Altitude 2600 gives 2600/5 − 500 = 20.
                        if (mesg.getAltitude() != null)
                            jSampleI.put("altitude", ((double) mesg.getAltitude()) / AVG_ALTITUDE_FACTOR - AVG_ALTITUDE_OFFSET);
                        if (mesg.getTemperature() != null)
                            jSampleI.put("temperature", mesg.getTemperature());

                        jSamples.put(jSampleI);
                    }

                    // If any merge happened in this chunk, every local-number-1 sample is left out
                    // of the written array, merged or not. jSamples itself keeps them, so a later
                    // chunk filters them again.
                    if( mergedPosition != 0 ) {
                        JSONArray jSamplesI = new JSONArray();
                        for( int i=0; i < jSamples.length(); i++)
                        {
                            JSONObject jSampleI = jSamples.getJSONObject(i);
                            if( jSampleI != null && jSampleI.has("localNum") )
                            {
                                if (jSampleI.getInt("localNum") != RECORD_MESG_LOCAL_NUM_TYPE1) // 要剔除記錄有經緯度的message
                                    jSamplesI.put( jSampleI );
                            }
                        }
                        json.put("samples", jSamplesI);
                    }
                    else
                        json.put("samples", jSamples);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                System.gc();
            }
            if( j != recordMesgListAry.size() -1 ) // the last list is still read by the later getters
            recordMesgListAryI.clear();
            System.gc();
        }
    }

    /**
     * Used for session and lap event names; only "lap" maps, and any other name gives
     * Event.INVALID.
     */
    private Event getEventStringToNum( String s )
    {
        Event d = Event.INVALID;
        switch( s )
        {
            case "lap": d = Event.LAP; break;

        }

        return d;
    }
    /**
     * Three event-type names map back; anything else, including the other lower-cased enum names
     * summaries_get can write, becomes EventType.INVALID.
     */
    private EventType getEventTypeStringToNum( String s )
    {
        EventType d = EventType.INVALID;
        switch( s )
        {
            case "transition_to_seated": d = EventType.TRANSITION_TO_SEATED; break;
            case "standing": d = EventType.STANDING; break;
            case "stop": d = EventType.STOP; break;
        }

        return d;
    }

    /**
     * Only LAP has a name; any other event, TIMER for example, gives "", which getEventStringToNum
     * turns into INVALID on encode.
     */
    private String getEventToString( Event d )
    {
        String s = "";
        if( d == Event.LAP) s = "lap";
        return s;
    }
    /**
     * Reverse of getEventTypeStringToNum for the same three values; any other type gives "".
     */
    private String getEventTypeToString( EventType d )
    {
        String s = "";
        if( d == EventType.TRANSITION_TO_SEATED) s = "transition_to_seated";
        if( d == EventType.STANDING) s = "standing";
        if( d == EventType.STOP) s = "stop";

        return s;
    }
    /**
     * Maps the lower-case event names from events_get back to Event for eventMesgFind; names not
     * listed here become INVALID.
     */
    private Event getEventNum( String s )
    {
        Event d = Event.INVALID;
        switch( s )
        {
            case "timer": d = Event.TIMER; break;
            case "workout": d = Event.WORKOUT; break;
            case "workout_step": d = Event.WORKOUT_STEP; break;
            case "power_down": d = Event.POWER_DOWN; break;
            case "power_up": d = Event.POWER_UP; break;
            case "off_course": d = Event.OFF_COURSE; break;
            case "pause": d = Event.PAUSE; break;
            case "rider_position_change": d = Event.RIDER_POSITION_CHANGE; break;

        }

        return d;
    }
    private EventType getEventTypeNum( String s )
    {
        EventType d = EventType.INVALID;
        switch( s )
        {
            case "transition_to_seated": d = EventType.TRANSITION_TO_SEATED; break;
            case "standing": d = EventType.STANDING; break;
        }

        return d;
    }
    /**
     * Only "cycling" maps; every other sport name gives Sport.INVALID.
     */
    private Sport getSportStringToNum( String s )
    {
        Sport d = Sport.INVALID;
        switch( s )
        {
            case "cycling": d = Sport.CYCLING; break;
        }

        return d;
    }
    /**
     * Only "generic" and "road" map; other names give SubSport.INVALID.
     */
    private SubSport getSubSportStringToNum( String s )
    {
        SubSport d = SubSport.INVALID;
        switch( s )
        {
            case "generic": d = SubSport.GENERIC; break;
            case "road": d = SubSport.ROAD; break;
        }

        return d;
    }
    private void eventMesgFind(JSONObject json)
    {
        // "events": [ [event, timestamp, {"rider_position": ordinal}] ]
        JSONArray jSummaries = new JSONArray();
        try {
            // Without "events", nothing is queued.
            if( !json.has("events")) return;
            jSummaries = json.getJSONArray("events");
            int nums = jSummaries.length();
            for( int i=0; i<nums; i++) {
                EventMesg eventMesg = new EventMesg();
                eventMesg.setLocalNum(EVENT_MESG_LOCAL_NUM);
                // Elements are read by index. JSONArray.get throws JSONException for a missing
                // index, so an inner array with fewer than three entries ends the loop through the
                // catch, and events queued before it stay queued. get never returns null, so the
                // != null checks below pass whenever the index exists.
                JSONArray jsObj = jSummaries.getJSONArray(i);
                if( jsObj.get(0)!= null )
                {
                    // The first element must be a string, as events_get writes it when the event
                    // is present.
                    String str = (String)jsObj.get(0);
                    eventMesg.setEvent(getEventNum(str));
                }
                if( jsObj.get(1)!= null )
                {
                    // Seconds are read as an int, then multiplied by 1000 into milliseconds:
                    // 1500000000 gives 1500000000000.
                    long timestamp = jsObj.getInt(1);
                    eventMesg.setTimestamp(new DateTime(new Timestamp(timestamp * TIMESTAMP_FACTOR)));
                }
                if( jsObj.get(2) !=null )
                {
                    try {
                        JSONObject jsExtend = jsObj.getJSONObject(2);
                        if( jsExtend.has("rider_position"))
                        {
                            int ordinal = jsExtend.getInt("rider_position");
                            // An ordinal past the end of EventType.values() throws
                            // ArrayIndexOutOfBoundsException, which the JSONException catch does
                            // not take.
                            eventMesg.setEventType(EventType.values()[ordinal]);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Queued by second. Events with the same second go after records and earlier
                // events already queued, because msgQueueInsert inserts only before strictly later
                // entries.
                ListObjects listObjects = new ListObjects(EVENT_MESG_LOCAL_NUM,eventMesg.getTimestamp().getDate().getTime() / TIMESTAMP_FACTOR);
                listObjects.eventMesg = eventMesg;
                pushMsgToQueue(listObjects);
            }
        } catch (JSONException e) {
            Log.d("Grad Debug", "Error");
            e.printStackTrace();
        }
    }

    private void recordMesgFind(JSONObject json)
    {
        JSONArray jSummaries = new JSONArray();
        try {
            // json.get throws when "samples" is missing, so the catch then skips every record.
            if( json.get("samples") != null) {
                jSummaries = json.getJSONArray("samples");
                int nums = jSummaries.length();
                for (int i = 0; i < nums; i++) {
                    boolean hasPosition = false;
                    int recordMesgLocalNum = 0;
                    RecordMesg recordMesg = new RecordMesg();

                    // Only the position is scaled back to raw units; distance, speed and altitude
                    // are set as the JSON numbers.
                    JSONObject jsObj = (JSONObject) jSummaries.get(i);
                    if( jsObj.has("timestamp") )
                   {
                        // The timestamp counts toward recordMesgLocalNum, as does every field
                        // below except the position, which only sets hasPosition.
                        long timestamp = jsObj.getInt("timestamp");
                        recordMesg.setTimestamp(new DateTime(new Timestamp(timestamp * TIMESTAMP_FACTOR)));
                        recordMesgLocalNum++;
                    }
                    // Positions are read in degrees and converted back to raw units with the
                    // position factors.
                    if( jsObj.has("position_lat") )
                     {double position_lat = jsObj.getDouble("position_lat");recordMesg.setPositionLat((int) Math.round(position_lat * POSITION_LAT_FACTOR)); hasPosition = true;}
                    if( jsObj.has("position_long") )
                    {double position_long = jsObj.getDouble("position_long");recordMesg.setPositionLong((int) Math.round(position_long * POSITION_LONG_FACTOR)); hasPosition = true;}
                    if( jsObj.has("heart_rate") )
                    {int heart_rate = jsObj.getInt("heart_rate");recordMesg.setHeartRate((short) heart_rate); recordMesgLocalNum++;}
                    if( jsObj.has("speed") )
                    {double speed = (double)jsObj.getDouble("speed");recordMesg.setSpeed((float) speed); recordMesgLocalNum++;}
                    if( jsObj.has("distance") )
                    {double distance =  (double)jsObj.getDouble("distance");recordMesg.setDistance((float) distance); recordMesgLocalNum++;}
                    if( jsObj.has("cadence") )
                    {int cadence = jsObj.getInt("cadence");recordMesg.setCadence((short) cadence); recordMesgLocalNum++;}
                    if( jsObj.has("power") )
                    {int power = jsObj.getInt("power");recordMesg.setPower(power); recordMesgLocalNum++;}
                    if( jsObj.has("left_right_balance") )
                    {int left_right_balance = jsObj.getInt("left_right_balance");recordMesg.setLeftRightBalance((short) left_right_balance); recordMesgLocalNum++;}
                    if( jsObj.has("right_pco"))
                    {int right_pco = jsObj.getInt("right_pco");recordMesg.setRightPco((byte) right_pco); recordMesgLocalNum++;}
                    if( jsObj.has("left_pco"))
                    {int left_pco = jsObj.getInt("left_pco");recordMesg.setLeftPco((byte) left_pco); recordMesgLocalNum++;}
                    if( jsObj.has("altitude"))
                    {double altitude = jsObj.getDouble("altitude");recordMesg.setAltitude((float) (altitude)); recordMesgLocalNum++;}
                    if( jsObj.has("temperature"))
                    {byte temperature = (byte) jsObj.getInt("temperature");recordMesg.setTemperature(temperature); recordMesgLocalNum++;}
                    // Power-phase arrays are set by index, as many entries as the JSON holds; each
                    // array counts once.
                    if( jsObj.has("left_power_phase"))
                    {
                        JSONArray jLeftPowwerPhases = jsObj.getJSONArray("left_power_phase");
                        for (int j = 0; j < jLeftPowwerPhases.length(); j++)
                            recordMesg.setLeftPowerPhase(j,(float)jLeftPowwerPhases.getDouble(j));
                        recordMesgLocalNum++;
                    }
                    if( jsObj.has("left_power_phase_peak"))
                    {
                        JSONArray jLeftPowwerPhasePeaks = jsObj.getJSONArray("left_power_phase_peak");
                        for (int j = 0; j < jLeftPowwerPhasePeaks.length(); j++)
                            recordMesg.setLeftPowerPhasePeak(j,(float)jLeftPowwerPhasePeaks.getDouble(j));
                        recordMesgLocalNum++;
                    }
                    if( jsObj.has("right_power_phase"))
                    {
                        JSONArray jRightPowwerPhases = jsObj.getJSONArray("right_power_phase");
                        for (int j = 0; j < jRightPowwerPhases.length(); j++)
                            recordMesg.setRightPowerPhase(j,(float)jRightPowwerPhases.getDouble(j));
                        recordMesgLocalNum++;
                    }
                    if( jsObj.has("right_power_phase_peak"))
                    {
                        JSONArray jRightPowwerPhasePeaks = jsObj.getJSONArray("right_power_phase_peak");
                        for (int j = 0; j < jRightPowwerPhasePeaks.length(); j++)
                            recordMesg.setRightPowerPhasePeak(j,(float)jRightPowwerPhasePeaks.getDouble(j));
                        recordMesgLocalNum++;
                    }

                    // position records, records with two fields and all others get their own local numbers
                   int recordMesgTypeX;
                   // Examples: {timestamp, position_lat, speed} gives 1; {timestamp, heart_rate}
                   // counts 2 and gives 8; {timestamp, heart_rate, speed} counts 3 and gives 2, as
                   // does a sample with only a timestamp.
                   if( hasPosition )
                        recordMesgTypeX = RECORD_MESG_LOCAL_NUM_TYPE1;
                    else
                    if(recordMesgLocalNum==2)
                        recordMesgTypeX = RECORD_MESG_LOCAL_NUM_TYPE3;
                    else
                        recordMesgTypeX = RECORD_MESG_LOCAL_NUM_TYPE2;

                    // The message and its queue entry carry the same local number, so encode's
                    // switch writes it through the record case.
                    recordMesg.setLocalNum(recordMesgTypeX);
                    // A sample without "timestamp" has no DateTime here and throws
                    // NullPointerException, which the JSONException catch does not take.
                    ListObjects listObjects = new ListObjects(recordMesgTypeX,recordMesg.getTimestamp().getDate().getTime() / TIMESTAMP_FACTOR);
                    listObjects.recordMesg = recordMesg;

                    pushMsgToQueue(listObjects);
                }
            }
        } catch (JSONException e) {
            Log.d("Grad Debug", "Error");
            e.printStackTrace();
        }
    }

    /**
     * Sets every activity field when "activity" exists, with 0 or INVALID for missing keys.
     * Without that key, activityMesg keeps whatever the constructor or an earlier decode put
     * there.
     */
    private void activityMesgFind(JSONObject json)
    {

        JSONObject jSummary = new JSONObject();
        try {
            if( json.has("activity") ) {
                jSummary = json.getJSONObject("activity");
                if( jSummary.has("timestamp") ) {
                    long timestamp = jSummary.getInt("timestamp");
                    Timestamp timeStampObj = new Timestamp( timestamp * TIMESTAMP_FACTOR);
                    activityMesg.setTimestamp(new DateTime(timeStampObj));
                }
                else
                {
                    // A missing timestamp becomes Timestamp(0).
                    long timestamp = 0;
                    Timestamp timeStampObj = new Timestamp( timestamp );
                    activityMesg.setTimestamp(new DateTime(timeStampObj));
                }

                if( jSummary.has("total_timer_time") )
                {
                    // The timer time is set as read, with no factor applied.
                    double total_timer_time = jSummary.getDouble("total_timer_time");
                    activityMesg.setTotalTimerTime((float) total_timer_time);
                }
                else
                {
                    Log.d("Grad Debug", "setTotalTimerTime = 0");
                    activityMesg.setTotalTimerTime((float) 0);
                }

                if( jSummary.has("num_sessions") )
                {   int num_sessions = jSummary.getInt("num_sessions");
                    activityMesg.setNumSessions(num_sessions);
                }
                else activityMesg.setNumSessions(0);

                // type, event and event_type are ordinals, as activity_get writes them, and index
                // into values(); an ordinal past the end throws ArrayIndexOutOfBoundsException,
                // which the catch does not take.
                if( jSummary.has("type") ) {
                    int type = jSummary.getInt("type");
                    activityMesg.setType(Activity.values()[type]);
                }
                else activityMesg.setType(Activity.INVALID);

                if( jSummary.has("event") ) {
                    int event = jSummary.getInt("event");
                    activityMesg.setEvent(Event.values()[event]);
                }
                else activityMesg.setEvent(Event.INVALID);

                if( jSummary.has("event_type") ) {
                    int event_type = jSummary.getInt("event_type");
                    activityMesg.setEventType(EventType.values()[event_type]);
                }
                else activityMesg.setEventType(EventType.INVALID);

                // Read as a long, matching activity_get, which writes the getter's value
                // unchanged.
                if( jSummary.has("local_timestamp") )
                    activityMesg.setLocalTimestamp(jSummary.getLong("local_timestamp"));
                else
                    activityMesg.setLocalTimestamp(0L);

                if( jSummary.has("event_group") ) {
                    int event_group = jSummary.getInt("event_group");
                    activityMesg.setEventGroup((short)event_group);
                }
                else activityMesg.setEventGroup((short)0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes "activity" even as an empty object. Enums go out as ordinals, which activityMesgFind
     * indexes back, and the timestamp goes out in seconds. The timer time is divided by 1000:
     * 3600000 gives 3600.0.
     */
    private void activity_get(JSONObject json) {
        JSONObject jActivity = new JSONObject();
        try {
            if( activityMesg.getTimestamp() != null )
                jActivity.put("timestamp", activityMesg.getTimestamp().getDate().getTime() / TIMESTAMP_FACTOR);
            if( activityMesg.getTotalTimerTime() != null )
                jActivity.put("total_timer_time", activityMesg.getTotalTimerTime() / TOTAL_TIMER_TIME_FACTOR);
            if( activityMesg.getNumSessions() != null )
                jActivity.put("num_sessions", activityMesg.getNumSessions());
            if( activityMesg.getType() != null )
                jActivity.put("type", activityMesg.getType().ordinal());
            if( activityMesg.getEvent() != null )
                jActivity.put("event", activityMesg.getEvent().ordinal());
            if( activityMesg.getEventType() != null )
                jActivity.put("event_type", activityMesg.getEventType().ordinal());
            if( activityMesg.getLocalTimestamp() != null )
                jActivity.put("local_timestamp", activityMesg.getLocalTimestamp());
            if( activityMesg.getEventGroup() != null )
                jActivity.put("event_group", activityMesg.getEventGroup());

            json.put("activity", jActivity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each summary is queued by its "timestamp" second. A summary without it throws
     * NullPointerException at the queue step, outside the catch. event and event_type are names;
     * unknown names become INVALID. Elapsed, timer and moving times are multiplied by 1000 on the
     * way in, undoing the division in summaries_get: 3600.0 gives 3600000.
     */
    private void sessionMesgFind(JSONObject json)
    {

        // Builds a new session message for each summary, so unlike activityMesgFind nothing
        // carries over from decode.
        JSONArray jSummaries = new JSONArray();
        try {
            if( json.has("summaries") ) {
                jSummaries = json.getJSONArray("summaries");
                int nums = jSummaries.length();
                for( int i=0; i< nums; i++) {
                    JSONObject jSummaryI = (JSONObject) jSummaries.get(i);
                    SessionMesg sessionMesg = new SessionMesg();
                    sessionMesg.setLocalNum(SESSION_MESG_LOCAL_NUM);

                    if( jSummaryI.has("timestamp") ) {
                        long timestamp = jSummaryI.getInt("timestamp");
                        sessionMesg.setTimestamp(new DateTime(new Timestamp(timestamp * TIMESTAMP_FACTOR)));
                    }

                    // start_time, like timestamp, is read as int seconds and stored in
                    // milliseconds.
                    if( jSummaryI.has("start_time") ) {
                        long start_time = jSummaryI.getInt("start_time");
                        sessionMesg.setStartTime(new DateTime(new Timestamp(start_time * TIMESTAMP_FACTOR)));
                    }

                    // Start positions are set as the raw integers that summaries_get writes, with
                    // no factor.
                    if( jSummaryI.has("start_position_lat") ) {
                        int start_position_lat = jSummaryI.getInt("start_position_lat");
                        sessionMesg.setStartPositionLat(start_position_lat);
                    }

                    if( jSummaryI.has("start_position_long") ) {
                        int start_position_long = jSummaryI.getInt("start_position_long");
                        sessionMesg.setStartPositionLong(start_position_long);
                    }

                    if( jSummaryI.has("total_elapsed_time") ) {
                        double total_elapsed_time = jSummaryI.getDouble("total_elapsed_time");
                        sessionMesg.setTotalElapsedTime( (float) ( total_elapsed_time*TOTAL_ELAPSED_TIME_FACTOR));
                    }

                    if( jSummaryI.has("total_timer_time") ) {
                        double total_timer_time = jSummaryI.getDouble("total_timer_time");
                        sessionMesg.setTotalTimerTime((float) ( total_timer_time*TOTAL_TIMER_TIME_FACTOR));
                    }

                    if( jSummaryI.has("total_distance") ) {
                        double total_distance = jSummaryI.getDouble("total_distance");
                        sessionMesg.setTotalDistance((float) total_distance);
                    }

                    // total_strokes goes into total strides; summaries_get writes 0 for it.
                    if( jSummaryI.has("total_strokes") ) {
                        long total_strokes = jSummaryI.getInt("total_strokes");
                        sessionMesg.setTotalStrides(total_strokes);
                    }

                    if( jSummaryI.has("total_calories") ) {
                        int total_calories = jSummaryI.getInt("total_calories");
                        sessionMesg.setTotalCalories((int) total_calories);
                    }

                    // Speeds, distance and altitudes are set as read, with no factor.
                    if( jSummaryI.has("max_speed") ) {
                        double max_speed = jSummaryI.getDouble("max_speed");
                        sessionMesg.setMaxSpeed((float) max_speed);
                    }

                    if( jSummaryI.has("avg_speed") ) {
                        double avg_speed = jSummaryI.getDouble("avg_speed");
                        sessionMesg.setAvgSpeed((float) avg_speed);
                    }

                    if( jSummaryI.has("total_ascent") ) {
                        int total_ascent = jSummaryI.getInt("total_ascent");
                        sessionMesg.setTotalAscent(total_ascent);
                    }

                    if( jSummaryI.has("total_descent") ) {
                        int total_descent = jSummaryI.getInt("total_descent");
                        sessionMesg.setTotalDescent(total_descent);
                    }

                    if( jSummaryI.has("num_laps") ) {
                        int total_num_laps = jSummaryI.getInt("num_laps");
                        sessionMesg.setNumLaps(total_num_laps);
                    }

                    // event, event_type, sport and sub_sport are names, as summaries_get writes
                    // them. The mapping covers only a few, so other names become INVALID.
                    if( jSummaryI.has("event") ) {
                        String event = jSummaryI.getString("event");
                        sessionMesg.setEvent(getEventStringToNum(event));
                    }

                    if( jSummaryI.has("event_type") ) {
                        String event_type = jSummaryI.getString("event_type");
                        sessionMesg.setEventType(getEventTypeStringToNum(event_type));
                    }

                    if( jSummaryI.has("sport") )
                    {
                        String sport = jSummaryI.getString("sport");
                        sessionMesg.setSport(getSportStringToNum(sport));
                    }

                    if( jSummaryI.has("sub_sport") ) {
                        String sub_sport = jSummaryI.getString("sub_sport");
                        sessionMesg.setSubSport(getSubSportStringToNum(sub_sport));
                    }

                    if( jSummaryI.has("avg_heart_rate") ) {
                        int avg_heart_rate = jSummaryI.getInt("avg_heart_rate");
                        sessionMesg.setAvgHeartRate((short) avg_heart_rate);
                    }

                    if( jSummaryI.has("max_heart_rate") ) {
                        int max_heart_rate = jSummaryI.getInt("max_heart_rate");
                        sessionMesg.setMaxHeartRate((short) max_heart_rate);
                    }

                    if( jSummaryI.has("avg_cadence") ) {
                        int avg_cadence = jSummaryI.getInt("avg_cadence");
                        sessionMesg.setAvgCadence((short) avg_cadence);
                    }

                    if( jSummaryI.has("max_cadence") ) {
                        int max_cadence = jSummaryI.getInt("max_cadence");
                        sessionMesg.setMaxCadence((short) max_cadence);
                    }

                    if( jSummaryI.has("total_moving_time") ) {
                        double total_moving_time = jSummaryI.getDouble("total_moving_time");
                        sessionMesg.setTotalMovingTime( (float) (total_moving_time*TOTAL_MOVING_TIME_FACTOR));
                    }

                    if( jSummaryI.has("avg_altitude") ) {
                        double avg_altitude = jSummaryI.getDouble("avg_altitude");
                        sessionMesg.setAvgAltitude( (float) avg_altitude);
                    }

                    if( jSummaryI.has("max_altitude") ) {
                        double max_altitude = jSummaryI.getDouble("max_altitude");
                        sessionMesg.setMaxAltitude( (float) max_altitude);
                    }

                    if( jSummaryI.has("avg_temperature") ) {
                        byte avg_temperature = (byte) jSummaryI.getInt("avg_temperature");
                        sessionMesg.setAvgTemperature(avg_temperature);
                    }

                    if( jSummaryI.has("max_temperature") ) {
                        byte max_temperature = (byte) jSummaryI.getInt("max_temperature");
                        sessionMesg.setMaxTemperature(max_temperature);
                    }

                    if( jSummaryI.has("avg_power") ) {
                        int avg_power = jSummaryI.getInt("avg_power");
                        sessionMesg.setAvgPower(avg_power);
                    }

                    if( jSummaryI.has("max_power") ) {
                        int max_power = jSummaryI.getInt("max_power");
                        sessionMesg.setMaxPower(max_power);
                    }

                    if( jSummaryI.has("normalized_power") ) {
                        int normalized_power = jSummaryI.getInt("normalized_power");
                        sessionMesg.setNormalizedPower(normalized_power);
                    }

                    // Training stress is divided by 10 and intensity factor by 1000 on the way in;
                    // summaries_get writes both as the getters return them.
                    if( jSummaryI.has("training_stress_score") ) {
                        double training_stress_score = jSummaryI.getDouble("training_stress_score");
                        sessionMesg.setTrainingStressScore((float) ( training_stress_score / TRAINING_STRESS_FACTOR));
                    }

                    if( jSummaryI.has("intensity_factor") ) {
                        double intensity_factor = jSummaryI.getDouble("intensity_factor");
                        sessionMesg.setIntensityFactor( (float) (intensity_factor / INTENSITY_FACTOR));
                    }

                    if( jSummaryI.has("total_work") ) {
                        long total_work = jSummaryI.getInt("total_work");
                        sessionMesg.setTotalWork(total_work);
                    }

                    if( jSummaryI.has("left_right_balance") ) {
                        int left_right_balance = jSummaryI.getInt("left_right_balance");
                        sessionMesg.setLeftRightBalance(left_right_balance);
                    }

                    if( jSummaryI.has("avg_left_torque_effectiveness") ) {
                        double avg_left_torque_effectiveness = jSummaryI.getDouble("avg_left_torque_effectiveness");
                        sessionMesg.setAvgLeftTorqueEffectiveness( (float) avg_left_torque_effectiveness);
                    }

                    if( jSummaryI.has("avg_right_torque_effectiveness") ) {
                        double avg_right_torque_effectiveness = jSummaryI.getDouble("avg_right_torque_effectiveness");
                        sessionMesg.setAvgRightTorqueEffectiveness( (float) avg_right_torque_effectiveness);
                    }

                    if( jSummaryI.has("avg_left_pedal_smoothness") ) {
                        double avg_left_pedal_smoothness = jSummaryI.getDouble("avg_left_pedal_smoothness");
                        sessionMesg.setAvgLeftPedalSmoothness( (float) avg_left_pedal_smoothness);
                    }

                    if( jSummaryI.has("avg_right_pedal_smoothness") ) {
                        double avg_right_pedal_smoothness = jSummaryI.getDouble("avg_right_pedal_smoothness");
                        sessionMesg.setAvgRightPedalSmoothness( (float) avg_right_pedal_smoothness);
                    }

                    if( jSummaryI.has("avg_vam") ) {
                        double avg_vam = jSummaryI.getDouble("avg_vam");
                        sessionMesg.setAvgVam( (float) avg_vam);
                    }

                    // Zone arrays are set by index, as many entries as the JSON holds;
                    // summaries_get writes eight entries each, divided by 1000.
                    if( jSummaryI.has("time_in_hr_zone") ) {
                        JSONArray jTimeInHrZones = jSummaryI.getJSONArray("time_in_hr_zone");
                        for (int j = 0; j < jTimeInHrZones.length(); j++)
                            sessionMesg.setTimeInHrZone(j,(float)jTimeInHrZones.getDouble(j));
                    }

                    if( jSummaryI.has("time_in_power_zone") ) {
                        JSONArray jTimeInPowerZones = jSummaryI.getJSONArray("time_in_power_zone");
                        for (int j = 0; j < jTimeInPowerZones.length(); j++)
                            sessionMesg.setTimeInPowerZone(j,(float)jTimeInPowerZones.getDouble(j));
                    }

                    if( jSummaryI.has("time_standing") ) {
                        double time_standing = jSummaryI.getDouble("time_standing");
                        sessionMesg.setTimeStanding((float) time_standing);
                    }

                    if( jSummaryI.has("stand_count") ) {
                        int stand_count = jSummaryI.getInt("stand_count");
                        sessionMesg.setStandCount(stand_count);
                    }

                    if( jSummaryI.has("avg_left_pco") ) {
                        byte avg_left_pco = (byte) jSummaryI.getInt("avg_left_pco");
                        sessionMesg.setAvgLeftPco(avg_left_pco);
                    }

                    if( jSummaryI.has("avg_right_pco") ) {
                        byte avg_right_pco = (byte) jSummaryI.getInt("avg_right_pco");
                        sessionMesg.setAvgRightPco(avg_right_pco);
                    }

                    // Power-phase arrays are set as read, by index; summaries_get writes four
                    // rounded entries each.
                    if( jSummaryI.has("avg_left_power_phase") )
                    {
                        JSONArray jAvgLeftPowwerPhases = jSummaryI.getJSONArray("avg_left_power_phase");
                        for (int j = 0; j < jAvgLeftPowwerPhases.length(); j++)
                            sessionMesg.setAvgLeftPowerPhase(j,(float)jAvgLeftPowwerPhases.getDouble(j));
                    }

                    if( jSummaryI.has("avg_left_power_phase_peak") )
                    {
                        JSONArray jAvgLeftPowwerPhasePeaks = jSummaryI.getJSONArray("avg_left_power_phase_peak");
                        for (int j = 0; j < jAvgLeftPowwerPhasePeaks.length(); j++)
                            sessionMesg.setAvgLeftPowerPhasePeak(j,(float)jAvgLeftPowwerPhasePeaks.getDouble(j));
                    }

                    if( jSummaryI.has("avg_right_power_phase") )
                    {
                        JSONArray jAvgRightPowwerPhases = jSummaryI.getJSONArray("avg_right_power_phase");
                        for (int j = 0; j < jAvgRightPowwerPhases.length(); j++)
                            sessionMesg.setAvgRightPowerPhase(j,(float)jAvgRightPowwerPhases.getDouble(j));
                    }

                    if( jSummaryI.has("avg_right_power_phase_peak") )
                    {
                        JSONArray jAvgRightPowwerPhasePeaks = jSummaryI.getJSONArray("avg_right_power_phase_peak");
                        for (int j = 0; j < jAvgRightPowwerPhasePeaks.length(); j++)
                            sessionMesg.setAvgRightPowerPhasePeak(j,(float)jAvgRightPowwerPhasePeaks.getDouble(j));
                    }

                    // Sessions are queued after records and events, so at an equal second a
                    // session goes after them.
                    ListObjects listObjects = new ListObjects(SESSION_MESG_LOCAL_NUM,sessionMesg.getTimestamp().getDate().getTime() / TIMESTAMP_FACTOR);
                    listObjects.sessionMesg = sessionMesg;
                    pushMsgToQueue(listObjects);
                }
            }
        } catch (JSONException e) {
            Log.d("Grad Debug", "Error");
            e.printStackTrace();
        }
    }

    private void lapMesgFind(JSONObject json)
    {

        JSONArray jSummaries = new JSONArray();
        try {
            int nums = 0;
            // Without "lap", or with an empty array, no lap is added and encode writes none from
            // this call.
            if( json.has("lap") ) {
                jSummaries = json.getJSONArray("lap");
                nums = jSummaries.length();

                if( nums>0 )
                {

                    for (int i = 0; i < nums; i++) {
                        LapMesg lapMesg = new LapMesg();
                        lapMesg.setLocalNum(LAP_MESG_LOCAL_NUM);

                        // Every field below is set, with missing keys becoming 0, INVALID or the
                        // current time. The finished lap is appended to lapMesgList rather than
                        // queued, and encode writes the laps as one block before the queue.
                        JSONObject jSummaryI = jSummaries.getJSONObject(i);

                        if (jSummaryI.has("timestamp")) {
                            long timestamp = jSummaryI.getInt("timestamp");
                           lapMesg.setTimestamp(new DateTime(new Timestamp(timestamp * TIMESTAMP_FACTOR)));
                        } else{
                            // A missing time becomes now, truncated to whole seconds and
                            // multiplied back: 1000123 ms gives 1000 s and then 1000000 ms.
                            long timestamp =  System.currentTimeMillis() / 1000L;
                            lapMesg.setTimestamp(new DateTime(new Timestamp(timestamp * TIMESTAMP_FACTOR)));
                        }

                        if (jSummaryI.has("start_time")) {
                            // Read as a long, unlike timestamp, which is read as an int.
                            long start_time = jSummaryI.getLong("start_time");
                            lapMesg.setStartTime(new DateTime(new Timestamp(start_time * TIMESTAMP_FACTOR)));
                        } else{
                            long timestamp =  System.currentTimeMillis() / 1000L;
                            lapMesg.setStartTime(new DateTime(new Timestamp(timestamp * TIMESTAMP_FACTOR)));
                        }

                        if (jSummaryI.has("start_position_lat")) {
                            double start_position_lat = jSummaryI.getDouble("start_position_lat");
                            // Degrees go to raw units with their fraction: 25.7 × 11930464.71 is
                            // about 306612943.1, which truncates to 306612943. Longitude uses the
                            // same factor.
                            lapMesg.setStartPositionLat((int) (start_position_lat * POSITION_LAT_FACTOR));
                        } else lapMesg.setStartPositionLat(0);

                        if (jSummaryI.has("start_position_long")) {
                            double start_position_long = jSummaryI.getDouble("start_position_long");
                            lapMesg.setStartPositionLong((int) (start_position_long * POSITION_LAT_FACTOR));
                        } else lapMesg.setStartPositionLong(0);

                        if (jSummaryI.has("end_position_lat")) {
                            double end_position_lat = jSummaryI.getDouble("end_position_lat");
                            lapMesg.setEndPositionLat((int) (end_position_lat * POSITION_LAT_FACTOR));
                        } else lapMesg.setEndPositionLat(0);

                        if (jSummaryI.has("end_position_long")) {
                            double end_position_long = jSummaryI.getDouble("end_position_long");
                            lapMesg.setEndPositionLong((int) (end_position_long * POSITION_LAT_FACTOR));
                        } else lapMesg.setEndPositionLong(0);

                        // Times, distance, speeds and altitudes are set as read, with no factor.
                        if (jSummaryI.has("total_elapsed_time")) {
                            float total_elapsed_time = (float) jSummaryI.getDouble("total_elapsed_time");
                            lapMesg.setTotalElapsedTime((float) total_elapsed_time);
                        } else lapMesg.setTotalElapsedTime((float) 0);

                        if (jSummaryI.has("total_timer_time")) {
                            float total_timer_time = (float) jSummaryI.getDouble("total_timer_time");
                            lapMesg.setTotalTimerTime((float) total_timer_time);
                        } else lapMesg.setTotalTimerTime((float) 0);

                        if (jSummaryI.has("total_moving_time")) {
                            float total_moving_time = (float) jSummaryI.getDouble("total_moving_time");
                            lapMesg.setTotalMovingTime((float) total_moving_time);
                        } else lapMesg.setTotalMovingTime((float) 0);

                        if (jSummaryI.has("total_distance")) {
                            float total_distance = (float) jSummaryI.getDouble("total_distance");
                            lapMesg.setTotalDistance((float) total_distance);
                        } else lapMesg.setTotalDistance((float) 0);

                        if (jSummaryI.has("total_cycles")) {
                            long total_cycles = jSummaryI.getInt("total_cycles");
                            lapMesg.setTotalCycles((long) total_cycles);
                        } else lapMesg.setTotalCycles((long) 0);

                        if (jSummaryI.has("total_calories")) {
                            int total_calories = jSummaryI.getInt("total_calories");
                            lapMesg.setTotalCalories((int) total_calories);
                        } else lapMesg.setTotalCalories(0);

                        if (jSummaryI.has("avg_speed")) {
                            float avg_speed = (float) jSummaryI.getDouble("avg_speed");
                            lapMesg.setAvgSpeed((float) avg_speed);
                        } else lapMesg.setAvgSpeed((float) 0);

                        if (jSummaryI.has("max_speed")) {
                            float max_speed = (float) jSummaryI.getDouble("max_speed");
                            lapMesg.setMaxSpeed((float) max_speed);
                        } else lapMesg.setMaxSpeed((float) 0);

                        if (jSummaryI.has("avg_power")) {
                            int avg_power = jSummaryI.getInt("avg_power");
                            lapMesg.setAvgPower(avg_power);
                        } else lapMesg.setAvgPower(0);

                        if (jSummaryI.has("max_power")) {
                            int max_power = jSummaryI.getInt("max_power");
                            lapMesg.setMaxPower(max_power);
                        } else lapMesg.setMaxPower(0);

                        if (jSummaryI.has("total_ascent")) {
                            int total_ascent = jSummaryI.getInt("total_ascent");
                            lapMesg.setTotalAscent(total_ascent);
                        } else lapMesg.setTotalAscent(0);

                        if (jSummaryI.has("total_descent")) {
                            int total_descent = jSummaryI.getInt("total_descent");
                            lapMesg.setTotalDescent(total_descent);
                        } else lapMesg.setTotalDescent(0);

                        // "event", "event_type", "lap_trigger", "sport" and "sub_sport" are
                        // ordinals, as lap_get writes them from lap messages. Laps built from
                        // sessions carry names for all but lap_trigger, mapped like summaries.
                        // An out-of-range ordinal throws ArrayIndexOutOfBoundsException, which the
                        // catch here does not handle.
                        if (jSummaryI.has("event")) {
                            if (jSummaryI.get("event") instanceof String)
                                lapMesg.setEvent(getEventStringToNum(jSummaryI.getString("event")));
                            else {
                                int event_ordinal = jSummaryI.getInt("event");
                                lapMesg.setEvent(Event.values()[event_ordinal]);
                            }
                        } else lapMesg.setEvent(Event.INVALID);

                        if (jSummaryI.has("event_type")) {
                            if (jSummaryI.get("event_type") instanceof String)
                                lapMesg.setEventType(getEventTypeStringToNum(jSummaryI.getString("event_type")));
                            else {
                                int event_type_ordinal = jSummaryI.getInt("event_type");
                                lapMesg.setEventType(EventType.values()[event_type_ordinal]);
                            }
                        } else lapMesg.setEventType(EventType.INVALID);

                        if (jSummaryI.has("avg_heart_rate")) {
                            int avg_heart_rate = jSummaryI.getInt("avg_heart_rate");
                            lapMesg.setAvgHeartRate((short) avg_heart_rate);
                        } else lapMesg.setAvgHeartRate((short) 0);

                        if (jSummaryI.has("max_heart_rate")) {
                            int max_heart_rate = jSummaryI.getInt("max_heart_rate");
                            lapMesg.setMaxHeartRate((short) max_heart_rate);
                        } else lapMesg.setMaxHeartRate((short) 0);

                        if (jSummaryI.has("avg_cadence")) {
                            int avg_cadence = jSummaryI.getInt("avg_cadence");
                            lapMesg.setAvgCadence((short) avg_cadence);
                        } else lapMesg.setAvgCadence((short) 0);

                        if (jSummaryI.has("max_cadence")) {
                            int max_cadence = jSummaryI.getInt("max_cadence");
                            lapMesg.setMaxCadence((short) max_cadence);
                        } else lapMesg.setMaxCadence((short) 0);

                        // lap_trigger is always read as an ordinal. Laps built from sessions have
                        // none and get LapTrigger.INVALID.
                        if (jSummaryI.has("lap_trigger")) {
                            int lap_trigger = jSummaryI.getInt("lap_trigger");
                            lapMesg.setLapTrigger(LapTrigger.values()[lap_trigger]);
                        } else lapMesg.setLapTrigger(LapTrigger.INVALID);

                        if (jSummaryI.has("sport")) {
                            if (jSummaryI.get("sport") instanceof String)
                                lapMesg.setSport(getSportStringToNum(jSummaryI.getString("sport")));
                            else {
                                int sport = jSummaryI.getInt("sport");
                                lapMesg.setSport(Sport.values()[sport]);
                            }
                        } else lapMesg.setSport(Sport.INVALID);

                        if (jSummaryI.has("sub_sport")) {
                            if (jSummaryI.get("sub_sport") instanceof String)
                                lapMesg.setSubSport(getSubSportStringToNum(jSummaryI.getString("sub_sport")));
                            else {
                                int sub_sport = jSummaryI.getInt("sub_sport");
                                lapMesg.setSubSport(SubSport.values()[sub_sport]);
                            }
                        } else lapMesg.setSubSport(SubSport.INVALID);

                        if (jSummaryI.has("avg_altitude")) {
                            float avg_altitude = (float) jSummaryI.getDouble("avg_altitude");
                            // Multiplying by 1.0 leaves the value unchanged.
                            lapMesg.setAvgAltitude((float) (avg_altitude * 1.0));
                        } else lapMesg.setAvgAltitude((float) 0);

                        if (jSummaryI.has("max_altitude")) {
                            float max_altitude = (float) jSummaryI.getDouble("max_altitude");
                            lapMesg.setMaxAltitude((float) (max_altitude * 1.0));
                        } else lapMesg.setMaxAltitude((float) 0);

                        if (jSummaryI.has("avg_temperature")) {
                            int avg_temperature = jSummaryI.getInt("avg_temperature");
                            lapMesg.setAvgTemperature((byte) avg_temperature);
                        } else lapMesg.setAvgTemperature((byte) 0);

                        if (jSummaryI.has("max_temperature")) {
                            int max_temperature = jSummaryI.getInt("max_temperature");
                            lapMesg.setMaxTemperature((byte) max_temperature);
                        } else lapMesg.setMaxTemperature((byte) 0);

                        if (jSummaryI.has("enhanced_avg_speed")) {
                            float enhanced_avg_speed = (float) jSummaryI.getDouble("enhanced_avg_speed");
                            lapMesg.setEnhancedAvgSpeed(enhanced_avg_speed);
                        } else lapMesg.setEnhancedAvgSpeed((float) 0);

                        if (jSummaryI.has("enhanced_max_speed")) {
                            float enhanced_max_speed = (float) jSummaryI.getDouble("enhanced_max_speed");
                            lapMesg.setEnhancedMaxSpeed(enhanced_max_speed);
                        } else lapMesg.setEnhancedMaxSpeed((float) 0);

                        if (jSummaryI.has("enhanced_avg_altitude")) {
                            float enhanced_avg_altitude = (float) jSummaryI.getDouble("enhanced_avg_altitude");
                            lapMesg.setEnhancedAvgAltitude((float) enhanced_avg_altitude);
                        } else lapMesg.setEnhancedAvgAltitude((float) 0);

                        if (jSummaryI.has("enhanced_max_altitude")) {
                            float enhanced_max_altitude = (float) jSummaryI.getDouble("enhanced_max_altitude");
                            lapMesg.setEnhancedMaxAltitude((float) enhanced_max_altitude);
                        } else lapMesg.setEnhancedMaxAltitude((float) 0);

                        if (jSummaryI.has("normalized_power")) {
                            int normalized_power = jSummaryI.getInt("normalized_power");
                            lapMesg.setNormalizedPower(normalized_power);
                        } else lapMesg.setNormalizedPower(0);

                        if (jSummaryI.has("total_work")) {
                            long total_work = jSummaryI.getInt("total_work");
                            lapMesg.setTotalWork((long) total_work);
                        } else lapMesg.setTotalWork((long) 0);

                        // Appended after whatever lapMesgList already holds.
                        lapMesgList.add(lapMesg);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Writes "lap" from the decoded laps. Positions are scaled to degrees, times, distance and
     * speeds are divided by their factors, and enums go out as ordinals. When no lap was decoded,
     * the entries are built from the sessions instead.
     */
    private void lap_get(JSONObject json) {
        JSONArray jSummaries = new JSONArray();
        int nums = lapMesgList.size();
        Log.d("Grad Debug","lapMesgList.size = "+ String.valueOf(nums));

        if (nums > 0) {
            try {
                for (int i = 0; i < nums; i++) {
                    JSONObject jSummaryI = new JSONObject();
                    if( lapMesgList.get(i).getTimestamp()!= null )
                     jSummaryI.put( "timestamp", (long)(lapMesgList.get(i).getTimestamp().getDate().getTime()/TIMESTAMP_FACTOR));
                    if( lapMesgList.get(i).getStartTime()!= null )
                      jSummaryI.put( "start_time", (long)(lapMesgList.get(i).getStartTime().getDate().getTime()/TIMESTAMP_FACTOR));
                    // Raw position divided by the factor gives degrees, which lapMesgFind
                    // multiplies back: 306612943 gives about 25.7.
                    if( lapMesgList.get(i).getStartPositionLat()!= null )
                        jSummaryI.put( "start_position_lat", lapMesgList.get(i).getStartPositionLat()/POSITION_LAT_FACTOR);
                    if( lapMesgList.get(i).getStartPositionLong()!= null )
                       jSummaryI.put( "start_position_long", lapMesgList.get(i).getStartPositionLong()/POSITION_LAT_FACTOR);
                    if( lapMesgList.get(i).getEndPositionLat()!= null )
                        jSummaryI.put( "end_position_lat", lapMesgList.get(i).getEndPositionLat()/POSITION_LAT_FACTOR);
                    if( lapMesgList.get(i).getEndPositionLong()!= null )
                        jSummaryI.put( "end_position_long", lapMesgList.get(i).getEndPositionLong()/POSITION_LAT_FACTOR);
                    // An elapsed time of 3600000 gives 3600.0, a distance of 123456 gives 1234.56,
                    // and a speed of 5432 gives 5.432.
                    if( lapMesgList.get(i).getTotalElapsedTime()!= null )
                     jSummaryI.put( "total_elapsed_time", (double)(lapMesgList.get(i).getTotalElapsedTime()/TOTAL_ELAPSED_TIME_FACTOR));
                    if( lapMesgList.get(i).getTotalTimerTime()!= null )
                     jSummaryI.put( "total_timer_time", (double)(lapMesgList.get(i).getTotalTimerTime()/TOTAL_TIMER_TIME_FACTOR));
                    if( lapMesgList.get(i).getTotalMovingTime()!= null )
                        jSummaryI.put( "total_moving_time", (double)(lapMesgList.get(i).getTotalMovingTime()/TOTAL_MOVING_TIME_FACTOR));

                    if( lapMesgList.get(i).getTotalDistance()!= null )
                     jSummaryI.put( "total_distance", (double)(lapMesgList.get(i).getTotalDistance()/DISTANCE_FACTOR));
                    if( lapMesgList.get(i).getTotalCycles()!= null )
                      jSummaryI.put( "total_cycles", lapMesgList.get(i).getTotalCycles());
                    if( lapMesgList.get(i).getTotalCalories()!= null )
                     jSummaryI.put( "total_calories", (int)lapMesgList.get(i).getTotalCalories());
                    if( lapMesgList.get(i).getAvgSpeed()!= null )
                         jSummaryI.put( "avg_speed", (double)(lapMesgList.get(i).getAvgSpeed()/SPEED_FACTOR));
                    if( lapMesgList.get(i).getMaxSpeed()!= null )
                        jSummaryI.put( "max_speed", (double)(lapMesgList.get(i).getMaxSpeed()/SPEED_FACTOR));
                    if( lapMesgList.get(i).getAvgPower()!= null )
                        jSummaryI.put( "avg_power", lapMesgList.get(i).getAvgPower() );
                    if( lapMesgList.get(i).getMaxPower()!= null )
                        jSummaryI.put( "max_power", lapMesgList.get(i).getMaxPower() );
                    if( lapMesgList.get(i).getTotalAscent()!= null )
                        jSummaryI.put( "total_ascent", lapMesgList.get(i).getTotalAscent() );
                    if( lapMesgList.get(i).getTotalDescent()!= null )
                        jSummaryI.put( "total_descent", lapMesgList.get(i).getTotalDescent() );

                    // Enums go out as ordinals, which lapMesgFind reads with values()[ordinal]
                    // because they are not strings.
                    if( lapMesgList.get(i).getEvent()!= null )
                        jSummaryI.put( "event", lapMesgList.get(i).getEvent().ordinal() );
                    if( lapMesgList.get(i).getEventType()!= null )
                        jSummaryI.put( "event_type", lapMesgList.get(i).getEventType().ordinal() );
                    if( lapMesgList.get(i).getAvgHeartRate()!= null )
                        jSummaryI.put( "avg_heart_rate", (int)lapMesgList.get(i).getAvgHeartRate() );
                    if( lapMesgList.get(i).getMaxHeartRate()!= null )
                        jSummaryI.put( "max_heart_rate",(int)lapMesgList.get(i).getMaxHeartRate() );
                    if( lapMesgList.get(i).getAvgCadence()!= null )
                        jSummaryI.put( "avg_cadence", (int)lapMesgList.get(i).getAvgCadence());
                    if( lapMesgList.get(i).getMaxCadence()!= null )
                        jSummaryI.put( "max_cadence", (int)lapMesgList.get(i).getMaxCadence() );
                    if( lapMesgList.get(i).getLapTrigger()!= null )
                        jSummaryI.put( "lap_trigger", lapMesgList.get(i).getLapTrigger().ordinal() );
                    if( lapMesgList.get(i).getSport()!= null )
                        jSummaryI.put( "sport", lapMesgList.get(i).getSport().ordinal() );
                    if( lapMesgList.get(i).getSubSport()!= null )
                        jSummaryI.put( "sub_sport", (int)lapMesgList.get(i).getSubSport().ordinal() );
                    // Altitude is divided by 5 only, without the 500 offset the session branch
                    // subtracts: 2600 gives 520.
                    if( lapMesgList.get(i).getAvgAltitude()!= null )
                        jSummaryI.put( "avg_altitude", (double)(lapMesgList.get(i).getAvgAltitude()/AVG_ALTITUDE_FACTOR));
                    if( lapMesgList.get(i).getMaxAltitude()!= null )
                        jSummaryI.put( "max_altitude", (double)(lapMesgList.get(i).getMaxAltitude()/MAX_ALTITUDE_FACTOR));
                    if( lapMesgList.get(i).getAvgTemperature()!= null )
                        jSummaryI.put( "avg_temperature", (byte)lapMesgList.get(i).getAvgTemperature());
                    if( lapMesgList.get(i).getMaxTemperature()!= null )
                        jSummaryI.put( "max_temperature", (byte)lapMesgList.get(i).getMaxTemperature());
                    if( lapMesgList.get(i).getEnhancedAvgSpeed()!= null )
                        jSummaryI.put( "enhanced_avg_speed", lapMesgList.get(i).getEnhancedAvgSpeed());
                    if( lapMesgList.get(i).getEnhancedMaxSpeed()!= null )
                        jSummaryI.put( "enhanced_max_speed", lapMesgList.get(i).getEnhancedMaxSpeed());
                    if( lapMesgList.get(i).getEnhancedAvgAltitude()!= null )
                        jSummaryI.put( "enhanced_avg_altitude", lapMesgList.get(i).getEnhancedAvgAltitude());
                    if( lapMesgList.get(i).getEnhancedMaxAltitude()!= null )
                        jSummaryI.put( "enhanced_max_altitude", lapMesgList.get(i).getEnhancedMaxAltitude());

                    if( lapMesgList.get(i).getNormalizedPower()!= null )
                      jSummaryI.put( "normalized_power", lapMesgList.get(i).getNormalizedPower());
                    if( lapMesgList.get(i).getTotalWork()!= null )
                      jSummaryI.put( "total_work",(long)lapMesgList.get(i).getTotalWork());

                    jSummaries.put(jSummaryI);
                }
                json.put("lap", jSummaries);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // no lap messages: build the laps from the sessions
            String name = "lap";
            // Session-built laps mix scales. Positions and the elapsed and moving times are raw;
            // timer time, distance and speeds are divided, and altitude gets the offset. event,
            // event_type, sport and sub_sport are names, which lapMesgFind detects with instanceof
            // String. total_strokes is always 0.
            int nums1 = sessionMesgList.size();
            if (nums1 > 0) {
                try {
                    for (int i = 0; i < nums1; i++) {
                        JSONObject jSummaryI = new JSONObject();
                        if (sessionMesgList.get(i).getTimestamp() != null)
                            jSummaryI.put("timestamp", (long) (sessionMesgList.get(i).getTimestamp().getDate().getTime() / TIMESTAMP_FACTOR));
                        if (sessionMesgList.get(i).getStartTime() != null)
                            jSummaryI.put("start_time", (long) (sessionMesgList.get(i).getStartTime().getDate().getTime() / TIMESTAMP_FACTOR));
                        if (sessionMesgList.get(i).getStartPositionLat() != null)
                            jSummaryI.put("start_position_lat", sessionMesgList.get(i).getStartPositionLat());
                        if (sessionMesgList.get(i).getStartPositionLong() != null)
                            jSummaryI.put("start_position_long", sessionMesgList.get(i).getStartPositionLong());
                        if (sessionMesgList.get(i).getTotalElapsedTime() != null)
                            jSummaryI.put("total_elapsed_time", sessionMesgList.get(i).getTotalElapsedTime());
                        if (sessionMesgList.get(i).getTotalTimerTime() != null)
                            jSummaryI.put("total_timer_time", (double) (sessionMesgList.get(i).getTotalTimerTime() / TOTAL_TIMER_TIME_FACTOR));
                        if (sessionMesgList.get(i).getTotalMovingTime() != null)
                            jSummaryI.put("total_moving_time", sessionMesgList.get(i).getTotalMovingTime());

                        if (sessionMesgList.get(i).getTotalDistance() != null)
                            jSummaryI.put("total_distance", (double) (sessionMesgList.get(i).getTotalDistance() / DISTANCE_FACTOR));
                        jSummaryI.put("total_strokes", 0);
                        if (sessionMesgList.get(i).getTotalCycles() != null)
                            jSummaryI.put("total_cycles", sessionMesgList.get(i).getTotalCycles());

                        if (sessionMesgList.get(i).getTotalCalories() != null)
                            jSummaryI.put("total_calories", sessionMesgList.get(i).getTotalCalories());
                        if (sessionMesgList.get(i).getAvgSpeed() != null)
                            jSummaryI.put("avg_speed", (double) (sessionMesgList.get(i).getAvgSpeed() / SPEED_FACTOR));
                        if (sessionMesgList.get(i).getMaxSpeed() != null)
                            jSummaryI.put("max_speed", (double) (sessionMesgList.get(i).getMaxSpeed() / SPEED_FACTOR));

                        if (sessionMesgList.get(i).getAvgPower() != null)
                            jSummaryI.put("avg_power", sessionMesgList.get(i).getAvgPower());
                        if (sessionMesgList.get(i).getMaxPower() != null)
                            jSummaryI.put("max_power", sessionMesgList.get(i).getMaxPower());
                        if (sessionMesgList.get(i).getTotalAscent() != null)
                            jSummaryI.put("total_ascent", sessionMesgList.get(i).getTotalAscent());
                        if (sessionMesgList.get(i).getTotalDescent() != null)
                            jSummaryI.put("total_descent", sessionMesgList.get(i).getTotalDescent());

                        if (sessionMesgList.get(i).getEvent() != null) {
                            // Only LAP has a name; any other event gives "".
                            String events = getEventToString(sessionMesgList.get(i).getEvent());
                            jSummaryI.put("event", events);
                        }
                        if (sessionMesgList.get(i).getEventType() != null) {
                            String eventtypes = sessionMesgList.get(i).getEventType().toString().trim().toLowerCase();
                            jSummaryI.put("event_type", eventtypes);
                        }

                        if (sessionMesgList.get(i).getAvgHeartRate() != null)
                            jSummaryI.put("avg_heart_rate", sessionMesgList.get(i).getAvgHeartRate());
                        if (sessionMesgList.get(i).getMaxHeartRate() != null)
                            jSummaryI.put("max_heart_rate", sessionMesgList.get(i).getMaxHeartRate());
                        if (sessionMesgList.get(i).getAvgCadence() != null)
                            jSummaryI.put("avg_cadence", sessionMesgList.get(i).getAvgCadence());
                        if (sessionMesgList.get(i).getMaxCadence() != null)
                            jSummaryI.put("max_cadence", sessionMesgList.get(i).getMaxCadence());

                        if (sessionMesgList.get(i).getSport() != null) {
                            String sports = sessionMesgList.get(i).getSport().toString().trim().toLowerCase();
                            jSummaryI.put("sport", sports);
                        }
                        if (sessionMesgList.get(i).getSubSport() != null) {
                            String sub_sports = sessionMesgList.get(i).getSubSport().toString().trim().toLowerCase();
                            jSummaryI.put("sub_sport", sub_sports);
                        }
                        if (sessionMesgList.get(i).getAvgAltitude() != null)
                            jSummaryI.put("avg_altitude", (double) (sessionMesgList.get(i).getAvgAltitude() / AVG_ALTITUDE_FACTOR - AVG_ALTITUDE_OFFSET));
                        if (sessionMesgList.get(i).getMaxAltitude() != null)
                            jSummaryI.put("max_altitude", (double) (sessionMesgList.get(i).getMaxAltitude() / MAX_ALTITUDE_FACTOR - MAX_ALTITUDE_OFFSET));

                        if (sessionMesgList.get(i).getAvgTemperature() != null)
                            jSummaryI.put("avg_temperature", (byte) sessionMesgList.get(i).getAvgTemperature());
                        if (sessionMesgList.get(i).getMaxTemperature() != null)
                            jSummaryI.put("max_temperature", (byte) sessionMesgList.get(i).getMaxTemperature());

                        if (sessionMesgList.get(i).getEnhancedAvgSpeed() != null)
                            jSummaryI.put("enhanced_avg_speed", sessionMesgList.get(i).getEnhancedAvgSpeed());
                        if (sessionMesgList.get(i).getEnhancedMaxSpeed() != null)
                            jSummaryI.put("enhanced_max_speed", sessionMesgList.get(i).getEnhancedMaxSpeed());
                        if (sessionMesgList.get(i).getEnhancedAvgAltitude() != null)
                            jSummaryI.put("enhanced_avg_altitude", sessionMesgList.get(i).getEnhancedAvgAltitude());
                        if (sessionMesgList.get(i).getEnhancedMaxAltitude() != null)
                            jSummaryI.put("enhanced_max_altitude", sessionMesgList.get(i).getEnhancedMaxAltitude());

                        if (sessionMesgList.get(i).getNormalizedPower() != null)
                            jSummaryI.put("normalized_power", sessionMesgList.get(i).getNormalizedPower());
                        if (sessionMesgList.get(i).getTotalWork() != null)
                            jSummaryI.put("total_work", sessionMesgList.get(i).getTotalWork());

                        jSummaries.put(jSummaryI);
                    }
                    // Written only when at least one session exists, so a file with neither laps
                    // nor sessions has no "lap" key.
                    json.put(name, jSummaries);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Reads file id fields; missing keys give 0, Timestamp(0) or File.ACTIVITY.
     */
    private void fileIdMesgFind(JSONObject json)
    {
        try {
            if( json.has("manufacturer_id")) {
                // Only the presence of "manufacturer_id" matters: its value is ignored and the
                // fixed 267 is set. Without the key, the manufacturer keeps its earlier value.
                int manufacturer = 267;
                fileIdMesg.setManufacturer(manufacturer);
            }
            if( json.has("product_id") ) {
                int product = json.getInt("product_id");
                fileIdMesg.setProduct(product);
            }
            if( json.has("serial_number") ) {
                long serial_number = json.getInt("serial_number");
                fileIdMesg.setSerialNumber((long) serial_number);
            }
            else fileIdMesg.setSerialNumber((long) 0);

            // Seconds, read as an int, stored in milliseconds.
            if( json.has("time_created")) {
                long time_created = json.getInt("time_created");
                Timestamp timeStampObj = new Timestamp(time_created * TIMESTAMP_FACTOR);

               fileIdMesg.setTimeCreated(new DateTime((timeStampObj)));
            }
            else
            {
                long timestamp = 0;
                Timestamp timeStampObj = new Timestamp( timestamp );
                fileIdMesg.setTimeCreated(new DateTime(timeStampObj));
            }

            if( json.has("number")) {
                int number = json.getInt("number");
                fileIdMesg.setNumber(number);
            }
            else fileIdMesg.setNumber(0);

            if( json.has("type")) {
                int typex = json.getInt("type");
                // type is an ordinal into File.values(); one past the end throws
                // ArrayIndexOutOfBoundsException, outside this catch.
                fileIdMesg.setType(File.values()[typex]);
            }
            else fileIdMesg.setType(File.ACTIVITY);


        } catch (JSONException e) {
            Log.d("Grad Debug", "Error");
            e.printStackTrace();
        }

    }
    /**
     * Lists the names of fields seen in at least one record, in index order: records with
     * timestamp, distance and heart rate give ["timestamp","distance","heartrate"]. The counts
     * span every decode on this instance.
     */
    private void record_fields_defined_get(JSONObject json) {
        JSONArray list = new JSONArray();
        try {
            for( int i=0; i<RECORD_MESG_OBJ_MAX;i++) {
                if( mRecordTab[i] > 0 )
                    list.put(getRecordMesgItemName(i));
            }
            json.put("record_fields_defined", list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes a fixed 0.
     */
    private void time_offset_get(JSONObject json) {
        JSONArray jTimeOffset = new JSONArray();
        int name = 0;
        try {
            json.put("time_offset", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes "user_profile" even when the local profile message had none of these fields. Each
     * zone array is copied entry by entry, and brytonLocal12MesgFind reads the same keys back by
     * index.
     */
    private void user_profile_get(JSONObject json) {
        JSONObject jUserProfile = new JSONObject();
        try {

            if( brytonLocal12Mesg.getPROFILEAGE() != null )
            jUserProfile.put("age",brytonLocal12Mesg.getPROFILEAGE());
            if( brytonLocal12Mesg.getPROFILEGENDER() != null )
            jUserProfile.put("gender",brytonLocal12Mesg.getPROFILEGENDER());
            if( brytonLocal12Mesg.getPROFILEHEIGHT() != null )
            jUserProfile.put("height",brytonLocal12Mesg.getPROFILEHEIGHT());
            if( brytonLocal12Mesg.getPROFILEWEIGHT() != null )
            jUserProfile.put("weight",brytonLocal12Mesg.getPROFILEWEIGHT());

            if( brytonLocal12Mesg.getHRMHRZONEL() != null )
            {
                Integer tmpAry[] = brytonLocal12Mesg.getHRMHRZONEL();
                JSONArray jZones = new JSONArray();
                for( int i=0; i< tmpAry.length; i++)
                {
                    jZones.put(tmpAry[i]);
                }
                jUserProfile.put("mhr_zone_low",jZones);
            }

            if( brytonLocal12Mesg.getHRMHRZONEH() != null )
            {
                Integer tmpAry[] = brytonLocal12Mesg.getHRMHRZONEH();
                JSONArray jZones = new JSONArray();
                for( int i=0; i< tmpAry.length; i++)
                 {
                     jZones.put(tmpAry[i]);
                }
                jUserProfile.put("mhr_zone_high",jZones);
            }

            if( brytonLocal12Mesg.getHRLTHRZONEL() != null )
            {
                Integer tmpAry[] = brytonLocal12Mesg.getHRLTHRZONEL();
                JSONArray jZones = new JSONArray();
                for( int i=0; i< tmpAry.length; i++)
                {
                    jZones.put(tmpAry[i]);
                }
                jUserProfile.put("lthr_zone_low",jZones);
            }

            if( brytonLocal12Mesg.getHRLTHRZONEH() != null )
            {
                Integer tmpAry[] = brytonLocal12Mesg.getHRLTHRZONEH();
                JSONArray jZones = new JSONArray();
                for( int i=0; i< tmpAry.length; i++)
                {
                    jZones.put(tmpAry[i]);
                }
                jUserProfile.put("lthr_zone_high",jZones);
            }

            if( brytonLocal12Mesg.getPOWERFTPZONEL() != null )
            {
                Integer tmpAry[] = brytonLocal12Mesg.getPOWERFTPZONEL();
                JSONArray jZones = new JSONArray();
                for( int i=0; i< tmpAry.length; i++)
                {
                    jZones.put(tmpAry[i]);
                }
                jUserProfile.put("ftp_zone_low",jZones);
            }

            if( brytonLocal12Mesg.getPOWERFTPZONEH() != null )
            {
                Integer tmpAry[] = brytonLocal12Mesg.getPOWERFTPZONEH();
                JSONArray jZones = new JSONArray();
                for( int i=0; i< tmpAry.length; i++)
                {
                    jZones.put(tmpAry[i]);
                }
                jUserProfile.put("ftp_zone_high",jZones);
            }

            if( brytonLocal12Mesg.getPOWERMAPZONEL() != null )
            {
                Integer tmpAry[] = brytonLocal12Mesg.getPOWERMAPZONEL();
                JSONArray jZones = new JSONArray();
                for( int i=0; i< tmpAry.length; i++)
                {
                    jZones.put(tmpAry[i]);
                }
                jUserProfile.put("map_zone_low",jZones);
            }

            if( brytonLocal12Mesg.getPOWERMAPZONEH() != null )
            {
                Integer tmpAry[] = brytonLocal12Mesg.getPOWERMAPZONEH();
                JSONArray jZones = new JSONArray();
                for( int i=0; i< tmpAry.length; i++)
                {
                    jZones.put(tmpAry[i]);
                }
                jUserProfile.put("map_zone_high",jZones);
            }

           json.put("user_profile", jUserProfile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Thresholds from the same local message. "performance" is written even when empty, which
     * brytonLocal12MesgFind relies on, because a missing key there makes it skip the profile as
     * well.
     */
    private void performance_get(JSONObject json) {
        JSONObject jPerformance = new JSONObject();

        try {
            if( brytonLocal12Mesg.getHRMHR() != null )
            {
                jPerformance.put("mhr",brytonLocal12Mesg.getHRMHR());
            }
            if( brytonLocal12Mesg.getHRLTHR() != null )
            {
                jPerformance.put("lthr",brytonLocal12Mesg.getHRLTHR());
            }
            if( brytonLocal12Mesg.getPOWERFTP() != null )
            {
                jPerformance.put("ftp",brytonLocal12Mesg.getPOWERFTP());
            }
            if( brytonLocal12Mesg.getPOWERMAP() != null )
            {
            jPerformance.put("map",brytonLocal12Mesg.getPOWERMAP());
            }
            json.put("performance", jPerformance);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Writes "sports" only when some session had a start time.
     */
    private void sports_get(JSONObject json) {
        // "sports": [ [start timestamp, total_elapsed_time, sport] ]
        JSONArray jSportArys = new JSONArray();
        int nums = sportObjectList.size();
        if( nums > 0 ) {
            try {
                for (int i = 0; i < nums; i++) {
                    JSONArray jSport = new JSONArray();
                    jSport.put(sportObjectList.get(i).timestamp);
                    jSport.put(sportObjectList.get(i).total_elapsed_time);
                    // sport is already a String, so toString returns it unchanged before trimming
                    // and lower-casing.
                    jSport.put(sportObjectList.get(i).sport.toString().trim().toLowerCase());
                    jSportArys.put(jSport);
                }
                json.put("sports", jSportArys);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One summary per session. Speeds and distance use their divisors, altitudes get /5 − 500 and
     * times /1000. Training stress, intensity and work go out unscaled. sessionMesgFind reads the
     * same keys back.
     */
    private void summaries_get(JSONObject json) {
    JSONArray jSummaries = new JSONArray();
        int nums = sessionMesgList.size();
        if( nums > 0 ) {
            try {
                for (int i = 0; i < nums; i++) {
                    JSONObject jSummaryI = new JSONObject();
                    if( sessionMesgList.get(i).getTimestamp()!= null )
                    jSummaryI.put("timestamp",(long)(sessionMesgList.get(i).getTimestamp().getDate().getTime()/TIMESTAMP_FACTOR));
                    if( sessionMesgList.get(i).getStartTime()!= null )
                    jSummaryI.put("start_time",(long)(sessionMesgList.get(i).getStartTime().getDate().getTime()/TIMESTAMP_FACTOR));
                    if( sessionMesgList.get(i).getStartPositionLat()!= null )
                    jSummaryI.put("start_position_lat",sessionMesgList.get(i).getStartPositionLat());
                    if( sessionMesgList.get(i).getStartPositionLong()!= null )
                    jSummaryI.put("start_position_long",sessionMesgList.get(i).getStartPositionLong());
                    if( sessionMesgList.get(i).getTotalElapsedTime()!= null )
                    jSummaryI.put("total_elapsed_time",(double)(sessionMesgList.get(i).getTotalElapsedTime()/TOTAL_ELAPSED_TIME_FACTOR));
                    if( sessionMesgList.get(i).getTotalTimerTime()!= null )
                    jSummaryI.put("total_timer_time",(double)(sessionMesgList.get(i).getTotalTimerTime()/TOTAL_TIMER_TIME_FACTOR));
                    if( sessionMesgList.get(i).getTotalDistance()!= null )
                    jSummaryI.put("total_distance",(double)(sessionMesgList.get(i).getTotalDistance()/DISTANCE_FACTOR));
                    // Written as 0 for every session.
                    jSummaryI.put("total_strokes", 0);

                    if( sessionMesgList.get(i).getTotalCalories() != null )
                    jSummaryI.put("total_calories",sessionMesgList.get(i).getTotalCalories());
                    if( sessionMesgList.get(i).getAvgSpeed()!= null )
                    jSummaryI.put("avg_speed",(double)(sessionMesgList.get(i).getAvgSpeed()/SPEED_FACTOR));
                    if( sessionMesgList.get(i).getMaxSpeed()!= null )
                    jSummaryI.put("max_speed",(double)(sessionMesgList.get(i).getMaxSpeed()/SPEED_FACTOR));
                    if( sessionMesgList.get(i).getTotalAscent()!= null )
                    jSummaryI.put("total_ascent",sessionMesgList.get(i).getTotalAscent());
                    if( sessionMesgList.get(i).getTotalDescent()!= null )
                    jSummaryI.put("total_descent",sessionMesgList.get(i).getTotalDescent());
                    if( sessionMesgList.get(i).getNumLaps()!= null )
                    jSummaryI.put("num_laps",sessionMesgList.get(i).getNumLaps());

                    if( sessionMesgList.get(i).getEvent() != null )  {
                        String events = getEventToString(sessionMesgList.get(i).getEvent()); // only "lap" is mapped
                        jSummaryI.put("event",events);
                    }
                    // Event type, sport and sub-sport go out as their enum names, lower-cased;
                    // only a few of these map back on encode.
                    if( sessionMesgList.get(i).getEventType() != null ) {
                        String eventtypes = sessionMesgList.get(i).getEventType().toString().trim().toLowerCase();
                        jSummaryI.put("event_type",eventtypes);
                    }

                    if( sessionMesgList.get(i).getSport() != null ){
                        String sport = sessionMesgList.get(i).getSport().toString().trim().toLowerCase();
                        jSummaryI.put("sport",sport);
                    }
                    if( sessionMesgList.get(i).getSubSport() != null ) {
                        String sub_sport = sessionMesgList.get(i).getSubSport().toString().trim().toLowerCase();
                        jSummaryI.put("sub_sport",sub_sport);
                    }
                    if( sessionMesgList.get(i).getAvgHeartRate() != null )
                    jSummaryI.put("avg_heart_rate",sessionMesgList.get(i).getAvgHeartRate());
                    if( sessionMesgList.get(i).getMaxHeartRate() != null )
                    jSummaryI.put("max_heart_rate",sessionMesgList.get(i).getMaxHeartRate());
                    if( sessionMesgList.get(i).getAvgCadence() != null )
                    jSummaryI.put("avg_cadence",sessionMesgList.get(i).getAvgCadence());
                    if( sessionMesgList.get(i).getMaxCadence() != null )
                    jSummaryI.put("max_cadence",sessionMesgList.get(i).getMaxCadence());
                    if( sessionMesgList.get(i).getTotalMovingTime() != null )
                    jSummaryI.put("total_moving_time",(double) (sessionMesgList.get(i).getTotalMovingTime()/TOTAL_MOVING_TIME_FACTOR));

                    if( sessionMesgList.get(i).getAvgAltitude() != null )
                    jSummaryI.put("avg_altitude",(double) (sessionMesgList.get(i).getAvgAltitude()/AVG_ALTITUDE_FACTOR - AVG_ALTITUDE_OFFSET));
                    if( sessionMesgList.get(i).getMaxAltitude() != null )
                    jSummaryI.put("max_altitude",(double) (sessionMesgList.get(i).getMaxAltitude()/MAX_ALTITUDE_FACTOR - MAX_ALTITUDE_OFFSET));

                    if( sessionMesgList.get(i).getAvgTemperature() != null )
                    jSummaryI.put("avg_temperature",sessionMesgList.get(i).getAvgTemperature());
                    if( sessionMesgList.get(i).getMaxTemperature() != null )
                    jSummaryI.put("max_temperature",sessionMesgList.get(i).getMaxTemperature());
                    if( sessionMesgList.get(i).getAvgPower() != null )
                    jSummaryI.put("avg_power",sessionMesgList.get(i).getAvgPower());
                    if( sessionMesgList.get(i).getMaxPower() != null )
                    jSummaryI.put("max_power",sessionMesgList.get(i).getMaxPower());
                    if( sessionMesgList.get(i).getNormalizedPower() != null )
                    jSummaryI.put("normalized_power",sessionMesgList.get(i).getNormalizedPower());
                    if( sessionMesgList.get(i).getTrainingStressScore() != null )
                    jSummaryI.put("training_stress_score",sessionMesgList.get(i).getTrainingStressScore());

                    if( sessionMesgList.get(i).getIntensityFactor() != null )
                    jSummaryI.put("intensity_factor",sessionMesgList.get(i).getIntensityFactor());
                    if( sessionMesgList.get(i).getTotalWork() != null )
                    jSummaryI.put("total_work",sessionMesgList.get(i).getTotalWork());

                    if( sessionMesgList.get(i).getLeftRightBalance() != null )
                    jSummaryI.put("left_right_balance",sessionMesgList.get(i).getLeftRightBalance());

                    // Halved: 160 gives 80.0.
                    if( sessionMesgList.get(i).getAvgLeftTorqueEffectiveness() != null )
                    jSummaryI.put("avg_left_torque_effectiveness",(double)sessionMesgList.get(i).getAvgLeftTorqueEffectiveness()/AVG_LEFT_TORQUE_EFFECTIVENESS_FACTOR);
                    if( sessionMesgList.get(i).getAvgRightTorqueEffectiveness() != null )
                    jSummaryI.put("avg_right_torque_effectiveness",(double)sessionMesgList.get(i).getAvgRightTorqueEffectiveness()/AVG_RIGHT_TORQUE_EFFECTIVENESS_FACTOR);
                    if( sessionMesgList.get(i).getAvgLeftPedalSmoothness() != null )
                    jSummaryI.put("avg_left_pedal_smoothness",(double)sessionMesgList.get(i).getAvgLeftPedalSmoothness() /AVG_LEFT_PEDAL_SMOOTHNESS_FACTOR);
                    if( sessionMesgList.get(i).getAvgRightPedalSmoothness() != null )
                    jSummaryI.put("avg_right_pedal_smoothness",(double)sessionMesgList.get(i).getAvgRightPedalSmoothness()/AVG_RIGHT_PEDAL_SMOOTHNESS_FACTOR);
                    if( sessionMesgList.get(i).getAvgVam() != null )
                    jSummaryI.put("avg_vam",sessionMesgList.get(i).getAvgVam() );

                    if( sessionMesgList.get(i).getTimeInHrZone() != null )
                    {
                        JSONArray jZones = new JSONArray();
                        // Reads the first eight zones and divides each by 1000.0: 125000 gives
                        // 125.0.
                        for( int j=0; j< 8; j++)
                        {
                            double zone = (double) (sessionMesgList.get(i).getTimeInHrZone()[j])/1000.0;
                            jZones.put(zone);
                        }
                        jSummaryI.put("time_in_hr_zone",jZones);
                    }
                    if( sessionMesgList.get(i).getTimeInPowerZone() != null )
                    {
                        JSONArray jZones = new JSONArray();
                        for( int j=0; j< 8; j++)
                        {
                            double zone = (double) (sessionMesgList.get(i).getTimeInPowerZone()[j])/1000.0;
                            jZones.put(zone);
                        }
                        jSummaryI.put("time_in_power_zone",jZones);
                    }

                    // Divided by 1000, while sessionMesgFind sets time_standing as read.
                    if( sessionMesgList.get(i).getTimeStanding() != null )
                    jSummaryI.put("time_standing",(sessionMesgList.get(i).getTimeStanding()/TIME_STANDING_FACTOR));
                    if( sessionMesgList.get(i).getStandCount() != null )
                    jSummaryI.put("stand_count",sessionMesgList.get(i).getStandCount());
                    if( sessionMesgList.get(i).getAvgLeftPco() != null )
                    jSummaryI.put("avg_left_pco",sessionMesgList.get(i).getAvgLeftPco());
                    if( sessionMesgList.get(i).getAvgRightPco() != null )
                    jSummaryI.put("avg_right_pco",sessionMesgList.get(i).getAvgRightPco());
                    if( sessionMesgList.get(i).getAvgLeftPowerPhase() != null )
                    {
                        JSONArray jAvgLeftPowwerPhases = new JSONArray();
                        // Four entries each, divided by about 0.7111 and rounded to a long: 64
                        // gives 90.
                        for( int j=0; j< 4; j++)
                        {
                            Long data = Math.round((sessionMesgList.get(i).getAvgLeftPowerPhase()[j]) /AVG_LEFT_POWER_PHASE_FACTOR);
                            jAvgLeftPowwerPhases.put(data);
                        }
                        jSummaryI.put("avg_left_power_phase",jAvgLeftPowwerPhases);
                    }
                    if( sessionMesgList.get(i).getAvgLeftPowerPhasePeak() != null )
                    {
                        JSONArray jAvgLeftPowwerPhasePeaks = new JSONArray();
                        for( int j=0; j< 4; j++)
                        {
                            Long data = Math.round((sessionMesgList.get(i).getAvgLeftPowerPhasePeak()[j]) /AVG_LEFT_POWER_PHASE_PEAK_FACTOR);
                            jAvgLeftPowwerPhasePeaks.put(data);
                        }
                        jSummaryI.put("avg_left_power_phase_peak",jAvgLeftPowwerPhasePeaks);
                    }
                    if( sessionMesgList.get(i).getAvgRightPowerPhase() != null )
                    {
                        JSONArray jAvgRightPowwerPhases = new JSONArray();
                        for( int j=0; j< 4; j++)
                        {
                            Long data = Math.round((sessionMesgList.get(i).getAvgRightPowerPhase()[j]) /AVG_RIGHT_POWER_PHASE_FACTOR);
                            jAvgRightPowwerPhases.put(data);
                        }
                        jSummaryI.put("avg_right_power_phase",jAvgRightPowwerPhases);
                    }
                    if( sessionMesgList.get(i).getAvgRightPowerPhasePeak() != null )
                    {
                        JSONArray jAvgRightPowwerPhasePeaks = new JSONArray();
                        for( int j=0; j< 4; j++)
                        {
                            Long data = Math.round((sessionMesgList.get(i).getAvgRightPowerPhasePeak()[j]) /AVG_RIGHT_POWER_PHASE_PEAK_FACTOR);
                            jAvgRightPowwerPhasePeaks.put(data);
                        }
                        jSummaryI.put("avg_right_power_phase_peak",jAvgRightPowwerPhasePeaks);
                    }
                    // stop_time repeats the session's timestamp in seconds.
                    if( sessionMesgList.get(i).getTimestamp()!= null )
                        jSummaryI.put("stop_time",(long)(sessionMesgList.get(i).getTimestamp().getDate().getTime()/TIMESTAMP_FACTOR));

                    jSummaries.put(jSummaryI);
                }
                json.put("summaries", jSummaries);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes false whether or not abortDecode was called.
     */
    private void abort_get(JSONObject json) {
        try {

            json.put("abort", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void last_timestamp_get(JSONObject json) {
    /*
        {"last_timestamp":1483333379}
     */
        JSONObject jLastSample = new JSONObject();
        // Reads the last record of the last chunk, the one chunk samples_get leaves intact, and
        // writes its timestamp in seconds.
        List<RecordMesg> recordMesgListAryI = recordMesgListAry.get(recordMesgListAry.size() -1);
        int nums = recordMesgListAryI.size() -1;
        RecordMesg lastSample = recordMesgListAryI.get(nums);
        try {
            json.put("last_timestamp",lastSample.getTimestamp().getDate().getTime()/TIMESTAMP_FACTOR);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Writes a fixed true.
     */
    private void pause_get(JSONObject json) {
    /*
        {"pause":true}
     */
        try {
            json.put("pause", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Reads four peak values. The key is written only when at least one is present; without it,
     * brytonLocal14MesgFind has no "peak_power" to read.
     */
    private void peak_power_get(JSONObject json) {
    /*
        {
            "5s":1022,
            "1m":601,
            "5m":321,
            "20m":190
        }
     */
        JSONObject jPeakPower = new JSONObject();
        try {
            if( brytonLocal14Mesg.getDataPeakPowoer5s()!=null )
                jPeakPower.put("5s",brytonLocal14Mesg.getDataPeakPowoer5s());
            if( brytonLocal14Mesg.getDataPeakPowoer1m()!=null )
                jPeakPower.put("1m",brytonLocal14Mesg.getDataPeakPowoer1m());
            if( brytonLocal14Mesg.getDataPeakPowoer5m()!=null )
                jPeakPower.put("5m",brytonLocal14Mesg.getDataPeakPowoer5m());
            if( brytonLocal14Mesg.getDataPeakPowoer20m()!=null )
                jPeakPower.put("20m",brytonLocal14Mesg.getDataPeakPowoer20m());
            int nums = jPeakPower.length();
            if( nums > 0 )
                json.put("peak_power", jPeakPower);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Written as a string; fileIdMesgFind checks only that the key exists.
     */
    private void manufacturer_id_get(JSONObject json) {
        JSONArray value = new JSONArray();
        try {

            if( fileIdMesg.getManufacturer()!= null )
            json.put("manufacturer_id", String.valueOf(fileIdMesg.getManufacturer()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void product_id_get(JSONObject json) {
        JSONArray value = new JSONArray();
        try {

            if( fileIdMesg.getProduct()!= null )
            json.put("product_id", fileIdMesg.getProduct());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Copies the last record of the last chunk. nums is the last index, so a last chunk with a
     * single record writes no "sample": 5001 records leave one record in the last chunk.
     * Power-phase entries are divided by the factor here, unrounded.
     */
    private void sample_get(JSONObject json) {
        JSONObject jSample = new JSONObject();
        List<RecordMesg> recordMesgListAryI =  recordMesgListAry.get(recordMesgListAry.size() -1);
        int nums = recordMesgListAryI.size() -1;
        if( nums > 0 ) {
            RecordMesg sample = recordMesgListAryI.get(nums);

            try {
                if (sample.getTimestamp() != null)
                    jSample.put("timestamp", sample.getTimestamp().getDate().getTime() / TIMESTAMP_FACTOR);
                if (sample.getDistance() != null)
                    jSample.put("distance", (double)(sample.getDistance() / DISTANCE_FACTOR));
                if (sample.getCadence() != null)
                    jSample.put("cadence", sample.getCadence() );
                if (sample.getPower() != null)
                    jSample.put("power", sample.getPower() );
                if (sample.getLeftRightBalance() != null)
                    jSample.put("left_right_balance", sample.getLeftRightBalance());
                if (sample.getLeftPco() != null)
                    jSample.put("left_pco", sample.getLeftPco());
                if (sample.getRightPco() != null)
                    jSample.put("right_pco", sample.getRightPco());
                if (sample.getLeftPowerPhase() != null) {
                    JSONArray jLeftPowwerPhases = new JSONArray();
                    jLeftPowwerPhases.put(sample.getLeftPowerPhase()[0] / AVG_LEFT_POWER_PHASE_FACTOR);
                    jLeftPowwerPhases.put(sample.getLeftPowerPhase()[1] / AVG_LEFT_POWER_PHASE_FACTOR);
                    jSample.put("left_power_phase", jLeftPowwerPhases);
                }
                if (sample.getLeftPowerPhasePeak() != null) {
                    JSONArray jLeftPowwerPhasePeaks = new JSONArray();
                    jLeftPowwerPhasePeaks.put(sample.getLeftPowerPhasePeak()[0] / AVG_LEFT_POWER_PHASE_PEAK_FACTOR);
                    jLeftPowwerPhasePeaks.put(sample.getLeftPowerPhasePeak()[1] / AVG_LEFT_POWER_PHASE_PEAK_FACTOR);
                    jSample.put("left_power_phase_peak", jLeftPowwerPhasePeaks);
                }
                if (sample.getRightPowerPhase() != null) {
                    JSONArray jRightPowwerPhases = new JSONArray();
                    jRightPowwerPhases.put(sample.getRightPowerPhase()[0] / AVG_RIGHT_POWER_PHASE_FACTOR);
                    jRightPowwerPhases.put(sample.getRightPowerPhase()[1] / AVG_RIGHT_POWER_PHASE_FACTOR);
                    jSample.put("right_power_phase", jRightPowwerPhases);
                }
                if (sample.getRightPowerPhasePeak() != null) {
                    JSONArray jRightPowwerPhasePeaks = new JSONArray();
                    jRightPowwerPhasePeaks.put(sample.getRightPowerPhasePeak()[0] / AVG_RIGHT_POWER_PHASE_PEAK_FACTOR);
                    jRightPowwerPhasePeaks.put(sample.getRightPowerPhasePeak()[1] / AVG_RIGHT_POWER_PHASE_PEAK_FACTOR);
                    jSample.put("right_power_phase_peak", jRightPowwerPhasePeaks);
                }
                if (sample.getAltitude() != null)
                    jSample.put("altitude", ((double) sample.getAltitude()) / AVG_ALTITUDE_FACTOR - AVG_ALTITUDE_OFFSET);
                if (sample.getTemperature() != null)
                    jSample.put("temperature", sample.getTemperature());

                json.put("sample", jSample);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Gated on the file id's manufacturer, though the value comes from the local 14 message; a
     * null value makes put drop the key.
     */
    private void bike_id_get(JSONObject json) {
        JSONArray value = new JSONArray();
        try {

            if( fileIdMesg.getManufacturer() != null )
             {
                 json.put("bike_id", brytonLocal14Mesg.getDataBike());
             }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void min_temp_get(JSONObject json) {
        JSONArray value = new JSONArray();
        try {

            // Written even when the value is null, in which case put removes the key.
            json.put("min_temp", brytonLocal14Mesg.getDataMinTemperature());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Written even when empty; brytonLocal3MesgFind reads the same keys back.
     */
    private void gps_status_get(JSONObject json) {
    /*
         "gps_status":{
            "timestamp":1527308287,
            "GPSSTATUS":0,
            "reserve1":0,
            "reserve2":0,
            "reserve3":0,
            "reserve4":0
        }
     */
        JSONObject jGpsStatus = new JSONObject();
        try {
            if( brytonLocal3Mesg.getTimestamp() != null )
                jGpsStatus.put("timestamp", brytonLocal3Mesg.getTimestamp().getDate().getTime() / TIMESTAMP_FACTOR);
            if( brytonLocal3Mesg.getGPSSTATUS() != null )
                jGpsStatus.put("GPSSTATUS", brytonLocal3Mesg.getGPSSTATUS());
            if( brytonLocal3Mesg.getReserve1() != null )
                jGpsStatus.put("reserve1", brytonLocal3Mesg.getReserve1());
            if( brytonLocal3Mesg.getReserve2() != null )
                jGpsStatus.put("reserve2", brytonLocal3Mesg.getReserve2());
            if( brytonLocal3Mesg.getReserve3() != null )
                jGpsStatus.put("reserve3", brytonLocal3Mesg.getReserve3());
            if( brytonLocal3Mesg.getReserve4() != null )
                jGpsStatus.put("reserve4", brytonLocal3Mesg.getReserve4());

            json.put("gps_status", jGpsStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Key names match brytonLocal4MesgFind, including "filess" for the file field.
     */
    private void device_status_get(JSONObject json) {
        JSONObject jDeviceStatus = new JSONObject();
        try {
            if( brytonLocal4Mesg.getAPP()!= null )
                jDeviceStatus.put("app", brytonLocal4Mesg.getAPP());
            if( brytonLocal4Mesg.getServices()!= null )
                jDeviceStatus.put("services", brytonLocal4Mesg.getServices());
            if( brytonLocal4Mesg.getIMG()!= null )
                jDeviceStatus.put("img", brytonLocal4Mesg.getIMG());
            if( brytonLocal4Mesg.getNortic()!= null )
                jDeviceStatus.put("nortic", brytonLocal4Mesg.getNortic());
            if( brytonLocal4Mesg.getFileField()!= null )
                jDeviceStatus.put("filess", brytonLocal4Mesg.getFileField());
            if( brytonLocal4Mesg.getKeybd()!= null )
                jDeviceStatus.put("keybd", brytonLocal4Mesg.getKeybd());
            if( brytonLocal4Mesg.getMap()!= null )
                jDeviceStatus.put("map", brytonLocal4Mesg.getMap());
            if( brytonLocal4Mesg.getSPDSCRTYPE()!= null )
                jDeviceStatus.put("SPDSCRTYPE", brytonLocal4Mesg.getSPDSCRTYPE());
            if( brytonLocal4Mesg.getCADSCRTYPE()!= null )
                jDeviceStatus.put("CADSCRTYPE", brytonLocal4Mesg.getCADSCRTYPE());
            if( brytonLocal4Mesg.getGMTOFFSET()!= null )
                jDeviceStatus.put("GMTOFFSET", brytonLocal4Mesg.getGMTOFFSET());
            if( brytonLocal4Mesg.getFITVERSION()!= null )
                jDeviceStatus.put("FITVERSION", brytonLocal4Mesg.getFITVERSION());
            if( brytonLocal4Mesg.getReserve1()!= null )
                jDeviceStatus.put("reserve1", brytonLocal4Mesg.getReserve1());

            json.put("device_status", jDeviceStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties every list, but not the outer chunk list, the single-message fields, mRecordTab,
     * sportObject or abort.
     */
    private void release()
    {
        mEncodeMsgList.clear();
        eventMesgList.clear();
        sessionMesgList.clear();
        sportObjectList.clear();
        lapMesgList.clear();
        for (List<RecordMesg> list : recordMesgListAry) {
            list.clear();
        }
    }

    // keeps the encode queue ordered by timestamp
    private void msgQueueInsert(ListObjects listObjects)
    {
        // One step of insertion sort: it finds the first entry with a later second and shifts the
        // tail right by one to make room. Inserting 20 into [10, 20, 20, 30] places it before 30,
        // after the existing 20s. Each insert is linear, so n messages cost quadratic time.
        int i=0;
        int idx = 0;
        int nums = mEncodeMsgList.size();
        // find the first queued object newer than the new one
        for (i=0; i < nums; i++) {
            // Only a strictly later entry stops the search, so entries with equal seconds keep
            // their insertion order.
            if( listObjects.getmTimestamp() < mEncodeMsgList.get(i).getmTimestamp() )
            {
                idx = i;
                break;
            }
        }

        if( nums == 0 ) // the first object
        {
            mEncodeMsgList.add(listObjects);
        }
        else if( i < nums ) // other object, not in the list bottom
        {
                // Appending a copy of the last entry grows the list by one; the loop shifts the
                // entries from idx up by one, and the new object takes the freed slot. Inserting 5
                // into [10, 20] goes [10, 20, 20], then [10, 10, 20], then [5, 10, 20].
                mEncodeMsgList.add(mEncodeMsgList.get(nums - 1)); // clone last object
                for(int j=nums-1; j>idx; j--)
                    mEncodeMsgList.set(j, mEncodeMsgList.get(j-1)); // move one position
                mEncodeMsgList.set(i, listObjects);
        }
        else {  // the last object , insert at the bottom of the list
            // Reached when no entry is later, with i having run to nums; an equal second at the
            // end also lands here.
            mEncodeMsgList.add(listObjects);
        }
    }

    /**
     * Single entry point for queueing.
     */
    private void pushMsgToQueue(ListObjects listObjects)
    {
        msgQueueInsert(listObjects);
    }

    /**
     * Writes obj as a FIT file at fitFileName in a fixed order: file id, the local 4 and local 12
     * messages, activity, laps, then the queue of records, events and sessions in second order,
     * then the local 3 and local 14 messages. release clears the queue and lists after a
     * successful close.
     */
    public void encode(JSONObject obj) {
        try {
            // An open failure prints and returns with nothing written.
            encode = new FileEncoder(new java.io.File(fitFileName), Fit.ProtocolVersion.V1_0);
        } catch (FitRuntimeException e) {
            System.err.println("Error opening file BrytonActivity.fit");
            return;
        }

        // Each *Find fills its message before the matching write, so each write sees the filled
        // message.
        fileIdMesgFind(obj);
        encode.write(fileIdMesg);

        brytonLocal4MesgFind(obj);
        encode.write(brytonLocal4Mesg);

        // brytonLocal12MesgFind skips the whole profile when "performance" is missing, leaving
        // brytonLocal12Mesg as it was.
        brytonLocal12MesgFind(obj);
        encode.write(brytonLocal12Mesg);

        recordMesgFind(obj);
        // Events are queued after records, so at an equal second records are written first.
        eventMesgFind(obj);

        // Activity is written directly, not queued, so it precedes laps and every record whatever
        // its timestamp.
        activityMesgFind(obj);
        encode.write(activityMesg);

        lapMesgFind(obj);
        // Laps are written in list order, as one block ahead of the queue.
        for (int i=0; i < lapMesgList.size(); i++)
            encode.write(lapMesgList.get(i));

        // Sessions join the queue last; the loop then writes every queued message through the case
        // matching its local number.
        sessionMesgFind(obj);
        for( ListObjects listObjects :mEncodeMsgList)
        {
            switch( listObjects.getType())
            {
                case RECORD_MESG_LOCAL_NUM_TYPE1:
                case RECORD_MESG_LOCAL_NUM_TYPE2:
                case RECORD_MESG_LOCAL_NUM_TYPE3:
                    encode.write(listObjects.recordMesg);
                    break;
                case EVENT_MESG_LOCAL_NUM:
                    encode.write(listObjects.eventMesg);
                    break;
                case ACTIVITY_MESG_LOCAL_NUM:
                    encode.write(listObjects.activityMesg);
                    break;
                case LAP_MESG_LOCAL_NUM:
                    encode.write(listObjects.lapMesg);
                    break;
                case SESSION_MESG_LOCAL_NUM:
                    encode.write(listObjects.sessionMesg);
                    break;
            }
        }

        // The local 3 and local 14 messages come after the queue.
        brytonLocal3MesgFind(obj);
        encode.write(brytonLocal3Mesg);

        brytonLocal14MesgFind(obj);
        encode.write(brytonLocal14Mesg);

        try {
            // A close failure prints and returns before release, so the queue and lists keep their
            // contents.
            encode.close();
        } catch (FitRuntimeException e) {
            System.err.println("Error closing encode.");
            return;
        }

        System.out.println("Encoded FIT file Activity.fit.");

        // Clears the queue and lists for the next call.
        release();

        Log.d("Grad Debug", "Bryton Activity encode() is complete.");
    }

    /**
     * Reads "timestamp", "GPSSTATUS" and the reserves from the "gps_status" object that
     * gps_status_get writes, or from the top level of json when that object is absent. Missing
     * keys become 0.
     */
    private void brytonLocal3MesgFind(JSONObject json)
    {
        // json is reassigned to the nested object, so every key below is read from "gps_status"
        // when it exists.
        try {
                    if( json.has("gps_status") )
                        json = json.getJSONObject("gps_status");
                    if( json.has("timestamp") ) {
                        // Seconds, read as an int, stored in milliseconds.
                        long timestamp = json.getInt("timestamp");
                        Timestamp timeStampObj = new Timestamp( timestamp * TIMESTAMP_FACTOR);
                        brytonLocal3Mesg.setTimestamp(new DateTime(timeStampObj));
                    }
                    else
                    {
                        long timestamp = 0;
                        Timestamp timeStampObj = new Timestamp( timestamp );
                        brytonLocal3Mesg.setTimestamp(new DateTime(timeStampObj));
                    }

                   if( json.has("GPSSTATUS") )
                    {   int gpsstatus = json.getInt("GPSSTATUS");
                        brytonLocal3Mesg.setGPSSTATUS((short) gpsstatus);
                    }
                   else brytonLocal3Mesg.setGPSSTATUS((short) 0);

                    if( json.has("reserve1") ) {
                        int reserve1 = json.getInt("reserve1");
                        brytonLocal3Mesg.setReserve1(reserve1);
                    }
                    else brytonLocal3Mesg.setReserve1(0);

                    if( json.has("reserve2") ) {
                        int reserve2 = json.getInt("reserve2");
                        brytonLocal3Mesg.setReserve2(reserve2);
                    }
                    else brytonLocal3Mesg.setReserve2(0);

                    if( json.has("reserve3") ) {
                        int reserve3 = json.getInt("reserve3");
                        brytonLocal3Mesg.setReserve3(reserve3);
                    }
                    else brytonLocal3Mesg.setReserve3(0);

                    if( json.has("reserve4") ) {
                        int reserve4 = json.getInt("reserve4");
                        brytonLocal3Mesg.setReserve4(reserve4);
                    }
                    else brytonLocal3Mesg.setReserve4(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    private void brytonLocal4MesgFind(JSONObject json)
    {
        JSONObject jSummary = new JSONObject();
        try {
            // All fields are set only when "device_status" exists, with missing keys becoming 0;
            // without it, brytonLocal4Mesg keeps its earlier values.
            if( json.has("device_status"))
            {
                jSummary = json.getJSONObject("device_status");
                if( jSummary.has("app") )
                    brytonLocal4Mesg.setAPP(jSummary.getInt("app"));
                else
                    brytonLocal4Mesg.setAPP(0);

                if( jSummary.has("services") )
                    brytonLocal4Mesg.setServices(jSummary.getInt("services"));
                else
                    brytonLocal4Mesg.setServices(0);

                if( jSummary.has("img") )
                    brytonLocal4Mesg.setIMG(jSummary.getInt("img"));
                else
                    brytonLocal4Mesg.setIMG(0);

                if( jSummary.has("nortic") )
                    brytonLocal4Mesg.setNortic(jSummary.getInt("nortic") );
                else
                    brytonLocal4Mesg.setNortic(0);

                if( jSummary.has("filess") )
                    brytonLocal4Mesg.setFileField(jSummary.getInt("filess"));
                else
                    brytonLocal4Mesg.setFileField(0);

                if( jSummary.has("keybd") )
                   brytonLocal4Mesg.setKeybd(jSummary.getInt("keybd"));
                else
                   brytonLocal4Mesg.setKeybd(0);

                if( jSummary.has("map") )
                    brytonLocal4Mesg.setMap(jSummary.getInt("map"));
                else
                    brytonLocal4Mesg.setMap(0);

                if( jSummary.has("SPDSCRTYPE") )
                {
                    brytonLocal4Mesg.setSPDSCRTYPE(jSummary.getInt("SPDSCRTYPE"));
                }
                else
                    brytonLocal4Mesg.setSPDSCRTYPE(0);

                if( jSummary.has("CADSCRTYPE") )
                    brytonLocal4Mesg.setCADSCRTYPE(jSummary.getInt("CADSCRTYPE"));
                else
                    brytonLocal4Mesg.setCADSCRTYPE(0);

                if( jSummary.has("GMTOFFSET") )
                    brytonLocal4Mesg.setGMTOFFSET(jSummary.getInt("GMTOFFSET"));
                else
                    brytonLocal4Mesg.setGMTOFFSET(0);

                if( jSummary.has("FITVERSION") )
                    brytonLocal4Mesg.setFITVERSION(jSummary.getInt("FITVERSION"));
                else
                    brytonLocal4Mesg.setFITVERSION(0);

                if( jSummary.has("reserve1") )
                    brytonLocal4Mesg.setReserve1(jSummary.getInt("reserve1"));
                else
                    brytonLocal4Mesg.setReserve1(0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * JSONObject.get throws for a missing key. A missing "performance" therefore skips the profile
     * too, while a missing performance or profile value is skipped. Each zone array has its
     * own try, so a missing zone key skips only that zone. Zones are set by index, as
     * user_profile_get writes them.
     */
    private void brytonLocal12MesgFind(JSONObject json)
    {
        JSONObject jSummary = new JSONObject();
        try {
            if( json.get("performance") != null) {
                jSummary = json.getJSONObject("performance");
                if (jSummary.has("mhr"))
                    brytonLocal12Mesg.setHRMHR(jSummary.getInt("mhr"));

                if (jSummary.has("lthr"))
                    brytonLocal12Mesg.setHRLTHR(jSummary.getInt("lthr"));

                if (jSummary.has("ftp"))
                    brytonLocal12Mesg.setPOWERFTP(jSummary.getInt("ftp"));

                if (jSummary.has("map"))
                    brytonLocal12Mesg.setPOWERMAP(jSummary.getInt("map"));
            }

            if( json.get("user_profile") != null) {
                jSummary = json.getJSONObject("user_profile");
                if (jSummary.has("age"))
                    brytonLocal12Mesg.setPROFILEAGE(jSummary.getInt("age"));

                if (jSummary.has("gender"))
                    brytonLocal12Mesg.setPROFILEGENDER(jSummary.getInt("gender"));

                if (jSummary.has("height"))
                    brytonLocal12Mesg.setPROFILEHEIGHT(jSummary.getInt("height"));

                if (jSummary.has("weight"))
                    brytonLocal12Mesg.setPROFILEWEIGHT(jSummary.getInt("weight"));

                try {
                    if (jSummary.get("mhr_zone_low") != null) {
                        JSONArray jMhrZones = jSummary.getJSONArray("mhr_zone_low");
                        // Entry i of the JSON array sets index i: [100, 120, 140] sets indexes 0,
                        // 1 and 2.
                        for (int i = 0; i < jMhrZones.length(); i++) {
                            int zone = jMhrZones.getInt(i);
                            brytonLocal12Mesg.setHRMHRZONEL(i, zone);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    if (jSummary.get("mhr_zone_high") != null) {
                        JSONArray jMhrZones = jSummary.getJSONArray("mhr_zone_high");
                        for (int i = 0; i < jMhrZones.length(); i++) {
                            int zone = jMhrZones.getInt(i);
                            brytonLocal12Mesg.setHRMHRZONEH(i, zone);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    if (jSummary.get("lthr_zone_low") != null) {
                        JSONArray jMhrZones = jSummary.getJSONArray("lthr_zone_low");
                        for (int i = 0; i < jMhrZones.length(); i++) {
                            int zone = jMhrZones.getInt(i);
                            brytonLocal12Mesg.setHRLTHRZONEL(i, zone);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    if (jSummary.get("lthr_zone_high") != null) {
                        JSONArray jMhrZones = jSummary.getJSONArray("lthr_zone_high");
                        for (int i = 0; i < jMhrZones.length(); i++) {
                            int zone = jMhrZones.getInt(i);
                            brytonLocal12Mesg.setHRLTHRZONEH(i, zone);
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    if (jSummary.get("ftp_zone_low") != null) {
                        JSONArray jMhrZones = jSummary.getJSONArray("ftp_zone_low");
                        for (int i = 0; i < jMhrZones.length(); i++) {
                            int zone = jMhrZones.getInt(i);
                            brytonLocal12Mesg.setPOWERFTPZONEL(i, zone);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    if (jSummary.get("ftp_zone_high") != null) {
                        JSONArray jMhrZones = jSummary.getJSONArray("ftp_zone_high");
                        for (int i = 0; i < jMhrZones.length(); i++) {
                            int zone = jMhrZones.getInt(i);
                            brytonLocal12Mesg.setPOWERFTPZONEH(i, zone);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    if (jSummary.get("map_zone_low") != null) {
                        JSONArray jMhrZones = jSummary.getJSONArray("map_zone_low");
                        for (int i = 0; i < jMhrZones.length(); i++) {
                            int zone = jMhrZones.getInt(i);
                            brytonLocal12Mesg.setPOWERMAPZONEL(i, zone);
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    if (jSummary.get("map_zone_high") != null) {
                        JSONArray jMhrZones = jSummary.getJSONArray("map_zone_high");
                        for (int i = 0; i < jMhrZones.length(); i++) {
                            int zone = jMhrZones.getInt(i);
                            brytonLocal12Mesg.setPOWERMAPZONEH(i, zone);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    private void brytonLocal14MesgFind(JSONObject json)
    {
        // Every lookup here throws for a missing key and ends the method. Without "bike_id",
        // nothing is set. Without "peak_power", which peak_power_get omits when empty, only bike
        // and minimum temperature are set. A bike_id of 0 or less is not set.
        JSONObject jSummary = new JSONObject();
        try {
            if( json.getInt("bike_id") > 0 )
                brytonLocal14Mesg.setDataBike(json.getInt("bike_id"));
             // min_temp_get drops the key when its value is null; get then throws, skipping the
             // peak powers as well.
             if( json.get("min_temp") != null )
                 brytonLocal14Mesg.setDataMinTemperature(json.getInt("min_temp"));


            jSummary = json.getJSONObject("peak_power");
            // "3s" and "5s" both go to the 5 s setter. "5s" is checked later, so with {"3s": 900,
            // "5s": 850} the value is 850.
            if( jSummary.has("3s"))
                brytonLocal14Mesg.setDataPeakPowoer5s(jSummary.getInt("3s"));
            if( jSummary.has("5s"))
                brytonLocal14Mesg.setDataPeakPowoer5s(jSummary.getInt("5s"));
            if( jSummary.has("10s"))
                brytonLocal14Mesg.setDataPeakPowoer10s(jSummary.getInt("10s"));
            if( jSummary.has("30s"))
                brytonLocal14Mesg.setDataPeakPowoer30s(jSummary.getInt("30s"));
            if( jSummary.has("1m"))
                brytonLocal14Mesg.setDataPeakPowoer1m(jSummary.getInt("1m"));
            if( jSummary.has("5m"))
                brytonLocal14Mesg.setDataPeakPowoer5m(jSummary.getInt("5m"));
            if( jSummary.has("20m"))
                brytonLocal14Mesg.setDataPeakPowoer20m(jSummary.getInt("20m"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
