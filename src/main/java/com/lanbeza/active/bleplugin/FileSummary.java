/*
 * Serializable holder for one file summary: run time, distance, file id, workout id and flag,
 * sport type, reserve, payload size, and a timestamp string. It offers plain getters and setters
 * with no validation, so it stores any value as given.
 */
package com.lanbeza.active.bleplugin;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so Java derives one from the class structure, and adding, removing
 * or retyping a field stops older serialized instances from deserializing.
 */
public class FileSummary implements Serializable {
    private int runTime;
    private int runDistance;
    private int fileId;
    private int workoutId;
    private int workout;
    private int sportType;
    private int reserve;
    private int payloadSize;
    /**
     * Unlike the int fields, which default to 0, this stays null until setFileIdToTimeStamp is
     * called.
     */
    private String fileIdToTimeStamp;

    public int getRunTime() {
        return runTime;
    }

    public void setRunTime(int runTime) {
        this.runTime = runTime;
    }

    public int getRunDistance() {
        return runDistance;
    }

    public void setRunDistance(int runDistance) {
        this.runDistance = runDistance;
    }

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public int getWorkoutId() {
        return workoutId;
    }

    public void setWorkoutId(int workoutId) {
        this.workoutId = workoutId;
    }

    public int getWorkout() {
        return workout;
    }

    public void setWorkout(int workout) {
        this.workout = workout;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getReserve() {
        return reserve;
    }

    public void setReserve(int reserve) {
        this.reserve = reserve;
    }

    public int getPayloadSize() {
        return payloadSize;
    }

    public void setPayloadSize(int payloadSize) {
        this.payloadSize = payloadSize;
    }

    public String getFileIdToTimeStamp() {
        return fileIdToTimeStamp;
    }

    public void setFileIdToTimeStamp(String fileIdToTimeStamp) {
        this.fileIdToTimeStamp = fileIdToTimeStamp;
    }
}
