/*
 * Backs the general settings screen. It holds preset display values and passes device and
 * firmware-language requests to two injected repositories. Each request method returns nothing:
 * its result arrives later through the matching LiveData getter, so callers observe that LiveData
 * and then start the request. The repository fields are set after construction, so no method may
 * run before injection finishes.
 */
package com.lanbeza.active.vm.setting;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.base.SyncBLEViewModel;
import com.lanbeza.active.db.setting.entity.DeviceManagerEntity;
import com.lanbeza.active.repo.setting.DeviceRepository;
import com.lanbeza.active.repo.setting.FirmwareUpdateRepository;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.SettingLanguageUtil;
import com.lanbeza.active.utils.Utils;

import javax.inject.Inject;

public class SettingGeneralSettingViewModel extends SyncBLEViewModel {
    @Inject
    DeviceRepository deviceRepository;
    @Inject
    FirmwareUpdateRepository firmwareUpdateRepository;

    public boolean isAutoPowerOff = true;
    public String whenIdleAfter = "10 mins";
    public boolean isAutoLap = true;
    public String lapBy = "Distance";
    /**
     * Evaluated once, when the object is built, so a later unit change in Utils does not update
     * this label.
     */
    public String lapBy2 = Utils.convertKM(10.0F) + " " + Utils.getUnitByKM();
    public String language = "Nederlands";
    public float odoKm = 100;
    public float odoMi = 62;

    @Inject
    public SettingGeneralSettingViewModel() {
    }

    public void setOdoValue() {

    }

    public String getOdoByUnit() {
        // The stored setting is unboxed to int; if get returns null, this cast throws
        // NullPointerException.
        int unitId = (int) ProfileUtil.getInstance().get("app_unit_id");
        // Id 0 formats odoKm with convertKM, and any other id formats odoMi with
        // convertKMByImperial; for example, id 1 gives the text of convertKMByImperial(62).
        return unitId == 0 ? String.valueOf(Utils.convertKM(odoKm)) : String.valueOf(Utils.convertKMByImperial(odoMi));
    }

    public LiveData<DeviceManagerEntity> loadDeviceIsChoiceAndConnected() {
        return deviceRepository.loadDeviceIsChoiceAndConnected();
    }

    /**
     * Only starts the lookup; the firmware version is delivered through getDeviceFirmVerLiveData.
     */
    public void getDeviceFirmVer() {
        deviceRepository.getDeviceInfoFromDb();
    }

    public MutableLiveData<String> getDeviceFirmVerLiveData() {
        return deviceRepository.getDeviceFirmVerLiveData();
    }

    public void getSptLanguageList(String deviceName, String firmVer) {
        firmwareUpdateRepository.getSptLanguageListByModalAndVer(deviceName, firmVer);
    }

    public MutableLiveData<String> getSptLanguageListLiveData() {
        return firmwareUpdateRepository.getSptLanguageListLiveData();
    }

    public void getSptLanguagePack(String deviceName, String firmVer, String language) {
        firmwareUpdateRepository.getSptLanguagePack(deviceName, firmVer, language);
    }

    public MutableLiveData<FirmwareUpdateRepository.SptLanguagePack> getSptLanguagePackLiveData() {
        return firmwareUpdateRepository.getSptLanguagePackLiveData();
    }

    @Override
    protected String getCustomDeviceLangMapKeyByValue(String value) {
        return SettingLanguageUtil.getRider320LangKeyByServerStr(value);
    }
}
