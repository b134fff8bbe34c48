/*
 * View model for deleting the signed-in account. It checks the password by logging in again with
 * the stored email, asks LoginRepository to delete the account, and wipes local data on a
 * background thread. Results reach the screen through LiveData objects owned by LoginRepository,
 * which the three getters at the end return unchanged. Its methods read the repository fields
 * declared here, which the factory injects separately from those of BaseViewModel.
 */
package com.lanbeza.active.vm.profile;

import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.api.account.vo.AccountErrorVo;
import com.lanbeza.active.api.account.vo.AccountUserInfo;
import com.lanbeza.active.api.account.vo.Email;
import com.lanbeza.active.base.App;
import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.db.setting.entity.DeviceManagerEntity;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.repo.course.FileIdHistoryRepository;
import com.lanbeza.active.repo.course.SearchHistoryRepository;
import com.lanbeza.active.repo.notification.NotificationRepository;
import com.lanbeza.active.repo.result.ActivityRepository;
import com.lanbeza.active.repo.setting.DeviceRepository;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.vm.base.Profile;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

public class ProfileDeleteAccountViewModel extends BaseViewModel{

    public Profile profile;

    @Inject LoginRepository loginRepository;
    @Inject ActivityRepository activityRepository;
    @Inject SearchHistoryRepository searchHistoryRepository;
    @Inject FileIdHistoryRepository fileIdHistoryRepository;

    @Inject DeviceRepository deviceRepository;
    @Inject NotificationRepository notificationRepository;
    @Inject BleRepository bleRepository;

    @Inject
    public ProfileDeleteAccountViewModel() {
    }

    public void deleteAccount() {
        loginRepository.deleteAccount();
    }

    @Override
    public void clearUserAccountSharedPreferences() {
        // Blanks the stored user id, login token, nickname and avatar, and resets the
        // activity-list timestamp to 0. It also turns the tutorial flag back on, turns the
        // user-name flag off, and marks announcements to be fetched again.
        ProfileUtil.getInstance().set("userId", "");
        ProfileUtil.getInstance().set("com.lanbeza.active.loginToken", "");
        ProfileUtil.getInstance().set("nickName", "");
        ProfileUtil.getInstance().set("avatar", "");
        ProfileUtil.getInstance().set("activityListTimestamp", 0);
        ProfileUtil.getInstance().set("app_first_in_need_show_tutorial", true);
        ProfileUtil.getInstance().set("connect_ready_to_send_get_user_name", false);
        App.isAppNeedGetAnnouncement = true;
    }

    @Override
    public void AfterLogoutClearData() {
        // Runs on a new thread because these steps read and delete repository data. The caller
        // gets no signal when the work finishes.
        new Thread(()->{
            // Disconnection must come first, because it reads the device list from
            // deviceRepository, which is emptied a few steps later.
            disconnectCurrentDevice();
            activityRepository.deleteActivityAllData();
            searchHistoryRepository.deleteAllData();
            fileIdHistoryRepository.deleteAllData();
            deviceRepository.deleteAllData();
            notificationRepository.deleteAllData();
            loginRepository.deleteUserInfoAllData();
            loginRepository.deleteUserProfileAllData();

            // Preferences are cleared only after every repository delete has run on this thread.
            clearUserAccountSharedPreferences();
        }).start();

    }

    public void checkPassword(String password) {
        // Nothing is returned. Callers learn the outcome only through the repository LiveData
        // exposed by the getters below.
        new Thread(()->{
            // Get email
            String email = "";
            AccountUserInfo info = loginRepository.getUserInfoFromDb();
            // Only the first stored email is used. If the user info is missing or has no emails,
            // email stays empty and login is never called.
            if (info != null
                    && info.getEmails() != null
                    && info.getEmails().size() > 0) {
                email = ((Email) info.getEmails().get(0)).getAddress();
            }

            if (!email.isEmpty()){
                loginRepository.login(email, password);
            }

        }).start();
    }

    @Override
    public void disconnectCurrentDevice() {
        // Walks every saved device and disconnects only those marked connected, using each one's
        // MAC address; unconnected entries are left alone.
        List<DeviceManagerEntity> deviceManagerEntityList =  deviceRepository.loadDeviceManagerList();
        for (int i = 0; i< deviceManagerEntityList.size(); i++){
            if (deviceManagerEntityList.get(i).isConnected()){
                bleRepository.disConnectDevice(deviceManagerEntityList.get(i).getMacAddress());
            }
        }
    }

    /**
     * Returns the repository's own LiveData object, so every caller observes the same instance.
     */
    public MutableLiveData<JSONObject> isDeleteAccountResultLiveData() {
        return loginRepository.get_isDeleteAccountResultLiveData();
    }

    public MutableLiveData<AccountErrorVo> getLiveAccountErrorResponse() {
        return loginRepository.getLiveAccountErrorResponse();
    }

    public MutableLiveData<Boolean> isLoginSuccessLiveData() {
        return loginRepository.isLoginSuccessLiveData();
    }
}
