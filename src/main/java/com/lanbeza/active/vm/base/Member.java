/*
 * One entry in a group-ride member list. It copies name, speed, distance, icon and display flags
 * into plain fields and keeps a link to the GroupTrackMemberInfo they came from. The constructors
 * only assign fields. isViewer is the only method with logic, and it reads the linked info rather
 * than the copied fields.
 */
package com.lanbeza.active.vm.base;

import android.util.Log;

public class Member extends Base {
    public String name;
    public float speed;
    public float distance;
    public int updateTimeAgo;
    public boolean isOffRoute = false;
    public int icon;
    private boolean isSelected = false;
    public String id;
    public String sortkey;
    public Boolean bDistanceDashDisplayed = false;
    public Boolean bSpeedDashDisplayed = false;
    public Boolean bcoloridgray;
    public int nMinsDelay; // Mins Delayed to show
    public Boolean bArrived;

    public GroupTrackMemberInfo oGroupTrackMemberInfo;

    public Member() {
    }

    public Member(String id) {
        super(id);
    }

    /**
     * Starts every display flag at false and the delay at 0. It leaves id, sortkey and bArrived
     * unset, so bArrived is null after this constructor.
     */
    public Member(String name, float speed, float distance, int icon, GroupTrackMemberInfo oGroupTrackMemberInfo) {
        this.name = name;
        this.speed = speed;
        this.distance = distance;
        this.updateTimeAgo = 0;
        this.isOffRoute = false;
        this.bDistanceDashDisplayed = false;
        this.bSpeedDashDisplayed = false;
        this.bcoloridgray = false;
        this.nMinsDelay = 0;
        this.icon = icon;
        this.oGroupTrackMemberInfo = oGroupTrackMemberInfo;
    }

    public Member(String id, String name, float speed, float distance, int updateTimeAgo, boolean isOffRoute,
                  Boolean bDistanceDashDisplayed, Boolean bSpeedDashDisplayed, Boolean bcoloridgray,
                  int nMinsDelay, Boolean bArrived,int icon, GroupTrackMemberInfo oGroupTrackMemberInfo) {
        this.id = id;
        this.name = name;
        this.speed = speed;
        this.distance = distance;
        this.updateTimeAgo = updateTimeAgo;
        this.isOffRoute = isOffRoute;
        this.bDistanceDashDisplayed = bDistanceDashDisplayed;
        this.bSpeedDashDisplayed = bSpeedDashDisplayed;
        this.bcoloridgray = bcoloridgray;
        this.nMinsDelay = nMinsDelay;
        this.icon = icon;
        this.bArrived = bArrived;
        this.oGroupTrackMemberInfo = oGroupTrackMemberInfo;
    }


    public Boolean isViewer(){
        // Logs under the tag groupride using the same expression as the return statement, so the
        // logged value matches the result.
        Log.d("groupride", name + "isViewer: "+(this.oGroupTrackMemberInfo!=null?this.oGroupTrackMemberInfo.isViewer():true));
        return this.oGroupTrackMemberInfo!=null?this.oGroupTrackMemberInfo.isViewer():true;// no member info counts as viewer
    }



}
