package com.lanbeza.active.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.lanbeza.active.repo.account.LoginRepository;
import com.lanbeza.active.ui.account.AccountConfirmationActivity;
import com.lanbeza.active.ui.account.ForgetPasswordActivity;
import com.lanbeza.active.ui.account.LoginActivity;
import com.lanbeza.active.ui.account.SignupActivity;
import com.lanbeza.active.ui.account.SignupWithAnotherEmailActivity;
import com.lanbeza.active.ui.account.SplashActivity;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.vm.account.LoginViewModel;
import com.lanbeza.active.vm.account.SignUpViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Replacement;

/** The checks, branches and error paths the account jobs rest on. */
public class AccountRulesTest extends AccountTestBase {

    @Test
    public void signUpAndLogInChecksStopBadInputBeforeAnyRequest() throws InterruptedException {
        SignUpViewModel signUp = Robolectric.buildActivity(SignupActivity.class).setup().get().viewModel;
        String email = newEmail();
        assertEquals("請輸入暱稱", signCheck(signUp, "", email, PASSWORD, PASSWORD));
        assertEquals("Enter valid email", signCheck(signUp, "Kit", "kit@", PASSWORD, PASSWORD));
        assertEquals("Empty password", signCheck(signUp, "Kit", email, "", PASSWORD));
        assertEquals("請輸入確認密碼", signCheck(signUp, "Kit", email, PASSWORD, ""));
        assertEquals("Password not match", signCheck(signUp, "Kit", email, PASSWORD, PASSWORD.toUpperCase()));
        assertEquals("Kestrel", signUp.userProfileNickName);

        LoginViewModel logIn = Robolectric.buildActivity(LoginActivity.class).setup().get().viewModel;
        assertEquals("Enter valid email", logInCheck(logIn, "", PASSWORD));
        assertEquals("Enter valid email", logInCheck(logIn, "rider at example.com", PASSWORD));
        assertEquals("Empty password", logInCheck(logIn, email, ""));
        Thread.sleep(500);
        idle();
        assertNull(signUp.isSignSuccessLiveData().getValue());
        assertNull(logIn.isLoginSuccessLiveData().getValue());
    }

    private static String signCheck(SignUpViewModel vm, String nick, String email, String password, String confirm) {
        vm.sign(nick, email, password, confirm);
        idle();
        return vm.getSignCheckMsgLiveData().getValue();
    }

    private static String logInCheck(LoginViewModel vm, String email, String password) {
        vm.login(email, password);
        idle();
        return vm.getLoginCheckMsgLiveData().getValue();
    }

    @Test
    public void signUpScreenFlagsItsFieldsAndATakenAddress() {
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        String email = verifiedRider();
        signup.binding.profileEdit.setText("Kit");
        signup.binding.accountEdit.setText("kit@");
        signup.binding.passwordEdit.setText(PASSWORD);
        signup.binding.confirmPasswordEdit.setText(PASSWORD);
        signup.binding.agreeToggleButton.setChecked(true);
        signup.binding.signupButton.performClick();
        assertEquals("Enter valid email", signup.binding.errorText.getText().toString());

        signup.binding.accountEdit.setText(email);
        signup.binding.confirmPasswordEdit.setText(PASSWORD + "2");
        signup.binding.signupButton.performClick();
        assertEquals("Password not match", signup.binding.errorText.getText().toString());

        signup.binding.confirmPasswordEdit.setText(PASSWORD);
        signup.binding.agreeToggleButton.setChecked(false);
        signup.binding.signupButton.performClick();
        assertEquals("Kestrel", signup.viewModel.userProfileNickName);

        signup.binding.agreeToggleButton.setChecked(true);
        signup.binding.signupButton.performClick();
        waitFor("the taken-address dialog", () -> dialogText().contains("Account exist"));
    }

    @Test
    public void logInTellsAnUnknownAddressAndSendsAnUnconfirmedOneToConfirmation() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.accountEdit.setText(newEmail());
        login.binding.passwordEdit.setText(PASSWORD);
        login.binding.loginButton.performClick();
        waitFor("the unknown-address dialog", () -> dialogText().contains("Invalid email (code: 404)"));

        String email = newEmail();
        new LoginRepository().sign(email, PASSWORD);
        waitFor("signed up", () -> !Replacement.mailLinks(email).isEmpty());
        login.binding.accountEdit.setText(email);
        login.binding.loginButton.performClick();
        assertEquals(email, next(AccountConfirmationActivity.class).binding.emailText.getText().toString());
    }

    @Test
    public void forgotPasswordRefusesABadAddressAndReportsAnUnknownOne() {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        forget.binding.emailEdit.setText("rider@example");
        forget.binding.sendButton.performClick();
        assertTrue(dialogText().contains("Enter valid email"));

        forget.binding.emailEdit.setText(newEmail());
        forget.binding.sendButton.performClick();
        waitFor("the try-again dialog", () -> dialogText().contains("Tryangin"));
    }

    @Test
    public void anotherEmailScreenKeepsABadAddress() {
        SignupWithAnotherEmailActivity change = Robolectric.buildActivity(SignupWithAnotherEmailActivity.class,
                SignupWithAnotherEmailActivity.createIntent(app(), "kit@example.com")).setup().get();
        change.binding.emailEdit.setText("kit.example.com");
        change.binding.changeButton.performClick();
        idle();
        assertFalse(change.isFinishing());
        assertEquals("Enter valid email", change.viewModel.getCheckMsgLiveData().getValue());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void splashRenewsOnlyATokenOlderThanADay() throws InterruptedException {
        String email = verifiedRider();
        LoginRepository repo = new LoginRepository();
        repo.login(email, PASSWORD);
        waitFor("logged in", () -> Boolean.TRUE.equals(repo.isLoginSuccessLiveData().getValue()));
        ProfileUtil.getInstance().set("Native App", "true");
        long almostADay = System.currentTimeMillis() - 24 * 3600 * 1000L + 60000;
        ProfileUtil.getInstance().set("loginTokenUpdateTime", almostADay);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Thread.sleep(1000);
        idle();
        assertEquals(almostADay, (long) ProfileUtil.getInstance().get("loginTokenUpdateTime"));

        ProfileUtil.getInstance().set("loginTokenUpdateTime", almostADay - 120000);
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor("the renewed token time", () -> (long) ProfileUtil.getInstance().get("loginTokenUpdateTime") > almostADay);
    }

    @Test
    public void leavingTheAnotherEmailScreenAfterABadAddressPassesOnTheFirstOne() {
        SignupWithAnotherEmailActivity change = Robolectric.buildActivity(SignupWithAnotherEmailActivity.class,
                SignupWithAnotherEmailActivity.createIntent(app(), "kit@example.com")).setup().get();
        change.binding.emailEdit.setText("kit.example.com");
        change.binding.changeButton.performClick();
        idle();
        change.finish(); // back
        assertEquals("kit@example.com", shadowOf(app()).getNextStartedActivity().getStringExtra("confirmEmail"));
    }
}
