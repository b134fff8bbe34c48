// Stands in for the device maker's additions to the FIT SDK: its message for the version of the
// plan-trip format.
package com.garmin.fit;

public class BrytonFitVersionMesg extends CustomMesg {
    static final int NUM = 0xFF00;
    static final Mesg PROFILE = new Mesg("fit_version", NUM);

    static {
        field(PROFILE, "major", 0, Fit.BASE_TYPE_UINT8, 1);
        field(PROFILE, "minor", 1, Fit.BASE_TYPE_UINT8, 1);
    }

    public BrytonFitVersionMesg() {
        super(PROFILE, 2);
    }

    public BrytonFitVersionMesg(Mesg mesg) {
        super(PROFILE, 2, mesg);
    }

    public Integer getMajor() {
        return integer(0);
    }

    public void setMajor(Integer major) {
        set(0, 0, major);
    }

    public Integer getMinor() {
        return integer(1);
    }

    public void setMinor(Integer minor) {
        set(1, 0, minor);
    }
}
