/*
 * Robolectric tests of UserViewModel's login, logout and password recovery against the test
 * server. setUp calls logIn("ana") before each test, which creates the account behind EMAIL and
 * stores a session. The first test logs in again and gets a new JWT, clears it with clearUser,
 * then recovers the password and logs in with the one the server sent. The second shows that a
 * wrong password and an unverified account both leave the stored session as it was.
 */
package com.ixsarel.sdk.business.user;

import static com.ixsarel.sdk.IxsarelTestStart.PASSWORD;
import static com.ixsarel.sdk.IxsarelTestStart.await;
import static com.ixsarel.sdk.IxsarelTestStart.get;
import static com.ixsarel.sdk.IxsarelTestStart.jwt;
import static com.ixsarel.sdk.IxsarelTestStart.logIn;
import static com.ixsarel.sdk.IxsarelTestStart.preferences;
import static com.ixsarel.sdk.IxsarelTestStart.sServer;
import static com.ixsarel.sdk.IxsarelTestStart.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixsarel.sdk.IxsarelConfig;
import com.ixsarel.sdk.IxsarelTestStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserViewModelTest {

    private static final String EMAIL = "ana@mail.example";

    @Before
    public void setUp() throws Exception {
        IxsarelTestStart.start();
        logIn("ana");
    }

    @After
    public void tearDown() {
        IxsarelTestStart.stop();
    }

    @Test
    public void loginStoresTheJwtAndUserLogoutClearsThemAndResetAnswersTheServersMessage() throws Exception {
        // This is the JWT stored by logIn in setUp, kept to show that loginUser issues a different
        // one.
        String registrationJwt = jwt();
        UserViewModel users = get(UserViewModel.class);

        users.loginUser(EMAIL, PASSWORD);
        await(() -> users.loggedUser().getValue() != null);
        assertEquals("ana", users.loggedUser().getValue().getName());
        assertNotEquals(registrationJwt, jwt());
        assertTrue(IxsarelConfig.Companion.isLoggedIn());

        users.clearUser();
        settle();
        assertNull(users.loggedUser().getValue());
        assertFalse(preferences().contains("x-ixsarel-jwt"));
        assertFalse(IxsarelConfig.Companion.isLoggedIn());

        users.recoverPassword(EMAIL);
        await(() -> !users.getRecover().getValue().isEmpty());
        assertEquals("A new password was sent to " + EMAIL, users.getRecover().getValue());
        // The recovered password is read from the server the same way as a verification code,
        // through lastCode.
        users.loginUser(EMAIL, sServer.lastCode(EMAIL));
        await(() -> users.loggedUser().getValue() != null);
        assertEquals("", users.getError().getValue());
    }

    @Test
    public void aWrongPasswordAndAnUnverifiedAccountAreRefusedWithoutStoringASession() throws Exception {
        // This JWT is kept so the check at the end can show that neither refused login changed it.
        String jwt = jwt();
        UserViewModel users = get(UserViewModel.class);
        users.loginUser(EMAIL, "wrong");
        await(() -> !users.getError().getValue().isEmpty());
        assertEquals("Wrong e-mail or password", users.getError().getValue());

        RegisterViewModel register = get(RegisterViewModel.class);
        // This second account is registered but never verified, so logging into it must end in
        // pending verification.
        register.saveRegisterUser("dan@mail.example", "dan", PASSWORD);
        register.completeRegistration("", "", "", "");
        await(() -> !register.getRegisteredMessage().getValue().isEmpty());
        users.loginUser("dan@mail.example", PASSWORD);
        await(() -> users.getPendingVerification().getValue());
        // settle() after the flag lets late updates land, so the checks see that the error, the
        // JWT and the logged user stayed unset.
        settle();
        assertEquals("", users.getError().getValue());
        assertEquals(jwt, jwt());
        assertNull(users.loggedUser().getValue());
    }
}
