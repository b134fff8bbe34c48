/*
 * Validates sign-up and login form input and forwards only valid requests to LoginRepository,
 * while the other methods pass straight through to it. A validation failure posts one message on
 * signCheckMsgLiveData and stops the request. Results of repository calls are exposed through the
 * repository's own LiveData. A nickname that passes sign's checks is kept in userProfileNickName
 * for a later createDefaultUserProfileToDb call. sign must therefore succeed before that call for
 * the chosen name to be used.
 */
package com.lanbeza.active.vm.account;

import android.util.Patterns;

import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.api.account.vo.AccountErrorVo;
import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.utils.i18N;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUpViewModel extends BaseViewModel {

    /**
     * Value passed by createDefaultUserProfileToDb when sign has not replaced it.
     */
    public String userProfileNickName = "Kestrel"; // default user profile nick name

    @Inject
    LoginRepository loginRepository;

    /**
     * Written with postValue, so validation may run off the main thread. If several messages are
     * posted quickly, observers may see only the latest one.
     */
    private final MutableLiveData<String> signCheckMsgLiveData = new MutableLiveData<>();

    @Inject
    public SignUpViewModel() {

    }

    public void getUserProfile() {
        loginRepository.getUserProfile();
    }

    public MutableLiveData<Boolean> isUserProfileSuccessLiveData() {
        return loginRepository.isUserProfileSuccessLiveData();
    }

    public MutableLiveData<Boolean> isSetUserProfileSuccessLiveData() {
        return loginRepository.isSetUserProfileSuccessLiveData();
    }

    public void createDefaultUserProfileToDb() {
        loginRepository.createDefaultUserProfileToDb(userProfileNickName);
    }

    public MutableLiveData<Boolean> isLoginSuccessLiveData() {
        return loginRepository.isLoginSuccessLiveData();
    }

    /**
     * Checks run in order and stop at the first failure, and both arguments must be non-null. For
     * example, email "a@b" fails the pattern, which requires a dot in the domain. With an empty
     * password as well, only the email message is posted and the password check is never reached.
     */
    public void login(String email, String password) {
        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            signCheckMsgLiveData.postValue(i18N.get("M_EnterValidEmail"));
            return;
        }

        if (password.isEmpty()) {
            signCheckMsgLiveData.postValue(i18N.get("M_EmptyPassword"));
            return;
        }

        loginRepository.login(email, password);

    }


    public MutableLiveData<AccountErrorVo> getLiveAccountErrorResponse() {
        return loginRepository.getLiveAccountErrorResponse();
    }

    public MutableLiveData<Boolean> isSignSuccessLiveData() {
        return loginRepository.isSignSuccessLiveData();
    }

    public MutableLiveData<String> getSignCheckMsgLiveData() {
        return signCheckMsgLiveData;
    }

    public String getPrivacyPolicyUrl() {
        return String.format("https://www.vendor.example/#/privacyPolicy",
                i18N.getCurrentLanguage());
    }

    /**
     * Sends a body of the form {"data": true} or {"data": false}. If put throws, the exception is
     * only printed and the object is sent to the repository anyway.
     */
    public void updatePrivacyPolicyAgree(boolean isChecked) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("data", isChecked);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loginRepository.setAgreeToUserInfo(jsonObject);
    }

    public MutableLiveData<Boolean> isUserInfoSuccessLiveData() {
        return loginRepository.isUserInfoSuccessLiveData();
    }

    public void getUserInfo(){
        loginRepository.getUserInfo();
    }

    /**
     * Five checks run in order, and the first failure wins. The nickname and confirm-password
     * messages are literal strings, while the others come from i18N. For example, password "abc"
     * with confirmation "abd" passes both emptiness checks and posts the mismatch message. Only
     * when every check passes is the nickname stored and sign called, and the nickname itself is
     * not sent to the repository.
     */
    public void sign(String nickName, String email, String password, String confirmPassword) {
        if (nickName.isEmpty()) {
            signCheckMsgLiveData.postValue("請輸入暱稱");
            return;
        }

        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            signCheckMsgLiveData.postValue(i18N.get("M_EnterValidEmail"));
            return;
        }

        if (password.isEmpty()) {
            signCheckMsgLiveData.postValue(i18N.get("M_EmptyPassword"));
            return;
        }

        if (confirmPassword.isEmpty()) {
            signCheckMsgLiveData.postValue("請輸入確認密碼");
            return;
        }

        if (!password.equals(confirmPassword)) {
            signCheckMsgLiveData.postValue(i18N.get("M_PasswordNotMatch"));
            return;
        }

        // Stored before the repository call so that createDefaultUserProfileToDb can read it
        // afterwards.
        userProfileNickName = nickName;
        loginRepository.sign(email, password);

    }
}
