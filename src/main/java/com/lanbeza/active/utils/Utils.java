/*
 * Converts stored metric measurements (km, cm, kg, km/h, m, °C) into the display system chosen by
 * the current profile and returns matching localized unit labels through i18N. Each call reads the
 * profile's TimeUnit afresh, so a changed setting applies to the next call without any cached
 * state. Most methods dereference App.profile directly; only getUnitByCM falls back when the
 * profile is null. The rest parses locale-formatted numbers, chooses an activity's display start
 * time and reads file sizes.
 */
package com.lanbeza.active.utils;

import com.lanbeza.active.base.App;
import com.lanbeza.active.db.result.entity.ActivityEntity;
import com.lanbeza.active.vm.base.TimeUnit;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class Utils {
    public static final String KM = "km";
    public static final String MILE = "mi";

    /**
     * Unlike the other converters, the metric check here comes from AppUnitUtil.isAppUnitMetric().
     * The imperial value is truncated, not rounded, to two decimals: 10 km -> 6.214 -> 6.21.
     */
    public static float convertKM(float km) {
        TimeUnit timeUnit = App.profile.timeUnit;
        return AppUnitUtil.isAppUnitMetric() ? km : trimTo2(km * 0.6214F);
    }

    public static double convertKM(double km) {
        return App.profile.timeUnit.isMetricUnit() ? km : trimTo2New(km * 0.6214);
    }

    public static float convertKMByImperial(float km) {
        if (App.profile.timeUnit.isMetricUnit()) {
            km = trimTo2(km / 0.62137f);
        }
        return km;
    }

    private static double trimTo2(double value) {
        return (int) (value * 100) / 100.0f;
    }

    private static double trimTo2New(double value) {
        return value * 100 / 100.0;
    }

    /**
     * Truncates toward zero at two decimals by cutting the scaled value to int: 1.239 -> 123 ->
     * 1.23, and -1.239 -> -1.23.
     */
    private static float trimTo2(float value) {
        return (int) (value * 100) / 100.0f;
    }

    public static String getUnitByKM() {
        return App.profile.timeUnit.isMetricUnit() ? i18N.get("km") : i18N.get("mi");
    }

    /**
     * The imperial value scales by 0.033 and is then cut to one digit by NumberFormatUtil.
     */
    public static float convertCM(float cm) {
        return App.profile.timeUnit.isMetricUnit() ? cm : (float) NumberFormatUtil.doubleValueFormatDigit(cm * 0.033f, 1);
    }

    public static String getUnitByCM() {
        // Falls back to a freshly built TimeUnit, so a label is still returned before any profile
        // is loaded.
        TimeUnit timeUnit = App.profile != null ? App.profile.timeUnit : new TimeUnit();
        return timeUnit.isMetricUnit() ? i18N.get("cm") : i18N.get("ft");
    }

    public static float convertKG(float kg) {
        return App.profile.timeUnit.isMetricUnit() ? kg : trimTo2(kg * 2.2f);
    }

    /**
     * Inverse of convertKG for turning an entered display value back into kg. For example, 154 lb
     * / 2.2 = 70.0.
     */
    public static float reconvertKG(float kg) {
        return App.profile.timeUnit.isMetricUnit() ? kg : trimTo2(kg / 2.2f);
    }

    public static String getUnitByKG() {
        return App.profile.timeUnit.isMetricUnit() ? i18N.get("kg") : i18N.get("lb");
    }

    /**
     * Inverse of convertCM's 0.033 scaling, truncated to two decimals.
     */
    public static float reconvertCMStr(float m) {
        return App.profile.timeUnit.isMetricUnit() ? m : trimTo2(m / 0.033f);
    }

    public static float convertKmH(float kmH) {
        return App.profile.timeUnit.isMetricUnit() ? kmH : AppUnitUtil.paceKmToMi(kmH);
    }

    public static String getUnitByKmH() {
        return App.profile.timeUnit.isMetricUnit() ? i18N.get("kmh") : i18N.get("mih");
    }

    public static float convertM(float m) {
        return App.profile.timeUnit.isMetricUnit() ? m : (float) AppUnitUtil.meterToFeet(m);
    }

    public static double convertM(double m) {
        return App.profile.timeUnit.isMetricUnit() ? m : AppUnitUtil.meterToFeet(m);
    }

    public static String getUnitByM() {
        return App.profile.timeUnit.isMetricUnit() ? i18N.get("meter") : i18N.get("ft");
    }

    public static float convertTemperatureC(float value) {
        return App.profile.timeUnit.isMetricUnit() ? value : AppUnitUtil.temperatureCToF(value);
    }

    public static String getUnitByTemperatureC() {
        // Temperature symbols are literal strings rather than i18N keys.
        return App.profile.timeUnit.isMetricUnit() ? "°C" : "°F";
    }

    public static String getUnitByKcal() {
        return i18N.get("Kcal");
    }

    public static String getUnitByRpm() {
        return i18N.get("rpm");
    }

    public static String getUnitByPower() {
        return i18N.get("watts");
    }

    public static String getUnitByBpm() {
        return i18N.get("bpm");
    }

    public static String convertKMStr(float km) {
        TimeUnit timeUnit = App.profile.timeUnit;
        // "#.##" prints at most two decimals and drops trailing zeros, so 5.0 gives "5" and 5.25
        // gives "5.25".
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        if (timeUnit.isMetricUnit()) {
            return decimalFormat.format(km);
        } else {
            return decimalFormat.format(trimTo2(km * 0.6214f));
        }
    }

    public static String convertMStr(float m) {
        TimeUnit timeUnit = App.profile.timeUnit;
        // "#" prints whole numbers only.
        DecimalFormat decimalFormat = new DecimalFormat("#");
        if (timeUnit.isMetricUnit()) {
            return decimalFormat.format(m);
        } else {
            return decimalFormat.format(AppUnitUtil.meterToFeet(m));
        }
    }

    /**
     * Parses with the caller's locale first and retries with Locale.US only if that throws. It
     * returns NaN for null, empty or unparseable input. NumberFormat.parse reads a leading prefix,
     * so trailing text is ignored.
     */
    public static double parseDouble(String strWithLocale, Locale locale) {
        if (strWithLocale == null || strWithLocale.isEmpty())
            return Double.NaN;
        try {
            Number number = NumberFormat.getNumberInstance(locale).parse(strWithLocale);
            return number.doubleValue();
        } catch (ParseException e) {
            try {
                Number number = NumberFormat.getNumberInstance(Locale.US).parse(strWithLocale);
                return number.doubleValue();
            } catch (ParseException e1) {
                return Double.NaN;
            }
        }
    }

    /**
     * Prefers the local start time, then the start time, then 0 when both are null.
     */
    public static Long getDisplayLocalStartTime(ActivityEntity activityResultEntity) {
        Long time = activityResultEntity.getLocalStartTime();
        return time != null ? time : activityResultEntity.getStartTime() != null ? activityResultEntity.getStartTime() : 0L;
    }

    /**
     * Returns -1 for a missing path or a directory, which keeps those cases apart from an empty
     * file's 0.
     */
    public static long getFileSize(String path) {
        File f = new File(path);
        if (f.exists() && f.isFile()) {
            return f.length();
        } else {
            return -1;
        }
    }

}
