package com.lanbeza.active.vm.base;

/**
 * The "meta" block of a group ride info reply; Gson fills it and no field of it is read.
 */
public class GroupRideMetaData {
}
