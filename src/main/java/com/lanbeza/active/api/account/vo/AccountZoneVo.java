/*
 * Groups four lists of integers named ftp, lthr, map and mhr, held as the zones of an
 * AccountUserProfile.
 */
package com.lanbeza.active.api.account.vo;

import java.util.ArrayList;

public class AccountZoneVo {
    private ArrayList<Integer> ftp ;
    private ArrayList<Integer> lthr;
    private ArrayList<Integer> map;
    private ArrayList<Integer> mhr;

    /**
     * Each getter returns the stored list itself, not a copy, so edits made through it change this
     * object.
     */
    public ArrayList<Integer> getFtp() {
        return ftp;
    }

    public ArrayList<Integer> getLthr() {
        return lthr;
    }

    public ArrayList<Integer> getMap() {
        return map;
    }

    public ArrayList<Integer> getMhr() {
        return mhr;
    }

    public void setFtp(ArrayList<Integer> ftp) {
        this.ftp = ftp;
    }

    public void setLthr(ArrayList<Integer> lthr) {
        this.lthr = lthr;
    }

    public void setMap(ArrayList<Integer> map) {
        this.map = map;
    }

    public void setMhr(ArrayList<Integer> mhr) {
        this.mhr = mhr;
    }
}
