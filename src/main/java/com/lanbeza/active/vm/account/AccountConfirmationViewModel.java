/*
 * View model for email confirmation that passes its calls to LoginRepository and exposes that
 * repository's LiveData. Trigger methods return nothing, and their outcomes arrive through the
 * MutableLiveData objects the repository hands back.
 */
package com.lanbeza.active.vm.account;

import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.api.account.vo.AccountUserInfo;
import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.repo.account.LoginRepository;

import javax.inject.Inject;

public class AccountConfirmationViewModel extends BaseViewModel {

    /**
     * Set after construction by AccountConfirmationViewModel_MembersInjector, separately from the
     * base class's LoginRepository; every method below dereferences it, so calling them before
     * injection throws NullPointerException.
     */
    @Inject
    LoginRepository loginRepository;

    public final int DEFAULT_CHECK_EMAIL_VERIFY_SECOND = 3;
    public String confirmEmail = "";

    @Inject
    public AccountConfirmationViewModel() {
        super();
    }

    public void getUserInfoForConfirmEmail(){
        // Only starts the request; the user info appears through getUserInfoForConfirmEmailLive().
        loginRepository.getUserInfoForConfirmEmail();
    }

    public MutableLiveData<AccountUserInfo> getUserInfoForConfirmEmailLive() {
        // Returns the repository's own LiveData object, so every caller observes the same stream.
        return loginRepository.getUserInfoForConfirmEmailLive();
    }

    public void sendVerifyEmail(String email) {
        // The address is passed through unchecked; whether sending succeeded is reported by
        // isSendVerifyEmailSuccessLiveData().
        loginRepository.sendVerifyEmail(email);
    }

    public MutableLiveData<Boolean> isSendVerifyEmailSuccessLiveData() {
        return loginRepository.isSendVerifyEmailSuccessLiveData();
    }
}
