/*
 * Parses, checks and formats dates and durations for display. Date strings use the "yyyy/MM/dd"
 * pattern and durations an "H:mm:ss" form. The update-age helpers build labels from text fetched
 * from i18N by key. Every method is static, and the only shared state is the two public duration
 * constants.
 */
package com.lanbeza.active.utils;

import android.text.TextUtils;

import com.google.android.gms.common.util.Strings;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    /**
     * Milliseconds per day and per week; both products stay within int range before widening to
     * long.
     */
    public static  long DAY = 24*60*60*1000;
    public static  long WEEK = 24*60*60*1000*7;



    /**
     * Returns false when the text can't be parsed. SimpleDateFormat is lenient by default, so
     * out-of-range parts such as month 13 roll over instead of failing. Returns true only if the
     * date is strictly before the current instant.
     */
    public static boolean checkBirthday(String birthday){
        SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd");
        Date d;
        try {
            d = f.parse(birthday);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        Date now = new Date();
        return d.before(now);
    }

    /**
     * Falls back to the current date and time when the text is empty or whitespace, has no slash,
     * doesn't split into exactly three parts, or fails to parse.
     */
    public static Date getDate(String birthday) {
        if (!Strings.isEmptyOrWhitespace(birthday)&&birthday.contains("/")) {
            String[] tmpSplits = birthday.split("/");
            SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd");
            if (tmpSplits.length == 3) {
                Date d = null;
                try {
                    d = f.parse(birthday);
                    if (d != null) {
                        return d;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        return new Date();
    }


    /**
     * From 60 minutes up, the value is split into hours and leftover minutes; for example 125
     * gives 2 hours and 5 minutes.
     */
    public static String getDisplayLastUpdateTimeString(int minute){
        if(minute > 59 ){
            int hour = (int) (minute/60);
            return i18N.get("Updatetimes") + " " + hour + " "+i18N.get("h")+" "
                    + (minute%60) + i18N.get("UnitMins");
        }else{
            return i18N.get("Updatetimes") + " " + minute + i18N.get("UnitMins");
        }
    }

    /**
     * time is in epoch milliseconds. Ages above 3599 seconds show hours and minutes, ages from 60
     * seconds show minutes and seconds, and anything smaller shows bare seconds. The last case
     * also covers a negative age from a future time. For example, 3725 seconds gives 1 hour 2
     * minutes.
     */
    public static String getDisplayLast(long time){
        long now = System.currentTimeMillis()/1000;
        long last = time/1000;
        long timeSeconds = now - last;//秒
        if(timeSeconds > (3599) ){
            long timeMinutes = timeSeconds / 60;
            long timeHours = timeMinutes / 60;

            return i18N.get("Updatetimes") + " " + timeHours  + " " + i18N.get("h") + " "
                    + (timeMinutes%60) + i18N.get("UnitMins");
        }else if(timeSeconds > (59) ){
            long timeMinutes = timeSeconds / 60 ;
            long timeSecondsMsg = timeSeconds%60;
            return i18N.get("Updatetimes") + " " + timeMinutes + " "
                    + i18N.get("UnitMins")+ " " + timeSecondsMsg + i18N.get("UnitSecs");
        }else{
            return i18N.get("Updatetimes") + timeSeconds + i18N.get("UnitSecs");
        }
    }

    /**
     * Hours are unpadded and not wrapped at 24, while minutes and seconds are padded to two
     * digits; for example 3725000 gives "1:02:05".
     */
    public static String msToTime(long ms){
        DecimalFormat formatM = new DecimalFormat("00");
        DecimalFormat formatH = new DecimalFormat("#0");

        long second = ms % (1000 * 60) / 1000;
        long minute = ms % (1000 * 60 * 60) / (1000 * 60);
        long Hour = ms / (1000 * 60 * 60);

        return formatH.format(Hour) + ":" + formatM.format(minute) + ":" + formatM.format(second) ;
    }

    /**
     * Reverses msToTime. It needs at least three colon-separated integer parts, otherwise indexing
     * or Integer.parseInt throws. The 1000L factors keep the arithmetic in long.
     */
    public static long timeTosMs(String time){
       String[] s= time.split(":");
       int h = Integer.parseInt(s[0]);
       int m = Integer.parseInt(s[1]);
       int ss = Integer.parseInt(s[2]);
       return  h * 60 * 60 * 1000L + m*60*1000L+ss*1000L;
    }

    /**
     * Formats in the default zone.
     */
    public static String msToDate(long ms){
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        return format.format(ms);
    }

    /**
     * Turns "HH:mm:ss" into "mm:ss" when the hour part is "00" (for example "00:04:30" gives
     * "04:30") and otherwise returns the input. Null becomes "00:00:00" and so returns "00:00";
     * unparseable text comes back as it was.
     */
    public static String hmsToMSTime(String hms){
        if(hms == null)hms = "00:00:00";
        SimpleDateFormat f = new SimpleDateFormat("HH:mm:ss");
        try {
            Date d = f.parse(hms);
            f = new SimpleDateFormat("mm:ss");
            if(!TextUtils.isEmpty(hms)&&hms.substring(0,2).equals("00"))
            return  f.format(d);
            return hms;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return hms;
    }


}
