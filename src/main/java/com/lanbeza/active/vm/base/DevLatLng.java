package com.lanbeza.active.vm.base;

/**
 * A plain holder for a position report; latitude, longitude, distance, speed and state all stay as
 * the strings passed in, unparsed.
 */
public class DevLatLng {

        public String lat;
        public String lng;
        public String dist;
        public String spd;
        public String state;

        public DevLatLng(String lat, String lng, String dist, String spd, String state) {
            this.lat = lat;
            this.lng = lng;
            this.dist = dist;
            this.spd = spd;
            this.state = state;
        }

}
