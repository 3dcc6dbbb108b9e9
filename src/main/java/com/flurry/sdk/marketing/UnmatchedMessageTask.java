/*
 * Runs for a message that no filter matched. a() first parses it into a FlurryMessage, and whether
 * that parse succeeds decides which path the message takes.
 */
package com.flurry.sdk.marketing;

import android.util.Log;

import com.flurry.android.marketing.messaging.FlurryMessagingListener;
import com.flurry.android.marketing.messaging.notification.FlurryMessage;
import com.flurry.sdk.b;
import com.flurry.sdk.cy;
import com.flurry.sdk.eb;
import com.google.firebase.messaging.RemoteMessage;

/**
 * A message no filter took: a Flurry message is logged and shown unless the app's listener shows it; any other
 * message goes to the listener.
 */
final class UnmatchedMessageTask extends eb {
    final RemoteMessage message;

    UnmatchedMessageTask(NotificationBase base, RemoteMessage message) {
        this.message = message;
    }

    @Override
    public final void a() {
        FlurryMessagingListener listener = MessagingImpl.getMessagingListener();
        FlurryMessage flurryMessage = MessagingImpl.parseRemoteMessage(message);
        // A null parse result is what marks the message as not coming from Flurry.
        if (flurryMessage == null) {
            cy.a(Log.DEBUG, "FlurryNotificationBase", "Unmatched message is not a Flurry message");
            if (listener != null) {
                listener.onNonFlurryNotificationReceived(message);
            }
            return;
        }
        // notifyReceived runs before the listener is asked, so it is reached whether or not the
        // message ends up shown.
        MessagingImpl.notifyReceived(flurryMessage);
        if (listener == null || !listener.onNotificationReceived(flurryMessage)) {
            MessagingImpl.showNotification(b.a(), flurryMessage);
        }
    }
}
