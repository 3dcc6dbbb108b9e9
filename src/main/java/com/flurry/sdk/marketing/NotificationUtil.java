/*
 * Holds the push provider enum, forwards token updates to NotificationEventDispatcher and fetches
 * the current FCM token when Firebase is set up.
 */
package com.flurry.sdk.marketing;

import android.util.Log;

import com.flurry.sdk.cy;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

public final class NotificationUtil {
    public enum PushProvider {
        FCM, ADM;
    }

    /**
     * Null means unset; MarketingNotificationManager.isFcmAutoIntegration then defaults to true.
     */
    public static Boolean autoIntegrationSetting;

    public static void notifyTokenSet(PushProvider provider, String tokenName) {
        cy.a(Log.DEBUG, "NotificationUtil", "Token set: " + provider.name() + ": " + tokenName);
        NotificationEventDispatcher.dispatchToken(provider, tokenName);
    }

    public static String getFcmToken() {
        try {
            // Used only as a probe: FirebaseApp.getInstance throws when the default app has not
            // been initialized, which is reported as a null token.
            FirebaseApp.getInstance();
        } catch (Exception e) {
            cy.e("NotificationUtil", "Firebase is not ready");
            return null;
        }
        return FirebaseInstanceId.getInstance().getToken();
    }

}
