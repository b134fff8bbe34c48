package com.lanbeza.active.vm.profile;

import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.api.account.vo.AccountErrorVo;
import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.repo.profile.Connect3rdPartyRepository;
import com.lanbeza.active.utils.ProfileUtil;

import javax.inject.Inject;

/**
 * Links or unlinks one third-party service. Linking opens the service's sign-in page, whose
 * address the repository builds; the code it returns is traded for a token that is saved on the
 * server. Ride with GPS keeps only a user id in the profile, so unlinking it clears that id.
 */
public class ResultSyncInfoViewModel extends BaseViewModel {
    @Inject
    Connect3rdPartyRepository connect3rdPartyRepository;

    /**
     * Where the sign-in page sends its code; Routeyou and Relive have their own.
     */
    public String redirectUrl = "https://www.vendor.example/oauth/callback";
    public String routeyouRedirectUri = "https://www.vendor.example/oauth/routeyou";
    public String reliveRedirectUrl = "https://www.vendor.example/oauth/relive";

    private final MutableLiveData<Boolean> _isRideWithGpsUnBindSuccessLiveData = new MutableLiveData<>();

    @Inject
    public ResultSyncInfoViewModel() {
    }

    public void unbindService(String serviceKey) {
        if (serviceKey.equals("ridewithgps")) {
            ProfileUtil.getInstance().set(ProfileUtil.RIDE_WITH_GPS_USER_ID, "");
            _isRideWithGpsUnBindSuccessLiveData.postValue(true);
        } else {
            loginRepository.unbindService(serviceKey);
        }
    }

    public MutableLiveData<Boolean> isUnbindServiceSuccessLiveData() {
        return loginRepository.isUnbindServiceSuccessLiveData();
    }

    public MutableLiveData<Boolean> isRideWithGpsUnBindSuccessLiveData() {
        return _isRideWithGpsUnBindSuccessLiveData;
    }

    public void getUserInfo() {
        loginRepository.getUserInfo();
    }

    public MutableLiveData<Boolean> isUserInfoSuccessLiveData() {
        return loginRepository.isUserInfoSuccessLiveData();
    }

    public MutableLiveData<AccountErrorVo> getLiveAccountErrorResponse() {
        return loginRepository.getLiveAccountErrorResponse();
    }

    public MutableLiveData<Boolean> getUpdateService2ServerSuccessLiveData() {
        return connect3rdPartyRepository.getUpdateService2ServerSuccessLiveData();
    }

    public String getStravaAuthCodeUrl() {
        return connect3rdPartyRepository.getAuthCodeUrl("strava", redirectUrl);
    }

    public String getTrainingPeaksAuthCodeUrl() {
        return connect3rdPartyRepository.getAuthCodeUrl("trainingpeaks", redirectUrl);
    }

    public String getSelfloopsAuthCodeUrl() {
        return connect3rdPartyRepository.getAuthCodeUrl("selfloops", redirectUrl);
    }

    public String getKomootAuthCodeUrl() {
        return connect3rdPartyRepository.getAuthCodeUrl("komoot", redirectUrl);
    }

    public String getRouteyouAuthCodeUrl() {
        return connect3rdPartyRepository.getAuthCodeUrl("routeyou", routeyouRedirectUri);
    }

    public String getTodaysplanAuthCodeUrl() {
        return connect3rdPartyRepository.getAuthCodeUrl("todaysplan", redirectUrl);
    }

    public String getReliveAuthCodeUrl() {
        return connect3rdPartyRepository.getAuthCodeUrl("relive", reliveRedirectUrl);
    }

    /**
     * The code must be traded with the same redirect address the sign-in page was opened with.
     */
    public void getTokenByCode(String serviceKey, String code) {
        String redirect = serviceKey.equals("routeyou") ? routeyouRedirectUri : serviceKey.equals("relive") ? reliveRedirectUrl : redirectUrl;
        connect3rdPartyRepository.getTokenByCode(serviceKey, code, redirect);
    }
}
