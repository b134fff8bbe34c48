/*
 * Sort options for the workout list, each carrying a short code; getByValue maps a code back to
 * its option.
 */
package com.lanbeza.active.ui.course.pager;

import com.garmin.fit.CoursePoint;

public enum MyWorkoutSort {
    ADDEDDATE((short) 0),
    NAME((short) 1),
    DURATION((short) 2),
    SOURCE((short) 3),
    INVALID((short) -1);

    protected short value;

    private MyWorkoutSort(short value) {
        this.value = value;
    }

    public static MyWorkoutSort getByValue(Short value) {
        for (MyWorkoutSort permission : values()) {
            if (value == permission.value) {
                return permission;
            }
        }
        // Any code that matches no option gives INVALID.
        return INVALID;
    }

    /**
     * Returns the enum constant name of the given course point.
     */
    public static String getStringFromValue(com.garmin.fit.CoursePoint value) {
        return value.name();
    }

    public short getValue() {
        return value;
    }
}
