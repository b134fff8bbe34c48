/*
 * Holds the summary statistics of one activity as Gson maps them from JSON: averages, maxima and
 * minima, totals, separate uphill and downhill figures, and carbohydrate and fat. Each field is a
 * boxed Double or Long, so a key missing from the JSON leaves it null. The class has only the
 * implicit no-argument constructor, which Gson calls before filling the fields. Getters and
 * setters only read and store the fields, with no conversion or checks.
 */
package com.lanbeza.active.db.result.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActivitySummaryEntity implements Serializable {

    @SerializedName("avg_cadence")
    private Double avgCadence;
    @SerializedName("avg_heart_rate")
    private Double avgHeartRate;
    @SerializedName("avg_power")
    private Double avgPower;
    @SerializedName("avg_running_cadence")
    private Double avgRunningCadence;
    @SerializedName("avg_speed")
    private Double avgSpeed;
    @SerializedName("avg_temperature")
    private Double avgTemperature;
    @Expose
    private Double carbohydrate;
    @SerializedName("downhill_avg_bpm")
    private Double downhillAvgBpm;
    @SerializedName("downhill_avg_rpm")
    private Double downhillAvgRpm;
    @SerializedName("downhill_avg_speed")
    private Double downhillAvgSpeed;
    /**
     * The distance and time fields for each slope side are Long rather than Double, as are
     * maxHeartRate and maxPower. Gson reads 120 or 120.0 into them but rejects 120.5 with a
     * JsonSyntaxException, which fails the whole parse.
     */
    @SerializedName("downhill_dist")
    private Long downhillDist;
    @SerializedName("downhill_grade")
    private Double downhillGrade;
    @SerializedName("downhill_time")
    private Long downhillTime;
    @Expose
    private Double fat;
    @SerializedName("max_altitude")
    private Double maxAltitude;
    @SerializedName("max_cadence")
    private Double maxCadence;
    /**
     * maxHeartRate and maxPower sit between the Double maxCadence and maxRunningCadence yet are
     * Long, so the fractional-value rule for Long fields applies to them as well.
     */
    @SerializedName("max_heart_rate")
    private Long maxHeartRate;
    @SerializedName("max_power")
    private Long maxPower;
    @SerializedName("max_running_cadence")
    private Double maxRunningCadence;
    @SerializedName("max_speed")
    private Double maxSpeed;
    @SerializedName("max_temperature")
    private Double maxTemperature;
    @SerializedName("min_altitude")
    private Double minAltitude;
    @SerializedName("min_temperature")
    private Double minTemperature;
    @SerializedName("total_ascent")
    private Double totalAscent;
    @SerializedName("total_calories")
    private Double totalCalories;
    @SerializedName("total_descent")
    private Double totalDescent;
    @SerializedName("total_distance")
    private Double totalDistance;
    @SerializedName("total_elapsed_time")
    private Double totalElapsedTime;
    @SerializedName("total_moving_time")
    private Double totalMovingTime;
    @SerializedName("uphill_avg_bpm")
    private Double uphillAvgBpm;
    @SerializedName("uphill_avg_rpm")
    private Double uphillAvgRpm;
    @SerializedName("uphill_avg_speed")
    private Double uphillAvgSpeed;
    /**
     * uphillDist and uphillTime match downhillDist and downhillTime in type. Code that combines
     * both sides can add them as long values once null is ruled out.
     */
    @SerializedName("uphill_dist")
    private Long uphillDist;
    @SerializedName("uphill_grade")
    private Double uphillGrade;
    @SerializedName("uphill_time")
    private Long uphillTime;

    /**
     * Each getter returns the boxed value as stored, possibly null. Assigning it to a primitive
     * double, as in double v = getAvgCadence(), throws NullPointerException when the key was
     * absent.
     */
    public Double getAvgCadence() {
        return avgCadence;
    }

    public Double getAvgHeartRate() {
        return avgHeartRate;
    }

    public Double getAvgPower() {
        return avgPower;
    }

    public Double getAvgRunningCadence() {
        return avgRunningCadence;
    }

    public Double getAvgSpeed() {
        return avgSpeed;
    }

    public Double getAvgTemperature() {
        return avgTemperature;
    }

    public Double getCarbohydrate() {
        return carbohydrate;
    }

    public Double getDownhillAvgBpm() {
        return downhillAvgBpm;
    }

    public Double getDownhillAvgRpm() {
        return downhillAvgRpm;
    }

    public Double getDownhillAvgSpeed() {
        return downhillAvgSpeed;
    }

    /**
     * Returns a Long, not a Double. A caller dividing it by getDownhillTime() therefore gets
     * integer division unless it converts first: 7 over 2 gives 3.
     */
    public Long getDownhillDist() {
        return downhillDist;
    }

    public Double getDownhillGrade() {
        return downhillGrade;
    }

    public Long getDownhillTime() {
        return downhillTime;
    }

    public Double getFat() {
        return fat;
    }

    public Double getMaxAltitude() {
        return maxAltitude;
    }

    public Double getMaxCadence() {
        return maxCadence;
    }

    /**
     * Returns a Long. Comparing it with == against another Long compares references outside the
     * cached range of -128 to 127, so use equals or unbox first.
     */
    public Long getMaxHeartRate() {
        return maxHeartRate;
    }

    public Long getMaxPower() {
        return maxPower;
    }

    public Double getMaxRunningCadence() {
        return maxRunningCadence;
    }

    public Double getMaxSpeed() {
        return maxSpeed;
    }

    public Double getMaxTemperature() {
        return maxTemperature;
    }

    public Double getMinAltitude() {
        return minAltitude;
    }

    public Double getMinTemperature() {
        return minTemperature;
    }

    public Double getTotalAscent() {
        return totalAscent;
    }

    public Double getTotalCalories() {
        return totalCalories;
    }

    public Double getTotalDescent() {
        return totalDescent;
    }

    public Double getTotalDistance() {
        return totalDistance;
    }

    public Double getTotalElapsedTime() {
        return totalElapsedTime;
    }

    public Double getTotalMovingTime() {
        return totalMovingTime;
    }

    public Double getUphillAvgBpm() {
        return uphillAvgBpm;
    }

    public Double getUphillAvgRpm() {
        return uphillAvgRpm;
    }

    public Double getUphillAvgSpeed() {
        return uphillAvgSpeed;
    }

    public Long getUphillDist() {
        return uphillDist;
    }

    public Double getUphillGrade() {
        return uphillGrade;
    }

    public Long getUphillTime() {
        return uphillTime;
    }

    /**
     * Setters store the argument as given, null included. Passing null clears a value, and Gson
     * then omits that key when serializing with default settings.
     */
    public void setAvgCadence(Double avgCadence) {
        this.avgCadence = avgCadence;
    }

    public void setAvgHeartRate(Double avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public void setAvgPower(Double avgPower) {
        this.avgPower = avgPower;
    }

    public void setAvgRunningCadence(Double avgRunningCadence) {
        this.avgRunningCadence = avgRunningCadence;
    }

    public void setAvgSpeed(Double avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public void setAvgTemperature(Double avgTemperature) {
        this.avgTemperature = avgTemperature;
    }

    public void setCarbohydrate(Double carbohydrate) {
        this.carbohydrate = carbohydrate;
    }

    public void setDownhillAvgBpm(Double downhillAvgBpm) {
        this.downhillAvgBpm = downhillAvgBpm;
    }

    public void setDownhillAvgRpm(Double downhillAvgRpm) {
        this.downhillAvgRpm = downhillAvgRpm;
    }

    public void setDownhillAvgSpeed(Double downhillAvgSpeed) {
        this.downhillAvgSpeed = downhillAvgSpeed;
    }

    /**
     * Takes a Long, so a caller holding a double distance must round or cast it, which drops any
     * fraction.
     */
    public void setDownhillDist(Long downhillDist) {
        this.downhillDist = downhillDist;
    }

    public void setDownhillGrade(Double downhillGrade) {
        this.downhillGrade = downhillGrade;
    }

    public void setDownhillTime(Long downhillTime) {
        this.downhillTime = downhillTime;
    }

    public void setFat(Double fat) {
        this.fat = fat;
    }

    public void setMaxAltitude(Double maxAltitude) {
        this.maxAltitude = maxAltitude;
    }

    public void setMaxCadence(Double maxCadence) {
        this.maxCadence = maxCadence;
    }

    public void setMaxHeartRate(Long maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public void setMaxPower(Long maxPower) {
        this.maxPower = maxPower;
    }

    public void setMaxRunningCadence(Double maxRunningCadence) {
        this.maxRunningCadence = maxRunningCadence;
    }

    public void setMaxSpeed(Double maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public void setMaxTemperature(Double maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public void setMinAltitude(Double minAltitude) {
        this.minAltitude = minAltitude;
    }

    public void setMinTemperature(Double minTemperature) {
        this.minTemperature = minTemperature;
    }

    public void setTotalAscent(Double totalAscent) {
        this.totalAscent = totalAscent;
    }

    public void setTotalCalories(Double totalCalories) {
        this.totalCalories = totalCalories;
    }

    public void setTotalDescent(Double totalDescent) {
        this.totalDescent = totalDescent;
    }

    public void setTotalDistance(Double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setTotalElapsedTime(Double totalElapsedTime) {
        this.totalElapsedTime = totalElapsedTime;
    }

    /**
     * totalElapsedTime and totalMovingTime are Double, unlike the Long uphill and downhill times.
     * Mixing them in arithmetic promotes the result to double.
     */
    public void setTotalMovingTime(Double totalMovingTime) {
        this.totalMovingTime = totalMovingTime;
    }

    public void setUphillAvgBpm(Double uphillAvgBpm) {
        this.uphillAvgBpm = uphillAvgBpm;
    }

    public void setUphillAvgRpm(Double uphillAvgRpm) {
        this.uphillAvgRpm = uphillAvgRpm;
    }

    public void setUphillAvgSpeed(Double uphillAvgSpeed) {
        this.uphillAvgSpeed = uphillAvgSpeed;
    }

    public void setUphillDist(Long uphillDist) {
        this.uphillDist = uphillDist;
    }

    public void setUphillGrade(Double uphillGrade) {
        this.uphillGrade = uphillGrade;
    }

    /**
     * Like every setter here, it does no validation, so negative or out-of-range values are stored
     * as given.
     */
    public void setUphillTime(Long uphillTime) {
        this.uphillTime = uphillTime;
    }
}
