/*
 * Sitting-or-standing record on the Analysis time and distance axis, with position holding SEAT or
 * STAND. mockList builds 500 such records one minute apart, each given a posture by a coin flip.
 */
package com.lanbeza.active.vm.base;

import com.lanbeza.active.vm.base.analysis.Analysis;

import java.util.ArrayList;

public class Position extends Analysis {
    //===== Attrs
    public static final int SEAT = 0;
    public static final int STAND = 1;

    public int position = SEAT;

    //===== Life cycle
    public Position(long time, float distance, int position) {
        this.time = time;
        this.distance = distance;
        this.position = position;
    }

    //===== Static

    public static ArrayList<Position> mockList() {
        ArrayList<Position> positions = new ArrayList<>();
        // Timestamps are i minutes in milliseconds, computed in int arithmetic; the largest, 499 *
        // 60 * 1000 = 29,940,000, fits in an int without overflow.
        for (int i = 0; i < 500; ++i) {
            if (Math.random() > 0.5)
                positions.add(new Position(i * 60 * 1000, i, Position.STAND));
            else
                positions.add(new Position(i * 60 * 1000, i, Position.SEAT));
        }

        return positions;
    }
}
