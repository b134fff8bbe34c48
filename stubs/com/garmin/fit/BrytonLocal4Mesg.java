// Stands in for the device maker's additions to the FIT SDK: its message for the recording
// device's status.
package com.garmin.fit;

public class BrytonLocal4Mesg extends CustomMesg {
    static final int NUM = 0xFF14;
    static final Mesg PROFILE = new Mesg("device_status", NUM);

    static {
        field(PROFILE, "app", 0, Fit.BASE_TYPE_UINT32, 1);
        field(PROFILE, "services", 1, Fit.BASE_TYPE_UINT32, 1);
        field(PROFILE, "img", 2, Fit.BASE_TYPE_UINT32, 1);
        field(PROFILE, "nortic", 3, Fit.BASE_TYPE_UINT32, 1);
        field(PROFILE, "file", 4, Fit.BASE_TYPE_UINT32, 1);
        field(PROFILE, "keybd", 5, Fit.BASE_TYPE_UINT32, 1);
        field(PROFILE, "map", 6, Fit.BASE_TYPE_UINT32, 1);
        field(PROFILE, "spd_scr_type", 7, Fit.BASE_TYPE_UINT32, 1);
        field(PROFILE, "cad_scr_type", 8, Fit.BASE_TYPE_UINT32, 1);
        field(PROFILE, "gmt_offset", 9, Fit.BASE_TYPE_SINT32, 1);
        field(PROFILE, "fit_version", 10, Fit.BASE_TYPE_UINT32, 1);
        field(PROFILE, "reserve1", 11, Fit.BASE_TYPE_UINT32, 1);
    }

    public BrytonLocal4Mesg() {
        super(PROFILE, 12);
    }

    public BrytonLocal4Mesg(Mesg mesg) {
        super(PROFILE, 12, mesg);
    }

    public Integer getAPP() {
        return integer(0);
    }

    public void setAPP(Integer app) {
        set(0, 0, app);
    }

    public Integer getServices() {
        return integer(1);
    }

    public void setServices(Integer services) {
        set(1, 0, services);
    }

    public Integer getIMG() {
        return integer(2);
    }

    public void setIMG(Integer img) {
        set(2, 0, img);
    }

    public Integer getNortic() {
        return integer(3);
    }

    public void setNortic(Integer nortic) {
        set(3, 0, nortic);
    }

    public Integer getFileField() {
        return integer(4);
    }

    public void setFileField(Integer fileField) {
        set(4, 0, fileField);
    }

    public Integer getKeybd() {
        return integer(5);
    }

    public void setKeybd(Integer keybd) {
        set(5, 0, keybd);
    }

    public Integer getMap() {
        return integer(6);
    }

    public void setMap(Integer map) {
        set(6, 0, map);
    }

    public Integer getSPDSCRTYPE() {
        return integer(7);
    }

    public void setSPDSCRTYPE(Integer spdscrtype) {
        set(7, 0, spdscrtype);
    }

    public Integer getCADSCRTYPE() {
        return integer(8);
    }

    public void setCADSCRTYPE(Integer cadscrtype) {
        set(8, 0, cadscrtype);
    }

    public Integer getGMTOFFSET() {
        return integer(9);
    }

    public void setGMTOFFSET(Integer gmtoffset) {
        set(9, 0, gmtoffset);
    }

    public Integer getFITVERSION() {
        return integer(10);
    }

    public void setFITVERSION(Integer fitversion) {
        set(10, 0, fitversion);
    }

    public Integer getReserve1() {
        return integer(11);
    }

    public void setReserve1(Integer reserve1) {
        set(11, 0, reserve1);
    }
}
