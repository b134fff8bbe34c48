// Stands in for the device maker's additions to the FIT SDK: its message for the ride's bike,
// lowest temperature and peak powers.
package com.garmin.fit;

public class BrytonLocal14Mesg extends CustomMesg {
    static final int NUM = 0xFF1E;
    static final Mesg PROFILE = new Mesg("ride_extra", NUM);

    static {
        field(PROFILE, "bike", 0, Fit.BASE_TYPE_UINT8, 1);
        field(PROFILE, "min_temperature", 1, Fit.BASE_TYPE_SINT8, 1);
        field(PROFILE, "peak_power_5s", 2, Fit.BASE_TYPE_UINT16, 1);
        field(PROFILE, "peak_power_10s", 3, Fit.BASE_TYPE_UINT16, 1);
        field(PROFILE, "peak_power_30s", 4, Fit.BASE_TYPE_UINT16, 1);
        field(PROFILE, "peak_power_1m", 5, Fit.BASE_TYPE_UINT16, 1);
        field(PROFILE, "peak_power_5m", 6, Fit.BASE_TYPE_UINT16, 1);
        field(PROFILE, "peak_power_20m", 7, Fit.BASE_TYPE_UINT16, 1);
    }

    public BrytonLocal14Mesg() {
        super(PROFILE, 8);
    }

    public BrytonLocal14Mesg(Mesg mesg) {
        super(PROFILE, 8, mesg);
    }

    public Integer getDataBike() {
        return integer(0);
    }

    public void setDataBike(Integer dataBike) {
        set(0, 0, dataBike);
    }

    public Integer getDataMinTemperature() {
        return integer(1);
    }

    public void setDataMinTemperature(Integer dataMinTemperature) {
        set(1, 0, dataMinTemperature);
    }

    public Integer getDataPeakPowoer5s() {
        return integer(2);
    }

    public void setDataPeakPowoer5s(Integer dataPeakPowoer5s) {
        set(2, 0, dataPeakPowoer5s);
    }

    public void setDataPeakPowoer10s(Integer dataPeakPowoer10s) {
        set(3, 0, dataPeakPowoer10s);
    }

    public void setDataPeakPowoer30s(Integer dataPeakPowoer30s) {
        set(4, 0, dataPeakPowoer30s);
    }

    public Integer getDataPeakPowoer1m() {
        return integer(5);
    }

    public void setDataPeakPowoer1m(Integer dataPeakPowoer1m) {
        set(5, 0, dataPeakPowoer1m);
    }

    public Integer getDataPeakPowoer5m() {
        return integer(6);
    }

    public void setDataPeakPowoer5m(Integer dataPeakPowoer5m) {
        set(6, 0, dataPeakPowoer5m);
    }

    public Integer getDataPeakPowoer20m() {
        return integer(7);
    }

    public void setDataPeakPowoer20m(Integer dataPeakPowoer20m) {
        set(7, 0, dataPeakPowoer20m);
    }
}
