package com.flurry.sdk.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.flurry.android.marketing.FlurryMarketingModule;
import com.flurry.android.marketing.FlurryMarketingOptions;
import com.flurry.android.marketing.messaging.FCM.FlurryMessageListenerService;
import com.flurry.sdk.b;
import com.flurry.sdk.n;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MarketingModuleImplTest {

    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        b.a(context);
    }

    @Test
    public void initReadsTheConfigTakesTheTokenEnablesTheServiceAndReportsNotifications() throws Exception {
        // The token passed here is what n.a().j.a must hold after init.
        FlurryMarketingModule module = new FlurryMarketingModule(
                new FlurryMarketingOptions(false, "app-token", null, null, -1, -1));
        module.init(context);

        assertTrue(FcmNotificationImpl.getInstance().autoIntegration);
        assertEquals("app-token", n.a().j.a);
        assertTrue(n.a().j.b);
        ComponentName service = new ComponentName(context, FlurryMessageListenerService.class);
        // The listener service is enabled off the test thread. Poll up to 500 times, 10 ms apart,
        // before asserting.
        for (int i = 0; i < 500 && context.getPackageManager().getComponentEnabledSetting(service)
                != PackageManager.COMPONENT_ENABLED_STATE_ENABLED; i++) {
            Thread.sleep(10);
        }
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                context.getPackageManager().getComponentEnabledSetting(service));
        module.destroy();

        // With notifications disabled in the notification manager, a second init after destroy
        // must record false in n.a().j.b.
        shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        module.init(context);
        assertFalse(n.a().j.b);
        module.destroy();
    }
}
