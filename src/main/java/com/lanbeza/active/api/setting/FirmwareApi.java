package com.lanbeza.active.api.setting;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Downloads from the language server; each url is the full address of the file.
 */
public interface FirmwareApi {
    /** The list of the device's supported languages (JSON). */
    @GET
    Call<ResponseBody> getSptLanguageList(@Url String url);

    /** One language pack (binary). */
    @GET
    Call<ResponseBody> getLanguagePack(@Url String url);
}
