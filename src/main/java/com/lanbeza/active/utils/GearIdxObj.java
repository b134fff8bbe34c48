package com.lanbeza.active.utils;

/**
 * A shift placed on the sample list: the sample index and the front and rear gears.
 */
public class GearIdxObj {
    public int sampleIdx;
    public int Front;
    public int Rear;
}
