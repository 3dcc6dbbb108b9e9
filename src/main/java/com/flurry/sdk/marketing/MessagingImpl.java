/*
 * A static facade for Flurry push messaging. initialize copies the listener and display settings
 * from FlurryMarketingOptions into static fields and starts MessagingDispatcher. Every later
 * action checks that initialize has run before delegating to MessagingDispatcher or ParsingUtil.
 * The getters expose the stored settings to other code; for example, ParsingUtil.resolveIcon reads
 * the default icon. Once set, the initialized flag is never cleared here.
 */
package com.flurry.sdk.marketing;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.flurry.android.marketing.FlurryMarketingOptions;
import com.flurry.android.marketing.messaging.FlurryMessagingListener;
import com.flurry.android.marketing.messaging.notification.FlurryMessage;
import com.flurry.sdk.cy;
import com.google.firebase.messaging.RemoteMessage;

public final class MessagingImpl {

    private static String TAG = "FlurryMessagingImpl";
    /**
     * -1 means no default icon was configured, and ParsingUtil.resolveIcon then falls back to the
     * app icon.
     */
    private static int defaultIconResId = -1;
    private static int defaultIconAccentColor = -1;
    private static boolean initialized = false;

    private static FlurryMessagingListener messagingListener;
    private static String notificationChannelId;

    /**
     * The options must be non-null. Calling again overwrites the listener, icon and accent color,
     * but replaces the channel id only when the new one is non-empty.
     */
    public static synchronized void initialize(FlurryMarketingOptions flurryMarketingOptions) {
        initialized = true;
        String pushToken = null;
        // A token is passed on only in manual integration; in auto mode MessagingDispatcher
        // receives null.
        if (!flurryMarketingOptions.isAutoIntegration()) {
            pushToken = flurryMarketingOptions.getToken();
        }
        messagingListener = flurryMarketingOptions.getFlurryMessagingListener();
        // An empty channel id keeps whatever was stored before, which starts as null.
        if (!TextUtils.isEmpty(flurryMarketingOptions.getNotificationChannelId())) {
            notificationChannelId = flurryMarketingOptions.getNotificationChannelId();
        }
        defaultIconResId = flurryMarketingOptions.getDefaultNotificationIconResourceId();
        defaultIconAccentColor = flurryMarketingOptions.getDefaultNotificationIconAccentColor();
        MessagingDispatcher.initialize(flurryMarketingOptions.isAutoIntegration(), pushToken);
    }

    /**
     * Logs an error on each call made before initialize; callers then return false or null, or do
     * nothing.
     */
    private static boolean checkInitialized() {
        if (!initialized) {
            cy.b(TAG,
                "Flurry Marketing must be initialized to use messaging! " +
                    "Make sure you've initialized Flurry with the Marketing module in the app application class.");
        }
        return initialized;
    }

    /**
     * The getters are not guarded, so before initialize they return null or -1.
     */
    public static FlurryMessagingListener getMessagingListener() {
        return messagingListener;
    }

    public static String getNotificationChannelId() {
        return notificationChannelId;
    }

    public static int getDefaultIconResId() {
        return defaultIconResId;
    }

    public static int getDefaultIconAccentColor() {
        return defaultIconAccentColor;
    }

    public static void showNotification(Context aContext, FlurryMessage aFlurryMessage) {
        if (!checkInitialized()) {
            return;
        }
        MessagingDispatcher.showNotification(aContext, aFlurryMessage);
    }

    /**
     * Received, clicked and cancelled notifications become Flurry.PushReceived, Flurry.PushOpened
     * and Flurry.PushCanceled events that carry the message's Flurry data.
     */
    public static void notifyReceived(FlurryMessage aFlurryMessage) {
        if (!checkInitialized()) {
            return;
        }
        cy.a(Log.DEBUG, TAG, "Flurry notification received, with notification id - " + aFlurryMessage.notificationId);
        MessagingDispatcher.logEvent("Flurry.PushReceived", aFlurryMessage.getFlurryData());
    }

    public static void notifyClicked(FlurryMessage aFlurryMessage) {
        if (!checkInitialized()) {
            return;
        }
        cy.a(Log.DEBUG, TAG, "Flurry notification clicked, with notification id - " + aFlurryMessage.notificationId);
        MessagingDispatcher.logEvent("Flurry.PushOpened", aFlurryMessage.getFlurryData());
    }

    public static void notifyCancelled(FlurryMessage aFlurryMessage) {
        if (!checkInitialized()) {
            return;
        }
        cy.a(Log.DEBUG, TAG, "Flurry notification cancelled, with notification id - " + aFlurryMessage.notificationId);
        MessagingDispatcher.logEvent("Flurry.PushCanceled", aFlurryMessage.getFlurryData());
    }

    public static void trackEvent(String eventName) {
        if (!checkInitialized()) {
            return;
        }
        MessagingDispatcher.trackEvent(eventName);
    }

    public static boolean isFlurryMessage(RemoteMessage aFCMMessage) {
        if (!checkInitialized()) {
            return false;
        }
        return MessagingDispatcher.isFlurryMessage(aFCMMessage);
    }

    /**
     * Returns null before initialize, and also for messages that ParsingUtil does not recognize as
     * Flurry messages.
     */
    public static FlurryMessage parseRemoteMessage(RemoteMessage aFCMMessage) {
        if (!checkInitialized()) {
            return null;
        }
        return ParsingUtil.toFlurryMessage(aFCMMessage);
    }

    public static void handleIntent(Intent aIntent, FlurryMessage aFlurryMessage) {
        if (!checkInitialized()) {
            return;
        }
        MessagingDispatcher.handleIntent(aIntent, aFlurryMessage);
    }

    public static FlurryMessage extractMessage(Intent aIntent) {
        if (!checkInitialized()) {
            return null;
        }
        return MessagingDispatcher.extractMessage(aIntent);
    }
}
