/*
 * Builds, once at class load, an array from ApiResultState ordinals to the fixed case numbers 1 to
 * 3, so a switch on that enum can index it; ordinals not listed stay 0.
 */
package com.lanbeza.active.service;

import com.lanbeza.active.utils.NetworkUtil;

// Maps ApiResultState ordinals to switch case indexes.
class ApiResultStateSwitchMap {
    static final int[] caseIndexByOrdinal;

    static {
        int[] switchMap = new int[NetworkUtil.ApiResultState.values().length];
        caseIndexByOrdinal = switchMap;
        try {
            // Each entry has its own NoSuchFieldError guard, so a constant missing at run time
            // leaves only its own slot at 0.
            switchMap[NetworkUtil.ApiResultState.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndexByOrdinal[NetworkUtil.ApiResultState.FAILURE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndexByOrdinal[NetworkUtil.ApiResultState.TIMEOUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
