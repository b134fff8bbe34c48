package com.lanbeza.active.utils;

/**
 * Unit conversions between metric and imperial, and the app unit kept in ProfileUtil under
 * "app_unit_id" (0 metric, 1 imperial).
 */
public class AppUnitUtil {
    public static final int UNIT_ID_METRIC = 0;
    public static final int UNIT_ID_IMPERIAL = 1;

    public static boolean isAppUnitMetric() {
        return (int) ProfileUtil.getInstance().get(ProfileUtil.APP_UNIT_ID) == UNIT_ID_METRIC;
    }

    /**
     * The unit label is the localized "Metric" or "Imperial"; anything but "Imperial" is metric.
     */
    public static int getIdByUnitString(String unit) {
        return i18N.get("Imperial").equals(unit) ? UNIT_ID_IMPERIAL : UNIT_ID_METRIC;
    }

    public static float paceKmToMi(float km) {
        return km * 0.621371f;
    }

    public static double meterToFeet(double meter) {
        return meter * 3.28084;
    }

    public static float feetToMeter(float feet) {
        return feet * 0.3048f;
    }

    public static float temperatureCToF(float celsius) {
        return celsius * 9f / 5f + 32f;
    }

    public static float kilogramToLb(float kg) {
        return kg * 2.20462f;
    }

    public static float lbToKilogram(float lb) {
        return lb / 2.20462f;
    }

    public static float centimeterToInch(float cm) {
        return cm / 2.54f;
    }

    public static float inchToCentimeter(float inch) {
        return inch * 2.54f;
    }

    public static float feetAndInchToInch(int feet, int inch) {
        return feet * 12 + inch;
    }

    /**
     * Rounds to whole inches first: 69.6 in gives 5'10".
     */
    public static String inchToFeetAndInch(float inch) {
        int total = Math.round(inch);
        return total / 12 + "'" + total % 12 + "\"";
    }
}
