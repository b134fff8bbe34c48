/*
 * Drives the change-password screen through LoginRepository. The three LiveData getters return the
 * repository's own LiveData objects, checkOldPassword verifies the old password by logging in
 * again, and changePassword submits the new one.
 */
package com.lanbeza.active.vm.profile;

import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.api.account.vo.AccountErrorVo;
import com.lanbeza.active.api.account.vo.AccountUserInfo;
import com.lanbeza.active.api.account.vo.Email;
import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.vm.base.Profile;

import javax.inject.Inject;

public class ProfileChangePasswordViewModel extends BaseViewModel {

    public Profile profile;

    @Inject
    LoginRepository loginRepository;

    @Inject
    public ProfileChangePasswordViewModel() {
        profile = new Profile();
        profile.loadMockData();
    }

    public MutableLiveData<Boolean> isChangePwdSuccessLiveData() {
        return loginRepository.isChangePwdSuccessLiveData();
    }

    public MutableLiveData<Boolean> isLoginSuccessLiveData() {
        return loginRepository.isLoginSuccessLiveData();
    }

    public MutableLiveData<AccountErrorVo> getLiveAccountErrorResponse() {
        return loginRepository.getLiveAccountErrorResponse();
    }

    /**
     * Runs on a new thread, reads the stored user, takes the address of the first email and calls
     * login with it. With no user or no emails the email stays empty and login is never called, so
     * no success or error LiveData changes.
     */
    public void checkOldPassword(String oldPassword) {
        new Thread(() -> {
            AccountUserInfo userInfo = loginRepository.getUserInfoFromDb();
            String email = "";
            if (userInfo != null && userInfo.getEmails() != null && userInfo.getEmails().size() > 0) {
                email = ((Email) userInfo.getEmails().get(0)).getAddress();
            }

            if (!email.isEmpty()) {
                loginRepository.login(email, oldPassword);
            }
        }).start();
    }

    /**
     * Runs on the calling thread, unlike checkOldPassword.
     */
    public void changePassword(String oldPassword, String newPassword) {
        loginRepository.changePassword(oldPassword, newPassword);
    }
}
