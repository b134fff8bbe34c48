/*
 * Pairs a route id with whether getting its image succeeded. The flag is a Boolean and may be null
 * as well as true or false; the accessors do nothing beyond reading and writing the fields.
 */
package com.lanbeza.active.vm.base;

public class RouteGetImage {
    //===== Attrs
    private String routeId;
    private Boolean isGetImageSuccess;

    //==== Life cycle
    public RouteGetImage(String routeId, Boolean isGetImageSuccess) {
        this.routeId = routeId;
        this.isGetImageSuccess = isGetImageSuccess;
    }


    public Boolean getGetImageSuccess() {
        return isGetImageSuccess;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setGetImageSuccess(Boolean getImageSuccess) {
        isGetImageSuccess = getImageSuccess;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }
}
