/*
 * Static helpers for the messaging layer. initialize records the integration mode and forwards a
 * token, and reset puts the mode back to unset. showNotification posts a system notification for a
 * FlurryMessage. Before posting, handleIntent attaches the message to the tap intent, so
 * extractMessage can read it back from the intent that later opens the app. Event logging is
 * passed straight to FlurryAgent.
 */
package com.flurry.sdk.marketing;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.flurry.android.FlurryAgent;
import com.flurry.android.marketing.messaging.notification.FlurryMessage;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * What MessagingImpl does once initialized: the integration type and token, showing a Flurry message as a
 * notification (the message rides in its intent), and the push events logged to Flurry.
 */
final class MessagingDispatcher {
    private static final String EXTRA_MESSAGE = "com.flurry.android.marketing.messaging.notification.FlurryMessage";
    private static final String DEFAULT_CHANNEL_ID = "flurry_default";

    /**
     * A null token is skipped, so a call without one only sets the integration mode.
     */
    static void initialize(boolean isAuto, String token) {
        NotificationUtil.autoIntegrationSetting = isAuto;
        if (token != null) {
            MarketingNotificationManager.onFcmToken(token);
        }
    }

    /**
     * Null rather than false leaves the mode unset instead of set to manual.
     */
    static void reset() {
        NotificationUtil.autoIntegrationSetting = null;
    }

    static void showNotification(Context context, FlurryMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = MessagingImpl.getNotificationChannelId();
        // From Android O a notification needs a channel. When the app supplies no channel id, the
        // default channel is created, labelled with the app's name.
        if (channelId == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = DEFAULT_CHANNEL_ID;
            manager.createNotificationChannel(new NotificationChannel(channelId,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // A click action becomes an intent limited to this package; without one, tapping opens the
        // app's launch activity.
        Intent click = message.getClickAction() != null
                ? new Intent(message.getClickAction()).setPackage(context.getPackageName())
                : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        handleIntent(click, message);
        // A parsed value of -1 is treated as no colour, and the default accent colour from
        // MessagingImpl is used instead.
        int color = ParsingUtil.parseColor(message.getColor());
        // notificationId doubles as the request code, so each notification gets its own
        // PendingIntent. FLAG_UPDATE_CURRENT refreshes the extras when an id repeats, and
        // FLAG_IMMUTABLE is required when targeting Android 12 and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(ParsingUtil.resolveIcon(context, message.getIcon()))
                .setContentTitle(message.getTitle())
                .setContentText(message.getBody())
                .setColor(color != -1 ? color : MessagingImpl.getDefaultIconAccentColor())
                .setPriority(ParsingUtil.parsePriority(message.getPriority()))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, message.notificationId, click,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // Posting under an id already shown replaces that notification.
        manager.notify(message.notificationId, builder.build());
    }

    static void logEvent(String eventName, Map<String, String> parameters) {
        FlurryAgent.logEvent(eventName, parameters);
    }

    static void trackEvent(String eventName) {
        FlurryAgent.logEvent(eventName);
    }

    /**
     * A message counts as a Flurry message only when its data payload has the fl.Data key.
     */
    static boolean isFlurryMessage(RemoteMessage message) {
        return message.getData().containsKey("fl.Data");
    }

    /** Puts the message in the intent that opens the app, for extractMessage. */
    static void handleIntent(Intent intent, FlurryMessage message) {
        intent.putExtra(EXTRA_MESSAGE, message);
    }

    /**
     * Returns null when the intent carries no message.
     */
    static FlurryMessage extractMessage(Intent intent) {
        return (FlurryMessage) intent.getSerializableExtra(EXTRA_MESSAGE);
    }
}
