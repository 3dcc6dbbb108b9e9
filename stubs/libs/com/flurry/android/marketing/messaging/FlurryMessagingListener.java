package com.flurry.android.marketing.messaging;

import com.flurry.android.marketing.messaging.notification.FlurryMessage;

/**
 * Stand-in for Flurry's FlurryMessagingListener: the app's hooks into incoming messages and tokens.
 */
public interface FlurryMessagingListener {

    /** A Flurry message arrived that no filter took; true when the app shows it itself. */
    boolean onNotificationReceived(FlurryMessage message);

    /** A message that is not Flurry's arrived and no filter took it. */
    void onNonFlurryNotificationReceived(Object message);

    void onTokenRefresh(String token);
}
