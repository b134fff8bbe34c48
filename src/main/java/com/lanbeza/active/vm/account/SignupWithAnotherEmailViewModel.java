/*
 * Checks the format of an email address typed by the user and reports the outcome through two
 * LiveData streams. One is a Boolean telling whether the format is acceptable. The other is a
 * localized message posted only on failure.
 */
package com.lanbeza.active.vm.account;

import android.util.Patterns;

import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.utils.i18N;

import javax.inject.Inject;

public class SignupWithAnotherEmailViewModel extends BaseViewModel {

    private final MutableLiveData<Boolean> checkEmailFormatOkLiveData;
    private final MutableLiveData<String> checkMsgLiveData = new MutableLiveData<>();

    /**
     * Starts empty; no method in this class reads or changes it.
     */
    public String confirmEmail;

    @Inject
    public SignupWithAnotherEmailViewModel() {
        checkEmailFormatOkLiveData = new MutableLiveData<>();
        confirmEmail = "";
    }

    public void changeVerifyEmail(String email) {
        if(email.isEmpty()  || !Patterns.EMAIL_ADDRESS.matcher(email).matches()){
            // The message is posted before the false flag, so an observer of the flag can read the
            // new text.
            checkMsgLiveData.postValue(i18N.get("M_EnterValidEmail"));
            checkEmailFormatOkLiveData.postValue(false);
            return;
        }
        // No message is posted on success, so checkMsgLiveData still holds the last error text.
        checkEmailFormatOkLiveData.postValue(true);
    }

    public MutableLiveData<Boolean> getCheckEmailFormatOkLiveData() {
        return checkEmailFormatOkLiveData;
    }
    public MutableLiveData<String> getCheckMsgLiveData() {
        return checkMsgLiveData;
    }
}
