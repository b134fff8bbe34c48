/*
 * Converts between raw bytes exchanged with a BLE device and JSON or command byte arrays. Static
 * parsers turn a payload into JSON in one of three forms: fixed 36-byte file-list records,
 * zero-separated fields with two-letter tags, or a URL-safe Base64 copy of the whole payload.
 * Instance builders are reached through the lazily created singleton. They assemble request
 * commands whose length and layout depend on the command type, plus smart-notification messages.
 * The static sendFileType remembers the send type of the last type-16 request built.
 */
package com.lanbeza.active.bleplugin;

import android.util.Base64;
import android.util.Log;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataUtil {

    private final static String TAG = DataUtil.class.getSimpleName();

    private static DataUtil instance;
    /**
     * Starts at 0, and only requestDataCmd writes it, when it builds a command of type 16.
     */
    static int sendFileType = 0;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static DataUtil getInstance() {
        if (instance == null) {
            instance = new DataUtil();
        }
        return instance;
    }

    protected DataUtil() {
    }

    /**
     * Unboxes each element in order into a new array of the same length, so an empty list gives an
     * empty array.
     */
    private static byte[] convertToPrimitiveArray(final List<Byte> byteList) {
        final byte[] buffer = new byte[byteList.size()];
        for (int i = 0; i < byteList.size(); i++) {
            buffer[i] = byteList.get(i);
        }
        return buffer;
    }

    // Splitting byte arrays
    private static List<byte[]> split(final byte[] data, final byte delimiter) {
        // Runs of delimiters collapse, and leading or trailing delimiters yield no empty pieces.
        // For example, {0,65,66,0,0,67,0} split on 0 gives [{65,66},{67}], and empty or
        // all-delimiter input gives an empty list.
        final List<byte[]> result = new ArrayList<>();
        List<Byte> buffer = new ArrayList<>();
        for (final byte b : data) {
            if (b == delimiter && !buffer.isEmpty()) {
                result.add(convertToPrimitiveArray(buffer));
                buffer = new ArrayList();
            } else if (b != delimiter) {
                buffer.add(b);
            }
        }
        if (!buffer.isEmpty()) {
            result.add(convertToPrimitiveArray(buffer));
        }

        return result;
    }

    /**
     * Reads only whole 36-byte records and ignores a trailing partial one; for example, 75 bytes
     * give 2 records and the last 3 bytes are skipped. The record count goes under "extra" and one
     * object per record under "result", and the method returns the JSON as text.
     */
    public static String getFileListResult(byte[] valueArray) {


        int packetLength = 36;
        int size = valueArray.length / packetLength;
        JSONObject resultObject = new JSONObject();
        try {
            resultObject.put("extra", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONArray jsonArray = new JSONArray();

        for (int i = 0; i < size; i++) {
            int index = (i * packetLength);
            // Byte 0 of each record is the payload size, decoded by ParserUtil.byte2Int.
            int payloadSize = ParserUtil.byte2Int(valueArray[index + 0]);

            byte[] fileIDByteArray = new byte[4];
            for (int j = 0; j < 4; j++) {
                fileIDByteArray[j] = valueArray[index + 1 + j];

            }
            // BigInteger reads the bytes as big-endian two's complement, so record bytes 1-4
            // {0x00,0x00,0x01,0x00} give 256, and a first byte of 0x80 or higher gives a negative
            // id.
            int fileID = new BigInteger(fileIDByteArray).intValue();

            // The same four bytes are rebuilt as a string of ParserUtil.toBin pieces and converted
            // by ParserUtil.stringToInt. The result is treated as seconds since the epoch: it is
            // multiplied by 1000 for Date and formatted in UTC as yyMMddHHmmss.
            StringBuilder fileIdBuilder = new StringBuilder();
            fileIdBuilder.append(ParserUtil.toBin(fileIDByteArray[0]));
            fileIdBuilder.append(ParserUtil.toBin(fileIDByteArray[1]));
            fileIdBuilder.append(ParserUtil.toBin(fileIDByteArray[2]));
            fileIdBuilder.append(ParserUtil.toBin(fileIDByteArray[3]));
            long secondTimestamp = ParserUtil.stringToInt(fileIdBuilder.toString());

            Date date = new Date(secondTimestamp * 1000L);
            SimpleDateFormat formatter = new SimpleDateFormat("yyMMddHHmmss");
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            String formatterString = formatter.format(date);

            // Bytes 5-8 hold the activity time and bytes 9-12 the distance, and both are decoded
            // big-endian in the same way as the file id.
            byte[] activityTimeByteArray = new byte[4];
            for (int j = 0; j < 4; j++) {
                activityTimeByteArray[j] = valueArray[index + 5 + j];
            }
            int activityTime = new BigInteger(activityTimeByteArray).intValue();

            byte[] activityDistByteArray = new byte[4];
            for (int j = 0; j < 4; j++) {
                activityDistByteArray[j] = valueArray[index + 9 + j];
            }
            int activityDist = new BigInteger(activityDistByteArray).intValue();

            // Byte 13 is the workout flag, bytes 14-17 are the workout id and byte 18 is the sport
            // type. Bytes 19-35 fill the rest of the 36-byte record.
            int isWorkout = ParserUtil.byte2Int(valueArray[index + 13]);

            byte[] workoutIdByteArray = new byte[4];
            for (int j = 0; j < 4; j++) {
                workoutIdByteArray[j] = valueArray[index + 14 + j];
            }
            int workoutId = new BigInteger(workoutIdByteArray).intValue();


            int sportType = ParserUtil.byte2Int(valueArray[index + 18]);

            byte[] reserveByteArray = new byte[17];
            for (int j = 0; j < 17; j++) {
                reserveByteArray[j] = valueArray[index + 19 + j];
            }
            int reserve = new BigInteger(reserveByteArray).intValue();

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("activityDist", activityDist);
                jsonObject.put("activityTime", activityTime);
                jsonObject.put("fileId", fileID);
                jsonObject.put("isWorkout", isWorkout);
                jsonObject.put("sportType", sportType);
                jsonObject.put("workoutId", workoutId);
                jsonObject.put("fileIdToTimeStamp", formatterString);
                jsonObject.put("payloadSize", payloadSize);

                jsonArray.put(jsonObject);
            } catch (Exception e) {

            }
        }
        try {
            resultObject.put("result", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultObject.toString();
    }

    /**
     * Splits the payload on zero bytes and decodes each piece as UTF-8. A piece starting with UD,
     * IV, MN or CP adds a [tag, rest] pair, and any other piece adds an empty array. For example,
     * "MNX1", a zero byte, then "CP3" gives [["MN","X1"],["CP","3"]]. A piece shorter than two
     * characters makes substring(0, 2) throw StringIndexOutOfBoundsException.
     */
    public static JSONObject readDeviceInfoFormat(byte[] data) {
        List<byte[]> dataArray = split(data, (byte) 0);
        JSONObject resultObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (byte[] bArray : dataArray) {
            String resultString = new String(bArray, StandardCharsets.UTF_8);
            Log.d(TAG, "readDeviceInfoArray dataArray split = " + Arrays.toString(bArray));
            JSONArray jArray = new JSONArray();
            if ("UD".equals(resultString.substring(0, 2))) {
                jArray.put("UD");
                jArray.put(resultString.substring(2));
                String version = resultString.substring(2);
            } else if ("IV".equals(resultString.substring(0, 2))) {
                jArray.put("IV");
                jArray.put(resultString.substring(2));
                String version = resultString.substring(2);
            } else if ("MN".equals(resultString.substring(0, 2))) {
                jArray.put("MN");
                jArray.put(resultString.substring(2));
                String version = resultString.substring(2);
            } else if ("CP".equals(resultString.substring(0, 2))) {
                jArray.put("CP");
                jArray.put(resultString.substring(2));
                String version = resultString.substring(2);
            }
            jsonArray.put(jArray);

            // "result" is put inside the loop, so input that yields no pieces returns an empty
            // object with no "result" key.
            try {
                resultObject.put("result", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return resultObject;
    }

    /**
     * Encodes the whole payload as URL-safe Base64 on a single line, using - and _ in place of +
     * and /, and stores it under "result".
     */
    public static JSONObject requestDataResult(byte[] data) {

        JSONObject resultObject = new JSONObject();
        String base64 = Base64.encodeToString(data, Base64.URL_SAFE|Base64.NO_WRAP);

        try {
            resultObject.put("result", base64);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultObject;
    }

    /**
     * The shorter overloads fill in send type 0, file id 0, secs and nsecs 0, and an empty
     * message, then delegate down to the seven-argument form.
     */
    public byte[] requestDataCmd(int commandType, int cmd) {
        return requestDataCmd(commandType, cmd, 0, 0, "");
    }

    public byte[] requestDataCmd(int commandType, int cmd, String message) {
        return requestDataCmd(commandType, cmd, 0, 0, message);
    }

    public byte[] requestDataCmd(int commandType, int cmd, int sendType) {
        return requestDataCmd(commandType, cmd, sendType, 0, "");
    }

    public byte[] requestDataCmd(int commandType, int cmd, int sendType, int fileID, String message) {
        return requestDataCmd(commandType, cmd, sendType, fileID, 0, 0, message);
    }

    /**
     * Array length depends on the command type: 10 bytes for 8, 7 for 12, 15 for 17, 3 for 15 and
     * 16, and 2 for any other type. Byte 0 always holds the command type and byte 1 the command id
     * bits.
     */
    public byte[] requestDataCmd(int commandType, int cmd, int sendType, int fileID, int secs, int nsecs, String message) {
        byte[] dataByteArray;
        switch (commandType) {
            case 8: {
                dataByteArray = new byte[10];
                break;
            }
            case 12: {
                dataByteArray = new byte[7];
                break;
            }
            case 17: {
                dataByteArray = new byte[15];
                break;
            }
            default: {
                switch (commandType) {
                    case 15: {
                        dataByteArray = new byte[3];
                        break;
                    }
                    case 16: {
                        dataByteArray = new byte[3];
                        break;
                    }
                    default: {
                        dataByteArray = new byte[2];
                        break;
                    }
                }
                break;
            }
        }

        dataByteArray[0] = (byte) commandType;
        // Command id sits in bits 2-4 of the second byte
        String binaryString = "000" + ParserUtil.intToBinaryString(cmd, 3) + "00";
        // Byte.parseByte in base 2 throws NumberFormatException above 127, so the assembled bit
        // string must keep its leading zero.
        dataByteArray[1] = (byte)Byte.parseByte(binaryString, 2);
        switch (commandType) {
            case 8: {
                // Copies message bytes into bytes 2-9, and any bytes past the eighth are dropped.
                // A message of fewer than 8 bytes, including the empty default, makes the loop
                // throw ArrayIndexOutOfBoundsException.
                byte[] request = message.getBytes();
                for (int i = 2; i < dataByteArray.length; i++) {
                    dataByteArray[i] = (byte) request[i - 2];
                }

                break;
            }
            case 12: {
                // Bytes 2-5 take the four bytes from ParserUtil.fitFileNameToByteArray(fileID),
                // and byte 6 takes the send type.
                byte[] getData = ParserUtil.fitFileNameToByteArray(fileID);
                dataByteArray[2] = (byte) getData[0];
                dataByteArray[3] = (byte) getData[1];
                dataByteArray[4] = (byte) getData[2];
                dataByteArray[5] = (byte) getData[3];
                dataByteArray[6] = (byte)sendType;
                break;
            }
            case 17: {
                byte[] getData = ParserUtil.fitFileNameToByteArray(fileID);
                dataByteArray[2] = getData[0];
                dataByteArray[3] = getData[1];
                dataByteArray[4] = getData[2];
                dataByteArray[5] = getData[3];
                dataByteArray[6] = (byte)sendType;

                // ByteBuffer writes big-endian by default, so secs fills bytes 7-10 and nsecs
                // fills bytes 11-14, most significant byte first; for example, secs 258 becomes 00
                // 00 01 02.
                ByteBuffer b = ByteBuffer.allocate(4);
                b.putInt(secs);
                byte[] result = b.array();

                dataByteArray[7] = result[0];
                dataByteArray[8] = result[1];
                dataByteArray[9] = result[2];
                dataByteArray[10] = result[3];

                ByteBuffer ns = ByteBuffer.allocate(4);
                ns.putInt(nsecs);
                byte[] nresult = ns.array();

                dataByteArray[11] = nresult[0];
                dataByteArray[12] = nresult[1];
                dataByteArray[13] = nresult[2];
                dataByteArray[14] = nresult[3];
                break;
            }
            default: {
                // Any type other than 15 or 16 that reaches this branch carries only the two
                // header bytes.
                if (commandType == 15) {
                    dataByteArray[2] = (byte) sendType;
                } else if (commandType == 16) {
                    // Overwrites the previous value, so sendFileType always reflects the most
                    // recent type-16 request.
                    sendFileType = sendType;
                    dataByteArray[2] = (byte) sendType;
                }
                break;
            }

        }
        return dataByteArray;
    }

    /**
     * Passes id, 0x46, 0x30 and then one zero byte to ParserUtil.joinByteArray. The cast keeps
     * only the low 8 bits of id, so 300 becomes 44.
     */
    public byte[] smartNotifyMail(int id) {
        byte[] dataArray = new byte[]{(byte) id, 0x46, 0x30};
        return ParserUtil.joinByteArray(dataArray, new byte[]{0});
    }

    /**
     * An appType of 0, 1 or 2 maps to 0x30, 0x31 or 0x32. Any other value leaves byte 2 at 0.
     */
    public byte[] smartNotifyApp(int id, int appType, String eventName) {
        byte[] dataArray = new byte[3];
        dataArray[0] = (byte) id;
        dataArray[1] = 0x41;
        switch (appType) {
            case 0: {
                dataArray[2] = 0x30;
                break;
            }
            case 1: {
                dataArray[2] = 0x31;
                break;
            }
            case 2: {
                dataArray[2] = 0x32;
                break;
            }
        }

        // Name is truncated to at most 16 bytes and zero-terminated
        byte[] stringArray = eventName.getBytes();
        byte[] byteArray;
        // For example, a 20-byte name keeps its first 16 bytes and a 5-byte name keeps all 5.
        // getBytes uses the platform default charset, so a multi-byte character can be cut at the
        // 16-byte limit.
        if (stringArray.length < 16) {
            byteArray = new byte[stringArray.length];
        } else {
            byteArray = new byte[16];
        }

        for (int i = 0; i < byteArray.length; i++) {
            byteArray[i] = (byte) stringArray[i];
        }

        return ParserUtil.joinByteArray(dataArray, ParserUtil.joinByteArray(byteArray, new byte[]{0}));
    }

    /**
     * Uses the same layout as smartNotifyApp but with 0x45 as the second byte. A phoneType of 0-2
     * selects 0x30-0x32, and other values leave 0; then come up to 16 name bytes and a zero byte.
     */
    public byte[] smartNotifyPhone(int id, int phoneType, String name) {
        byte[] dataArray = new byte[3];
        dataArray[0] = (byte) id;
        dataArray[1] = 0x45;
        switch (phoneType) {
            case 0: {
                dataArray[2] = 0x30;
                break;
            }
            case 1: {
                dataArray[2] = 0x31;
                break;
            }
            case 2: {
                dataArray[2] = 0x32;
                break;
            }
        }

        byte[] stringArray = name.getBytes();

        byte[] byteArray;
        if (stringArray.length < 16) {
            byteArray = new byte[stringArray.length];
        } else {
            byteArray = new byte[16];
        }


        for (int i = 0; i < byteArray.length; i++) {
            byteArray[i] = (byte) stringArray[i];
        }

        return ParserUtil.joinByteArray(dataArray, ParserUtil.joinByteArray(byteArray, new byte[]{0}));
    }

    /**
     * Uses the same fixed shape as smartNotifyMail, with 0x47 as the second byte instead of 0x46.
     */
    public byte[] smartNotifyText(int id) {
        byte[] dataArray = new byte[]{(byte) id, 0x47, 0x30};
        return ParserUtil.joinByteArray(dataArray, new byte[]{0});
    }

}
