/*
 * Holds a refreshed token and, when run through a(), passes it to the messaging listener
 * registered with MessagingImpl.
 */
package com.flurry.sdk.marketing;

import com.flurry.android.marketing.messaging.FlurryMessagingListener;
import com.flurry.sdk.eb;

/**
 * Tells the app's listener about a new token.
 */
final class TokenRefreshTask extends eb {
    final String token;

    /**
     * Only the token is kept from the arguments.
     */
    TokenRefreshTask(FcmNotificationImpl notification, String token) {
        this.token = token;
    }

    @Override
    public final void a() {
        FlurryMessagingListener listener = MessagingImpl.getMessagingListener();
        // With no listener registered, the token is dropped without a call.
        if (listener != null) {
            listener.onTokenRefresh(token);
        }
    }
}
