/*
 * Left and right values of one sample at a time and distance, plus a generator of 50 sample
 * points.
 */
package com.lanbeza.active.vm.base;

import com.lanbeza.active.vm.base.analysis.Analysis;

import java.util.ArrayList;

public class PCO extends Analysis {
    public float left;
    public float right;

    public PCO(long time, float distance, float left, float right) {
        this.time = time;
        this.distance = distance;
        this.left = left;
        this.right = right;
    }

    public static ArrayList<PCO> mockList() {
        ArrayList<PCO> source_list = new ArrayList<>();
        for (int i=0;i<50;i++) {
            // The cast truncates toward zero, so each value is a whole number from -30 to 29.
            float left = (int) (60 * Math.random() - 30);
            float right = (int) (60 * Math.random() - 30);
            source_list.add(new PCO(i*60*1000L,i, left, right));
        }

        return source_list;
    }
}
