/*
 * Thin view model that forwards device-feature queries to a DeviceRepository and RideWithGPS
 * requests to a Connect3rdPartyRepository, handing back those repositories' LiveData for results.
 * Its repository fields stay null after the empty constructor until the Dagger factory or members
 * injector sets them. No method here may therefore run before injection completes.
 */
package com.lanbeza.active.vm.account;

import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.repo.profile.Connect3rdPartyRepository;
import com.lanbeza.active.repo.setting.DeviceRepository;
import com.lanbeza.active.repo.setting.FirmwareUpdateRepository;
import com.lanbeza.active.utils.FeatureUtil;

import javax.inject.Inject;

public class Profile3rdPartyLoginViewModel extends BaseViewModel {

    @Inject
    Connect3rdPartyRepository connect3rdPartyRepository;

    @Inject
    FirmwareUpdateRepository firmwareUpdateRepository;
    /**
     * The methods below read this field, which is injected separately from the base-class device
     * repository.
     */
    @Inject
    DeviceRepository deviceRepository;

    @Inject
    public Profile3rdPartyLoginViewModel() {
    }

    /**
     * Returns nothing itself. The synchronous variant below returns the repository's answer
     * directly as an int.
     */
    public void deviceFeatureSupport(FeatureUtil.FeatureType type) {
        deviceRepository.deviceFeatureSupport(type);
    }

    public int deviceFeatureSupportSync(FeatureUtil.FeatureType type) {
        return deviceRepository.deviceFeatureSupportSync(type);
    }

    public MutableLiveData<Integer> getIsDeviceFeatureSupportLive() {
        return deviceRepository.getIsDeviceFeatureSupportLive();
    }

    public void getRideWithGpsPlanTripList() {
        connect3rdPartyRepository.getRideWithGpsPlanTripList();
    }
    public void getRideWithGpsPlanTrip(String tripId) {

    }

    /**
     * Credentials are passed to the repository as given, with none of the local checks that
     * SignUpViewModel applies before logging in.
     */
    public void getRideWithGpsUserId(String username, String password) {
        connect3rdPartyRepository.getRideWithGpsUserId(username, password);
    }

    public MutableLiveData<Boolean> getIsGetRideWithGpsUserIdLiveData() {
        return connect3rdPartyRepository.getIsGetRideWithGpsUserIdLiveData();
    }



}
