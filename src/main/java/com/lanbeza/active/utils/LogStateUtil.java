package com.lanbeza.active.utils;

/**
 * Log (recording) state the device reports in the "item" of its cmd 41 reply.
 */
public class LogStateUtil {
    public static final int STATE_STOP = 0;
}
