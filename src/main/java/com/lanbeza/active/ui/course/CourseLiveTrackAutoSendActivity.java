/*
 * Settings screen for automatically mailing a live track: an on/off switch, an editable message
 * and a list of recipient addresses, all kept in the ProfileUtil store under
 * live_track_auto_send_mail, live_track_email_message and live_track_email_list. On create and
 * again on each resume, loadLiveTrackSwitchState reads those keys into the views and parses the
 * stored JSON array into viewModel.emailList, and setEmails rebuilds one row per address. The
 * listeners write back to the store: the switch and the message on every change, and the list
 * after each address added with the Done key. Tapping the edit icon or long-pressing a row opens
 * CourseLiveTrackEmailActivity to manage the list.
 */
package com.lanbeza.active.ui.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivityCourseLiveTrackAutoSendBinding;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.course.CourseLiveTrackAutoSendViewModel;
import com.james.utils.MonitorUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class CourseLiveTrackAutoSendActivity extends Hilt_CourseLiveTrackAutoSendActivity<ActivityCourseLiveTrackAutoSendBinding, CourseLiveTrackAutoSendViewModel> {
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, CourseLiveTrackAutoSendActivity.class);
        return intent;
    }

    @Override
    protected void initFont() {

    }

    @Override
    protected void initColor() {

    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Draws the recipients section from the list the view model already holds; the stored list
        // is loaded right after and redraws the rows when it is present.
        setEmails();

        loadLiveTrackSwitchState();
    }

    /**
     * Reads the three stored settings into the views. The email list is replaced only when the
     * stored string is non-empty; with an empty string the view model's current list and rows stay
     * as they are. A stored JSON array of two strings becomes a two-item list and two rows. On a
     * JSONException the trace is printed and setEmails is skipped, so a failure partway through
     * keeps the addresses read so far without redrawing them.
     */
    private void loadLiveTrackSwitchState() {
        Boolean liveTrackAutoSendMail = (Boolean) ProfileUtil.getInstance().get("live_track_auto_send_mail");
        String liveTrackSendContent = (String) ProfileUtil.getInstance().get("live_track_email_message");
        String liveTrackEmailList = (String) ProfileUtil.getInstance().get("live_track_email_list");

        binding.emailToggleButton.setChecked(liveTrackAutoSendMail);

        // An empty stored message shows the translated hint that initText registers under
        // auto_message_edit rather than setting any text.
        if (liveTrackSendContent.isEmpty()) {
            binding.autoMessageEdit.setHint(App.get("auto_message_edit"));
        } else {
            binding.autoMessageEdit.setText(liveTrackSendContent);
        }

        if (!liveTrackEmailList.isEmpty()) {
            viewModel.emailList = new ArrayList<>();
            JSONArray jsonArray;
            try {
                jsonArray = new JSONArray(liveTrackEmailList);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String email = jsonArray.getString(i);
                    viewModel.emailList.add(email);
                }
                setEmails();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResumeCall() {
        super.onResumeCall();

        // Reloading here picks up values changed while another screen, such as the email editor,
        // was in front.
        loadLiveTrackSwitchState();
    }

    @Override
    protected void initText() {
        // Each translated string is stored in App under a display key and read back below;
        // loadLiveTrackSwitchState also reads auto_message_edit from there.
        App.put("AUTO SEND", i18N.get("T_AutoSend"));
        App.put("Email", i18N.get("BSStatus"));
        App.put("Auto Message", i18N.get("AutoMessage"));
        App.put("auto_message_edit", i18N.get("M_MSGTofriends"));
        App.put("Add Recipients", i18N.get("AddRecipients"));
        App.put("Enter email address", i18N.get("EnterEmailAddress"));
        App.put("Share Activity with", i18N.get("B_shareactivity"));

        setTitle(App.get("AUTO SEND"));
        binding.emailTitle.setText(App.get("Email"));
        binding.autoMessageTitle.setText(App.get("Auto Message"));
        binding.autoMessageEdit.setHint(App.get("auto_message_edit"));
        binding.addRecipientsTitle.setText(App.get("Add Recipients"));
        binding.emailInputEdit.setHint(App.get("Enter email address"));
        binding.recipientsTitle.setText(App.get("Share Activity with"));
    }

    @Override
    protected void setListeners() {
        // Swaps the add button for the input row and focuses the field; the close icon reverses
        // the swap and hides the keyboard.
        binding.addRecipientsButton.setOnClickListener(view -> {
            binding.emailInputEdit.requestFocus();
            binding.addRecipientsButton.setVisibility(View.GONE);
            binding.inputRecipientsLayout.setVisibility(View.VISIBLE);
        });

        binding.closeIcon.setOnClickListener(view -> {
            hideKeyboard(binding.emailInputEdit);
            binding.addRecipientsButton.setVisibility(View.VISIBLE);
            binding.inputRecipientsLayout.setVisibility(View.GONE);
        });

        binding.emailInputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done key adds a recipient. The trimmed text is added only when it is a
                // valid email address, then the field is cleared, the rows are rebuilt and the
                // whole list is saved. Returning true consumes the action; other actions fall
                // through with false.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String email = binding.emailInputEdit.getEditableText().toString().trim();
                    // An invalid address still consumes the action but keeps the keyboard open and
                    // the typed text in place, so it can be corrected.
                    if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        return true;
                    }
                    hideKeyboard(binding.emailInputEdit);
                    // The address is appended without a duplicate check, so entering the same one
                    // twice gives two rows and two entries in the saved array.
                    viewModel.emailList.add(email);
                    binding.emailInputEdit.setText("");
                    setEmails();
                    saveEmailList2Profile();
                    return true;
                }
                return false;
            }
        });

        binding.emailToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The new state is stored at once on every toggle; there is no separate save step.
                ProfileUtil.getInstance().set("live_track_auto_send_mail", isChecked);
            }
        });

        binding.autoMessageEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit stores the whole current text, so emptying the field saves an empty
                // string and the next load shows the hint again.
                String autoMsg = editable.toString();
                ProfileUtil.getInstance().set("live_track_email_message", autoMsg);
            }
        });

        binding.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(CourseLiveTrackEmailActivity.createIntent(activity));
            }
        });
    }

    /**
     * Shows the title, row container and edit icon only when the list has entries, then rebuilds
     * the rows: one white 17 sp TextView per address, in list order, 50 dp tall with 20 dp side
     * padding converted to pixels.
     */
    private void setEmails() {
        if (viewModel.emailList.isEmpty()) {
            binding.recipientsTitle.setVisibility(View.GONE);
            binding.recipientsLayout.setVisibility(View.GONE);
            binding.editIcon.setVisibility(View.GONE);
        } else {
            binding.recipientsTitle.setVisibility(View.VISIBLE);
            binding.recipientsLayout.setVisibility(View.VISIBLE);
            binding.editIcon.setVisibility(View.VISIBLE);
        }

        int height = MonitorUtils.dp2px(activity, 50);
        int padding = MonitorUtils.dp2px(activity, 20);
        // Clearing first keeps repeated calls, such as one per resume, from stacking duplicate
        // rows.
        binding.recipientsLayout.removeAllViews();
        for (String email : viewModel.emailList) {
            TextView emailTxt = new TextView(activity);
            emailTxt.setTextColor(Color.WHITE);
            emailTxt.setTextSize(17);
            emailTxt.setGravity(Gravity.CENTER_VERTICAL);
            emailTxt.setPadding(padding, 0, padding, 0);
            emailTxt.setText(email);
            emailTxt.setBackgroundColor(getResources().getColor(R.color.l1_dark));
            binding.recipientsLayout.addView(emailTxt, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

            emailTxt.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // A long press on any row opens the same editor as the edit icon.
                    startActivity(CourseLiveTrackEmailActivity.createIntent(activity));
                    return false;
                }
            });
        }
    }

    /**
     * Writes the list as a JSON array string, the format loadLiveTrackSwitchState parses. An empty
     * list is not written, so whatever was stored before stays.
     */
    private void saveEmailList2Profile() {
        if (!viewModel.emailList.isEmpty()) {
            JSONArray emailArray = new JSONArray();
            for (String email : viewModel.emailList) {
                emailArray.put(email);
            }
            ProfileUtil.getInstance().set("live_track_email_list", emailArray.toString());
        }
    }

    @Override
    protected CourseLiveTrackAutoSendViewModel createViewModel() {
        // A provider scoped to this activity returns the same view model instance across
        // configuration changes.
        return new ViewModelProvider(this).get(CourseLiveTrackAutoSendViewModel.class);
    }

    @Override
    protected ActivityCourseLiveTrackAutoSendBinding createViewBinding(LayoutInflater layoutInflater) {
        return ActivityCourseLiveTrackAutoSendBinding.inflate(layoutInflater);
    }
}
