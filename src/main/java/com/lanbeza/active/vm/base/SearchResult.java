/*
 * Holds one search hit for display: title and address text, preformatted distance text, icon and
 * type codes, a favorite flag, and two coordinate pairs, lat/lng and nowLat/nowLng.
 */
package com.lanbeza.active.vm.base;

public class SearchResult extends Base {

    public String text;
    public String address;
    public boolean isFavorite;
    public String distance;
    public int icon;
    public int type;
    public double lat;
    public double lng;
    public double nowLat;
    public double nowLng;

    public SearchResult() {}

    /**
     * Hands the slot string to Base and leaves every field here at its Java default.
     */
    public SearchResult(String slot) {
        super(slot);
    }

    public SearchResult(int type, int icon, String text, String address, String distance, boolean isFavorite, double lat, double lng, double nowLat, double nowLng) {
        this.type = type;
        this.icon = icon;
        this.text = text;
        this.address = address;
        this.distance = distance;
        this.isFavorite = isFavorite;
        this.lat = lat;
        this.lng = lng;
        this.nowLat = nowLat;
        this.nowLng = nowLng;
    }

    /**
     * Shorter form that leaves isFavorite false and all four coordinates at 0.0, so callers that
     * need locations must use the full constructor.
     */
    public SearchResult(int type, int icon, String text, String address, String distance) {
        this.type = type;
        this.icon = icon;
        this.text = text;
        this.address = address;
        this.distance = distance;
    }
}
