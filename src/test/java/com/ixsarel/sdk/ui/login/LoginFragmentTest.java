/*
 * Exercises the SDK's account screens under Robolectric: logging in, logging out and in again,
 * multi-step registration, taken names, password recovery, and the legal-agreement step after a
 * social sign-up. Each test opens MainNavigationActivity and reaches the login screen, types into
 * fields and clicks buttons. It then checks the navigation controller's current destination and
 * IxsarelConfig's logged-in flag. openLogin, or legalAgreement directly, sets the activity and
 * root fields, and logInAsMaria reads them, so that helper needs the login screen already open.
 * Several tests log a user in through the test helpers and then log out locally, so the account
 * exists on the server while the app starts logged out.
 */
package com.ixsarel.sdk.ui.login;

import static com.ixsarel.sdk.ui.Screens.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;

import com.ixsarel.sdk.IxsarelConfig;
import com.ixsarel.sdk.IxsarelTestStart;
import com.ixsarel.sdk.R;
import com.ixsarel.sdk.ui.MainNavigationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    /**
     * Null until openLogin or legalAgreement assigns it.
     */
    private MainNavigationActivity activity;
    /**
     * The activity's decor view, from which every lookup searches.
     */
    private View root;

    @Before
    public void start() throws Exception {
        IxsarelTestStart.start();
    }

    @After
    public void stop() {
        IxsarelTestStart.stop();
    }

    private void openLogin() throws InterruptedException {
        activity = open().get();
        root = activity.getWindow().getDecorView();
        // The home screen's login button leads to the login screen; settle lets the navigation
        // finish.
        root.findViewById(R.id.yappasdk_login).performClick();
        IxsarelTestStart.settle();
        // Fails here if the click did not reach the login screen, so later failures point at the
        // form rather than at navigation.
        assertEquals(R.id.loginFragment, nav(activity).getCurrentDestination().getId());
    }

    /** Log in with e-mail and password; a malformed e-mail shows the field's error and keeps the button off. */
    @Test
    public void login() throws Exception {
        IxsarelTestStart.logIn("alice");
        // alice's account stays on the server while the app itself is logged out.
        logOutLocally();
        openLogin();
        // A malformed address; the checks below run on typed text, before any click.
        type(root, R.id.yappasdk_email, "alice@mail");
        type(root, R.id.yappasdk_password, IxsarelTestStart.PASSWORD);
        // Field errors are shown as "* " followed by the resource text.
        assertEquals("* " + activity.getString(R.string.yappasdk_invalid_email), error(root, R.id.yappasdk_email));
        // The button stays disabled while the e-mail is invalid, even with a valid password typed.
        assertFalse(root.findViewById(R.id.yappasdk_login).isEnabled());

        type(root, R.id.yappasdk_email, "alice@mail.example");
        // A well-formed address clears the field's error.
        assertNull(error(root, R.id.yappasdk_email));
        byId(root, R.id.yappasdk_login).performClick();
        IxsarelTestStart.settle();
        // A successful login lands back on home.
        assertEquals(R.id.homeFragment, nav(activity).getCurrentDestination().getId());
        assertTrue(IxsarelConfig.Companion.isLoggedIn());
        // The header container shows once the user is logged in.
        assertEquals(View.VISIBLE, root.findViewById(R.id.yappasdk_header_container).getVisibility());
    }

    /** Logs maria in on the open login screen, which goes back home */
    private void logInAsMaria() throws InterruptedException {
        // Relies on maria's account from IxsarelTestStart.logIn("maria") and on the login screen
        // already being open.
        type(root, R.id.yappasdk_email, "maria@mail.example");
        type(root, R.id.yappasdk_password, IxsarelTestStart.PASSWORD);
        byId(root, R.id.yappasdk_login).performClick();
        IxsarelTestStart.settle();
        assertEquals(R.id.homeFragment, nav(activity).getCurrentDestination().getId());
    }

    /** Log in on the screen, log out in settings, then open the login screen again: it shows, the home screen stays reachable. */
    @Test
    public void loginAfterLogout() throws Exception {
        // maria exists on the server but is logged out in the app.
        IxsarelTestStart.logIn("maria");
        logOutLocally();
        openLogin();
        logInAsMaria();
        // Logout is reached through the settings screen.
        byId(root, R.id.yappasdk_settings).performClick();
        IxsarelTestStart.settle();
        byId(root, R.id.yappasdk_logout).performClick();
        IxsarelTestStart.settle();
        // Logging out leaves the app on home, not on the login screen.
        assertEquals(R.id.homeFragment, nav(activity).getCurrentDestination().getId());
        assertFalse(IxsarelConfig.Companion.isLoggedIn());

        // The same home button must open the login screen again after a logout in the same
        // activity.
        byId(root, R.id.yappasdk_login).performClick();
        IxsarelTestStart.settle();
        assertEquals(R.id.loginFragment, nav(activity).getCurrentDestination().getId());
        // A second login through a freshly opened form, followed by a check that the session took.
        logInAsMaria();
        assertTrue(IxsarelConfig.Companion.isLoggedIn());
    }

    /** Register: account, details, e-mailed code, success, back home logged in; mismatched passwords show the error. */
    @Test
    public void register() throws Exception {
        // No user is created first: carol is a new account.
        openLogin();
        byId(root, R.id.yappasdk_create_account).performClick();
        IxsarelTestStart.settle();
        assertEquals(R.id.registerFragment, nav(activity).getCurrentDestination().getId());
        type(root, R.id.yappasdk_username, "carol");
        type(root, R.id.yappasdk_email, "carol@mail.example");
        type(root, R.id.yappasdk_password, "carol-pass1");
        // The confirmation differs from the password only in its last character.
        type(root, R.id.yappasdk_confirm_password, "carol-pass2");
        // settle before reading the error, which appears only after the form has been re-checked.
        IxsarelTestStart.settle();
        assertEquals("* " + activity.getString(R.string.yappasdk_passwords_dont_match), error(root, R.id.yappasdk_confirm_password));
        // Matching values; the terms box must also be checked before the register button turns on.
        type(root, R.id.yappasdk_confirm_password, "carol-pass1");
        ((CheckBox) byId(root, R.id.yappasdk_tycCheckBox)).setChecked(true);
        IxsarelTestStart.settle();
        assertNull(error(root, R.id.yappasdk_confirm_password));
        assertTrue(byId(root, R.id.yappasdk_register).isEnabled());
        byId(root, R.id.yappasdk_register).performClick();
        IxsarelTestStart.settle();
        // The first step leads to the details step.
        assertEquals(R.id.registerDetailsFragment, nav(activity).getCurrentDestination().getId());

        type(root, R.id.yappasdk_first_name, "Carol");
        type(root, R.id.yappasdk_last_name, "Smith");
        // Finishing the details step sends the verification code and opens the code screen.
        byId(root, R.id.yappasdk_finish).performClick();
        IxsarelTestStart.settle();
        assertEquals(R.id.sendCodeFragment, nav(activity).getCurrentDestination().getId());

        // The code comes from the test server's record of the last code sent to this address, as a
        // user would read it from the e-mail.
        type(root, R.id.yappasdk_code, IxsarelTestStart.sServer.lastCode("carol@mail.example"));
        byId(root, R.id.yappasdk_verify_code).performClick();
        IxsarelTestStart.settle();
        assertEquals(R.id.registerSuccessFragment, nav(activity).getCurrentDestination().getId());
        // Continue on the success screen goes home, already logged in.
        byId(root, R.id.yappasdk_continue).performClick();
        IxsarelTestStart.settle();
        assertEquals(R.id.homeFragment, nav(activity).getCurrentDestination().getId());
        assertTrue(IxsarelConfig.Companion.isLoggedIn());
    }

    /** Registration refuses a taken username on its field and a taken e-mail under the form. */
    @Test
    public void registerTakenNames() throws Exception {
        IxsarelTestStart.logIn("alice");
        logOutLocally();
        openLogin();
        byId(root, R.id.yappasdk_create_account).performClick();
        IxsarelTestStart.settle();
        // Typing the taken name and settling is enough to show the error; the check runs on the
        // field, without a submit.
        type(root, R.id.yappasdk_username, "alice");
        IxsarelTestStart.settle();
        assertEquals("* " + activity.getString(R.string.yappasdk_username_already_exists), error(root, R.id.yappasdk_username));
        type(root, R.id.yappasdk_username, "alice2");
        IxsarelTestStart.settle();
        assertNull(error(root, R.id.yappasdk_username));
        // alice's e-mail is taken while every other field is valid, so only the server's answer
        // can refuse the form.
        type(root, R.id.yappasdk_email, "alice@mail.example");
        type(root, R.id.yappasdk_password, "alice-pass1");
        type(root, R.id.yappasdk_confirm_password, "alice-pass1");
        ((CheckBox) byId(root, R.id.yappasdk_tycCheckBox)).setChecked(true);
        byId(root, R.id.yappasdk_register).performClick();
        IxsarelTestStart.settle();
        // The refused registration stays on the register screen.
        assertEquals(R.id.registerFragment, nav(activity).getCurrentDestination().getId());
        // This refusal shows in the general error_text view under the form, not on the e-mail
        // field.
        assertEquals(View.VISIBLE, byId(root, R.id.error_text).getVisibility());
        assertTrue(texts(root).contains(activity.getString(R.string.yappasdk_email_already_exists)));
    }

    /** Password recovery: the button waits for a valid e-mail, then the server's answer is shown. */
    @Test
    public void recoverPassword() throws Exception {
        IxsarelTestStart.logIn("alice");
        logOutLocally();
        openLogin();
        byId(root, R.id.yappasdk_forgot_password).performClick();
        IxsarelTestStart.settle();
        // An address with no domain keeps the recover button off.
        type(root, R.id.yappasdk_mail, "alice@");
        assertFalse(byId(root, R.id.yappasdk_recover).isEnabled());
        type(root, R.id.yappasdk_mail, "alice@mail.example");
        byId(root, R.id.yappasdk_recover).performClick();
        IxsarelTestStart.settle();
        // The server's confirmation names the address the password went to.
        assertTrue(texts(root).contains("A new password was sent to alice@mail.example"));
    }

    /** A social sign-up from the login screen returns without the legal agreement: the agreement screen, left for its terms link and accepted on return, logs the user in. */
    @Test
    public void legalAgreement() throws Exception {
        IxsarelTestStart.logIn("alice");
        // alice's session token is kept for the deep link below, so the callback signs alice back
        // in.
        String token = session()[0];
        logOutLocally();
        // The controller is kept so the test can deliver a new intent and drive the lifecycle by
        // hand.
        org.robolectric.android.controller.ActivityController<MainNavigationActivity> controller = open();
        activity = controller.get();
        root = activity.getWindow().getDecorView();
        root.findViewById(R.id.yappasdk_login).performClick();
        IxsarelTestStart.settle();
        byId(root, R.id.yappasdk_google).performClick(); // the Custom Tab's sign-up comes back through the deep link
        // The button starts a view intent; its OAuth URI must carry the app's package name as
        // state.
        Uri oauth = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("accounts.google.com", oauth.getHost());
        assertEquals(activity.getPackageName(), oauth.getQueryParameter("state"));
        // The deep link carries the token and legalAgreementAccepted=false, which sends the app to
        // the agreement screen instead of home.
        Intent callback = new Intent(Intent.ACTION_VIEW,
                Uri.parse("ixsarel://login?token=" + token + "&legalAgreementAccepted=false"));
        // newIntent hands the deep link to the running activity, as when the browser returns to
        // the app.
        controller.newIntent(callback);
        IxsarelTestStart.settle();
        assertEquals(R.id.verifyAgreementFragment, nav(activity).getCurrentDestination().getId());
        // Continue stays off until the terms box is checked.
        assertFalse(byId(root, R.id.yappasdk_continue).isEnabled());
        controller.pause().stop(); // the terms link opens in another app
        IxsarelTestStart.settle();
        controller.restart().start().resume(); // and the user comes back with the social token kept
        IxsarelTestStart.settle();
        // After the stop and restart the agreement screen is still current.
        assertEquals(R.id.verifyAgreementFragment, nav(activity).getCurrentDestination().getId());
        ((CheckBox) byId(root, R.id.yappasdk_tycCheckBox)).setChecked(true);
        // Accepting finishes the login with the token kept from the deep link.
        byId(root, R.id.yappasdk_continue).performClick();
        IxsarelTestStart.settle();
        assertEquals(R.id.homeFragment, nav(activity).getCurrentDestination().getId());
        assertTrue(IxsarelConfig.Companion.isLoggedIn());
    }

}
