package com.lanbeza.active.api;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON error body the server sends: {"status": "error", "message": ...}. Fields missing from
 * the body are null.
 */
public class APIError {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;

    public String status() {
        return status;
    }

    public String message() {
        return message;
    }

    @Override
    public String toString() {
        return "APIError{status=" + status + ", message=" + message + "}";
    }
}
