/*
 * A saved place with latitude and longitude as floats, address, name, a distance kept as a string
 * and a creation time ctime, serialized through Base.
 */
package com.lanbeza.active.vm.base;

import java.util.ArrayList;

public class Favorite extends Base {

    public String key;
    public String address;
    public int id;
    public float lat;
    public float lon;
    public String distance;
    public String name;
    public long ctime;

    public boolean isSelected = false; // 是否勾選，不要從DB來

    public Favorite(String key, String address, int id, float lat, float lon, String distance, String name, long ctime, boolean isSelected) {
        this.key = key;
        this.address = address;
        this.id = id;
        this.lat = lat;
        this.lon = lon;
        this.distance = distance;
        this.name = name;
        this.ctime = ctime;
        this.isSelected = isSelected;
    }

    /**
     * The isSelected initializer runs after decode, so a JSON-built favorite always starts
     * unselected.
     */
    public Favorite(String jsonStr){
        super(jsonStr);
    }

    public Favorite(){}

    /**
     * Returns an empty list; it adds no entries.
     */
    static public ArrayList<Favorite> loadMockData() {
        ArrayList<Favorite> places = new ArrayList<>();
        return places;
    }
}
