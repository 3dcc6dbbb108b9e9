package com.ixsarel.sdk;

import static com.ixsarel.sdk.IxsarelTestStart.APP_HASH;
import static com.ixsarel.sdk.IxsarelTestStart.APP_ID;
import static com.ixsarel.sdk.IxsarelTestStart.application;
import static com.ixsarel.sdk.IxsarelTestStart.get;
import static com.ixsarel.sdk.IxsarelTestStart.preferences;
import static com.ixsarel.sdk.IxsarelTestStart.sServer;
import static com.ixsarel.sdk.IxsarelTestStart.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.ixsarel.sdk.business.user.UserRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class IxsarelSDKTest {

    @Before
    public void setUp() throws Exception {
        IxsarelTestStart.start();
    }

    @After
    public void tearDown() {
        IxsarelTestStart.stop();
    }

    @Test
    public void initializeKeepsTheConfigAndTheRefusedKeyKeepsTheWidgetShut() throws Exception {
        assertTrue(IxsarelSDK.INSTANCE.isInitialized());
        assertEquals(APP_HASH, IxsarelConfig.Companion.getAppHash());
        assertEquals(APP_ID, IxsarelConfig.Companion.getAppId());
        assertEquals(sServer.baseUrl(), get(Retrofit.class).baseUrl().toString());
        assertNotNull(get(UserRepository.class));

        // Waits for the key validation that initialize started, so the request and the stored flag
        // below are final.
        settle();
        JsonObject validation = sServer.lastValidation();
        assertEquals(APP_HASH, validation.get("hash").getAsString());
        assertEquals(APP_ID, validation.get("appId").getAsInt());
        assertEquals(APP_HASH, preferences().getString("yappasdk_current_apikey", null));
        // The test server refuses every key, so the flag is stored as false. The default of true
        // makes a missing value fail the test.
        assertFalse(preferences().getBoolean("yappasdk_validated_apikey", true));

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // initialize and show report only through System.out, so it is captured here and restored
        // in finally.
        System.setOut(new PrintStream(printed, true));
        try {
            // A second initialize is ignored: the hash stays APP_HASH, but setContentUrl still
            // takes effect.
            IxsarelSDK.INSTANCE.initialize("another-hash", 8, application());
            IxsarelSDK.INSTANCE.setContentUrl("https://news.example/article");
            IxsarelSDK.INSTANCE.show();
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("Calling IxsarelSDK.initialize() after it has been initialized"));
        assertEquals(APP_HASH, IxsarelConfig.Companion.getAppHash());
        assertEquals("https://news.example/article", IxsarelConfig.Companion.getContentUrl());
        assertTrue(printed.toString().contains("Can't open Ixsarel widget due to missing authorization (API KEY)"));
        // With the key refused, show starts no activity and the widget stays shut.
        assertNull(shadowOf(application()).getNextStartedActivity());
        assertFalse(IxsarelConfig.Companion.isOpen());
    }
}
