package com.lanbeza.active.vm.base;

/**
 * A repeated pair of workout steps: planDetail1 then planDetail2 (an intensityType of -1 marks an
 * empty second step), run repeat times.
 */
public class DoublePlanDetail {
    public PlanDetail planDetail1;
    public PlanDetail planDetail2;
    public int repeat = 1;
}
