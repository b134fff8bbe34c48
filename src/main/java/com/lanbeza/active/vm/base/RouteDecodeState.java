/*
 * Pairs a route id with the outcome of decoding that route. The result is a Boolean, so it can be
 * null as well as true or false; the accessors only read and write the two fields.
 */
package com.lanbeza.active.vm.base;

public class RouteDecodeState {
    //===== Attrs
    private String routeId;
    private Boolean isDecodeOk;

    //==== Life cycle
    public RouteDecodeState(String routeId, Boolean isDecodeOk) {
        this.routeId = routeId;
        this.isDecodeOk = isDecodeOk;
    }


    public Boolean getDecodeOk() {
        return isDecodeOk;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setDecodeOk(Boolean decodeOk) {
        isDecodeOk = decodeOk;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }
}
