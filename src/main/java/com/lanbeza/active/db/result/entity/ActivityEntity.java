/*
 * Holds one activity record as Gson reads it from or writes it to JSON, with its nested
 * ActivitySummaryEntity under the key summary. Fields with only @Expose use the field name as the
 * JSON key, for example _id, uploadedAt and mapImage. The two start times use snake_case keys
 * through @SerializedName. Every value is a reference type, so any key absent from the JSON leaves
 * that field null.
 */
package com.lanbeza.active.db.result.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActivityEntity implements Serializable {

    @Expose
    private String _id;

    @Expose
    private String name;

    @Expose
    private String owner;

    @Expose
    private String hash;

    @Expose
    private String sport;

    @Expose
    private String mapImage;

    @SerializedName("local_start_time")
    private Long localStartTime;

    @SerializedName("start_time")
    private Long startTime;

    @Expose
    private Long uploadedAt;

    /**
     * The nested type must itself be Serializable for Java serialization of this class to succeed,
     * which ActivitySummaryEntity is.
     */
    @Expose
    private ActivitySummaryEntity summary;

    /**
     * Takes startTime before localStartTime, the reverse of the field order. It has no mapImage
     * parameter, so mapImage stays null until setMapImage is called.
     */
    public ActivityEntity(String _id,
                          String name,
                          String owner,
                          String hash,
                          String sport,
                          Long startTime,
                          Long localStartTime,
                          Long uploadedAt,
                          ActivitySummaryEntity summaryEntity) {
        this._id = _id;
        this.name = name;
        this.owner = owner;
        this.hash = hash;
        this.sport = sport;
        this.startTime = startTime;
        this.localStartTime = localStartTime;
        this.uploadedAt = uploadedAt;
        this.summary = summaryEntity;
    }

    public String getHash() {
        return hash;
    }

    public Long getLocalStartTime() {
        return localStartTime;
    }

    public String getMapImage() {
        return mapImage;
    }

    public String getName() {
        return name;
    }

    public String getOwner() {
        return owner;
    }

    public String getSport() {
        return sport;
    }

    public Long getStartTime() {
        return startTime;
    }

    public ActivitySummaryEntity getSummary() {
        return summary;
    }

    public Long getUploadedAt() {
        return uploadedAt;
    }

    public String get_id() {
        return _id;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setLocalStartTime(Long localStartTime) {
        this.localStartTime = localStartTime;
    }

    public void setMapImage(String mapImage) {
        this.mapImage = mapImage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setSport(String sport) {
        this.sport = sport;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setSummary(ActivitySummaryEntity summary) {
        this.summary = summary;
    }

    public void setUploadedAt(Long uploadedAt) {
        this.uploadedAt = uploadedAt;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
