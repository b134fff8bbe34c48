package com.lanbeza.active.utils;

/**
 * Log (recording) state the device reports in the "item" of its cmd 0x29 reply.
 */
public class DevLogStateUtil {
    public static final int LOG_STATE_STOP = 0;
}
