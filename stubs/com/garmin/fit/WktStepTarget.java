// Stands in for the device maker's build of the FIT SDK's WktStepTarget, which the sources
// import in place of the SDK's own: the SDK's targets, with SPEED, CADENCE and POWER named as the
// maker's build names them, and the maker's FTP, LTHR, MAP and MHR targets (values chosen here).
package com.garmin.fit;

public enum WktStepTarget {
    Speed((short) 0), HEART_RATE((short) 1), OPEN((short) 2), Cadence((short) 3), Power((short) 4),
    GRADE((short) 5), RESISTANCE((short) 6), POWER_3S((short) 7), POWER_10S((short) 8),
    POWER_30S((short) 9), POWER_LAP((short) 10), SWIM_STROKE((short) 11), SPEED_LAP((short) 12),
    HEART_RATE_LAP((short) 13), FTP((short) 14), LTHR((short) 15), MAP((short) 16), MHR((short) 17),
    INVALID((short) 255);

    protected short value;

    WktStepTarget(short value) {
        this.value = value;
    }

    public static WktStepTarget getByValue(Short value) {
        for (WktStepTarget type : values()) {
            if (value == type.value) return type;
        }
        return INVALID;
    }

    public static String getStringFromValue(WktStepTarget value) {
        return value.name();
    }
}
