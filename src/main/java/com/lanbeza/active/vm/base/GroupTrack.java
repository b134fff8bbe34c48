/*
 * A group-ride track held as JSON through Base. It has descriptive string fields, a Route, a map
 * of member info keyed by string, and numeric start time (UTC) and duration next to the string
 * forms. All three constructors finish with a non-null empty-or-filled member map and the
 * disconnected flag set to false. No constructor derives startTime or duration from mnStartTimeUTC
 * or mnDuration, or the other way round, so the two forms stay independent.
 */
package com.lanbeza.active.vm.base;

import android.util.ArrayMap;

public class GroupTrack extends Base {
    public String nickname;
    public String groupid;
    public String icon;
    public String id;
    public String startTime;
    public String duration;
    public String totalEle;
    public String url;
    public String routeName;
    public String dist;
    public String note;
    public String groupName;
    public Boolean mbBTDisconnected;
    /**
     * This initializer runs after Base's JSON decode, so a JSON-built track always starts with a
     * fresh empty Route.
     */
    public Route route = new Route();
    /**
     * Keys are strings and values are per-member info; the setter can replace this map outright,
     * including with null.
     */
    public ArrayMap<String, GroupTrackMemberInfo> moaryGroupTrackMember;

    public int mnStartTimeUTC;		//start time (UTC time)
    public int mnDuration;			//total elapsed time (s)
    public String msEndTime;

    /**
     * The map and flag are reset after decode, so any member map or disconnected value in the JSON
     * is discarded.
     */
    public GroupTrack(String jsonStr){
        super(jsonStr);
        this.moaryGroupTrackMember = new ArrayMap<>();
        this.mbBTDisconnected = false;
    }

    /**
     * icon is not a parameter and stays null, and route keeps its fresh default.
     */
    public GroupTrack(
            String id,
            String nickname,
            String groupName,
            String startTime,
            String duration,
            String note,
            String routeName,
            String url,
            String totalEle,
            String dist,
            String groupId,
            int mnStartTimeUTC,
            int mnDuration,
            String msEndTime,
            ArrayMap<String ,GroupTrackMemberInfo> moaryGroupTrackMember

            ){
        this.moaryGroupTrackMember = new ArrayMap<>();
        this.mbBTDisconnected = false;
        this.id = id;
        this.nickname = nickname;
        this.groupName = groupName;
        this.startTime = startTime;
        this.duration = duration;
        this.note = note;
        this.routeName = routeName;
        this.url = url;
        this.totalEle = totalEle;
        this.dist = dist;
        this.groupid = groupId;
        this.mnStartTimeUTC = mnStartTimeUTC;
        this.mnDuration = mnDuration;
        this.msEndTime = msEndTime;
        // Copies the entries into the track's own map, so later changes to the caller's map do not
        // reach this track.
        this.moaryGroupTrackMember.putAll(moaryGroupTrackMember);
    }

    public GroupTrack(){
        this.moaryGroupTrackMember = new ArrayMap<>();
        this.mbBTDisconnected = false;
    }

    public String getDist() {
        return dist;
    }

    public String getDuration() {
        return duration;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the boxed flag, which constructors set to false but the setter may change to null.
     */
    public Boolean getMbBTDisconnected() {
        return mbBTDisconnected;
    }

    public int getMnDuration() {
        return mnDuration;
    }

    public int getMnStartTimeUTC() {
        return mnStartTimeUTC;
    }

    /**
     * Returns the live map, so callers' edits change this track's members directly.
     */
    public ArrayMap<String, GroupTrackMemberInfo> getMoaryGroupTrackMember() {
        return moaryGroupTrackMember;
    }

    public String getMsEndTime() {
        return msEndTime;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNote() {
        return note;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTotalEle() {
        return totalEle;
    }

    public String getUrl() {
        return url;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMbBTDisconnected(Boolean mbBTDisconnected) {
        this.mbBTDisconnected = mbBTDisconnected;
    }

    public void setMnDuration(int mnDuration) {
        this.mnDuration = mnDuration;
    }

    public void setMnStartTimeUTC(int mnStartTimeUTC) {
        this.mnStartTimeUTC = mnStartTimeUTC;
    }

    /**
     * Stores the caller's map by reference, unlike the full constructor, which copies entries.
     */
    public void setMoaryGroupTrackMember(ArrayMap<String, GroupTrackMemberInfo> moaryGroupTrackMember) {
        this.moaryGroupTrackMember = moaryGroupTrackMember;
    }

    public void setMsEndTime(String msEndTime) {
        this.msEndTime = msEndTime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTotalEle(String totalEle) {
        this.totalEle = totalEle;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
