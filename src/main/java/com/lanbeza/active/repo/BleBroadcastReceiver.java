package com.lanbeza.active.repo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receiver for BleService's setting-command returns and data-post results. A return that carries
 * "ack" goes to onCommandAck, any other return to onCommandResponse; a finished post goes to
 * onDataPost with its content type.
 */
public abstract class BleBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.lanbeza.active.SERVICE_SETTING_COMMAND_RETURN".equals(action)) {
            String data = intent.getStringExtra("com.lanbeza.active.SERVICE_STRING_EXTRA_DATA");
            try {
                JSONObject json = new JSONObject(data);
                if (!json.has("cmd")) return;
                int cmd = json.getInt("cmd");
                if (json.has("ack")) {
                    onCommandAck(cmd);
                } else {
                    onCommandResponse(cmd, json);
                }
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }
        } else if ("com.lanbeza.active.SERVICE_POST_DATA".equals(action)) {
            onDataPost(intent.getIntExtra("com.lanbeza.active.SERVICE_POST_FILE_TYPE", 0));
        }
    }

    public void onCommandAck(int command) {
    }

    public void onCommandResponse(int command, JSONObject json) {
    }

    public void onDataPost(int contentType) {
    }
}
