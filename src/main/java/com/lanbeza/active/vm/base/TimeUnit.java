/*
 * Holds time, date, unit and temperature display settings as text, and turns them into format
 * patterns and yes/no checks.
 */
package com.lanbeza.active.vm.base;

import com.lanbeza.active.utils.i18N;

public class TimeUnit extends Base {

    public TimeUnit() {
        super();
    }

    public TimeUnit(String my_uuid) {
        super(my_uuid);
    }

    public String daylightSaving = "+0:00";
    public String dateFormat = "yyyy/mm/dd";
    public String timeFormat = "12-hour";
    public String unit = i18N.get("Metric");
    public String temperature = "Celsius (\u2103)";

    public String getTimeFormat() {
        return "12-hour".equalsIgnoreCase(timeFormat) ? "hh:mm" : "HH:mm";
    }

    public String getTimeWithSecondFormat() {
        return "12-hour".equalsIgnoreCase(timeFormat) ? "hh:mm:ss" : "HH:mm:ss";
    }

    /**
     * Turns "mm" into "MM", so the default "yyyy/mm/dd" becomes "yyyy/MM/dd" and reads months
     * rather than minutes in SimpleDateFormat-style patterns.
     */
    public String getDateFormat() {
        return dateFormat.replace("mm", "MM");
    }

    public boolean is12Hour() {
        return timeFormat.startsWith("12-hour");
    }

    public boolean isMetricUnit() {
        return unit.equals(i18N.get("Metric"));
    }

    public boolean isCelsiusTemperature() {
        return temperature.startsWith("Celsius");
    }
}
