/*
 * Collects a group ride from a form and sends it to GroupRideRepository. The user enters a name,
 * picks a start time from a date-time picker, picks a duration from a list of 2 to 48 hours, and
 * picks a route from the route list screen, while the create button turns gray or green as the
 * name and route fill in. On create, the form is checked, route details are read, an expiration in
 * seconds is computed from the shown start text plus the duration, and all of it is concatenated
 * into one JSON string. When the repository returns a group ID, a dialog offers sharing; both of
 * its buttons store the ID and finish with RESULT_OK. The fields items, list, dateFormat and pos
 * are shared by initText, the duration dialog and the create handler.
 */
package com.lanbeza.active.ui.course;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.util.Consumer;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.base.EasyBaseFragmentActivity;
import com.lanbeza.active.databinding.ActivityCourseGroupTrackCreateBinding;
import com.lanbeza.active.repo.course.GroupRideRepository;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.SocialSharingUtil;
import com.lanbeza.active.utils.ToastUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.base.Route;
import com.lanbeza.active.vm.course.CourseGroupTrackCreateViewModel;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class CourseGroupTrackCreateActivity extends Hilt_CourseGroupTrackCreateActivity<ActivityCourseGroupTrackCreateBinding, CourseGroupTrackCreateViewModel> {

    public static Intent createIntent(Context context) {
        return new Intent(context, CourseGroupTrackCreateActivity.class);
    }

    @Override protected ActivityCourseGroupTrackCreateBinding createViewBinding(LayoutInflater inflater) { return ActivityCourseGroupTrackCreateBinding.inflate(inflater); }
    @Override protected CourseGroupTrackCreateViewModel createViewModel() { return new ViewModelProvider(this).get(CourseGroupTrackCreateViewModel.class); }
    /**
     * Fills the labels from i18N and builds the duration choices. items and list get the same "N
     * Hours" strings for N = 2..48, so index 0 is 2 hours, index 46 is 48 hours, and all 47 slots
     * of list are filled. Because pos starts at 10, the label first shows 12 hours.
     */
    @Override protected void initText() {
        setTitle("GROUP RIDE");
        binding.groupNameTitle.setText(i18N.get("GroupName"));
        binding.timeTitle.setText(i18N.get("EventStartTime"));
        // The create handler later parses this text back with the same dateFormat to get the
        // expiration, so the shown text and the pattern must stay in step.
        binding.timeText.setText(dateFormat.format(new Date()));
        binding.timeHintText.setText(i18N.get("ShareRidingData"));
        binding.routeTitle.setText(i18N.get("Route"));
        binding.routeText.setText(i18N.get("AddFromMyRoute"));
        binding.noteTitle.setText(i18N.get("Note"));
        binding.noteEdit.setHint(i18N.get("InviteGRMembersMsg"));
        binding.createButton.setText(i18N.get("CreateNewGR"));
        for(int i =2;i<=48;i++){
            items.add(i + " " + i18N.get("Hours"));
            list[i-2]= i + " " + i18N.get("Hours");
        }
        binding.durationText.setText(items.get(pos));

    }
    @Override protected void initColor() {}

    @Override
    protected void initFont() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model's profile starts as the app-wide profile, and its name is overwritten
        // when the stored account profile arrives.
        viewModel.profile = App.profile;
        viewModel.loadUserProfileFromDb();

        viewModel.getAccountUserProfileLiveData().observe(this, accountUserProfile -> {

            // Only a non-empty nickname replaces the name and sets the hint, so nickname X gives
            // the hint "X’s Group Ride". A null profile or an empty nickname leaves the hint
            // unchanged.
            if(accountUserProfile != null){
                if(accountUserProfile.getNickName() != null &&
                        !accountUserProfile.getNickName().isEmpty()){
                    viewModel.profile.name = accountUserProfile.getNickName();
                    binding.groupNameEdit.setHint(viewModel.profile.name + "’s Group Ride");
                }
            }

        });

    }

    @Override
    protected void setListeners() {
        // Both watchers re-run checkCreateBtnEnable after every edit, so the button's look follows
        // the name field and the route label.
        binding.groupNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkCreateBtnEnable();
            }
        });

        // The route label is also changed by code when a route is picked, and that change fires
        // this watcher too.
        binding.routeText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkCreateBtnEnable();
            }
        });
        binding.timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the picked Date on the view model and shows it with dateFormat. The
                // create handler reads viewModel.date for startTime and the shown text for the
                // expiration.
                Consumer<Date> callBack = new Consumer<Date>() {
                    @Override
                    public void accept(Date date) {
                        viewModel.date = date;
                        binding.timeText.setText(dateFormat.format(date));
                    }
                };
                showDateTimePick(callBack);
            }
        });

        binding.durationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(CourseGroupTrackCreateActivity.this);
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes list, and items holds the same strings at the same
                        // indices, so items.get(which) shows the label that was tapped.
                        pos = which;
                        binding.durationText.setText(items.get(which));
                    }
                };
                // 设置一个下拉的列表选择项
                builder.setItems(list, listener);
                builder.show();
            }
        });
        binding.routeText.setOnClickListener(v->{
           // Opens the route list with a flag of true and receives its result through the base
           // class callback object.
           Intent i = CourseMyRoutesActivity.createIntent(activity,true);
            startActivityForResult(i, new EasyBaseFragmentActivity.OnActivityResultCall() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK) {
                        binding.addIcon.setImageResource(R.drawable.icon_route_file);
                        Route route = null;
                        // On RESULT_OK the icon changes before this check, so a result without
                        // data swaps the icon but leaves the route and the label as they were.
                        if (data == null) return;
                        // The picked route arrives as a string in the "data" extra and is parsed
                        // by the Route constructor. Setting routeText fires the watcher, which
                        // recolours the create button.
                        route = new Route(data.getStringExtra("data"));
                        binding.routeText.setText(route.name);
                        viewModel.groupTrack.route = route;
                    }
                }
            });

        });

        binding.createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //empty name
                if(binding.groupNameEdit.getEditableText().toString().trim().isEmpty())
                {
                    // A blank name ends the click with no message; the gray button only signals
                    // this and does not block the click.
                    return;
                }
                //check route
                if(binding.routeText.getText().toString().trim().isEmpty() ||
                        binding.routeText.getText().toString().trim().equals(i18N.get("AddFromMyRoute"))){
                    // A route label still equal to the localized placeholder means no route has
                    // been picked.
                    return;
                }
                if(binding.noteEdit.getEditableText().toString().trim().isEmpty()){

                }
                String groupName = binding.groupNameEdit.getEditableText().toString().trim();

              // Whole seconds since the epoch; for example 1,700,000,000,500 ms becomes
              // 1,700,000,000.
              long startTime = viewModel.date.getTime() / 1000;
                // Recovers the number by stripping the localized suffix, so "12 Hours" becomes
                // "12". It is parsed as an int below and inserted unquoted into the JSON.
                String duration = binding.durationText.getText().toString().replace(" " + i18N.get("Hours"),"");
                String note = binding.noteEdit.getEditableText().toString();
                try {
                    if(!note.isEmpty()) {
                        // URL-encoding as UTF-8 turns spaces into + and quotes into %22, so the
                        // note cannot close its JSON string. An empty note is sent as is.
                        note = URLEncoder.encode(note , "UTF-8");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                String userId = ProfileUtil.getInstance().getPrefString("userId");
                String nickName = ProfileUtil.getInstance().getPrefString("nickName");
                if(nickName == null || nickName.isEmpty()){
                    nickName = "Rider";
                }
                String avatar = ProfileUtil.getInstance().getPrefString("avatar");

                // These values are sent when viewModel.groupTrack.route is null.
                String url = "files/userFiles/Ax8QzYeQXSFDXFJsW/original/Ax8QzYeQXSFDXFJsW.fit";
                String name = "陽明山國家公園"; //mock data
                String totalEle = "7.94";
                String dist = "13500.03";
                if (viewModel.groupTrack.route != null) {
                    // A null route URL becomes empty. A non-empty one is cut down to its path
                    // without the leading slash, so a URL with path /files/a.fit gives
                    // files/a.fit, the same relative form as the default. A malformed URL keeps
                    // the full string.
                    url = viewModel.groupTrack.route.url == null ? "" : viewModel.groupTrack.route.url;
                    if (viewModel.groupTrack.route.url != null && !viewModel.groupTrack.route.url.isEmpty()) {
                        try {
                            URL roueUrl = new URL(viewModel.groupTrack.route.url);
                            String r = roueUrl.getPath();
                            url = r;
                            if (r != null && !r.isEmpty() && r.startsWith("/")) {
                                url = r.substring(1);
                            }
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                    }
                    name = viewModel.groupTrack.route.name;
                    totalEle = String.valueOf(viewModel.groupTrack.route.altitude);
                    dist = String.valueOf(viewModel.groupTrack.route.distanceUnitM);
                }

                int hours = 0;
               long endTimMill = 0;

                try{
                    Date d = dateFormat.parse(binding.timeText.getText().toString());
                    hours = Integer.parseInt(duration);
                    // The milliseconds from now until the shown start time, plus the duration. For
                    // example, a start 30 minutes ahead with 2 hours gives 1,800,000 + 7,200,000 =
                    // 9,000,000. toMillis returns its argument unchanged. hours * 3600 * 1000 is
                    // int arithmetic, and 48 hours gives 172,800,000, which stays in range. A
                    // parse failure or a non-numeric duration shows a toast and aborts.
                    endTimMill = TimeUnit.MILLISECONDS.toMillis(d.getTime() - (new Date()).getTime()) + hours * 3600 * 1000;
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtil.showToast(activity, "Group start Time or duration format error");
                    return;
                }

                // Converts to seconds, so the example above gives 9000.
                String expiration = String.valueOf(endTimMill / 1000);
                // The payload is built by concatenation. Nickname, group name and route name pass
                // through escapeJson, expiration and duration go in as bare numbers, and the other
                // values go in as quoted strings.
                String info = "{" +
                        "\"cred\":\"" + "****" + "\"," +
                        "\"expiration\":" + expiration +"," +
                        "\"info\":{" +
                        "\"id\":\"" + userId + "\"," +
                        "\"nickname\":\"" + escapeJson(nickName) + "\"," +
                        "\"icon\":\"" + avatar + "\"," +
                        "\"groupName\":\"" + escapeJson(groupName) + "\"," +
                        "\"startTime\":\"" + String.valueOf(startTime) + "\"," +
                        "\"duration\":" + duration + "," +
                        "\"routeName\":\"" + escapeJson(name) + "\"," +
                        "\"url\":\"" + url + "\"," +
                        "\"totalEle\": \"" + totalEle +"\"," +
                        "\"dist\":\"" + dist + "\"," +
                         "\"note\":\"" + note +"\"" +
                        "}" +
                        "}";

                // The keyboard is hidden and the progress dialog opened before the request;
                // createGroupRide closes the dialog when the repository answers.
                hideKeyboard(CourseGroupTrackCreateActivity.this);
                openLoading();
                createGroupRide(info);
            }
        });

    }

    // Escapes a value for use inside a JSON string literal; null stays null.
    private static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        // JSONObject.quote wraps the text in double quotes and escapes quotes, backslashes and
        // control characters. The substring drops the two outer quotes, so a"b becomes a\"b.
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

    /**
     * Uses the same name and route checks as the click handler. A failed check gives a gray
     * background with dark text, otherwise the button is green with white text. Only the look
     * changes; the button is never disabled.
     */
    private void checkCreateBtnEnable(){
        if(binding.groupNameEdit.getText().toString().trim().isEmpty() ||
            binding.routeText.getText().toString().trim().isEmpty() ||
                binding.routeText.getText().toString().trim().equals(i18N.get("AddFromMyRoute"))
        ){
            binding.createButton.setBackgroundResource(R.drawable.round_corner_gray_8dp);
            binding.createButton.setTextColor(0xFF3B475D);
        }else {
            binding.createButton.setBackgroundResource(R.drawable.round_corner_green_8dp);
            binding.createButton.setTextColor(0xFFFFFFFF);
        }
    }

    /**
     * Holds the ID from the last successful create; onActivityResult returns it as the GroupID
     * extra.
     */
    String msGroupIDCreated = null;
    private void createGroupRide(String info){
        // Each call observes the LiveData returned by the repository, with this activity as the
        // lifecycle owner. A non-null ID closes the progress dialog and opens the share dialog;
        // null only closes the progress dialog, with no message.
        GroupRideRepository.getInstance().putCreateGroupTrack(info).observe(this, groupID -> {

            if(groupID != null){
                msGroupIDCreated =  groupID;
                dismissProgressDialog();
                showGroupCreated(msGroupIDCreated);

            }else{
                dismissProgressDialog();
            }
        });
    }
    @Override
    public void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    ArrayList<String> items = new ArrayList<>();
    /**
     * Sized 47 to hold the choices from 2 to 48 hours filled in initText, and passed to the
     * duration dialog as its items.
     */
    String[] list = new String[47];
    /**
     * Formats the start time for display and parses it back in the create handler. HH is the
     * 24-hour field, so 14:05 shows as 14:05 PM.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm a");
    /**
     * Index of the chosen duration in items and list; 10 maps to 12 hours.
     */
    int pos = 10;
    private void openLoading(){
        showProgressDialog("Creating group..");
    }


    /**
     * Both buttons store the ID under groupRideId and finish with RESULT_OK and an empty intent.
     * Share first hands the app link carrying the ID to the sharing helper.
     */
    private void showGroupCreated(String GroupId){
        Dialog dialog = new AlertDialog.Builder(activity)
                .setTitle(i18N.get("CreatGTSuccess"))
                .setMessage(i18N.get("ShareGRcode"))
                .setPositiveButton( i18N.get("T_Share"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SocialSharingUtil.getInst().shareTextUrl( getBaseContext(), "https://www.vendor.example/applink/#/?type=gr&id="+GroupId);
                        ProfileUtil.getInstance().putPrefString("groupRideId", GroupId);
                        Intent intent = new Intent();
                        setResult(Activity.RESULT_OK,intent);
                        finish();

                    }
                })
                .setNegativeButton(i18N.get("B_Later"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProfileUtil.getInstance().putPrefString("groupRideId", GroupId);
                        Intent intent = new Intent();
                        setResult(Activity.RESULT_OK,intent);
                        finish();
                    }
                })
                .create();
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 99 finishes with RESULT_OK and msGroupIDCreated as GroupID, which is null
        // if no group has been created. Other request codes are left to the superclass.
        if (requestCode ==99) {
            Intent intent = new Intent();
            intent.putExtra("GroupID",msGroupIDCreated);
            setResult(Activity.RESULT_OK,intent);
            finish();
        }
    }
}
