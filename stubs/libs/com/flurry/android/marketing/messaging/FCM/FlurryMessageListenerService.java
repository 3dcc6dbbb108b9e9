package com.flurry.android.marketing.messaging.FCM;

import com.flurry.sdk.marketing.MarketingNotificationManager;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Stand-in for Flurry's FlurryMessageListenerService: the FCM service (enabled under auto integration) that hands
 * incoming messages and new tokens to Flurry Marketing.
 */
public class FlurryMessageListenerService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        MarketingNotificationManager.getInstance().handleRemoteMessage(message);
    }

    @Override
    public void onNewToken(String token) {
        MarketingNotificationManager.onFcmToken(token);
    }
}
