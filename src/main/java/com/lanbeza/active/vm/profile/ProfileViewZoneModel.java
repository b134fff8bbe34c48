/*
 * Supplies heart-rate and power zone lists for a profile screen, falling back to built-in
 * defaults. Each of the four getters returns the superclass list when it is non-null and
 * non-empty, and otherwise returns one of two lists filled in the constructor.
 */
package com.lanbeza.active.vm.profile;

import com.lanbeza.active.base.SyncBLEViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

public class ProfileViewZoneModel extends SyncBLEViewModel {

    /**
     * Default heart-rate list of seven values, 120 to 180 in steps of 10, shared by the LTHR and
     * heart-rate getters.
     */
    private ArrayList<Float> heartRateList = new ArrayList<>();
    /**
     * Default power list of seven values, 350 to 650 in steps of 50, used by the FTP and MAP
     * getters. It is public and returned as the same object, so a caller that changes a returned
     * fallback list also changes later defaults.
     */
    public ArrayList<Float> powerList = new ArrayList<>();

    @Inject
    public ProfileViewZoneModel() {
        super();
        heartRateList.add(120f);
        heartRateList.add(130f);
        heartRateList.add(140f);
        heartRateList.add(150f);
        heartRateList.add(160f);
        heartRateList.add(170f);
        heartRateList.add(180f);
        powerList.add(350f);
        powerList.add(400f);
        powerList.add(450f);
        powerList.add(500f);
        powerList.add(550f);
        powerList.add(600f);
        powerList.add(650f);
    }

    @Override
    public ArrayList<Float> getLTHRList() {
        ArrayList<Float> array = super.getLTHRList();
        // For example, if the superclass returns an empty list, size() is 0 and heartRateList is
        // returned. A one-element list from the superclass is returned unchanged.
        return array != null && array.size() > 0 ? array : heartRateList;
    }

    @Override
    public ArrayList<Float> getHeartRateList() {
        ArrayList<Float> array = super.getHeartRateList();
        return array != null && array.size() > 0 ? array : heartRateList;
    }

    @Override
    public ArrayList<Float> getFTPList() {
        ArrayList<Float> array = super.getFTPList();
        // The FTP and MAP getters return the same powerList object when falling back.
        return array != null && array.size() > 0 ? array : powerList;
    }

    @Override
    public ArrayList<Float> getMAPList() {
        ArrayList<Float> array = super.getMAPList();
        return array != null && array.size() > 0 ? array : powerList;
    }

}
