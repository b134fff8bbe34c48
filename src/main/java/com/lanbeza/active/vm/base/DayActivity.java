/*
 * A summary of one recorded ride or run, with distance, altitude, duration, start time, source and
 * type, stored as JSON through Base. The time field is milliseconds since the epoch. Every
 * Calendar-based helper reads that field in UTC, and isSameDate and isSameMonth build on those
 * helpers, so grouping follows UTC days and months rather than the device's local ones. A
 * selection flag and an image-generation flag are set in code and are not part of the constructor
 * data. loadMockData builds a random list sorted from oldest to newest.
 */
package com.lanbeza.active.vm.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;

public class DayActivity extends Base implements Serializable {
    /**
     * Type codes compared against the type field; unlike the source codes, these are not final.
     */
    public static int TYPE_RIDE = 2;
    public static int TYPE_RUN  = 1;

    public static final int SOURCE_BRYTON = 0;
    public static final int SOURCE_TP = 1;

    public String _id;
    public double distance;
    public double altitude;
    public int duration;
    public long time;
    public long localStartTime;
    public String name;
    public int source;
    public int type;
    public boolean isGenImageIng = false;

    public String imageUrl;

    private boolean isSelected = false; // 是否勾選，不要從DB來

    /**
     * Neither copy nor the JSON constructor derives localStartTime; it is stored exactly as
     * passed.
     */
    public DayActivity(String _id, long time, long localStartTime,int source, int type, String name, double distance, int duration, double altitude, String imageUrl) {
        this._id = _id;
        this.time = time;
        this.localStartTime = localStartTime;
        this.source = source;
        this.type = type;
        this.name = name;
        this.distance = distance;
        this.altitude = altitude;
        this.duration = duration;
        this.imageUrl = imageUrl;
    }

    public DayActivity(){

    }

    public DayActivity(String jsonStr){
        super(jsonStr);
    }

    public static ArrayList<DayActivity> loadMockData() {
        ArrayList<DayActivity> activities = new ArrayList<>();
        long maxTime = new Date().getTime();
        long minTime = 1553585647000L;
        for (int i = 0; i < 1000; i++) {
            // Picks a uniform random instant between minTime and now, in milliseconds.
            long time = maxTime - (long) ((maxTime - minTime) * Math.random());
            // 隨機配source
            int source = (Math.random() > 0.5) ? SOURCE_BRYTON : SOURCE_TP;
            // 隨機配type
            int type = (Math.random() > 0.5) ? TYPE_RIDE : TYPE_RUN;
            String name = "Bike 110" + i;
            float distance = (float) (Math.random() * 150);
            // 隨機配不超過3個小時的騎乘時長
            int duration = (int) (3 * 60 * 60 * Math.random());
            // 隨機配不超過2000公尺的高度
            int altitude = (int) (25f * 80 * Math.random());
            // localStartTime receives the same instant in seconds (time / 1000). The float
            // distance and int altitude widen to the double fields.
            activities.add(new DayActivity("", time, (int) (time/1000L),source, type, name, distance, duration, altitude,""));
        }

        // Sorts ascending by time, oldest first. Explicit comparisons are used because subtracting
        // the two longs into an int could overflow and misorder entries.
        Collections.sort(activities, (x, y) -> {
            if (x.time > y.time) {
                return 1;
            }
            if (x.time < y.time) {
                return -1;
            }
            return 0;
        });

        return activities;
    }

    /**
     * Copies the identity, timing and summary fields only. imageUrl, isGenImageIng and the
     * selection flag keep their defaults in the copy: null, false and false.
     */
    public DayActivity copy(){
        DayActivity copy = new DayActivity();
        copy._id = this._id;
        copy.time = this.time;
        copy.source = this.source;
        copy.type = this.type;
        copy.name = this.name;
        copy.distance = this.distance;
        copy.altitude = this.altitude;
        copy.duration = this.duration;
        copy.localStartTime = this.localStartTime;
        return copy;
    }

    public Date getDate() {
        return new Date(time);
    }

    /**
     * 取得日期(數字)
     */
    public int getDateByMonth(){
        Date date=new Date(time);
        int day=date.getDate();

        // The zone is set before any field is read, so the day of month comes out in UTC. For
        // example, time 0 gives day 1.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(this.time);
        cal.setTimeZone(TimeZone.getTimeZone("UTC"));
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 取該 Activity 是星期幾
     */
    public int getDayOfWeek(){
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(this.time);
        cal.setTimeZone((TimeZone.getTimeZone("UTC")));
        return cal.get(Calendar.DAY_OF_WEEK);  // int result: [1 ~ 7 ] , 1 is Sun
    }

    /**
     * 取該 Activity 是幾月
     */
    public int getMonth() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(this.time);
        cal.setTimeZone((TimeZone.getTimeZone("UTC")));
        return cal.get(Calendar.MONTH)+1; // Calendar.MONTH: [0 ~ 11 ] , 0 is Jan
    }

    /**
     * 取該 Activity 的年份
     */
    public int getYear() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(this.time);
        cal.setTimeZone((TimeZone.getTimeZone("UTC")));
        return cal.get(Calendar.YEAR);
    }

    /**
     * 取該 Activity 是哪一天
     */
    public String getDateForTitle(){
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(this.time);
        cal.setTimeZone((TimeZone.getTimeZone("UTC")));

        int y = cal.get(Calendar.YEAR);
        int m = cal.get(Calendar.MONTH) + 1;
        int d = cal.get(Calendar.DAY_OF_MONTH);

        return String.format("%d/%02d/%02d", y, m , d);
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    /**
     * 傳回是否同一天
     */
    public boolean isSameDate(DayActivity da){
        // Compares UTC year, month and day, so two activities on the same local day can still
        // differ when one falls on the other side of UTC midnight.
        return  (this.getYear()==da.getYear() && this.getMonth() == da.getMonth() && this.getDateByMonth() == da.getDateByMonth());
    }

    /**
     * 傳回是否同一個月
     */
    public boolean isSameMonth(DayActivity da){
        // Same UTC rule as isSameDate, ignoring the day.
        return  (this.getYear()==da.getYear() && this.getMonth() == da.getMonth());
    }
}
