package com.lanbeza.active.account;

import com.lanbeza.active.ui.account.AccountAlertActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ProbeTmpTest extends AccountTestBase {
    @Test
    public void probe() {
        AccountAlertActivity alert = Robolectric.buildActivity(AccountAlertActivity.class).setup().get();
        alert.getBackIcon().performClick();
        idle();
        System.out.println("PROBE finishing after back icon: " + alert.isFinishing() + " root " + alert.isTaskRoot());
        alert.onBackPressed();
        System.out.println("PROBE finishing after onBackPressed: " + alert.isFinishing());
        System.out.println("PROBE started: " + org.robolectric.Shadows.shadowOf(app()).getNextStartedActivity());
    }
}
