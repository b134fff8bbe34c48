/*
 * Shows a screen with a title and two localized text blocks about importing. The view model comes
 * from a ViewModelProvider scoped to this activity, and the layout comes from its generated
 * binding. initText takes three strings from i18N, stores them in App under fixed keys, and reads
 * them back to fill the title and both text views. Listeners, fonts and colors are left as empty
 * overrides.
 */
package com.lanbeza.active.ui.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivityCourseImportFilesBinding;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.course.CourseImportFilesViewModel;

public class CourseImportFilesActivity extends Hilt_CourseImportFilesActivity<
        ActivityCourseImportFilesBinding, CourseImportFilesViewModel> {

    /**
     * Callers start this screen with this intent, which carries no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, CourseImportFilesActivity.class);
    }


    @Override
    protected CourseImportFilesViewModel createViewModel() {
        return new ViewModelProvider(this).get(CourseImportFilesViewModel.class);
    }


    @Override
    protected ActivityCourseImportFilesBinding createViewBinding(LayoutInflater inflater) {
        return ActivityCourseImportFilesBinding.inflate(inflater);
    }

    @Override
    protected void initText() {
        // Each string is stored in App and then read back by the same literal key, so the keys in
        // both places must stay matched.
        App.put("IMPORT FILES", i18N.get("B_importroute"));
        App.put("import_text_1", i18N.get("M_importroute_and1"));
        App.put("import_text_2", i18N.get("M_importroute_and2"));

        setTitle(App.get("IMPORT FILES"));
        binding.importText1.setText(App.get("import_text_1"));
        binding.importText2.setText(App.get("import_text_2"));
    }

    @Override
    protected void setListeners() {

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }






    @Override
    protected void initFont() {

    }
    @Override
    protected void initColor() {

    }
}
