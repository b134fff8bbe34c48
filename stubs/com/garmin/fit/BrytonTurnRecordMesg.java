// Stands in for the device maker's additions to the FIT SDK: its message for one turn: track
// index, maneuver, distance, duration and instruction.
package com.garmin.fit;

public class BrytonTurnRecordMesg extends CustomMesg {
    static final int NUM = 0xFF04;
    static final Mesg PROFILE = new Mesg("turn_record", NUM);

    static {
        field(PROFILE, "track_index", 1, Fit.BASE_TYPE_UINT16, 1);
        field(PROFILE, "maneuver", 2, Fit.BASE_TYPE_UINT8, 1);
        field(PROFILE, "distance", 3, Fit.BASE_TYPE_UINT32, 1);
        field(PROFILE, "duration", 4, Fit.BASE_TYPE_UINT32, 1);
        field(PROFILE, "instruction", 5, Fit.BASE_TYPE_STRING, 1);
    }

    public BrytonTurnRecordMesg() {
        super(PROFILE, 5);
    }

    public BrytonTurnRecordMesg(Mesg mesg) {
        super(PROFILE, 5, mesg);
    }

    public Integer getTrackIndex() {
        return integer(1);
    }

    public void setTrackIndex(Integer trackIndex) {
        set(1, 0, trackIndex);
    }

    public Integer getManeuver() {
        return integer(2);
    }

    public void setManeuver(Integer maneuver) {
        set(2, 0, maneuver);
    }

    public Double getDistance() {
        return getFieldDoubleValue(3, 0, Fit.SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setDistance(Double distance) {
        set(3, 0, distance);
    }

    public Long getDuration() {
        return getFieldLongValue(4, 0, Fit.SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setDuration(Long duration) {
        set(4, 0, duration);
    }

    public String getInstruction() {
        return getFieldStringValue(5, 0, Fit.SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setInstruction(String instruction) {
        set(5, 0, instruction);
    }
}
