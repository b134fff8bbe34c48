/*
 * Holds an elevation sample in meters, with time and distance inherited from Analysis; mockList
 * builds a 500-point test profile.
 */
package com.lanbeza.active.vm.base.analysis;

import java.util.ArrayList;

public class Altitude extends Analysis {

    public float meter;

    public Altitude(float meter) {
        this.meter = meter;
    }

    public Altitude(float meter, float distance) {
        this.distance = distance;
        this.meter = meter;
    }

    public Altitude(long time, float distance, float meter) {
        this.time = time;
        this.distance = distance;
        this.meter = meter;
    }

    public static ArrayList<Altitude> mockList() {
        ArrayList<Altitude> list = new ArrayList();
        // Below i=300 the value climbs 10 m per step from 0, and from 300 it descends from 3000,
        // so i=299 sits near 2990 and i=300 near 3000. Each point gets noise in (-50, 50], a time
        // of i minutes in ms, and distance i.
        for (int i = 0; i < 500; i++) {
            int tmp = i % 300;
            int module = (i / 300) % 2;
            if (module == 0) {
                list.add(new Altitude(i * 60 * 1000L, i, tmp * 10.0f + 0.0f + (float) ((0.5 - Math.random()) * 100)));
            } else {
                list.add(new Altitude(i * 60 * 1000L, i, 3000.0f - tmp * 10.0f + (float) ((0.5 - Math.random()) * 100)));
            }
        }
        return list;
    }

}
