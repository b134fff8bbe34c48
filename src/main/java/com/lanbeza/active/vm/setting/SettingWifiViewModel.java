/*
 * Keeps one list of Wi-Fi entries for a device's Wi-Fi settings, filled from JSON arrays and split
 * by a type code: 0 connected, 1 saved, 2 other. addMyWifiList marks entries as connected or saved
 * by comparing ids with mWifiAPConnected. addOtherWifiList skips SSIDs already listed, so it must
 * run after addMyWifiList for that deduplication to cover saved networks. The getters return
 * filtered new lists holding the same Wifi objects, while forget, set-current and loading changes
 * edit entries in place. mIsDeviceEnterWifi is updated from device info callbacks.
 */
package com.lanbeza.active.vm.setting;

import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.base.SyncBLEViewModel;
import com.lanbeza.active.vm.base.Wifi;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingWifiViewModel extends SyncBLEViewModel {


    public ArrayList<Wifi> wifis = new ArrayList<Wifi>();

    /**
     * Updated with postValue in onDeviceInfo, so it can be set from a non-main thread.
     */
    public MutableLiveData<Boolean> mIsDeviceEnterWifi = new MutableLiveData<Boolean>(false);


    @Inject
    public SettingWifiViewModel(

    ) {
        super();
    }

    public void addMyWifiList(final JSONArray list){
        for(int i = 0; i < list.length(); i ++ ){
            JSONObject wifi = null;
            try {
                wifi = list.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if(wifi.has("id") && wifi.has("ssid")){
               try {
                   final int id = wifi.getInt("id");
                   // Defaults when keys are absent: secured 0 and rssi 3.
                   int secured = 0;
                   if(wifi.has("secured")){
                       secured = wifi.getInt("secured");
                   }

                   int rssi = 3;
                   if(wifi.has("rssi")){
                       rssi = wifi.getInt("rssi");
                   }
                   final String ssid = wifi.getString("ssid");
                   // type 0: currently connected, 1: saved network
                   final Wifi item = new Wifi(id, (id == mWifiAPConnected.getValue()) ? 0 : 1, ssid, rssi, secured);
                   // Example: with mWifiAPConnected holding 5, an entry with id 5 becomes type 0
                   // and id 7 becomes type 1. Entries are appended, so loading the same array
                   // twice lists them twice.
                   wifis.add(item);

               }catch (JSONException e) {
                    e.printStackTrace();
               }
            }
        }
    }

    public void addOtherWifiList(final JSONArray list){
        for(int i = 0; i < list.length(); i ++ ){
            JSONObject wifi = null;
            try {
                wifi = list.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if(wifi.has("id") && wifi.has("ssid")){
                try {
                    final int id = wifi.getInt("id");
                    final String ssid = wifi.getString("ssid");


                    // Matches on SSID only, ignoring id, so a network already present in any type
                    // is not added again as "other".
                    boolean isAlreadyHave = false;
                    for (Wifi w : wifis) {
                        if(w.name.equals(ssid)){
                            isAlreadyHave = true;
                            break;
                        }
                    }

                    //沒有已存在清單的
                    if(!isAlreadyHave){
                        int secured = 0;
                        if(wifi.has("secured")){
                            secured = wifi.getInt("secured");
                        }

                        int rssi = 3;
                        if(wifi.has("rssi")){
                            rssi = wifi.getInt("rssi");
                        }

                        // Entries from this list are always type 2.
                        final Wifi item = new Wifi(id, 2, ssid, rssi, secured);
                        wifis.add(item);
                    }

                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    //getCurrentWifi
    public ArrayList<Wifi> getCurrentWifi(){
        // The returned list is new, but its elements are the shared Wifi objects, so changing one
        // changes the main list too.
        ArrayList<Wifi> wifis = new ArrayList<Wifi>();

        for (Wifi w : this.wifis) {
            if(w.type == 0){
                wifis.add(w);
            }
        }

        return wifis;
    }

    public ArrayList<Wifi> getMyNetworkWifi(){
        ArrayList<Wifi> wifis = new ArrayList<Wifi>();

        for (Wifi w : this.wifis) {
            if(w.type == 1){
                wifis.add(w);
            }
        }

        return wifis;
    }


    public ArrayList<Wifi> getOtherNetworkWifi(){
        ArrayList<Wifi> wifis = new ArrayList<Wifi>();

        for (Wifi w : this.wifis) {
            if(w.type == 2){
                wifis.add(w);
            }
        }

        return wifis;
    }

    public void clearWifis(){
        wifis.clear();
    }

    /**
     * True as soon as any entry is loading, so one pending network blocks the whole check.
     */
    public boolean isWifiLoading(){
        for (Wifi w : this.wifis) {
            if(w.isLoading){
                return true;
            }
        }

        return false;
    }


    public void setWifiLoading(final String SSID, final boolean isLoading){
        for (Wifi w : this.wifis) {
            // Only the first entry with this SSID is changed. An unknown SSID changes nothing.
            if(w.name.equals(SSID)){
                w.isLoading = isLoading;
                break;
            }
        }
    }

    public void forgetWifi(final Wifi wifi){
        for (Wifi w : this.wifis) {
            if(w.name.equals(wifi.name)){
                // Forgetting demotes the entry to type 2 instead of removing it, so it moves to
                // the "other" group.
                w.type = 2;
                break;
            }
        }
    }


    public void setCurrentWifi(final  Wifi wifi){
        final ArrayList<Wifi> currentlist  = getCurrentWifi();
        // Only the first connected entry is demoted to saved. The given wifi should be an element
        // of the list for its new type 0 to show in the getters.
        if(currentlist.size() > 0 ){
            currentlist.get(0).type = 1;
        }

        wifi.type = 0;
    }



    @Override
    protected void onDeviceInfo(int type, int infoType) {

        // Only info type 0 is handled. infoType 1 posts true, and any other value posts false.
        if (type == 0) {
            mIsDeviceEnterWifi.postValue(infoType == 1);
        }


    }


}
