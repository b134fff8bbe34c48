// Stands in for the device maker's additions to the FIT SDK: its message for the route
// overview: point count, bounds, distance, altitude range and, when known, gain and loss.
package com.garmin.fit;

public class BrytonOverviewMesg extends CustomMesg {
    static final int NUM = 0xFF01;
    static final Mesg PROFILE = new Mesg("overview", NUM);

    static {
        field(PROFILE, "record_count", 0, Fit.BASE_TYPE_UINT32, 1);
        field(PROFILE, "max_lat", 1, Fit.BASE_TYPE_SINT32, SEMICIRCLES);
        field(PROFILE, "min_lat", 2, Fit.BASE_TYPE_SINT32, SEMICIRCLES);
        field(PROFILE, "max_lon", 3, Fit.BASE_TYPE_SINT32, SEMICIRCLES);
        field(PROFILE, "min_lon", 4, Fit.BASE_TYPE_SINT32, SEMICIRCLES);
        field(PROFILE, "total_distance", 5, Fit.BASE_TYPE_UINT32, 100);
        field(PROFILE, "max_alt", 6, Fit.BASE_TYPE_SINT16, 1);
        field(PROFILE, "min_alt", 7, Fit.BASE_TYPE_SINT16, 1);
        field(PROFILE, "gain", 8, Fit.BASE_TYPE_UINT16, 1);
        field(PROFILE, "loss", 9, Fit.BASE_TYPE_UINT16, 1);
    }

    public BrytonOverviewMesg() {
        super(PROFILE, 8);
    }

    public BrytonOverviewMesg(Mesg mesg) {
        super(PROFILE, 8, mesg);
    }

    public void setRecordCount(Integer recordCount) {
        set(0, 0, recordCount);
    }

    public void setMaxLat(Double maxLat) {
        set(1, 0, maxLat);
    }

    public void setMinLat(Double minLat) {
        set(2, 0, minLat);
    }

    public void setMaxLon(Double maxLon) {
        set(3, 0, maxLon);
    }

    public void setMinLon(Double minLon) {
        set(4, 0, minLon);
    }

    public Double getTotalDistance() {
        return getFieldDoubleValue(5, 0, Fit.SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setTotalDistance(Double totalDistance) {
        set(5, 0, totalDistance);
    }

    public void setMaxAlt(Integer maxAlt) {
        set(6, 0, maxAlt);
    }

    public void setMinAlt(Integer minAlt) {
        set(7, 0, minAlt);
    }

    public Integer getGain() {
        return integer(8);
    }

    public void setGain(Integer gain) {
        set(8, 0, gain);
    }

    public Integer getLoss() {
        return integer(9);
    }

    public void setLoss(Integer loss) {
        set(9, 0, loss);
    }
}
