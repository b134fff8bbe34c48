/*
 * Lets the forgot-password screen send a reset request for an email and watch its outcome, both
 * delegated to the injected LoginRepository.
 */
package com.lanbeza.active.vm.account;

import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.base.App;
import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.vm.base.Profile;

import javax.inject.Inject;

public class ForgetPasswordViewModel extends BaseViewModel {

    @Inject
    LoginRepository loginRepository;

    /**
     * Reads App.profile once, when the object is built, so a later reassignment of that static
     * field is not seen here.
     */
    public Profile profile = App.profile;

    @Inject
    public ForgetPasswordViewModel() {
    }

    public void forgotPassword(String email) {
        loginRepository.forgotPassword(email);
    }

    public MutableLiveData<Boolean> isForgotPwdSuccessLiveData() {
        return loginRepository.isForgotPwdSuccessLiveData();
    }

}
