/*
 * Runs startup checks through injected repositories. It reconnects a device when one is returned
 * by the device repository, refreshes the login token when its saved update time is more than a
 * day old, and passes logout straight to the login repository.
 */
package com.lanbeza.active.vm.account;

import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.db.setting.entity.DeviceManagerEntity;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.repo.setting.DeviceRepository;
import com.lanbeza.active.utils.ProfileUtil;

import java.util.Date;

import javax.inject.Inject;

public class SplashViewModel extends BaseViewModel {

    @Inject
    BleRepository bleRepository;

    @Inject
    DeviceRepository deviceRepository;

    @Inject
    LoginRepository loginRepository;

    @Inject
    public SplashViewModel( ) {
    }

    /**
     * Overrides the base-class method with a background version.
     */
    @Override
    public void checkHasDeviceConnect() {
        // The device lookup and the connect check run on a new thread, so neither runs on the
        // calling thread. If the lookup returns null, nothing happens.
        new Thread(() -> {
            DeviceManagerEntity deviceManagerEntity = deviceRepository.loadDeviceIsChoice();
            if (deviceManagerEntity != null) {
                bleRepository.checkHasDeviceConnect(deviceManagerEntity);
            }
        }).start();
    }

    public void checkLoginTokenUpdateTime(){
        long loginTokenUpdateTime = (long)ProfileUtil.getInstance().get("loginTokenUpdateTime");

        // 24*60*60*1000 is 86,400,000 ms, one day, and fits in int arithmetic. Example: an update
        // time of 1,000,000 gives a threshold of 87,400,000.
        long loginTokenUpdateTimeDay1 = loginTokenUpdateTime +( 24*60*60*1000);
        long nowTime = new Date().getTime();
        // The comparison is strict, so a time exactly one day later does not refresh yet.
        if(nowTime > loginTokenUpdateTimeDay1){
            loginRepository.refreshToken();
        }
    }

    @Override
    public void logout() {
        loginRepository.logout();
    }
}
