/*
 * Backs a group-ride detail screen. It holds the group (groupTrack), a sorted member list and the
 * chat messages, and packs them into little-endian binary records. Those records go to the paired
 * device through bleRepository.postData under type codes 0x11, 0x12, 0x13 and 0x15. Two Handler
 * loops, every 5000 ms by default, handle server traffic: one drains BleService.aryMessagesToSend
 * into putGroupMemberReport, the other sends the oldest queued device position through
 * putGroupDevLatLng and refreshes the group members. Each loop sets a busy flag before sending;
 * the flag stays set until ExitPutGroupMemberReportFlow or ExitDevLatLngFlow is called, and both
 * loops stop rescheduling once BleService.isStartFromDevCmd75 is true. groupTrack must be set and
 * setContext called before the loops or post methods run, and server results arrive through the
 * three LiveData getters.
 */
package com.lanbeza.active.vm.course;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.lanbeza.active.api.ApiService;
import com.lanbeza.active.api.course.GroupTrackApi;
import com.lanbeza.active.base.App;
import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.fit.BrytonPlanTrip;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.repo.course.GroupRideRepository;
import com.lanbeza.active.service.BleService;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.vm.base.DevLatLng;
import com.lanbeza.active.vm.base.GroupTrack;
import com.lanbeza.active.vm.base.GroupTrackMemberInfo;
import com.lanbeza.active.vm.base.Member;
import com.lanbeza.active.vm.base.Message;
import com.lanbeza.active.vm.base.QuickReply;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.TimeZone;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseGroupTrackDetailViewModel extends BaseViewModel {
    /**
     * Rebuilt by mockData from the joined members only, then sorted by ride-state rank and
     * distance.
     */
    public ArrayList<Member> members;
    /**
     * Chat history; postDataBySEND_FILE_TYPE_GROUP_RIDE_ACTIVE_MESSAGE_DATA sends only the entries
     * at indexes at or past mnPreMessagesSize.
     */
    public ArrayList<com.lanbeza.active.vm.base.Message> messages;
    /**
     * Read without null checks by the post methods and both polling runnables, so it must be
     * assigned first; the post methods turn the resulting exception into a false return.
     */
    public GroupTrack groupTrack;
    @Inject
    BleRepository bleRepository;
    private int  mnPreMessagesCnt = 0;
    /**
     * Size of messages at the last successful message-data post, so the next post sends only newer
     * entries.
     */
    private int  mnPreMessagesSize = 0;
    public ArrayList<QuickReply> quickReplies;
    /**
     * Text captured by speech; AddDevMessagesToSend uses it when the quick-reply action is "0".
     */
    public  String quickReplieVoiceText = null;

    GroupTrackApi moGroupTrackApi;

    /**
     * Handler() binds to the Looper of the thread that builds this view model, so both runnables
     * run on that thread.
     */
    public Handler moHandler = new Handler();
    public Handler moDevLatLngHandler = new Handler();
    // 每 5 秒讀取訊息及更新資料
    public int mnPollingDevLatLngsToSendMiliSec = 5000;
    public int moPollingMessagesToSendMiliSec = 5000;
    /**
     * Busy flag for the message loop: true from the moment a tick starts sending until
     * ExitPutGroupMemberReportFlow clears it, and while true each tick only reschedules.
     */
    Boolean mbInPutGroupMemberReportFlow = false;
    private final MutableLiveData<Boolean> _moPutGroupMemberReportLiveData = new MutableLiveData<>();
    /**
     * Busy flag for the position loop: while true, each tick discards the queued positions and
     * reschedules without sending.
     */
    Boolean mbEnterDevLatLngFlow = false;
    private final MutableLiveData<Boolean> _moPutGroupDevLatLngLiveData = new MutableLiveData<>();
    /**
     * Posted true on every position tick that finds no network or a Bluetooth disconnect on
     * groupTrack.
     */
    private final MutableLiveData<Boolean> _moNetworkOrBTDisconnectedLiveData = new MutableLiveData<>();
    /**
     * Decoded plan-trip JSON from decodePlanTripFitForDetail, or null when decoding or the point
     * check failed.
     */
    public JSONObject decodeObj;
    /**
     * Passed to BleService.getGroupTrackMember on each position tick that sends; set through
     * setContext.
     */
    private Context mContext;

    @Inject
    public CourseGroupTrackDetailViewModel() {
        members = new ArrayList<>();
        messages = new ArrayList<>();
        // Shares the list object held in App.quickReplies; mockData fills both when it is null.
        quickReplies = App.quickReplies;
        moGroupTrackApi = ApiService.getInstance().getGroupTrackApi();
    }

    public MutableLiveData<Boolean> PutGroupMemberReportLiveData() {
        return _moPutGroupMemberReportLiveData;
    }
    public MutableLiveData<Boolean> PutGroupDevLatLngLiveData() {
        return _moPutGroupDevLatLngLiveData;
    }
    public MutableLiveData<Boolean> NetworkOrBTDisconnectedLiveData() {
        return _moNetworkOrBTDisconnectedLiveData;
    }

    public void putGroupDevLatLng(String groupid, String reqbody) {
    }

    /**
     * Builds the position-update record: count byte, current epoch seconds as a 4-byte int, then
     * 20 bytes per joined member (id, lat, lng, distance as floats, speed as short, state byte,
     * timestamp int). With 3 joined members the payload is 1 + 4 + 60 = 65 bytes.
     */
    public Boolean postDataBySEND_FILE_TYPE_GROUP_RIDE_ACTIVE_MEMBER_UPDATE() {
        byte[] buf = new byte[1];
        try {
            int cnt = 0;
            // The joined count is taken in a separate pass because the header byte must precede
            // the records; the count is cast to a byte, so 300 members would be written as 44.
            for (int i=0; i<groupTrack.moaryGroupTrackMember.size();i++) {
                if (groupTrack.moaryGroupTrackMember.valueAt(i).join)
                    cnt++;
            }
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            buf[0] = (byte)cnt;
            os.write(buf,0,buf.length);
            long now = System.currentTimeMillis()/1000L;
            // Casting to int keeps epoch seconds in the 4-byte field; floats and ints here are
            // written little-endian.
            byte[] timestampbys =  ByteBuffer.allocate(Integer.SIZE / Byte.SIZE).order(ByteOrder.LITTLE_ENDIAN).putInt((int)now).array();
            os.write(timestampbys, 0, timestampbys.length);
            for (int i=0; i<groupTrack.moaryGroupTrackMember.size();i++) {
                GroupTrackMemberInfo gtmi = groupTrack.moaryGroupTrackMember.valueAt(i);
                if (gtmi.join) {
                    buf[0] = (byte) gtmi.id;
                    os.write(buf, 0, buf.length);
                    // Coordinates are narrowed from double to float, which keeps only about 7
                    // significant digits.
                    float lat = (float) gtmi.lat;
                    byte[] latbys = ByteBuffer.allocate(Float.SIZE / Byte.SIZE).order(ByteOrder.LITTLE_ENDIAN).putFloat(lat).array();
                    os.write(latbys, 0, latbys.length);
                    float lng = (float) gtmi.lng;
                    byte[] lngbys = ByteBuffer.allocate(Float.SIZE / Byte.SIZE).order(ByteOrder.LITTLE_ENDIAN).putFloat(lng).array();
                    os.write(lngbys, 0, lngbys.length);
                    float distance = (float) gtmi.distance;
                    byte[] distancebys = ByteBuffer.allocate(Float.SIZE / Byte.SIZE).order(ByteOrder.LITTLE_ENDIAN).putFloat(distance).array();
                    os.write(distancebys, 0, distancebys.length);
                    // Speed is truncated toward zero to a 16-bit short, so 12.9 becomes 12.
                    short distancebys1 = (short) gtmi.speed;
                    byte[] distancebys2 = ByteBuffer.allocate(Short.SIZE / Byte.SIZE).order(ByteOrder.LITTLE_ENDIAN).putShort(distancebys1).array();
                    os.write(distancebys2, 0, distancebys2.length);
                    buf[0] = (byte) gtmi.devGroupRideState;
                    os.write(buf, 0, buf.length);
                    long timestamp = gtmi.timestamp;
                    byte[] timestampbys1 = ByteBuffer.allocate(Integer.SIZE / Byte.SIZE).order(ByteOrder.LITTLE_ENDIAN).putInt((int) timestamp).array();
                    os.write(timestampbys1, 0, timestampbys1.length);

                }
            }
            os.flush();

            // Sent only after the whole buffer is built; any exception on the way, including a
            // null groupTrack, makes the method return false without posting.
            bleRepository.postData(0x12, os.toByteArray());
            os.close();
            return true;
        } catch(Exception e) {
            return false;
        }
    }

    /**
     * Builds the active member list: name length byte, group name bytes, joined count, the current
     * user's id byte, then per joined member its id, a 1 marking it active, colorid, nickname
     * length byte and nickname bytes.
     */
    public Boolean postDataBySEND_FILE_TYPE_GROUP_RIDE_ACTIVE_MEMBER_LIST() {
        byte[] buf = new byte[1];
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // The length is the byte count from getBytes() with the default charset, not the
            // character count, and it is truncated to one byte, so names over 255 bytes get a
            // wrong prefix.
            buf[0] = (byte)groupTrack.groupName.getBytes().length;
            os.write(buf, 0, 1);
            byte[] bys = groupTrack.groupName.getBytes();
            os.write(bys, 0, bys.length);
            int cnt = 0;
            for (int i=0; i<groupTrack.moaryGroupTrackMember.size();i++) {
                if (groupTrack.moaryGroupTrackMember.valueAt(i).join)
                    cnt++;
            }
            buf[0] = (byte)cnt;
            os.write(buf, 0, 1);
            String userId = ProfileUtil.getInstance().getPrefString("userId");
            // The current user, keyed by the stored "userId" preference, must be a group member;
            // otherwise nothing is sent and false is returned.
            if (!groupTrack.moaryGroupTrackMember.containsKey(userId))
                return false;
            buf[0] = (byte)groupTrack.moaryGroupTrackMember.get(userId).id;
            os.write(buf, 0, 1);
            for (int i=0; i<groupTrack.moaryGroupTrackMember.size();i++) {
                GroupTrackMemberInfo gtmi = groupTrack.moaryGroupTrackMember.valueAt(i);
                if (gtmi.join) {
                    buf[0] = (byte) gtmi.id;
                    os.write(buf, 0, buf.length);
                    // The second byte of each entry flags the member as active; the inactive list
                    // writes 0 here.
                    buf[0] = (byte) 1;
                    os.write(buf, 0, buf.length);
                    buf[0] = (byte) gtmi.colorid;
                    os.write(buf, 0, buf.length);
                    buf[0] = (byte) gtmi.nickname.getBytes().length;
                    os.write(buf, 0, buf.length);
                    bys = gtmi.nickname.getBytes();
                    os.write(bys, 0, bys.length);
                }
            }
            os.flush();

            bleRepository.postData(0x11, os.toByteArray());
            os.close();
            return true;
        } catch(Exception e) {
            return false;
        }
    }

    /**
     * Same layout as the active member list but covers members whose join is false, with a 0 state
     * byte per entry, and is posted with code 0x15.
     */
    public Boolean postDataBySEND_FILE_TYPE_GROUP_RIDE_ACTIVE_INACTIVE_MEMBER_LIST() {
        byte[] buf = new byte[1];
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            buf[0] = (byte)groupTrack.groupName.getBytes().length;
            os.write(buf, 0, 1);
            byte[] bys = groupTrack.groupName.getBytes();
            os.write(bys, 0, bys.length);
            int cnt = 0;
            for (int i=0; i<groupTrack.moaryGroupTrackMember.size();i++) {
                if (!groupTrack.moaryGroupTrackMember.valueAt(i).join)
                    cnt++;
            }
            buf[0] = (byte)cnt;
            os.write(buf, 0, 1);
            String userId = ProfileUtil.getInstance().getPrefString("userId");
            if (!groupTrack.moaryGroupTrackMember.containsKey(userId))
                return false;
            buf[0] = (byte)groupTrack.moaryGroupTrackMember.get(userId).id;
            os.write(buf, 0, 1);
            for (int i=0; i<groupTrack.moaryGroupTrackMember.size();i++) {
                GroupTrackMemberInfo gtmi = groupTrack.moaryGroupTrackMember.valueAt(i);
                if (!gtmi.join) {
                    buf[0] = (byte) gtmi.id;
                    os.write(buf, 0, buf.length);
                    buf[0] = (byte) 0;
                    os.write(buf, 0, buf.length);
                    buf[0] = (byte) gtmi.colorid;
                    os.write(buf, 0, buf.length);
                    buf[0] = (byte) gtmi.nickname.getBytes().length;
                    os.write(buf, 0, buf.length);
                    bys = gtmi.nickname.getBytes();
                    os.write(bys, 0, bys.length);
                }
            }
            os.flush();

            bleRepository.postData(0x15, os.toByteArray());
            os.close();
            return true;
        } catch(Exception e) {
            return false;
        }
    }

    /**
     * Sends up to 100 of the newest messages added since the last successful call, newest first.
     * Each record is the sender's member id byte, message length byte, message bytes and a 4-byte
     * shifted timestamp; senders not in the group are skipped.
     */
    public Boolean postDataBySEND_FILE_TYPE_GROUP_RIDE_ACTIVE_MESSAGE_DATA() {
        // sdf writes the instant as Taipei wall-clock time and sdf1 reads that text back as GMT,
        // so the sent seconds are shifted by the Taipei offset. For example, timestamp 0 formats
        // as 1970/01/01 08:00:00 and parses back to 28800.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Taipei"));

        //讀出epoch時間
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        sdf1.setTimeZone(TimeZone.getTimeZone("GMT"));

        byte[] buf = new byte[1];
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            int nCount;
            // For example, with 130 messages and mnPreMessagesSize 20, nCount is 100 and the loops
            // visit indexes 129 down to 30. If messages shrank below mnPreMessagesSize, nCount is
            // negative and a zero count is sent.
            if(messages.size() - mnPreMessagesSize <= 100)
                nCount = messages.size() - mnPreMessagesSize;
            else
                nCount = 100;
            int nValid = 0;
            // Counting valid senders first lets the header byte match the number of records the
            // second loop writes.
            for(int nIndex = messages.size() - 1; nIndex >= messages.size() - nCount; nIndex--) {
                if (groupTrack.moaryGroupTrackMember.get(messages.get(nIndex).userid) != null)
                    nValid++;
            }
            buf[0] = (byte) nValid;
            os.write(buf, 0, 1);
            for(int nIndex = messages.size() - 1; nIndex >= messages.size() - nCount; nIndex--) {
                com.lanbeza.active.vm.base.Message message = messages.get(nIndex);
                GroupTrackMemberInfo gtmi = groupTrack.moaryGroupTrackMember.get(message.userid);
                if (gtmi != null) {
                    buf[0] = (byte) gtmi.id;
                    os.write(buf, 0, 1);
                    buf[0] = (byte) message.message.getBytes().length;
                    os.write(buf, 0, buf.length);
                    byte[] bys = message.message.getBytes();
                    os.write(bys, 0, bys.length);

                    long timestamp = message.timestamp;
                    // message.timestamp is treated as seconds here, hence the multiply by 1000.
                    Date dt = new Date(timestamp * 1000);
                    String strTime = sdf.format(dt);

                    long l = 0;
                    try {
                        Date d = sdf1.parse(strTime);
                        l = d.getTime()/1000;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    byte[] timestampbys = ByteBuffer.allocate(Integer.SIZE / Byte.SIZE).order(ByteOrder.LITTLE_ENDIAN).putInt((int) l).array();
                    os.write(timestampbys, 0, timestampbys.length);
                }
            }
            os.flush();

            bleRepository.postData(0x13, os.toByteArray());
            os.close();
            // Advanced only after a successful post, so a failed post resends the same range next
            // time.
            mnPreMessagesSize = messages.size();
            return true;
        } catch(Exception e) {
            return false;
        }
    }

    /**
     * Clears the busy flag so the next message-polling tick may send again.
     */
    public void ExitPutGroupMemberReportFlow() {
        this.mbInPutGroupMemberReportFlow = false;
    }

    /**
     * Builds the same JSON report as the polling runnable from every queued message and sends it
     * once, forwarding the result to PutGroupMemberReportLiveData. It neither sets the busy flag
     * nor removes entries from the queue.
     */
    public void sendMessageFromApp() {
        int cnt = BleService.aryMessagesToSend.size();
        if(cnt == 0) {
            ExitPutGroupMemberReportFlow();
            return;
        }
        try {
            String playerID = ProfileUtil.getInstance().getPrefString("userId");
            String msgJsonPlayLoadSet = "";
            // Always overwritten in the loop, because an empty queue returns above, so the history
            // timestamp is the last queued message's timestamp.
            long timeStamp = new Date().getTime();
            JSONArray ary = new JSONArray();
            for (int i=0;i<cnt;i++) {
                Message msg = BleService.aryMessagesToSend.get(i);
                // 將 App 產的所有訊息, 一次合併成單一 string
                // 透過 PutGroupMemberReport API, 送出
                JSONObject msgObj = new JSONObject();
                msgObj.put("id", playerID);
                msgObj.put("timestamp", msg.timestamp);
                msgObj.put("msg", msg.message);
                timeStamp = msg.timestamp;
                ary.put(msgObj);
            }
            // The message array is serialised and escaped by JSONArray, then inserted as raw text
            // into a hand-built envelope where playerID is inserted as-is.
            msgJsonPlayLoadSet = "{\"playerId\": \"" + playerID + "\", \"history\": {\"id\": \"" + playerID +
                    "\", \"timestamp\": " + timeStamp + ", \"message\": " + ary.toString() + "}}";
            // postValue lets the repository answer on any thread; each call registers a new
            // permanent observer on the returned LiveData.
            GroupRideRepository.getInstance().putGroupMemberReport(groupTrack.groupid, msgJsonPlayLoadSet).observeForever(new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean result) {
                    _moPutGroupMemberReportLiveData.postValue(result);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The first tick runs one interval after the call, not at once.
     */
    public void StartPollingMessagesToSendInBackground() {
        moHandler.postDelayed(moPollingMessagesToSendRunnable,moPollingMessagesToSendMiliSec);
    }

    public void StopPollingMessagesToSendInBackground() {
        moHandler.removeCallbacks(moPollingMessagesToSendRunnable);
    }

    /**
     * One tick of the message loop: stop, wait, or send, then reschedule itself on moHandler.
     */
    Runnable moPollingMessagesToSendRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d("TAG", "觀察模式流程: 更新聊天 moPollingMessagesToSendRunnable -> " + new Date());

            // Removing pending copies first keeps a single scheduled instance even if start was
            // called more than once.
            moHandler.removeCallbacks(this);
            // Returning without postDelayed ends the loop; only another
            // StartPollingMessagesToSendInBackground call restarts it.
            if(BleService.isStartFromDevCmd75) {
                Log.d("TAG", "觀察模式流程: 更新聊天 若已開始接收機器傳來的CMD 75，則停止Polling 模式 -> " + new Date());
                // 若已開始接收機器傳來的CMD 75，則停止Polling 模式
                return;
            } else if(!isNetworkConnected()){
                moHandler.postDelayed(this, moPollingMessagesToSendMiliSec);
                return;
            } else if(mbInPutGroupMemberReportFlow) {
                moHandler.postDelayed(this, moPollingMessagesToSendMiliSec);
                return;
            } else {
                // Set before sending and not cleared after, so later ticks skip until
                // ExitPutGroupMemberReportFlow is called.
                mbInPutGroupMemberReportFlow = true;
                int cnt = BleService.aryMessagesToSend.size();
                // An empty queue releases the flag at once so the next tick can check again.
                if(cnt == 0) {
                    ExitPutGroupMemberReportFlow();
                    moHandler.postDelayed(this, moPollingMessagesToSendMiliSec);
                    return;
                }
                try {
                    String playerID = ProfileUtil.getInstance().getPrefString("userId");
                    String msgJsonPlayLoadSet = "";
                    long timeStamp = new Date().getTime();
                    JSONArray ary = new JSONArray();
                    for (int i=0;i<cnt;i++) {
                        Message msg = BleService.aryMessagesToSend.get(i);
                        // 將 App 產的所有訊息, 一次合併成單一 string
                        // 透過 PutGroupMemberReport API, 送出
                        JSONObject msgObj = new JSONObject();
                        msgObj.put("id", playerID);
                        msgObj.put("timestamp", msg.timestamp);
                        msgObj.put("msg", msg.message);
                        timeStamp = msg.timestamp;
                        ary.put(msgObj);
                    }
                    msgJsonPlayLoadSet = "{\"playerId\": \"" + playerID + "\", \"history\": {\"id\": \"" + playerID +
                            "\", \"timestamp\": " + timeStamp + ", \"message\": " + ary.toString() + "}}";
                    GroupRideRepository.getInstance().putGroupMemberReport(groupTrack.groupid, msgJsonPlayLoadSet).observeForever(new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean result) {
                            _moPutGroupMemberReportLiveData.postValue(result);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Reschedules whether or not JSON building succeeded; on JSONException the flag
                // stays set.
                moHandler.postDelayed(this, moPollingMessagesToSendMiliSec);
            }
        }
    };

    // 當使用者完成QuickReply 語音 或 點選時, 將QuickReply 整理成app 要送出的訊息, 放在BleService.aryMessagesToSend
    public void AddDevMessagesToSend(String userName, String quireplyaction) {
        // 若 quireplyaction 為 0, 則 quickReplieVoiceText 為語音抓到的文字
        int nQuickreplyindex = -1;
        // Parsing as long then casting wraps large values: "4294967297" becomes 1 and picks the
        // first quick reply.
        try {
            nQuickreplyindex = (int) Long.parseLong(quireplyaction);
        } catch (NumberFormatException nfe) {
            nQuickreplyindex = -1;
        }
        // Action 0 with null voice text falls through to the "N/A" message below.
        if(nQuickreplyindex  == 0) {
            if(quickReplieVoiceText != null) {
                String playerID = ProfileUtil.getInstance().getPrefString("userId");
                long timeStamp = new Date().getTime();
                // 將 App 產的所有訊息, 一次合併成單一 string
                // 透過 PutGroupMemberReport API, 送出
                com.lanbeza.active.vm.base.Message msg = new com.lanbeza.active.vm.base.Message(true, playerID, userName, quickReplieVoiceText, timeStamp, null);
                BleService.aryMessagesToSend.add(msg);
                return;
            }
        } else if (nQuickreplyindex>0 && nQuickreplyindex<=quickReplies.size()){
            String oMsg = quickReplies.get(nQuickreplyindex - 1).message;
            String playerID = ProfileUtil.getInstance().getPrefString("userId");
            long timeStamp = new Date().getTime();
            // 將 App 產的所有訊息, 一次合併成單一 string
            // 透過 PutGroupMemberReport API, 送出
            com.lanbeza.active.vm.base.Message msg = new com.lanbeza.active.vm.base.Message(true, playerID, userName, oMsg, timeStamp, BleService.aryGroupTrackMember.get(playerID));
            BleService.aryMessagesToSend.add(msg);
            return;
        }
        // 無效的 quireplyaction, 則送出 "N/A"
        String playerID = ProfileUtil.getInstance().getPrefString("userId");
        long timeStamp = new Date().getTime();
        // 將 App 產的所有訊息, 一次合併成單一 string
        // 透過 PutGroupMemberReport API, 送出
        com.lanbeza.active.vm.base.Message msg = new com.lanbeza.active.vm.base.Message(true, playerID, userName, "N/A", timeStamp, BleService.aryGroupTrackMember.get(playerID));
        BleService.aryMessagesToSend.add(msg);
    }

    // 加入待送出的座標資訊, 由 moPollingDevLatLngsToSendRunnable 透過 putGroupDevLatLng 送出
    public void addLngLatToSend(String oLat, String oLng, String spd, String state, String dist) {
        // The position loop sends only the first queued entry and then clears the queue, so points
        // added between ticks other than the oldest are dropped.
        BleService.aryDevLatLngsToSend.add(new DevLatLng(oLat, oLng, spd, state, dist));
    }

    public void addMessagesToSend(String userName, String nMsg) {
        String playerID = ProfileUtil.getInstance().getPrefString("userId");
        // Timestamp is in milliseconds, the same unit the report payload carries.
        long timeStamp = new Date().getTime();
        BleService.aryMessagesToSend.add(new Message(true, playerID, userName, nMsg, timeStamp, null));
    }

    /**
     * Returns false when the object has no "points" array or a point fails to parse, and true
     * otherwise. Points with a missing coordinate or a coordinate of exactly -1 are skipped while
     * collecting.
     */
    private Boolean fitDecodeOk(JSONObject oFitObj) {
        if(oFitObj.has("points")) {
            try {
                JSONArray points = oFitObj.getJSONArray("points");
                JSONArray oLatLngArray = new JSONArray();
                for (int i = 0; i < points.length(); i++) {
                    JSONObject oLatLngInfo = points.getJSONObject(i);
                    if(!oLatLngInfo.has("position_lat") || !oLatLngInfo.has("position_long")) {
                        continue;
                    }
                    if(oLatLngInfo.getDouble("position_lat") == -1 || oLatLngInfo.getDouble("position_long") == -1) {
                        continue;
                    }
                    oLatLngArray.put(oLatLngInfo);
                }
                // A single valid point is duplicated so the collected array holds at least two
                // points.
                if(oLatLngArray.length() >0 && oLatLngArray.length() == 1)
                    oLatLngArray.put(oLatLngArray.getJSONObject(0));

            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Decodes GroupTrack.fit from the app files directory; decodeObj ends up null on a decode
     * failure, a failed point check or any exception, so callers must handle null.
     */
    public void decodePlanTripFitForDetail() {

        String fitPath = App.getInstance().getFilesDir() + File.separator + "GroupTrack.fit";
        BrytonPlanTrip trip = new BrytonPlanTrip();
        trip.encodeFileSet(fitPath);
        try {
            JSONObject j = new JSONObject();
            if (trip.decode(j)) {
                // 檢查 fit 裡面的經緯度資料
                if(fitDecodeOk(j)) {
                    decodeObj = j;
                } else {
                    decodeObj = null;
                }
            } else {
                decodeObj = null;
            }
        } catch (Exception e) {
            decodeObj = null;
        }
    }

    /**
     * Rebuilds members from the joined entries of groupTrack, resetting each entry's display
     * state, then sorts them, clears messages and makes sure quick replies are loaded. It returns
     * after clearing members when groupTrack or its member map is null.
     */
    public void mockData() {
        members.clear();
        if(groupTrack==null || groupTrack.moaryGroupTrackMember==null)
            return;
        // Mock members
        for (int i=0; i<groupTrack.moaryGroupTrackMember.size(); i++) {
            GroupTrackMemberInfo gtmi = groupTrack.moaryGroupTrackMember.valueAt(i);
            if(gtmi!=null) {
                if(gtmi.join) {
                    gtmi.bDistanceDashDisplayed = true;
                    gtmi.bSpeedDashDisplayed = true;

                    // bcoloridgraychanged is true only when a gray member is turned back to normal
                    // on this pass.
                    if(gtmi.bcoloridgray) {
                        gtmi.bcoloridgray = false;
                        gtmi.bcoloridgraychanged = true;
                    } else {
                        gtmi.bcoloridgray = false;
                        gtmi.bcoloridgraychanged = false;
                    }
                    gtmi.nMinsDelay = 0;

                    gtmi.nDrawableID = -1;
                    gtmi.bIsOffRoute = false;
                    gtmi.bArrived = false;
                    gtmi.dDistanceDisplayed = 0;

                    Member member = new Member(gtmi.userid, gtmi.nickname, (float) gtmi.speed, (float) gtmi.dDistanceDisplayed,
                            (int) gtmi.timestamp, gtmi.bIsOffRoute, gtmi.bDistanceDashDisplayed, gtmi.bSpeedDashDisplayed,
                            gtmi.bcoloridgray, gtmi.nMinsDelay, gtmi.bArrived, gtmi.nDrawableID, gtmi);

                    // 依裝置回報的群騎狀態決定排序順位
                    switch (gtmi.devGroupRideState) {
                        // Keys are compared as strings, so the order is state 7, 0, 1, 99, 3, 4,
                        // 6, 2, then 5 and unknown states, then 8, because "9" sorts before "99".
                        case 99:
                            member.sortkey = "4";
                            break;
                        case 0:
                            member.sortkey = "2";
                            break;
                        case 1:
                            member.sortkey = "3";
                            break;
                        case 2:
                            member.sortkey = "8";
                            break;
                        case 3:
                            member.sortkey = "5";
                            break;
                        case 4:
                            member.sortkey = "6";
                            break;
                        case 5:
                            member.sortkey = "9";
                            break;
                        case 6:
                            member.sortkey = "7";
                            break;
                        case 7:
                            member.sortkey = "1";
                            break;
                        case 8:
                            member.sortkey = "99";
                            break;
                        default:
                            member.sortkey = "9";
                            break;
                    }
                    members.add(member);
                }
            }
        }

        if(members.size() > 0) {
            // Members with the same rank are ordered by ascending distance.
            Collections.sort(members, new Comparator<Member>() {
                @Override
                public int compare(Member one, Member other) {
                    int status = one.sortkey.compareTo(other.sortkey);
                    if (0 != status) {
                        return status;
                    }
                    return Float.compare(one.distance, other.distance);
                }
            });
        }

        // Mock messages
        messages.clear();

        // Loaded only when no list exists yet and shared back through App.quickReplies.
        if (quickReplies == null) {
            quickReplies = QuickReply.loadMockData();
            App.quickReplies = quickReplies;
        }
    }

    /**
     * The first position tick runs one interval after the call.
     */
    public void StartPollingDevLatLngsToSendInBackground() {
        moDevLatLngHandler.postDelayed(moPollingDevLatLngsToSendRunnable, mnPollingDevLatLngsToSendMiliSec);
    }

    public void StopPollingDevLatLngsToSendInBackground() {
        moDevLatLngHandler.removeCallbacks(moPollingDevLatLngsToSendRunnable);
    }

    /**
     * One tick of the position loop: it reports disconnection, waits while busy, or sends the
     * oldest queued point, then refreshes members and reschedules.
     */
    Runnable moPollingDevLatLngsToSendRunnable = new Runnable() {
            @Override
            public void run() {
                Log.d("TAG", "0417GR 成員清單 更新 moPollingDevLatLngsToSendRunnabl: ");
                moDevLatLngHandler.removeCallbacks(this);
                if(BleService.isStartFromDevCmd75) {
                    Log.d("TAG", "0417GR 成員清單 更新 > 已開始接收機器傳來的CMD 75，則停止Polling 模式: ");
                    return;
                }
                else if(!isNetworkConnected() || groupTrack.mbBTDisconnected) {
                    _moNetworkOrBTDisconnectedLiveData.postValue(true);
                    BleService.aryDevLatLngsToSend.clear();
                    moDevLatLngHandler.postDelayed(this, mnPollingDevLatLngsToSendMiliSec);
                    return;
                } else if(mbEnterDevLatLngFlow) {
                    BleService.aryDevLatLngsToSend.clear();
                    moDevLatLngHandler.postDelayed(this, mnPollingDevLatLngsToSendMiliSec);
                    return;
                } else {
                    mbEnterDevLatLngFlow = true;

                    // When no device is present the flag stays set after this tick, so later ticks
                    // take the busy branch until ExitDevLatLngFlow is called.
                    if(BleService.mbDevExist) {
                        int cnt = BleService.aryDevLatLngsToSend.size();
                        if(cnt == 0) {
                            ExitDevLatLngFlow();
                            BleService.aryDevLatLngsToSend.clear();
                            moDevLatLngHandler.postDelayed(this, mnPollingDevLatLngsToSendMiliSec);
                            return;
                        }
                        String playerID = ProfileUtil.getInstance().getPrefString("userId");
                        long timeStamp = System.currentTimeMillis();
                        // Only the oldest queued point is sent; the whole queue is cleared
                        // afterwards.
                        DevLatLng latlng = BleService.aryDevLatLngsToSend.get(0);
                        // spd, state, lat, lng and dist are inserted as raw text, so they must
                        // already be numeric strings for the JSON to parse.
                        String geoJsonPlayLoadSet = "{\"playerId\": \"" + playerID +
                                "\", \"current\": {\"id\": \"" + playerID +
                                "\", \"timestamp\": " + timeStamp +
                                ", \"speed\": " + latlng.spd +
                                ", \"devGroupRideState\": " + latlng.state +
                                ", \"location\": {\"lat\":" + latlng.lat +
                                ", \"lng\":" + latlng.lng +
                                "}, \"distance\": " + latlng.dist + " }}";
                        GroupRideRepository.getInstance().putGroupDevLatLng(groupTrack.groupid, geoJsonPlayLoadSet.trim()).observeForever(new Observer<Boolean>() {
                            @Override
                            public void onChanged(Boolean result) {
                                _moPutGroupDevLatLngLiveData.postValue(result);
                            }
                        });
                        BleService.aryDevLatLngsToSend.clear();
                    }
                    // 更新GroupTrack 所有成員資訊
                    BleService.getGroupTrackMember(groupTrack.groupid, mContext);

                    moDevLatLngHandler.postDelayed(this, mnPollingDevLatLngsToSendMiliSec);
                }
            }
        };

    /**
     * Clears the position busy flag so the next tick may send again.
     */
    public void ExitDevLatLngFlow() {
        mbEnterDevLatLngFlow = false;
    }

    /**
     * Must be called before the position loop starts so the member refresh gets a context.
     */
    public void setContext(Context oContext) {
        mContext = oContext;
    }

    /**
     * Uses the active network only; with no active network the result is false.
     */
    public Boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

}
