/*
 * Initializes the marketing core once per init/destroy cycle. It decides whether FCM is
 * auto-integrated and pushes that choice, plus any current FCM token, to
 * MarketingNotificationManager. It then toggles the FCM listener service in the background,
 * reports the ADM integration type and records whether the user allows notifications. The state
 * lives in static flags, so it is shared by every subclass instance.
 */
package com.flurry.sdk.marketing;

import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.flurry.sdk.cy;
import com.flurry.sdk.dc;
import com.flurry.sdk.dz;

public abstract class MarketingCoreModuleBase implements dc {

    private static boolean initialized;
    /**
     * Package-visible so ComponentEnabler can read it; it must be assigned before that task is
     * queued.
     */
    static boolean fcmAutoIntegration;
    /**
     * Nothing in this class assigns it, so the ADM integration type is reported as false, meaning
     * manual.
     */
    private static boolean admAutoIntegration;

    @Override
    public synchronized void init(Context context) {
        if (context == null) {
            cy.b("FlurryMarketingCoreModuleImpl", "context can not be null");
            return;
        }
        // A second init before destroy is logged and ignored; destroy only clears this flag, which
        // lets init run again.
        if (initialized) {
            cy.a(Log.WARN, "FlurryMarketingCoreModuleImpl", "Ignore redundant Flurry initialization");
            return;
        }

        dz.a("marketingCore", "12.7.0");

        cy.a(Log.INFO, "FlurryMarketingCoreModuleImpl", "Init FCM");
        fcmAutoIntegration = MarketingNotificationManager.getInstance().isFcmAutoIntegration(context);

        MarketingNotificationManager.getInstance().setFcmIntegrationType(fcmAutoIntegration);
        if (fcmAutoIntegration) {
            String token = NotificationUtil.getFcmToken();
            if (token != null) {
                MarketingNotificationManager.getInstance().onFcmToken(token);
            }
        }
        // Enable or disable the FCM listener service to match the integration type
        AsyncTask.execute(new ComponentEnabler(context));

        cy.a(Log.INFO, "FlurryMarketingCoreModuleImpl", "Init ADM");
        MarketingNotificationManager.getInstance().setAdmIntegrationType(admAutoIntegration);

        // Defaults to allowed: below Android N, or when no NotificationManager is returned, the
        // permission check is skipped.
        boolean isEnabled = true;
        // check if notification is enabled for Android N and up
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationManager manager =
                (NotificationManager) context.
                    getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && !manager.areNotificationsEnabled()) {
                isEnabled = false;
            }
        }

        MarketingNotificationManager.getInstance().setNotificationStatus(isEnabled);

        // Set only after every step above has run.
        initialized = true;
    }

    @Override
    public synchronized void destroy() {
        initialized = false;
    }
}
