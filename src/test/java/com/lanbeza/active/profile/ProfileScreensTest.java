package com.lanbeza.active.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbeza.active.R;
import com.lanbeza.active.ui.profile.ProfileActivity;
import com.lanbeza.active.ui.result.ResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ProfileScreensTest extends ScreenTestBase {

    /** The profile home, as the results screen's profile tab opens it. */
    static ProfileActivity profile() {
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, ResultActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication())).setup().get();
        result.findViewById(R.id.profile_tab).performClick();
        return started(ProfileActivity.class);
    }

    @Test
    public void profileHome() throws Exception {
        rider();
        ProfileActivity home = profile();
        RecyclerView list = home.getBinding().profileList;
        until("rows", () -> list.getAdapter().getItemCount() == 4);
        assertTrue(list.getChildCount() > 0);
    }
}
