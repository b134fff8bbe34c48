package com.lanbeza.active.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lanbeza.active.R;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.ui.result.ResultActivity;
import com.lanbeza.active.ui.setting.SettingActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Replacement;

@RunWith(RobolectricTestRunner.class)
public class SettingMenuTest {
    @BeforeClass
    public static void start() { Replacement.start(); }

    @AfterClass
    public static void stop() { Replacement.stop(); }

    @Test
    public void smoke() throws Exception {
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        result.findViewById(R.id.setting_tab).performClick();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && !next.getComponent().getClassName().equals(SettingActivity.class.getName())) { }
        assertNotNull(next);
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
