/*
 * Backs a profile editing screen by exposing the stored user profile as LiveData and writing
 * single-field edits back. Callers set accountUserProfile to the edited object, then call one
 * update method. That method stores the whole object locally through updateUserProfileToDb and
 * passes a JSON object holding only the changed keys to setUserProfile. Every update method does
 * nothing while accountUserProfile is null.
 */
package com.lanbeza.active.vm.profile;

import androidx.lifecycle.LiveData;

import com.lanbeza.active.api.account.vo.AccountUserProfile;
import com.lanbeza.active.base.SyncBLEViewModel;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.vm.base.Profile;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileAboutMeViewModel extends SyncBLEViewModel {

    /**
     * Built and filled with mock data in the constructor, before any field injection has run.
     */
    public Profile profile;

    /**
     * Stays null until loadUserProfileFromDb runs, so observers must wait for that call.
     */
    private LiveData<AccountUserProfile> accountUserProfileLiveData;
    @Inject
    LoginRepository loginRepository;

    @Inject
    public ProfileAboutMeViewModel() {
        profile = new Profile();
        profile.loadMockData();
    }

    public LiveData<AccountUserProfile> getAccountUserProfileLiveData() {
        return accountUserProfileLiveData;
    }

    /**
     * Replaces the LiveData reference on each call, and observers attached to an earlier instance
     * are not moved to the new one.
     */
    public void loadUserProfileFromDb() {
        this.accountUserProfileLiveData = loginRepository.loadUserProfileFromDb();
    }

    /**
     * Source for all update methods; it is written whole to the database, not just the changed
     * field.
     */
    public AccountUserProfile accountUserProfile = null;

    public void updateNickname() {
        JSONObject jsonObject = new JSONObject();
        if (accountUserProfile != null) {
            // A JSONException is only printed, so the database and setUserProfile calls still run,
            // possibly with an empty JSON object.
            try {
                jsonObject.put("nickName", accountUserProfile.getNickName());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The nickname is also mirrored into ProfileUtil, as is the avatar image below; the
            // other fields are not.
            ProfileUtil.getInstance().set("nickName", accountUserProfile.getNickName());
            loginRepository.updateUserProfileToDb(accountUserProfile);
            loginRepository.setUserProfile(jsonObject);
        }
    }

    public void updateHeight() {
        JSONObject jsonObject = new JSONObject();
        if (accountUserProfile != null) {
            try {
                // Height and weight each send two keys, the value and its _I counterpart, both
                // read from the profile.
                jsonObject.put("height", accountUserProfile.getHeight());
                jsonObject.put("height_I", accountUserProfile.getHeight_I());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            loginRepository.updateUserProfileToDb(accountUserProfile);
            loginRepository.setUserProfile(jsonObject);
        }
    }

    public void updateGender() {
        JSONObject jsonObject = new JSONObject();
        if (accountUserProfile != null) {
            try {
                jsonObject.put("gender", accountUserProfile.getGender());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            loginRepository.updateUserProfileToDb(accountUserProfile);
            loginRepository.setUserProfile(jsonObject);
        }
    }

    public void updateBirthday() {
        JSONObject jsonObject = new JSONObject();
        if (accountUserProfile != null) {
            try {
                jsonObject.put("birthday", accountUserProfile.getBirthday());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            loginRepository.updateUserProfileToDb(accountUserProfile);
            loginRepository.setUserProfile(jsonObject);
        }
    }

    public void updateWeight() {
        JSONObject jsonObject = new JSONObject();
        if (accountUserProfile != null) {
            try {
                jsonObject.put("weight", accountUserProfile.getWeight());
                jsonObject.put("weight_I", accountUserProfile.getWeight_I());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            loginRepository.updateUserProfileToDb(accountUserProfile);
            loginRepository.setUserProfile(jsonObject);
        }
    }

    public void updateAvatar() {
        JSONObject jsonObject = new JSONObject();
        // Also skipped when the avatar is null, since its image and tag are read below.
        if (accountUserProfile != null && accountUserProfile.getAvatar() != null) {
            JSONObject avatarObject = new JSONObject();

            try {
                avatarObject.put("image", accountUserProfile.getAvatar().getImage());
                avatarObject.put("tag", accountUserProfile.getAvatar().getTag());
                // Nests the values as an avatar object holding image and tag, rather than as flat
                // top-level keys.
                jsonObject.put("avatar", avatarObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ProfileUtil.getInstance().set("avatar", accountUserProfile.getAvatar().getImage());

            loginRepository.updateUserProfileToDb(accountUserProfile);
            loginRepository.setUserProfile(jsonObject);
        }
    }
}
