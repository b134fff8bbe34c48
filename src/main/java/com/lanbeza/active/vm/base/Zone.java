/*
 * Describes a zone row: time spent in the zone, min and max bounds, and the zone's share of the
 * total. An optional ftp scales the bounds when they are formatted as range text, and two mock
 * lists supply seven sample zones each.
 */
package com.lanbeza.active.vm.base;

import com.lanbeza.active.vm.base.analysis.Analysis;

import java.util.ArrayList;

public class Zone extends Analysis {

    public long time;
    public float min;
    public float max;
    public float percentage;
    public int ftp;

    /**
     * Times are minutes converted to milliseconds, and each percentage is that zone's minutes over
     * a 500-minute total: 60*60*1000 is 3,600,000 ms, and 60/500 gives 0.12, so the seven shares
     * sum to 1.0.
     */
    public static ArrayList<Zone> mockHeartRateZoneList() {
        ArrayList<Zone> list = new ArrayList();
        list.add(new Zone(60*60*1000,70.1f,77.2f,0.12f));
        list.add(new Zone(60*70*1000,77.2f,84.4f,0.14f));
        list.add(new Zone(60*68*1000,84.4f,91.5f,0.136f));
        list.add(new Zone(60*78*1000,91.5f,98.6f,0.156f));
        list.add(new Zone(60*77*1000,98.6f,105.7f,0.154f));
        list.add(new Zone(60*85*1000,105.7f,112.8f,0.17f));
        list.add(new Zone(60*62*1000,112.8f,119.9f,0.124f));
        return list;
    }

    /**
     * Uses the same scheme as the heart-rate list, with minutes that also total 500, so 69 minutes
     * gives 0.138.
     */
    public static ArrayList<Zone> mockPowerZoneList() {
        ArrayList<Zone> list = new ArrayList();
        list.add(new Zone(60*69*1000,100.1f,102.9f,0.138f));
        list.add(new Zone(60*66*1000,102.9f,105.7f,0.132f));
        list.add(new Zone(60*77*1000,105.7f,108.6f,0.154f));
        list.add(new Zone(60*84*1000,108.6f,111.4f,0.168f));
        list.add(new Zone(60*74*1000,111.4f,114.3f,0.148f));
        list.add(new Zone(60*49*1000,114.3f,117.1f,0.098f));
        list.add(new Zone(60*81*1000,117.1f,119.9f,0.162f));
        return list;
    }

    /**
     * Turns the stored fraction into a percent, so 0.12 becomes 12.
     */
    public float getPercent() {
        return percentage*100;
    }

    public Zone(long time, float min, float max, float percentage) {
        this.time = time;
        this.min = min;
        this.max = max;
        this.percentage = percentage;
    }

    public Zone(long time, float min, float max, float percentage, int ftp) {
        this.time = time;
        this.min = min;
        this.max = max;
        this.percentage = percentage;
        this.ftp = ftp;
    }

    /**
     * With ftp 0 the bounds print rounded as stored; otherwise they are read as percentages of
     * ftp, so min 70.1, max 77.2 and ftp 200 give "140 - 154" (140.2 and 154.4 rounded).
     */
    public String getRangeString(){
        if (this.ftp == 0 ){
            return  Math.round(min) + " - " + Math.round(max);
        }else{
            return  Math.round(min * this.ftp/100) + " - " + Math.round(max * this.ftp/100);
        }
    }

    /**
     * Prints only the rounded lower bound followed by a dash, scaled by ftp in the same way when
     * ftp is not 0.
     */
    public String getRangeStringForZ5C(){
        if (this.ftp == 0){
            return Math.round(min) + " - ";
        }else{
            return Math.round(min * this.ftp/100) + " - ";
        }
    }

    public String getRangeStringForZ7(){
        if (this.ftp == 0){
            return Math.round(min) + " - ";
        }else{
            return Math.round(min * this.ftp/100) + " - ";
        }
    }



    public long getTime() {
        return time;
    }

}
