/*
 * Holds the state of one member in a group ride: identity and colour, the last reported position,
 * speed, distance and timestamp, and flags the display keeps about that member. Every field is
 * public, and the getters and setters only read or write fields without checks, so callers may use
 * either form. The only logic is isViewer, which combines the ride state with the latitude. Member
 * and Message each keep a reference to one of these objects to reach that data.
 */
package com.lanbeza.active.vm.base;

import android.graphics.Bitmap;

public class GroupTrackMemberInfo {
    public String icon;
    public int colorid;
    public String userid;
    public String nickname;

    /**
     * Raw ride state as reported for the member. isViewer treats the value 8 specially, and no
     * other value is interpreted in this class.
     */
    public int devGroupRideState;
    public double speed;
    public double distance;
    /**
     * Latitude and longitude stay 0 until they are set, and isViewer reads that as having no
     * position.
     */
    public double lat, lng;
    public long timestamp;
    /**
     * This and the other boxed Boolean flags start as false rather than null, so reading them as
     * boolean works on a fresh object. A setter can still store null.
     */
    public Boolean join = false;
    public int id;
    public int nDrawableID;
    public Bitmap bmp;

    public Boolean bOwner =false;
    // viewer: group ride state 8 without a position
    public Boolean isViewer() {
        // Both conditions must hold. State 8 with lat 0 gives true, state 8 with lat 24.1 gives
        // false, and any other state gives false whatever the latitude.
        return (devGroupRideState==8 && lat<=0)? true:false;
    }
    public int  getDevGroupRideState(){ return devGroupRideState; }
    public void setDevGroupRideState( int DevGroupRideState ){  this.devGroupRideState=DevGroupRideState; }

    /**
     * Nothing in this class changes the display flags from here on by itself. Only the setters
     * write them.
     */
    public Boolean bIsOffRoute = false;
    public Boolean bDistanceDashDisplayed = false;
    public Boolean bSpeedDashDisplayed = false;
    public Boolean bcoloridgray = false;
    public Boolean bcoloridgraychanged = false;
    public Boolean bArrived = false;  // true: arrived ; false: not arrived
    public int nMinsDelay; // Mins Delayed to show
    public double dDistanceDisplayed;  //记录上一次 diaplayed distance


    public void setTimestamp(long ts){ timestamp=ts; }
    public long getTimestamp(){ return timestamp; }
    public String getIcon() {  return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public int getColorid() {  return colorid;  }
    public void setColorid(int colorid) {  this.colorid = colorid;  }
    public String getUserid() {  return userid;  }
    public void setUserid(String userid) { this.userid = userid; }
    public String getNickname() {  return nickname;  }
    public void setNickname(String nickname) { this.nickname = nickname;   }

    public double getSpeed() {  return speed;  }
    public void setSpeed(double speed) {    this.speed = speed;  }
    public double getDistance() {  return distance;  }
    public void setDistance(double distance){ this.distance= distance; }
    public double getLat() {  return lat;   }
    public void setLat(double lat){    this.lat = lat;  }
    public double getLng() {   return lng;  }
    public void setLng(double lng){    this.lng = lng;    }
    public Boolean getBcoloridgray() {  return bcoloridgray;     }
    public void setBcoloridgray(Boolean b) {   this.bcoloridgray = b; }
    public Boolean getBcoloridgraychanged() {  return bcoloridgraychanged;    }
    public void setBcoloridgraychanged(Boolean b) { bcoloridgraychanged = b; }

    public void setJoin(Boolean b){this.join = b;}
    public Boolean getJoin(){return join;}

    public int getId(){return this.id;}
    public void setId(int a){this.id = a;}

    public void setnDrawableID(int a){this.nDrawableID=a;}
    public int getnDrawableID(){ return this.nDrawableID; }

     public void setBmp(Bitmap a){ this.bmp=a; }
    public Bitmap getBmp(){ return this.bmp; }


    public void setbIsOffRoute(Boolean a){ this.bIsOffRoute=a; }
    public Boolean getbIsOffRoute(){ return this.bIsOffRoute; }
    public void setbDistanceDashDisplayed(Boolean a){ this.bDistanceDashDisplayed=a; }
    public Boolean getbDistanceDashDisplayed(){ return this.bDistanceDashDisplayed; }
    public void setbSpeedDashDisplayed(Boolean a){ this.bSpeedDashDisplayed=a; }
    public Boolean getbSpeedDashDisplayed(){ return this.bSpeedDashDisplayed; }

    public void setbArrived(Boolean a){ this.bArrived=a; }
    public Boolean getbArrived(){ return this.bArrived; }
    public void setnMinsDelay(int a){ this.nMinsDelay=a; }
    public int getnMinsDelay(){ return nMinsDelay; }

    public void setdDistanceDisplayed(double a){ this.dDistanceDisplayed=a; }
    public double getdDistanceDisplayed(){ return this.dDistanceDisplayed; }


}
