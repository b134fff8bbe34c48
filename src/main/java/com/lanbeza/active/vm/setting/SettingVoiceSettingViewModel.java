/*
 * Holds voice and route-planning settings for a settings screen. It loads them from the
 * ProfileUtil store when constructed and writes route mode changes back to it.
 * getNowRoutePlanningMode turns the stored route mode into a localized label.
 */
package com.lanbeza.active.vm.setting;

import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.RouteModeConstantsUtil;
import com.lanbeza.active.utils.SettingLanguageUtil;
import com.lanbeza.active.utils.i18N;

import javax.inject.Inject;

public class SettingVoiceSettingViewModel extends BaseViewModel {


    /**
     * The constructor overwrites three of these initial values from stored settings. Only
     * isAcquireGPSInBackground keeps its initializer.
     */
    public String voiceLanguage = "Nederlands";
    public String routePlanningMode = "Road bike";
    public boolean isAcquireGPSInBackground = true;
    public boolean isAvoidFerry = false;




    @Inject
    public SettingVoiceSettingViewModel() {
        voiceLanguage = SettingLanguageUtil.getVoiceLanguageKey();
        routePlanningMode = (String)ProfileUtil.getInstance().get("setting_voice_plan_mode");
        // The stored value must be a non-null Boolean, because the cast result is unboxed into the
        // primitive field.
        isAvoidFerry = (Boolean)ProfileUtil.getInstance().get("setting_voice_avoid_ferry");
    
    }

    public String getNowRoutePlanningMode() {
        String str = "";
        // A mode matching none of the four constants yields an empty string. routePlanningMode
        // must be non-null, since equals is called on it.
        if (routePlanningMode.equals(RouteModeConstantsUtil.ROUTE_MODE_RACING_BIKE)) {
            str = i18N.get("Cycling");
        } else if (routePlanningMode.equals(RouteModeConstantsUtil.ROUTE_MODE_MTB)) {
            str = i18N.get("Mountainbiking");
        } else if (routePlanningMode.equals(RouteModeConstantsUtil.ROUTE_MODE_SCOOTER)) {
            str = i18N.get("Motorcycle");
        } else if (routePlanningMode.equals(RouteModeConstantsUtil.ROUTE_MODE_CAR)) {
            str = i18N.get("Driving");
        }
        return str;
    }

    public void setRoutePlanningMode(String routePlanningMode){
        ProfileUtil.getInstance().set("setting_voice_plan_mode", routePlanningMode);
        // Reads the value back after storing it, so the field holds whatever the store now returns
        // for the key.
        this.routePlanningMode = (String)ProfileUtil.getInstance().get("setting_voice_plan_mode");
    }
}
