/*
 * A gear position sample holding front and rear levels at a time and distance, optionally tagged
 * with a sample index, plus a 500-sample mock series.
 */
package com.lanbeza.active.vm.base;

import com.lanbeza.active.vm.base.analysis.Analysis;

import java.util.ArrayList;

public class Gear extends Analysis {

    public float frontLevel;
    public float rearLevel;
    public int sampleIndex;

    /**
     * sampleIndex stays 0 with this form.
     */
    public Gear(long time, float distance, float frontLevel, float rearLevel) {
        this.time = time;
        this.distance = distance;
        this.frontLevel = frontLevel;
        this.rearLevel = rearLevel;
    }

    public Gear(long time, float distance, int sampleIndex, float frontLevel, float rearLevel) {
        this.time = time;
        this.distance = distance;
        this.sampleIndex  = sampleIndex;
        this.frontLevel = frontLevel;
        this.rearLevel = rearLevel;
    }

    static public ArrayList<Gear> mockList() {
        ArrayList<Gear> list = new ArrayList<>();

        for (int i = 0; i < 500; i++) {
            // Only every 50th sample (i = 0, 50, ..., 450, ten in all) gets random whole levels
            // from 0 to 29. All other samples get -999 for both levels, and the mock leaves
            // sampleIndex at 0.
            if (i % 50 == 0) {
                list.add(new Gear(i * 1000 * 60, i, (int)(30f * Math.random()), (int)(30f * Math.random())));
            } else {
                list.add(new Gear(i * 1000 * 60, i, -999f, -999f));
            }

        }

        return list;
    }
}
