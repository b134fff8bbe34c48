// Stands in for the device maker's additions to the FIT SDK: its message for one overview
// point, by its index in the track.
package com.garmin.fit;

public class BrytonOverviewRecordMesg extends CustomMesg {
    static final int NUM = 0xFF02;
    static final Mesg PROFILE = new Mesg("overview_record", NUM);

    static {
        field(PROFILE, "track_index", 0, Fit.BASE_TYPE_UINT32, 1);
    }

    public BrytonOverviewRecordMesg() {
        super(PROFILE, 1);
    }

    public BrytonOverviewRecordMesg(Mesg mesg) {
        super(PROFILE, 1, mesg);
    }

    public void setTrackIndex(Integer trackIndex) {
        set(0, 0, trackIndex);
    }
}
