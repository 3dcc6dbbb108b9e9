/*
 * Robolectric tests of RegisterViewModel. They drive the sign-up flow against the server that
 * IxsarelTestStart exposes as sServer. Each test gets fresh state from start() in setUp and stop()
 * in tearDown. The first test runs the whole path: the name and e-mail checks, registration, the
 * same name and e-mail then reported taken, a renewed code, verification that logs the user in
 * with a JWT, and acceptance of the terms, which replaces that JWT. The second shows that a wrong
 * code leaves no session behind.
 */
package com.ixsarel.sdk.business.user;

import static com.ixsarel.sdk.IxsarelTestStart.PASSWORD;
import static com.ixsarel.sdk.IxsarelTestStart.await;
import static com.ixsarel.sdk.IxsarelTestStart.get;
import static com.ixsarel.sdk.IxsarelTestStart.jwt;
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

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RegisterViewModelTest {

    private static final String EMAIL = "bob@mail.example";

    @Before
    public void setUp() throws Exception {
        IxsarelTestStart.start();
    }

    @After
    public void tearDown() {
        IxsarelTestStart.stop();
    }

    @Test
    public void registrationChecksNamesRegistersVerifiesRenewsTheCodeAndAcceptsTheTerms() throws Exception {
        RegisterViewModel register = get(RegisterViewModel.class);
        // Each observer records every value its loading flag takes, so the lists show the whole
        // false, true, false cycle of one check.
        List<Boolean> emailLoading = new ArrayList<>(), nameLoading = new ArrayList<>();
        register.isLoadingEmailAvailability().observeForever(emailLoading::add);
        register.isLoadingAvailability().observeForever(nameLoading::add);
        register.verifyAvailability("bob");
        // settle() runs between the two checks so the name check has finished before the e-mail
        // check starts.
        settle();
        register.verifyEmailAvailability(EMAIL);
        settle();
        assertTrue(register.getAvailableName().getValue());
        assertTrue(register.getAvailableEmail().getValue());
        assertEquals(List.of(false, true, false), nameLoading);
        assertEquals(List.of(false, true, false), emailLoading);

        // saveRegisterUser keeps the account fields and completeRegistration adds the personal
        // ones and sends them; the registered message is the e-mail itself.
        register.saveRegisterUser(EMAIL, "bob", PASSWORD);
        register.completeRegistration("Bob", "Builder", "+1", "555-01-00");
        await(() -> !register.getRegisteredMessage().getValue().isEmpty());
        assertEquals(EMAIL, register.getRegisteredMessage().getValue());
        // Once the account exists, asking again about the same name and e-mail must report both as
        // unavailable.
        register.verifyAvailability("bob");
        register.verifyEmailAvailability(EMAIL);
        await(() -> !register.getAvailableName().getValue() && !register.getAvailableEmail().getValue());

        // The first code is kept so the check after verification can show that renewCode replaced
        // it.
        String firstCode = sServer.lastCode(EMAIL);
        // Passed null, renewCode still uses the e-mail given to saveRegisterUser, as the expected
        // message shows.
        register.renewCode(null);
        await(() -> !register.getRenewedCode().getValue().isEmpty());
        assertEquals("A new verification code was sent to " + EMAIL, register.getRenewedCode().getValue());
        register.verifyCode(sServer.lastCode(EMAIL));
        await(() -> register.getValidatedUser().getValue() != null);
        assertEquals("bob", register.getValidatedUser().getValue().getName());
        assertEquals("Builder", register.getValidatedUser().getValue().getLastName());
        // The phone comes back as "5550100": the dashes are gone and the "+1" passed as its own
        // argument is not part of it.
        assertEquals("5550100", register.getValidatedUser().getValue().getPhone());
        assertTrue(IxsarelConfig.Companion.isLoggedIn());
        String jwt = jwt();
        assertFalse(jwt.isEmpty());
        assertNotEquals(firstCode, sServer.lastCode(EMAIL));

        register.validateTyc();
        await(() -> Boolean.TRUE.equals(register.getTycValidated().getValue()));
        assertNotEquals(jwt, jwt());
        // On success the error holds an empty string rather than null.
        assertEquals("", register.getError().getValue());
    }

    @Test
    public void aWrongCodeIsRefusedAndNoProfileIsFetched() throws Exception {
        RegisterViewModel register = get(RegisterViewModel.class);
        register.saveRegisterUser(EMAIL, "bob", PASSWORD);
        // Registration with all personal fields empty still produces a registered message.
        register.completeRegistration("", "", "", "");
        await(() -> !register.getRegisteredMessage().getValue().isEmpty());
        register.verifyCode("wrong");
        await(() -> !register.getError().getValue().isEmpty());
        // settle() after the error lets any remaining work finish before the checks that no user
        // or JWT was stored.
        settle();
        assertEquals("Wrong verification code", register.getError().getValue());
        assertNull(register.getValidatedUser().getValue());
        assertFalse(preferences().contains("x-ixsarel-jwt"));
        assertFalse(IxsarelConfig.Companion.isLoggedIn());
    }
}
