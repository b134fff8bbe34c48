// Stands in for the device maker's additions to the FIT SDK: its message for one track point:
// position, altitude and, when known, grade.
package com.garmin.fit;

public class BrytonTrackRecordMesg extends CustomMesg {
    static final int NUM = 0xFF06;
    static final Mesg PROFILE = new Mesg("track_record", NUM);

    static {
        field(PROFILE, "latitude", 0, Fit.BASE_TYPE_SINT32, SEMICIRCLES);
        field(PROFILE, "longitude", 1, Fit.BASE_TYPE_SINT32, SEMICIRCLES);
        field(PROFILE, "altitude", 2, Fit.BASE_TYPE_SINT16, 1);
        field(PROFILE, "grade", 3, Fit.BASE_TYPE_SINT16, 100);
    }

    public BrytonTrackRecordMesg() {
        super(PROFILE, 3);
    }

    public BrytonTrackRecordMesg(Mesg mesg) {
        super(PROFILE, 3, mesg);
    }

    public Double getLatitude() {
        return getFieldDoubleValue(0, 0, Fit.SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setLatitude(Double latitude) {
        set(0, 0, latitude);
    }

    public Double getLongitude() {
        return getFieldDoubleValue(1, 0, Fit.SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setLongitude(Double longitude) {
        set(1, 0, longitude);
    }

    public Integer getAltitude() {
        return integer(2);
    }

    public void setAltitude(Integer altitude) {
        set(2, 0, altitude);
    }

    /** A point without a grade reads as the SDK's sint16 invalid marker. */
    public Float getGrade() {
        Float grade = getFieldFloatValue(3, 0, Fit.SUBFIELD_INDEX_MAIN_FIELD);
        return grade != null ? grade : Fit.SINT16_INVALID.floatValue();
    }

    public void setGrade(Float grade) {
        set(3, 0, grade);
    }
}
