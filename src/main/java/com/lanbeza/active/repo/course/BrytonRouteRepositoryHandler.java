/*
 * Callback base with empty defaults; BrytonRouteRepository passes the finished route to
 * onComplete, or STATE_FAILED to onFail.
 */
package com.lanbeza.active.repo.course;

import org.json.JSONObject;

public class BrytonRouteRepositoryHandler {
    public static final int STATE_FAILED = 1;
    public static final int STATE_TIMEOUT = 2;
    public static final int STATE_NO_NETWORK = 3;

    public void onComplete(JSONObject jsonObject){}
    public void onFail(int error){}
}
