/*
 * Holds left and right start and end values, each with a peek counterpart, at one time and
 * distance point. mockList fills 500 of them with random integers at one-minute steps.
 */
package com.lanbeza.active.vm.base;

import com.lanbeza.active.vm.base.analysis.Analysis;

import java.util.ArrayList;

public class PowerPhase extends Analysis {
    //===== Attrs
    public int startLeft;
    public int startLeftPeek;
    public int endLeft;
    public int endLeftPeek;
    public int startRight;
    public int startRightPeek;
    public int endRight;
    public int endRightPeek;

    //===== Life cycle
    public PowerPhase(long time, float distance,
                      int startLeft, int startLeftPeek, int endLeft, int endLeftPeek,
                      int startRight, int startRightPeek, int endRight, int endRightPeek) {
        this.time = time;
        this.distance = distance;
        this.startLeft = startLeft;
        this.startLeftPeek = startLeftPeek;
        this.endLeft = endLeft;
        this.endLeftPeek = endLeftPeek;
        this.startRight = startRight;
        this.startRightPeek = startRightPeek;
        this.endRight = endRight;
        this.endRightPeek = endRightPeek;
    }

    //===== Static
    public static ArrayList<PowerPhase> mockList() {
        ArrayList<PowerPhase> powerPhases = new ArrayList<PowerPhase>();
        // Each start or end value is (int)(random * 300 - 150), truncated toward zero, so it lies
        // in -150..149; each peek value lies in -80..79 in the same way. The distance argument i
        // is widened from int to float.
        for (int i = 0; i < 500; ++i)
            powerPhases.add(new PowerPhase(
                    i * 1000 * 60, i,
                    (int)(Math.random() * 300 - 150), (int)(Math.random() * 160 - 80),
                    (int)(Math.random() * 300 - 150), (int)(Math.random() * 160 - 80),
                    (int)(Math.random() * 300 - 150), (int)(Math.random() * 160 - 80),
                    (int)(Math.random() * 300 - 150), (int)(Math.random() * 160 - 80)));

        return powerPhases;
    }
}
