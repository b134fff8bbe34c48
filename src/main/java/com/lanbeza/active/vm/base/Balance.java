/*
 * A timed left/right split sample, with time and distance inherited from Analysis, plus a
 * generator of twelve random samples.
 */
package com.lanbeza.active.vm.base;

import com.lanbeza.active.vm.base.analysis.Analysis;

import java.util.ArrayList;

public class Balance extends Analysis {

    public float left;
    public float right;

    public Balance(long time, float distance, float left, float right) {
        this.time = time;
        this.distance = distance;
        this.left = left;
        this.right = right;
    }

    static public ArrayList<Balance> mockList() {
        ArrayList<Balance> list = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            float left = (float) (Math.random() * 1.0f);
            // Right is the complement of left, so each mock pair sums to 1; for example, left 0.3
            // gives right 0.7.
            float right = 1f - left;
            list.add(new Balance(i * 1000 * 60, i, left, right));
        }
        return list;
    }
}
