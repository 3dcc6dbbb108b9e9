package com.flurry.sdk.marketing;

import org.json.JSONObject;

/**
 * A received message's data as JSON.
 */
public final class NotificationPayload {
    public final JSONObject data;

    public NotificationPayload(JSONObject data) {
        this.data = data;
    }
}
