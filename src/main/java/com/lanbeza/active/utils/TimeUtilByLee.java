/*
 * Converts between epoch seconds, milliseconds, calendar fields and formatted text for dates,
 * clock times, and week, month and year boundaries. Most methods take epoch seconds, multiply by
 * 1000 before setting a Calendar, and format with Android's DateFormat; some switch the calendar
 * to UTC first and the rest use the device's default zone. The boundary methods zero the time
 * fields, move the calendar, and sometimes step back one second to reach a period's last second.
 * They then log the result and return it as int epoch seconds through millisecondToSeconds. Week
 * boundaries depend on the app-wide first-day-of-week setting read from App.
 */
package com.lanbeza.active.utils;

import android.text.format.DateFormat;
import android.util.Log;

import com.lanbeza.active.base.App;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtilByLee {

    /**
     * Whole seconds since the epoch, truncated and narrowed to int.
     */
    public static int getCurrentUtcTime() {
        final Date currentTime = new Date();
        return  (int) (currentTime.getTime()/1000L);

    }

    /**
     * The argument is treated as seconds despite its name, and the fields are formatted in the
     * device's default zone.
     */
    public static String getAllDate(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis * 1000L);
        return (DateFormat.format("yyyy-MM-dd HH:mm:ss", calendar)).toString();
    }

    public static String getDate(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis * 1000L);
        // Changing the zone after setting the time keeps the instant but recomputes the fields, so
        // the text shows the UTC month. With the "MMM" pattern the month appears as an abbreviated
        // name rather than a number.
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        return (DateFormat.format("yyyy-MMM", calendar)).toString();
    }

    public static String getYearDate(long seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000L);
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        return (DateFormat.format("yyyy/MM/dd", calendar)).toString();
    }

    /**
     * Gives the same text as getYearDate for the same input: UTC year, month and day separated by
     * slashes.
     */
    public static String getDateFormatForResultList(long seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000L);
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        return (DateFormat.format("yyyy/MM/dd", calendar)).toString();
    }

    /**
     * Time of day only, in the default zone.
     */
    public static String getDateTime(long seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000L);
        return (DateFormat.format("HH:mm:ss", calendar)).toString();
    }


    public static String getDateHour(long seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000L);
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Day of month, hour and minute in UTC, each two digits with no separators; for example
        // the 3rd at 14:05 gives "031405".
        return (DateFormat.format("ddHHmm", calendar)).toString();
    }

    /**
     * Integer division truncates toward zero, dropping any leftover milliseconds.
     */
    public static int millisecondToSeconds(long millisecond) {
        return (int) (millisecond / 1000L);
    }

    public static String millisecondToTime(long millisecond) {
        return secondsToTime((int)(millisecond / 1000L));
    }

    /**
     * Splits seconds into minutes, then minutes into hours, and zero-pads each part below 10. For
     * example, 3725 gives 62 minutes and 5 seconds, then 1 hour and 2 minutes, so "01:02:05".
     * Hours are not wrapped at 24, so 360000 gives "100:00:00".
     */
    public static String secondsToTime(int seconds) {
        StringBuilder time = new StringBuilder();
        int minute = 0;
        int hour = 0;
        if (seconds >= 60) {
            minute = (int) (seconds / 60);
            seconds = seconds % 60;
        }
        if (minute >= 60) {
            hour = (int) (minute / 60);
            minute = minute % 60;
        }
        
        if (hour < 10) time.append("0");
        time.append(hour).append(":");
        
        if (minute < 10) time.append("0");
        time.append(minute).append(":");
        
        if (seconds < 10) time.append("0");
        time.append(seconds);
        
        return time.toString();
    }
    
    /**
     * Returns midnight of the first day of date's week in the default zone. DAY_OF_WEEK runs from
     * Sunday = 1 to Saturday = 7, so the offset 2 - day lands on Monday and 1 - day lands on
     * Sunday. For a Wednesday (4), the Monday-first branch moves back two days; with Monday first,
     * a Sunday gets +1 and moves to the following Monday. The millisecond field is not reset, but
     * the conversion to seconds drops it.
     */
    public static int getFirstDayTimeStampByWeek(Date date) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        if (App.isFirstDayMonday()) {
            calendar.add(Calendar.DATE, 2 - calendar.get(Calendar.DAY_OF_WEEK));
        } else {
            calendar.add(Calendar.DATE, 1 - calendar.get(Calendar.DAY_OF_WEEK));
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date outputDate = calendar.getTime();

        Log.d("TAG", "getFirstDayTimeStampByWeek: " + format.format(outputDate) + ", timestamp: " + millisecondToSeconds(outputDate.getTime()));

        return millisecondToSeconds(outputDate.getTime());
    }

    /**
     * Uses the same start-of-week step as getFirstDayTimeStampByWeek, then goes seven days forward
     * and one second back. This gives 23:59:59 on the week's last day, for instance Sunday when
     * weeks start on Monday.
     */
    public static int getLastDayTimeStampByWeek(Date date) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        if (App.isFirstDayMonday()) {
            calendar.add(Calendar.DATE, 2 - calendar.get(Calendar.DAY_OF_WEEK));
        } else {
            calendar.add(Calendar.DATE, 1 - calendar.get(Calendar.DAY_OF_WEEK));
        }
        calendar.add(Calendar.DAY_OF_WEEK, 7);
        calendar.add(Calendar.SECOND, -1);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date outputDate = calendar.getTime();

        Log.d("TAG", "getLastDayTimeStampByWeek: " + format.format(outputDate) + ", timestamp: " + millisecondToSeconds(outputDate.getTime()));

        return millisecondToSeconds(outputDate.getTime());
    }

    /**
     * Takes milliseconds and formats them in the default zone; SimpleDateFormat.format accepts the
     * long as a Number.
     */
    public static String getMillon(long timemillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
        return sdf.format(timemillis);
    }

    /**
     * month is zero-based as in Calendar.MONTH, so 0 is January. The result is midnight on the 1st
     * in the default zone, and unset milliseconds are dropped by the conversion to seconds.
     */
    public static int getFirstDayTimeStampByYearMonth(int year, int month) {

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date outputDate = calendar.getTime();

        Log.d("TAG", "getFirstDayTimeStampByYearMonth: " + format.format(outputDate) + ", timestamp: " + millisecondToSeconds(outputDate.getTime()));

        return millisecondToSeconds(outputDate.getTime());

    }

    /**
     * 获取指定月最后一天的最后时间戳
     */
    public static int getLastDayTimeStampByMonth(int year, int month) {
        // For month 11, setting MONTH to month + 1 relies on the lenient Calendar rolling into
        // January of the next year. Stepping back one second from midnight on the next month's 1st
        // gives 23:59:59 on this month's last day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month + 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.add(Calendar.SECOND, -1);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date outputDate = calendar.getTime();

        Log.d("TAG", "getLastDayTimeStampByMonth: " + format.format(outputDate) + ", timestamp: " + millisecondToSeconds(outputDate.getTime()));

        return millisecondToSeconds(outputDate.getTime());
    }

    /**
     * 获取指定月最后一天
     */
    public static int getLastDayByMonth(int year, int month) {
        // Uses the same roll-forward and one-second step back, then reads the day of month. For
        // example, month 1 (February) gives 29 in a leap year and 28 otherwise.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month + 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.add(Calendar.SECOND, -1);

        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取指定年月一年后前一秒的时间戳
     */
    public static int getLastDayTimeStampByYearMonth(int year, int month) {

        // Midnight on the 1st of the given month one year later, minus one second. For month 0
        // this is the last second of December in year itself.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year + 1);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.add(Calendar.SECOND, -1);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date outputDate = calendar.getTime();

        Log.d("TAG", "getLastDayTimeStampByYearMonth: " + format.format(outputDate) + ", timestamp: " + millisecondToSeconds(outputDate.getTime()));

        return millisecondToSeconds(outputDate.getTime());
    }

    /**
     * 默认增加时区到秒
     */
    public static Long getTimeStampPlusZoneBySec(long second) {

        //第一步、把时间戳传为时间格式
        SimpleDateFormat origin = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        origin.setTimeZone(TimeZone.getDefault());
        SimpleDateFormat london = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        london.setTimeZone(TimeZone.getTimeZone("GMT"));
        long thisDate = 0;

        // The argument goes to new Date(long), which reads it as milliseconds; the pattern has no
        // milliseconds, so sub-second parts are lost.
        String originTime = origin.format(new Date(second));

        //第二步、将计算后的时间转换为时间戳
        try {
            // Parsing default-zone text as GMT shifts the instant by the zone's offset. With a
            // zone eight hours ahead of GMT, an input at 00:00 GMT formats as 08:00 and parses
            // back eight hours later. The result is in seconds, or 0 if parsing fails.
            thisDate = london.parse(originTime).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return thisDate;
    }

    /**
     * Zero-based: 0 is January.
     */
    public static int getCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar. MONTH);
    }

    /**
     * 当前年份
     */
    public static int getCurrentYear(){
        Calendar calendar = Calendar.getInstance();
        return  calendar.get(Calendar.YEAR);
    }
}
