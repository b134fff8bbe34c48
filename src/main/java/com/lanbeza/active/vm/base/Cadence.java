/*
 * A timed cadence sample in rpm, with time and distance inherited from Analysis, plus a 500-sample
 * random series.
 */
package com.lanbeza.active.vm.base;

import com.lanbeza.active.vm.base.analysis.Analysis;

import java.util.ArrayList;

public class Cadence extends Analysis {

    public float rpm;

    public Cadence(long time, float distance, float rpm) {
        this.time = time;
        this.distance = distance;
        this.rpm = rpm;
    }

    static public ArrayList<Cadence> mockList() {
        ArrayList<Cadence> list = new ArrayList<>();
        for (int i = 0; i < 500; i++) {
            // Each mock rpm is a random 0 to 50 shifted up by 70, so it lies in [70, 120).
            list.add(new Cadence(i * 1000 * 60, i, (float)(Math.random() * 50f) + 70f));
        }
        return list;
    }
}
