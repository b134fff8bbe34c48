/*
 * Backs the profile screen by forwarding logout and profile loading to LoginRepository and
 * exposing that repository's LiveData for the logout result and account errors. After a logout,
 * AfterLogoutClearData disconnects connected BLE devices, wipes each repository's stored data and
 * resets the saved account preferences on a background thread. The repositories are filled by
 * field injection after the no-arg constructor has run, so none of them can be used inside the
 * constructor.
 */
package com.lanbeza.active.vm.profile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.api.account.vo.AccountErrorVo;
import com.lanbeza.active.api.account.vo.AccountUserProfile;
import com.lanbeza.active.base.App;
import com.lanbeza.active.base.SyncBLEViewModel;
import com.lanbeza.active.db.setting.entity.DeviceManagerEntity;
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

import dagger.hilt.android.lifecycle.HiltViewModel;

@HiltViewModel
public class ProfileViewModel extends SyncBLEViewModel {
    @Inject
    LoginRepository loginRepository;
    @Inject
    ActivityRepository activityRepository;
    @Inject
    SearchHistoryRepository searchHistoryRepository;
    @Inject
    FileIdHistoryRepository fileIdHistoryRepository;
    @Inject
    DeviceRepository deviceRepository;
    @Inject
    NotificationRepository notificationRepository;
    /**
     * Copies whatever reference App.profile holds when this view model is created, so a later
     * reassignment of App.profile is not seen here.
     */
    public Profile profile = App.profile;

    /**
     * Stays null until loadUserProfileFromDb runs, so callers must call that before
     * getAccountUserProfileLiveData.
     */
    private LiveData<AccountUserProfile> accountUserProfileLiveData;

    @Inject
    public ProfileViewModel() {

    }
    @Override
    public void logout() {
        loginRepository.logout();
    }

    public MutableLiveData<Boolean> isLogoutSuccessLiveData() {
        return loginRepository.isLogoutSuccessLiveData();
    }

    public LiveData<AccountUserProfile> getAccountUserProfileLiveData() {
        return accountUserProfileLiveData;
    }

    public MutableLiveData<AccountErrorVo> getLiveAccountErrorResponse() {
        return loginRepository.getLiveAccountErrorResponse();
    }

    public void loadUserProfileFromDb() {
        // Replaces the LiveData on every call, so observers attached to the previous object stay
        // on it and must observe the new one.
        accountUserProfileLiveData = loginRepository.loadUserProfileFromDb();
    }

    @Override
    public void AfterLogoutClearData() {
        // Runs on a new thread so the disconnects and deletes do not block the caller. The method
        // returns at once with no completion signal, and an exception in any step ends the thread
        // and skips the steps after it.
        new Thread(() -> {
            // Disconnecting comes before deviceRepository.deleteAllData so that the device list it
            // reads still holds the connected entries.
            disconnectCurrentDevice();

            activityRepository.deleteActivityAllData();
            searchHistoryRepository.deleteAllData();
            fileIdHistoryRepository.deleteAllData();
            deviceRepository.deleteAllData();
            notificationRepository.deleteAllData();

            loginRepository.deleteUserInfoAllData();
            loginRepository.deleteUserProfileAllData();

            clearUserAccountSharedPreferences();

        }).start();
    }

    @Override
    public void disconnectCurrentDevice() {
        List<DeviceManagerEntity> deviceList = deviceRepository.loadDeviceManagerList();
        // An empty list disconnects nothing; only entries marked as connected get a disconnect
        // call, keyed by their MAC address.
        for (DeviceManagerEntity deviceManagerEntity : deviceList) {
            if (deviceManagerEntity.isConnected()) {
                bleRepository.disConnectDevice(deviceManagerEntity.getMacAddress());
            }
        }
    }
    @Override
    public void clearUserAccountSharedPreferences() {
        ProfileUtil.getInstance().set("userId", "");
        ProfileUtil.getInstance().set("com.lanbeza.active.loginToken", "");
        ProfileUtil.getInstance().set("nickName", "");
        ProfileUtil.getInstance().set("avatar", "");
        ProfileUtil.getInstance().set("activityListTimestamp", 0);
        // Set back to true so the tutorial is shown again, while the other keys return to empty
        // strings, zero or false.
        ProfileUtil.getInstance().set("app_first_in_need_show_tutorial", true);
        ProfileUtil.getInstance().set("connect_ready_to_send_get_user_name", false);
        App.isAppNeedGetAnnouncement = true;

        ProfileUtil.getInstance().set("loginTokenUpdateTime", 0L);
        ProfileUtil.getInstance().set("groupRideId", "");
        ProfileUtil.getInstance().set("groupRideSearchId", "");
        ProfileUtil.getInstance().set("is_review_flow_complete", false);
        ProfileUtil.getInstance().set("run_sync_fit_flow_count", 0);
    }
}
