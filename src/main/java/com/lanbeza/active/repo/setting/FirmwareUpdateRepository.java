/*
 * Fetches a supported-language list and single language packs over HTTP for a device model and
 * version, publishes the results through LiveData, and copies each download to app storage.
 * Callers start getSptLanguageListByModalAndVer or getSptLanguagePack and observe the matching
 * data LiveData and its success flag. Both methods build the URL and the save folder from the same
 * model and version, enqueue an asynchronous call, and post results from the callback. The list
 * arrives as raw text and the pack as Base64 text tagged with its language key. Nothing is
 * returned to the caller, so repeated requests all report through the same four LiveData objects.
 */
package com.lanbeza.active.repo.setting;

import android.util.Base64;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.api.APIError;
import com.lanbeza.active.api.ApiService;
import com.lanbeza.active.api.ErrorUtils;
import com.lanbeza.active.api.account.vo.AccountErrorVo;
import com.lanbeza.active.api.setting.FirmwareApi;
import com.lanbeza.active.base.App;
import com.lanbeza.active.utils.ActivityFileUtil;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FirmwareUpdateRepository {
    final static String TAG = "FirmwareUpdateRepository";

    //for get language list
    private String corpBaseUri = com.lanbeza.active.api.ServerAddress.of("https://lang-server.example");
    /**
     * Formatted with model then version, so model "X1" and version "2.0" give the base address
     * plus "/lang/X1/2.0/list".
     */
    private String sptLangListUri = corpBaseUri + "/lang/%s/%s/list";
    /**
     * The third placeholder is the language code, so "en" gives ".../lang/X1/2.0/en.bft"; the
     * local copy takes the same "en.bft" name.
     */
    private String sptLangPackUri = corpBaseUri + "/lang/%s/%s/%s.bft";
    /**
     * Relative folder shared by list and pack downloads, e.g. "language/X1/2.0/"; the trailing
     * slash lets a file name be appended directly.
     */
    private String langSavePath = "language/%s/%s/";
    /**
     * Each success flag pairs with a data LiveData below: every failure path posts false, and true
     * is posted only after the data itself was posted.
     */
    private final MutableLiveData<Boolean> isGetSptLangListSuccessLiveData;
    private final MutableLiveData<Boolean> isGetLangPackSuccessLiveData;
    private final MutableLiveData<String> sptLanguageListLiveData;
    private final MutableLiveData<SptLanguagePack> sptLanguagePackLiveData;
    /**
     * Pairs a language code with its pack as Base64 text; languagePack is null when that download
     * failed, so observers can tell which language failed.
     */
    public class SptLanguagePack {
        public SptLanguagePack(String key, String languagePack){
            this.key = key;
            this.languagePack = languagePack;
        }
        String key;
        String languagePack;
        public String getKey() { return key; }
        public String getLanguagePack() {
            return languagePack;
        }
    }


    private final FirmwareApi firmwareApi;

    /**
     * The constructor takes no arguments, so the DI factory builds the repository with no
     * dependencies; the API client is taken once from the shared ApiService instance.
     */
    @Inject
    public FirmwareUpdateRepository() {
        isGetSptLangListSuccessLiveData = new MutableLiveData<>();
        isGetLangPackSuccessLiveData = new MutableLiveData<>();
        sptLanguageListLiveData = new MutableLiveData<>();
        sptLanguagePackLiveData = new MutableLiveData<>();

        firmwareApi = ApiService.getInstance().getFirmwareApi();
    }

    public MutableLiveData<Boolean> getIsGetLangPackSuccessLiveData() {
        return isGetLangPackSuccessLiveData;
    }

    public MutableLiveData<Boolean> getIsGetSptLangListSuccessLiveData() {
        return isGetSptLangListSuccessLiveData;
    }

    /**
     * Requests the language list for one model and version; a network failure or a non-2xx
     * response posts false and a null list.
     */
    public void getSptLanguageListByModalAndVer(String modal, String ver) {
        String sptUrl = String.format(sptLangListUri, modal, ver);
        String savePath = String.format(langSavePath, modal, ver);
        Call<ResponseBody> call = firmwareApi.getSptLanguageList(sptUrl);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                isGetSptLangListSuccessLiveData.postValue(false);
                sptLanguageListLiveData.postValue(null);
                return;
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        // string() consumes the body, so the disk write below wraps jsonText in a
                        // new ResponseBody instead of rereading the original stream.
                        String jsonText = response.body().string();
                        sptLanguageListLiveData.postValue(jsonText);
                        Log.d(TAG, "getSptLanguageListByModalAndVer onResponse: " + jsonText);
                        String fileName = "sptLangList.txt";
                        ActivityFileUtil.writeResponseBodyToDisk(App.getInstance(), ResponseBody.create(response.body().contentType(), jsonText), savePath, fileName);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // The IOException can come from reading the body or from the save that
                        // follows, so the null list also replaces any text already posted above.
                        isGetSptLangListSuccessLiveData.postValue(false);
                        sptLanguageListLiveData.postValue(null);
                        return;
                    }
                    // Reached only when both the read and the save finished without an
                    // IOException.
                    isGetSptLangListSuccessLiveData.postValue(true);
                }
                else {
                    // The error body is parsed only for the log line; observers just see false and
                    // a null list.
                    APIError apiError = ErrorUtils.parseError(response);
                    final AccountErrorVo accountErrorVo = new AccountErrorVo(response.code(), apiError.message());
                    Log.d(TAG, "getSptLanguageListByModalAndVer error message: " + apiError.message());
                    isGetSptLangListSuccessLiveData.postValue(false);
                    sptLanguageListLiveData.postValue(null);
                    return;
                }
            }
        });
    }

    public MutableLiveData<String> getSptLanguageListLiveData() {
        return sptLanguageListLiveData;
    }

    /**
     * Downloads one language pack; every outcome posts an SptLanguagePack tagged with lang, so
     * observers can match a result to the language they asked for.
     */
    public void getSptLanguagePack(String modal, String ver, String lang) {
        String sptUrl = String.format(sptLangPackUri, modal, ver, lang);
        String savePath = String.format(langSavePath, modal, ver);
        Call<ResponseBody> call = firmwareApi.getLanguagePack(sptUrl);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                sptLanguagePackLiveData.postValue(new SptLanguagePack(lang, null));
                isGetLangPackSuccessLiveData.postValue(false);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "getSptLanguagePack onResponse: " + response.body());
                    ResponseBody responseBody = response.body();
                    try {
                        // bytes() reads the whole pack into memory and consumes the body, so the
                        // same buffer is reused for the disk copy.
                        byte[] buffer = responseBody.bytes();
                        // Base64.DEFAULT inserts line breaks, so the posted string is wrapped text
                        // rather than a single line.
                        String base64Pack = Base64.encodeToString(buffer,0,buffer.length,Base64.DEFAULT);
                        // postValue keeps only the latest value when several are posted before the
                        // main thread runs, so overlapping pack requests may not each reach
                        // observers.
                        sptLanguagePackLiveData.postValue(new SptLanguagePack(lang, base64Pack));
                        isGetLangPackSuccessLiveData.postValue(true);

                        // This write happens after the success flag is posted, so observers may
                        // see true before the file exists.
                        ActivityFileUtil.writeResponseBodyToDisk(App.getInstance(), ResponseBody.create(responseBody.contentType(), buffer), savePath, lang + ".bft");
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Keeping lang here ties the failure to the requested language.
                        sptLanguagePackLiveData.postValue(new SptLanguagePack(lang, null));
                        isGetLangPackSuccessLiveData.postValue(false);
                        return;
                    }
                }
                else {
                    APIError apiError = ErrorUtils.parseError(response);
                    final AccountErrorVo accountErrorVo = new AccountErrorVo(response.code(), apiError.message());
                    Log.d(TAG, "getSptLanguagePack error message: " + apiError.message());
                    sptLanguagePackLiveData.postValue(new SptLanguagePack(lang, null));
                    isGetLangPackSuccessLiveData.postValue(false);
                    return;
                }
            }
        });
    }

    public MutableLiveData<SptLanguagePack> getSptLanguagePackLiveData() {
        return sptLanguagePackLiveData;
    }
}
