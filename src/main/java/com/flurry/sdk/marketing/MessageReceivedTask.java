/*
 * A task that, when run through a(), parses the held FCM message with the base's parser and passes
 * the message id and the resulting payload to base.onMessageReceived.
 */
package com.flurry.sdk.marketing;

import com.flurry.sdk.eb;
import com.google.firebase.messaging.RemoteMessage;

final class MessageReceivedTask extends eb {
    final NotificationBase base;
    final RemoteMessage message;

    MessageReceivedTask(NotificationBase base, RemoteMessage message) {
        this.base = base;
        this.message = message;
    }

    @Override
    public final void a() {
        // A parse failure still reaches onMessageReceived, with a payload whose data is null.
        base.onMessageReceived(message.getMessageId(), new NotificationPayload(base.parseMessage(message)));
    }
}
