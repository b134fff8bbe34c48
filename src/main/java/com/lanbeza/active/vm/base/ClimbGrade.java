/*
 * A track point tagged with its track index, coordinates and altitude; the constructor never sets
 * grade, so it stays null until assigned.
 */
package com.lanbeza.active.vm.base;

public class ClimbGrade extends Base {

    public Double lng,lat, alt, grade;
    public int trackIndex;

    public ClimbGrade(int trackIndex, Double lng, Double lat, Double alt){
        this.trackIndex = trackIndex;
        this.lng = lng;
        this.lat = lat;
        this.alt = alt;
    }

}
