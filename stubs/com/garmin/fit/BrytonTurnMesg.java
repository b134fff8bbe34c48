// Stands in for the device maker's additions to the FIT SDK: its message for the count of turn
// records that follow.
package com.garmin.fit;

public class BrytonTurnMesg extends CustomMesg {
    static final int NUM = 0xFF03;
    static final Mesg PROFILE = new Mesg("turn", NUM);

    static {
        field(PROFILE, "record_count", 0, Fit.BASE_TYPE_UINT16, 1);
    }

    public BrytonTurnMesg() {
        super(PROFILE, 1);
    }

    public BrytonTurnMesg(Mesg mesg) {
        super(PROFILE, 1, mesg);
    }

    public Integer getRecordCount() {
        return integer(0);
    }

    public void setRecordCount(Integer recordCount) {
        set(0, 0, recordCount);
    }
}
