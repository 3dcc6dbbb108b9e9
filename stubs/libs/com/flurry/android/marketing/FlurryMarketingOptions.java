package com.flurry.android.marketing;

import com.flurry.android.marketing.messaging.FlurryMessagingListener;

/**
 * Stand-in for Flurry's FlurryMarketingOptions: how the app integrates FCM (auto, or manual with its own token),
 * who listens to messages, and the notifications' channel, icon and accent colour (-1: none).
 */
public class FlurryMarketingOptions {

    private final boolean autoIntegration;
    private final String token;
    private final FlurryMessagingListener listener;
    private final String notificationChannelId;
    private final int iconResourceId;
    private final int iconAccentColor;

    public FlurryMarketingOptions(boolean autoIntegration, String token, FlurryMessagingListener listener,
            String notificationChannelId, int iconResourceId, int iconAccentColor) {
        this.autoIntegration = autoIntegration;
        this.token = token;
        this.listener = listener;
        this.notificationChannelId = notificationChannelId;
        this.iconResourceId = iconResourceId;
        this.iconAccentColor = iconAccentColor;
    }

    public boolean isAutoIntegration() {
        return autoIntegration;
    }

    public String getToken() {
        return token;
    }

    public FlurryMessagingListener getFlurryMessagingListener() {
        return listener;
    }

    public String getNotificationChannelId() {
        return notificationChannelId;
    }

    public int getDefaultNotificationIconResourceId() {
        return iconResourceId;
    }

    public int getDefaultNotificationIconAccentColor() {
        return iconAccentColor;
    }
}
