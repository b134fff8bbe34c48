/*
 * Shows the stored notifications in a list and acts on taps on them. onCreate builds the Volley
 * queue, the two menu icons and the adapter, and asks the view model to expire old entries and
 * load from the database. It then observes the LiveData list: each change is copied into
 * viewModel.list, handed to the adapter and followed by an empty-state check. The delete icon or a
 * long press puts the adapter into edit mode, where a second delete tap removes the selected
 * entries. FIT uploads post a file as multipart and rewrite the matching notification from the
 * response code.
 */
package com.lanbeza.active.ui.notification;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.bleplugin.ParserUtil;
import com.lanbeza.active.databinding.ActivityNotificationBinding;
import com.lanbeza.active.db.notification.entity.NotificationEntity;
import com.lanbeza.active.db.setting.entity.DeviceManagerEntity;
import com.lanbeza.active.service.VolleyMultipartRequest;
import com.lanbeza.active.ui.notification.adapter.NotificationAdapter;
import com.lanbeza.active.ui.result.ResultInfoActivity;
import com.lanbeza.active.utils.BleUtil;
import com.lanbeza.active.utils.FileUtil;
import com.lanbeza.active.utils.NotificationConstantsUtil;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.ConfirmDialog;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.lanbeza.active.vm.notification.NotificationViewModel;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class NotificationActivity extends Hilt_NotificationActivity<ActivityNotificationBinding, NotificationViewModel> {

    private NotificationAdapter notificationAdapter;
    /**
     * The select-all icon is shown only while the adapter is in edit mode; every path that leaves
     * edit mode hides it again.
     */
    private ImageView menuDeleteIcon, menuSelectIcon;

    /**
     * Created in onCreate and stopped in onDestroy, so uploads can only be queued between those
     * two calls.
     */
    RequestQueue mQueue = null;

    public static Intent createIntent(Context context) {
        return new Intent(context, NotificationActivity.class);
    }

    @Override
    protected NotificationViewModel createViewModel() {
        return new ViewModelProvider(this).get(NotificationViewModel.class);
    }

    @Override
    protected ActivityNotificationBinding createViewBinding(LayoutInflater inflater) {
        return ActivityNotificationBinding.inflate(inflater);
    }

    @Override
    protected void initColor() {
        binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    @Override
    protected void initFont() {

    }

    @Override
    protected void initText() {
        setTitle(i18N.get("notification"));
        binding.noNotificationTitle.setText(i18N.get("M_noNotification"));
        binding.noNotificationContent.setText(i18N.get("M_allUpToDate"));
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode and stays on the screen; only a second press, outside edit
        // mode, closes the activity.
        if (notificationAdapter.isEdit()) {
            notificationAdapter.setEdit(false);
            menuSelectIcon.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Must exist before any upload is queued, because uploadToServerByFileId adds to it
        // without a null check.
        mQueue = Volley.newRequestQueue(this);

        menuSelectIcon = addMenu(R.drawable.icon_select_all);
        menuDeleteIcon = addMenu(R.drawable.icon_delete);
        // Hidden at start because the list opens outside edit mode.
        menuSelectIcon.setVisibility(View.GONE);

        binding.notificationList.setLayoutManager(new AdvancedLinearLayoutManager(this));
        notificationAdapter = new NotificationAdapter(this, new ArrayList<>());
        binding.notificationList.setAdapter(notificationAdapter);

        // Expiry runs before the load so the first list shown no longer holds expired entries,
        // assuming both calls are handled in order.
        viewModel.checkExpireNotify();
        viewModel.loadNotificationListFromDb();

        // Registered after the adapter and menu icons exist, because the observer calls
        // checkEmpty, which touches both.
        observeViewModel();
    }

    @Override
    protected void onDestroy() {
        if (mQueue != null) {
            mQueue.stop();
        }
        super.onDestroy();
    }

    private void checkEmpty() {
        // An empty list also forces edit mode off and hides select-all, so the user is never left
        // selecting with nothing to select.
        if (notificationAdapter.getItems().isEmpty()) {
            binding.notificationList.setVisibility(View.INVISIBLE);
            binding.emptyView.setVisibility(View.VISIBLE);
            notificationAdapter.setEdit(false);
            menuSelectIcon.setVisibility(View.GONE);
        } else {
            binding.notificationList.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.INVISIBLE);
        }
    }

    private void observeViewModel() {
        viewModel.getNotificationListLive().observe(this, new Observer<List<NotificationEntity>>() {
            @Override
            public void onChanged(List<NotificationEntity> list) {
                // Kept on the view model so the delete handler can scan the same entries the
                // adapter shows, including their selected flags.
                viewModel.list = list;
                if (list != null) {
                    // The cast assumes the LiveData delivers an ArrayList; a null list leaves the
                    // adapter's old data in place, but checkEmpty still runs on it.
                    notificationAdapter.updateDataList((ArrayList<NotificationEntity>) list);
                }
                checkEmpty();
            }
        });
    }

    @Override
    protected void setListeners() {
        menuDeleteIcon.setOnClickListener(view -> {
            // The delete icon has two roles: the first tap turns edit mode on, and a tap while
            // editing deletes. If nothing is selected, an empty list is still passed to
            // deleteNotifications.
            if (notificationAdapter.isEdit()) {
                ArrayList<NotificationEntity> delList = new ArrayList<>();

                for (NotificationEntity n : viewModel.list) {
                    if (n.isSelected()) {
                        delList.add(n);
                    }
                }
                viewModel.deleteNotifications(delList);
            } else {
                menuSelectIcon.setVisibility(View.VISIBLE);
                notificationAdapter.setEdit(true);
            }
        });

        menuSelectIcon.setOnClickListener(view -> {
            notificationAdapter.toggleSelect();
        });

        notificationAdapter.setOnNotificationItemClickListener(new NotificationAdapter.OnNotificationItemClickListener() {
            @Override
            public void onClick(int position, NotificationEntity notificationEntity) {
                // Every tap marks the entry read first, including statuses that then open nothing.
                viewModel.clickForRead(notificationEntity);
                if (notificationEntity.getStatus() == 5) {
                    // Status 5 always opens the first entry of App.dayActivityList, whatever the
                    // notification holds, so that list must not be empty here.
                    startActivity(ResultInfoActivity.createIntent(activity, App.dayActivityList.get(0)));
                } else if (notificationEntity.getStatus() == 1 || notificationEntity.getStatus() == 2) {
                    // Status 1 and 2 show the notification as a dialog, unless it is a bad FIT track
                    if (notificationEntity.getStatus() == NotificationConstantsUtil.CATEGORY_UPLOAD_FIT_BAD_TRACK) {
                        processFitBadTrackOnClick(notificationEntity);
                    } else {
                        ConfirmDialog.showSelf(activity, notificationEntity.getTitle(), notificationEntity.getContent());
                    }
                } else if (notificationEntity.getStatus() == NotificationConstantsUtil.CATEGORY_ANNOUNCEMENT) {
                    // Announcement content is passed through parserAnnouncementContent before
                    // display, unlike the plain title and content shown for statuses 1 and 2.
                    ConfirmDialog.showSelf(activity, i18N.get("T_ImportantAnnouncement"), NotificationConstantsUtil.parserAnnouncementContent(notificationEntity.getContent()));
                } else if (notificationEntity.getStatus() == NotificationConstantsUtil.CATEGORY_NEW_APP_VERSION) {
                    NotificationConstantsUtil.showNewAppVersionHint(activity, false);
                } else if (notificationEntity.getStatus() != NotificationConstantsUtil.CATEGORY_UPLOAD_FIT_NOT_UPLOAD_TO_SERVER) {
                    startActivity(NotificationInfoActivity.createIntent(activity, notificationEntity));
                }
            }

            @Override
            public void onLongClick(int position, NotificationEntity notificationEntity) {
                // A long press only enters edit mode; it does not select the pressed item.
                menuSelectIcon.setVisibility(View.VISIBLE);
                notificationAdapter.setEdit(true);
            }
        });
    }

    private void processFitBadTrackOnClick(NotificationEntity notificationEntity) {
        // The device lookup runs on a worker thread, and both dialogs are posted back with
        // runOnUiThread because views may only be touched on the UI thread. If no device is
        // chosen, nothing is shown.
        new Thread(() -> {
            DeviceManagerEntity device = viewModel.loadDeviceIsChoice();
            if (device != null) {
                // 如果裝置已連接
                if (BleUtil.getInstance().isDeviceAlreadyConnected(device.getMacAddress())) {
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog title is the file id formatted by ParserUtil with ".fit"
                            // appended, so the user sees which track is affected.
                            ConfirmDialog.showSelf(activity, i18N.get("B_Confirm")
                                    , i18N.get("B_Cancel")
                                    , ParserUtil.fileIdToFormatString(notificationEntity.getFileId()) + ".fit", i18N.get("M_notupdatedtocloud")
                                    , (dialogInterface, i) -> {
                                        if (i == DialogInterface.BUTTON_POSITIVE) {
                                            // On confirm the local file and its decode-history
                                            // entry are removed before the file is requested again
                                            // from the device, and the notification is dropped
                                            // last.
                                            viewModel.deleteFitFile(notificationEntity.getFileId());
                                            App.actFitDecodeHistory.remove(notificationEntity.getFileId());
                                            viewModel.reGetFitFileFromDevice(notificationEntity.getFileId());
                                            viewModel.removeNotification(notificationEntity);
                                        }
                                    });

                        }
                    });
                } else {
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ConfirmDialog.showSelf(activity, i18N.get("M_NoConnectedDev"), "");
                        }
                    });
                }
            }
        }).start();
    }

    private void uploadToServerByFileId(final String fileName, final String filePath){

        // The user id read from the profile is placed in both the upload URL and, in
        // uploadFileToServerByFileId, the local file path.
        String UserId     = (String) ProfileUtil.getInstance().get("userId");
        String url        = com.lanbeza.active.api.ServerAddress.of("https://upload.example/user/upload/"+UserId);
        Log.d("ActivityBase","uploadToServerByFileId url -> "+url);

        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(
                Request.Method.POST
                ,url
                , new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                // Stays empty if the response has no body, so the failure log then prints no JSON.
                String json = "";
                int status;
                try{
                    status = response.statusCode;
                    Log.d("ActivityBase","uploadToServerByFileId response.statusCode -> "+status);
                }catch (Exception e){
                    e.printStackTrace();
                    // If reading the status code fails, the notification is left unchanged.
                    return;
                }
                try{
                    if(response.data!=null) {
                        json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    }
                    Log.d("ActivityBase", "uploadToServerByFileId onResponse json -> " + json);
                }catch (Exception e){}
                try {
                    // The file id is the name before the first dot, for example "42.fit" gives
                    // "42" and then 42; a name that is not numeric throws, is caught below and
                    // changes nothing.
                    String fileId = fileName.split("\\.")[0];
                    if (status == 200) { // update notification
                        // Only HTTP 200 counts as success: the notification becomes an
                        // upload-success entry and the file is moved out of the upload folder.
                        viewModel.updateNotification(Integer.valueOf(fileId), NotificationConstantsUtil.CATEGORY_UPLOAD_FIT_SUCCESS, i18N.get("FitToServer"));
                        Log.d("ActivityBase", "onResponse: 上傳" + fileName + "到server成功");
                        // 移動上傳的檔案到save
                        FileUtil.moveUploadToSave(NotificationActivity.this, fileName);
                    }
                    else {
                        String fileIdToFormatString = "";
                        try {
                            fileIdToFormatString = ParserUtil.fileIdToFormatString(Integer.valueOf(fileId));
                        }catch (Exception e){}
                        Log.d("ActivityBase", "[saveFitToServer]upload [" + fileName + "] " + fileIdToFormatString + " responceCode[" + status + "] " + "" + json);
                        // Any other code turns the entry into the not-uploaded category with a
                        // single-space content, which the click handler then ignores apart from
                        // marking it read.
                        viewModel.updateNotification(Integer.valueOf(fileId), NotificationConstantsUtil.CATEGORY_UPLOAD_FIT_NOT_UPLOAD_TO_SERVER, " ");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", error.toString());
                NetworkResponse networkResponse = error.networkResponse;
                // Only server errors that carry a response are parsed; timeouts and connection
                // errors are just logged above and leave the notification as it was.
                if (error instanceof ServerError && networkResponse != null) {
                    try {
                        String res = new String(networkResponse.data,
                                HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                        JSONObject obj = new JSONObject(res);
                        Log.d("ActivityBase", "onErrorResponse: " + obj.toString());
                        String fileIdToFormatString = "";
                        try {
                            String fileId = fileName.split("\\.")[0];
                            fileIdToFormatString = ParserUtil.fileIdToFormatString(Integer.valueOf(fileId));
                        }catch (Exception e){}
                        int responseCode = networkResponse.statusCode;
                        String responseJson = obj.toString();

                    } catch (UnsupportedEncodingException e1) {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        // returned data is not JSONObject?
                        e2.printStackTrace();
                    }
                }
            }
        }
        ){
            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                // The file is read when Volley builds the request body, not when the request is
                // created, and is sent as the multipart part named "track" with the original file
                // name.
                byte[] file = FileUtil.getFileByteArray(filePath);
                params.put("track", new DataPart(fileName, file));
                return params;
            }
        };
        // Initial timeout 0 ms, one retry, backoff multiplier 1, so a failed upload is attempted
        // at most twice.
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1f));

        mQueue.add(multipartRequest);
    }

    public void uploadFileToServerByFileId(int fileId) {
        String userId = (String) ProfileUtil.getInstance().get("userId");
        // For fileId 42 and user id "u1" this gives "/u1/fit/unsave/42.fit" under the app's files
        // folder; if that file is missing, nothing is sent.
        String filePath = "/" +userId +"/fit/unsave/"+fileId+".fit";
        File directory = getFilesDir(); // files folder in your app's internal storage
        File file = new File(directory + filePath); // file in the files folder
        if(file.exists()) {
            uploadToServerByFileId(file.getName(), file.getPath());
        }
    }
}
