/*
 * Holds login-screen logic. It checks the entered email and password locally, reports a failed
 * check through its own LiveData, and otherwise hands the credentials to LoginRepository. The
 * other methods either start a repository call or return the repository's LiveData, so results
 * arrive by observation rather than as return values. resetUserId clears stored session values.
 */
package com.lanbeza.active.vm.account;

import android.util.Patterns;

import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.api.account.vo.AccountErrorVo;
import com.lanbeza.active.api.account.vo.AccountUserInfo;
import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.i18N;

import javax.inject.Inject;

import org.json.JSONObject;

public class LoginViewModel extends BaseViewModel {

    /**
     * The only LiveData this class creates itself; it carries localized validation messages.
     */
    private final MutableLiveData<String> loginCheckMsgLiveData = new MutableLiveData<>();

    @Inject
    LoginRepository loginRepository;

    @Inject
    public LoginViewModel() {
    }

    public void login(String account, String accountPsw) {
        if (account.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(account).matches()) {
            // postValue may be called from any thread and is delivered on the main thread; if two
            // values are posted before delivery, observers see only the last one.
            loginCheckMsgLiveData.postValue(i18N.get("M_EnterValidEmail"));
        } else if (accountPsw.isEmpty()) {
            loginCheckMsgLiveData.postValue(i18N.get("M_EmptyPassword"));
        } else {
            loginRepository.login(account, accountPsw);
        }
    }

    public MutableLiveData<Boolean> isLoginSuccessLiveData() {
        return loginRepository.isLoginSuccessLiveData();
    }

    public MutableLiveData<String> getLoginCheckMsgLiveData() {
        return loginCheckMsgLiveData;
    }

    public void getUserProfile() {
        loginRepository.getUserProfile();
    }

    public MutableLiveData<JSONObject> getUserProfileForLoginResultLiveData() {
        return loginRepository.getUserProfileForLoginResultLiveData();
    }

    public MutableLiveData<Boolean> isUserProfileSuccessLiveData() {
        return loginRepository.isUserProfileSuccessLiveData();
    }

    public void getUserInfoWithVerified() {
        loginRepository.getUserInfoWithVerified();
    }

    public MutableLiveData<AccountUserInfo> isUserInfoVerifiedLiveData() {
        return loginRepository.isUserInfoVerifiedLiveData();
    }

    public MutableLiveData<AccountErrorVo> getLiveAccountErrorResponse() {
        return loginRepository.getLiveAccountErrorResponse();
    }

    public MutableLiveData<Boolean> isUserInfoSuccessLiveData() {
        return loginRepository.isUserInfoSuccessLiveData();
    }

    public void createDefaultUserProfileToDb() {
        loginRepository.createDefaultUserProfileToDb("Sampleton", false);
    }

    /**
     * Overwrites five stored keys with empty strings instead of removing them. It does not touch
     * the repository or any LiveData.
     */
    public void resetUserId() {
        ProfileUtil.getInstance().set("userId", "");
        ProfileUtil.getInstance().set("com.lanbeza.active.loginToken", "");
        ProfileUtil.getInstance().set("nickName", "");
        ProfileUtil.getInstance().set("avatar", "");
        ProfileUtil.getInstance().set("groupRideId", "");
    }
}
