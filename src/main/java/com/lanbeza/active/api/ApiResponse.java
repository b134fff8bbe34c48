package com.lanbeza.active.api;

/**
 * The outcome of one call: the status code with the body on success, or an error message.
 */
public class ApiResponse<T> {
    public int code;
    public T body;
    public String errorMessage;

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
