/*
 * Lets the user join a group ride by code, or create one, then loads the ride's details step by
 * step before opening the ride info screen. The join button checks the profile, may post a join
 * request through GroupRideRepository, and asks BleService for the ride info. Four view model
 * LiveData observers form the rest of the chain: group info is parsed into start, duration and end
 * time, then the member list is fetched, then the track FIT file is downloaded, and finally
 * App.groupTrack is built. The saved groupRideId preference is shared state: a matching code skips
 * the join request, it is stored while a ride is still running and cleared once it has ended, and
 * a saved value makes the screen join again on start. A non-exported receiver, registered in
 * onCreate and removed in onDestroy, closes the progress dialog when ride info download events
 * arrive.
 */
package com.lanbeza.active.ui.course;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.api.course.GroupTrackApi;
import com.lanbeza.active.base.App;
import com.lanbeza.active.base.BaseActivity;
import com.lanbeza.active.databinding.ActivityCourseGroupTrackCodeBinding;
import com.lanbeza.active.repo.course.GroupRideRepository;
import com.lanbeza.active.service.BleService;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.ToastUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.base.GroupTrack;
import com.lanbeza.active.vm.base.GroupTrackMemberInfo;
import com.lanbeza.active.vm.course.CourseGroupTrackCodeViewModel;

import org.json.JSONObject;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class CourseGroupTrackCodeActivity extends Hilt_CourseGroupTrackCodeActivity<ActivityCourseGroupTrackCodeBinding, CourseGroupTrackCodeViewModel> {

    /**
     * Builds an intent with no preset code, so onCreate falls back to any saved groupRideId.
     */
    public static Intent createIntent(Context context){
        return new Intent(context, CourseGroupTrackCodeActivity.class);
    }

    /**
     * Passes a shared code under the shareGroupId extra; initText copies it into the field, and
     * its presence stops the saved-code auto join in onCreate.
     */
    public static Intent createIntent(Context context, String groupRideId){
        return new Intent(context, CourseGroupTrackCodeActivity.class).
                putExtra("shareGroupId", groupRideId);
    }

    /**
     * Stays empty unless the launching intent carries a non-empty shareGroupId; only initText
     * assigns it.
     */
    private String shareGroupId = "";

    @Override
    protected void initText() {

        setTitle("GROUP RIDE");

        binding.codeEdit.setHint(i18N.get("entercode"));
        binding.joinButton.setText(i18N.get("Join"));
        binding.createButton.setText(i18N.get("CreateNewGR"));

        // A shared code pre-fills the field and gives the join button the same green, white-text
        // look the text watcher uses for a non-empty code, without pressing the button.
        if(getIntent() != null && getIntent().getStringExtra("shareGroupId") != null){
            shareGroupId = getIntent().getStringExtra("shareGroupId");
            if(shareGroupId != null && !shareGroupId.isEmpty()){
                binding.codeEdit.setText(shareGroupId);
                binding.joinButton.setBackgroundResource(R.drawable.round_corner_green_8dp);
                binding.joinButton.setTextColor(0xffffffff);
            }
        }

    }

    @Override
    protected void initFont() {

    }

    @Override
    protected void initColor() {

    }

    private void openLoading(){

        showProgressDialog(i18N.get("M_Loading"));

    }

    @Override
    protected void setListeners() {

        // Keeps the join button style in step with the field: trimmed empty text shows gray with
        // dark text, anything else shows green with white text, so a code of only spaces still
        // looks inactive.
        binding.codeEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable strEditable)
            {
                String code = strEditable.toString().trim();
                if(code.isEmpty()){
                    binding.joinButton.setBackgroundResource(R.drawable.round_corner_gray_8dp);
                    binding.joinButton.setTextColor(0xff3b475d);
                } else {
                    binding.joinButton.setBackgroundResource(R.drawable.round_corner_green_8dp);
                    binding.joinButton.setTextColor(0xffffffff);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
            {
            }
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
            {
            }
        });

        binding.joinButton.setOnClickListener((view)->{

            String code = binding.codeEdit.getEditableText().toString().trim();
            // A blank code does nothing, with no toast and no progress dialog.
            if(TextUtils.isEmpty(code)){
                return;
            }

            // userId and nickName are required for the join payload; avatar is optional.
            String userId = ProfileUtil.getInstance().getPrefString("userId");
            if(TextUtils.isEmpty(userId)){
                ToastUtil.showToast(this, "no userid!");
                return;
            }

            String nickName = ProfileUtil.getInstance().getPrefString("nickName");
            if(TextUtils.isEmpty(nickName)){
                ToastUtil.showToast(this, "no nickname!");
                return;
            }

            String avatar = ProfileUtil.getInstance().getPrefString("avatar");

            hideKeyboard(this);

            openLoading();

            // A code equal to the saved groupRideId is treated as already joined, so the join
            // request is skipped and the info is fetched straight away.
            if(code.equals(ProfileUtil.getInstance().getPrefString("groupRideId"))){
                BleService.getGroupRideInfo(code, this, getFilesDir());
            }
            else{
                // join the group first, then fetch its info
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs one second after the click on the thread that created the Handler,
                        // here the main thread. JSONObject.quote escapes each value, and a missing
                        // avatar becomes the text null through String.valueOf, giving a payload
                        // such as {"action": "join", "payload": {"id": "42", "icon": "null",
                        // "nickname": "rider"}}.
                        String json;
                        json = "{\"action\": \"join\", \"payload\": {\"id\": " + JSONObject.quote(userId) + "," +
                                "\"icon\": " + JSONObject.quote(String.valueOf(avatar)) + "," +
                                "\"nickname\": " + JSONObject.quote(nickName) + "}}";
                        // On success the info is fetched for the field's text as read again at
                        // this moment; on failure the dialog is closed and a toast is shown.
                        GroupRideRepository.getInstance().putGroupTrackMemberToJoin(code, json).observe(CourseGroupTrackCodeActivity.this, aBoolean -> {
                            if(aBoolean){
                                BleService.getGroupRideInfo(binding.codeEdit.getEditableText().toString().trim(), CourseGroupTrackCodeActivity.this,getFilesDir());
                            }else{
                                dismissProgressDialog();
                                ToastUtil.showToast(CourseGroupTrackCodeActivity.this, "PutGroupMemberToJoinLiveData error");
                            }
                        });
                    }
                }, 1000);
            }

        });

        binding.createButton.setOnClickListener((view)->{

            // Request code 99 ties the create screen's result to the matching case in
            // onActivityResult.
            startActivityForResult(CourseGroupTrackCreateActivity.createIntent(activity), 99);

        });

    }

    @Override
    public void hideKeyboard(Activity activity) {
        // With no focused view, a new unattached View is used so there is still a view to take a
        // window token from.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) view = new View(activity);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected CourseGroupTrackCodeViewModel createViewModel() {
        return new ViewModelProvider(this).get(CourseGroupTrackCodeViewModel.class);
    }

    @Override
    protected ActivityCourseGroupTrackCodeBinding createViewBinding(LayoutInflater layoutInflater) {
        return ActivityCourseGroupTrackCodeBinding.inflate(layoutInflater);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode,  Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        switch (requestCode) {
            // After a successful create, the saved groupRideId is put in the field and the join
            // button is clicked in code, running the same flow as a manual join; since the code
            // then matches the saved id, the join request is skipped.
            case 99: {
                if (resultCode == RESULT_OK) {
                    String id = ProfileUtil.getInstance().getPrefString("groupRideId");
                    if(id != null && !id.isEmpty()){
                        binding.codeEdit.setText(id);
                        binding.joinButton.performClick();
                    }
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before the observers and the automatic join below, so download events from
        // that join can close the dialog.
        registerGroupRideReceiver();

        // The info array uses fixed positions: a single element is an error message; otherwise
        // index 3 is the start time as yyyy/MM/dd HH:mm, index 4 the duration in whole hours, and
        // index 7 is later appended to the track download address.
        viewModel.GetGroupInfoLiveData().observe(this, groupTrackInfo -> {
            if(groupTrackInfo != null){
                if(groupTrackInfo.length == 1){
                    dismissProgressDialog();
                    new AlertDialog.Builder(activity)
                            .setTitle("Group info")
                            .setMessage(groupTrackInfo[0] + ", please try again!")
                            .setPositiveButton("Yes", (dialog1, which) -> {

                            }).create().show();
                } else {
                    // Parsed in the device's default time zone; a start time that cannot be parsed
                    // only prints the stack trace and returns without taking any further step.
                    @SuppressLint("SimpleDateFormat") SimpleDateFormat startFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                    Date start = null;
                    try {
                        start = startFormat.parse(groupTrackInfo[3]);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        return;
                    }
                    // Start is kept in seconds since the epoch; for example duration 3 with a
                    // start of 18:00 gives an end of 21:00 the same day, while a start of 23:00
                    // rolls over to 02:00 the next day.
                    long nStartTimeUTC = start.getTime()/1000;
                    int nDuration = Integer.parseInt(groupTrackInfo[4]);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(start);
                    calendar.add(Calendar.HOUR, nDuration);
                    Date date = calendar.getTime();

                    // Start, duration and formatted end are kept on the view model so the FIT file
                    // observer can pass them into GroupTrack.
                    viewModel.mnStartTimeUTC = (int)nStartTimeUTC;
                    viewModel.mnDuration = nDuration;

                    @SuppressLint("SimpleDateFormat") SimpleDateFormat endFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                    viewModel.msEndTime = endFormat.format(date);

                    String strCode = binding.codeEdit.getEditableText().toString().trim();
                    // Only a ride whose end is still in the future goes on to load members and is
                    // saved as groupRideId; an ended ride clears the saved id so it is not joined
                    // again automatically on the next start.
                    if(date.after(new Date())){

                        viewModel.getGroupTrackMember(strCode, 0, 1000);

                        ProfileUtil.getInstance().putPrefString("groupRideId", strCode);
                    } else {

                        ProfileUtil.getInstance().putPrefString("groupRideId", "");

                        dismissProgressDialog();
                        ToastUtil.showToast(CourseGroupTrackCodeActivity.this, "Group Ride Time's Up.");
                    }
                }

            }else{
                dismissProgressDialog();
                ToastUtil.showToast(CourseGroupTrackCodeActivity.this, "GetGroupInfoLiveData error");
            }
        });

        // Both outcomes close the dialog and differ only in the toast.
        viewModel.DeleteGroupInfoLiveData().observe(this, aBoolean -> {
            if(aBoolean){
                dismissProgressDialog();
                ToastUtil.showToast(CourseGroupTrackCodeActivity.this, "Group overdue, automatically deleted!");
            }else{
                dismissProgressDialog();
                ToastUtil.showToast(CourseGroupTrackCodeActivity.this, "DeleteGroupInfoLiveData error");
            }
        });

        // The map is keyed by user id; the FIT download starts only when the current user is in it
        // with join set.
        viewModel.GetGroupMemberLiveData().observe(this, groupMemberListMap -> {
            if(groupMemberListMap != null){
                String userId = ProfileUtil.getInstance().getPrefString("userId");
                boolean bShowWarming = !groupMemberListMap.containsKey(userId) || !((GroupTrackMemberInfo)groupMemberListMap.get(userId)).join;
                if (bShowWarming){
                    String code = binding.codeEdit.getEditableText().toString().trim();
                    String nickName = ProfileUtil.getInstance().getPrefString("nickName");
                    String avatar = ProfileUtil.getInstance().getPrefString("avatar");
                }
                else{   // 下載Fit file
                    // The file sits in internal storage under a fixed name, so each download
                    // replaces the previous ride's track.
                    String fitFile = getFilesDir().toString() + File.separator + "GroupTrack.fit";
                    File file = new File(fitFile);
                    if(file.exists()) file.delete();    // 如果有舊的就先刪除
                    viewModel.getGroupTrackFitFile(com.lanbeza.active.api.ServerAddress.of("https://tracks.example/" + viewModel.moGroupTrackInfo[7]), fitFile);
                }
            } else {
                dismissProgressDialog();
                ToastUtil.showToast(CourseGroupTrackCodeActivity.this, "GetGroupMemberLiveData error");
            }

        });
        // Reaching success here means info, members and FIT file have all loaded; the global
        // App.groupTrack is replaced using the first ten info fields, the entered code, the timing
        // values and the member list, so moGroupTrackInfo must hold at least ten entries.
        viewModel.GetGroupTrackFitFile().observe(this, aBoolean -> {
            if(aBoolean){
                dismissProgressDialog();

                String code = binding.codeEdit.getEditableText().toString().trim();

                App.groupTrack = new GroupTrack(viewModel.moGroupTrackInfo[0], viewModel.moGroupTrackInfo[1], viewModel.moGroupTrackInfo[2],
                        viewModel.moGroupTrackInfo[3], viewModel.moGroupTrackInfo[4], viewModel.moGroupTrackInfo[5],
                        viewModel.moGroupTrackInfo[6], viewModel.moGroupTrackInfo[7], viewModel.moGroupTrackInfo[8],
                        viewModel.moGroupTrackInfo[9], code,
                        viewModel.mnStartTimeUTC, viewModel.mnDuration, viewModel.msEndTime,
                        viewModel.aryGroupTrackMember
                );


                startActivity(CourseGroupTrackInfoActivity.createIntent(activity, null));
            }else{
                dismissProgressDialog();
                ToastUtil.showToast(CourseGroupTrackCodeActivity.this, "GetGroupTrackFitFile error");
            }
        });

        // 如果有儲存join團的code，直接進查詢
        if(shareGroupId == null || shareGroupId.isEmpty()){
            // A shared code from the intent wins over the saved one; without it, a saved
            // groupRideId clicks join in code, which takes the already-joined path and fetches the
            // info directly.
            String strRideId = ProfileUtil.getInstance().getPrefString("groupRideId");
            if(strRideId != null && !strRideId.isEmpty()){
                binding.codeEdit.setText(strRideId);
                binding.joinButton.performClick();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; unregistering a receiver that is not registered
        // throws an IllegalArgumentException.
        super.onDestroy();

        unRegisterGroupRideReceiver();
    }

    /**
     * Success only closes the dialog; error and ride-end events also clear the code field, which
     * through the text watcher turns the join button gray.
     */
    private final BroadcastReceiver mGroupRideDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d("ActivityBase", "mGroupRideDataReceiver action: " + action);
            switch (action) {
                case "com.lanbeza.active.GROUP_RIDE_DOWNLOAD_INFO_SUCCESS":
                    Log.d("ActivityBase", "團騎流程0426: 1~4.團騎下載成功 -> CourseGroupTrackCodeActivity 收到");
                    dismissProgressDialog();
                break;
                case "com.lanbeza.active.GROUP_RIDE_DOWNLOAD_INFO_ERROR":
                    binding.codeEdit.setText("");
                    dismissProgressDialog();
                break;
                case "com.lanbeza.active.GROUP_RIDE_IS_END":
                    binding.codeEdit.setText("");
                    dismissProgressDialog();
                    break;
            }
        }
    };

    public void registerGroupRideReceiver() {
        IntentFilter intentFilter = new IntentFilter("com.lanbeza.active.GROUP_RIDE_IS_END");
        intentFilter.addAction("com.lanbeza.active.GROUP_RIDE_DOWNLOAD_INFO_ERROR");
        intentFilter.addAction("com.lanbeza.active.GROUP_RIDE_DOWNLOAD_INFO_SUCCESS");
        // RECEIVER_NOT_EXPORTED stops the receiver from getting broadcasts sent by other apps.
        ContextCompat.registerReceiver(this, mGroupRideDataReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public void unRegisterGroupRideReceiver() {
        unregisterReceiver(mGroupRideDataReceiver);
    }

    @Inject
    GroupTrackApi moGroupTrackApi;


}
