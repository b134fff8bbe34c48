/*
 * Static helpers for a Bluetooth LE device protocol. They turn bytes into bit strings, read
 * little-endian unsigned integers, keep a sum-mod-256 checksum in a packet's last byte, frame
 * data-channel chunks, and convert between unix-second file ids and UTC yyMMddHHmmss strings. The
 * methods keep no state; the time methods build on toBin and stringToInt, and
 * fitFileNameToByteArray formats an id and then parses it back to seconds.
 */
package com.lanbeza.active.bleplugin;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

public class ParserUtil {

    /**
     * Returns the signed value, so 0xFF yields -1; getUnsignedByte gives 0 to 255.
     */
    public static int byte2Int(byte b) {
        return (b);
    }

    /**
     * get value of the bits between two indexes
     *
     * @param data      byte to check
     * @param leftIndex left index
     * @param rightIndex right index
     * @return value of the bits
     */
    public static Integer getBitByByte(byte data, int leftIndex, int rightIndex) {
        String binStr;
        Integer result = null;

        // Bits are indexed from the most significant bit as 0, the range is inclusive, and
        // leftIndex must be strictly below rightIndex or null is returned. Example: 0xB4 is
        // 10110100, and indexes 0 to 3 give 1011, which is 11.
        if ((leftIndex < 8) && (rightIndex < 8) && (leftIndex < rightIndex)) {
            binStr = byteToBin(data);//先將byte型態轉換為二進位;
            result = Integer.parseInt(binStr.substring(leftIndex, rightIndex + 1), 2);
        }

        return result;
    }

    /**
     * convert byte to binary
     *
     * @param data byte to convert
     * @return binary code String
     */
    public static String byteToBin(byte data) {
        // Masking with 0xFF drops sign extension, and padding fixes the width at 8, so 0x05 gives
        // 101 and then 00000101.
        String binaryStr = Integer.toBinaryString(data & 0xFF);
        if (binaryStr.length() < 8) {
            binaryStr = "00000000".substring(0, 8 - binaryStr.length()) + binaryStr;
        }

        return binaryStr;
    }

    /**
     * Convert binary String to long
     *
     * @param binaryString binary String
     * @return long value
     */
    public static long stringToInt(String binaryString){

        long result = 0;

        binaryString= binaryString.trim();

        //字串長度為m，所以最高位為2(m-1)。以下迴圈自字串末端逐位計算累加
        for(int i = binaryString.length()-1; i >= 0 ; i--) {
            // Each digit is weighted by two to the power of its distance from the end, so 1011
            // gives 1 + 2 + 0 + 8 = 11; an empty string gives 0, and a non-digit character throws
            // NumberFormatException.
            result = (long) (result + Integer.parseInt(String.valueOf(binaryString.charAt(i))) * Math.pow(2, (binaryString.length()-1-i)));
        }

        return result;
    }

    public static String toBin(byte b) {
        int unsigned = getUnsignedByte(b);

        if (unsigned == 0) {
            return "00000000";
        }

        // Convert byte to binary and make sure it with fixed 8 bits
        String binaryString = Integer.toBinaryString(unsigned);

        int len = binaryString.length();

        int miss;
        // An unsigned byte has 1 to 8 binary digits, so this always pads to exactly 8.
        if (len % 8 != 0) {
            miss = 8 - (len % 8);
        } else {
            return binaryString;
        }

        String fix = "";
        for (int i=0; i < miss; i++) {
            fix += "0";
        }

        return fix+binaryString;
    }

    public static long toUInt(byte[] bytes) {
        if (bytes == null || bytes.length != 4) {
            throw new IllegalArgumentException("!= 4 bytes");
        }

        // Little-endian, with bytes[0] least significant; the long cast on the top byte keeps
        // results of 2^31 and above positive, e.g. {0x01,0x00,0x00,0x80} gives 2147483649.
        long val = (long) ((bytes[3] & 0xFF)) << 24
                | (bytes[2] & 0xFF) << 16
                | (bytes[1] & 0xFF) << 8
                | (bytes[0] & 0xFF);

        return val;
    }

    public static int toUShort(byte[] bytes) {
        if (bytes == null || bytes.length != 2) {
            throw new IllegalArgumentException("!= 2 bytes");
        }

        // Little-endian, range 0 to 65535, e.g. {0x34,0x12} gives 0x1234.
        return (bytes[1] & 0xFF) << 8
                | (bytes[0] & 0xFF);
    }

    public static int getUnsignedByte(byte data){      // Unsigned byte
        return data & 0xFF;
    }

    public static String intToBinaryString(int value, int length) {
        // A binary string longer than length is returned uncut, and a negative value yields all 32
        // bits.
        if (length > 0) {
            // Left-pad the binary string with zeros up to the given length
            return String.format("%" + length + "s", Integer.toBinaryString(value)).replaceAll(" ", "0");
        }
        return null;
    }

    /**
     * An empty array throws ArrayIndexOutOfBoundsException when the last byte is read.
     */
    public static boolean isValidData(byte[] data) {
        // Last byte holds the checksum of the preceding bytes
        return calChecksum(data) == getUnsignedByte(data[data.length - 1]);
    }

    public static int calChecksum(byte[] data) {
        int sum = 0;
        // The last byte is skipped because it is the checksum slot, so encodeCmd and isValidData
        // share this sum.
        for (int i=0; i < data.length-1; i++) {
            sum += getUnsignedByte(data[i]);     // Unsigned byte
        }
        return sum % 256;
    }

    public static byte[] encodeCmd(byte[] data) {
        int length = data.length;
        // Overwrites the caller's last byte in place and returns the same array. Example: {0x10,
        // 0xF5, 0x00} sums to 261, and 261 mod 256 = 5 becomes the last byte.
        data[length-1] = (byte) calChecksum(data);
        return data;
    }

    //  Data Channel
    public static byte[] joinByteArray(byte[] b1, byte[] b2) {
        byte[] b3 = ByteBuffer.allocate(b1.length +  b2.length).put(b1).put(b2).array();
        return b3;
    }

    public static byte[] bufToDataPkg(byte[] buf, int offset, int length) {
        byte[] pkg = new byte[length+8];
        // The 8-byte header is the offset, then the whole buffer's length, each a big-endian int,
        // followed by the chunk.
        byte[] idBytes = ByteBuffer.allocate(4).putInt(offset).array();         // Offset
        byte[] sizeBytes = ByteBuffer.allocate(4).putInt(buf.length).array();
        idBytes = joinByteArray(idBytes, sizeBytes);
        // copyOfRange zero-pads past the end of buf. Example: a 400-byte buf, offset 148 and
        // length 148 give header 00 00 00 94 00 00 01 90 and then bytes 148 to 295.
        byte[] chunk = Arrays.copyOfRange(buf, offset, offset + length);
        pkg = joinByteArray(idBytes, chunk);

        return pkg;
    }

    // Convert long time seconds -> String yyMMddHHmmss-UTC
    public static String fileIdToFormatString(long fileId) {
        // Input format: unix time in seconds
        // Result format: yyMMddHHmmss
        Date date = new Date(new Timestamp(fileId * 1000).getTime());

        // Formatting in UTC keeps the result independent of the device time zone, e.g. fileId 0
        // gives 700101000000.
        SimpleDateFormat writeFormat = new SimpleDateFormat("yyMMddHHmmss");
        writeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String formatDate = writeFormat.format(date);

        Log.d("轉時間", "fileIdToFormatString: fileId: "+fileId+", result: "+formatDate);

        return formatDate;
    }

    // Convert int seconds -> String yyMMddHHmmss-UTC
    public static String fileIdToFormatString(int fileId) {
        // Output: yyMMddHHmmss
        byte[] fileIdByte = ByteBuffer.allocate(4).putInt(fileId).array();

        String binaryString = "";
        binaryString += toBin(fileIdByte[0]);
        binaryString += toBin(fileIdByte[1]);
        binaryString += toBin(fileIdByte[2]);
        binaryString += toBin(fileIdByte[3]);

        // Reading the 32 bits back as unsigned makes negative ids large second counts, e.g. -1
        // becomes 4294967295.
        long longValue = stringToInt(binaryString);

        Date date = new Date(longValue * 1000);

        SimpleDateFormat writeFormat = new SimpleDateFormat("yyMMddHHmmss");
        writeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String formatDate = writeFormat.format(date);

        return formatDate;
    }

    public static byte[] fitFileNameToByteArray(int fileId) {
        Log.d("ParserUtil", "fitFileNameToByteArray() -> fileId = " + fileId);
        // input yyMMddHHmmss-UTC -> sec
        String inputName = fileIdToFormatString(fileId);
        Date date = null;
        SimpleDateFormat writeFormat = new SimpleDateFormat("yyMMddHHmmss");
        writeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // SimpleDateFormat resolves the two-digit year within a window around the current
            // date, so only ids whose year falls in it come back as the same seconds.
            date = writeFormat.parse(inputName);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if(date != null) {
            // The seconds are returned big-endian, most significant byte first; a failed parse
            // returns null.
            int sec = (int) (date.getTime() / 1000);
            byte[] retSec = {(byte) (sec >> 24), (byte) (sec >> 16), (byte) (sec >> 8), (byte) sec};
            return retSec;
        } else {
            return null;
        }
    }

    public static String fitNameToFormatName(byte[] fitName) {
        // Input byte[] fit name
        // Output: yyMMddHHmmss
        String binaryString = "";
        // Bytes 2 to 5 are read as big-endian unsigned seconds, so fitName needs at least 6 bytes.
        for (int i=2; i < 6; i++) {
            binaryString += toBin(fitName[i]);
        }

        long longValue = stringToInt(binaryString);

        Date date = new Date(longValue * 1000);

        SimpleDateFormat writeFormat = new SimpleDateFormat("yyMMddHHmmss");
        writeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String formatDate = writeFormat.format(date);

        return formatDate;
    }

    public static byte[] InputStreamToByte(InputStream is) throws IOException {
        ByteArrayOutputStream byteStr = new ByteArrayOutputStream();
        int ch;
        // The input stream is left open for the caller to close.
        while ((ch = is.read()) != -1) {
            byteStr.write(ch);
        }
        byte[] data = byteStr.toByteArray();
        byteStr.close();
        return data;
    }
}
