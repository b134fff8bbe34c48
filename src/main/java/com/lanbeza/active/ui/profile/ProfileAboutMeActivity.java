/*
 * Shows the user's profile as a list of rows and saves each edited value back through the view
 * model. onCreate fills the list with every row type, puts the stored user ID into the profile,
 * loads the saved profile and observes its LiveData so that name and headshot rows refresh when it
 * arrives. A background check of device support then either trims the list to the basic rows or
 * keeps all rows and queues four setting requests before starting the settings sync. The click
 * handlers share two objects, viewModel.profile for display and viewModel.accountUserProfile for
 * upload, and copy each chosen value into both before calling the matching update method.
 */
package com.lanbeza.active.ui.profile;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.lanbeza.active.R;
import com.lanbeza.active.api.account.vo.AccountAvatarVo;
import com.lanbeza.active.api.account.vo.AccountUserProfile;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivityProfileAboutMeBinding;
import com.lanbeza.active.repo.setting.DeviceRepository;
import com.lanbeza.active.ui.photo.PhotoActivity;
import com.lanbeza.active.ui.profile.adapter.ProfileAboutMeAdapter;
import com.lanbeza.active.ui.profile.adapter.item.ProfileAboutMeMenuItem;
import com.lanbeza.active.utils.AppUnitUtil;
import com.lanbeza.active.utils.Base64Util;
import com.lanbeza.active.utils.FeatureUtil;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.ToastUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.InputDialog;
import com.lanbeza.active.views.dialog.SelectPopupDialog;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.lanbeza.active.vm.profile.ProfileAboutMeViewModel;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Date;

/**
 * The two type arguments set the types of the inherited binding and viewModel fields that every
 * method below uses.
 */
public class ProfileAboutMeActivity extends Hilt_ProfileAboutMeActivity<ActivityProfileAboutMeBinding, ProfileAboutMeViewModel> {

    /**
     * Shared by onCreate, the observer and every click handler; its notifyItem calls take a row
     * type constant, not a list position.
     */
    ProfileAboutMeAdapter profileAboutMeAdapter;

    public static Intent createIntent(Context context) {
        // Carries no extras; the screen reads everything it needs from ProfileUtil, the view model
        // and the device repository.
        return new Intent(context, ProfileAboutMeActivity.class);
    }

    @Override
    protected ActivityProfileAboutMeBinding createViewBinding(LayoutInflater inflater) {
        return ActivityProfileAboutMeBinding.inflate(inflater);
    }

    @Override
    protected ProfileAboutMeViewModel createViewModel() {
        // Scoped to this activity, so the same view model instance and its LiveData values are
        // returned after a configuration change.
        return new ViewModelProvider(this).get(ProfileAboutMeViewModel.class);
    }

    @Override
    protected void initFont() {
    }

    @Override
    protected void initColor() {
        binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    @Override
    protected void initText() {
        // Each call maps an English key to its translation from i18N; the screen title itself is
        // taken straight from the AboutMe entry.
        App.put("ABOUT ME", i18N.get("Name"));
        App.put("Take  Photo", i18N.get("TakeAPhoto"));
        App.put("Choose from camera roll", i18N.get("CameraRoll"));
        App.put("Profile Name", i18N.get("AboutMe"));
        App.put("Male", i18N.get("Male"));
        App.put("Female", i18N.get("Female"));
        App.put("Height", i18N.get("Height"));
        App.put("Weight", i18N.get("Weight"));
        App.put("User ID", i18N.get("ID"));
        App.put("User Name", i18N.get("BikeSName"));
        App.put("Date Of Birth", i18N.get("Birthday"));
        App.put("Gender", i18N.get("Gender"));
        App.put("This data is used to data calculation, such as calories, heart rate, power for your activity recorded by Bryton. Don’t worry, we won’t sell your data.", i18N.get("M_AboutMeData"));
        setTitle(i18N.get("AboutMe"));
    }

    @Override
    public void finish() {
        // Reports RESULT_OK on every exit, including when nothing was edited.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding.profileList.setItemAnimator(new DefaultItemAnimator());
        binding.profileList.setLayoutManager(new AdvancedLinearLayoutManager(this));
        // Full row list, the same as the one used when the device supports settings sync:
        // TYPE_HEADER is the headshot, TYPE_USER_NAME the name, TYPE_USER_ID the user ID, and
        // TYPE_DATE_OF_BIRTH to TYPE_WEIGHT are birthday, gender, height and weight, followed by
        // TYPE_HINT. The unnamed value 4104 between TYPE_WEIGHT and TYPE_HINT is not shown.
        ArrayList<Integer> items = new ArrayList<>();
        items.add(ProfileAboutMeAdapter.TYPE_HEADER);
        items.add(ProfileAboutMeAdapter.TYPE_USER_NAME);
        items.add(ProfileAboutMeAdapter.TYPE_USER_ID);
        items.add(ProfileAboutMeAdapter.TYPE_DATE_OF_BIRTH);
        items.add(ProfileAboutMeAdapter.TYPE_GENDER);
        items.add(ProfileAboutMeAdapter.TYPE_HEIGHT);
        items.add(ProfileAboutMeAdapter.TYPE_WEIGHT);
        items.add(ProfileAboutMeAdapter.TYPE_HINT);
        profileAboutMeAdapter = new ProfileAboutMeAdapter(this, items);
        binding.profileList.setAdapter(profileAboutMeAdapter);
        // The user ID is set before the profile load starts, and the observer is registered after
        // it; LiveData still hands a registered observer its latest value, so a result that
        // arrives early is not lost.
        loadUserId();
        viewModel.loadUserProfileFromDb();
        observeViewModel();
        // Runs last because it may replace the row list that was just installed.
        checkSptSettingCmd();
    }

    private void loadUserId() {
        // The stored value is cast to String, so profile.id is null if no user ID has been saved.
        viewModel.profile.id = (String) ProfileUtil.getInstance().get("userId");
        profileAboutMeAdapter.notifyItem(ProfileAboutMeAdapter.TYPE_USER_ID);
    }

    private void observeViewModel() {
        // Tied to the activity lifecycle, so updates stop when the screen is destroyed.
        viewModel.getAccountUserProfileLiveData().observe(this, new Observer<AccountUserProfile>() {
            @Override
            public void onChanged(AccountUserProfile userProfile) {
                if (userProfile != null) {
                    viewModel.accountUserProfile = userProfile;
                    // A null or empty nickname leaves the name already held in profile unchanged.
                    if (userProfile.getNickName() != null && !userProfile.getNickName().isEmpty()) {
                        viewModel.profile.name = userProfile.getNickName();
                    }
                    // Only a non-empty image string replaces the headshot; otherwise the current
                    // headshot stays.
                    if (userProfile.getAvatar() != null && !userProfile.getAvatar().getImage().isEmpty()) {
                        viewModel.profile.headshotBase64 = userProfile.getAvatar().getImage();
                    }
                    // Both rows are refreshed on every non-null profile, even when neither value
                    // changed.
                    profileAboutMeAdapter.notifyItem(ProfileAboutMeAdapter.TYPE_HEADER);
                    profileAboutMeAdapter.notifyItem(ProfileAboutMeAdapter.TYPE_USER_NAME);
                }
            }
        });
    }

    private void openScoreDialog() {
        // Uses the Play In-App Review API in two steps, request then launch; a failed request ends
        // silently, and the completion callback only writes a log entry.
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                reviewManager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener(task1 -> {
                    Log.d("ActivityBase", "評論完成: ");
                });
            }
        });
    }

    @Override
    protected void setListeners() {
        profileAboutMeAdapter.setOnActionClickListener(new ProfileAboutMeAdapter.OnActionClickListener() {
            @Override
            public void onHeadshotClick() {
                ArrayList<String> menus = new ArrayList<>();
                menus.add(i18N.get("TakeAPhoto"));
                // The order of these entries must match the position check below.
                menus.add(i18N.get("CameraRoll"));
                // Position 0 is the first menu entry (take a photo) and opens PhotoActivity with
                // ACTION_CAMERA. Any other position uses ACTION_ALBUM. Both paths handle the
                // result the same way.
                new SelectPopupDialog(activity).setOnMenuItemClickListener(position -> {
                    if (position == 0) {
                        startActivityForResult(PhotoActivity.createIntent(activity, PhotoActivity.ACTION_CAMERA, true), (requestCode, resultCode, data) -> {
                            if (resultCode == RESULT_OK) {
                                // The picked image arrives as a Bitmap and goes to the Bitmap
                                // overload of processHeadShot, which encodes it and starts the
                                // avatar upload before the header row is redrawn.
                                Bitmap bmp = getPhotoResult(data);
                                processHeadShot(bmp);
                                profileAboutMeAdapter.notifyItem(ProfileAboutMeAdapter.TYPE_HEADER);
                            }
                        });
                    } else {
                        startActivityForResult(PhotoActivity.createIntent(activity, PhotoActivity.ACTION_ALBUM, true), (requestCode, resultCode, data) -> {
                            if (resultCode == RESULT_OK) {
                                Bitmap bmp = getPhotoResult(data);
                                processHeadShot(bmp);
                                profileAboutMeAdapter.notifyItem(ProfileAboutMeAdapter.TYPE_HEADER);
                            }
                        });
                    }
                }).showPopup(menus);
            }

            @Override
            public void onDateOfBirthClick() {
                // Reads the date from mBirthday, so the bound birthday row must already have
                // stored the picked value there before this runs.
                viewModel.profile.dateOfBirth = viewModel.mBirthday.getValue();
                viewModel.accountUserProfile.setBirthday(viewModel.mBirthday.getValue());
                viewModel.updateBirthday();
            }

            @Override
            public void onGenderClick() {
                viewModel.profile.gender = viewModel.mGender.getValue();
                // The upload profile stores gender as the position of the chosen text within
                // viewModel.Genders, while the display profile keeps the text itself.
                viewModel.accountUserProfile.setGender(viewModel.findIdxInStringArray(viewModel.mGender.getValue(), viewModel.Genders));
                viewModel.updateGender();
            }

            @Override
            public void onUserIdClick() {
                String copyText = viewModel.profile.id;
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The clip's label is a fixed placeholder; only the ID text matters when the user
                // pastes it.
                ClipData clip = ClipData.newPlainText("label", copyText);

                // The confirmation toast appears only when the clipboard service and the clip are
                // both available.
                if (clipboard != null && clip != null) {
                    clipboard.setPrimaryClip(clip);
                    ToastUtil.showToast(activity, i18N.get("Copied"));
                }
            }

            @Override
            public void onUserNameClick() {
                new InputDialog(activity)
                        .setTitle(i18N.get("M_DefaultName"))
                        .setHint(viewModel.profile.name)
                        .setOnInputConfirmListener(name -> {
                            if (name.isEmpty()) {
                                return;
                            }
                            // A fixed reserved string opens the review flow in place of a rename,
                            // and the name is neither saved nor shown.
                            if (name.equals("test_score")) {
                                openScoreDialog();
                            } else {
                                // The upload profile may not be loaded yet; in that case only the
                                // local name is changed, but updateNickname is still called.
                                if (viewModel.accountUserProfile != null) {
                                    viewModel.accountUserProfile.setNickName(name);
                                }
                                viewModel.updateNickname();
                                viewModel.profile.name = name;
                                profileAboutMeAdapter.notifyItem(ProfileAboutMeAdapter.TYPE_USER_NAME);
                            }
                        })
                        .show();
            }

            @Override
            public void onHeightClick() {
                boolean isMetric = AppUnitUtil.isAppUnitMetric();
                if (isMetric) {
                    // Metric values are expected as a number, a space and a unit; for example "175
                    // cm" gives 175.0, stored as the centimetre height, with the inch value
                    // derived through centimeterToInch.
                    float settingHeight = Float.parseFloat(viewModel.mHeight.getValue().split(" ")[0]);
                    viewModel.profile.height = String.valueOf(settingHeight);
                    viewModel.accountUserProfile.setHeight(settingHeight);
                    viewModel.accountUserProfile.setHeight_I(AppUnitUtil.centimeterToInch(settingHeight));
                } else {
                    // Imperial values are expected as feet, an apostrophe and inches; "5'9\""
                    // becomes "5'9", which splits into 5 and 9.
                    String formatString = viewModel.mHeight.getValue().replace("\"", "");
                    float frontNumber = Float.parseFloat(formatString.split("'")[0]);
                    float backNumber = Float.parseFloat(formatString.split("'")[1]);
                    // Both parts are cut to whole numbers, so any fraction in the picked value is
                    // dropped from the shown height.
                    viewModel.profile.height = String.valueOf((int) frontNumber + "'" + (int) backNumber + "\"");
                    // feetAndInchToInch gives the total in inches, which is then converted to
                    // centimetres for setHeight; the inch total is computed again for setHeight_I.
                    float outputHeight = AppUnitUtil.feetAndInchToInch((int) frontNumber, (int) backNumber);
                    outputHeight = AppUnitUtil.inchToCentimeter(outputHeight);
                    float outputHeight_I = AppUnitUtil.feetAndInchToInch((int) frontNumber, (int) backNumber);
                    viewModel.accountUserProfile.setHeight(outputHeight);
                    viewModel.accountUserProfile.setHeight_I(outputHeight_I);
                }
                viewModel.updateHeight();
            }

            @Override
            public void onWeightClick() {
                // The first token is read in the current app unit, so "70 kg" and "154 lb" both
                // parse to their plain number.
                float weight = Float.parseFloat(viewModel.mWeight.getValue().split(" ")[0]);
                viewModel.profile.weight = String.valueOf(weight);
                boolean isMetric = AppUnitUtil.isAppUnitMetric();
                // Whichever unit is active, setWeight gets kilograms and setWeight_I gets pounds;
                // the value that is not in the current unit is converted.
                if (isMetric) {
                    viewModel.accountUserProfile.setWeight(weight);
                    viewModel.accountUserProfile.setWeight_I(AppUnitUtil.kilogramToLb(weight));
                } else {
                    viewModel.accountUserProfile.setWeight(AppUnitUtil.lbToKilogram(weight));
                    viewModel.accountUserProfile.setWeight_I(weight);
                }
                viewModel.updateWeight();
            }
        });
        // The adapter calls this as it sets up each row's view; the birthday, gender, height and
        // weight rows are passed to their bind methods together with the listener they must call,
        // and all other row types are left as the adapter built them.
        profileAboutMeAdapter.setOnViewSetListener(new ProfileAboutMeAdapter.OnViewSetListener() {
            @Override
            public void onViewSet(int type, View itemView, ProfileAboutMeAdapter.OnActionClickListener itemActionClickListener) {
                if (type == ProfileAboutMeAdapter.TYPE_GENDER) {
                    // Skips the binding when the row view is not a ProfileAboutMeMenuItem, so a
                    // different layout for this type cannot cause a cast error.
                    if (itemView instanceof ProfileAboutMeMenuItem) {
                        ProfileAboutMeMenuItem gender = (ProfileAboutMeMenuItem) itemView;
                        bindGender(gender, itemActionClickListener);
                    }
                } else if (type == ProfileAboutMeAdapter.TYPE_DATE_OF_BIRTH) {
                    if(itemView instanceof ProfileAboutMeMenuItem){
                        bindBirthday((ProfileAboutMeMenuItem) itemView, itemActionClickListener);
                    }
                } else if(type == ProfileAboutMeAdapter.TYPE_HEIGHT){
                    if(itemView instanceof ProfileAboutMeMenuItem){
                        bindHeight((ProfileAboutMeMenuItem) itemView, itemActionClickListener);
                    }
                } else if(type == ProfileAboutMeAdapter.TYPE_WEIGHT){
                    if(itemView instanceof ProfileAboutMeMenuItem){
                        bindWeight((ProfileAboutMeMenuItem) itemView, itemActionClickListener);
                    }
                }
            }
        });
    }

    private void processHeadShot(Bitmap bp) {
        AccountAvatarVo avatar = new AccountAvatarVo();
        // The avatar tag is the current time in milliseconds, stored as a double.
        avatar.setTag((double) new Date().getTime());
        String base64 = Base64Util.encodeImage(bp);
        // The encoded image is sent as a JPEG data URI, so the prefix is added before it is
        // stored.
        base64 = "data:image/jpeg;base64," + base64;
        avatar.setImage(base64);
        // Creates an empty upload profile when none has loaded yet, so the avatar can still be set
        // and uploaded.
        if (viewModel.accountUserProfile == null){
            viewModel.accountUserProfile = new AccountUserProfile();
        }
        viewModel.accountUserProfile.setAvatar(avatar);
        viewModel.updateAvatar();
    }

    private void processHeadShot(Uri bp) {
        AccountAvatarVo avatar = new AccountAvatarVo();
        avatar.setTag((double) new Date().getTime());
        String base64 = "";
        try {
            // Decodes the image through the content resolver; if the file cannot be opened, base64
            // stays empty and only the prefix is stored.
            base64 = Base64Util.encodeImage(BitmapFactory.decodeStream(getContentResolver().openInputStream(bp)));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        base64 = "data:image/jpeg;base64," + base64;
        avatar.setImage(base64);
        viewModel.accountUserProfile.setAvatar(avatar);
        viewModel.updateAvatar();
    }

    // Shows only the basic items when the device cannot sync settings; otherwise shows all items and requests the device's about-me settings
    private void checkSptSettingCmd() {
        // The support check runs off the UI thread, and each list change is posted back with
        // runOnUiThread because RecyclerView must be updated on the main thread.
        new Thread(() -> {
            int mState = DeviceRepository.getInstance().deviceFeatureSupportSync(FeatureUtil.FeatureType.Setting);
            // Only states 0 and 1 are handled; any other value keeps the full list from onCreate
            // and sends no requests.
            switch (mState) {
                case 0:
                    Log.d("ActivityBase", "checkSptSettingCmd: 0: 不支援 Ex: Rdier530");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The device cannot sync settings, so only the headshot, name and ID
                            // rows remain.
                            ArrayList<Integer> items = new ArrayList<>();
                            items.add(ProfileAboutMeAdapter.TYPE_HEADER);
                            items.add(ProfileAboutMeAdapter.TYPE_USER_NAME);
                            items.add(ProfileAboutMeAdapter.TYPE_USER_ID);
                            profileAboutMeAdapter.swapItems(items);
                        }
                    });
                    break;
                case 1:
                    Log.d("ActivityBase", "checkSptSettingCmd: 1: 支援: Rider 420");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ArrayList<Integer> items = new ArrayList<>();
                            items.add(ProfileAboutMeAdapter.TYPE_HEADER);
                            items.add(ProfileAboutMeAdapter.TYPE_USER_NAME);
                            items.add(ProfileAboutMeAdapter.TYPE_USER_ID);
                            items.add(ProfileAboutMeAdapter.TYPE_DATE_OF_BIRTH);
                            items.add(ProfileAboutMeAdapter.TYPE_GENDER);
                            items.add(ProfileAboutMeAdapter.TYPE_HEIGHT);
                            items.add(ProfileAboutMeAdapter.TYPE_WEIGHT);
                            items.add(ProfileAboutMeAdapter.TYPE_HINT);
                            profileAboutMeAdapter.swapItems(items);

                            // Four requests are queued with the same first two arguments and the
                            // third set to 3, 2, 0 and 1 in that order; they must be queued before
                            // startSyncSettings is called.
                            viewModel.addReq(viewModel.getBaseCmdJsonArray(30, 0, 3));
                            viewModel.addReq(viewModel.getBaseCmdJsonArray(30, 0, 2));
                            viewModel.addReq(viewModel.getBaseCmdJsonArray(30, 0, 0));
                            viewModel.addReq(viewModel.getBaseCmdJsonArray(30, 0, 1));

                            viewModel.startSyncSettings();
                        }
                    });
                    break;
            }
        }).start();
    }
}
