package com.lanbeza.active.api;

import com.lanbeza.active.api.account.vo.AccountErrorVo;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Response;

/**
 * Reads the error body of a failed response. The body is read through a peek, so it stays readable
 * for the caller and the next helper. Every parse returns an APIError, never null; an empty or
 * non-JSON body gives one whose fields are null.
 */
public class ErrorUtils {

    /** Parses the error body with the Retrofit instance's Gson converter. */
    public static APIError parseError(Response<?> response) {
        Converter<ResponseBody, APIError> converter = ApiService.getInstance().getRetrofit()
                .responseBodyConverter(APIError.class, new Annotation[0]);
        try {
            APIError error = converter.convert(ResponseBody.create(getErrorBodyString(response), (MediaType) null));
            return error == null ? new APIError() : error;
        } catch (IOException | RuntimeException e) {
            return new APIError();
        }
    }

    /** Parses the error body with a plain Gson. */
    public static APIError parseErrorByGson(Response<?> response) {
        try {
            APIError error = new Gson().fromJson(getErrorBodyString(response), APIError.class);
            return error == null ? new APIError() : error;
        } catch (RuntimeException e) {
            return new APIError();
        }
    }

    /** The error body's "message", or "" when there is none. */
    public static String getErrorBodyMessage(Response<?> response) {
        try {
            return new JSONObject(getErrorBodyString(response)).optString("message", "");
        } catch (JSONException e) {
            return "";
        }
    }

    /** The HTTP status code with the error body's message. */
    public static AccountErrorVo getErrorVo(Response<?> response) {
        return new AccountErrorVo(response.code(), getErrorBodyMessage(response));
    }

    private static String getErrorBodyString(Response<?> response) {
        ResponseBody errorBody = response.errorBody();
        if (errorBody == null) {
            return "";
        }
        try {
            return errorBody.source().peek().readUtf8();
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }
}
