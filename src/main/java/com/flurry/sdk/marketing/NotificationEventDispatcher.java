/*
 * Stores push token and notification-permission updates in the settings object from n.a().j and
 * notifies its observers. Any update made while isContextReady is false is dropped, not stored.
 */
package com.flurry.sdk.marketing;

import android.util.Log;

import com.flurry.sdk.aw;
import com.flurry.sdk.ax;
import com.flurry.sdk.b;
import com.flurry.sdk.be;
import com.flurry.sdk.cy;
import com.flurry.sdk.n;

import java.util.Collections;

/**
 * Dispatch Flurry-specific notification related events.
 */
public final class NotificationEventDispatcher {

    private static String TAG = "StreamingSupportWrapper";

    public static void dispatchToken(NotificationUtil.PushProvider provider, String token){

        // Only FCM has a case, so ADM tokens pass through with no effect.
        switch(provider){

            case FCM:
                if (!isContextReady()) {
                    return;
                }
                ax settings = n.a().j;
                be.a();
                be.b("FCM Token Received", Collections.emptyMap());
                settings.a = token;
                // Each update rewrites one field and sends observers an aw built from both current
                // fields, so the token and the enabled flag always travel together.
                settings.notifyObservers(new aw(settings.a, settings.b));
                break;
        }
    }

    public static void dispatchNotificationEnabled(boolean isEnabled){
        // Logged even when the update is then dropped because the context is not ready.
        cy.a(Log.DEBUG, TAG, "Notification enabled: " + String.valueOf(isEnabled));
        if (!isContextReady()) {
            return;
        }
        ax settings = n.a().j;
        be.a();
        be.b("App Notification Setting Received: " + String.valueOf(isEnabled), Collections.emptyMap());
        settings.b = isEnabled;
        settings.notifyObservers(new aw(settings.a, settings.b));
    }

    public static boolean isContextReady(){
        return b.a() != null;
    }
}
