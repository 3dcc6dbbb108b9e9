/*
 * A lazily created singleton that turns an FCM message's data map into JSON. On token refresh and
 * on enable changes, it runs the base behaviour first and then reports to NotificationUtil or
 * NotificationEventDispatcher.
 */
package com.flurry.sdk.marketing;

import com.flurry.sdk.cy;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * FCM Notification Implementation which provide FCM interface.
 */
public final class FcmNotificationImpl extends NotificationBase {
    private static FcmNotificationImpl instance;

    private FcmNotificationImpl() {
    }

    /**
     * synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized FcmNotificationImpl getInstance() {
        if (instance == null) {
            instance = new FcmNotificationImpl();
        }

        return instance;
    }

    @Override
    JSONObject parseMessage(Object message) {
        try {
            return ParsingUtil.mapToJson(((RemoteMessage) message).getData());
        } catch (JSONException e) {
            cy.b("FlurryFCMNotificationImpl", "Can not parse FCM message");
            return null;
        }
    }

    @Override
    public void onTokenRefreshed(String token) {
        // The base handling runs before the push provider is told about the token.
        super.onTokenRefreshed(token);
        cy.c("FlurryFCMNotificationImpl", "FCM token is refreshed: " + token);
        NotificationUtil.notifyTokenSet(NotificationUtil.PushProvider.FCM, token);
    }

    @Override
    public void setNotificationEnabled(boolean isEnabled) {
        super.setNotificationEnabled(isEnabled);
        NotificationEventDispatcher.dispatchNotificationEnabled(isEnabled);
    }
}
