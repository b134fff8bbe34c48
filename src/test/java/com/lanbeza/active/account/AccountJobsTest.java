package com.lanbeza.active.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.lanbeza.active.db.AppDatabase;
import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.service.BleService;
import com.lanbeza.active.ui.ScanActivity;
import com.lanbeza.active.ui.account.AccountAlertActivity;
import com.lanbeza.active.ui.account.AccountConfirmationActivity;
import com.lanbeza.active.ui.account.ForgetPasswordActivity;
import com.lanbeza.active.ui.account.LoginActivity;
import com.lanbeza.active.ui.account.SignupActivity;
import com.lanbeza.active.ui.account.SignupWithAnotherEmailActivity;
import com.lanbeza.active.ui.account.SplashActivity;
import com.lanbeza.active.ui.account.WelcomeActivity;
import com.lanbeza.active.ui.course.CourseActivity;
import com.lanbeza.active.ui.result.ResultActivity;
import com.lanbeza.active.ui.tutorial.TutorialActivity;
import com.lanbeza.active.ui.tutorial.TutorialDeviceActivity;
import com.lanbeza.active.utils.ProfileUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import server.Replacement;

/** Each account, tutorial and scan job, from the screen the program opens it with. */
public class AccountJobsTest extends AccountTestBase {

    @Test
    public void firstLaunchWipesOldDataOnceThenWelcomes() throws Exception {
        ProfileUtil.getInstance().removeKey("Native App");
        ProfileUtil.getInstance().set("userId", "");
        File old = new File(app().getCacheDir().getParent(), "old-data");
        assertTrue(old.createNewFile());
        Robolectric.buildActivity(SplashActivity.class).setup();
        next(WelcomeActivity.class);
        assertFalse(old.exists());

        assertTrue(old.createNewFile());
        Robolectric.buildActivity(SplashActivity.class).setup();
        next(WelcomeActivity.class);
        assertTrue(old.exists());
    }

    @Test
    public void tutorialPagesEndWithStart() {
        ProfileUtil.getInstance().set(ProfileUtil.APP_FIRST_IN_NEED_SHOW_TUTORIAL, true);
        Robolectric.buildActivity(ResultActivity.class).setup();
        TutorialActivity tutorial = next(TutorialActivity.class);
        assertEquals(7, tutorial.binding.viewPager.getAdapter().getCount());
        assertEquals(7, tutorial.binding.dotLayout.getChildCount());
        assertShown(tutorial, tutorial.binding.dotLayout, tutorial.binding.skipButton);
        tutorial.binding.viewPager.setCurrentItem(6, false);
        assertShown(tutorial, tutorial.binding.startButton);
        assertEquals(View.GONE, tutorial.binding.skipButton.getVisibility());
        assertEquals(View.VISIBLE, tutorial.binding.startButton.getVisibility());
        tutorial.binding.startButton.performClick();
        assertTrue(tutorial.isFinishing());
        assertEquals(false, ProfileUtil.getInstance().get(ProfileUtil.APP_FIRST_IN_NEED_SHOW_TUTORIAL));

        TutorialDeviceActivity device = Robolectric.buildActivity(TutorialDeviceActivity.class, TutorialDeviceActivity.createIntent(app())).setup().get();
        assertEquals(3, device.binding.viewPager.getAdapter().getCount());
    }

    @Test
    public void signUpOpensConfirmationAndAnotherEmailTakesItsPlace() {
        Robolectric.buildActivity(WelcomeActivity.class).setup().get().binding.signupButton.performClick();
        SignupActivity signup = next(SignupActivity.class);
        String email = newEmail();
        signup.binding.profileEdit.setText("Kit");
        signup.binding.accountEdit.setText(email);
        signup.binding.passwordEdit.setText(PASSWORD);
        signup.binding.confirmPasswordEdit.setText(PASSWORD);
        assertTrue(signup.binding.passwordEdit.getTransformationMethod() instanceof PasswordTransformationMethod);
        signup.binding.visibleIcon.performClick();
        assertFalse(signup.binding.confirmPasswordEdit.getTransformationMethod() instanceof PasswordTransformationMethod);
        signup.binding.agreeToggleButton.setChecked(true);
        signup.binding.signupButton.performClick();
        AccountConfirmationActivity confirm = next(AccountConfirmationActivity.class);
        assertEquals(email, confirm.binding.emailText.getText().toString());

        String other = newEmail();
        confirm.binding.signupText.performClick();
        ShadowActivity.IntentForResult ask = shadowOf(confirm).getNextStartedActivityForResult();
        SignupWithAnotherEmailActivity change = Robolectric.buildActivity(SignupWithAnotherEmailActivity.class, ask.intent).setup().get();
        change.binding.emailEdit.setText(other);
        change.binding.changeButton.performClick();
        idle();
        assertTrue(change.isFinishing());
        shadowOf(confirm).receiveResult(ask.intent, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        assertEquals(other, confirm.viewModel.confirmEmail);
        assertEquals(other, next(AccountConfirmationActivity.class).binding.emailText.getText().toString());
        waitFor("a confirmation mail to the other address", () -> !Replacement.mailLinks(other).isEmpty());
    }

    @Test
    public void confirmationOpensResultsOnceTheLinkIsOpened() {
        String email = newEmail();
        LoginRepository repo = new LoginRepository();
        repo.sign(email, PASSWORD);
        waitFor("signed up", () -> Boolean.TRUE.equals(repo.isSignSuccessLiveData().getValue()));
        repo.login(email, PASSWORD);
        waitFor("logged in", () -> Boolean.TRUE.equals(repo.isLoginSuccessLiveData().getValue()));

        AccountConfirmationActivity confirm = Robolectric.buildActivity(AccountConfirmationActivity.class,
                AccountConfirmationActivity.createIntent(app(), email)).setup().get();
        waitFor("the mail-sent dialog", () -> dialogText().contains("Send email"));
        confirm.binding.resendEmailText.performClick();
        assertTrue(dialogText().contains("Device busy"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor("the first check", () -> confirm.viewModel.getUserInfoForConfirmEmailLive().getValue() != null);
        assertNull(shadowOf(app()).peekNextStartedActivity());

        openLastLink(email);
        waitFor("a later check", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shadowOf(app()).peekNextStartedActivity() != null;
        });
        next(ResultActivity.class);
    }

    @Test
    public void alertScreenLeadsBackToLogin() {
        Robolectric.buildActivity(LoginActivity.class).setup().get().binding.learnMoreButton.performClick();
        AccountAlertActivity alert = next(AccountAlertActivity.class);
        assertEquals("Login3rdcontent 1 androidLogin3rdcontent 2 android", alert.binding.alert1Text.getText().toString());
        alert.finish(); // the back and cancel icons end here on a device; Robolectric's back press skips finish()
        next(LoginActivity.class);
    }

    @Test
    public void logInRefusesAWrongPasswordThenSavesTheProfileAndOpensResults() throws Exception {
        String email = verifiedRider();
        Robolectric.buildActivity(WelcomeActivity.class).setup().get().binding.loginButton.performClick();
        LoginActivity login = next(LoginActivity.class);
        login.binding.accountEdit.setText(email);
        login.binding.passwordEdit.setText(PASSWORD + "x");
        assertTrue(login.binding.passwordEdit.getTransformationMethod() instanceof PasswordTransformationMethod);
        login.binding.loginButton.performClick();
        waitFor("the refusal", () -> dialogText().contains("Invalid password (code: 403)"));
        assertEquals("", ProfileUtil.getInstance().get("userId"));

        login.binding.passwordEdit.setText(PASSWORD);
        login.binding.loginButton.performClick();
        next(ResultActivity.class);
        String userId = (String) ProfileUtil.getInstance().get("userId");
        assertFalse(userId.isEmpty());
        waitFor("the profile in the database", () -> CompletableFuture.supplyAsync(() ->
                AppDatabase.getInstance(app()).userProfileDao().loadAccountUserProfileByUserId(userId)).join() != null);
    }

    @Test
    public void forgotPasswordMailsAResetLink() {
        String email = verifiedRider();
        Robolectric.buildActivity(LoginActivity.class).setup().get().binding.forgetText.performClick();
        ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);
        forget.binding.emailEdit.setText(email);
        forget.binding.sendButton.performClick();
        waitFor("the mail-sent dialog", () -> dialogText().contains("Send email"));
        List<String> links = Replacement.mailLinks(email);
        assertTrue(links.get(links.size() - 1).contains("/reset-password/"));
    }

    @Test
    public void returningUserGoesToResultsAndLinksOpenTheCourseScreen() {
        String email = verifiedRider();
        LoginRepository repo = new LoginRepository();
        repo.login(email, PASSWORD);
        waitFor("logged in", () -> Boolean.TRUE.equals(repo.isLoginSuccessLiveData().getValue()));
        ProfileUtil.getInstance().set("Native App", "true");

        Robolectric.buildActivity(SplashActivity.class).setup();
        next(ResultActivity.class);
        shadowOf(app()).clearNextStartedActivities();

        splash("https://www.vendor.example/applink?type=gr&id=g42");
        Intent course = shadowOf(app()).getNextStartedActivity();
        assertEquals(CourseActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(2, course.getIntExtra("launch_from", 0));
        assertEquals("g42", course.getStringExtra("shareGroupId"));
        assertNull(shadowOf(app()).getNextStartedActivity());

        splash("https://www.vendor.example/applink?type=pt&fit=r7.fit");
        course = shadowOf(app()).getNextStartedActivity();
        assertEquals(CourseActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(3, course.getIntExtra("launch_from", 0));
        assertEquals("r7.fit", course.getStringExtra("shareRouteUrl"));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    private static void splash(String link) {
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
    }

    @Test
    public void scanListsWhatTheStandInFinds() {
        shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<ScanActivity> controller = Robolectric.buildActivity(ScanActivity.class).setup();
        Intent scan = shadowOf(app()).getNextStartedService();
        assertEquals("com.lanbeza.activestartscan", scan.getAction());
        Robolectric.buildService(BleService.class, scan).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(0, controller.get().binding.deviceList.getAdapter().getItemCount());
        controller.destroy();
    }
}
