/*
 * A central singleton that routes FCM traffic into FcmNotificationImpl and configures both push
 * implementations. Incoming messages are parsed and tested against every registered filter, and
 * each outcome is posted to the UI thread as a task. Tokens are applied immediately and then
 * announced on the UI thread. The static setters copy the integration type and notification
 * permission into the FCM and ADM singletons. isFcmAutoIntegration chooses the FCM mode from an
 * asset file, then a static override, then a default of true.
 */
package com.flurry.sdk.marketing;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.flurry.sdk.cy;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class MarketingNotificationManager {
    private static MarketingNotificationManager instance;

    public Handler handler;

    private MarketingNotificationManager() {
    }

    public static synchronized MarketingNotificationManager getInstance() {
        if (instance == null) {
            instance = new MarketingNotificationManager();
        }

        return instance;
    }

    /**
     * Posts one MessageReceivedTask, then one FilterMatchedTask for each matching filter, and an
     * UnmatchedMessageTask only when no filter matched; a null payload counts as no match. For
     * example, with three filters of which two match, three tasks are posted. Synchronized, so the
     * postings for two messages do not interleave.
     */
    public synchronized void handleRemoteMessage(RemoteMessage fcmMessage) {
        NotificationBase base = FcmNotificationImpl.getInstance();
        boolean matched = false;
        // Always dispatch the received message first
        UiThreadRunner.runOnUiThread(
            new MessageReceivedTask(base, fcmMessage));

        // Try each registered filter against the message, post a filter-matched task if it matches
        JSONObject payload = base.parseMessage(fcmMessage);
        if (payload != null) {
            // Every filter is tested, so one message can match several.
            for (Map.Entry<String, NotificationFilter> e : base.filters.entrySet()) {
                NotificationFilter entry = e.getValue();
                if (base.matchesFilter(payload, entry, 0)) {
                    cy.a(Log.INFO, "FlurryNotificationBase", "Notification filter matched");
                    matched = true;
                    UiThreadRunner.runOnUiThread(
                        new FilterMatchedTask(base, entry, fcmMessage));
                    continue;
                }
            }
        }

        // If not matched to any filter, post the unmatched message
        if (!matched) {
            UiThreadRunner.runOnUiThread(
                new UnmatchedMessageTask(base, fcmMessage));
        }
    }

    /**
     * Notifies Flurry about a received FCM token.
     *
     * @param token
     *     the received FCM token
     */
    public static void onFcmToken(String token) {
        FcmNotificationImpl fcmNotification = FcmNotificationImpl.getInstance();

        // Applied synchronously on the calling thread, before the UI-thread task is queued.
        fcmNotification.onTokenRefreshed(token);

        // Events should be run on UI thread
        UiThreadRunner.runOnUiThread(
            new TokenRefreshTask(fcmNotification, token));
    }


    static void setFcmIntegrationType(boolean isAuto) {
        cy.a(Log.INFO, "FlurryNotificationManager",
            "Notify app FCM integration type: " + (isAuto ? "auto" : "manual"));
        FcmNotificationImpl.getInstance().setAutoIntegration(isAuto);
    }

    static void setAdmIntegrationType(boolean isAuto) {
        cy.a(Log.INFO, "FlurryNotificationManager",
            "Notify app ADM integration type: " + (isAuto ? "auto" : "manual"));
        AdmNotificationImpl.getInstance().setAutoIntegration(isAuto);
    }

    static void setNotificationStatus(boolean isEnabled) {
        cy.a(Log.INFO, "FlurryNotificationManager",
            "Notify app notification status: " + (isEnabled ? "allowed" : "not allowed"));
        // The same permission flag is applied to both FCM and ADM.
        FcmNotificationImpl.getInstance().setNotificationEnabled(isEnabled);
        AdmNotificationImpl.getInstance().setNotificationEnabled(isEnabled);
    }

    /**
     * Read json from local config file and check if FCM is in auto-integration mode
     *
     * @return true if auto-integration is enabled in 'flurryNotificationConfig.json'
     */
    static boolean isFcmAutoIntegration(Context context) {
        JSONObject jsonSettingForIntegrationType;
        try {
            // Precedence: the asset file wins when it can be opened, then
            // NotificationUtil.autoIntegrationSetting, then true. readAssetJson returns null only
            // when the file cannot be opened.
            jsonSettingForIntegrationType = ParsingUtil.readAssetJson("flurryNotificationConfig.json", context);
            if (jsonSettingForIntegrationType == null) {
                if (NotificationUtil.autoIntegrationSetting == null) {
                    cy.a(Log.ERROR, "FlurryNotificationManager",
                        "Illegal argument: marketingAutoIntegrationType setting is not found");
                    return true;
                }
                return NotificationUtil.autoIntegrationSetting;
            } else {
                // Requires the path FlurryNotificationSettings.FCM.autoIntegration; e.g.
                // {"FlurryNotificationSettings":{"FCM":{"autoIntegration":false}}} yields false,
                // while a missing key throws and the catch below returns true.
                return jsonSettingForIntegrationType.getJSONObject("FlurryNotificationSettings").getJSONObject("FCM").getBoolean("autoIntegration");
            }
        } catch (JSONException e) {
            cy.e("FlurryNotificationManager",
                "flurryNotificationConfig.json is illegal, enable FCM auto integration by default");
            return true;
        }
    }
}
