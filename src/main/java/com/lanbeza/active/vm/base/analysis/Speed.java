/*
 * Holds a speed sample in km/h; mockList gives 500 points one minute apart, with distance i and
 * random speeds from 0 up to but not including 30.
 */
package com.lanbeza.active.vm.base.analysis;

import java.util.ArrayList;

public class Speed extends Analysis {

    public float kmh;

    public Speed(long time, float distance, float kmh) {
        this.time = time;
        this.distance = distance;
        this.kmh = kmh;
    }

    public static ArrayList<Speed> mockList() {
        ArrayList<Speed> list = new ArrayList();
        for (int i = 0; i < 500; i++) {
            list.add(new Speed(i * 60 * 1000L, i, (float) (Math.random() * 30)));
        }
        return list;
    }


}
