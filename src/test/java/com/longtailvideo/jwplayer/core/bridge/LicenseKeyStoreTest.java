package com.longtailvideo.jwplayer.core.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.longtailvideo.jwplayer.core.dispatch.ReadyDispatcher;
import com.longtailvideo.jwplayer.core.playerevents.SetupEventType;
import com.longtailvideo.jwplayer.events.ReadyEvent;
import com.longtailvideo.jwplayer.license.LicenseInfo;
import com.longtailvideo.jwplayer.license.internal.LicenseChecker;
import com.longtailvideo.jwplayer.license.internal.LicenseType;
import com.longtailvideo.jwplayer.license.validation.LicenseFeature;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LicenseKeyStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> reported = new ArrayList<>();

    @Test
    public void storesAndReportsKeysAndAnExpiredFeatureStaysOff() {
        ReadyDispatcher ready = new ReadyDispatcher();
        LicenseKeyStore store = new LicenseKeyStore(context, ready);
        store.listener = new LicenseKeyStore.LicenseListener() {
            @Override
            public void onLicenseStored(LicenseInfo info) {
                reported.add(info.type + " " + info.licenseKey + " " + info.expiry);
            }

            @Override
            public void notifyReady() {
                reported.add("ready");
            }
        };
        // This is a minute in the past, so the player licence has already expired when it is
        // stored.
        long expired = System.currentTimeMillis() - 60_000;

        // The key type "ads" is reported as LEGACY_ADS.
        store.storeKeyInformation("ads", "ADSKEY", 42L);
        store.storeKeyInformation("player", "PLAYERKEY", expired);
        // The ready notice must come after both stored keys are reported, as the expected list's
        // order shows.
        ready.dispatch(SetupEventType.READY, new ReadyEvent(0.3));

        assertEquals(List.of("LEGACY_ADS ADSKEY 42", "PLAYER PLAYERKEY " + expired, "ready"), reported);
        // The expiry is kept under the type's name; the default 0 would mean nothing was stored.
        assertEquals(expired, context.getSharedPreferences("jwplayer_license", Context.MODE_PRIVATE).getLong(LicenseType.PLAYER.name(), 0));
        // The expired key leaves casting off even though it was stored.
        assertFalse(LicenseChecker.isFeatureEnabled(context, LicenseFeature.CASTING, "PLAYERKEY"));
    }
}
