/*
 * Gathers the per-service records of an account under the JSON keys komoot, relive, routeyou,
 * selfloops, strava, todaysplan and trainingpeaks, and is reached through
 * AccountUserInfo.getServices. Each field stays null when its key is missing, so callers check the
 * service they need before reading its tokens. The class has no logic; it only links the seven
 * service types to the user record.
 */
package com.lanbeza.active.api.account.vo;

import com.google.gson.annotations.SerializedName;

public class Services {

    @SerializedName("komoot")
    private Komoot mKomoot;
    @SerializedName("relive")
    private Relive mRelive;
    @SerializedName("routeyou")
    private Routeyou mRouteyou;
    @SerializedName("selfloops")
    private Selfloops mSelfloops;
    @SerializedName("strava")
    private Strava mStrava;
    @SerializedName("todaysplan")
    private Todaysplan mTodaysplan;
    @SerializedName("trainingpeaks")
    private Trainingpeaks mTrainingpeaks;

    /**
     * Getters return the held object itself, so setting a token on it changes this record as well.
     */
    public Komoot getKomoot() {
        return mKomoot;
    }

    public Relive getRelive() {
        return mRelive;
    }

    public Routeyou getRouteyou() {
        return mRouteyou;
    }

    public Selfloops getSelfloops() {
        return mSelfloops;
    }

    public Strava getStrava() {
        return mStrava;
    }

    public Todaysplan getTodaysplan() {
        return mTodaysplan;
    }

    public Trainingpeaks getTrainingpeaks() {
        return mTrainingpeaks;
    }

    public void setKomoot(Komoot komoot) {
        mKomoot = komoot;
    }

    public void setRelive(Relive relive) {
        mRelive = relive;
    }

    public void setRouteyou(Routeyou routeyou) {
        mRouteyou = routeyou;
    }

    public void setSelfloops(Selfloops selfloops) {
        mSelfloops = selfloops;
    }

    public void setStrava(Strava strava) {
        mStrava = strava;
    }

    public void setTodaysplan(Todaysplan todaysplan) {
        mTodaysplan = todaysplan;
    }

    public void setTrainingpeaks(Trainingpeaks trainingpeaks) {
        mTrainingpeaks = trainingpeaks;
    }

}
