/*
 * Power reading in watts tied to a time and distance; mockList yields 500 of them one minute
 * apart.
 */
package com.lanbeza.active.vm.base;

import com.lanbeza.active.vm.base.analysis.Analysis;

import java.util.ArrayList;

public class Power extends Analysis {
    //===== Attrs
    public float watt;

    //===== Life cycle
    public Power(long time, float distance, float watt) {
        this.time = time;
        this.distance = distance;
        this.watt = watt;
    }

    //===== Static
    public static ArrayList<Power> mockList() {
        ArrayList<Power> powers = new ArrayList<Power>();
        for (int i = 0; i < 500; ++i) {
            // Watt values fall in [100, 120): Math.random() is in [0, 1), is scaled by 20 and is
            // then offset by 100.
            powers.add(new Power(i * 60 * 1000, i, 100 + (float)(Math.random() * 20)));
        }
        return powers;
    }
}
