/*
 * One heart-rate sample: the bpm value at a time and distance held in the inherited Analysis
 * fields, plus a generator of sample data.
 */
package com.lanbeza.active.vm.base;

import com.lanbeza.active.vm.base.analysis.Analysis;

import java.util.ArrayList;

public class HeartRate extends Analysis{
    public float bpm;

    public HeartRate(long time, float distance, float bpm) {
        this.time = time;
        this.distance = distance;
        this.bpm = bpm;
    }

    public static ArrayList<HeartRate> mockList() {
        ArrayList<HeartRate> source_list = new ArrayList<>();
        for (int i=0;i<500;i++) {
            // Sample i sits at i minutes, in milliseconds, and at distance i, with bpm drawn from
            // 70 up to just under 120.
            source_list.add(new HeartRate(i*60*1000L,i, (float) (50*Math.random()) + 70f));
        }

        return source_list;
    }

}
