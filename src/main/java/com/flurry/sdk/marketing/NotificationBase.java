package com.flurry.sdk.marketing;

import android.util.Log;

import com.flurry.sdk.cy;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * One push channel (FCM or ADM): the filters that take its messages (kept under extractKey), its token, its
 * integration type and whether the user allows notifications.
 */
public abstract class NotificationBase {
    private static final String TAG = "FlurryNotificationBase";

    /**
     * Keyed by extractKey, which is the filter's name, so two filters with one name share a slot.
     */
    final Map<String, NotificationFilter> filters = new HashMap<>();
    String token;
    boolean autoIntegration;
    boolean notificationEnabled;

    /** The message as JSON, or null when it can not be read. */
    abstract JSONObject parseMessage(Object message);

    public String extractKey(NotificationFilter filter) {
        return filter.name;
    }

    public void onMessageReceived(String messageId, NotificationPayload payload) {
        cy.a(Log.DEBUG, TAG, "Message received: " + messageId + " " + payload.data);
    }

    public void onError(String error) {
        cy.b(TAG, "Push messaging error: " + error);
    }

    public void onUnregistered(String registrationId) {
        token = null;
        cy.a(Log.INFO, TAG, "Unregistered from push messaging: " + registrationId);
    }

    public void onTokenRefreshed(String token) {
        this.token = token;
    }

    public void setAutoIntegration(boolean isAuto) {
        autoIntegration = isAuto;
    }

    public void setNotificationEnabled(boolean isEnabled) {
        notificationEnabled = isEnabled;
    }

    /** Whether the payload holds the filter's keys from index on, each key one level below the one before. */
    boolean matchesFilter(JSONObject payload, NotificationFilter filter, int index) {
        if (index == filter.keys.size()) {
            return true;
        }
        // filter.keys must hold Strings, or this cast throws.
        String key = (String) filter.keys.get(index);
        JSONObject next = payload.optJSONObject(key);
        return payload.has(key) && (index == filter.keys.size() - 1 || next != null && matchesFilter(next, filter, index + 1));
    }
}
