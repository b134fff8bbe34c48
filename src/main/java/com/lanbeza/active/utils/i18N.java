/*
 * Static helpers around the app's Resources for looking up strings by resource name, reading the
 * current locale and switching it. Call init first with a Context, because every method except the
 * three-argument isSameLocal and getLanguageTag reads the stored mContext. Locale keys of the form
 * "language-rCOUNTRY", such as "zh-rCN", are split on "-", and the "r" is removed from the country
 * part.
 */
package com.lanbeza.active.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public class i18N {
    final static public String TAG = "i18N";
    /**
     * Shared by all methods; set only by init.
     */
    static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    /*
     * Gets a string from resources. If value is not found, returns the original key
     * given in the parameter
     * @para String key The name of the string to fetch
     */
    public static String get(String key) {
        // getIdentifier returns 0 for an unknown name, and getString(0) then throws, so the catch
        // returns the key itself. An empty translation falls back to the English string through
        // getEn, and a failure there also ends in the catch.
        String result = null;

        try {
            Resources res = mContext.getResources();
            result = res.getString(res.getIdentifier(key, "string", mContext.getPackageName()));
            if (result.isEmpty())
                result = getEn(key);
        } catch (Exception e) {
            Log.e(TAG, String.format("Invalid string %s", key));
            result = key;   // return original in case of not found
        }

        return result;
    }

    /**
     * Builds "language-COUNTRY" from the resource configuration, e.g. "en-US", or just "en" when
     * the locale has no country; on API 24 and above it uses the first entry of the locale list.
     */
    public static String getCurrentLanguage() {
        Configuration config = mContext.getResources().getConfiguration();
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            locale = config.getLocales().get(0);
        else
            locale = config.locale;

        String language = locale.getLanguage();
        String country = locale.getCountry();

        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(language))
            sb.append(language);

        if (!TextUtils.isEmpty(country))
            sb.append("-").append(country);

        Log.d(TAG, "getCurrentLanguage: language -> " + language + ", country -> " + country);
        return sb.toString();
    }

    public static Locale getCurrentLocale() {
        Configuration config = mContext.getResources().getConfiguration();
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            locale = config.getLocales().get(0);
        else
            locale = config.locale;

        return locale;
    }

    /**
     * Example: "zh-rCN" gives language "zh" and country "CN". A key with no "-" throws
     * ArrayIndexOutOfBoundsException, and replace removes every lowercase "r" in the country part.
     */
    public static boolean isSameLocal(String key) {
        Locale currentLocale = getCurrentLocale();
        String currentLanguage = currentLocale.getLanguage();
        String currentCountry = currentLocale.getCountry();

        String preLanguage = key.split("-")[0];
        String preCountry = key.split("-")[1].replace("r", "");

        if (currentLanguage.equals(preLanguage)
                && currentCountry.equals(preCountry)) {
            return true;
        }

        return false;
    }

    public static boolean isSameLocal(Locale currentLocale, String preLanguage, String preCountry) {
        String currentLanguage = currentLocale.getLanguage();
        String currentCountry = currentLocale.getCountry();

        if (currentLanguage.equals(preLanguage)
                && currentCountry.equals(preCountry)) {
            return true;
        }

        return false;
    }

    /**
     * Switches the shared Resources configuration to English, reads the string, then restores the
     * saved locale. The restore has to follow the read, or later lookups would stay in English.
     */
    public static String getEn(String key) {
        final Resources r = mContext.getResources();
        Configuration mConfig = r.getConfiguration();
        // save default i18n
        Locale locale = mConfig.locale;
        // make i18n en
        Locale en = new Locale("en");
        mConfig.locale = en;
        r.updateConfiguration(mConfig, null);
        String result = r.getString(r.getIdentifier(key, "string", mContext.getPackageName()));
        // restore default i18n
        mConfig.locale = locale;
        r.updateConfiguration(mConfig, null);
        return result;
    }

    /**
     * Example: "en" gives Locale("en"), and "pt-rBR" gives language pt with region BR. Sets both
     * the JVM default locale and the Resources configuration.
     */
    public static void setLanguage(String language) {
        Locale myLocale = null;
        String[] informationArr = language.split("-");
        if (informationArr.length == 1) {
            myLocale = new Locale(informationArr[0]);
        } else {
            myLocale = new Locale.Builder().setLanguage(informationArr[0]).setRegion(informationArr[1].replace("r", "")).build();
        }
        Locale.setDefault(myLocale);
        Resources res = mContext.getResources();
        android.content.res.Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, res.getDisplayMetrics());
    }

    /**
     * Reads the JVM default rather than the Resources configuration and returns a BCP 47 tag such
     * as "zh-CN".
     */
    public static String getLanguageTag() {
        Locale current = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList locales = LocaleList.getDefault();
            // Takes the first entry of the default list, which is the highest-priority locale.
            current = locales.get(0);
        } else {
            current = Locale.getDefault();
        }
        return current.toLanguageTag();
    }
}
