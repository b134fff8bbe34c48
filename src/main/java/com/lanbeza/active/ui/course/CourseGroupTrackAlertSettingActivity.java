/*
 * Shows alert settings for a group track, with a member-ahead and a member-behind toggle and two
 * distance fields. The GroupTrack arrives as an encoded string extra, and createViewModel decodes
 * it into the view model. Each distance field opens a NumberSelectDialog seeded with its current
 * text, and the saved value is written back to that field.
 */
package com.lanbeza.active.ui.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.databinding.ActivityCourseGroupTrackAlertSettingBinding;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.NumberSelectDialog;
import com.lanbeza.active.vm.base.GroupTrack;
import com.lanbeza.active.vm.course.CourseGroupTrackAlertSettingViewModel;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class CourseGroupTrackAlertSettingActivity extends Hilt_CourseGroupTrackAlertSettingActivity<ActivityCourseGroupTrackAlertSettingBinding, CourseGroupTrackAlertSettingViewModel> {
    /**
     * The GroupTrack is encoded into the "groupTrack" extra, and getGroupTrackFromBundle reads the
     * same key, so the two must change together.
     */
    public static Intent createIntent(Context context, GroupTrack groupTrack) {
        return new Intent(context, CourseGroupTrackAlertSettingActivity.class).putExtra("groupTrack", groupTrack.encode());
    }

    /**
     * Each call decodes a fresh GroupTrack from the launching intent, so this works only when the
     * activity was started through createIntent.
     */
    private GroupTrack getGroupTrackFromBundle() {
        return new GroupTrack(getIntent().getStringExtra("groupTrack"));
    }

    @Override
    protected CourseGroupTrackAlertSettingViewModel createViewModel() {
        // ViewModelProvider hands back the same view model across configuration changes, so
        // groupTrack is reassigned from the intent every time this runs.
        var vm = new ViewModelProvider(this).get(CourseGroupTrackAlertSettingViewModel.class);
        vm.groupTrack = getGroupTrackFromBundle();
        return  vm;
    }

    @Override
    protected void initFont() {}

    @Override
    protected ActivityCourseGroupTrackAlertSettingBinding createViewBinding(LayoutInflater inflater) {
        return ActivityCourseGroupTrackAlertSettingBinding.inflate(inflater);
    }

    @Override
    protected void initColor() {}

    @Override
    protected void initText() {
        // All labels come from i18N lookups by key rather than from layout strings.
        setTitle(i18N.get("T_AlertSettings"));
        binding.memberAheadTitle.setText(i18N.get("MemberAhead"));
        binding.distanceAheadOverTitle.setText(i18N.get("DistanceAheadOver"));
        binding.memberBehindTitle.setText(i18N.get("MemberBehind"));
        binding.distanceBehindOverTitle.setText(i18N.get("DistanceBehindOver"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setListeners() {
        binding.memberAheadToggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> {});
        binding.memberBehindToggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> {});
        binding.distanceAheadOverText.setOnClickListener(v -> {
            // The field's current text seeds the dialog, and saving overwrites it, so the text
            // view itself holds the chosen distance.
            var value = binding.distanceAheadOverText.getText().toString();
            var popup = new NumberSelectDialog(activity, "Distance", Utils.getUnitByKM(), 50, 0, value);
            popup.setOnSaveClickListener(distance -> binding.distanceAheadOverText.setText(distance));
            popup.showPopup();
        });

        binding.distanceBehindOverText.setOnClickListener(v -> {
            // Works like the ahead field but reads and writes only distanceBehindOverText.
            var value = binding.distanceBehindOverText.getText().toString();
            var popup = new NumberSelectDialog(activity, "Distance", Utils.getUnitByKM(), 50, 0, value);
            popup.setOnSaveClickListener(distance -> binding.distanceBehindOverText.setText(distance));
            popup.showPopup();
        });
    }
}
