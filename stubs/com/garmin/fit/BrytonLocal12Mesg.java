// Stands in for the device maker's additions to the FIT SDK: its message for the rider's
// profile and heart-rate and power zones.
package com.garmin.fit;

public class BrytonLocal12Mesg extends CustomMesg {
    static final int NUM = 0xFF1C;
    static final Mesg PROFILE = new Mesg("user_profile", NUM);

    static {
        field(PROFILE, "hr_mhr", 0, Fit.BASE_TYPE_UINT16, 1);
        field(PROFILE, "hr_lthr", 1, Fit.BASE_TYPE_UINT16, 1);
        field(PROFILE, "power_ftp", 2, Fit.BASE_TYPE_UINT16, 1);
        field(PROFILE, "power_map", 3, Fit.BASE_TYPE_UINT16, 1);
        field(PROFILE, "profile_age", 4, Fit.BASE_TYPE_UINT8, 1);
        field(PROFILE, "profile_gender", 5, Fit.BASE_TYPE_UINT8, 1);
        field(PROFILE, "profile_height", 6, Fit.BASE_TYPE_UINT16, 1);
        field(PROFILE, "profile_weight", 7, Fit.BASE_TYPE_UINT16, 1);
        field(PROFILE, "hr_mhr_zone_low", 8, Fit.BASE_TYPE_UINT16, 1);
        field(PROFILE, "hr_mhr_zone_high", 9, Fit.BASE_TYPE_UINT16, 1);
        field(PROFILE, "hr_lthr_zone_low", 10, Fit.BASE_TYPE_UINT16, 1);
        field(PROFILE, "hr_lthr_zone_high", 11, Fit.BASE_TYPE_UINT16, 1);
        field(PROFILE, "power_ftp_zone_low", 12, Fit.BASE_TYPE_UINT16, 1);
        field(PROFILE, "power_ftp_zone_high", 13, Fit.BASE_TYPE_UINT16, 1);
        field(PROFILE, "power_map_zone_low", 14, Fit.BASE_TYPE_UINT16, 1);
        field(PROFILE, "power_map_zone_high", 15, Fit.BASE_TYPE_UINT16, 1);
    }

    public BrytonLocal12Mesg() {
        super(PROFILE, 16);
    }

    public BrytonLocal12Mesg(Mesg mesg) {
        super(PROFILE, 16, mesg);
    }

    public Integer getHRMHR() {
        return integer(0);
    }

    public void setHRMHR(Integer hrmhr) {
        set(0, 0, hrmhr);
    }

    public Integer getHRLTHR() {
        return integer(1);
    }

    public void setHRLTHR(Integer hrlthr) {
        set(1, 0, hrlthr);
    }

    public Integer getPOWERFTP() {
        return integer(2);
    }

    public void setPOWERFTP(Integer powerftp) {
        set(2, 0, powerftp);
    }

    public Integer getPOWERMAP() {
        return integer(3);
    }

    public void setPOWERMAP(Integer powermap) {
        set(3, 0, powermap);
    }

    public Integer getPROFILEAGE() {
        return integer(4);
    }

    public void setPROFILEAGE(Integer profileage) {
        set(4, 0, profileage);
    }

    public Integer getPROFILEGENDER() {
        return integer(5);
    }

    public void setPROFILEGENDER(Integer profilegender) {
        set(5, 0, profilegender);
    }

    public Integer getPROFILEHEIGHT() {
        return integer(6);
    }

    public void setPROFILEHEIGHT(Integer profileheight) {
        set(6, 0, profileheight);
    }

    public Integer getPROFILEWEIGHT() {
        return integer(7);
    }

    public void setPROFILEWEIGHT(Integer profileweight) {
        set(7, 0, profileweight);
    }

    public Integer[] getHRMHRZONEL() {
        return getFieldIntegerValues(8, Fit.SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setHRMHRZONEL(int index, Integer hrmhrzonel) {
        set(8, index, hrmhrzonel);
    }

    public Integer[] getHRMHRZONEH() {
        return getFieldIntegerValues(9, Fit.SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setHRMHRZONEH(int index, Integer hrmhrzoneh) {
        set(9, index, hrmhrzoneh);
    }

    public Integer[] getHRLTHRZONEL() {
        return getFieldIntegerValues(10, Fit.SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setHRLTHRZONEL(int index, Integer hrlthrzonel) {
        set(10, index, hrlthrzonel);
    }

    public Integer[] getHRLTHRZONEH() {
        return getFieldIntegerValues(11, Fit.SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setHRLTHRZONEH(int index, Integer hrlthrzoneh) {
        set(11, index, hrlthrzoneh);
    }

    public Integer[] getPOWERFTPZONEL() {
        return getFieldIntegerValues(12, Fit.SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPOWERFTPZONEL(int index, Integer powerftpzonel) {
        set(12, index, powerftpzonel);
    }

    public Integer[] getPOWERFTPZONEH() {
        return getFieldIntegerValues(13, Fit.SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPOWERFTPZONEH(int index, Integer powerftpzoneh) {
        set(13, index, powerftpzoneh);
    }

    public Integer[] getPOWERMAPZONEL() {
        return getFieldIntegerValues(14, Fit.SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPOWERMAPZONEL(int index, Integer powermapzonel) {
        set(14, index, powermapzonel);
    }

    public Integer[] getPOWERMAPZONEH() {
        return getFieldIntegerValues(15, Fit.SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPOWERMAPZONEH(int index, Integer powermapzoneh) {
        set(15, index, powermapzoneh);
    }
}
