// Stands in for the device maker's additions to the FIT SDK: its message for the activity's GPS
// status.
package com.garmin.fit;

public class BrytonLocal3Mesg extends CustomMesg {
    static final int NUM = 0xFF13;
    static final Mesg PROFILE = new Mesg("gps_status", NUM);

    static {
        field(PROFILE, "timestamp", 253, Fit.BASE_TYPE_UINT32, 1);
        field(PROFILE, "gps_status", 0, Fit.BASE_TYPE_UINT8, 1);
        field(PROFILE, "reserve1", 1, Fit.BASE_TYPE_UINT32, 1);
        field(PROFILE, "reserve2", 2, Fit.BASE_TYPE_UINT32, 1);
        field(PROFILE, "reserve3", 3, Fit.BASE_TYPE_UINT32, 1);
        field(PROFILE, "reserve4", 4, Fit.BASE_TYPE_UINT32, 1);
    }

    public BrytonLocal3Mesg() {
        super(PROFILE, 6);
    }

    public BrytonLocal3Mesg(Mesg mesg) {
        super(PROFILE, 6, mesg);
    }

    public DateTime getTimestamp() {
        return timestampToDateTime(getFieldLongValue(253, 0, Fit.SUBFIELD_INDEX_MAIN_FIELD));
    }

    public void setTimestamp(DateTime timestamp) {
        set(253, 0, timestamp.getTimestamp());
    }

    public Short getGPSSTATUS() {
        return getFieldShortValue(0, 0, Fit.SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setGPSSTATUS(Short gpsstatus) {
        set(0, 0, gpsstatus);
    }

    public Integer getReserve1() {
        return integer(1);
    }

    public void setReserve1(Integer reserve1) {
        set(1, 0, reserve1);
    }

    public Integer getReserve2() {
        return integer(2);
    }

    public void setReserve2(Integer reserve2) {
        set(2, 0, reserve2);
    }

    public Integer getReserve3() {
        return integer(3);
    }

    public void setReserve3(Integer reserve3) {
        set(3, 0, reserve3);
    }

    public Integer getReserve4() {
        return integer(4);
    }

    public void setReserve4(Integer reserve4) {
        set(4, 0, reserve4);
    }
}
