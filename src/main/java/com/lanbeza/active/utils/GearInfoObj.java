package com.lanbeza.active.utils;

/**
 * One shift event: type (42 front, 43 rear), timestamp, the gears after it, and the seconds spent in
 * the gear before it.
 */
public class GearInfoObj {
    public int type;
    public int ts;
    public int front_gear;
    public int front_gear_num;
    public int rear_gear;
    public int rear_gear_num;
    public int spendtime;
}
