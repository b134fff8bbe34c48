// Stands in for the device maker's additions to the FIT SDK: its message for the count of track
// records that follow.
package com.garmin.fit;

public class BrytonTrackMesg extends CustomMesg {
    static final int NUM = 0xFF05;
    static final Mesg PROFILE = new Mesg("track", NUM);

    static {
        field(PROFILE, "record_count", 0, Fit.BASE_TYPE_UINT32, 1);
    }

    public BrytonTrackMesg() {
        super(PROFILE, 1);
    }

    public BrytonTrackMesg(Mesg mesg) {
        super(PROFILE, 1, mesg);
    }

    public void setRecordCount(Integer recordCount) {
        set(0, 0, recordCount);
    }
}
