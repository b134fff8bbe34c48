/*
 * Route record carrying name, time, distance, altitude, duration, start coordinates and a provider
 * string, plus flags for decoding, image generation and selection. The provider string drives both
 * icon lookups and isRouteAlreadyTurnByTurn. Exact matches against PlanTripUtil constants are
 * tried first, then substring tests, with the turn-by-turn case defined as containing "throughGH"
 * but not "orgFile". Instances are built from bare summary fields, from provider data, or from a
 * DayActivity.
 */
package com.lanbeza.active.vm.base;

import com.lanbeza.active.R;
import com.lanbeza.active.utils.PlanTripUtil;

import java.util.Date;

public class Route extends Base {
    public static final int SOURCE_TP = 1;
    public static final int SOURCE_BRYTON = 0;
    //===== Attrs
    public float altitude;
    public float distance;
    public float distanceUnitM;
    public long duration;
    public String id;
    public String name;
    public String orgID = "" ;
    public String provider;
    /**
     * Kept private behind isSelected and setSelected, unlike the other fields.
     */
    private boolean isSelected = false ;
    public float startLat = 0.0f;
    public float startLng = 0.0f;
    public long time;
    public String url;

    public boolean isFitDecodeOk = true ;
    public boolean isRunFitDecode = false ;

    public boolean isKomootLockRoute = false ;
    public boolean needCallAltServer = true ;

    // 標誌：route 是否正在 get image
    public boolean isGenImageIng = false ;



    //===== Life cycle
    public Route() {
    }

    public Route(String id) {
        super(id);
    }

    /**
     * Summary constructor: provider stays null and the start coordinates stay at 0.0.
     */
    public Route(String name, long time, float distance, float altitude, long duration) {
        this.name = name;
        this.time = time;
        this.distance = distance;
        this.altitude = altitude;
        this.duration = duration;
    }

    /**
     * Used for routes that come with a provider. Distance, altitude and duration are left at zero,
     * and url is initialised instead of being left null.
     */
    public Route(String name, String provider, String orgID, boolean isKomootLockRoute, long time) {
        this.name = name;
        this.provider = provider;
        this.orgID = orgID;

        this.isKomootLockRoute = isKomootLockRoute ;

        this.time = time;
        this.url = "";
    }

    /**
     * Copies only name, time, distance and altitude, casting the last two to float. provider stays
     * null, so the icon methods and isRouteAlreadyTurnByTurn throw on such a route until provider
     * is set.
     */
    public Route(DayActivity dayActivity) {
        this.name = dayActivity.name;
        this.time = dayActivity.time;
        this.distance = (float)dayActivity.distance;
        this.altitude = (float)dayActivity.altitude;
    }

    //===== Methods
    public Date getDate() {
        // time is read as milliseconds since the epoch, which is what Date(long) expects.
        return new Date(this.time);
    }

    /**
     * Tries exact provider matches first, in order, then four service substrings combined with the
     * "throughGH"-without-"orgFile" test, and otherwise returns the default icon. Because the
     * equality checks come first, a provider equal to a constant never reaches the substring
     * tests. provider must be non-null, or equals throws NullPointerException.
     */
    public int getSourceIcon() {

        if (provider.equals(PlanTripUtil.PROVIDER_BRYTON_ACTIVITY_TO_PLAN_TRIP)) {
            return R.drawable.icon_3_rd_party_bryton;
        } else if (provider.equals(PlanTripUtil.PROVIDER_BRYTON_TURN_BY_TURN)) {
            return R.drawable.icon_route_source_bryton_turn_info;
        } else if (provider.equals(PlanTripUtil.PROVIDER_IMPORT)) {
            return R.drawable.icon_3_rd_party_web;
        } else if (provider.equals(PlanTripUtil.PROVIDER_SYNC_FROM_STRAVA)) {
            return R.drawable.icon_3_rd_party_strava;
        } else if (provider.equals(PlanTripUtil.PROVIDER_SYNC_FROM_KOMOOT)) {
            return R.drawable.icon_3_rd_party_komoot;
        } else if (provider.equals(PlanTripUtil.PROVIDER_SYNC_FROM_RIDE_WITH_GPS)) {
            return R.drawable.icon_3_rd_party_ridewith_gps;
        } else if (provider.equals(PlanTripUtil.strava)) {
            return R.drawable.icon_3_rd_party_strava;
        } else if (provider.equals(PlanTripUtil.komoot)) {
            return R.drawable.icon_3_rd_party_komoot;
        } else if (provider.equals(PlanTripUtil.rideWithGps)) {
            return R.drawable.icon_3_rd_party_ridewith_gps;
        } else if (provider.contains("import") && provider.contains("throughGH") && !provider.contains("orgFile")) {
            return R.drawable.icon_3_rd_party_web_turn_info;
        } else if (provider.contains("strava") && provider.contains("throughGH") && !provider.contains("orgFile")) {
            return R.drawable.icon_route_source_strava_turn_info;
        } else if (provider.contains("komoot") && provider.contains("throughGH") && !provider.contains("orgFile")) {
            return R.drawable.icon_route_source_komoot_turn_info;
        } else if (provider.contains("rwgps") && provider.contains("throughGH") && !provider.contains("orgFile")) {
            return R.drawable.icon_route_source_ride_with_gps_turn_info;
        } else {
            return R.drawable.icon_3_rd_party_bryton;
        }
    }

    /**
     * A null withTurn is treated like false. With turns, substring tests pick the icon and the
     * first match wins, so a provider containing both PROVIDER_SHARE and "strava" gets the shared
     * icon. Without turns, the two share constants are checked by equality before the same chain
     * that getSourceIcon() uses.
     */
    public int getSourceIcon(Boolean withTurn) {
        if (withTurn != null && withTurn) {
            if (provider.contains(PlanTripUtil.PROVIDER_SHARE)) {
                return R.drawable.icon_3_rd_party_shared_turn_info;
            } else if (provider.contains("import")) {
                return R.drawable.icon_3_rd_party_web_turn_info;
            } else if (provider.contains("strava")) {
                return R.drawable.icon_route_source_strava_turn_info;
            } else if (provider.contains("komoot")) {
                return R.drawable.icon_route_source_komoot_turn_info;
            } else if (provider.contains("rwgps")) {
                return R.drawable.icon_route_source_ride_with_gps_turn_info;
            } else if (provider.contains(PlanTripUtil.PROVIDER_BRYTON_ACTIVITY_TO_PLAN_TRIP)) {
                return R.drawable.icon_route_source_bryton_turn_info;
            } else {
                return R.drawable.icon_route_source_bryton_turn_info;
            }
        }
        else{
            // Equality here, not contains, so a provider that only includes PROVIDER_SHARE inside
            // a longer string falls through to the later checks.
            if (provider.equals(PlanTripUtil.PROVIDER_SHARE)) {
                return R.drawable.icon_3_rd_party_shared;
            } else if (provider.equals(PlanTripUtil.PROVIDER_SHARE_WITH_TURN)) {
                return R.drawable.icon_3_rd_party_shared_turn_info;
            } else if (provider.equals(PlanTripUtil.PROVIDER_BRYTON_ACTIVITY_TO_PLAN_TRIP)) {
                return R.drawable.icon_3_rd_party_bryton;
            } else if (provider.equals(PlanTripUtil.PROVIDER_BRYTON_TURN_BY_TURN)) {
                return R.drawable.icon_route_source_bryton_turn_info;
            } else if (provider.equals(PlanTripUtil.PROVIDER_IMPORT)) {
                return R.drawable.icon_3_rd_party_web;
            } else if (provider.equals(PlanTripUtil.PROVIDER_SYNC_FROM_STRAVA)) {
                return R.drawable.icon_3_rd_party_strava;
            } else if (provider.equals(PlanTripUtil.PROVIDER_SYNC_FROM_KOMOOT)) {
                return R.drawable.icon_3_rd_party_komoot;
            } else if (provider.equals(PlanTripUtil.PROVIDER_SYNC_FROM_RIDE_WITH_GPS)) {
                return R.drawable.icon_3_rd_party_ridewith_gps;
            } else if (provider.equals(PlanTripUtil.strava)) {
                return R.drawable.icon_3_rd_party_strava;
            } else if (provider.equals(PlanTripUtil.komoot)) {
                return R.drawable.icon_3_rd_party_komoot;
            } else if (provider.equals(PlanTripUtil.rideWithGps)) {
                return R.drawable.icon_3_rd_party_ridewith_gps;
            } else if (provider.contains("import") && provider.contains("throughGH") && !provider.contains("orgFile")) {
                return R.drawable.icon_3_rd_party_web_turn_info;
            } else if (provider.contains("strava") && provider.contains("throughGH") && !provider.contains("orgFile")) {
                return R.drawable.icon_route_source_strava_turn_info;
            } else if (provider.contains("komoot") && provider.contains("throughGH") && !provider.contains("orgFile")) {
                return R.drawable.icon_route_source_komoot_turn_info;
            } else if (provider.contains("rwgps") && provider.contains("throughGH") && !provider.contains("orgFile")) {
                return R.drawable.icon_route_source_ride_with_gps_turn_info;
            } else {
                return R.drawable.icon_3_rd_party_bryton;
            }
        }
    }

    /**
     * True exactly when provider contains "throughGH" and lacks "orgFile", the same test the icon
     * methods add to their service checks; a null provider throws NullPointerException.
     */
    public boolean isRouteAlreadyTurnByTurn() {

        if (provider.contains("throughGH") && !provider.contains("orgFile")) {
            return true;
        } else {
            return false;
        }

    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
