/*
 * Holds screen state for linking third-party services and uploading activity files to them. Most
 * of the work is forwarded to Connect3rdPartyRepository and LoginRepository, whose LiveData it
 * passes through. It keeps three pieces of its own state: the Sync being processed, a one-shot
 * flag that lets a single token refresh through per session, and a list of Sync entries chosen by
 * page type. A session starts with init2UploadState, allows one refresh call, and ends with
 * resetUploadState, which clears both the flag and the Sync.
 */
package com.lanbeza.active.vm.profile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.R;
import com.lanbeza.active.api.account.vo.AccountUserInfo;
import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.repo.profile.Connect3rdPartyRepository;
import com.lanbeza.active.vm.base.Sync;

import java.util.ArrayList;

import javax.inject.Inject;

public class Profile3rdPartyViewModel extends BaseViewModel {
    /**
     * Field injection sets this after the constructor runs, so it is still null inside the
     * constructor.
     */
    @Inject
    LoginRepository loginRepository;
    @Inject
    Connect3rdPartyRepository connect3rdPartyRepository;

    /**
     * Stays null until getUserInfoFromDb runs. Each such call replaces the reference, so observers
     * of an earlier LiveData do not see the new one.
     */
    private LiveData<AccountUserInfo> accountUserInfoLiveData;
    private Sync mProcessingSync = null;
    /**
     * All four refresh methods share this flag. Once any of them forwards a refresh, every refresh
     * method returns false until init2UploadState or resetUploadState clears it.
     */
    private boolean mIsRefreshed = false;

    /**
     * Filled afresh by load3rdPartyListFromPageType.
     */
    private ArrayList<Object> syncList = new ArrayList<>();

    @Inject
    public Profile3rdPartyViewModel() {
    }

    public Sync getRunningSync() {
        return mProcessingSync;
    }

    /**
     * Returns the live list itself, raw-typed. Reloading clears and refills this same object, so
     * anyone holding the reference sees the change.
     */
    public ArrayList getSyncList() {
        return syncList;
    }

    public LiveData<AccountUserInfo> getAccountUserInfoLiveData() {
        return accountUserInfoLiveData;
    }

    public MutableLiveData<Connect3rdPartyRepository.Token2ServerResult> getToken2ServerLiveData() {
        return connect3rdPartyRepository.getToken2ServerLiveData();
    }

    public MutableLiveData<String> getUpload2StravaLiveData(){
        return connect3rdPartyRepository.getUpload2StravaLiveData();
    }

    public MutableLiveData<String> getUpload2TrainingPeaksLiveData() {
        return connect3rdPartyRepository.getUpload2TrainingPeaksLiveData();
    }

    public MutableLiveData<String> getUpload2ReliveLiveData() {
        return connect3rdPartyRepository.getUpload2ReliveLiveData();
    }

    public MutableLiveData<String> getUpload2TodaysplanLiveData() {
        return connect3rdPartyRepository.getUpload2TodaysplanLiveData();
    }

    public MutableLiveData<String> getUpload2SelfloopsLiveData() {
        return connect3rdPartyRepository.getUpload2SelfloopsLiveData();
    }

    public MutableLiveData<Boolean> isUserInfoSuccessLiveData(){
        return loginRepository.isUserInfoSuccessLiveData();
    }

    /**
     * Clears the refresh flag and records the Sync to work on.
     */
    public void init2UploadState(Sync sync) {
        mIsRefreshed = false;
        mProcessingSync = sync;
    }

    public void resetUploadState() {
        mIsRefreshed = false;
        mProcessingSync = null;
    }

    /**
     * Returns true when the refresh was passed to the repository, and false when a refresh already
     * ran this session. For example, after init2UploadState, calling refreshStravaToken and then
     * refreshTrainingPeaksToken yields true, then false.
     */
    public boolean refreshStravaToken(String authCode) {
        if(!mIsRefreshed) {
            mIsRefreshed = true;
            connect3rdPartyRepository.refreshStravaToken(authCode);
            return true;
        }
        return false;
    }

    public boolean refreshTrainingPeaksToken(String authCode) {
        if(!mIsRefreshed) {
            mIsRefreshed = true;
            connect3rdPartyRepository.refreshTrainingPeaksToken(authCode);
            return true;
        }
        return false;
    }

    public boolean refreshReliveToken(String authCode) {
        if (!mIsRefreshed) {
            mIsRefreshed = true;
            connect3rdPartyRepository.refreshReliveToken(authCode);
            return true;
        }
        return false;
    }

    public boolean refreshSelfloopsToken(String authCode) {
        if (!mIsRefreshed) {
            mIsRefreshed = true;
            connect3rdPartyRepository.refreshSelfloopsToken(authCode);
            return true;
        }
        return false;
    }

    public void getUserInfo() {
        loginRepository.getUserInfo();
    }

    public void getUserInfoFromDb() {
        accountUserInfoLiveData = loginRepository.loadUserInfoFromDb();
    }

    /**
     * Unlike init2UploadState, this changes the Sync but leaves the flag alone, so a refresh
     * already used stays used.
     */
    public void updateRunningSync(Sync sync) {
        mProcessingSync = sync;
    }

    /**
     * An unknown type leaves the list empty. A null type throws NullPointerException, because
     * a switch on a String dereferences it.
     */
    public void load3rdPartyListFromPageType(String type) {
        // Clearing first makes the list reflect only the latest page type, because the load
        // methods below only append.
        syncList.clear();
        switch (type) {
            case "profile":
                loadProfile3rdPartyList();
                break;
            case "activity":
                loadActivity3rdPartyList();
                break;
            case "workout":
                loadWorkout3rdPartyList();
                break;
            case "plantrip":
                loadPlanTrip3rdPartyList();
                break;
            default:
                break;
        }
    }

    /**
     * Appends six entries, so calling it directly without clearing adds duplicates. Today’s Plan
     * is the one entry added without setChecked(false), so its checked state is whatever the Sync
     * constructor sets.
     */
    public void loadProfile3rdPartyList() {
        syncList.add(new Sync(R.drawable.icon_3_rd_party_strava, "Strava", "strava").setChecked(false));
        syncList.add(new Sync(R.drawable.icon_3_rd_party_tp, "TrainingPeaks", "trainingpeaks").setChecked(false));
        syncList.add(new Sync(R.drawable.icon_3_rd_party_relive, "Relive", "relive").setChecked(false));
        syncList.add(new Sync(R.drawable.icon_3_rd_party_today_s_plan, "Today’s Plan", "todaysplan"));
        syncList.add(new Sync(R.drawable.icon_3_rd_party_komoot, "Komoot", "komoot").setChecked(false));
        syncList.add(new Sync(R.drawable.icon_3_rd_party_ridewith_gps, "Ride with GPS", "ridewithgps").setChecked(false));
    }

    /**
     * Appends four entries: the first four of the profile list, in the same order.
     */
    public void loadActivity3rdPartyList() {
        syncList.add(new Sync(R.drawable.icon_3_rd_party_strava, "Strava", "strava").setChecked(false));
        syncList.add(new Sync(R.drawable.icon_3_rd_party_tp, "TrainingPeaks", "trainingpeaks").setChecked(false));
        syncList.add(new Sync(R.drawable.icon_3_rd_party_relive, "Relive", "relive").setChecked(false));
        syncList.add(new Sync(R.drawable.icon_3_rd_party_today_s_plan, "Today’s Plan", "todaysplan"));
    }

    /**
     * Appends a single entry.
     */
    public void loadWorkout3rdPartyList() {
        syncList.add(new Sync(R.drawable.icon_3_rd_party_tp, "TrainingPeaks", "trainingpeaks").setChecked(false));
    }

    /**
     * Appends three entries, each also found in the profile list.
     */
    public void loadPlanTrip3rdPartyList() {
        syncList.add(new Sync(R.drawable.icon_3_rd_party_strava, "Strava", "strava").setChecked(false));
        syncList.add(new Sync(R.drawable.icon_3_rd_party_komoot, "Komoot", "komoot").setChecked(false));
        syncList.add(new Sync(R.drawable.icon_3_rd_party_ridewith_gps, "Ride with GPS", "ridewithgps").setChecked(false));
    }

    /**
     * The upload methods return nothing; they only pass the Sync id and file path to the
     * repository.
     */
    public void uploadActivity2Strava(String syncId, String filePath) {
        connect3rdPartyRepository.uploadActivity2Strava(syncId, filePath);
    }

    public void uploadActivity2TrainingPeaks(String syncId, String filePath) {
        connect3rdPartyRepository.uploadActivity2TrainingPeaks(syncId, filePath);
    }

    public void uploadActivity2Relive(String syncId, String filePath) {
        connect3rdPartyRepository.uploadActivity2Relive(syncId, filePath);
    }

    public void uploadActivity2Todaysplan(String syncId, String filePath) {
        connect3rdPartyRepository.uploadActivity2Todaysplan(syncId, filePath);
    }

    public void uploadActivity2Selfloops(String syncId, String filePath) {
        connect3rdPartyRepository.uploadActivity2Selfloops(syncId, filePath);
    }
}
