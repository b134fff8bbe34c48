/*
 * Editor screen for the stored live-track recipient list. onCreate adds select-all and delete
 * icons to the toolbar, loads the JSON array stored under live_track_email_list into
 * viewModel.emailList, and hands LiveTrackEmailAdapter a list that starts with the header marker
 * followed by each address. Selection and deletion happen inside the adapter, driven by the two
 * icons, and finish copies the adapter's remaining emails back into the view model.
 */
package com.lanbeza.active.ui.course;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivityCourseLiveTrackEmailBinding;
import com.lanbeza.active.ui.course.adapter.LiveTrackEmailAdapter;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.lanbeza.active.vm.course.CourseLiveTrackEmailViewModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class CourseLiveTrackEmailActivity extends Hilt_CourseLiveTrackEmailActivity<ActivityCourseLiveTrackEmailBinding, CourseLiveTrackEmailViewModel> {
    /**
     * Toolbar icons returned by addMenu in onCreate and wired to the adapter in setListeners.
     */
    private ImageView menuSelectIcon;
    private ImageView menuDeleteIcon;

    private LiveTrackEmailAdapter liveTrackEmailAdapter;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, CourseLiveTrackEmailActivity.class);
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
        menuSelectIcon = addMenu(R.drawable.icon_select_all);
        menuDeleteIcon = addMenu(R.drawable.icon_delete);

        // Replaces the contents of viewModel.emailList with the stored emails.
        loadLiveTrackSwitchState();

        // A raw list because it holds the header marker alongside address strings; with two stored
        // addresses it has three items, the marker first.
        ArrayList emails = new ArrayList();
        // first item marks the list header for the adapter
        emails.add(LiveTrackEmailAdapter.TYPE_SUBTITLE);
        for (int i = 0; i < viewModel.emailList.size(); i++) {
            String email = viewModel.emailList.get(i);
            emails.add(email);
        }

        liveTrackEmailAdapter = new LiveTrackEmailAdapter(this, emails);

        binding.emailList.setItemAnimator(new DefaultItemAnimator());
        binding.emailList.setLayoutManager(new AdvancedLinearLayoutManager(activity));
        binding.emailList.setAdapter(liveTrackEmailAdapter);
    }

    /**
     * Clearing first makes a reload replace the list rather than append to it. An empty stored
     * string leaves the list empty; a parse error is printed and keeps whichever addresses were
     * read before it.
     */
    private void loadLiveTrackSwitchState() {
        String liveTrackEmailList = (String) ProfileUtil.getInstance().get("live_track_email_list");
        viewModel.emailList.clear();

        if (!liveTrackEmailList.isEmpty()) {
            JSONArray jsonArray;
            try {
                jsonArray = new JSONArray(liveTrackEmailList);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String email = jsonArray.getString(i);
                    viewModel.emailList.add(email);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initText() {
        App.put("Email Address", i18N.get("M_EmailAddr"));

        setTitle(App.get("Email Address"));
    }

    @Override
    protected void setListeners() {
        // When the adapter reports a selected email the tap unselects all, otherwise it selects
        // all, so the icon toggles.
        menuSelectIcon.setOnClickListener(view -> {
            if (!liveTrackEmailAdapter.hasSelectedEmail()) {
                liveTrackEmailAdapter.selectedAllEmails();
            } else {
                liveTrackEmailAdapter.unselectedAllEmails();
            }
        });

        menuDeleteIcon.setOnClickListener(view -> {
            // Which emails are removed is decided entirely by the adapter.
            liveTrackEmailAdapter.deleteEmails();
        });
    }

    @Override
    protected CourseLiveTrackEmailViewModel createViewModel() {
        return new ViewModelProvider(this).get(CourseLiveTrackEmailViewModel.class);
    }

    @Override
    protected ActivityCourseLiveTrackEmailBinding createViewBinding(LayoutInflater layoutInflater) {
        return ActivityCourseLiveTrackEmailBinding.inflate(layoutInflater);
    }

    @Override
    public void finish() {
        // Replaces the view model's list with what the adapter still holds, so removals made on
        // this screen are reflected before it closes.
        viewModel.emailList.clear();
        viewModel.emailList.addAll(liveTrackEmailAdapter.getEmails());

        super.finish();
    }
}
