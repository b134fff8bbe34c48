/*
 * Holds a temperature sample in degree; mockList gives 500 points one minute apart, with distance
 * i and random values from 15 up to but not including 20.
 */
package com.lanbeza.active.vm.base.analysis;

import java.util.ArrayList;

public class Temperature extends Analysis {

    public float degree;

    public Temperature(long time, float distance, float degree) {
        this.time = time;
        this.distance = distance;
        this.degree = degree;
    }

    public static ArrayList<Temperature> mockList() {
        ArrayList<Temperature> list = new ArrayList();
        for (int i = 0; i < 500; i++) {
            list.add(new Temperature(i * 60 * 1000L, i, (float) (Math.random() * 5) + 15.0f));
        }
        return list;
    }

}
